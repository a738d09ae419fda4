package app.alarm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.binding.DatePickerBinding;
import com.renbelix.myprayers2.DatePickerActivity;
import kotlin.jvm.internal.Ref;

/**
 * Year spinner listener. It rebuilds the day state and the shown date whenever a year is chosen,
 * including the initial selection Android reports after layout.
 */
public final class DatePickerItemSelectedListener implements AdapterView.OnItemSelectedListener{
    public final long minDate;
    public final long maxDate;
    public final Ref.IntRef selectedYear;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef selectedMonthToKeep;
    public final DatePickerActivity activity;
    public final Ref.IntRef shownYear;
    public final Ref.IntRef shownMonth;
    public final Ref.IntRef shownDay;
    public final Ref.IntRef oldColor;
    public final Ref.IntRef monthToKeep;
    public final Ref.IntRef selectedDay;
    public final Ref.IntRef dayOfWeek;
    public final Ref.IntRef dayToKeep;
    public final Ref.IntRef spinnerIndex;
    public final Ref.IntRef rangeStart;
    public final Ref.ObjectRef selectedDayView;
    public final View rootView;
    public final Spinner yearSpinner;

    public DatePickerItemSelectedListener(long minDate, long maxDate, Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedMonthToKeep, Ref.IntRef shownYear, Ref.IntRef shownMonth, Ref.IntRef shownDay, Ref.IntRef selectedDay, Ref.IntRef dayOfWeek, Ref.IntRef dayToKeep, Ref.IntRef spinnerIndex, Ref.IntRef rangeStart, Ref.IntRef oldColor, Ref.IntRef monthToKeep, Ref.ObjectRef selectedDayView, View rootView, Spinner yearSpinner, DatePickerActivity activity) {
        this.selectedYear = selectedYear;
        this.yearSpinner = yearSpinner;
        this.selectedMonth = selectedMonth;
        this.selectedMonthToKeep = selectedMonthToKeep;
        this.activity = activity;
        this.shownYear = shownYear;
        this.shownMonth = shownMonth;
        this.shownDay = shownDay;
        this.selectedDay = selectedDay;
        this.dayOfWeek = dayOfWeek;
        this.dayToKeep = dayToKeep;
        this.spinnerIndex = spinnerIndex;
        this.rangeStart = rangeStart;
        this.rootView = rootView;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.oldColor = oldColor;
        this.monthToKeep = monthToKeep;
        this.selectedDayView = selectedDayView;
    }

    @Override
    public void onItemSelected(AdapterView parent, View selectedItemView, int pos, long id) {
        // The selected item must parse as an int, or parseInt throws NumberFormatException; pos
        // and id are not used.
        int year = Integer.parseInt(yearSpinner.getSelectedItem().toString());
        selectedYear.element = year;
        int keptMonth = selectedMonthToKeep.element;
        // The month is reset from selectedMonthToKeep on every selection and then capped at
        // monthCount. So a kept month 13 becomes 12 in a year without a leap month.
        selectedMonth.element = keptMonth;
        int newYear = selectedYear.element;
        // selectedYear must already hold the new year here, because both this limit and
        // getDayOfWeek read it.
        int monthCount = HijriConverter.leapFlag(newYear, activity.calendarType) + 12;
        if (selectedMonth.element > monthCount) {
            selectedMonth.element = monthCount;
        }
        // Copies year, capped month and day into the shown holders before refreshCalendar, which
        // receives and reads them.
        shownYear.element = selectedYear.element;
        shownMonth.element = selectedMonth.element;
        shownDay.element = selectedDay.element;
        int weekday = DatePickerActivity.getDayOfWeek(activity, selectedYear.element, selectedMonth.element, selectedDay.element);
        // Must be set before formatFullDate, which takes dayOfWeek as its first date argument.
        dayOfWeek.element = weekday;
        DatePickerBinding datePickerBinding = activity.getBinding();
        String dateText = DatePickerActivity.formatFullDate(activity, dayOfWeek.element, selectedMonth.element, selectedDay.element, AppState.solarMode);
        datePickerBinding.dateText.setText(dateText);
        DatePickerActivity.refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, yearSpinner, activity, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, false);
    }

    @Override
    public void onNothingSelected(AdapterView p0) {
    }
}
