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
    public final long startMillis;
    public final long endMillis;
    public final Ref.IntRef monthHolder;
    public final Ref.IntRef selectedDayHolder;
    public final Ref.IntRef prevDayHolder;
    public final DatePickerActivity activity;
    public final Ref.IntRef hoursHolder;
    public final Ref.IntRef minutesHolder;
    public final Ref.IntRef secondsHolder;
    public final Ref.IntRef hijriHolder;
    public final Ref.IntRef gregorianHolder;
    public final Ref.IntRef zoneHolder;
    public final Ref.IntRef offsetHolder;
    public final Ref.IntRef flagHolder;
    public final Ref.IntRef extraHolder;
    public final Ref.IntRef stepHolder;
    public final Ref.ObjectRef parentState;
    public final View view;
    public final Spinner monthSpinner;

    public DatePickerItemSelectedListener(long startMillis, long endMillis, Ref.IntRef monthHolder, Ref.IntRef selectedDayHolder, Ref.IntRef prevDayHolder, Ref.IntRef hoursHolder, Ref.IntRef minutesHolder, Ref.IntRef secondsHolder, Ref.IntRef zoneHolder, Ref.IntRef offsetHolder, Ref.IntRef flagHolder, Ref.IntRef extraHolder, Ref.IntRef stepHolder, Ref.IntRef hijriHolder, Ref.IntRef gregorianHolder, Ref.ObjectRef parentState, View view, Spinner monthSpinner, DatePickerActivity activity) {
        this.monthHolder = monthHolder;
        this.monthSpinner = monthSpinner;
        this.selectedDayHolder = selectedDayHolder;
        this.prevDayHolder = prevDayHolder;
        this.activity = activity;
        this.hoursHolder = hoursHolder;
        this.minutesHolder = minutesHolder;
        this.secondsHolder = secondsHolder;
        this.zoneHolder = zoneHolder;
        this.offsetHolder = offsetHolder;
        this.flagHolder = flagHolder;
        this.extraHolder = extraHolder;
        this.stepHolder = stepHolder;
        this.view = view;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.hijriHolder = hijriHolder;
        this.gregorianHolder = gregorianHolder;
        this.parentState = parentState;
    }

    @Override
    public void onItemSelected(AdapterView parent, View selectedItemView, int pos, long id) {
        Spinner spinner = monthSpinner;
        // The selected item must parse as an int, or parseInt throws NumberFormatException; pos
        // and id are not used.
        int n = Integer.parseInt(spinner.getSelectedItem().toString());
        monthHolder.element = n;
        int n2 = prevDayHolder.element;
        // The day is reset from prevDayHolder on every selection and then capped at n4. So a large
        // earlier day shrinks to n4 instead of carrying over.
        selectedDayHolder.element = n2;
        int n3 = monthHolder.element;
        // monthHolder must already hold the new month here, because both this limit and
        // getDayOfWeek read it.
        int n4 = HijriConverter.leapFlag(n3, activity.calendarType) + 12;
        if (selectedDayHolder.element > n4) {
            selectedDayHolder.element = n4;
        }
        // Copies month, capped day and zone into these holders before refreshCalendar, which receives
        // and reads them.
        hoursHolder.element = monthHolder.element;
        minutesHolder.element = selectedDayHolder.element;
        secondsHolder.element = zoneHolder.element;
        int dayOfWeek = DatePickerActivity.getDayOfWeek(activity, monthHolder.element, selectedDayHolder.element, zoneHolder.element);
        // Must be set before formatFullDate, which takes offsetHolder as its first date argument.
        offsetHolder.element = dayOfWeek;
        DatePickerBinding datePickerBinding = activity.getBinding();
        String dateText = DatePickerActivity.formatFullDate(activity, offsetHolder.element, selectedDayHolder.element, zoneHolder.element, AppState.hourOffset);
        datePickerBinding.dateText.setText(dateText);
        DatePickerActivity.refreshCalendar(hoursHolder, minutesHolder, secondsHolder, flagHolder, parentState, extraHolder, monthHolder, stepHolder, spinner, activity, view, startMillis, endMillis, hijriHolder, selectedDayHolder, zoneHolder, gregorianHolder, prevDayHolder, offsetHolder, false);
    }

    @Override
    public void onNothingSelected(AdapterView p0) {
    }
}
