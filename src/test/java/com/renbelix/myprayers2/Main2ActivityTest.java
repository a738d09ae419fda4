/*
 * Launches Main2Activity from the package's launcher intent with one saved Defaults row and checks
 * the main screen's jobs. Covered are the splash hand-off, today's times and dates, stepping
 * between days, the three date pickers, the hour format and display mode buttons, the alarm
 * toggles, trip mode, the options menu and exit. nextStarted takes intents from the shared queue
 * of started activities until it finds the wanted class or action, so intents started earlier are
 * dropped. Child screens are not run by the launch: tests build them from the captured intent.
 * setUp resets static AppState and HijriConverter fields so values left by one test do not carry
 * into the next.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.alarm.AppState;
import app.alarm.HijriConverter;
import app.alarm.LocationDetails;
import app.alarm.LocationStore;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;
import app.binding.DetailPanelBaseBinding;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen (issue 6): each job run through Main2Activity, with a saved place in LocationStore. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * The Gregorian date as lblCal3 shows it: two-digit day and month and a four-digit year,
     * separated by slashes.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private Application app;
    /**
     * Read back to check that toggles are written to the Defaults row.
     */
    private LocationStore store;

    static {
        // Robolectric's spinner otherwise reports every setSelection, which the date picker's year spinner re-enters.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The framework clock (android.text.format.Time) starts in 1970 under Robolectric.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        store = new LocationStore(app);
        // Madinah, English, 12-hour clock, display mode 0, the three alarm flags off.
        store.insertDefaults(new PrayerRecord("Madinah", 24.4686, 39.6142, 3.0, 600.0, 0, 1, 0, 3, 0, 4, 29, 5, 1, 1,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 1, 0, 0, 3, 0, 1, "", 0));
        AppState.resumeState = 0;
        AppState.testMode = false;
        // Both strings are blanked, so the shared defaultCalendar begins every test the same way,
        // whatever a date picker left in it.
        HijriConverter.defaultCalendar.dataSource = "";
        HijriConverter.defaultCalendar.newTask = "";
    }

    /** Starts the app as the launcher does. */
    private ActivityController<Main2Activity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early unless the manifest's launcher entry is Main2Activity.
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class, intent).setup();
        // Idling runs what the launch posted, so the views and started intents are in place before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Intent nextStarted(String className) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so non-matching intents are
        // discarded; null means that none matched.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Chooser and view intents have no component, so they are matched by their action
            // instead.
            String target = next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
            if (className.equals(target)) {
                return next;
            }
        }
        return null;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void startShowsSplashThenTodaysTimesForTheSavedPlace() {
        Main2Activity main = launch().get();
        Intent splash = nextStarted(StartupActivity.class.getName());
        assertNotNull(splash);
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class, splash).setup();
        // Advancing the looper by 2.6 seconds lets the splash screen's delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(startup.get().isFinishing());

        DetailPanelBaseBinding b = main.getBinding();
        LocalDate today = LocalDate.now();
        assertEquals("Madinah", text(b.lblLocation));
        assertEquals(today.format(SHOWN), text(b.lblCal3));
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(b.lblWeekday));
        assertEquals("Fajr", text(b.lblFajr));
        assertEquals("True Fajr", text(b.lblWideFajr));
        assertEquals("Maghrib", text(b.lblMaghrib));
        for (TextView time : new TextView[] {b.txtFajr, b.txtWideFajr, b.txtSunrise, b.txtNoon, b.txtSunset,
                b.txtMaghrib, b.txtMidnight}) {
            // Every time must have two-digit hour, minute and second fields.
            assertTrue(text(time), text(time).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
        assertEquals("am", text(b.timeTypeFajr));
        assertEquals("pm", text(b.timeTypeMaghrib));
        // lblCal1 and lblCal2 show other calendars, whose year here falls between 1400 and 1499.
        assertTrue(text(b.lblCal1), text(b.lblCal1).matches("\\d\\d/\\d\\d/14\\d\\d"));
        assertTrue(text(b.lblCal2), text(b.lblCal2).matches("\\d\\d/\\d\\d/14\\d\\d"));
        assertEquals(today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(b.lblCalName3));
        assertEquals("No remarks", text(b.txtRemarks));
    }

    @Test
    public void previousNextAndTodayMoveTheShownDay() {
        DetailPanelBaseBinding b = launch().get().getBinding();
        LocalDate today = LocalDate.now();
        // btnRight goes back one day and btnLeft forward, so two lefts from yesterday land on
        // tomorrow.
        b.btnRight.performClick();
        assertEquals(today.minusDays(1).format(SHOWN), text(b.lblCal3));
        assertEquals(today.minusDays(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(b.lblWeekday));
        b.btnLeft.performClick();
        b.btnLeft.performClick();
        assertEquals(today.plusDays(1).format(SHOWN), text(b.lblCal3));
        b.btnToday.performClick();
        assertEquals(today.format(SHOWN), text(b.lblCal3));
    }

    @Test
    public void eachDateOpensThePickerInItsCalendarAndThePickedDayIsShown() {
        ActivityController<Main2Activity> controller = launch();
        DetailPanelBaseBinding b = controller.get().getBinding();
        TextView[] dates = {b.lblCal3, b.lblCal1, b.lblCal2};
        // The calendar type each date label must set on HijriConverter.defaultCalendar before its
        // picker opens, matched by index with dates.
        int[] calendars = {2, 6, 9};
        for (int i = 0; i < 3; i++) {
            dates[i].performClick();
            Intent pick = nextStarted(DatePickerActivity.class.getName());
            assertNotNull(pick);
            assertEquals(calendars[i], HijriConverter.defaultCalendar.calType);
            DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, pick).setup().get();
            TextView first = null;
            // The picker's day cells are found by resource name day1 to day42, and the search
            // stops at the first cell that reads 1.
            for (int day = 1; day <= 42 && first == null; day++) {
                TextView cell = picker.findViewById(picker.getResources().getIdentifier("day" + day, "id", app.getPackageName()));
                if (cell != null && text(cell).equals("1")) {
                    first = cell;
                }
            }
            first.performClick();
            picker.getBinding().confirmButton.performClick();
            assertTrue(picker.isFinishing());
            // Pausing and resuming the main screen makes it show the picked date, which must then
            // start with day 01.
            controller.pause().resume();
            assertTrue(text(dates[i]), text(dates[i]).startsWith("01/"));
        }
    }

    @Test
    public void hourFormatAndDisplayModeAreSavedAndShown() {
        DetailPanelBaseBinding b = launch().get().getBinding();
        // The button names the other format; one click stores hourFormat 0, shows Maghrib with an
        // hour past 12 and blanks its am/pm mark.
        assertEquals("24 hrs", text(b.btnHourFormat));
        b.btnHourFormat.performClick();
        assertEquals(0, store.getDefaults().get(0).hourFormat);
        assertEquals("12 hrs", text(b.btnHourFormat));
        assertTrue(text(b.txtMaghrib), Integer.parseInt(text(b.txtMaghrib).substring(0, 2)) > 12);
        assertEquals("", text(b.timeTypeMaghrib).trim());

        b.btnDisplayMode.performClick();
        assertEquals(1, store.getDefaults().get(0).displayMode);
        // Display mode 1 shows an events list that contains the name at
        // PrayerCalc.englishNames[24].
        assertEquals("Events", text(b.btnDisplayMode));
        assertTrue(text(b.txtEvents), text(b.txtEvents).contains(PrayerCalc.englishNames[24]));
    }

    @Test
    public void alarmTogglesAreSavedAndShownWithTheirImage() {
        DetailPanelBaseBinding b = launch().get().getBinding();
        // getCreatedFromResId tells which mipmap the button's background was made from.
        assertEquals(R.mipmap.alarm_off, shadowOf(b.btnFajrAlarm.getBackground()).getCreatedFromResId());
        b.btnFajrAlarm.performClick();
        b.btnDhuhrAlarm.performClick();
        b.btnAsrAlarm.performClick();
        // A second click on Asr turns it back off.
        b.btnAsrAlarm.performClick();
        PrayerRecord saved = store.getDefaults().get(0);
        assertEquals(1, saved.fajrAlarm);
        // The Fajr toggle sets both fajrAlarm and trueFajrAlarm, while maghribAlarm stays 0
        // because no click touched it.
        assertEquals(1, saved.trueFajrAlarm);
        assertEquals(1, saved.dhuhrAlarm);
        assertEquals(0, saved.maghribAlarm);
        assertEquals(R.mipmap.alarm_on, shadowOf(b.btnDhuhrAlarm.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.alarm_off, shadowOf(b.btnAsrAlarm.getBackground()).getCreatedFromResId());

        // A new start shows the saved states.
        DetailPanelBaseBinding again = launch().get().getBinding();
        // This second launch can only get these states from the store.
        assertEquals(R.mipmap.alarm_on, shadowOf(again.btnFajrAlarm.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.alarm_off, shadowOf(again.btnAsrAlarm.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tripModeShowsTheDeviceLocationFor10SecondsThenTheSavedPlace() {
        DetailPanelBaseBinding b = launch().get().getBinding();
        String savedFajr = text(b.txtFajr);
        // What the splash screen's location request leaves for trip mode: Cairo.
        LocationDetails here = new LocationDetails();
        here.latitude = "30.0444";
        here.country = "Egypt";
        AppState.locationDetails = here;
        Location device = new Location("gps");
        device.setLatitude(30.0444);
        device.setLongitude(31.2357);
        // Trip mode reads AppState.location and locationDetails instead of the saved place.
        AppState.location = device;

        b.lblLocation.performClick();
        // Trip mode marks the label with opaque cyan, shows the device latitude and recomputes the
        // times.
        assertEquals(0xFF00FFFF, ((ColorDrawable) b.lblLocation.getBackground()).getColor());
        assertTrue(text(b.lblLocation), text(b.lblLocation).startsWith("30"));
        assertNotEquals(savedFajr, text(b.txtFajr));
        // The details carry no altitude, yet the remarks report an elevation of 5 meters.
        assertEquals("\nElevation: 5 meters", text(b.txtRemarks));

        // After 11 seconds, past the 10-second hold, the saved place's name, a background color of
        // 0 and the saved Fajr time are back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Madinah", text(b.lblLocation));
        assertEquals(0, ((ColorDrawable) b.lblLocation.getBackground()).getColor());
        assertEquals(savedFajr, text(b.txtFajr));
    }

    @Test
    public void optionsMenuOpensEachScreenAndIntent() {
        Main2Activity main = launch().get();
        Object[][] screens = {
            {R.id.menu_settings, SettingsActivity.class}, {R.id.action_pinned_values, DefaultsActivity.class},
            {R.id.action_dua, DailyDuaActivity.class}, {R.id.action_SharedNighttime, SharedNighttimeActivity.class},
            {R.id.action_fitra, FitraActivity.class}, {R.id.action_compass, CompassActivity.class},
            {R.id.action_about_app, AboutActivity.class}};
        for (Object[] screen : screens) {
            assertTrue(shadowOf(main).clickMenuItem((Integer) screen[0]));
            assertNotNull(((Class<?>) screen[1]).getSimpleName(), nextStarted(((Class<?>) screen[1]).getName()));
        }
        // topicIndex is 1 after the loop, which opens the about screen last, and 5 after the
        // privacy item opens the same screen.
        assertEquals(1, AppState.topicIndex);
        shadowOf(main).clickMenuItem(R.id.action_privacy_policy);
        assertNotNull(nextStarted(AboutActivity.class.getName()));
        assertEquals(5, AppState.topicIndex);

        shadowOf(main).clickMenuItem(R.id.action_share_prayer);
        Intent chooser = nextStarted(Intent.ACTION_CHOOSER);
        // The chooser wraps the send intent in EXTRA_INTENT, and its text begins with the place
        // name and lists each time with its am/pm mark and name.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Madinah\n"));
        assertTrue(shared, shared.contains(text(main.getBinding().txtFajr) + "  am , Fajr\n"));
        shadowOf(main).clickMenuItem(R.id.action_share_app);
        shared = ((Intent) nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("MyPrayers app for Android"));

        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        // The rate link carries the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName() + "&hl=en",
                nextStarted(Intent.ACTION_VIEW).getDataString());
        shadowOf(main).clickMenuItem(R.id.action_other_apps);
        assertTrue(nextStarted(Intent.ACTION_VIEW).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    @SuppressWarnings("removal")
    public void exitEndsTheApp() {
        Main2Activity main = launch().get();
        // The previous manager is kept and put back in finally, so later tests in the same JVM run
        // without this one.
        SecurityManager previous = System.getSecurityManager();
        // exitProcess(0) ends the JVM; the exit is turned into an exception here so the test can see it.
        System.setSecurityManager(new SecurityManager() {
            // checkPermission allows everything else, so only the exit call is turned into an
            // exception.
            @Override public void checkPermission(java.security.Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        String exit = "";
        try {
            shadowOf(main).clickMenuItem(R.id.action_exit);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("exit 0", exit);
        // The activity is already finishing when the exit happens, and resumeState is left at 0.
        assertTrue(main.isFinishing());
        assertEquals(0, AppState.resumeState);
    }
}
