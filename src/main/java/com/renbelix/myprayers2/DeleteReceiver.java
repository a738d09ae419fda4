/*
 * Handles a broadcast that first stops the shared MediaPlayer when the action is the
 * notification-deleted one, then, for any action, reloads the cached prayer records and shows a
 * notification. It then either leaves test mode and returns to the home screen or schedules the
 * next prayer alarm. EventTimeline.cachedList is the shared state that carries the records from
 * the try block into both later branches.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.LocationStore;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.List;

public final class DeleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // These checks throw at once if a null context or intent is passed, before any state is
        // touched.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "NOTIFICATION_DELETED_ACTION")) {
            // The player is stopped only while it is playing; a null or idle player is left alone.
            // Everything after this block runs for every action, not only the deletion action.
            MediaPlayer mediaPlayer = AppState.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        }
        try {
            LocationStore locationStore = AppState.locationStore;
            // cachedList is static state read by both branches below, and it stays null when no
            // location store has been set.
            EventTimeline.cachedList = locationStore != null ? locationStore.getDefaults() : null;
            // When this check reports false, the receiver ends with nothing shown and nothing
            // scheduled.
            if (!AstroUtils.checkExactAlarm(context, false)) {
                return;
            }
            EventTimeline.showNotification(context, intent);
        } catch (Exception e) {
            return;
        }
        if (AppState.testMode) {
            List<PrayerRecord> records = EventTimeline.cachedList;
            // This is outside the try, so a null cachedList (no locationStore) throws here, and
            // get(0) needs at least one record.
            Intrinsics.checkNotNull(records);
            PrayerRecord record = records.get(0);
            Intrinsics.checkNotNullExpressionValue(record, "get(...)");
            // The first record's settings are restored with temperature forced to 0, then applied
            // before the test fields are cleared.
            SettingsStore.setSettings(record);
            SettingsStore.settings.temperature = 0.0d;
            SettingsStore.applyUpdate(context);
            // Clearing these three fields ends test mode, so the next broadcast takes the
            // scheduling path below.
            AppState.testStartHour = 0.0d;
            AppState.testMode = false;
            AppState.resumeState = 0;
            Intent home = new android.content.Intent(context, Main2Activity.class);
            home.setAction(android.content.Intent.ACTION_MAIN);
            home.addCategory(android.content.Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no task of its
            // own to start an activity in.
            home.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
            return;
        }
        List<PrayerRecord> records = EventTimeline.cachedList;
        Intrinsics.checkNotNull(records);
        // These run before the loop, which reads channelIndexes and prayerSlots.
        // loadDefault computes today's times for the saved place.
        String defaults = EventTimeline.formatDefaults(records);
        EventTimeline.loadDefault(AstroUtils.todayDate(), defaults);
        EventTimeline.initChannelIndexes();
        // Slots are tried in channelIndexes order from 1 to 8. Only the first slot holding a clock
        // time later than now gets an alarm, and if none qualifies, no alarm is set.
        for (int index = 1; index < 9; index = index + 1) {
            int slotIndex = EventTimeline.channelIndexes[index];
            // A slot is skipped unless the single character substringAt(3, 1) takes from its time
            // text is a colon.
            if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[slotIndex].prayer.timeText.toString()).equals(":"))
                if (AstroUtils.toEpochMillis(PrayerCalc.prayers[slotIndex].prayer) > System.currentTimeMillis()) {
                    EventTimeline.scheduleAlarm(PrayerCalc.prayers[slotIndex].prayer, context, defaults);
                    return;
                }
        }
    }
}
