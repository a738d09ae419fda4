/*
 * Holds one shared settings record and moves values between it and the location store. setSettings
 * copies the 36 values of a given record into that shared object instead of replacing it, so code
 * already holding settings sees the new values. applyUpdate builds a fresh record from the current
 * values and passes it to the store under the current name. It shows a toast if the store reports
 * failure, then refreshes EventTimeline's cached list from the store either way.
 * AppState.locationStore must be set before applyUpdate runs.
 */
package app.alarm;

import android.content.Context;
import android.widget.Toast;

public abstract class SettingsStore {
    /**
     * The 28th argument, 0.0, is Tmp, the only REAL setting column.
     */
    public static final PrayerRecord settings = new PrayerRecord("", 0.0, 0.0, 0.0, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0.0, 0, 0, 0, 0, 0, 0, "", 0);

    /** Overwrites the current settings with the values of newValue. */
    public static void setSettings(PrayerRecord newValue) {
        // Copying value by value keeps settings the same object, as it must be because the field
        // is final. A value added to PrayerRecord has to be added here too, or it silently keeps
        // its old value.
        PrayerRecord target = SettingsStore.settings;
        target.name = newValue.name;
        target.latitude = newValue.latitude;
        target.longitude = newValue.longitude;
        target.timeZone = newValue.timeZone;
        target.altitude = newValue.altitude;
        target.dst = newValue.dst;
        target.languageIndex = newValue.languageIndex;
        target.lunarType = newValue.lunarType;
        target.lunarAdjust = newValue.lunarAdjust;
        target.displayMode = newValue.displayMode;
        target.fajrAngleIndex = newValue.fajrAngleIndex;
        target.trueFajrAngleIndex = newValue.trueFajrAngleIndex;
        target.maghribAngleIndex = newValue.maghribAngleIndex;
        target.nightLengthIndex = newValue.nightLengthIndex;
        target.hourFormat = newValue.hourFormat;
        target.fajrAthan = newValue.fajrAthan;
        target.trueFajrAthan = newValue.trueFajrAthan;
        target.dhuhrAthan = newValue.dhuhrAthan;
        target.maghribAthan = newValue.maghribAthan;
        target.tm5 = newValue.tm5;
        target.athanCaller = newValue.athanCaller;
        target.fajrAlarm = newValue.fajrAlarm;
        target.trueFajrAlarm = newValue.trueFajrAlarm;
        target.dhuhrAlarm = newValue.dhuhrAlarm;
        target.maghribAlarm = newValue.maghribAlarm;
        target.pr5 = newValue.pr5;
        target.gregorianMonthNames = newValue.gregorianMonthNames;
        target.temperature = newValue.temperature;
        target.zodiacType = newValue.zodiacType;
        target.weekFirstDay = newValue.weekFirstDay;
        target.solarStart = newValue.solarStart;
        target.solarAdjust = newValue.solarAdjust;
        target.nightEndIndex = newValue.nightEndIndex;
        target.minimumMinutesIndex = newValue.minimumMinutesIndex;
        target.sightingLocation = newValue.sightingLocation;
        target.pvt = newValue.pvt;
    }

    /** Saves a copy of the current settings to locationStore, warns when that fails, then reloads the cached list. */
    public static void applyUpdate(Context context) {
        LocationStore store = AppState.locationStore;
        PrayerRecord s = SettingsStore.settings;
        // A separate object is built so that later edits to settings do not change the record
        // handed to the store. The argument order has to match the constructor call that creates
        // settings above.
        PrayerRecord newSettings = new PrayerRecord(s.name, s.latitude, s.longitude, s.timeZone, s.altitude,
                s.dst, s.languageIndex, s.lunarType, s.lunarAdjust, s.displayMode,
                s.fajrAngleIndex, s.trueFajrAngleIndex, s.maghribAngleIndex, s.nightLengthIndex, s.hourFormat,
                s.fajrAthan, s.trueFajrAthan, s.dhuhrAthan, s.maghribAthan, s.tm5,
                s.athanCaller, s.fajrAlarm, s.trueFajrAlarm, s.dhuhrAlarm, s.maghribAlarm,
                s.pr5, s.gregorianMonthNames, s.temperature, s.zodiacType, s.weekFirstDay,
                s.solarStart, s.solarAdjust, s.nightEndIndex, s.minimumMinutesIndex,
                s.sightingLocation, s.pvt);
        boolean updated = store.updateDefaults(newSettings, s.name);
        // A false result only triggers the toast; the cache below is still refreshed, so after a
        // failure it shows whatever the store already holds.
        if (! updated) {
            Toast.makeText(context, "Not Update!!", Toast.LENGTH_LONG).show();
        }
        // This reads AppState again instead of reusing store, so the list comes from whichever
        // store is installed after update.
        store = AppState.locationStore;
        // The cached list is replaced by a new reference, so code still holding the previous list
        // keeps its old contents.
        EventTimeline.cachedList = store.getDefaults();
    }
}
