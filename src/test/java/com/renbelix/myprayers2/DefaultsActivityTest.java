/*
 * Saves one PrayerRecord through LocationStore, makes it the cached list and the current settings,
 * then opens DefaultsActivity and checks the labels. Some labels show stored values directly; the
 * angles and pressures shown are derived from the stored fields. The store,
 * EventTimeline.cachedList and SettingsStore must all be filled in that order before
 * buildActivity, because the screen reads them as it is created.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;

import app.alarm.AppState;
import app.alarm.EventTimeline;
import app.alarm.LocationStore;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pinned values (issue 12): Defaults row 0 with its labels and the computed pressure. */
@RunWith(RobolectricTestRunner.class)
public class DefaultsActivityTest {

    @Test
    public void savedPlaceIsShownWithItsOptionsAndPressure() {
        LocationStore store = new LocationStore(RuntimeEnvironment.getApplication());
        // The expected texts below follow from this row: Madinah at 24.4686 with zone 3.0, and the
        // list indices 4, 29 and 5 that become the Fajr, True Fajr and Maghrib angles.
        store.insertDefaults(new PrayerRecord("Madinah", 24.4686, 39.6142, 3.0, 0.0, 0, 1, 0, 3, 0, 4, 29, 5, 1, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 1, 0, 0, 3, 0, 1, "", 0));
        AppState.locationStore = store;
        // setSettings takes row 0 of the list read back from the store, so the screen shows what
        // was actually saved rather than the object built above.
        EventTimeline.cachedList = store.getDefaults();
        SettingsStore.setSettings(EventTimeline.cachedList.get(0));
        // The screen's labels are checked in English, so the language is fixed before it is built.
        AppState.language = "en";

        DefaultsActivity activity = Robolectric.buildActivity(DefaultsActivity.class).setup().get();

        assertEquals("Pinned Values", activity.getBinding().pinnedValuesLabel.getText().toString());
        assertEquals("Madinah", activity.getBinding().locationText.getText().toString());
        assertEquals("24.4686", activity.getBinding().latitudeText.getText().toString());
        assertEquals("3.0", activity.getBinding().timeZoneText.getText().toString());
        // Angle lists: Fajr 12 + 4, True Fajr 3.5 + 29 × 0.5, Maghrib 1.5 + 5 × 0.5 degrees.
        assertEquals("16.0", activity.getBinding().fajrText.getText().toString());
        assertEquals("18.0", activity.getBinding().trueFajrText.getText().toString());
        assertEquals("4.0", activity.getBinding().maghribText.getText().toString());
        assertEquals("Tropical", activity.getBinding().zodiacText.getText().toString());
        // The DST label is compared with the first entry of this string array rather than a fixed
        // text, so the test follows whatever that resource holds.
        String[] dst = activity.getResources().getStringArray(2130903046);
        assertEquals(dst[0], activity.getBinding().dstText.getText().toString());
        // At sea level the barometric formula gives the standard 1013.25 hPa at any temperature.
        assertEquals("1013.25", activity.getBinding().pressureSunriseText.getText().toString());
        assertEquals("1013.25", activity.getBinding().pressureSunsetText.getText().toString());
    }
}
