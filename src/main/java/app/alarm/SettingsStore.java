package app.alarm;

import android.content.Context;
import android.widget.Toast;

public abstract class SettingsStore {
    /**
     * The 28th argument, 0.0, is dstHours. In the constructor order it sits between maghribSound
     * and ishaSound, not with the offsets.
     */
    public static final CalcEntry settings = new CalcEntry("", 0.0, 0.0, 0.0, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0.0, 0, 0, 0, 0, 0, 0, "", 0);

    /** 以 newValue 的內容覆寫目前設定 */
    public static void setSettings(CalcEntry newValue) {
        CalcEntry target = SettingsStore.settings;
        target.name = newValue.name;
        target.latitude = newValue.latitude;
        target.longitude = newValue.longitude;
        target.timeZone = newValue.timeZone;
        target.elevation = newValue.elevation;
        target.calcMethod = newValue.calcMethod;
        target.asrMethod = newValue.asrMethod;
        target.highLatitudeMethod = newValue.highLatitudeMethod;
        target.fajrOffset = newValue.fajrOffset;
        target.sunriseOffset = newValue.sunriseOffset;
        target.dhuhrOffset = newValue.dhuhrOffset;
        target.asrOffset = newValue.asrOffset;
        target.maghribOffset = newValue.maghribOffset;
        target.ishaOffset = newValue.ishaOffset;
        target.jumuahOffset = newValue.jumuahOffset;
        target.fajrAlarm = newValue.fajrAlarm;
        target.sunriseAlarm = newValue.sunriseAlarm;
        target.dhuhrAlarm = newValue.dhuhrAlarm;
        target.asrAlarm = newValue.asrAlarm;
        target.maghribAlarm = newValue.maghribAlarm;
        target.ishaAlarm = newValue.ishaAlarm;
        target.jumuahAlarm = newValue.jumuahAlarm;
        target.fajrSound = newValue.fajrSound;
        target.sunriseSound = newValue.sunriseSound;
        target.dhuhrSound = newValue.dhuhrSound;
        target.asrSound = newValue.asrSound;
        target.maghribSound = newValue.maghribSound;
        target.dstHours = newValue.dstHours;
        target.ishaSound = newValue.ishaSound;
        target.jumuahSound = newValue.jumuahSound;
        target.timeFormat = newValue.timeFormat;
        target.hijriOffset = newValue.hijriOffset;
        target.alarmVolume = newValue.alarmVolume;
        target.reminderMinutes = newValue.reminderMinutes;
        target.setSoundUri(newValue.soundUri);
        target.themeIndex = newValue.themeIndex;
    }

    /** 把目前設定的副本存入 prayerCalculator，失敗時提示，再重新載入快取列表 */
    public static void applyUpdate(Context context) {
        LocationStore pt = AppState.prayerCalculator;
        CalcEntry s = SettingsStore.settings;
        // update receives a fresh copy, so later setSettings calls, which change the shared object
        // in place, do not alter what was handed over.
        CalcEntry newSettings = new CalcEntry(s.name, s.latitude, s.longitude, s.timeZone, s.elevation,
                s.calcMethod, s.asrMethod, s.highLatitudeMethod, s.fajrOffset, s.sunriseOffset,
                s.dhuhrOffset, s.asrOffset, s.maghribOffset, s.ishaOffset, s.jumuahOffset,
                s.fajrAlarm, s.sunriseAlarm, s.dhuhrAlarm, s.asrAlarm, s.maghribAlarm,
                s.ishaAlarm, s.jumuahAlarm, s.fajrSound, s.sunriseSound, s.dhuhrSound,
                s.asrSound, s.maghribSound, s.dstHours, s.ishaSound, s.jumuahSound,
                s.timeFormat, s.hijriOffset, s.alarmVolume, s.reminderMinutes,
                s.soundUri, s.themeIndex);
        boolean currentSettings = pt.update(newSettings, s.name);
        // A failed update only shows a toast. The cached list below is still reloaded.
        if (! currentSettings) {
            Toast.makeText(context, "Not Update!!", Toast.LENGTH_LONG).show();
        }
        // This reads AppState again instead of reusing pt, so the list comes from whichever
        // calculator is installed after update.
        pt = AppState.prayerCalculator;
        EventTimeline.cachedList = pt.getAll();
    }
}
