/*
 * Handles taps on a MoonInfoActivity's controls. Each instance gets a fixed mode when it is built.
 * On click it either flips the activity's zodiacType and saves it through SettingsStore, or moves
 * a shared day counter back one day, forward one day or to today. It then calls
 * MoonInfoActivity.populateLunarInfo to redraw. The Ref arguments are Kotlin mutable boxes, so
 * listeners built from the same boxes share shownDay, process and the other computed values. A
 * change made through one button is then seen by the others and by populateLunarInfo.
 */
package app.alarm;

import android.text.format.Time;
import android.view.View;

import com.renbelix.myprayers2.MoonInfoActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MoonDateClickListener
implements View.OnClickListener {
    /**
     * The plain double and int fields (longitude, elevation, hijriOffset, latitude, timeZone,
     * hijriMode, dst) are copied at construction. A listener keeps the values it was built with,
     * even if the activity's settings change later.
     */
    public final double longitude;
    public final double elevation;
    public final MoonInfoActivity activity;
    public final Ref.ObjectRef<Object> dateText;
    public final int hijriOffset;
    public final Ref.LongRef baseDay;
    /**
     * Shared day counter. Mode 1 and modes 3 and above change it by one, mode 2 replaces it with
     * HijriConverter.toDayCount for the device's date, and mode 0 leaves it as it is.
     */
    public final Ref.LongRef shownDay;
    public final double latitude;
    public final double timeZone;
    /**
     * Fixed for the life of the instance and selects the branch in onClick. The second constructor
     * always sets it to 0.
     */
    public final int mode;
    public final Ref.IntRef mansionNumber;
    public final int hijriMode;
    /**
     * While its element is true, every mode except 0 ignores the click entirely.
     */
    public final Ref.BooleanRef process;
    public final Ref.DoubleRef longitudeCorrection;
    public final Ref.DoubleRef zoneOffset;
    public final Ref.ObjectRef<Object> sunset1;
    public final Ref.ObjectRef<Object> sunset2;
    public final Ref.DoubleRef moonLongitude;
    public final Ref.DoubleRef sunsetJd;
    public final Ref.ObjectRef<Object> sunsetTime;
    public final View rootView;
    public final int dst;

    /**
     * Many parameters share a type, and the order differs from the other constructor. Swapping two
     * doubles or two ObjectRef arguments still compiles but silently mixes values.
     */
    public MoonDateClickListener(Ref.BooleanRef process, Ref.LongRef shownDay, int hijriOffset, int hijriMode, MoonInfoActivity activity, Ref.LongRef baseDay, Ref.ObjectRef<Object> dateText, Ref.DoubleRef zoneOffset, double timeZone, int dst, Ref.ObjectRef<Object> sunsetTime, double latitude, double longitude, double elevation, Ref.ObjectRef<Object> sunset2, Ref.ObjectRef<Object> sunset1, Ref.DoubleRef sunsetJd, Ref.DoubleRef moonLongitude, Ref.DoubleRef longitudeCorrection, Ref.IntRef mansionNumber, View rootView, int mode) {
        this.mode = mode;
        this.process = process;
        this.shownDay = shownDay;
        this.hijriOffset = hijriOffset;
        this.hijriMode = hijriMode;
        this.activity = activity;
        this.baseDay = baseDay;
        this.dateText = dateText;
        this.zoneOffset = zoneOffset;
        this.timeZone = timeZone;
        this.dst = dst;
        this.sunsetTime = sunsetTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.sunset2 = sunset2;
        this.sunset1 = sunset1;
        this.sunsetJd = sunsetJd;
        this.moonLongitude = moonLongitude;
        this.longitudeCorrection = longitudeCorrection;
        this.mansionNumber = mansionNumber;
        this.rootView = rootView;
    }

    /**
     * The argument order matches populateLunarInfo's parameter list, with activity last. Because
     * mode is always 0, this form only ever builds the zodiacType toggle.
     */
    public MoonDateClickListener(double timeZone, double latitude, double longitude, double elevation, int hijriOffset, int hijriMode, int dst, Ref.BooleanRef process, Ref.DoubleRef zoneOffset, Ref.DoubleRef sunsetJd, Ref.DoubleRef moonLongitude, Ref.DoubleRef longitudeCorrection, Ref.IntRef mansionNumber, Ref.LongRef shownDay, Ref.LongRef baseDay, Ref.ObjectRef<Object> dateText, Ref.ObjectRef<Object> sunsetTime, Ref.ObjectRef<Object> sunset2, Ref.ObjectRef<Object> sunset1, View rootView, MoonInfoActivity activity) {
        this.mode = 0;
        this.activity = activity;
        this.process = process;
        this.hijriOffset = hijriOffset;
        this.shownDay = shownDay;
        this.hijriMode = hijriMode;
        this.baseDay = baseDay;
        this.dateText = dateText;
        this.zoneOffset = zoneOffset;
        this.timeZone = timeZone;
        this.dst = dst;
        this.sunsetTime = sunsetTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.sunset2 = sunset2;
        this.sunset1 = sunset1;
        this.sunsetJd = sunsetJd;
        this.moonLongitude = moonLongitude;
        this.longitudeCorrection = longitudeCorrection;
        this.mansionNumber = mansionNumber;
        this.rootView = rootView;
    }

    // mode 0 toggles the calendar type, 1 goes back a day, 2 jumps to today, any other goes forward a day
    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0: {
            MoonInfoActivity activity = this.activity;
            Ref.BooleanRef process = this.process;
            Ref.LongRef shownDay = this.shownDay;
            Ref.LongRef baseDay = this.baseDay;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef zoneOffset = this.zoneOffset;
            Ref.ObjectRef<Object> sunsetTime = this.sunsetTime;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef sunsetJd = this.sunsetJd;
            Ref.DoubleRef moonLongitude = this.moonLongitude;
            Ref.DoubleRef longitudeCorrection = this.longitudeCorrection;
            Ref.IntRef mansionNumber = this.mansionNumber;
            View rootView = this.rootView;
            // Math.abs(zodiacType - 1) turns 0 into 1 and 1 into 0. Any other value v becomes |v -
            // 1|, so 3 becomes 2. The flip only alternates when the value starts at 0 or 1.
            activity.zodiacType = Math.abs(activity.zodiacType - 1);
            LocationStore repository = activity.repository;
            // Throws when repository is null. By then zodiacType has already been flipped on the
            // activity, but nothing has been saved.
            Intrinsics.checkNotNull(repository);
            // The list from getDefaults is also kept in EventTimeline.cachedList. Its first
            // element, cast to PrayerRecord, becomes the settings record, and an empty list fails
            // at get(0).
            Object firstEntry = (EventTimeline.cachedList = repository.getDefaults()).get(0);
            SettingsStore.setSettings((PrayerRecord) firstEntry);
            // Written after setSettings and before applyUpdate, so applyUpdate receives settings
            // that already carry the toggled value.
            SettingsStore.settings.zodiacType = activity.zodiacType;
            SettingsStore.applyUpdate(activity);
            int hijriOffset = this.hijriOffset;
            int hijriMode = this.hijriMode;
            int dst = this.dst;
            // The day is not moved here. The same shownDay is redrawn after the setting change.
            MoonInfoActivity.populateLunarInfo(this.timeZone, this.latitude, this.longitude, this.elevation, hijriOffset, hijriMode, dst, process, zoneOffset, sunsetJd, moonLongitude, longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, sunsetTime, sunset2, sunset1, rootView, activity);
            return;
        }
        case 1: {
            Ref.BooleanRef process = this.process;
            Ref.LongRef shownDay = this.shownDay;
            MoonInfoActivity activity = this.activity;
            Ref.LongRef baseDay = this.baseDay;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef zoneOffset = this.zoneOffset;
            Ref.ObjectRef<Object> sunsetTime = this.sunsetTime;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef sunsetJd = this.sunsetJd;
            Ref.DoubleRef moonLongitude = this.moonLongitude;
            Ref.DoubleRef longitudeCorrection = this.longitudeCorrection;
            Ref.IntRef mansionNumber = this.mansionNumber;
            View rootView = this.rootView;
            // While process.element is true, the date is left unchanged and nothing is redrawn. The
            // calendar toggle has no such check.
            if (!process.element) {
                // shownDay.element holds the Julian day number written by the jump to today. Subtracting 1
                // therefore moves back one calendar day, across month and year ends alike.
                shownDay.element -= 1L;
                double longitude = this.longitude;
                double elevation = this.elevation;
                int hijriOffset = this.hijriOffset;
                int hijriMode = this.hijriMode;
                double timeZone = this.timeZone;
                int dst = this.dst;
                // populateLunarInfo reads the moved day through the same shownDay box, together
                // with the location values fixed at construction.
                MoonInfoActivity.populateLunarInfo(timeZone, this.latitude, longitude, elevation, hijriOffset, hijriMode, dst, process, zoneOffset, sunsetJd, moonLongitude, longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, sunsetTime, sunset2, sunset1, rootView, activity);
            }
            return;
        }
        case 2: {
            Ref.BooleanRef process = this.process;
            Ref.LongRef shownDay = this.shownDay;
            MoonInfoActivity activity = this.activity;
            Ref.LongRef baseDay = this.baseDay;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef zoneOffset = this.zoneOffset;
            Ref.ObjectRef<Object> sunsetTime = this.sunsetTime;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef sunsetJd = this.sunsetJd;
            Ref.DoubleRef moonLongitude = this.moonLongitude;
            Ref.DoubleRef longitudeCorrection = this.longitudeCorrection;
            Ref.IntRef mansionNumber = this.mansionNumber;
            View rootView = this.rootView;
            // The clock is read only when process.element is false. A tap made during processing
            // leaves shownDay as it was.
            if (!process.element) {
                Time time = new Time();
                time.setToNow();
                // Time months run from 0 to 11, but toDayCount takes 1 to 12. For example, March
                // arrives as time.month 2 and is passed as 3. setToNow reads the device's local
                // date.
                shownDay.element = HijriConverter.toDayCount(time.year, time.month + 1, time.monthDay);
                double longitude = this.longitude;
                double elevation = this.elevation;
                int hijriOffset = this.hijriOffset;
                int hijriMode = this.hijriMode;
                double timeZone = this.timeZone;
                int dst = this.dst;
                MoonInfoActivity.populateLunarInfo(timeZone, this.latitude, longitude, elevation, hijriOffset, hijriMode, dst, process, zoneOffset, sunsetJd, moonLongitude, longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, sunsetTime, sunset2, sunset1, rootView, activity);
            }
            return;
        }
        }
        // Every case above returns, so this code runs only for modes other than 0, 1 and 2. For
        // example, a listener built with mode 3 moves shownDay from 2460000 to 2460001 when
        // process.element is false.
        Ref.BooleanRef process = this.process;
        Ref.LongRef shownDay = this.shownDay;
        MoonInfoActivity activity = this.activity;
        Ref.LongRef baseDay = this.baseDay;
        Ref.ObjectRef<Object> dateText = this.dateText;
        Ref.DoubleRef zoneOffset = this.zoneOffset;
        Ref.ObjectRef<Object> sunsetTime = this.sunsetTime;
        Ref.ObjectRef<Object> sunset2 = this.sunset2;
        Ref.ObjectRef<Object> sunset1 = this.sunset1;
        Ref.DoubleRef sunsetJd = this.sunsetJd;
        Ref.DoubleRef moonLongitude = this.moonLongitude;
        Ref.DoubleRef longitudeCorrection = this.longitudeCorrection;
        Ref.IntRef mansionNumber = this.mansionNumber;
        View rootView = this.rootView;
        if (!process.element) {
            // shownDay is changed in place and shared by all listeners built with it, so later
            // clicks continue from this new date.
            shownDay.element += 1L;
            double longitude = this.longitude;
            double elevation = this.elevation;
            int hijriOffset = this.hijriOffset;
            int hijriMode = this.hijriMode;
            double timeZone = this.timeZone;
            int dst = this.dst;
            // shownDay is already updated before this call, so the new day stays stored even if
            // populateLunarInfo fails.
            MoonInfoActivity.populateLunarInfo(timeZone, this.latitude, longitude, elevation, hijriOffset, hijriMode, dst, process, zoneOffset, sunsetJd, moonLongitude, longitudeCorrection, mansionNumber, shownDay, baseDay, dateText, sunsetTime, sunset2, sunset1, rootView, activity);
        }
    }
}
