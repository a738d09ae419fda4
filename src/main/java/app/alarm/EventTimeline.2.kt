package app.alarm

import android.app.Notification
import android.os.PowerManager
import android.text.format.Time

object EventTimeline {

    var previousDayTime: Double = 0.0
    var cachedList: ArrayList<PrayerRecord>? = null
    lateinit var wakeLock: PowerManager.WakeLock
    var mode: String = "Open"
    lateinit var notificationBuilder: Notification.Builder
    var isAdhanSoundPlaying: Boolean = false
    val channelIndexes: IntArray = IntArray(9)

    fun languageToIndex(lanStr: String): Int {
        // Only the first two characters count. Any other prefix falls back to 1, the same index as
        // "en".
        return when (AstroUtils.leftChars(2, lanStr)) {
            "ar" -> 0
            "en" -> 1
            "fa" -> 2
            else -> 1
        }
    }

    /**
     * Inverse of languageToIndex for 0 to 2; every other index gives "en".
     */
    fun indexToLanguage(index: Int): String {
        return when (index) {
            0 -> "ar"
            1 -> "en"
            2 -> "fa"
            else -> "en"
        }
    }

    fun updateTimes() {
        val time = Time()
        time.setToNow()
        val yy = time.year
        val mm = time.month + 1
        val dd = time.monthDay
        val tmz = 0.0
        val dayLight = 0
        val lat = AppState.latitude
        val long = 0.0
        val alt = 0.0
        val dateStr = HijriConverter.formatDate(yy, mm, dd, tmz, dayLight, long, 56)
        AppState.locationText = dateStr
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + alt, 64), true)
        // st is read again after each loadDateInto, so each reading reflects the date loaded just
        // before it.
        val st = HijriConverter.state
        // Converts the loaded clock time to decimal hours, e.g. 5:30:36 gives 5 + 0.5 + 0.01 =
        // 5.51.
        var tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        // Slots are filled in the order 0, 2, 3, 4, 5, 7, 8, 10, 11, with offsets of 0 to 8 times
        // db. Slots 1, 6 and 9 are left unchanged.
        val fr = PrayerCalc.prayers[0].prayer
        fr.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr.hrs = tm
        fr.res = AstroUtils.formatTimeValue(0, tm)
        val values3 = PrayerCalc.descAr
        fr.pDescAr = values3[0]
        val values4 = PrayerCalc.descEn
        fr.pDescEn = values4[0]
        // Each following time is loaded 5 units further on from the previous one
        val db = 5.0
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr2 = PrayerCalc.prayers[2].prayer
        fr2.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr2.hrs = tm
        fr2.res = AstroUtils.formatTimeValue(0, tm)
        fr2.pDescAr = values3[2]
        fr2.pDescEn = values4[2]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 2 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr3 = PrayerCalc.prayers[3].prayer
        fr3.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr3.hrs = tm
        fr3.res = AstroUtils.formatTimeValue(0, tm)
        fr3.pDescAr = values3[3]
        fr3.pDescEn = values4[3]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 3 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr4 = PrayerCalc.prayers[4].prayer
        fr4.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr4.hrs = tm
        fr4.res = AstroUtils.formatTimeValue(0, tm)
        fr4.pDescAr = values3[4]
        fr4.pDescEn = values4[4]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 4 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr5 = PrayerCalc.prayers[5].prayer
        fr5.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr5.hrs = tm
        fr5.res = AstroUtils.formatTimeValue(0, tm)
        fr5.pDescAr = values3[5]
        fr5.pDescEn = values4[5]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 5 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr5x = PrayerCalc.prayers[7].prayer
        fr5x.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr5x.hrs = tm
        fr5x.res = AstroUtils.formatTimeValue(0, tm)
        fr5x.pDescAr = values3[7]
        fr5x.pDescEn = values4[7]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 6 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr6 = PrayerCalc.prayers[8].prayer
        fr6.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr6.hrs = tm
        fr6.res = AstroUtils.formatTimeValue(0, tm)
        fr6.pDescAr = values3[8]
        fr6.pDescEn = values4[8]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 7 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr7 = PrayerCalc.prayers[10].prayer
        fr7.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr7.hrs = tm
        fr7.res = AstroUtils.formatTimeValue(0, tm)
        fr7.pDescAr = values3[10]
        fr7.pDescEn = values4[10]
        HijriConverter.loadDateInto(HijriConverter.formatDate(yy, mm, dd, lat, dayLight, long + 8 * db, 64), true)
        tm = st.hh + st.nn / 60.0 + st.ss / 3600.0
        val fr8 = PrayerCalc.prayers[11].prayer
        fr8.date = HijriConverter.formatDate(st.yy, st.mm, st.dd, 0.0, 0, 0.0, 120)
        fr8.hrs = tm
        fr8.res = AstroUtils.formatTimeValue(0, tm)
        fr8.pDescAr = values3[11]
        fr8.pDescEn = values4[11]
    }

    fun loadAndCompute(inDatee: String, input: String, isLuminosityChange: Boolean) {
        var inDate = inDatee
        var latitude = 0.0
        var longitude = 0.0
        var altitude = 0.0
        var pressure = 0.0
        var timezone = 0
        var fajrIndex = 0
        var ishaIndex = 0
        var maghribIndex = 0
        var phaseIndex = 0
        var adj = 0.0
        var remark = ""
        if (inDate.trim().toString() == "") {
            val time = Time()
            time.setToNow()
            val yy = time.year
            val mm = time.month + 1
            val dd = time.monthDay
            // A blank or whitespace-only date defaults to today's date.
            inDate = HijriConverter.formatDate(yy, mm, dd, 0.0, 0, 0.0, 120)
        }
        AppState.locationText = inDate
        HijriConverter.loadDateInto(inDate, true)
        if (input != "") {
            // Index 27 is read, so the string needs at least 28 comma-separated fields; a shorter
            // one throws out of this method. The last field always sets AppState.latitude,
            // whatever the field count.
            val paramsArray = input.split(",")
            longitude = paramsArray[1].toDouble()
            latitude = paramsArray[2].toDouble()
            altitude = paramsArray[3].toDouble()
            pressure = paramsArray[4].toDouble()
            timezone = paramsArray[5].toInt()
            fajrIndex = paramsArray[10].toInt()
            ishaIndex = paramsArray[11].toInt()
            maghribIndex = paramsArray[12].toInt()
            phaseIndex = paramsArray[13].toInt()
            adj = paramsArray[27].toDouble()
            // An adjustment of exactly -1.0 turns on alarm mode. That mode later takes the
            // updateTimes path instead of the angle calculations.
            AppState.alarmsEnabled = adj == -1.0
            AppState.latitude = paramsArray[paramsArray.size - 1].toDouble()
        }
        if (!isLuminosityChange) {
            try {
                // Stored records override the input string. Any exception here is ignored,
                // including a null calculator, and the values from the input string or the zero
                // defaults stay.
                cachedList = AppState.prayerCalculator!!.getRecords()
                if (cachedList!!.size > 0) {
                    longitude = cachedList!![0].longitude
                    latitude = cachedList!![0].latitude
                    altitude = cachedList!![0].altitude
                    pressure = cachedList!![0].pressure
                    timezone = cachedList!![0].timezone
                    fajrIndex = cachedList!![0].fajrIndex
                    ishaIndex = cachedList!![0].ishaIndex
                    maghribIndex = cachedList!![0].maghribIndex
                    phaseIndex = cachedList!![0].phaseIndex
                    val record = cachedList!![0]
                    adj = record.adjustment
                    AppState.alarmsEnabled = adj == -1.0
                }
            } catch (ex: Exception) {
            }
        }
        // Alarm mode needs a nonzero AppState.latitude. With zero it is dropped and the adjustment
        // is reset to 0.0, so the normal calculations run.
        if (AppState.alarmsEnabled) {
            if (AppState.latitude != 0.0) {
                updateTimes()
                return
            }
            AppState.alarmsEnabled = false
            adj = 0.0
        }

        PrayerCalc.initAngleLists()
        val fajrAngle = PrayerCalc.fajrAngles[fajrIndex].toDouble()
        val ishaAngle = PrayerCalc.ishaAngles[ishaIndex].toDouble()
        val maghribAngle = PrayerCalc.maghribAngles[maghribIndex].toDouble()
        HijriConverter.loadDateInto(inDate, true)
        val state = HijriConverter.state
        previousDayTime = PrayerCalc.computeReferenceTime(
            HijriConverter.formatDate(state.yy, state.mm, state.dd - 1, 0.0, 0, 0.0, 120),
            longitude, latitude, altitude, timezone, pressure, adj
        )
        // Results are marked not ready while the slots are rewritten. They are set ready again
        // once the night split and the remark are done.
        PrayerCalc.setReady(false)
        PrayerCalc.computeAngleTime(inDate, longitude, latitude, altitude, timezone, pressure, adj, 2, fajrAngle)
        PrayerCalc.computeAngleTime(inDate, longitude, latitude, altitude, timezone, pressure, adj, 3, ishaAngle)
        PrayerCalc.computeMorningTimes(inDate, longitude, latitude, altitude, timezone, pressure, adj, 128)
        PrayerCalc.computeMiddayTimes(longitude, latitude, altitude, timezone, inDate)
        PrayerCalc.computeSunsetTime(inDate, longitude, latitude, altitude, timezone, pressure, adj, 128)
        PrayerCalc.computeMaghribTime(longitude, latitude, altitude, maghribAngle, timezone, 64, inDate)
        val phase = phaseIndex + 1
        val prayers = PrayerCalc.prayers
        // Slots 24, 25 and 10 are marked unavailable first. They keep -1.0 and "** na **" when the
        // start or the end time cannot be found.
        val firstThirdReset = prayers[24].prayer
        firstThirdReset.hrs = -1.0
        firstThirdReset.res = "** na **"
        val secondThirdReset = prayers[25].prayer
        secondThirdReset.hrs = -1.0
        secondThirdReset.res = "** na **"
        val midnightReset = prayers[10].prayer
        midnightReset.hrs = -1.0
        midnightReset.res = "** na **"
        var startHrs = if (phase < 4) {
            prayers[7].prayer.hrs
        } else {
            prayers[8].prayer.hrs
        }
        // A start of -1.0 means the stored time was unavailable, so it is computed directly. If it
        // is still -1.0, the night split is skipped.
        if (startHrs == -1.0) {
            startHrs = if (phase < 4) {
                PrayerCalc.computeSunsetTime(inDate, longitude, latitude, altitude, timezone, pressure, adj, 128)
            } else {
                PrayerCalc.computeMaghribTime(longitude, latitude, altitude, 0.0, 0, 112, inDate)
            }
        }
        if (startHrs != -1.0) {
            val startWrapped = AstroUtils.wrapRange(startHrs, 24.0, false)
            HijriConverter.loadDateInto(inDate, true)
            val nextDate = HijriConverter.formatDate(state.yy, state.mm, state.dd + 1, 0.0, 0, 0.0, 120)
            // The phase picks the next-day end time: 1 and 4 use the fajr angle, 2 and 5 the isha
            // angle, and 3 and 6 slot 14. Any other phase yields 0.0, which is not -1.0, so the
            // split still runs with an end at hour 0.
            val endHrs = when (phase) {
                1, 4 -> {
                    PrayerCalc.computeAngleTime(nextDate, longitude, latitude, altitude, timezone, pressure, adj, 12, fajrAngle)
                    prayers[12].prayer.hrs
                }
                2, 5 -> {
                    PrayerCalc.computeAngleTime(nextDate, longitude, latitude, altitude, timezone, pressure, adj, 13, ishaAngle)
                    prayers[13].prayer.hrs
                }
                3, 6 -> PrayerCalc.computeIndexedTime(nextDate, longitude, latitude, altitude, timezone, pressure, adj, 14)
                else -> 0.0
            }
            if (endHrs != -1.0) {
                // Midpoint and thirds of the span between the evening time and the next day's time
                val endWrapped = AstroUtils.wrapRange(endHrs, 24.0, false)
                val today = HijriConverter.dayNumber(state.yy, state.mm, state.dd)
                // An end time later than slot 5's time counts as the same calendar day. Any other
                // end time is moved to the next day.
                val dayShift = if (endWrapped > prayers[5].prayer.hrs) 0 else 1
                val start = startWrapped / 24.0 + (0 + today)
                // Reloads inDate so the daylight offset uses today's day number. nextDate is
                // loaded only after that offset is taken.
                HijriConverter.loadDateInto(inDate, true)
                val dst = PrayerCalc.daylightOffset(timezone, HijriConverter.dayNumber(state.yy, state.mm, state.dd))
                HijriConverter.loadDateInto(nextDate, true)
                val startFraction = AstroUtils.dayFraction(start)
                // Night length in days; today cancels out. Example: a start of 19.5 h and an end
                // of 5.0 h with dayShift 1 give 5/24 + 1 - 19.5/24 = 0.396 days, or 9.5 hours.
                // Midnight then falls 4.75 h after the start, and each third is 3.17 h long.
                val nightLength = endWrapped / 24.0 + (today + dayShift) - start
                val half = 2.0
                val midnight = (nightLength / half + startFraction) * 24.0
                val midnightPrayer = prayers[10].prayer
                midnightPrayer.date = inDate
                midnightPrayer.startOffset = 0.0
                midnightPrayer.endOffset = 0.0
                midnightPrayer.res = AstroUtils.formatTimeValue(0, midnight)
                midnightPrayer.hrs = midnight
                midnightPrayer.type = "Slow"
                val zoneOffset = altitude + dst
                midnightPrayer.tzOffset = zoneOffset
                midnightPrayer.index = 10
                val descAr = PrayerCalc.descAr
                midnightPrayer.pDescAr = descAr[10]
                val descEn = PrayerCalc.descEn
                midnightPrayer.pDescEn = descEn[10]
                val firstThird = prayers[24].prayer
                firstThird.res = ""
                firstThird.hrs = -1.0
                val firstFraction = AstroUtils.dayFraction(start)
                val third = nightLength / 3
                val firstThirdHrs = (1 * third + firstFraction) * 24.0
                firstThird.date = inDate
                firstThird.startOffset = 0.0
                firstThird.endOffset = 0.0
                firstThird.res = AstroUtils.formatTimeValue(0, firstThirdHrs)
                firstThird.hrs = firstThirdHrs
                firstThird.type = "Slow"
                firstThird.tzOffset = zoneOffset
                firstThird.index = 24
                firstThird.pDescAr = descAr[24]
                firstThird.pDescEn = descEn[24]
                val secondThird = prayers[25].prayer
                secondThird.res = ""
                secondThird.hrs = -1.0
                // half also serves as the factor 2 for the end of the second third.
                val secondThirdHrs = (third * half + AstroUtils.dayFraction(start)) * 24.0
                secondThird.date = inDate
                secondThird.startOffset = 0.0
                secondThird.endOffset = 0.0
                secondThird.res = AstroUtils.formatTimeValue(0, secondThirdHrs)
                secondThird.hrs = secondThirdHrs
                secondThird.type = "Slow"
                secondThird.tzOffset = zoneOffset
                secondThird.index = 25
                secondThird.pDescAr = descAr[25]
                secondThird.pDescEn = descEn[25]
            }
        }
        val midPrayer = prayers[10].prayer
        // Only phase indexes 0 and 1 carry a remark. Any other value clears the midnight remark to
        // "".
        when (phaseIndex) {
            0 -> remark = prayers[12].prayer.pRem
            1 -> remark = prayers[13].prayer.pRem
        }
        midPrayer.pRem = remark
        PrayerCalc.setReady(true)
        // nextDate may still be loaded from the night split, so inDate is loaded again before
        // state is read.
        HijriConverter.loadDateInto(inDate, true)
        val eveningText = PrayerCalc.computeTimeText(
            state.yy, state.mm, state.dd, altitude, timezone, latitude, longitude, 18, maghribAngle, 0.0, 0.0, 3584
        )
        (if (!AstroUtils.isNumber(eveningText)) "-1.0" else eveningText).toDouble()
        for (shadowIndex in 1 until 5) {
            HijriConverter.loadDateInto(inDate, true)
            val dayState = HijriConverter.state
            val y = dayState.yy
            val m = dayState.mm
            val d = dayState.dd
            // Shadow length factors for the four shadow times
            val shadowFactor = when (shadowIndex) {
                1 -> 0.2857142857142857
                2 -> 0.5714285714285714
                3 -> 1.0
                4 -> 2.0
                else -> 0.0
            }
            // Hour guess for the first sun position: 13.75 for the first shadow time, up to 16.0
            // for the fourth, shifted by the local offset.
            val localOffset = PrayerCalc.daylightOffset(timezone, HijriConverter.dayNumber(y, m, d)) + altitude
            SolarCalc.compute(
                y, m, d, (shadowIndex * 0.75 + 13.0).toString().toDouble() - localOffset, 0, 0.0,
                longitude, latitude, false
            )
            val sun = SolarCalc.result
            var altitudeAngle = -Math.abs(
                90.0 - AstroUtils.acotDeg(AstroUtils.tanDeg(Math.abs(longitude - sun.declination)) + shadowFactor)
            )
            val estimate = PrayerCalc.computeTimeText(
                y, m, d, localOffset, 0, latitude, longitude, 6, altitudeAngle, 0.0, 0.0, 3584
            )
            // A numeric first estimate triggers a second sun position at that time and a refined
            // angle. Otherwise the angle from the hour guess is kept.
            if (AstroUtils.isNumber(estimate)) {
                SolarCalc.compute(y, m, d, estimate.toDouble() - localOffset, 0, 0.0, longitude, latitude, false)
                altitudeAngle = -Math.abs(
                    90 - AstroUtils.acotDeg(AstroUtils.tanDeg(Math.abs(longitude - sun.declination)) + shadowFactor)
                )
            }
            var shadowText = PrayerCalc.computeTimeText(
                y, m, d, altitude, timezone, latitude, longitude, shadowIndex + 18, altitudeAngle, 0.0, 0.0, 3584
            )
            if (!AstroUtils.isNumber(shadowText)) {
                shadowText = "-1.0"
            }
            shadowText.toDouble()
        }
        HijriConverter.loadDateInto(inDate, true)
        val endState = HijriConverter.state
        val nightText = PrayerCalc.computeTimeText(
            endState.yy, endState.mm, endState.dd, altitude, timezone, latitude, longitude, 23, ishaAngle, 0.0, 0.0, 3584
        )
        (if (!AstroUtils.isNumber(nightText)) "-1.0" else nightText).toDouble()
    }

    fun loadDefault(inDate: String, longSAltitudeSTimeZone: String, request: Int) {
        // When the 2 bit of request is set, the parameter string is ignored. Values then come only
        // from the stored records, or stay zero when there are none.
        val param = if ((request and 2) == 0) {
            longSAltitudeSTimeZone
        } else {
            ""
        }
        loadAndCompute(inDate, param, false)
    }
}
