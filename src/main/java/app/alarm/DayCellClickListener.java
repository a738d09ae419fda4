package app.alarm;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbelix.myprayers2.DatePickerActivity;
import kotlin.jvm.internal.Ref;

//call selectday function on binding click function
public final class DayCellClickListener implements View.OnClickListener{
    /**
     * Selects which day cell onClick passes on: 0 to 6 map to day8, day9 and day13 to day17, and
     * any other value falls to day18.
     */
    public final int index;
    public final Ref.ObjectRef dateState;
    public final DatePickerActivity activity;
    /**
     * The IntRef holders are shared with the activity and sibling listeners, so whatever selectDay
     * writes into them is seen by all of them.
     */
    public final Ref.IntRef yearHolder;
    public final Ref.IntRef monthHolder;
    public final long startMillis;
    public final long endMillis;
    public final Ref.IntRef dayHolder;
    public final View view;
    public final Ref.IntRef hourHolder;
    public final Ref.IntRef minuteHolder;
    public final Ref.IntRef secondHolder;
    public final Ref.IntRef ampmHolder;
    public final Ref.IntRef zoneHolder;
    public final Ref.IntRef offsetHolder;
    public final Ref.IntRef flagHolder;
    public final Ref.IntRef countHolder;
    public final Ref.IntRef stepHolder;
    public final Spinner spinner;
    public final Ref.IntRef extraHolder;

    /**
     * Stores every argument unchanged. index chooses the cell and everything else is forwarded to
     * selectDay on each click.
     */
    public DayCellClickListener(DatePickerActivity activity, Ref.IntRef yearHolder, Ref.IntRef monthHolder, long startMillis, long endMillis, Ref.ObjectRef dateState, Ref.IntRef dayHolder, View view, Ref.IntRef hourHolder, Ref.IntRef minuteHolder, Ref.IntRef secondHolder, Ref.IntRef ampmHolder, Ref.IntRef zoneHolder, Ref.IntRef offsetHolder, Ref.IntRef flagHolder, Ref.IntRef countHolder, Ref.IntRef stepHolder, Spinner spinner, Ref.IntRef extraHolder, int index) {
        this.index = index;
        this.activity = activity;
        this.yearHolder = yearHolder;
        this.monthHolder = monthHolder;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dateState = dateState;
        this.dayHolder = dayHolder;
        this.view = view;
        this.hourHolder = hourHolder;
        this.minuteHolder = minuteHolder;
        this.secondHolder = secondHolder;
        this.ampmHolder = ampmHolder;
        this.zoneHolder = zoneHolder;
        this.offsetHolder = offsetHolder;
        this.flagHolder = flagHolder;
        this.countHolder = countHolder;
        this.stepHolder = stepHolder;
        this.spinner = spinner;
        this.extraHolder = extraHolder;
    }

    @Override
    public void onClick(View view) {
        // each listener instance is bound to one day cell of the binding
        TextView textView;
        // The cell is looked up through getBinding() on every click rather than kept, so it always
        // comes from the binding the activity holds at click time.
        switch (index) {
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
            default:
                textView = activity.getBinding().day18;
                break;
        }
        Ref.IntRef currentYear = yearHolder;
        Ref.IntRef currentMonth = monthHolder;
        // Passes the view captured at construction, not the clicked view parameter; the last
        // argument is always true from this listener.
        DatePickerActivity.selectDay(currentYear, currentMonth, activity, startMillis, endMillis, dateState, dayHolder, this.view, hourHolder, minuteHolder, secondHolder, ampmHolder, zoneHolder, offsetHolder, flagHolder, countHolder, stepHolder, spinner, extraHolder, textView, true);
    }
}
