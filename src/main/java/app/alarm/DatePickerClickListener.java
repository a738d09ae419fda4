package app.alarm;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Ref;

import com.renbelix.myprayers2.DatePickerActivity;

// Click listener shared by the date picker's day cells; caseIndex picks the cell
// (or, for 24, the calendar refresh) that a click acts on.
public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each day cell needs its own listener built with its own index.
     */
    public final int caseIndex;
    public final DatePickerActivity activity;
    /**
     * The holders are shared objects passed in by the caller. Changes made through them here reach
     * every other listener built with the same instances.
     */
    public final Ref.IntRef startHolder, endHolder, stateHolder, valueHolder;
    public final Ref.IntRef ampmHolder, hijriHolder, monthHolder, yearHolder;
    public final Ref.IntRef offsetHolder, adjustHolder, eventHolder, noteHolder, extraHolder;
    public final Spinner spinner;
    public final Ref.ObjectRef dateConfig;
    public final View clickedView;
    /**
     * Passed unchanged to selectDay and refreshCalendar on every click.
     */
    public final long startMillis, endMillis;

    /**
     * Stores every argument unchanged in the final fields, and nothing is read until onClick.
     * caseIndex chooses the branch: 24 refreshes, 0 to 23 and 25 to 28 each select one fixed cell,
     * and any other value falls to the default. Thirteen parameters share the type Ref.IntRef, so passing
     * two of them in the wrong order compiles and only shows up as wrong behaviour.
     */
    public DatePickerClickListener(DatePickerActivity activity, Ref.IntRef startHolder, Ref.IntRef endHolder,
                                   long startMillis, long endMillis, Ref.ObjectRef dateConfig,
                                   Ref.IntRef stateHolder, View clickedView, Ref.IntRef valueHolder,
                                   Ref.IntRef ampmHolder, Ref.IntRef hijriHolder, Ref.IntRef monthHolder,
                                   Ref.IntRef yearHolder, Ref.IntRef offsetHolder, Ref.IntRef adjustHolder,
                                   Ref.IntRef eventHolder, Ref.IntRef noteHolder, Spinner spinner,
                                   Ref.IntRef extraHolder, int caseIndex) {
        this.activity = activity;
        this.startHolder = startHolder;
        this.endHolder = endHolder;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dateConfig = dateConfig;
        this.stateHolder = stateHolder;
        this.clickedView = clickedView;
        this.valueHolder = valueHolder;
        this.ampmHolder = ampmHolder;
        this.hijriHolder = hijriHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.offsetHolder = offsetHolder;
        this.adjustHolder = adjustHolder;
        this.eventHolder = eventHolder;
        this.noteHolder = noteHolder;
        this.spinner = spinner;
        this.extraHolder = extraHolder;
        this.caseIndex = caseIndex;
    }

    // Listener for the calendar refresh action (case 24).
    public DatePickerClickListener(long startMillis, long endMillis, Ref.IntRef startHolder, Ref.IntRef endHolder,
                                   Ref.IntRef stateHolder, Ref.IntRef valueHolder, Ref.IntRef ampmHolder, Ref.IntRef hijriHolder,
                                   Ref.IntRef monthHolder, Ref.IntRef yearHolder, Ref.IntRef offsetHolder, Ref.IntRef adjustHolder,
                                   Ref.IntRef eventHolder, Ref.IntRef noteHolder, Ref.IntRef extraHolder, Ref.ObjectRef dateConfig,
                                   View clickedView, Spinner spinner, DatePickerActivity activity) {
        // Always passes 24, so a listener built this way only ever runs the refresh branch. Its
        // parameter order differs from the main constructor's, and each value is forwarded to its
        // named slot.
        this(activity, startHolder, endHolder, startMillis, endMillis, dateConfig, stateHolder, clickedView,
                valueHolder, ampmHolder, hijriHolder, monthHolder, yearHolder, offsetHolder, adjustHolder,
                eventHolder, noteHolder, spinner, extraHolder, 24);
    }

    /**
     * The view argument is never read; every case works on clickedView, which is fixed when the
     * listener is built. Reusing one listener on another view still acts on the original
     * clickedView.
     */
    @Override
    public void onClick(View view) {
        // These locals only alias the fields, and several names do not match what they hold. idx
        // is startMillis, snippet is endMillis, sharedPreferences is dateConfig, hijriDaysInMonth
        // is stateHolder, num is ampmHolder, and start is monthHolder. Go by the field on the
        // right, not the local's name.
        DatePickerActivity $this = activity;
        Ref.IntRef selectedDayHolder = startHolder;
        Ref.IntRef pendingDayHolder = endHolder;
        long idx = startMillis;
        long snippet = endMillis;
        Ref.ObjectRef sharedPreferences = dateConfig;
        Ref.IntRef hijriDaysInMonth = stateHolder;
        View $view = clickedView;
        Ref.IntRef monthHolder9 = valueHolder;
        Ref.IntRef num = ampmHolder;
        Ref.IntRef monthHolder15 = hijriHolder;
        Ref.IntRef start = monthHolder;
        Ref.IntRef firstDay = yearHolder;
        Ref.IntRef monthHolder31 = offsetHolder;
        Ref.IntRef monthHolder32 = adjustHolder;
        Ref.IntRef monthHolder13 = eventHolder;
        Ref.IntRef monthHolder39 = noteHolder;
        Ref.IntRef monthHolder7 = extraHolder;
        int defaultDays;
        TextView textView;
        // Case numbers do not follow day numbers. 0 selects day19, 1 selects day1, 13 selects
        // day2, 23 selects day3, and 10 selects day10. Renumbering a case or changing a caseIndex
        // at construction moves the click to a different cell.
        switch (this.caseIndex) {
            case 0:
                defaultDays = $this.ZERO_INDEX;
                // The cell is read through getBinding() at click time, not at construction, so the
                // binding has to be in place whenever a click can arrive.
                textView = $this.getBinding().day19;
                // Every selectDay branch passes the same arguments in the same order and differs
                // only in the TextView, with the final argument always true.
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 1:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day1;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 2:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day20;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 3:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day21;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 4:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day22;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 5:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day23;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 6:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day24;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 7:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day25;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 8:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day26;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 9:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day27;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 10:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day10;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 11:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day28;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 12:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day29;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 13:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day2;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 14:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day30;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 15:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day31;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 16:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day32;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 17:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day33;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 18:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day34;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 19:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day35;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 20:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day36;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 21:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day11;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 22:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day37;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 23:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day3;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            // The only branch that writes holder values itself before calling into
            // DatePickerActivity. The other branches pass everything straight to selectDay.
            case 24:
                defaultDays = $this.ZERO_INDEX;
                // These aliases only rename holders for the refresh call and the copies below. No
                // holder is replaced, so writes through them reach the same Ref.IntRef objects every
                // other listener sharing them sees.
                Ref.IntRef intHolder6 = monthHolder9;
                Ref.IntRef intHolder7 = num;
                Ref.IntRef intHolder8 = monthHolder15;
                Ref.ObjectRef dateConfig = sharedPreferences;
                Ref.IntRef whichEvent = monthHolder31;
                Ref.IntRef intHolder10 = monthHolder32;
                Ref.IntRef extra = monthHolder39;
                Ref.IntRef intHolder11 = monthHolder7;
                // Before the refresh, three holders are overwritten from their partners:
                // startHolder takes endHolder's value, stateHolder takes valueHolder's, and
                // ampmHolder takes hijriHolder's. refreshCalendar reads these holders, so moving
                // these copies below the call would let it see the old values.
                startHolder.element = endHolder.element;
                stateHolder.element = intHolder6.element;
                intHolder7.element = intHolder8.element;
                // refreshCalendar takes the holders in a different order from selectDay. Since
                // they are all Ref.IntRef, the argument positions are the only thing that binds each
                // holder to its role, and a swap still compiles.
                DatePickerActivity.refreshCalendar(selectedDayHolder, hijriDaysInMonth, intHolder7, firstDay, dateConfig, whichEvent, pendingDayHolder, intHolder10, spinner, $this, $view, idx, snippet, monthHolder13, monthHolder9, monthHolder15, extra, start, intHolder11, true);
                // This runs after refreshCalendar, so monthHolder takes whatever valueHolder holds
                // once the refresh has returned. That includes any change the refresh made to it.
                // Moving it above the call would copy the earlier value instead.
                start.element = monthHolder9.element;
                // The toast shows the same valueHolder value that was just copied into
                // monthHolder, converted with String.valueOf.
                Toast.makeText($this, String.valueOf(monthHolder9.element), Toast.LENGTH_SHORT).show();
                break;
            case 25:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day12;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 26:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day4;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 27:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day5;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            case 28:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day6;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
            // Every caseIndex outside 0 to 28 lands here and selects day7, so a mistyped index
            // quietly acts on that cell rather than failing.
            default:
                defaultDays = $this.ZERO_INDEX;
                textView = $this.getBinding().day7;
                DatePickerActivity.selectDay(selectedDayHolder, pendingDayHolder, $this, idx, snippet, sharedPreferences, hijriDaysInMonth, $view, monthHolder9, num, monthHolder15, start, firstDay, monthHolder31, monthHolder32, monthHolder13, monthHolder39, spinner, monthHolder7, textView, true);
                break;
        }
    }
}
