/*
 * Drives the alarm chain with Robolectric: scheduling a prayer alarm, AlarmReceiver firing it, the
 * test mode started from the main menu, DeleteReceiver, NowTimeReceiver at midnight and
 * BootReceiver. The tests share static AppState fields, so setUp resets them, and each test reads
 * the next alarm from the shadow AlarmManager and compares its trigger with
 * AstroUtils.toEpochMillis of the PrayerCalc slot it should point to.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.format.Time;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.HijriConverter;
import app.alarm.LocationStore;
import app.alarm.PrayerCalc;
import app.alarm.PrayerDetails;
import app.alarm.PrayerRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private Application app;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = app.getSystemService(AlarmManager.class);
        // Exact alarms need this permission on recent API levels; granting it lets scheduling go
        // through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The framework's clock (Time.setToNow) runs from the epoch in Robolectric: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Static state survives between tests, so every field the receivers read is set back to a
        // known value here.
        AppState.alarmManager = alarmManager;
        AppState.locationStore = null;
        AppState.testMode = false;
        AppState.testStartHour = 0.0;
        // The channels exist before any receiver posts, so a posted notification's channel id can
        // be checked.
        EventTimeline.createChannels(app);
        // The raw sounds play for a second in Robolectric's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Now, in hours of the day, moved by the given seconds.
    private static double hoursFromNow(int seconds) {
        Time now = new Time();
        now.setToNow();
        // The result is not wrapped at midnight: at 23:59:30 with 3600 s added it gives about
        // 24.99, which is why callers guard with assumeTrue.
        return now.hour + now.minute / 60.0 + (now.second + seconds) / 3600.0;
    }

    // The Defaults row as the alarm intent carries it: Makkah, test flag (field 27) and test start hour.
    private static String row(double testFlag, double startHour) {
        // Index 27 carries the test flag, -1.0 for test mode, and index 34 the start hour; the
        // other 33 values are fixed Makkah settings.
        return "Makkah,21.4225,39.8262,3.0,0.0,0,1,1,3,0,4,29,5,1,1,1,0,1,1,1,0,1,1,1,1,1,0," + testFlag
                + ",0,1,0,3,1,0," + startHour;
    }

    private void fireAlarm(String row) {
        Intent intent = new Intent(app, AlarmReceiver.class).setAction(row).putExtra("key", row);
        // Calling onReceive directly runs the receiver synchronously, so its effects can be
        // asserted on the following lines.
        new AlarmReceiver().onReceive(app, intent);
    }

    @Test
    public void schedulingSetsAnExactAlarmAtThePrayersTime() {
        // Skipped after 22:30, where an hour ahead would come too close to midnight for a same-day
        // hour value.
        org.junit.Assume.assumeTrue(hoursFromNow(0) < 22.5);
        // The Fajr slot is filled in by hand, one hour from now on today's date, instead of being
        // computed.
        PrayerDetails fajr = PrayerCalc.prayers[2].prayer;
        fajr.date = AstroUtils.todayDate();
        fajr.hours = hoursFromNow(3600);
        fajr.timeText = AstroUtils.formatTimeValue(0, fajr.hours);
        fajr.slot = 2;
        EventTimeline.scheduleAlarm(fajr, app, row(0.0, 0.0));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger must equal the slot's epoch time exactly, and the pending intent must target
        // AlarmReceiver and carry the same row.
        assertEquals(AstroUtils.toEpochMillis(fajr), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(row(0.0, 0.0), fired.getStringExtra("key"));
    }

    @Test
    public void firedAlarmPostsThePrayersNotificationStartsItsSoundAndSchedulesTheNext() {
        // Test mode: the nine alarm slots run 5 s apart from the start hour; starting 7 s ago puts
        // Fajr (slot 2) 2 s ago and True Fajr (slot 3) 3 s ahead.
        fireAlarm(row(-1.0, hoursFromNow(-7)));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The prayer notification uses id 0, and its title begins with the prayer's name and
        // formatted time.
        Notification posted = shadowOf(notifications).getNotification(0);
        assertNotNull(posted);
        String title = posted.extras.getString(Notification.EXTRA_TITLE);
        assertTrue(title, title.startsWith("It's time of Fajr " + PrayerCalc.prayers[2].prayer.timeText));
        assertEquals("i.apps.notifications1", posted.getChannelId());
        MediaPlayer player = AppState.mediaPlayer;
        assertNotNull(player);
        // The shadow player can prepare and play because setUp gave every source a one-second
        // duration.
        assertTrue(player.isPlaying());

        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarmManager).getNextScheduledAlarm();
        // After Fajr the next alarm is for slot 3, and test mode stays on while slots remain.
        assertEquals(AstroUtils.toEpochMillis(PrayerCalc.prayers[3].prayer), next.getTriggerAtMs());
        assertTrue(AppState.testMode);
    }

    @Test
    public void mainMenuTestModeSchedulesItsFirstAlarmFiveSecondsAheadAndEnds() {
        LocationStore store = new LocationStore(app);
        // The row is stored first; the test later reads its temperature field back to see the test
        // flag.
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0, 1, 1, 3, 0, 4, 29, 5, 1, 1,
                1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0, 0, 1, 0, 3, 1, 0, "", 1));
        Main2Activity main = org.robolectric.Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Realigns the emulated clock with the host clock after setup, since the trigger is
        // compared against System.currentTimeMillis.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        shadowOf(main).clickMenuItem(R.id.action_notif);
        assertTrue(AppState.testMode);
        // The test flag is kept in the temperature field: -1.0 while test mode is on, 0.0 after
        // the second click.
        assertEquals(-1.0, store.getDefaults().get(0).temperature, 0.0);
        long first = shadowOf(AppState.alarmManager).getNextScheduledAlarm().getTriggerAtMs();
        assertEquals(System.currentTimeMillis() + 5000, first, 2000);
        // Slots 0, 2, 3 … 11: nine alarms 5 s apart.
        assertEquals(40000, AstroUtils.toEpochMillis(PrayerCalc.prayers[11].prayer) - AstroUtils.toEpochMillis(PrayerCalc.prayers[0].prayer));
        shadowOf(main).clickMenuItem(R.id.action_notif);
        assertFalse(AppState.testMode);
        assertEquals(0.0, store.getDefaults().get(0).temperature, 0.0);
    }

    @Test
    public void lastTestAlarmEndsTestModeAndSchedulesTheDay() {
        // All nine test slots lie in the past: the last one ends test mode and Main2Activity opens.
        fireAlarm(row(-1.0, hoursFromNow(-48)));
        assertFalse(AppState.testMode);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        // Once test mode ends, an ordinary alarm for the day is set.
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void deletingTheNotificationStopsTheSoundAndSchedulesTheNextPrayer() {
        // A place whose noon (slot 5) comes two hours from now on the device clock.
        double zone = hoursFromNow(7200) - 12.0;
        org.junit.Assume.assumeTrue(zone > -5.0 && zone < 11.0);
        LocationStore store = new LocationStore(app);
        store.insertDefaults(new PrayerRecord("Greenwich", 0.0, 0.0, zone, 0.0, 0, 1, 1, 3, 0, 4, 29, 5, 1, 1,
                1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0, 0, 1, 0, 3, 1, 0, "", 1));
        AppState.locationStore = store;
        // A real player is started so the receiver has sound to stop.
        AppState.mediaPlayer = MediaPlayer.create(app, R.raw.azan);
        AppState.mediaPlayer.start();

        new DeleteReceiver().onReceive(app, new Intent(app, DeleteReceiver.class).setAction("NOTIFICATION_DELETED_ACTION"));

        assertFalse(AppState.mediaPlayer.isPlaying());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(next);
        // Noon is the first prayer slot still ahead.
        assertEquals(AstroUtils.toEpochMillis(PrayerCalc.prayers[5].prayer), next.getTriggerAtMs());
        // The date notification is posted again.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));
    }

    @Test
    public void slotNowGoesToNowTimeReceiverAtTheNextMidnight() {
        // resetNow prepares slot 15, which the "Now" row sends to NowTimeReceiver instead of
        // AlarmReceiver.
        PrayerCalc.resetNow();
        EventTimeline.scheduleAlarm(PrayerCalc.prayers[15].prayer, app, "Now");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // Calendar.set with year through second leaves the milliseconds as they were, so they are
        // cleared on the next line to reach exact midnight.
        midnight.set(midnight.get(java.util.Calendar.YEAR), midnight.get(java.util.Calendar.MONTH),
                midnight.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(NowTimeReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // At midnight the receiver posts the new day's date notification and sets the next alarm.
        LocationStore store = new LocationStore(app);
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0, 1, 1, 3, 0, 4, 29, 5, 1, 1,
                1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0, 0, 1, 0, 3, 1, 0, "", 1));
        AppState.locationStore = store;
        new NowTimeReceiver().onReceive(app, new Intent(app, NowTimeReceiver.class));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));
        assertTrue(shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void bootOpensTheMainScreenToReschedule() {
        // Starting an activity from a receiver's context needs the new-task flag checked below;
        // resumeState -1 and the newTask calendar field record that start.
        new BootReceiver().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(-1, AppState.resumeState);
        assertEquals("newTask", HijriConverter.defaultCalendar.newTask);
    }
}
