/*
 * Handles an alarm broadcast by loading stored settings as one comma-separated field list, falling
 * back to the intent's action string, and rebuilding today's prayer timeline with
 * EventTimeline.loadDefault and initChannelIndexes before any channelIndexes or PrayerCalc.prayers
 * entry is read. scheduleNextPrayer then sets the alarm for the next upcoming slot and returns its
 * number. onReceive uses that number minus one to pick the preceding slot. If that prayer's time
 * is within 10 seconds of now, it posts a notification and may play a sound. AppState,
 * SettingsStore, EventTimeline and HijriConverter hold the shared state. At slot 8 in test mode it
 * also resets the settings and launches Main2Activity.
 */
package com.renbelix.myprayers2

import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.EventTimeline
import app.alarm.HijriConverter
import app.alarm.LocationStore
import app.alarm.PrayerDetails
import app.alarm.PrayerCalc
import app.alarm.PrayerRecord
import app.alarm.SettingsStore
import app.alarm.Text2DateType
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.text.format.Time
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Assigned only when a notification is built, and reused for the notify call right after.
     */
    private var builder: Notification.Builder? = null
    /**
     * Records from the location store; stays null until onReceive loads them.
     */
    var storedList: ArrayList<PrayerRecord>? = null
    /**
     * Set from field 6 only when exactly 35 fields parse; otherwise it stays empty and the English
     * titles are used.
     */
    private var language: String = ""

    /**
     * The notification channel id is this prefix plus the zero-based slot index, for example the
     * prefix followed by "2" for slot index 2.
     */
    private val channelId = "i.apps.notifications"

    override fun onReceive(context: Context, intent: Intent) {
        // Time.month is zero-based, hence the plus one for a 1-12 month.
        val now = Time()
        now.setToNow()
        val year   = now.year
        val month  = now.month + 1
        val dayOfMonth = now.monthDay

        var lunarType: Int = 1
        var lunarAdjust: Int = 3
        var nextSlot: Int = 1
        var athanCaller: Int = 0
        val defaultsText = Ref.ObjectRef<String>()
        // Cleared on every broadcast; it is set to "newTask" again only on the failure paths
        // below.
        HijriConverter.defaultCalendar.newTask = ""
        defaultsText.element = intent.extras?.getString("key").toString()
        // The action string, split on commas, is the fallback field list when no stored records
        // replace it.
        val input = intent.action.toString()
        defaultsText.element = input
        var fields = input.split(",")

        try {
            // A throw here, including a null locationStore, sets mode 0 and opens Main2Activity;
            // an empty list leaves mode unchanged and keeps the action's fields.
            storedList = AppState.locationStore!!.getDefaults()
            if (storedList!!.size > 0) {
                AppState.mode = 1
                defaultsText.element = EventTimeline.formatDefaults(storedList!!)
                fields = defaultsText.element.split(",")
            }
        } catch (_: Exception) {
            AppState.mode = 0
            HijriConverter.defaultCalendar.newTask = "newTask"
            var mainIntent = Intent(context, Main2Activity::class.java)
            mainIntent.action = Intent.ACTION_MAIN
            mainIntent.addCategory(Intent.CATEGORY_HOME)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mainIntent)
        }

        // Only exactly 35 fields are parsed, otherwise the defaults 1, 3 and 0 stay; a non-numeric
        // field throws. Field 27 equal to -1 turns test mode on, the last field holds its start hour.
        if (fields.size == expectedFieldCount) {
            language = EventTimeline.indexToLanguage(fields[6].toInt())
            lunarType   = fields[7].toInt()
            lunarAdjust = fields[8].toInt()
            athanCaller = fields[20].toInt()
            AppState.testMode = fields[27].toDouble() == -1.0
            AppState.testStartHour = fields[fields.size - 1].toDouble()
        }

        // Only the Hijri offset comes from settings; the solar offset is always clampOffset(3).
        val hijriAdjust = HijriConverter.clampOffset(lunarAdjust)
        val solarAdjust = HijriConverter.clampOffset(3)

        EventTimeline.loadDefault(
            HijriConverter.formatDate(year, month, dayOfMonth),
            defaultsText.element
        )

        EventTimeline.initChannelIndexes()

        nextSlot = scheduleNextPrayer(context, defaultsText)

        // With nextSlot 1 this reads channelIndexes[0]; with 8 (nothing left today) it reads
        // channelIndexes[7].
        val idx         = nextSlot - 1 // zero-based index into channelIndexes
        val channelIdx  = EventTimeline.channelIndexes[idx]
        val events      = PrayerCalc.prayers

        // Fires only when substringAt(3, 1) of the time text is a colon and the prayer time lies
        // less than 10000 ms before or after now.
        if (AstroUtils.substringAt(3, 1, events[channelIdx].prayer.timeText.toString()) == ":" &&
            abs(AstroUtils.toEpochMillis(events[channelIdx].prayer) - System.currentTimeMillis()) < 10000) {

            val arabicTitles   = arrayOf("حان وقت", "تطبيق صلواتي")
            val englishTitles  = arrayOf("It's time of", "MyPrayers app")
            val titles         = if (language == "ar") arabicTitles else englishTitles
            val prayerName     = if (language == "ar") events[channelIdx].prayer.arabicName else events[channelIdx].prayer.englishName
            val timeStr        = events[channelIdx].prayer.timeText.toString()
            val title          = titles[0] + " " + prayerName + " " + timeStr
            val body           = HijriConverter.formatDatePair(events[channelIdx].prayer.date,
                lunarType, hijriAdjust,
                0, solarAdjust)

            val deleteIntent    = PendingIntent.getBroadcast(context, 0,
                Intent(context, DeleteReceiver::class.java).apply {
                    action = "NOTIFICATION_DELETED_ACTION"
                }, PendingIntent.FLAG_IMMUTABLE)
            // Tapping the notification rebroadcasts the same intent that triggered this receiver.
            val alertReceiverIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            // The previous wake lock is released before the new one is stored, so EventTimeline
            // keeps one lock; the timeout is 10*60*1000 = 600000 ms.
            EventTimeline.wakeLock?.release()
            val wakelock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        or PowerManager.FULL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP
                        or PowerManager.ON_AFTER_RELEASE), "MyApp::MyWakelockTag")
            wakelock.acquire(10*60*1000L)
            EventTimeline.wakeLock = wakelock

            // nid is the zero-based slot index, used both for the channel id and for getAthanMode.
            val nid = nextSlot - 1
            builder = Notification.Builder(context, channelId + nid.toString())
                .setSmallIcon(R.drawable.alarm_icon)
                .setColor(context.getColor(R.color.Brown))
                .setContentTitle(title)
                .setContentText(body)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(alertReceiverIntent)
                .setDeleteIntent(deleteIntent)
                .setOngoing(false)

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(0, builder!!.build())

            // A sound still playing from an earlier alarm is stopped before a new one may start.
            if (AppState.mediaPlayer != null &&
                AppState.mediaPlayer!!.isPlaying) AppState.mediaPlayer?.stop()

            // Sound plays only in normal ringer mode; athan mode 1 picks the plain sounds, any
            // other positive mode the delayed ones.
            if ((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL &&
                getAthanMode(nid, fields) > 0) {

                val soundRes = if (getAthanMode(nid, fields) == 1) {
                    when (athanCaller) {
                        0    -> R.raw.azan
                        1    -> R.raw.takbeer1
                        else -> 2131689472
                    }
                } else {
                    when (athanCaller) {
                        0    -> R.raw.azan_delayed
                        1    -> R.raw.takbeer1_delayed
                        else -> 2131689473
                    }
                }
                // The previous player is released before it is replaced.
                AppState.mediaPlayer?.release()
                AppState.mediaPlayer = MediaPlayer.create(context, soundRes)
                AppState.mediaPlayer?.start()
            }
        }

        // The flag is cleared first. Temperature 0.0 (test mode off) is stored and saved; if that fails, fields 27
        // and 34 of a 35-field list become "0.0" instead.
        if (AppState.testMode && nextSlot == 8) {
            AppState.testMode = false
            try {
                storedList = AppState.locationStore!!.getDefaults()
                SettingsStore.setSettings(storedList!![0])
                SettingsStore.settings.temperature = 0.0
                AppState.testStartHour = 0.0
                SettingsStore.applyUpdate(context)
                EventTimeline.loadDefault("")
            } catch (e: Exception) {
                // True only for exactly 35 fields; the loop joins all 35 with commas and no
                // trailing comma, replacing fields 27 and 34 with "0.0".
                if (fields.size - 1 == expectedFieldCount - 1) {
                    defaultsText.element = ""
                    for (j in 0..expectedFieldCount - 1) {
                        val field = if (j == 27 || j == expectedFieldCount - 1) "0.0" else fields[j]
                        defaultsText.element = defaultsText.element + field
                        defaultsText.element = defaultsText.element + (if (j < expectedFieldCount - 1) "," else "")
                        if (j == expectedFieldCount - 1) break
                    }
                }
                EventTimeline.loadDefault("", defaultsText.element)
                HijriConverter.defaultCalendar.newTask = "newTask"
            }
            // Both the saved and the fallback path end with mode 0 and the main activity started
            // as a new task.
            AppState.mode = 0
            val intent = Intent(context, Main2Activity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

            // Rescheduling uses defaultsText, which the fallback path may have just rebuilt.
            scheduleNextPrayer(context, defaultsText)

            // A non-empty testModeDate is loaded and gets a "Now" alarm at slot 15, as when no
            // prayer is left.
            if (AppState.testModeDate != "") {
                EventTimeline.loadDefault(AppState.testModeDate)
                PrayerCalc.resetNow()
                EventTimeline.scheduleAlarm(PrayerCalc.prayers[15].prayer, context, "Now")
            }
        }
    }

    companion object {
        /**
         * The field count for full parsing; the last index, 34, holds the test start hour.
         */
        private val expectedFieldCount = 35

        // The athan mode (fields 15-18) times the alarm flag (fields 21-24) for prayerIndex;
        // 0 for prayers without such values or when the list is too short.
        fun getAthanMode(prayerIndex: Int, fields: List<String>): Int {
            // Fields 15-24 need at least 25 entries, i.e. a last index of 24 or more.
            if (fields.size - 1 < 24) return 0
            // The lists cover slot indexes 0-8, and only indexes 1, 2, 4 and 6 carry values.
            // Example: fields[16] = 2 and fields[22] = 1 give 2 for index 2, which picks the
            // delayed sound.
            val athanModes = listOf(0, fields[15].toInt(), fields[16].toInt(), 0, fields[17].toInt(), 0, fields[18].toInt(), 0, 0)
            val alarmFlags = listOf(0, fields[21].toInt(), fields[22].toInt(), 0, fields[23].toInt(), 0, fields[24].toInt(), 0, 0)
            return alarmFlags[prayerIndex] * athanModes[prayerIndex]
        }

        // Finds the first of the prayer slots 1-8 that is still to come, schedules its alarm
        // and returns its number; returns 8 when none is left.
        // When none is left, the midnight alarm is set first.
        fun scheduleNextPrayer(context: Context, defaultsText: Ref.ObjectRef<String>): Int {
            // channelIndexes needs at least 9 entries; slot 0 is never scanned.
            for (slot in 1..8) {
                val idx = EventTimeline.channelIndexes[slot]
                // The check matches the one in onReceive, except that the prayer time must be
                // strictly in the future.
                if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[idx].prayer.timeText.toString()) == ":" &&
                    AstroUtils.toEpochMillis(PrayerCalc.prayers[idx].prayer) > System.currentTimeMillis()) {
                    EventTimeline.scheduleAlarm(PrayerCalc.prayers[idx].prayer, context, defaultsText.element)
                    return slot
                }
            }
            // None is left today: the next local midnight (slot 15) goes to NowTimeReceiver, which
            // schedules the new day.
            PrayerCalc.resetNow()
            EventTimeline.scheduleAlarm(PrayerCalc.prayers[15].prayer, context, "Now")
            return 8
        }
    }
}

