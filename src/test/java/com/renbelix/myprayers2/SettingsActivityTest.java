/*
 * Exercises the settings screen under Robolectric against a fresh LocationStore that holds one
 * defaults row. Every test reads that row back to prove that a spinner choice, the language or a
 * sound choice took effect. The class-level PlatformSpinner shadow applies to every test here.
 * Tests move a spinner and then idle the main looper before checking, because selection callbacks
 * arrive through it. The language test also changes the process locale, which tearDown puts back.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.AbsSpinner;

import app.alarm.AppState;
import app.alarm.EventTimeline;
import app.alarm.LocationStore;
import app.alarm.PrayerRecord;

import java.util.Locale;

import localization.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Settings (issue 12): spinners saved to Defaults row 0, the language switch, the sound test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsActivityTest.PlatformSpinner.class)
public class SettingsActivityTest {
    /**
     * Robolectric's spinner shadow reports every setSelection, even to the position already shown;
     * the platform reports only changes (from layout). The hour/minute pair of spinners relies on that.
     */
    @Implements(AbsSpinner.class)
    public static class PlatformSpinner {
    }

    /**
     * Created anew in setUp for each test; tests read row 0 of its defaults to see what the screen
     * saved.
     */
    private LocationStore store;

    @Before
    public void setUp() {
        store = new LocationStore(RuntimeEnvironment.getApplication());
        // English (languageIndex 1), Fajr angle 4, True-Fajr angle 29, Maghrib angle 5, night length 1.
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0, 1, 0, 3, 0, 4, 29, 5, 1, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 0, 0, 0, 3, 0, 1, "", 0));
        AppState.locationStore = store;
        // The timeline cache is pointed at the same defaults list, so the first test can check
        // that a save reaches the cache as well as the store.
        EventTimeline.cachedList = store.getDefaults();
        AppState.language = "en";
    }

    @After
    public void tearDown() {
        // The app language is process-wide; later tests start from the device's.
        LocaleHelper.setLocale(Locale.US);
    }

    private static void idle() {
        // Runs every message posted to the main looper. Spinner selections are reported only once
        // it runs, so each setSelection is followed by this call before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choiceIsSavedToDefaultsRowAndShownAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // Position 5 is the Maghrib index stored in setUp, so spinner positions map one to one
        // onto stored indexes.
        assertEquals(5, activity.binding.spnMaghrib.getSelectedItemPosition());
        activity.binding.spnMaghrib.setSelection(7);
        idle();
        // The main screen computes from the store's row 0 (and its cache).
        assertEquals(7, store.getDefaults().get(0).maghribAngleIndex);
        assertEquals(7, EventTimeline.cachedList.get(0).maghribAngleIndex);
        // Another field of the same row keeps its value, 29, after the save.
        assertEquals(29, store.getDefaults().get(0).trueFajrAngleIndex);
        // A second activity must show the saved position, so the screen reads its selections back
        // from row 0.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(7, again.binding.spnMaghrib.getSelectedItemPosition());
    }

    @Test
    public void languageChoiceSwitchesTheTexts() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        assertEquals("Settings", controller.get().binding.lblTitle.getText().toString());
        assertEquals("Athan test", controller.get().binding.btnAthanTest.getText().toString());
        // Position 0 is the first language entry; after idling it must be saved as languageIndex
        // 0, set AppState.language to ar and switch the screen's texts.
        controller.get().binding.spnLanguage.setSelection(0);
        idle();
        assertEquals(0, store.getDefaults().get(0).languageIndex);
        assertEquals("ar", AppState.language);
        SettingsActivity shown = controller.get();
        assertEquals("الضبط", shown.binding.lblTitle.getText().toString());
        assertEquals("تجربة الأذان", shown.binding.btnAthanTest.getText().toString());
        // Besides the texts, the activity's resource configuration must now carry the Arabic
        // locale.
        assertEquals("ar", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void athanTestPlaysTheChosenVoiceAndStopEndsIt() {
        // Every data source gets a 60000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        activity.binding.btnAthanTest.performClick();
        // AppState.mediaPlayer holds whichever test sound is playing; the Takbeer button stops
        // this player and puts a new, playing one in its place.
        MediaPlayer athan = AppState.mediaPlayer;
        assertTrue(athan.isPlaying());
        assertEquals(R.raw.azan, shadowOf(athan).getSourceResId());
        activity.binding.btnTakbeerTest.performClick();
        assertFalse(athan.isPlaying());
        assertTrue(AppState.mediaPlayer.isPlaying());
        activity.binding.btnTestStop.performClick();
        assertFalse(AppState.mediaPlayer.isPlaying());
        // After Stop the shared player is still set and is in the STOPPED state, not released.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(AppState.mediaPlayer).getState());
    }

    /** Below API 26 the display menu item opens the platform's display settings page. */
    @Test
    public void displayMenuItemBelowApi26OpensTheDisplaySettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked as 25 only around the click and restored in finally, so a failing click
        // cannot leave later tests on the wrong API level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            shadowOf(activity).clickMenuItem(R.id.menuDisplay);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
