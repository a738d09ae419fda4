/*
 * Drives the moon-information screen under Robolectric for one Makkah day. It stores a defaults
 * row, points the process-wide AppState and SettingsStore at that row, loads the shown day through
 * HijriConverter, then builds the activity and reads its texts from the binding. It then presses
 * the next-day button and the zodiac-mode button, and checks that the mode change reaches the
 * store's row 0 and the header.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.alarm.AppState;
import app.alarm.HijriConverter;
import app.alarm.LocationStore;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;
import app.binding.SummaryBaseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoonInfoActivityTest {

    @Test
    public void showsTheDaysMoonAndTheSignChangeAndSavesTheToggle() {
        LocationStore store = new LocationStore(RuntimeEnvironment.getApplication());
        // Makkah, tropical zodiac (MCT 1).
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0, 1, 1, 3, 0, 4, 29, 5, 1, 1,
                1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0, 1, 1, 0, 3, 1, 0, "", 1));
        // These static fields are set before the activity is built so that setup() finds them in
        // place; nothing in this test resets them afterwards.
        AppState.locationStore = store;
        SettingsStore.setSettings(store.getDefaults().get(0));
        AppState.language = "en";
        // The day the main screen shows: Tuesday 9 April 2024, the day after the New Moon of the
        // 8 April eclipse (18:21 UT, at 19° of Aries): the Moon enters Taurus (30°) that day.
        HijriConverter.loadDateInto("2024/04/09", true);
        MoonInfoActivity activity = Robolectric.buildActivity(MoonInfoActivity.class).setup().get();
        SummaryBaseBinding b = activity.getBinding();

        assertEquals("Tuesday", b.weekdayText.getText().toString());
        assertEquals("09/04/2024", b.gregorianText.getText().toString());
        // Only the date and the 18 o'clock hour of the two sunsets are fixed; the minutes are left
        // free.
        assertTrue(b.sunset1Text.getText().toString().startsWith("08/04/2024 18:"));
        assertTrue(b.sunset2Text.getText().toString().startsWith("09/04/2024 18:"));
        // The note itself is the failure message, so a mismatch shows the text the screen actually
        // produced.
        assertTrue(b.mansionNoteText.getText().toString(), b.mansionNoteText.getText().toString().matches("02 Taurus \\d\\d:\\d\\d:\\d\\d"));
        // Either a clock time or the literal ** ne ** marker passes.
        assertTrue(b.moonEventOne.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d|\\*\\* ne \\*\\*"));

        // Next day, then the sidereal/tropical toggle, which is saved with the settings.
        b.nextButton.performClick();
        assertEquals("Wednesday", b.weekdayText.getText().toString());
        b.modeButton.performClick();
        // The row is read from the store again, so this proves that the toggle wrote zodiacType 0
        // back to row 0 and did not only change the screen.
        assertEquals(0, store.getDefaults().get(0).zodiacType);
        assertTrue(b.headerText.getText().toString().endsWith("(Sidereal - Image)"));
    }
}
