/*
 * Works through static state shared with app.alarm: AppState holds the store and the AlarmManager,
 * EventTimeline holds the cached defaults, channel indexes and scheduling, and PrayerCalc holds
 * the slot array. The order matters: the defaults are read, turned into today's times and used to
 * rebuild the channel indexes, and only then is the slot array scanned for the next alarm.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.LocationStore;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Fires at slot 15 ("Now", the next local midnight): shows the new day's date notification,
 * computes the new day's times and schedules its first prayer (or, if none is left, the next
 * midnight).
 */
public final class NowTimeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            // After a restart of the process only the receiver runs: it opens the store and the
            // alarm service itself.
            if (AppState.locationStore == null) {
                AppState.locationStore = new LocationStore(context);
            }
            if (AppState.alarmManager == null) {
                AppState.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            }
            LocationStore locationStore = AppState.locationStore;
            EventTimeline.cachedList = locationStore.getDefaults();
            EventTimeline.showNotification(context, intent);
        } catch (Exception e) {
            // Any exception while opening the store or posting the notification ends the run with
            // no alarm set.
            return;
        }
        List<PrayerRecord> records = EventTimeline.cachedList;
        // Without stored records there is nothing to compute, and again no alarm is set.
        if (records == null || records.isEmpty()) {
            return;
        }
        // One string serves twice: loadDefault computes the day from it, and scheduleAlarm carries
        // it with the alarm.
        String defaults = EventTimeline.formatDefaults(records);
        EventTimeline.loadDefault(AstroUtils.todayDate(), defaults);
        EventTimeline.initChannelIndexes();
        // The first of slots 1 to 8 still to come, as DeleteReceiver and AlarmReceiver take it. One
        // alarm stands at a time: the next midnight is set only when no prayer is left today.
        for (int index = 1; index < 9; index++) {
            int slotIndex = EventTimeline.channelIndexes[index];
            // A slot qualifies when its time text passes the ':' test and its epoch time is later
            // than now; the lowest index that qualifies gets the alarm.
            if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[slotIndex].prayer.timeText.toString()).equals(":")
                    && AstroUtils.toEpochMillis(PrayerCalc.prayers[slotIndex].prayer) > System.currentTimeMillis()) {
                EventTimeline.scheduleAlarm(PrayerCalc.prayers[slotIndex].prayer, context, defaults);
                return;
            }
        }
        PrayerCalc.resetNow();
        EventTimeline.scheduleAlarm(PrayerCalc.prayers[15].prayer, context, "Now");
    }
}
