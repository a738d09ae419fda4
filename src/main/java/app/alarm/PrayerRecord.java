/*
 * Carries one stored location with all of its settings as plain public fields, filled by a single
 * 36-argument constructor in table column order and changed afterwards by direct assignment.
 * Nothing is checked or converted on the way in, so nulls, out-of-range indices and any other
 * values read from storage are kept exactly as given.
 */
package app.alarm;

/**
 * One row of the Defaults table of LocationStore: the current location and every setting. The
 * fields and the constructor follow the column order Loc, Lat, Lng, TmZ, Alt, DST, Lan, LTp, LAd,
 * MdT, FsD, FwD, Mrb, NtT, T12, Tm1-Tm5, Ath, Pr1-Pr5, GmN, Tmp, MCT, Fdw, STp, SAd, NEo, NMo, NSL, Pvt.
 */
public final class PrayerRecord {
    public String name;
    public double latitude;
    public double longitude;
    /**
     * A double, so a non-whole offset such as 5.5 is kept exactly; an int here would truncate it
     * to 5.
     */
    public double timeZone;
    public double altitude;
    public int dst;
    public int languageIndex;
    public int lunarType;
    public int lunarAdjust;
    public int displayMode;
    public int fajrAngleIndex;
    public int trueFajrAngleIndex;
    public int maghribAngleIndex;
    public int nightLengthIndex;
    public int hourFormat;
    /**
     * Columns Tm1 to Tm5 fill the five fields from here in order, so Tm1 is fajrAthan and Tm5 is
     * tm5.
     */
    public int fajrAthan;
    public int trueFajrAthan;
    public int dhuhrAthan;
    public int maghribAthan;
    public int tm5;
    public int athanCaller;
    /**
     * Columns Pr1 to Pr5 follow the same order as Tm1 to Tm5, so Pr3 is dhuhrAlarm and Pr5 is pr5.
     */
    public int fajrAlarm;
    public int trueFajrAlarm;
    public int dhuhrAlarm;
    public int maghribAlarm;
    public int pr5;
    public int gregorianMonthNames;
    public double temperature;
    public int zodiacType;
    public int weekFirstDay;
    public int solarStart;
    public int solarAdjust;
    public int nightEndIndex;
    public int minimumMinutesIndex;
    /**
     * With name, one of only two String fields; the constructor does not check either for null.
     */
    public String sightingLocation;
    public int pvt;

    /**
     * All arguments are positional and 29 of them are ints, so swapping two neighbours such as
     * lunarType and lunarAdjust still compiles and silently stores each value in the other's
     * field; call sites must keep the column order.
     */
    public PrayerRecord(String name, double latitude, double longitude, double timeZone, double altitude, int dst, int languageIndex, int lunarType, int lunarAdjust, int displayMode, int fajrAngleIndex, int trueFajrAngleIndex, int maghribAngleIndex, int nightLengthIndex, int hourFormat, int fajrAthan, int trueFajrAthan, int dhuhrAthan, int maghribAthan, int tm5, int athanCaller, int fajrAlarm, int trueFajrAlarm, int dhuhrAlarm, int maghribAlarm, int pr5, int gregorianMonthNames, double temperature, int zodiacType, int weekFirstDay, int solarStart, int solarAdjust, int nightEndIndex, int minimumMinutesIndex, String sightingLocation, int pvt) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.altitude = altitude;
        this.dst = dst;
        this.languageIndex = languageIndex;
        this.lunarType = lunarType;
        this.lunarAdjust = lunarAdjust;
        this.displayMode = displayMode;
        this.fajrAngleIndex = fajrAngleIndex;
        this.trueFajrAngleIndex = trueFajrAngleIndex;
        this.maghribAngleIndex = maghribAngleIndex;
        this.nightLengthIndex = nightLengthIndex;
        this.hourFormat = hourFormat;
        this.fajrAthan = fajrAthan;
        this.trueFajrAthan = trueFajrAthan;
        this.dhuhrAthan = dhuhrAthan;
        this.maghribAthan = maghribAthan;
        this.tm5 = tm5;
        this.athanCaller = athanCaller;
        this.fajrAlarm = fajrAlarm;
        this.trueFajrAlarm = trueFajrAlarm;
        this.dhuhrAlarm = dhuhrAlarm;
        this.maghribAlarm = maghribAlarm;
        this.pr5 = pr5;
        this.gregorianMonthNames = gregorianMonthNames;
        this.temperature = temperature;
        this.zodiacType = zodiacType;
        this.weekFirstDay = weekFirstDay;
        this.solarStart = solarStart;
        this.solarAdjust = solarAdjust;
        this.nightEndIndex = nightEndIndex;
        this.minimumMinutesIndex = minimumMinutesIndex;
        this.sightingLocation = sightingLocation;
        this.pvt = pvt;
    }
}
