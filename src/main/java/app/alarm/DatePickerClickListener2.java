package app.alarm;

import android.text.format.Time;
import android.view.View;
import android.widget.Spinner;

import com.renbelix.myprayers2.DatePickerActivity;

import java.io.Serializable;

/**
 * Handles the year and month step buttons and the today button of the date picker. onClick mutates
 * the .a fields of the passed holder objects in place before redrawing, so anything else
 * referencing the same objects sees the new values.
 */
public final class DatePickerClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final C0.h_2 stepField;
    public final C0.h_2 limitField;
    public final C0.h_2 targetField;
    public final C0.h_2 sourceField;
    public final DatePickerActivity activity;
    public final C0.h_2 firstField;
    public final C0.h_2 secondField;
    public final C0.j_2 dateHolder;
    public final C0.h_2 thirdField;
    public final C0.h_2 fourthField;
    public final C0.h_2 fifthField;
    public final Spinner monthDays;
    public final View rootView;
    public final long startMillis;
    public final long endMillis;
    public final C0.h_2 sixthField;
    public final C0.h_2 seventhField;
    public final C0.h_2 eighthField;
    public final C0.h_2 ninthField;
    public final Serializable extraRef;

    /**
     * Each slot's role depends on actionId. For 0/1, stepField is the year and limitField its
     * bound. For 2/3, stepField is the month, limitField the year and sourceField the bound. Cases
     * 0-3 cast extraRef back to C0.h_2, the type taken here.
     */
    public DatePickerClickListener2(C0.h_2 stepField, C0.h_2 limitField, C0.h_2 targetField, C0.h_2 sourceField,
            DatePickerActivity activity, C0.h_2 firstField, C0.h_2 secondField, C0.j_2 dateHolder,
            C0.h_2 thirdField, C0.h_2 fourthField, C0.h_2 fifthField, Spinner monthDays, View rootView,
            long startMillis, long endMillis, C0.h_2 sixthField, C0.h_2 seventhField, C0.h_2 eighthField,
            C0.h_2 ninthField, C0.h_2 extraRef, int actionId) {
        this.actionId = actionId;
        this.stepField = stepField;
        this.limitField = limitField;
        this.targetField = targetField;
        this.sourceField = sourceField;
        this.activity = activity;
        this.firstField = firstField;
        this.secondField = secondField;
        this.dateHolder = dateHolder;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
        this.monthDays = monthDays;
        this.rootView = rootView;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.sixthField = sixthField;
        this.seventhField = seventhField;
        this.eighthField = eighthField;
        this.ninthField = ninthField;
        this.extraRef = extraRef;
    }

    // actionId 0/1 step the year, 2/3 step the month, any other value jumps to today
    @Override
    public final void onClick(View view) {
        C0.h_2 limitRef = this.limitField;
        C0.h_2 sourceRef = this.sourceField;
        Serializable extra = this.extraRef;
        switch (this.actionId) {
            case 0:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    C0.h_2 year = this.stepField;
                    C0.h_2 month = this.targetField;
                    C0.h_2 selectedMonth = this.sourceField;
                    DatePickerActivity activity = this.activity;
                    C0.h_2 first = this.firstField;
                    C0.h_2 second = this.secondField;
                    C0.j_2 holder = this.dateHolder;
                    C0.h_2 third = this.thirdField;
                    C0.h_2 fourth = this.fourthField;
                    C0.h_2 fifth = this.fifthField;
                    View rootView = this.rootView;
                    C0.c_2.e(rootView, "$view");
                    C0.h_2 sixth = this.sixthField;
                    C0.h_2 seventh = this.seventhField;
                    C0.h_2 eighth = this.eighthField;
                    C0.h_2 ninth = this.ninthField;
                    C0.h_2 extraField = (C0.h_2) extra;
                    // The year moves back by one and is clamped at limitRef, so pressing at the
                    // minimum year leaves it unchanged but still redraws.
                    int newYear = --year.a;
                    int minYear = limitRef.a;
                    if (newYear < minYear) {
                        year.a = minYear;
                    }
                    // The month is restored from the last picked month and then clamped to 12 +
                    // leapFlag of the new year. For example, month 13 in a year where leapFlag
                    // gives 1 becomes 12 if the new year's leapFlag gives 0.
                    month.a = selectedMonth.a;
                    int maxMonth = HijriConverter.leapFlag(year.a, activity.calendarType) + 12;
                    if (month.a > maxMonth) {
                        month.a = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 1:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    C0.h_2 year = this.stepField;
                    C0.h_2 month = this.targetField;
                    C0.h_2 selectedMonth = this.sourceField;
                    DatePickerActivity activity = this.activity;
                    C0.h_2 first = this.firstField;
                    C0.h_2 second = this.secondField;
                    C0.j_2 holder = this.dateHolder;
                    C0.h_2 third = this.thirdField;
                    C0.h_2 fourth = this.fourthField;
                    C0.h_2 fifth = this.fifthField;
                    View rootView = this.rootView;
                    C0.c_2.e(rootView, "$view");
                    C0.h_2 sixth = this.sixthField;
                    C0.h_2 seventh = this.seventhField;
                    C0.h_2 eighth = this.eighthField;
                    C0.h_2 ninth = this.ninthField;
                    C0.h_2 extraField = (C0.h_2) extra;
                    // Mirror of case 0, clamped at the upper bound limitRef.
                    int newYear = ++year.a;
                    int maxYear = limitRef.a;
                    if (newYear > maxYear) {
                        year.a = maxYear;
                    }
                    month.a = selectedMonth.a;
                    int maxMonth = HijriConverter.leapFlag(year.a, activity.calendarType) + 12;
                    if (month.a > maxMonth) {
                        month.a = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 2:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    C0.h_2 month = this.stepField;
                    C0.h_2 year = this.limitField;
                    DatePickerActivity activity = this.activity;
                    C0.h_2 selectedMonth = this.targetField;
                    C0.h_2 first = this.firstField;
                    C0.h_2 second = this.secondField;
                    C0.j_2 holder = this.dateHolder;
                    C0.h_2 third = this.thirdField;
                    C0.h_2 fourth = this.fourthField;
                    C0.h_2 fifth = this.fifthField;
                    View rootView = this.rootView;
                    C0.c_2.e(rootView, "$view");
                    C0.h_2 sixth = this.sixthField;
                    C0.h_2 seventh = this.seventhField;
                    C0.h_2 eighth = this.eighthField;
                    C0.h_2 ninth = this.ninthField;
                    C0.h_2 extraField = (C0.h_2) extra;
                    // Stepping back from month 1 moves to the last month of the previous year,
                    // whose count is 12 + leapFlag of that year (13 when leapFlag gives 1).
                    if (--month.a < 1) {
                        month.a = HijriConverter.leapFlag(--year.a, activity.calendarType) + 12;
                    }
                    // selectedMonth takes the month before the lower-bound clamp below.
                    selectedMonth.a = month.a;
                    // Going below the minimum year sourceRef pins the view to month 1 of that
                    // year.
                    if (year.a < sourceRef.a) {
                        month.a = 1;
                        year.a = sourceRef.a;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 3:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    C0.h_2 month = this.stepField;
                    C0.h_2 year = this.limitField;
                    DatePickerActivity activity = this.activity;
                    C0.h_2 selectedMonth = this.targetField;
                    C0.h_2 first = this.firstField;
                    C0.h_2 second = this.secondField;
                    C0.j_2 holder = this.dateHolder;
                    C0.h_2 third = this.thirdField;
                    C0.h_2 fourth = this.fourthField;
                    C0.h_2 fifth = this.fifthField;
                    View rootView = this.rootView;
                    C0.c_2.e(rootView, "$view");
                    C0.h_2 sixth = this.sixthField;
                    C0.h_2 seventh = this.seventhField;
                    C0.h_2 eighth = this.eighthField;
                    C0.h_2 ninth = this.ninthField;
                    C0.h_2 extraField = (C0.h_2) extra;
                    // maxMonth uses the year before any wrap. With leapFlag 0, month 12 becomes 13
                    // > 12, so it wraps to month 1 and the year advances.
                    month.a++;
                    int leapMonths = HijriConverter.leapFlag(year.a, activity.calendarType);
                    int newMonth = month.a;
                    int maxMonth = leapMonths + 12;
                    if (newMonth > maxMonth) {
                        month.a = 1;
                        year.a++;
                    }
                    selectedMonth.a = month.a;
                    // Passing the maximum year sourceRef pins the view to that year at maxMonth,
                    // which was computed from the year before the step.
                    if (year.a > sourceRef.a) {
                        month.a = maxMonth;
                        year.a = sourceRef.a;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            default:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    C0.h_2 year = this.stepField;
                    C0.h_2 month = this.limitField;
                    C0.h_2 day = this.targetField;
                    DatePickerActivity activity = this.activity;
                    C0.j_2 holder = this.dateHolder;
                    C0.h_2 selectedDay = this.sourceField;
                    C0.h_2 selectedMonth = this.firstField;
                    C0.j_2 extraHolder = (C0.j_2) extra;
                    C0.h_2 second = this.secondField;
                    C0.h_2 third = this.thirdField;
                    C0.h_2 fourth = this.fourthField;
                    View rootView = this.rootView;
                    C0.c_2.e(rootView, "$view");
                    C0.h_2 fifth = this.fifthField;
                    C0.h_2 sixth = this.sixthField;
                    C0.h_2 seventh = this.seventhField;
                    C0.h_2 eighth = this.eighthField;
                    C0.h_2 ninth = this.ninthField;
                    // android.text.format.Time months are 0-based, hence the +1 below. These civil
                    // values only feed toJdn and are overwritten from defaultCalendar afterwards.
                    Time localTime = new Time();
                    localTime.setToNow();
                    year.a = localTime.year;
                    month.a = localTime.month + 1;
                    int cday = day.a = localTime.monthDay;
                    long jdn = HijriConverter.toJdn(year.a, month.a, cday);
                    int calendarType = activity.calendarType;
                    // Only calendar types 2, 6 and 9 rewrite holder.a. For any other type,
                    // holder.a keeps whatever string it already held when loadDateInto receives
                    // it.
                    if (calendarType == 2) {
                        holder.a = HijriConverter.toHijriString(HijriConverter.formatDateTime(jdn));
                    } else if (calendarType == 6) {
                        holder.a = HijriConverter.toHijriString(HijriConverter.jdnToHijriString(jdn, AppState.hourOffset, AppState.minuteOffset));
                    } else if (calendarType == 9) {
                        holder.a = HijriConverter.toHijriString(EventTimeline.julianDayToPersian(jdn, AppState.monthOffset, AppState.yearOffset));
                    }
                    // Year, month and day are taken from the static HijriConverter.defaultCalendar
                    // after this call. Keep the two steps adjacent so the values reflect the date
                    // just loaded.
                    HijriConverter.loadDateInto(holder.a, true);
                    Text2DateType toDate = HijriConverter.defaultCalendar;
                    year.a = toDate.yy;
                    month.a = toDate.mm;
                    // Day, selected day and selected month all start at today so that the
                    // highlighted day belongs to the month being shown.
                    selectedDay.a = day.a = toDate.dd;
                    selectedMonth.a = month.a;
                    // The arguments are arranged differently from cases 0-3, and the final flag is
                    // true only in this branch.
                    DatePickerActivity.refreshCalendar(year, month, day, selectedDay, extraHolder, second, third, fourth, monthDays, activity, rootView, startMillis, endMillis, fifth, sixth, seventh, selectedMonth, eighth, ninth, true);
                    return;
                }
        }
    }

    /**
     * Builds the today listener. actionId is fixed at 4, so onClick always takes the default
     * branch, and extraRef holds the C0.j_2 that branch casts back.
     */
    public DatePickerClickListener2(C0.h_2 stepField, C0.h_2 limitField, C0.h_2 targetField, DatePickerActivity activity,
            C0.j_2 dateHolder, C0.h_2 sourceField, C0.h_2 firstField, C0.j_2 extraRef, C0.h_2 secondField,
            C0.h_2 thirdField, C0.h_2 fourthField, Spinner monthDays, View rootView, long startMillis, long endMillis,
            C0.h_2 fifthField, C0.h_2 sixthField, C0.h_2 seventhField, C0.h_2 eighthField, C0.h_2 ninthField) {
        actionId = 4;
        this.stepField = stepField;
        this.limitField = limitField;
        this.targetField = targetField;
        this.activity = activity;
        this.dateHolder = dateHolder;
        this.sourceField = sourceField;
        this.firstField = firstField;
        this.extraRef = extraRef;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.monthDays = monthDays;
        this.rootView = rootView;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.fifthField = fifthField;
        this.sixthField = sixthField;
        this.seventhField = seventhField;
        this.eighthField = eighthField;
        this.ninthField = ninthField;
    }

    /**
     * Holds the same fields as the first constructor, with activity and targetField swapped in the
     * parameter list. extraRef is a C0.h_2, the type cases 0-3 cast to, while the default branch
     * expects a C0.j_2.
     */
    public DatePickerClickListener2(C0.h_2 stepField, C0.h_2 limitField, DatePickerActivity activity, C0.h_2 targetField,
            C0.h_2 sourceField, C0.h_2 firstField, C0.h_2 secondField, C0.j_2 dateHolder, C0.h_2 thirdField,
            C0.h_2 fourthField, C0.h_2 fifthField, Spinner monthDays, View rootView, long startMillis, long endMillis,
            C0.h_2 sixthField, C0.h_2 seventhField, C0.h_2 eighthField, C0.h_2 ninthField, C0.h_2 extraRef,
            int actionId) {
        this.actionId = actionId;
        this.stepField = stepField;
        this.limitField = limitField;
        this.activity = activity;
        this.targetField = targetField;
        this.sourceField = sourceField;
        this.firstField = firstField;
        this.secondField = secondField;
        this.dateHolder = dateHolder;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
        this.monthDays = monthDays;
        this.rootView = rootView;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.sixthField = sixthField;
        this.seventhField = seventhField;
        this.eighthField = eighthField;
        this.ninthField = ninthField;
        this.extraRef = extraRef;
    }
}
