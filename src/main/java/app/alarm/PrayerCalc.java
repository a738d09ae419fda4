/*
 * Computes prayer, Sun and Moon event times for a place and a date, and keeps them in shared
 * static slots. Each public entry parses a date text through HijriConverter and adds the hour from
 * daylightOffset to the zone. It then asks sunEvent or moonEvent, which step Ephemeris or
 * CelestialPosition toward the hour angle at which the body reaches a target altitude. toLocal
 * turns the UT result into local clock hours, and store writes it into a fixed slot of prayers
 * unless flag 16 is set. Every step reads the shared Ephemeris.state, CelestialPosition.result or
 * HijriConverter.defaultCalendar right after its own update call, so each update and its read must
 * stay together.
 */
package app.alarm;

import android.text.format.Time;

import java.util.ArrayList;

/**
 * Prayer times for a place and a date, from the Sun's place that Ephemeris computes (and the
 * Moon's from CelestialPosition). All state is static: the slots in prayers are what the main
 * screen, the alarms and the other screens read.
 *
 * Times are local clock hours. The zone passed in is the standard offset from UT in hours; the
 * DST flag adds daylightOffset(flag, day) to it. Angles are depressions below the horizon
 * (positive below), so the Sun's altitude sought is -angle. Flags: 128 = horizon event (upper
 * limb with refraction for the temperature and pressure and the dip of the horizon for the
 * elevation), 16 = give the result only and leave the slot unchanged.
 */
public abstract class PrayerCalc {
    /**
     * Sizes prayers and both name arrays; the slot numbers used here run from 0 to 25, and the
     * name arrays are indexed by the same slot.
     */
    public static final int SLOT_COUNT = 26;
    public static final PrayersType[] prayers;
    public static final String[] arabicNames = new String[SLOT_COUNT];
    public static final String[] englishNames = new String[SLOT_COUNT];
    public static final ArrayList<String> fajrAngles = new ArrayList<>();
    public static final ArrayList<String> trueFajrAngles = new ArrayList<>();
    public static final ArrayList<String> maghribAngles = new ArrayList<>();
    /** False while loadAndCompute rewrites the slots. */
    public static boolean ready = true;

    /**
     * The hour angle grows by this many hours per clock hour, so dividing an hour-angle error by
     * it gives a clock step: an error of 1 h becomes about 0.99727 h.
     */
    private static final double SIDEREAL_RATE = 1.00273790935d;
    // The Moon's hour angle grows about 14.49° an hour against the stars' 15.04°.
    private static final double MOON_RATE = 0.9661d;

    static {
        // Every slot gets its own PrayerDetails up front, so store and resetNow can write into
        // prayers[slot].prayer with no null check.
        PrayersType[] slots = new PrayersType[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            PrayersType slot = new PrayersType();
            slot.prayer = new PrayerDetails();
            slots[i] = slot;
        }
        prayers = slots;
        // Runs after prayers is assigned, so the name arrays and angle lists are filled before any
        // public method can be reached.
        initialize();
    }

    // The moon screen's call: the time text only, the slots left as they are (flag 16).
    public static String getPrayerTimeText(int year, int month, int day, double zone, int dst, double lng, double lat, int slot, double angle, double elevation, double temperature) {
        // Flag 16 makes store return at once, so only the returned text carries the result.
        return computeTimeText(year, month, day, zone, dst, lng, lat, slot, angle, elevation, temperature, 16);
    }

    /** Fills the slot names and the angle lists the settings offer; safe to call again. */
    public static void initialize() {
        // Array positions are slot numbers; the empty entries at 1, 6, 9, 11 and 17 belong to
        // slots that no method here writes.
        String[] ar = {"غروب اليوم السابق", "", "الفجر", "الفجر الصادق", "الشروق", "الزوال", "",
                "الغروب", "المغرب", "", "منتصف الليل", "", "فجر الغد", "الفجر الصادق للغد", "شروق الغد",
                "الآن", "القمر فوق الرأس", "", "المغرب (بالزاوية)", "الظل 2/7", "الظل 4/7", "الظل مثله",
                "الظل مثلاه", "العشاء (بزاوية الفجر الصادق)", "ثلث الليل الأول", "ثلث الليل الثاني"};
        String[] en = {"Previous sunset", "", "Fajr", "True Fajr", "Sunrise", "Noon", "",
                "Sunset", "Maghrib", "", "Midnight", "", "Next Fajr", "Next true Fajr", "Next sunrise",
                "Now", "Moon zenith", "", "Maghrib (angle)", "Shadow 2/7", "Shadow 4/7", "Shadow 1x",
                "Shadow 2x", "Evening (true Fajr angle)", "First third of night", "Second third of night"};
        System.arraycopy(ar, 0, arabicNames, 0, SLOT_COUNT);
        System.arraycopy(en, 0, englishNames, 0, SLOT_COUNT);
        // The guard stops a repeated call from appending a second copy of each list; the name
        // arrays are simply overwritten.
        if (fajrAngles.isEmpty()) {
            // Fajr 12°..20° by 1° (stored index 4 = 16°), true Fajr 3.5°..20° by 0.5° (index 29 =
            // 18°), Maghrib 1.5°..10° by 0.5° (index 5 = 4°).
            for (int i = 0; i <= 8; i++) fajrAngles.add(String.valueOf(12.0d + i));
            for (int i = 0; i <= 33; i++) trueFajrAngles.add(String.valueOf(3.5d + i * 0.5d));
            for (int i = 0; i <= 17; i++) maghribAngles.add(String.valueOf(1.5d + i * 0.5d));
        }
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    /**
     * 1 when the DST rule of dstFlag is in force on dayNumber (HijriConverter.toDayCount), else
     * 0. Flag 1: Europe, last Sunday of March to the last Sunday of October. Flag 2: North
     * America, second Sunday of March to the first Sunday of November. Any other flag: none.
     */
    public static int daylightOffset(int dstFlag, long dayNumber) {
        // Flags other than 1 and 2 never read the date and always give no DST hour.
        if (dstFlag != 1 && dstFlag != 2) {
            return 0;
        }
        // First guess of the year from the day count, for example day 45000 / 365.2425 ≈ 123.2
        // giving 2023; the two loops then move it until the day lies within that calendar year.
        int year = 1900 + (int) Math.floor(dayNumber / 365.2425d);
        while (HijriConverter.toDayCount(year, 1, 1) > dayNumber) year--;
        while (HijriConverter.toDayCount(year + 1, 1, 1) <= dayNumber) year++;
        long start;
        long end;
        if (dstFlag == 1) {
            // The day before 1 April is 31 March, and the last Sunday on or before it is the last
            // Sunday of March; November works the same way for the end of October.
            start = lastSunday(HijriConverter.toDayCount(year, 4, 1) - 1);
            end = lastSunday(HijriConverter.toDayCount(year, 11, 1) - 1);
        } else {
            // The first Sunday on or after 1 March, plus 7 days, is the second Sunday.
            start = firstSunday(HijriConverter.toDayCount(year, 3, 1)) + 7;
            end = firstSunday(HijriConverter.toDayCount(year, 11, 1));
        }
        // Start is inclusive and end exclusive, on whole days, so the switch days themselves count
        // as DST for the start and as standard time for the end.
        return dayNumber >= start && dayNumber < end ? 1 : 0;
    }

    // Day 1 (1899-12-31) was a Sunday.
    private static long lastSunday(long day) {
        // With day 1 a Sunday, mod(day - 1, 7) counts the days since the last Sunday: day 10 gives
        // 9 mod 7 = 2, so the result is day 8; a Sunday returns itself.
        return day - (long) AstroUtils.mod(day - 1.0d, 7.0d, false);
    }

    private static long firstSunday(long day) {
        // Moves forward to the next Sunday; a day that is already a Sunday gives an offset of 0
        // and returns itself.
        return day + (long) AstroUtils.mod(1.0d - day, 7.0d, false);
    }

    /** The Sun's altitude at noon (UT 12h) on date at lat: the base of the suggested twilight angles. */
    public static double noonAltitude(String date, double lat) {
        // loadDateInto fills HijriConverter.defaultCalendar, which is read on the next line, so
        // the two calls must stay in this order.
        HijriConverter.loadDateInto(date, true);
        Text2DateType st = HijriConverter.defaultCalendar;
        Ephemeris.updateState(st.year, st.month, st.day, 12.0d, 0, 0.0d, lat, 0.0d, true);
        // Noon altitude is 90 minus the distance between latitude and declination; at lat 30 with
        // declination -10 that is 90 - 40 = 50.
        return 90.0d - Math.abs(lat - Ephemeris.state.declination);
    }

    public static double computeTwilightAngle(double base, double factor) {
        return base * factor;
    }

    /** Slot 15: the next local midnight, when NowTimeReceiver renews the day. */
    public static void resetNow() {
        // Time counts months from 0, hence the + 1 below.
        Time now = new Time();
        now.setToNow();
        PrayerDetails p = prayers[15].prayer;
        p.date = HijriConverter.formatDate(now.year, now.month + 1, now.monthDay, 0.0d, 0, 0.0d, 56);
        // 24.0 places the slot at the end of the day that is being formatted.
        p.hours = 24.0d;
        p.timeText = AstroUtils.formatTimeValue(0, 24.0d);
        p.slot = 15;
        p.arabicName = arabicNames[15];
        p.englishName = englishNames[15];
    }

    // ---- the Sun ----

    /** Yesterday's (the given date's) sunset, kept in slot 0; the night of the shown day starts there. */
    public static double computeReferenceTime(String date, double lat, double lng, double zone, int dst, double elevation, double temperature) {
        // Side 1 selects the setting branch, and flag 128 sets the target at the refracted, dipped
        // upper limb.
        return horizonTime(date, lat, lng, zone, dst, elevation, temperature, 0, 1, 128);
    }

    /** Morning time when the Sun is angle° below the horizon (Fajr, true Fajr), into slot. */
    public static double computeAngleTime(String date, double lat, double lng, double zone, int dst, double elevation, double temperature, int slot, double angle) {
        int[] ymd = readDate(date);
        // The DST hour is chosen for the requested date itself, so the offset can differ from the
        // one used for a neighbouring day's slot.
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(ymd[0], ymd[1], ymd[2]));
        // Side -1 takes the rising branch, and the depression turns into a negative altitude:
        // angle 18 seeks the Sun at -18°.
        double hours = toLocal(sunEvent(ymd, lat, lng, -angle, -1), local);
        // Flags 0 means this slot is always written.
        store(slot, ymd, hours, local, angle, 0);
        return hours;
    }

    /** Sunrise into slot 4, and the next day's sunrise into slot 14 (the end of the night). */
    public static double computeMorningTimes(String date, double lat, double lng, double zone, int dst, double elevation, double temperature, int flags) {
        double sunrise = horizonTime(date, lat, lng, zone, dst, elevation, temperature, 4, -1, flags);
        int[] ymd = readDate(date);
        // ymd[2] + 1 is passed as is to formatDate, and horizonTime then reads the text it
        // returns.
        String nextDate = HijriConverter.formatDate(ymd[0], ymd[1], ymd[2] + 1, 0.0d, 0, 0.0d, 56);
        // The return value is dropped; the next day's sunrise is kept only in slot 14.
        horizonTime(nextDate, lat, lng, zone, dst, elevation, temperature, 14, -1, flags);
        return sunrise;
    }

    /** Sunrise of date into slot (the next day's sunrise is slot 14). */
    public static double computeIndexedTime(String date, double lat, double lng, double zone, int dst, double elevation, double temperature, int slot) {
        return horizonTime(date, lat, lng, zone, dst, elevation, temperature, slot, -1, 128);
    }

    /** Noon (the Sun's transit) into slot 5. */
    public static double computeMiddayTimes(double lat, double lng, double zone, int dst, String date) {
        int[] ymd = readDate(date);
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(ymd[0], ymd[1], ymd[2]));
        // Side 0 makes hourAngle return 0, so the altitude argument has no effect and the result
        // is the transit.
        double hours = toLocal(sunEvent(ymd, lat, lng, 0.0d, 0), local);
        store(5, ymd, hours, local, 0.0d, 0);
        return hours;
    }

    /** Sunset into slot 7. */
    public static double computeSunsetTime(String date, double lat, double lng, double zone, int dst, double elevation, double temperature, int flags) {
        return horizonTime(date, lat, lng, zone, dst, elevation, temperature, 7, 1, flags);
    }

    /** Maghrib: the Sun angle° below the horizon in the evening, into slot 8. */
    public static double computeMaghribTime(double lat, double lng, double zone, double angle, int dst, int flags, String date) {
        int[] ymd = readDate(date);
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(ymd[0], ymd[1], ymd[2]));
        double hours = toLocal(sunEvent(ymd, lat, lng, -angle, 1), local);
        // The caller's flags pass through, so flag 16 computes Maghrib without overwriting slot 8.
        store(8, ymd, hours, local, angle, flags);
        return hours;
    }

    /**
     * The evening (afternoon) time when the Sun is angle° below the horizon (a negative angle is
     * an altitude above it, as for the shadow times), or for slot 16 the Moon's transit; the time
     * goes into slot and comes back as text of decimal hours, or "** na **" when it does not
     * happen that day.
     */
    public static String computeTimeText(int year, int month, int day, double zone, int dst, double lng, double lat, int slot, double angle, double elevation, double temperature, int flags) {
        int[] ymd = {year, month, day};
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(year, month, day));
        // For slot 16 the angle is ignored and moonEvent returns local hours already; the Sun path
        // needs toLocal.
        double hours = slot == 16 ? moonEvent(ymd, lat, lng, local, 0) : toLocal(sunEvent(ymd, lat, lng, -angle, 1), local);
        store(slot, ymd, hours, local, angle, flags);
        // The -1.0 result is formatted from the text "-1.0" and trimmed; any other result is the
        // raw decimal hours, not a clock string.
        return hours == -1.0d ? AstroUtils.formatTimeValue(0, "-1.0").trim() : String.valueOf(hours);
    }

    // ---- the Moon ----

    /** The Moon's lower transit (nadir) on date, local hours, or -1.0. */
    public static double getMoonTime(double lat, double lng, double zone, double elevation, int dst, int flags, String date) {
        int[] ymd = readDate(date);
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(ymd[0], ymd[1], ymd[2]));
        // Side 2 makes hourAngle return 12, the Moon's lower transit.
        return moonEvent(ymd, lat, lng, local, 2);
    }

    /** Moonrise (rising) or moonset on date for the local offset zone, local hours, or -1.0. */
    public static Double getMoonRiseSet(String date, double lat, double lng, double zone, boolean rising) {
        int[] ymd = readDate(date);
        // No daylightOffset is added here; zone is used as the full local offset.
        return moonEvent(ymd, lat, lng, zone, rising ? -1 : 1);
    }

    // ---- the solver ----

    private static int[] readDate(String date) {
        HijriConverter.loadDateInto(date, true);
        Text2DateType st = HijriConverter.defaultCalendar;
        return new int[]{st.year, st.month, st.day};
    }

    private static double horizonTime(String date, double lat, double lng, double zone, int dst, double elevation, double temperature, int slot, int side, int flags) {
        int[] ymd = readDate(date);
        double local = zone + daylightOffset(dst, HijriConverter.toDayCount(ymd[0], ymd[1], ymd[2]));
        // Without flag 128 the target is the Sun's centre at altitude 0.
        double altitude = 0.0d;
        if ((flags & 128) != 0) {
            // Refraction at the horizon, 34' at 1010 hPa and 10 °C, scaled for the pressure at the
            // elevation and the temperature; the semidiameter; the dip for the elevation.
            Ephemeris.updateState(ymd[0], ymd[1], ymd[2], 12.0d - lng / 15.0d, 0, 0.0d, lat, lng, true);
            double pressure = AstroUtils.pressureAtAltitude(Math.max(elevation, 0.0d), temperature);
            // At 1010 hPa and 10 °C both ratios are 1 and refraction is 0.5667°, the 34' baseline;
            // a lower pressure at height shrinks it.
            double refraction = 0.5667d * (pressure / 1010.0d) * (283.0d / (273.0d + temperature));
            // The dip grows with the square root of height: 100 m gives 0.0293 × 10 = 0.293°.
            double dip = 0.0293d * Math.sqrt(Math.max(elevation, 0.0d));
            altitude = -(refraction + Ephemeris.state.semidiameter + dip);
        }
        double hours = toLocal(sunEvent(ymd, lat, lng, altitude, side), local);
        // The stored angle is the depression, positive below the horizon, so a horizon event
        // stores the sum of refraction, semidiameter and dip.
        store(slot, ymd, hours, local, -altitude, flags);
        return hours;
    }

    /**
     * UT hours on y/m/d when the Sun's centre is at altitude (side -1 rising, 1 setting) or
     * crosses the meridian (side 0); NaN when it never reaches that altitude.
     */
    private static double sunEvent(int[] ymd, double lat, double lng, double altitude, int side) {
        // First guess is the UT of local transit: lng 45 gives 12 - 3 = 9 h.
        double t = 12.0d - lng / 15.0d;
        // At most ten corrections; if the error is still above the limit after them, the last t is
        // returned anyway.
        for (int i = 0; i < 10; i++) {
            Ephemeris.updateState(ymd[0], ymd[1], ymd[2], t, 0, 0.0d, lat, lng, true);
            // The target is recomputed every pass because the declination changes with t.
            double target = hourAngle(lat, Ephemeris.state.declination, altitude, side);
            if (Double.isNaN(target)) {
                return Double.NaN;
            }
            // Wrapping keeps the step within ±12 h, so the search moves to the nearest event
            // rather than one a day away.
            double diff = wrap12(target - Ephemeris.state.ha);
            t += diff / SIDEREAL_RATE;
            // 1e-6 h is about 3.6 ms.
            if (Math.abs(diff) < 1.0E-6d) {
                break;
            }
        }
        // t can fall outside 0 to 24 UT; toLocal wraps it into the local day.
        return t;
    }

    /** The hour angle (hours, -12..12) of the wanted event; NaN when the altitude is not reached. */
    private static double hourAngle(double lat, double declination, double altitude, int side) {
        if (side == 0) {
            return 0.0d;
        }
        if (side == 2) {
            return 12.0d;
        }
        // Solves sin h = sin φ sin δ + cos φ cos δ cos H for cos H.
        double cosH = (AstroUtils.sinDegrees(altitude) - AstroUtils.sinDegrees(lat) * AstroUtils.sinDegrees(declination))
                / (AstroUtils.cosDegrees(lat) * AstroUtils.cosDegrees(declination));
        // A value outside ±1 means the body stays above or below that altitude all day; a NaN
        // quotient also ends as NaN through acos.
        if (cosH < -1.0d || cosH > 1.0d) {
            return Double.NaN;
        }
        // Rising gives a negative hour angle (east of the meridian): cosH = 0 gives 90° = 6 h,
        // which becomes -6 h for side -1.
        return side * Math.toDegrees(Math.acos(cosH)) / 15.0d;
    }

    private static double wrap12(double hours) {
        // Maps any hour count into -12 to 12: 13 gives mod(25, 24) - 12 = -11.
        return AstroUtils.mod(hours + 12.0d, 24.0d, false) - 12.0d;
    }

    private static double toLocal(double ut, double local) {
        // NaN becomes the -1.0 sentinel that store marks and computeTimeText recognises.
        if (Double.isNaN(ut)) {
            return -1.0d;
        }
        // UT 22.5 with offset 3 gives mod(25.5, 24) = 1.5 local.
        return AstroUtils.mod(ut + local, 24.0d, false);
    }

    /**
     * The Moon's event on the local day y/m/d (side -1 rise, 1 set, 0 transit, 2 lower transit):
     * the earliest of the events nearest to local 0h, 12h and 24h that falls on that day; -1.0
     * when none does.
     */
    private static double moonEvent(int[] ymd, double lat, double lng, double local, int side) {
        double best = -1.0d;
        for (int k = 0; k < 3; k++) {
            // The three starts are local 0 h, 12 h and 24 h, written as UT.
            double t = k * 12.0d - local;
            boolean found = false;
            for (int i = 0; i < 12; i++) {
                CelestialPosition.compute(ymd[0], ymd[1], ymd[2], t, 0, 0.0d, lat, lng, true);
                PlanetCoordinates moon = CelestialPosition.result;
                // Target altitude allows for the Moon's parallax less 34' of refraction: parallax
                // 0.95° gives 0.691 - 0.5667 ≈ 0.125°.
                double altitude = 0.7275d * moon.parallax - 0.5667d;
                double target = hourAngle(lat, moon.declination, altitude, side);
                // An unreachable altitude leaves found false, so this start adds nothing; sides 0
                // and 2 never reach this branch.
                if (Double.isNaN(target)) {
                    break;
                }
                double diff = wrap12(target - moon.ha);
                // MOON_RATE plays the part SIDEREAL_RATE plays for the Sun, since the Moon's hour
                // angle grows more slowly.
                t += diff / MOON_RATE;
                if (Math.abs(diff) < 1.0E-5d) {
                    found = true;
                    break;
                }
            }
            // Back to local hours; the result is kept only if it falls in [0, 24) on this local
            // day.
            double hours = t + local;
            // Keeps the earliest accepted result, since two starts can converge on the same or
            // different events.
            if (found && hours >= 0.0d && hours < 24.0d && (best == -1.0d || hours < best)) {
                best = hours;
            }
        }
        return best;
    }

    /** Writes one slot: date, hours (-1.0 = not found, marked "°"), its text, zone and angle. */
    private static void store(int slot, int[] ymd, double hours, double local, double angle, int flags) {
        // Flag 16 leaves the slot untouched; the caller still has the computed hours.
        if ((flags & 16) != 0) {
            return;
        }
        PrayerDetails p = prayers[slot].prayer;
        p.date = HijriConverter.formatDate(ymd[0], ymd[1], ymd[2], 0.0d, 0, 0.0d, 56);
        p.angle = angle;
        p.hours = hours;
        p.timeText = AstroUtils.formatTimeValue(0, hours);
        p.zoneOffset = local;
        p.slot = slot;
        p.arabicName = arabicNames[slot];
        p.englishName = englishNames[slot];
        // The remark marks a time that was not found, whose hours stay at the -1.0 sentinel.
        p.remark = hours == -1.0d ? "°" : "";
    }
}
