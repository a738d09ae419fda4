package app.alarm;

import android.text.format.Time;
import android.view.View;

import com.renbelix.myprayers2.MoonInfoActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Redraws the moon info screen for one of four click actions chosen by mode. Every action reuses
 * the same captured views, date holders and location values.
 */
public final class MoonDateClickListener
implements View.OnClickListener {
    public final double altitudeAngle;
    public final double altitudeOffset;
    public final MoonInfoActivity activity;
    public final Ref.ObjectRef<Object> dateText;
    public final int dayIndex;
    public final Ref.LongRef gregDate;
    public final Ref.LongRef inDate;
    public final double latitude;
    public final double longitude;
    public final int mode;
    public final Ref.IntRef manzilah;
    public final int monthIndex;
    public final Ref.BooleanRef process;
    public final Ref.DoubleRef svp;
    public final Ref.DoubleRef sTz;
    public final Ref.ObjectRef<Object> sunset1;
    public final Ref.ObjectRef<Object> sunset2;
    public final Ref.DoubleRef monLng;
    public final Ref.DoubleRef tm;
    public final Ref.ObjectRef<Object> timeSet;
    public final View view;
    public final int zoneIndex;

    /**
     * The caller picks the action through mode. The shorter constructor below always fixes mode at
     * 0, the calendar toggle.
     */
    public MoonDateClickListener(Ref.BooleanRef process, Ref.LongRef inDate, int dayIndex, int monthIndex, MoonInfoActivity activity, Ref.LongRef gregDate, Ref.ObjectRef<Object> dateText, Ref.DoubleRef sTz, double longitude, int zoneIndex, Ref.ObjectRef<Object> timeSet, double latitude, double altitudeAngle, double altitudeOffset, Ref.ObjectRef<Object> sunset2, Ref.ObjectRef<Object> sunset1, Ref.DoubleRef tm, Ref.DoubleRef monLng, Ref.DoubleRef svp, Ref.IntRef manzilah, View view, int mode) {
        this.mode = mode;
        this.process = process;
        this.inDate = inDate;
        this.dayIndex = dayIndex;
        this.monthIndex = monthIndex;
        this.activity = activity;
        this.gregDate = gregDate;
        this.dateText = dateText;
        this.sTz = sTz;
        this.longitude = longitude;
        this.zoneIndex = zoneIndex;
        this.timeSet = timeSet;
        this.latitude = latitude;
        this.altitudeAngle = altitudeAngle;
        this.altitudeOffset = altitudeOffset;
        this.sunset2 = sunset2;
        this.sunset1 = sunset1;
        this.tm = tm;
        this.monLng = monLng;
        this.svp = svp;
        this.manzilah = manzilah;
        this.view = view;
    }

    public MoonDateClickListener(double longitude, double latitude, double altitudeAngle, double altitudeOffset, int dayIndex, int monthIndex, int zoneIndex, Ref.BooleanRef process, Ref.DoubleRef sTz, Ref.DoubleRef tm, Ref.DoubleRef monLng, Ref.DoubleRef svp, Ref.IntRef manzilah, Ref.LongRef inDate, Ref.LongRef gregDate, Ref.ObjectRef<Object> dateText, Ref.ObjectRef<Object> timeSet, Ref.ObjectRef<Object> sunset2, Ref.ObjectRef<Object> sunset1, View view, MoonInfoActivity activity) {
        this.mode = 0;
        this.activity = activity;
        this.process = process;
        this.dayIndex = dayIndex;
        this.inDate = inDate;
        this.monthIndex = monthIndex;
        this.gregDate = gregDate;
        this.dateText = dateText;
        this.sTz = sTz;
        this.longitude = longitude;
        this.zoneIndex = zoneIndex;
        this.timeSet = timeSet;
        this.latitude = latitude;
        this.altitudeAngle = altitudeAngle;
        this.altitudeOffset = altitudeOffset;
        this.sunset2 = sunset2;
        this.sunset1 = sunset1;
        this.tm = tm;
        this.monLng = monLng;
        this.svp = svp;
        this.manzilah = manzilah;
        this.view = view;
    }

    // mode 0 toggles the calendar type, 1 goes back a day, 2 jumps to today, any other goes forward a day
    @Override
    public final void onClick(View view) {
        // The clicked view passed in here is ignored. Every branch redraws into the view captured
        // at construction.
        switch (mode) {
        case 0: {
            MoonInfoActivity activity = this.activity;
            Ref.BooleanRef process = this.process;
            Ref.LongRef inDate = this.inDate;
            Ref.LongRef gregDate = this.gregDate;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef sTz = this.sTz;
            Ref.ObjectRef<Object> timeSet = this.timeSet;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef tm = this.tm;
            Ref.DoubleRef monLng = this.monLng;
            Ref.DoubleRef svp = this.svp;
            Ref.IntRef manzilah = this.manzilah;
            View view2 = this.view;
            // Flips 0 and 1 into each other. Any other stored value does not simply flip: 2
            // becomes 1 and 3 becomes 2.
            activity.calendarType = Math.abs(activity.calendarType - 1);
            LocationStore locationDatabase = activity.repository;
            Intrinsics.checkNotNull(locationDatabase);
            // Settings are reloaded from the first repository entry, so at least one entry must
            // exist. The fetched list also replaces EventTimeline.cachedList.
            Object firstEntry = (EventTimeline.cachedList = locationDatabase.getAll()).get(0);
            SettingsStore.setSettings((PrayerRecord) firstEntry);
            // Only the calendar type is overridden on the reloaded settings before they are
            // applied, so every other setting keeps its stored value.
            SettingsStore.settings.zodiacType = activity.calendarType;
            SettingsStore.applyUpdate(activity);
            int dayIndex = this.dayIndex;
            int monthIndex = this.monthIndex;
            int zoneIndex = this.zoneIndex;
            // The redraw runs only after both the activity field and the applied settings hold the
            // new calendar type.
            MoonInfoActivity.populateLunarInfo(this.longitude, this.latitude, this.altitudeAngle, this.altitudeOffset, dayIndex, monthIndex, zoneIndex, process, sTz, tm, monLng, svp, manzilah, inDate, gregDate, dateText, timeSet, sunset2, sunset1, view2, activity);
            return;
        }
        case 1: {
            Ref.BooleanRef process = this.process;
            Ref.LongRef inDate = this.inDate;
            MoonInfoActivity activity = this.activity;
            Ref.LongRef gregDate = this.gregDate;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef sTz = this.sTz;
            Ref.ObjectRef<Object> timeSet = this.timeSet;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef tm = this.tm;
            Ref.DoubleRef monLng = this.monLng;
            Ref.DoubleRef svp = this.svp;
            Ref.IntRef manzilah = this.manzilah;
            View view2 = this.view;
            // While process.a is true, the date is left unchanged and nothing is redrawn. The
            // calendar toggle has no such check.
            if (!process.element) {
                // inDate.a holds the Julian day number written by the jump to today. Subtracting 1
                // therefore moves back one calendar day, across month and year ends alike.
                inDate.element -= 1L;
                double altitudeAngle = this.altitudeAngle;
                double altitudeOffset = this.altitudeOffset;
                int dayIndex = this.dayIndex;
                int monthIndex = this.monthIndex;
                double longitude = this.longitude;
                int zoneIndex = this.zoneIndex;
                MoonInfoActivity.populateLunarInfo(longitude, this.latitude, altitudeAngle, altitudeOffset, dayIndex, monthIndex, zoneIndex, process, sTz, tm, monLng, svp, manzilah, inDate, gregDate, dateText, timeSet, sunset2, sunset1, view2, activity);
            }
            return;
        }
        case 2: {
            Ref.BooleanRef process = this.process;
            Ref.LongRef inDate = this.inDate;
            MoonInfoActivity activity = this.activity;
            Ref.LongRef gregDate = this.gregDate;
            Ref.ObjectRef<Object> dateText = this.dateText;
            Ref.DoubleRef sTz = this.sTz;
            Ref.ObjectRef<Object> timeSet = this.timeSet;
            Ref.ObjectRef<Object> sunset2 = this.sunset2;
            Ref.ObjectRef<Object> sunset1 = this.sunset1;
            Ref.DoubleRef tm = this.tm;
            Ref.DoubleRef monLng = this.monLng;
            Ref.DoubleRef svp = this.svp;
            Ref.IntRef manzilah = this.manzilah;
            View view2 = this.view;
            if (!process.element) {
                Time time = new Time();
                time.setToNow();
                // Time months run from 0 to 11, but toDayCount takes 1 to 12. For example, March
                // arrives as time.month 2 and is passed as 3. setToNow reads the device's local
                // date.
                inDate.element = HijriConverter.toDayCount(time.year, time.month + 1, time.monthDay);
                double altitudeAngle = this.altitudeAngle;
                double altitudeOffset = this.altitudeOffset;
                int dayIndex = this.dayIndex;
                int monthIndex = this.monthIndex;
                double longitude = this.longitude;
                int zoneIndex = this.zoneIndex;
                MoonInfoActivity.populateLunarInfo(longitude, this.latitude, altitudeAngle, altitudeOffset, dayIndex, monthIndex, zoneIndex, process, sTz, tm, monLng, svp, manzilah, inDate, gregDate, dateText, timeSet, sunset2, sunset1, view2, activity);
            }
            return;
        }
        }
        Ref.BooleanRef process = this.process;
        Ref.LongRef inDate = this.inDate;
        MoonInfoActivity activity = this.activity;
        Ref.LongRef gregDate = this.gregDate;
        Ref.ObjectRef<Object> dateText = this.dateText;
        Ref.DoubleRef sTz = this.sTz;
        Ref.ObjectRef<Object> timeSet = this.timeSet;
        Ref.ObjectRef<Object> sunset2 = this.sunset2;
        Ref.ObjectRef<Object> sunset1 = this.sunset1;
        Ref.DoubleRef tm = this.tm;
        Ref.DoubleRef monLng = this.monLng;
        Ref.DoubleRef svp = this.svp;
        Ref.IntRef manzilah = this.manzilah;
        View view2 = this.view;
        // Same guard as the other date-stepping actions.
        if (!process.element) {
            // inDate is changed in place and shared by all listeners built with it, so later
            // clicks continue from this new date.
            inDate.element += 1L;
            double altitudeAngle = this.altitudeAngle;
            double altitudeOffset = this.altitudeOffset;
            int dayIndex = this.dayIndex;
            int monthIndex = this.monthIndex;
            double longitude = this.longitude;
            int zoneIndex = this.zoneIndex;
            MoonInfoActivity.populateLunarInfo(longitude, this.latitude, altitudeAngle, altitudeOffset, dayIndex, monthIndex, zoneIndex, process, sTz, tm, monLng, svp, manzilah, inDate, gregDate, dateText, timeSet, sunset2, sunset1, view2, activity);
        }
    }
}
