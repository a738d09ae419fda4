package app.alarm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.os.PowerManager
import app.calendar.CalendarSetter
import app.notification.NotificationHelper
import com.renbelix.myprayers2.AlarmReceiver
import com.renbelix.myprayers2.DeleteReceiver
import com.renbelix.myprayers2.NowTimeReceiver
import com.renbelix.myprayers2.R
import java.util.ArrayList

object EventTimeline {
    var cachedValue = 0.0
    var cachedList: ArrayList<Any?>? = null
    var wakeLock: PowerManager.WakeLock? = null
    var mode = "Open"
    var notificationBuilder: Notification.Builder? = null
    var alarmSet = false
    val channelIndexes = IntArray(9)

    fun scheduleAlarm(event: PrayerDetails, context: Context, input: String) {
        if (!AstroUtils.checkExactAlarm(context, false)) {
            return
        }

        val timeStr = AstroUtils.textBefore((event.date + " :").indexOf(" "), event.date) + " " + event.res

        HijriConverter.loadDateInto(timeStr, true)
        // An hour value of 24 or more belongs to the next day, so the day is advanced before the
        // date is reloaded.
        val dateTimeStr = if (event.hrs >= 24.0) {
            with(HijriConverter.defaultCalendar) {
                HijriConverter.formatDate(year, month, day + 1, hour, minute, second, 64)
            }
        } else {
            HijriConverter.defaultCalendar.run {
                HijriConverter.formatDate(year, month, day, hour, minute, second, 64)
            }
        }
        HijriConverter.loadDateInto(dateTimeStr, true)
        val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val dt = HijriConverter.defaultCalendar
        CalendarSetter.setYear(cal, dt.year)
        // Calendar months count from zero, so the one-based month is lowered by one.
        CalendarSetter.setMonth(cal, dt.month - 1)
        CalendarSetter.setDay(cal, dt.day)
        CalendarSetter.setHour(cal, dt.hour.toInt())
        CalendarSetter.setMinute(cal, dt.minute)
        CalendarSetter.setSecond(cal, dt.second.toInt())
        CalendarSetter.normalize(cal)

        // Index 15 bypasses the past-time check and goes to NowTimeReceiver; every other entry is
        // dropped once its moment has passed.
        if (event.pIndex != 15 && cal.timeInMillis < System.currentTimeMillis()) {
            return
        }

        val intent = if (event.pIndex == 15) {
            Intent(context, NowTimeReceiver::class.java)
        } else {
            Intent(context, AlarmReceiver::class.java).apply {
                putExtra("key", input)
                action = input
            }
        }

        if (!AppState.alarmsEnabled) {
            // When alarms are disabled, the previous alarm is cancelled first. A null alarmIntent
            // makes the !! throw, and that exception is ignored.
            try {
                AppState.alarmManager?.cancel(AppState.alarmIntent!!)
            } catch (ignored: Exception) {
            }
        }

        AppState.alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 67108864)
        AppState.alarmManager?.setExactAndAllowWhileIdle(0, cal.timeInMillis, AppState.alarmIntent!!)
    }

    // Converts a Persian (or, with mode 1, month-shifted) date to a Julian day number.
    fun persianToJulianDay(year: Int, month: Int, day: Int, mode: Int, offset: Int): Long {
        val safeMode = AstroUtils.clampInt(mode, 0, 1)
        val safeOffset = AstroUtils.clampInt(offset, -3, 3)
        var y = year.toDouble()
        var m = month.toDouble()

        // Mode 1 shifts the month by six and rolls into the next year. For example, month 8 gives
        // 14, which is over 12, so it becomes month 2 of year + 1. julianDayToPersian undoes this
        // shift.
        if (safeMode != 0) {
            m = month + 6.0
            if (m > 12.0) {
                m = month - 6.0
                y += 1.0
            }
        }

        val p2 = y - 1.0 - 474.0
        // Each cycle count is multiplied below by that cycle's day length: 2820 years = 1,029,983
        // days, 128 = 46,751, 29 = 10,592 and 33 = 12,053. julianDayToPersian must use the same
        // pairs.
        val p2Cycles = maxFittingCount(p2, 2820.0, 0)
        val p2Remaining = p2 - 2820.0 * p2Cycles

        val p128Cycles = maxFittingCount(p2Remaining, 128.0, 21)
        val p128Remaining = p2Remaining - 128.0 * p128Cycles

        val p29Cycles = maxFittingCount(p128Remaining, 29.0, 1)
        val p29Remaining = p128Remaining - 29.0 * p29Cycles

        val p33Cycles = maxFittingCount(p29Remaining, 33.0, 2)
        val p33Remaining = p29Remaining - 33.0 * p33Cycles

        val p1 = p33Remaining - 1.0
        val daysInYears = m0.a_2.e0(365.250001 * p1) + 365.0

        val monthOffset = m - 1.0
        // The first six months have 31 days and the rest have 30. For example, month 8 has offset
        // 7, giving 7*30+6 = 216 = 6*31+30.
        val daysInMonths = when {
            monthOffset > 6.0 -> monthOffset * 30.0 + 6.0
            else -> monthOffset * 31.0
        }

        val dayOffset = day.toDouble()
        val composite = daysInYears +
                1_029_983.0 * p2Cycles +
                46_751.0 * p128Cycles +
                10_592.0 * p29Cycles +
                12_053.0 * p33Cycles +
                daysInMonths +
                dayOffset +
                2_121_444.0 -
                safeOffset.toDouble()

        return composite.toLong()
    }

    fun initChannelIndexes() {
        channelIndexes[0] = 0
        channelIndexes[1] = 2
        channelIndexes[2] = 3
        channelIndexes[3] = 4
        channelIndexes[4] = 5
        channelIndexes[5] = 7
        channelIndexes[6] = 8
        channelIndexes[7] = 10
        channelIndexes[8] = 11
    }

    fun selectionDiffersFromLanguage(): Boolean = getSelectedIndex() != getLanguageIndex()

    // Converts a Julian day number back to a "day/month/year" Persian date string.
    fun julianDayToPersian(julianDay: Long, mode: Int, offset: Int): String {
        val safeMode = AstroUtils.clampInt(mode, 0, 1)
        // The minus one undoes the one-based day that persianToJulianDay added.
        val daysSinceEpoch = julianDay + AstroUtils.clampInt(offset, -3, 3) - 1.0 - 2_121_444.0
        val cycles2820 = maxFittingCount(daysSinceEpoch, 1_029_983.0, 0)
        val remaining2820 = daysSinceEpoch - 1_029_983.0 * cycles2820
        val cycles128 = maxFittingCount(remaining2820, 46_751.0, 21)
        val remaining128 = remaining2820 - 46_751.0 * cycles128
        val cycles29 = maxFittingCount(remaining128, 10_592.0, 1)
        val remaining29 = remaining128 - 10_592.0 * cycles29
        val cycles33 = maxFittingCount(remaining29, 12_053.0, 2)
        val remaining33 = remaining29 - 12_053.0 * cycles33

        // step back until the year starts on or before the remaining day count
        var yearInCycle = AstroUtils.doubleToInt(remaining33 / 365.0)
        var yearStart: Double
        do {
            yearStart = (yearInCycle - 1) * 365.250001
            val startsLater = m0.a_2.e0(yearStart) + 365.0 > remaining33
            if (startsLater) {
                yearInCycle--
            }
        } while (startsLater)

        val dayOfYear = remaining33 - (m0.a_2.e0(yearStart) + 365.0)
        var year = yearInCycle * 1.0 + (cycles33 * 33.0 + (cycles29 * 29.0 + (cycles128 * 128.0 + cycles2820 * 2820.0))) + 474.0 + 1.0

        // dayOfYear is zero-based. Up to six 31-day months are taken first, and only after all six
        // are taken do the 30-day months count.
        val longMonths = maxFittingCount(dayOfYear, 31.0, 6)
        var dayRemainder = dayOfYear - longMonths * 31.0
        val shortMonths = if (longMonths == 6) {
            maxFittingCount(dayRemainder, 30.0, 5).also { dayRemainder -= it * 30.0 }
        } else {
            0
        }
        val monthIndex = longMonths + shortMonths
        var month = monthIndex + 1
        val day = (dayRemainder + 1.0).toInt()
        if (safeMode != 0) {
            // This reverses mode 1. For example, monthIndex 1 gives -4, which is below 1, so it
            // becomes month 8 of year - 1.
            month = monthIndex - 5
            if (month < 1) {
                month = monthIndex + 7
                year -= 1.0
            }
        }
        return AstroUtils.formatDayMonth(day) + "/" + AstroUtils.formatDayMonth(month) + "/" + AstroUtils.formatYear(year.toInt())
    }

    fun showNotification(context: Context, intent: Intent) {
        if (!AstroUtils.checkExactAlarm(context, false)) return

        var idx1 = 1
        var idx2 = 3
        var ul1 = 0
        var ul2 = 3

        // Throws if prayerCalculator is null. An empty list keeps the default modes 1/0 and
        // offsets 3/3.
        val list = AppState.prayerCalculator?.loadTimes()!!
        if (list.isNotEmpty()) {
            val entry = list[0]
            idx1 = entry.firstMode
            ul1 = entry.secondMode
            idx2 = entry.firstOffset
            ul2 = entry.secondOffset
        }

        val safeIdx2 = HijriConverter.clampOffset(idx2)
        val safeUl2 = HijriConverter.clampOffset(ul2)

        val gdate = AstroUtils.todayDate()
        HijriConverter.loadDateInto(HijriConverter.reorderDate(gdate), true)

        val day = HijriConverter.defaultCalendar.run {
            val jd = HijriConverter.toJdn(year, month, day)
            HijriConverter.reorderDate(HijriConverter.formatDateTime(jd)).also {
                HijriConverter.loadDateInto(it, true)
            }.let {
                val dayName = HijriConverter.getWeekdayName(HijriConverter.weekdayOf(jd), AppState.language, true)
                // Arabic uses the Arabic comma as the separator between weekday and date.
                val sep = if (AppState.language == "ar") " \u060c " else " , "
                "$dayName$sep$day ${HijriConverter.getMonthName(month, AppState.weekStart, AppState.language)} $year"
            }
        }

        val right = HijriConverter.formatDatePair(AstroUtils.todayDate(), idx1, safeIdx2, ul1, safeUl2)

        val prayerIntent = Intent(context, DeleteReceiver::class.java).apply {
            action = "NOTIFICATION_DELETED_ACTION"
        }

        val deleteIntent = PendingIntent.getBroadcast(context, 0, prayerIntent, 67108864)
        val intentHandler = PendingIntent.getBroadcast(context, 0, intent, 67108864)

        notificationBuilder = NotificationHelper.builder(context).apply {
            setSmallIcon(R.drawable.ic_stat_name)
            setColor(context.getColor(R.color.accentColorPrimoNt))
            setContentTitle(day)
            setContentText(right)
            setAutoCancel(true)
            setContentIntent(intentHandler)
            setDeleteIntent(deleteIntent)
            setOngoing(false)
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(0, notificationBuilder!!.build())
    }
}
