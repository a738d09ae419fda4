/*
 * Routes a click on the date picker screen to one of two actions, chosen by a fixed integer:
 * selecting one day cell, or refreshing the calendar. For a cell, onClick fetches one TextView
 * from the activity's binding and hands it, with every shared holder, to
 * DatePickerActivity.selectDay. For the refresh, it copies the selected year, month and day into
 * the shown holders and calls DatePickerActivity.refreshCalendar. It then copies the resulting
 * selected month into selectedMonthToKeep and shows it in a toast. The Ref holders are mutable
 * boxes passed by reference, so any code holding the same boxes sees writes made here or in those
 * static calls.
 */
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
     * Fixed for the life of the listener, so one instance always performs the same action. The
     * mapping from index to cell is not in number order: 0 selects day19, 1 selects day1, 10
     * selects day10 and 13 selects day2. The index cannot be worked out from a cell's name and has
     * to be read from the switch.
     */
    public final int caseIndex;
    /**
     * Used in two ways: its binding is looked up on every click to find the cell, and the instance
     * itself is passed to selectDay, refreshCalendar and Toast.makeText.
     */
    public final DatePickerActivity activity;
    /**
     * Each Ref.IntRef is a mutable box whose int lives in its element field. The listener keeps
     * the boxes, not their values, so onClick reads whatever they hold at click time. Any write
     * made by case 24 or by the static helpers is visible to all other code holding the same
     * boxes.
     */
    public final Ref.IntRef shownYear, shownMonth, oldColor, shownDay;
    /**
     * Case 24 reads selectedYear, selectedMonth and selectedDay to overwrite the shown holders;
     * the cell cases only forward these boxes.
     */
    public final Ref.IntRef selectedYear, selectedMonth, selectedDay, dayToKeep;
    /**
     * Apart from the write to selectedMonthToKeep in case 24, this class never reads or writes
     * these holders itself; they are only forwarded to the static helpers.
     */
    public final Ref.IntRef monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, dayOfWeek;
    public final Spinner spinner;
    /**
     * Passed to both helpers as the same box; the listener never reads or replaces its element
     * itself.
     */
    public final Ref.ObjectRef selectedDayView;
    /**
     * Fixed at construction and forwarded to every helper call; the view handed to onClick plays
     * no part.
     */
    public final View rootView;
    /**
     * Forwarded unchanged to both helpers; this class makes no range check against these bounds.
     */
    public final long minDate, maxDate;

    /**
     * Stores every argument unchanged in the final fields, and nothing is read until onClick.
     * caseIndex chooses the branch: 24 refreshes, 0 to 23 and 25 to 28 each select one fixed cell,
     * and any other value falls to the default. Thirteen parameters share the type Ref.IntRef, so passing
     * two of them in the wrong order compiles and only shows up as wrong behaviour.
     */
    public DatePickerClickListener(DatePickerActivity activity, Ref.IntRef shownYear, Ref.IntRef shownMonth,
                                   long minDate, long maxDate, Ref.ObjectRef selectedDayView,
                                   Ref.IntRef oldColor, View rootView, Ref.IntRef shownDay,
                                   Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedDay,
                                   Ref.IntRef dayToKeep, Ref.IntRef monthToKeep, Ref.IntRef selectedMonthToKeep,
                                   Ref.IntRef spinnerIndex, Ref.IntRef rangeStart, Spinner spinner,
                                   Ref.IntRef dayOfWeek, int caseIndex) {
        // No argument is checked, so a null holder or activity is stored without complaint and
        // only fails when onClick reaches code that uses it.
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
        this.caseIndex = caseIndex;
    }

    // Listener for the calendar refresh action (case 24).
    public DatePickerClickListener(long minDate, long maxDate, Ref.IntRef shownYear, Ref.IntRef selectedYear,
                                   Ref.IntRef shownMonth, Ref.IntRef selectedMonth, Ref.IntRef shownDay, Ref.IntRef selectedDay,
                                   Ref.IntRef selectedMonthToKeep, Ref.IntRef dayToKeep, Ref.IntRef spinnerIndex, Ref.IntRef rangeStart,
                                   Ref.IntRef oldColor, Ref.IntRef monthToKeep, Ref.IntRef dayOfWeek, Ref.ObjectRef selectedDayView,
                                   View rootView, Spinner spinner, DatePickerActivity activity) {
        // Rearranges its own parameters into the primary constructor's order and fixes caseIndex
        // to 24. For instance, its first argument, minDate, lands in the primary constructor's
        // fourth slot, and its last, activity, lands in the first. A caller must follow the
        // parameter list of whichever constructor it calls.
        this(activity, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView,
                shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep,
                spinnerIndex, rangeStart, spinner, dayOfWeek, 24);
    }

    /**
     * The view argument is never read; every case works on rootView, which is fixed when the
     * listener is built. Reusing one listener on another view still acts on the original
     * rootView.
     */
    @Override
    public void onClick(View view) {
        // Assigned in every cell branch before use; the refresh branch leaves it unassigned
        // because it never needs a cell.
        TextView textView;
        switch (this.caseIndex) {
            // Every cell branch makes the same selectDay call, with the same holders in the same
            // order and the final flag true. Only the TextView taken from the binding differs, so
            // any change to the call has to be repeated in each branch.
            case 0:
                // getBinding is called at click time rather than cached, so the listener uses
                // whatever binding the activity holds when the click happens.
                textView = activity.getBinding().day19;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 1:
                textView = activity.getBinding().day1;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 2:
                textView = activity.getBinding().day20;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 3:
                textView = activity.getBinding().day21;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 4:
                textView = activity.getBinding().day22;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 5:
                textView = activity.getBinding().day23;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 6:
                textView = activity.getBinding().day24;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 7:
                textView = activity.getBinding().day25;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 8:
                textView = activity.getBinding().day26;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 9:
                textView = activity.getBinding().day27;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 10:
                textView = activity.getBinding().day10;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 11:
                textView = activity.getBinding().day28;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 12:
                textView = activity.getBinding().day29;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 13:
                textView = activity.getBinding().day2;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 14:
                textView = activity.getBinding().day30;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 15:
                textView = activity.getBinding().day31;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 16:
                textView = activity.getBinding().day32;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 17:
                textView = activity.getBinding().day33;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 18:
                textView = activity.getBinding().day34;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 19:
                textView = activity.getBinding().day35;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 20:
                textView = activity.getBinding().day36;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 21:
                textView = activity.getBinding().day11;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 22:
                textView = activity.getBinding().day37;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            // Case 23 selects day3; the sequence then skips 24, which is the refresh, before cell
            // selection resumes at 25.
            case 23:
                textView = activity.getBinding().day3;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 24:
                // Before the refresh, three holders are overwritten from their partners:
                // shownYear takes selectedYear's value, shownMonth takes selectedMonth's, and
                // shownDay takes selectedDay's. refreshCalendar reads these holders, so moving
                // these copies below the call would let it see the old values.
                shownYear.element = selectedYear.element;
                shownMonth.element = selectedMonth.element;
                shownDay.element = selectedDay.element;
                // refreshCalendar takes the holders in a different order from selectDay. Since
                // they are all Ref.IntRef, the argument positions are the only thing that binds each
                // holder to its role, and a swap still compiles.
                DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, true);
                // This runs after refreshCalendar, so selectedMonthToKeep takes whatever selectedMonth holds
                // once the refresh has returned. That includes any change the refresh made to it.
                // Moving it above the call would copy the earlier value instead.
                selectedMonthToKeep.element = selectedMonth.element;
                // The toast shows the same selectedMonth value that was just copied into
                // selectedMonthToKeep, converted with String.valueOf.
                Toast.makeText(activity, String.valueOf(selectedMonth.element), Toast.LENGTH_SHORT).show();
                // Without this break, control would fall into case 25 and also select day12 after
                // the refresh and toast.
                break;
            // Cases 25 through 28 select day12, day4, day5 and day6, continuing the irregular
            // mapping after the refresh index.
            case 25:
                textView = activity.getBinding().day12;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 26:
                textView = activity.getBinding().day4;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 27:
                textView = activity.getBinding().day5;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            case 28:
                textView = activity.getBinding().day6;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
            // Reached by any index outside 0 to 28, such as 29 or -1, and by nothing else. It
            // selects day7 with the same call the numbered cells use, so such an index acts as an
            // ordinary cell click rather than raising an error.
            default:
                textView = activity.getBinding().day7;
                DatePickerActivity.selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, textView, true);
                break;
        }
    }
}
