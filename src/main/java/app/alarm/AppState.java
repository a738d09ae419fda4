/*
 * Keeps process-wide application state in static fields that any code can read and change
 * directly, with no instance and no locking. It holds Android handles for alarms, audio, geocoding
 * and location, per-prayer minute offsets, calendar and display choices, and a table of prayer
 * slots. A static initializer fills that table before any field is first used, so slots is not
 * null unless setSlots is later given null. getGeocoder, in contrast, needs geocoder to have been
 * assigned earlier and fails at once otherwise.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;

import com.renbelix.myprayers2.Main2Activity;

public abstract class AppState {
    public static Main2Activity    mainActivity;
    public static double           testStartHour    = 0;
    public static String           shownDate        = "";
    public static String           parkedDate       = "";
    public static String           testModeDate     = "";
    public static int              prayerOffset     = 0;
    public static PendingIntent    alarmIntent;
    public static AlarmManager     alarmManager;
    public static MediaPlayer      mediaPlayer;
    public static Geocoder         geocoder;                                        // location translator
    /**
     * Unlike reading geocoder directly, this turns a missing assignment into an
     * IllegalStateException at the call, instead of a NullPointerException at some later use of
     * the result.
     */
    public static final Geocoder getGeocoder() {
        if (geocoder == null) {
            throw new IllegalStateException("geoCoder has not been initialized");
        }
        return geocoder;
    }
    public static LocationStore    locationStore;
    public static int              topicIndex       = 0;
    public static boolean          testMode;
    public static int              fajrOffset       = 0;
    public static int              sunriseOffset    = 0;
    public static int              dhuhrOffset      = 0;
    public static int              asrOffset        = 0;
    public static int              maghribOffset    = 0;
    public static int              firstRun         = 0;
    public static int              jumuahOffset     = 0;
    public static int              resumeState      = 0;
    public static long tripStartDay     = 0;
    public static Location         location;
    public static LocationDetails    locationDetails;
    public static PrayersType[] slots;
    public static String           calcMethod;
    public static int           selectedRow;
    public static String           language         = "en";                        // "ar", "en" or "fa"
    public static int              initMode         = 0;                           // 1 on the first run
    public static int              mode             = 0;
    public static int              monthNameSet     = 0;                           // Gregorian month-name set
    public static int              weekStartDay     = 0;                           // first day of the week
    public static int              locationHintCount = 0;
    public static int              hijriMode        = 0;                           // Hijri mode
    public static int              hijriAdjust      = 0;                           // Hijri day adjustment
    public static int              solarMode        = 0;                           // solar calendar mode
    public static int              solarAdjust      = 0;                           // solar day adjustment

    static {
        // 17 slots, each with its own empty prayer details
        PrayersType[] newSlots = new PrayersType[17];
        // Each of the 17 slots gets its own new PrayerDetails, so a change to one slot's prayer
        // never shows up in another; one instance made before the loop would tie all 17 together.
        for (int index = 0; index < 17; index++) {
            PrayerDetails details = new PrayerDetails();
            PrayersType slot = new PrayersType();
            slot.prayer = details;
            newSlots[index] = slot;
        }

        // The table is built in a local array and assigned only once all 17 entries exist.
        slots = newSlots;
        calcMethod = "";
        // -1 means no row of the places table is selected.
        selectedRow = -1;
    }

    /**
     * Replaces the whole table by reference, with no check on its length or contents, so code that
     * kept the old array keeps seeing the old entries.
     */
    public static final void setSlots(PrayersType[] newSlots) {
        slots = newSlots;
    }
}
