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
        PrayerRecord target = SettingsStore.settings;
        target.name = newValue.name;
        target.latitude = newValue.latitude;
        target.longitude = newValue.longitude;
        target.timeZone = newValue.timeZone;
        target.altitude = newValue.altitude;
        target.dst = newValue.dst;
        target.lan = newValue.lan;
        target.ltp = newValue.ltp;
        target.lad = newValue.lad;
        target.mdt = newValue.mdt;
        target.fsd = newValue.fsd;
        target.fwd = newValue.fwd;
        target.mrb = newValue.mrb;
        target.ntt = newValue.ntt;
        target.t12 = newValue.t12;
        target.tm1 = newValue.tm1;
        target.tm2 = newValue.tm2;
        target.tm3 = newValue.tm3;
        target.tm4 = newValue.tm4;
        target.tm5 = newValue.tm5;
        target.ath = newValue.ath;
        target.pr1 = newValue.pr1;
        target.pr2 = newValue.pr2;
        target.pr3 = newValue.pr3;
        target.pr4 = newValue.pr4;
        target.pr5 = newValue.pr5;
        target.gmn = newValue.gmn;
        target.tmp = newValue.tmp;
        target.mct = newValue.mct;
        target.fdw = newValue.fdw;
        target.stp = newValue.stp;
        target.sad = newValue.sad;
        target.neo = newValue.neo;
        target.nmo = newValue.nmo;
        target.nsl = newValue.nsl;
        target.pvt = newValue.pvt;
    }

    /** Saves a copy of the current settings to locationStore, warns when that fails, then reloads the cached list. */
    public static void applyUpdate(Context context) {
        LocationStore store = AppState.locationStore;
        PrayerRecord s = SettingsStore.settings;
        // update receives a fresh copy, so later setSettings calls, which change the shared object
        // in place, do not alter what was handed over.
        PrayerRecord newSettings = new PrayerRecord(s.name, s.latitude, s.longitude, s.timeZone, s.altitude,
                s.dst, s.lan, s.ltp, s.lad, s.mdt,
                s.fsd, s.fwd, s.mrb, s.ntt, s.t12,
                s.tm1, s.tm2, s.tm3, s.tm4, s.tm5,
                s.ath, s.pr1, s.pr2, s.pr3, s.pr4,
                s.pr5, s.gmn, s.tmp, s.mct, s.fdw,
                s.stp, s.sad, s.neo, s.nmo,
                s.nsl, s.pvt);
        boolean updated = store.updateDefaults(newSettings, s.name);
        // A failed update only shows a toast. The cached list below is still reloaded.
        if (! updated) {
            Toast.makeText(context, "Not Update!!", Toast.LENGTH_LONG).show();
        }
        // This reads AppState again instead of reusing store, so the list comes from whichever
        // store is installed after update.
        store = AppState.locationStore;
        EventTimeline.cachedList = store.getDefaults();
    }
}
