/*
 * Drives the date picker's year step, month step and today buttons by rewriting the shown year,
 * month and day in Ref holders shared with the activity, then redrawing. Three constructors fill
 * the same fields, adding yearBound for the step listeners or dateText for the today listener;
 * actionId then picks the onClick branch. Each branch checks rootView, adjusts and clamps the
 * holders, and ends with one DatePickerActivity.refreshCalendar call that receives all of them. A
 * year has 12 plus HijriConverter.leapFlag months for the activity's calendarType. The today
 * branch reads the static defaultCalendar right after HijriConverter.loadDateInto fills it.
 */
package app.alarm;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.text.format.Time;
import android.view.View;
import android.widget.Spinner;

import com.renbelix.myprayers2.DatePickerActivity;

/**
 * Handles the year and month step buttons and the today button of the date picker. onClick mutates
 * the .element fields of the passed holder objects in place before redrawing, so anything else
 * referencing the same objects sees the new values.
 */
public final class DatePickerNavigationListener implements View.OnClickListener {
    /**
     * Set once per instance: the today constructor fixes it at 4, while the two step constructors
     * take it from the caller unchecked.
     */
    public final int actionId;
    /**
     * Every branch may rewrite shownYear and shownMonth before the redraw; only the today branch
     * writes shownDay.
     */
    public final Ref.IntRef shownYear;
    public final Ref.IntRef shownMonth;
    public final Ref.IntRef shownDay;
    /**
     * Written only by the today branch, which sets it to the same day as shownDay; the step
     * branches pass it through untouched.
     */
    public final Ref.IntRef dayToKeep;
    /**
     * calendarType is read from this activity at each click rather than copied at construction.
     */
    public final DatePickerActivity activity;
    /**
     * Year steps read it to restore the month after the year changes; month steps and the today
     * branch write it.
     */
    public final Ref.IntRef monthToKeep;
    /**
     * spinnerIndex, selectedYear, rangeStart, oldColor, selectedMonth, selectedDay,
     * selectedMonthToKeep and dayOfWeek are never read or changed here; onClick only forwards them
     * to refreshCalendar.
     */
    public final Ref.IntRef spinnerIndex;
    /**
     * selectedDayView is likewise only forwarded; this class never reads its element.
     */
    public final Ref.ObjectRef selectedDayView;
    public final Ref.IntRef selectedYear;
    public final Ref.IntRef rangeStart;
    public final Ref.IntRef oldColor;
    /**
     * Passed straight to refreshCalendar; onClick never touches it otherwise.
     */
    public final Spinner yearSpinner;
    /**
     * Every branch checks this for null first, so a null rootView throws before any holder is
     * changed.
     */
    public final View rootView;
    /**
     * Plain longs copied at construction, so unlike the holders they keep the value they had when
     * the listener was built.
     */
    public final long minDate;
    public final long maxDate;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef selectedDay;
    public final Ref.IntRef selectedMonthToKeep;
    public final Ref.IntRef dayOfWeek;
    /**
     * The lowest or highest year a step may reach; the today listener has none.
     */
    public final Ref.IntRef yearBound;
    /**
     * The date text the today listener loads; the step listeners have none.
     */
    public final Ref.ObjectRef dateText;

    /**
     * Builds a year step listener: actionId 0 steps back to yearBound, 1 forward to it.
     */
    public DatePickerNavigationListener(Ref.IntRef shownYear, Ref.IntRef yearBound, Ref.IntRef shownMonth, Ref.IntRef monthToKeep,
            DatePickerActivity activity, Ref.IntRef shownDay, Ref.IntRef dayToKeep, Ref.ObjectRef selectedDayView,
            Ref.IntRef spinnerIndex, Ref.IntRef selectedYear, Ref.IntRef rangeStart, Spinner yearSpinner, View rootView,
            long minDate, long maxDate, Ref.IntRef oldColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay,
            Ref.IntRef selectedMonthToKeep, Ref.IntRef dayOfWeek, int actionId) {
        // Values 0 to 3 all find their fields set here; any other value reaches the default
        // branch, which dereferences the dateText left null below.
        this.actionId = actionId;
        this.shownYear = shownYear;
        // This one holder acts as the lower bound when actionId is 0 and as the upper bound when
        // it is 1.
        this.yearBound = yearBound;
        this.shownMonth = shownMonth;
        this.monthToKeep = monthToKeep;
        this.activity = activity;
        this.shownDay = shownDay;
        this.dayToKeep = dayToKeep;
        this.selectedDayView = selectedDayView;
        this.spinnerIndex = spinnerIndex;
        this.selectedYear = selectedYear;
        this.rangeStart = rangeStart;
        this.yearSpinner = yearSpinner;
        this.rootView = rootView;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.oldColor = oldColor;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.selectedMonthToKeep = selectedMonthToKeep;
        this.dayOfWeek = dayOfWeek;
        this.dateText = null;
    }

    // actionId 0/1 step the year, 2/3 step the month, any other value jumps to today
    @Override
    public final void onClick(View view) {
        // Each case copies the fields it needs into locals of the same names; the locals point at
        // the same holders, so writes through them reach the shared state.
        switch (this.actionId) {
            case 0:
                {
                    Ref.IntRef shownYear = this.shownYear;
                    Ref.IntRef shownMonth = this.shownMonth;
                    Ref.IntRef monthToKeep = this.monthToKeep;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef shownDay = this.shownDay;
                    Ref.IntRef dayToKeep = this.dayToKeep;
                    Ref.ObjectRef selectedDayView = this.selectedDayView;
                    Ref.IntRef spinnerIndex = this.spinnerIndex;
                    Ref.IntRef selectedYear = this.selectedYear;
                    Ref.IntRef rangeStart = this.rangeStart;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef oldColor = this.oldColor;
                    Ref.IntRef selectedMonth = this.selectedMonth;
                    Ref.IntRef selectedDay = this.selectedDay;
                    Ref.IntRef selectedMonthToKeep = this.selectedMonthToKeep;
                    Ref.IntRef dayOfWeek = this.dayOfWeek;
                    // The year moves back by one and is clamped at yearBound, so pressing at the
                    // minimum year leaves it unchanged but still redraws.
                    int newYear = --shownYear.element;
                    int minYear = yearBound.element;
                    // For example, with yearBound 1400 and shownYear 1400, the decrement gives
                    // 1399, which is reset to 1400 before the redraw.
                    if (newYear < minYear) {
                        shownYear.element = minYear;
                    }
                    // The month is restored from the last picked month and then clamped to 12 +
                    // leapFlag of the new year. For example, month 13 in a year where leapFlag
                    // gives 1 becomes 12 if the new year's leapFlag gives 0.
                    shownMonth.element = monthToKeep.element;
                    // leapFlag is taken for the year after clamping, so the month limit always
                    // matches the year passed to refreshCalendar.
                    int maxMonth = HijriConverter.leapFlag(shownYear.element, activity.calendarType) + 12;
                    if (shownMonth.element > maxMonth) {
                        shownMonth.element = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, false);
                    // Each case returns right after its redraw, so none falls through into the
                    // next.
                    return;
                }
            case 1:
                {
                    Ref.IntRef shownYear = this.shownYear;
                    Ref.IntRef shownMonth = this.shownMonth;
                    Ref.IntRef monthToKeep = this.monthToKeep;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef shownDay = this.shownDay;
                    Ref.IntRef dayToKeep = this.dayToKeep;
                    Ref.ObjectRef selectedDayView = this.selectedDayView;
                    Ref.IntRef spinnerIndex = this.spinnerIndex;
                    Ref.IntRef selectedYear = this.selectedYear;
                    Ref.IntRef rangeStart = this.rangeStart;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef oldColor = this.oldColor;
                    Ref.IntRef selectedMonth = this.selectedMonth;
                    Ref.IntRef selectedDay = this.selectedDay;
                    Ref.IntRef selectedMonthToKeep = this.selectedMonthToKeep;
                    Ref.IntRef dayOfWeek = this.dayOfWeek;
                    // Mirror of case 0, clamped at the upper bound yearBound.
                    int newYear = ++shownYear.element;
                    int maxYear = yearBound.element;
                    // For example, with yearBound 1500 and shownYear 1500, the increment gives
                    // 1501, which is reset to 1500.
                    if (newYear > maxYear) {
                        shownYear.element = maxYear;
                    }
                    shownMonth.element = monthToKeep.element;
                    int maxMonth = HijriConverter.leapFlag(shownYear.element, activity.calendarType) + 12;
                    if (shownMonth.element > maxMonth) {
                        shownMonth.element = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, false);
                    return;
                }
            case 2:
                {
                    Ref.IntRef shownMonth = this.shownMonth;
                    Ref.IntRef shownYear = this.shownYear;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef monthToKeep = this.monthToKeep;
                    Ref.IntRef shownDay = this.shownDay;
                    Ref.IntRef dayToKeep = this.dayToKeep;
                    Ref.ObjectRef selectedDayView = this.selectedDayView;
                    Ref.IntRef spinnerIndex = this.spinnerIndex;
                    Ref.IntRef selectedYear = this.selectedYear;
                    Ref.IntRef rangeStart = this.rangeStart;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef oldColor = this.oldColor;
                    Ref.IntRef selectedMonth = this.selectedMonth;
                    Ref.IntRef selectedDay = this.selectedDay;
                    Ref.IntRef selectedMonthToKeep = this.selectedMonthToKeep;
                    Ref.IntRef dayOfWeek = this.dayOfWeek;
                    // Stepping back from month 1 moves to the last month of the previous year,
                    // whose count is 12 + leapFlag of that year (13 when leapFlag gives 1).
                    if (--shownMonth.element < 1) {
                        // For example, month 1 of 1441 becomes month 0, so the year drops to 1440
                        // and the month becomes 12, or 13 if leapFlag of 1440 gives 1. The year
                        // changes only on this wrap.
                        shownMonth.element = HijriConverter.leapFlag(--shownYear.element, activity.calendarType) + 12;
                    }
                    // monthToKeep takes the month before the lower-bound clamp below.
                    monthToKeep.element = shownMonth.element;
                    // Going below the minimum year yearBound pins the view to month 1 of that
                    // year.
                    if (shownYear.element < yearBound.element) {
                        // For example, from month 1 of yearBound 1441 the wrap reaches 1440, so
                        // the view returns to month 1 of 1441 while monthToKeep still holds the 12
                        // or 13 from the wrap; a later year step restores that kept month.
                        shownMonth.element = 1;
                        shownYear.element = yearBound.element;
                    }
                    DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, false);
                    return;
                }
            case 3:
                {
                    Ref.IntRef shownMonth = this.shownMonth;
                    Ref.IntRef shownYear = this.shownYear;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef monthToKeep = this.monthToKeep;
                    Ref.IntRef shownDay = this.shownDay;
                    Ref.IntRef dayToKeep = this.dayToKeep;
                    Ref.ObjectRef selectedDayView = this.selectedDayView;
                    Ref.IntRef spinnerIndex = this.spinnerIndex;
                    Ref.IntRef selectedYear = this.selectedYear;
                    Ref.IntRef rangeStart = this.rangeStart;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef oldColor = this.oldColor;
                    Ref.IntRef selectedMonth = this.selectedMonth;
                    Ref.IntRef selectedDay = this.selectedDay;
                    Ref.IntRef selectedMonthToKeep = this.selectedMonthToKeep;
                    Ref.IntRef dayOfWeek = this.dayOfWeek;
                    // maxMonth uses the year before any wrap. With leapFlag 0, month 12 becomes 13
                    // > 12, so it wraps to month 1 and the year advances.
                    shownMonth.element++;
                    int leapMonths = HijriConverter.leapFlag(shownYear.element, activity.calendarType);
                    int newMonth = shownMonth.element;
                    int maxMonth = leapMonths + 12;
                    if (newMonth > maxMonth) {
                        // A wrap always lands on month 1 of the next year, whatever that year's
                        // month count.
                        shownMonth.element = 1;
                        // The year advances only on this wrap.
                        shownYear.element++;
                    }
                    // As in case 2, monthToKeep is saved before the bound check, so it keeps the
                    // wrapped month.
                    monthToKeep.element = shownMonth.element;
                    // Passing the maximum year yearBound pins the view to that year at maxMonth,
                    // which was computed from the year before the step.
                    if (shownYear.element > yearBound.element) {
                        // For example, with yearBound 1450, month 12 of 1450 and leapFlag 0, the
                        // step wraps to month 1 of 1451; the clamp then shows month 12 of 1450
                        // while monthToKeep stays 1.
                        shownMonth.element = maxMonth;
                        shownYear.element = yearBound.element;
                    }
                    DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, false);
                    return;
                }
            default:
                {
                    // No yearBound clamp applies in this branch, so the loaded date goes to
                    // refreshCalendar whatever its year.
                    Ref.IntRef shownYear = this.shownYear;
                    Ref.IntRef shownMonth = this.shownMonth;
                    Ref.IntRef shownDay = this.shownDay;
                    DatePickerActivity activity = this.activity;
                    Ref.ObjectRef dateText = this.dateText;
                    Ref.IntRef dayToKeep = this.dayToKeep;
                    Ref.IntRef monthToKeep = this.monthToKeep;
                    Ref.ObjectRef selectedDayView = this.selectedDayView;
                    Ref.IntRef spinnerIndex = this.spinnerIndex;
                    Ref.IntRef selectedYear = this.selectedYear;
                    Ref.IntRef rangeStart = this.rangeStart;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef oldColor = this.oldColor;
                    Ref.IntRef selectedMonth = this.selectedMonth;
                    Ref.IntRef selectedDay = this.selectedDay;
                    Ref.IntRef selectedMonthToKeep = this.selectedMonthToKeep;
                    Ref.IntRef dayOfWeek = this.dayOfWeek;
                    // android.text.format.Time months are 0-based, hence the +1 below. These civil
                    // values only feed toJdn and are overwritten from defaultCalendar afterwards.
                    Time localTime = new Time();
                    // setToNow fills the fields from the current time; a new Time uses the
                    // device's default time zone.
                    localTime.setToNow();
                    shownYear.element = localTime.year;
                    shownMonth.element = localTime.month + 1;
                    // The day is stored in shownDay and also kept in cday for the toJdn call.
                    int cday = shownDay.element = localTime.monthDay;
                    // toJdn receives the civil date, and the day number it returns feeds whichever
                    // formatter the calendar type below selects.
                    long jdn = HijriConverter.toJdn(shownYear.element, shownMonth.element, cday);
                    int calendarType = activity.calendarType;
                    // Only calendar types 2, 6 and 9 rewrite dateText.element. For any other type,
                    // dateText.element keeps whatever string it already held when loadDateInto receives
                    // it.
                    if (calendarType == 2) {
                        dateText.element = HijriConverter.reorderDate(HijriConverter.formatDateTime(jdn));
                    } else if (calendarType == 6) {
                        // AppState.hijriMode and hijriAdjust are read at click time, so their
                        // current values shape each today click.
                        dateText.element = HijriConverter.reorderDate(HijriConverter.jdnToHijriString(jdn, AppState.hijriMode, AppState.hijriAdjust));
                    } else if (calendarType == 9) {
                        dateText.element = HijriConverter.reorderDate(EventTimeline.julianDayToPersian(jdn, AppState.solarMode, AppState.solarAdjust));
                    }
                    // Year, month and day are taken from the static HijriConverter.defaultCalendar
                    // after this call. Keep the two steps adjacent so the values reflect the date
                    // just loaded.
                    HijriConverter.loadDateInto(dateText.element, true);
                    Text2DateType toDate = HijriConverter.defaultCalendar;
                    shownYear.element = toDate.year;
                    shownMonth.element = toDate.month;
                    // Day, kept day and kept month all start at today so that the
                    // highlighted day belongs to the month being shown.
                    dayToKeep.element = shownDay.element = toDate.day;
                    monthToKeep.element = shownMonth.element;
                    // The final flag is true only in this branch, so the redraw also makes today
                    // the selected date.
                    DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, true);
                    return;
                }
        }
    }

    /**
     * Builds the today listener. actionId is fixed at 4, so onClick always takes the default
     * branch, which loads dateText.
     */
    public DatePickerNavigationListener(Ref.IntRef shownYear, Ref.IntRef shownMonth, Ref.IntRef shownDay, DatePickerActivity activity,
            Ref.ObjectRef dateText, Ref.IntRef dayToKeep, Ref.IntRef monthToKeep, Ref.ObjectRef selectedDayView, Ref.IntRef spinnerIndex,
            Ref.IntRef selectedYear, Ref.IntRef rangeStart, Spinner yearSpinner, View rootView, long minDate, long maxDate,
            Ref.IntRef oldColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef selectedMonthToKeep, Ref.IntRef dayOfWeek) {
        actionId = 4;
        this.shownYear = shownYear;
        this.shownMonth = shownMonth;
        this.shownDay = shownDay;
        this.activity = activity;
        this.dateText = dateText;
        this.dayToKeep = dayToKeep;
        this.monthToKeep = monthToKeep;
        this.selectedDayView = selectedDayView;
        this.spinnerIndex = spinnerIndex;
        this.selectedYear = selectedYear;
        this.rangeStart = rangeStart;
        this.yearSpinner = yearSpinner;
        this.rootView = rootView;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.oldColor = oldColor;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.selectedMonthToKeep = selectedMonthToKeep;
        this.dayOfWeek = dayOfWeek;
        // yearBound stays null because the default branch, the only one this listener runs, never
        // reads it.
        this.yearBound = null;
    }

    /**
     * Builds a month step listener: actionId 2 steps back, 3 forward, neither past yearBound. Holds
     * the same fields as the year step constructor, with shownMonth first and the bound after
     * monthToKeep in the parameter list.
     */
    public DatePickerNavigationListener(Ref.IntRef shownMonth, Ref.IntRef shownYear, DatePickerActivity activity, Ref.IntRef monthToKeep,
            Ref.IntRef yearBound, Ref.IntRef shownDay, Ref.IntRef dayToKeep, Ref.ObjectRef selectedDayView, Ref.IntRef spinnerIndex,
            Ref.IntRef selectedYear, Ref.IntRef rangeStart, Spinner yearSpinner, View rootView, long minDate, long maxDate,
            Ref.IntRef oldColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef selectedMonthToKeep, Ref.IntRef dayOfWeek,
            int actionId) {
        // As with the year constructor, any actionId outside 0 to 3 reaches the default branch and
        // its null dateText.
        this.actionId = actionId;
        this.shownMonth = shownMonth;
        this.shownYear = shownYear;
        this.activity = activity;
        this.monthToKeep = monthToKeep;
        // This one holder is the lower bound when actionId is 2 and the upper bound when it is 3.
        this.yearBound = yearBound;
        this.shownDay = shownDay;
        this.dayToKeep = dayToKeep;
        this.selectedDayView = selectedDayView;
        this.spinnerIndex = spinnerIndex;
        this.selectedYear = selectedYear;
        this.rangeStart = rangeStart;
        this.yearSpinner = yearSpinner;
        this.rootView = rootView;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.oldColor = oldColor;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.selectedMonthToKeep = selectedMonthToKeep;
        this.dayOfWeek = dayOfWeek;
        this.dateText = null;
    }
}
