/*
 * Each instance holds a fixed cell index plus the shared holders, date limits and views of the
 * date picker. On a tap, onClick resolves the index to a TextView in the activity's current
 * binding and makes one DatePickerActivity.selectDay call with that cell and every stored value.
 * The listener changes nothing itself, so every effect of a tap comes from selectDay.
 */
package app.alarm;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbelix.myprayers2.DatePickerActivity;
import kotlin.jvm.internal.Ref;

// Day cell listener: a click selects the cell chosen by index through DatePickerActivity.selectDay.
public final class DayCellClickListener implements View.OnClickListener{
    /**
     * Selects which day cell onClick passes on: 0 to 6 map to day8, day9 and day13 to day17, and
     * any other value falls to day18.
     */
    public final int index;
    /**
     * Only forwarded; this listener never reads or replaces its element.
     */
    public final Ref.ObjectRef selectedDayView;
    /**
     * The activity serves both as the source of the day cells and as an argument to selectDay.
     */
    public final DatePickerActivity activity;
    /**
     * The IntRef holders are shared with the activity and sibling listeners, so whatever selectDay
     * writes into them is seen by all of them.
     */
    public final Ref.IntRef shownYear;
    public final Ref.IntRef shownMonth;
    /**
     * minDate and maxDate are copied values fixed at construction, unlike the holders.
     */
    public final long minDate;
    public final long maxDate;
    public final Ref.IntRef oldColor;
    public final View rootView;
    public final Ref.IntRef shownDay;
    public final Ref.IntRef selectedYear;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef selectedDay;
    public final Ref.IntRef dayToKeep;
    public final Ref.IntRef monthToKeep;
    public final Ref.IntRef selectedMonthToKeep;
    public final Ref.IntRef spinnerIndex;
    public final Ref.IntRef rangeStart;
    /**
     * Passed as selectDay's spinner argument on every click and not read here.
     */
    public final Spinner spinner;
    public final Ref.IntRef dayOfWeek;

    /**
     * Stores every argument unchanged. index chooses the cell and everything else is forwarded to
     * selectDay on each click.
     */
    public DayCellClickListener(DatePickerActivity activity, Ref.IntRef shownYear, Ref.IntRef shownMonth, long minDate, long maxDate, Ref.ObjectRef selectedDayView, Ref.IntRef oldColor, View rootView, Ref.IntRef shownDay, Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef dayToKeep, Ref.IntRef monthToKeep, Ref.IntRef selectedMonthToKeep, Ref.IntRef spinnerIndex, Ref.IntRef rangeStart, Spinner spinner, Ref.IntRef dayOfWeek, int index) {
        // index plays no part until onClick, and the constructor validates none of its arguments.
        this.index = index;
        this.activity = activity;
        this.shownYear = shownYear;
        this.shownMonth = shownMonth;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selectedDayView = selectedDayView;
        this.oldColor = oldColor;
        this.rootView = rootView;
        this.shownDay = shownDay;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.dayToKeep = dayToKeep;
        this.monthToKeep = monthToKeep;
        this.selectedMonthToKeep = selectedMonthToKeep;
        this.spinnerIndex = spinnerIndex;
        this.rangeStart = rangeStart;
        this.spinner = spinner;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void onClick(View view) {
        // each listener instance is bound to one day cell of the binding
        TextView textView;
        // The cell is looked up through getBinding() on every click rather than kept, so it always
        // comes from the binding the activity holds at click time.
        switch (index) {
            // Index 2 jumps from day9 to day13, so day10, day11 and day12 are never chosen by this
            // listener.
            case 0:
                textView = activity.getBinding().day8;
                break;
            case 1:
                textView = activity.getBinding().day9;
                break;
            case 2:
                textView = activity.getBinding().day13;
                break;
            case 3:
                textView = activity.getBinding().day14;
                break;
            case 4:
                textView = activity.getBinding().day15;
                break;
            case 5:
                textView = activity.getBinding().day16;
                break;
            case 6:
                textView = activity.getBinding().day17;
                break;
            // Because this default always assigns, textView is set on every path before selectDay
            // receives it.
            default:
                textView = activity.getBinding().day18;
                break;
        }
        // Passes the view captured at construction, not the clicked view parameter; the last
        // argument is always true from this listener.
        DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
    }
}
