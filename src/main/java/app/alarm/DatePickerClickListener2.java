package app.alarm;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.text.format.Time;
import android.view.View;
import android.widget.Spinner;

import com.renbelix.myprayers2.DatePickerActivity;

import java.io.Serializable;

/**
 * Handles the year and month step buttons and the today button of the date picker. onClick mutates
 * the .element fields of the passed holder objects in place before redrawing, so anything else
 * referencing the same objects sees the new values.
 */
public final class DatePickerClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Ref.IntRef stepField;
    public final Ref.IntRef limitField;
    public final Ref.IntRef targetField;
    public final Ref.IntRef sourceField;
    public final DatePickerActivity activity;
    public final Ref.IntRef firstField;
    public final Ref.IntRef secondField;
    public final Ref.ObjectRef dateHolder;
    public final Ref.IntRef thirdField;
    public final Ref.IntRef fourthField;
    public final Ref.IntRef fifthField;
    public final Spinner monthDays;
    public final View rootView;
    public final long startMillis;
    public final long endMillis;
    public final Ref.IntRef sixthField;
    public final Ref.IntRef seventhField;
    public final Ref.IntRef eighthField;
    public final Ref.IntRef ninthField;
    public final Serializable extraRef;

    /**
     * Each slot's role depends on actionId. For 0/1, stepField is the year and limitField its
     * bound. For 2/3, stepField is the month, limitField the year and sourceField the bound. Cases
     * 0-3 cast extraRef back to Ref.IntRef, the type taken here.
     */
    public DatePickerClickListener2(Ref.IntRef stepField, Ref.IntRef limitField, Ref.IntRef targetField, Ref.IntRef sourceField,
            DatePickerActivity activity, Ref.IntRef firstField, Ref.IntRef secondField, Ref.ObjectRef dateHolder,
            Ref.IntRef thirdField, Ref.IntRef fourthField, Ref.IntRef fifthField, Spinner monthDays, View rootView,
            long startMillis, long endMillis, Ref.IntRef sixthField, Ref.IntRef seventhField, Ref.IntRef eighthField,
            Ref.IntRef ninthField, Ref.IntRef extraRef, int actionId) {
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
        Ref.IntRef limitRef = this.limitField;
        Ref.IntRef sourceRef = this.sourceField;
        Serializable extra = this.extraRef;
        switch (this.actionId) {
            case 0:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    Ref.IntRef year = this.stepField;
                    Ref.IntRef month = this.targetField;
                    Ref.IntRef selectedMonth = this.sourceField;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef first = this.firstField;
                    Ref.IntRef second = this.secondField;
                    Ref.ObjectRef holder = this.dateHolder;
                    Ref.IntRef third = this.thirdField;
                    Ref.IntRef fourth = this.fourthField;
                    Ref.IntRef fifth = this.fifthField;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef sixth = this.sixthField;
                    Ref.IntRef seventh = this.seventhField;
                    Ref.IntRef eighth = this.eighthField;
                    Ref.IntRef ninth = this.ninthField;
                    Ref.IntRef extraField = (Ref.IntRef) extra;
                    // The year moves back by one and is clamped at limitRef, so pressing at the
                    // minimum year leaves it unchanged but still redraws.
                    int newYear = --year.element;
                    int minYear = limitRef.element;
                    if (newYear < minYear) {
                        year.element = minYear;
                    }
                    // The month is restored from the last picked month and then clamped to 12 +
                    // leapFlag of the new year. For example, month 13 in a year where leapFlag
                    // gives 1 becomes 12 if the new year's leapFlag gives 0.
                    month.element = selectedMonth.element;
                    int maxMonth = HijriConverter.leapFlag(year.element, activity.calendarType) + 12;
                    if (month.element > maxMonth) {
                        month.element = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 1:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    Ref.IntRef year = this.stepField;
                    Ref.IntRef month = this.targetField;
                    Ref.IntRef selectedMonth = this.sourceField;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef first = this.firstField;
                    Ref.IntRef second = this.secondField;
                    Ref.ObjectRef holder = this.dateHolder;
                    Ref.IntRef third = this.thirdField;
                    Ref.IntRef fourth = this.fourthField;
                    Ref.IntRef fifth = this.fifthField;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef sixth = this.sixthField;
                    Ref.IntRef seventh = this.seventhField;
                    Ref.IntRef eighth = this.eighthField;
                    Ref.IntRef ninth = this.ninthField;
                    Ref.IntRef extraField = (Ref.IntRef) extra;
                    // Mirror of case 0, clamped at the upper bound limitRef.
                    int newYear = ++year.element;
                    int maxYear = limitRef.element;
                    if (newYear > maxYear) {
                        year.element = maxYear;
                    }
                    month.element = selectedMonth.element;
                    int maxMonth = HijriConverter.leapFlag(year.element, activity.calendarType) + 12;
                    if (month.element > maxMonth) {
                        month.element = maxMonth;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 2:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    Ref.IntRef month = this.stepField;
                    Ref.IntRef year = this.limitField;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef selectedMonth = this.targetField;
                    Ref.IntRef first = this.firstField;
                    Ref.IntRef second = this.secondField;
                    Ref.ObjectRef holder = this.dateHolder;
                    Ref.IntRef third = this.thirdField;
                    Ref.IntRef fourth = this.fourthField;
                    Ref.IntRef fifth = this.fifthField;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef sixth = this.sixthField;
                    Ref.IntRef seventh = this.seventhField;
                    Ref.IntRef eighth = this.eighthField;
                    Ref.IntRef ninth = this.ninthField;
                    Ref.IntRef extraField = (Ref.IntRef) extra;
                    // Stepping back from month 1 moves to the last month of the previous year,
                    // whose count is 12 + leapFlag of that year (13 when leapFlag gives 1).
                    if (--month.element < 1) {
                        month.element = HijriConverter.leapFlag(--year.element, activity.calendarType) + 12;
                    }
                    // selectedMonth takes the month before the lower-bound clamp below.
                    selectedMonth.element = month.element;
                    // Going below the minimum year sourceRef pins the view to month 1 of that
                    // year.
                    if (year.element < sourceRef.element) {
                        month.element = 1;
                        year.element = sourceRef.element;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            case 3:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    Ref.IntRef month = this.stepField;
                    Ref.IntRef year = this.limitField;
                    DatePickerActivity activity = this.activity;
                    Ref.IntRef selectedMonth = this.targetField;
                    Ref.IntRef first = this.firstField;
                    Ref.IntRef second = this.secondField;
                    Ref.ObjectRef holder = this.dateHolder;
                    Ref.IntRef third = this.thirdField;
                    Ref.IntRef fourth = this.fourthField;
                    Ref.IntRef fifth = this.fifthField;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef sixth = this.sixthField;
                    Ref.IntRef seventh = this.seventhField;
                    Ref.IntRef eighth = this.eighthField;
                    Ref.IntRef ninth = this.ninthField;
                    Ref.IntRef extraField = (Ref.IntRef) extra;
                    // maxMonth uses the year before any wrap. With leapFlag 0, month 12 becomes 13
                    // > 12, so it wraps to month 1 and the year advances.
                    month.element++;
                    int leapMonths = HijriConverter.leapFlag(year.element, activity.calendarType);
                    int newMonth = month.element;
                    int maxMonth = leapMonths + 12;
                    if (newMonth > maxMonth) {
                        month.element = 1;
                        year.element++;
                    }
                    selectedMonth.element = month.element;
                    // Passing the maximum year sourceRef pins the view to that year at maxMonth,
                    // which was computed from the year before the step.
                    if (year.element > sourceRef.element) {
                        month.element = maxMonth;
                        year.element = sourceRef.element;
                    }
                    DatePickerActivity.refreshCalendar(year, month, first, second, holder, third, fourth, fifth, monthDays, activity, rootView, startMillis, endMillis, sixth, seventh, eighth, selectedMonth, ninth, extraField, false);
                    return;
                }
            default:
                {
                    int zeroIndex = DatePickerActivity.ZERO_INDEX;
                    Ref.IntRef year = this.stepField;
                    Ref.IntRef month = this.limitField;
                    Ref.IntRef day = this.targetField;
                    DatePickerActivity activity = this.activity;
                    Ref.ObjectRef holder = this.dateHolder;
                    Ref.IntRef selectedDay = this.sourceField;
                    Ref.IntRef selectedMonth = this.firstField;
                    Ref.ObjectRef extraHolder = (Ref.ObjectRef) extra;
                    Ref.IntRef second = this.secondField;
                    Ref.IntRef third = this.thirdField;
                    Ref.IntRef fourth = this.fourthField;
                    View rootView = this.rootView;
                    Intrinsics.checkNotNullParameter(rootView, "$view");
                    Ref.IntRef fifth = this.fifthField;
                    Ref.IntRef sixth = this.sixthField;
                    Ref.IntRef seventh = this.seventhField;
                    Ref.IntRef eighth = this.eighthField;
                    Ref.IntRef ninth = this.ninthField;
                    // android.text.format.Time months are 0-based, hence the +1 below. These civil
                    // values only feed toJdn and are overwritten from defaultCalendar afterwards.
                    Time localTime = new Time();
                    localTime.setToNow();
                    year.element = localTime.year;
                    month.element = localTime.month + 1;
                    int cday = day.element = localTime.monthDay;
                    long jdn = HijriConverter.toJdn(year.element, month.element, cday);
                    int calendarType = activity.calendarType;
                    // Only calendar types 2, 6 and 9 rewrite holder.element. For any other type,
                    // holder.element keeps whatever string it already held when loadDateInto receives
                    // it.
                    if (calendarType == 2) {
                        holder.element = HijriConverter.reorderDate(HijriConverter.formatDateTime(jdn));
                    } else if (calendarType == 6) {
                        holder.element = HijriConverter.reorderDate(HijriConverter.jdnToHijriString(jdn, AppState.monthOffset, AppState.yearOffset));
                    } else if (calendarType == 9) {
                        holder.element = HijriConverter.reorderDate(EventTimeline.julianDayToPersian(jdn, AppState.hourOffset, AppState.minuteOffset));
                    }
                    // Year, month and day are taken from the static HijriConverter.defaultCalendar
                    // after this call. Keep the two steps adjacent so the values reflect the date
                    // just loaded.
                    HijriConverter.loadDateInto(holder.element, true);
                    Text2DateType toDate = HijriConverter.defaultCalendar;
                    year.element = toDate.year;
                    month.element = toDate.month;
                    // Day, selected day and selected month all start at today so that the
                    // highlighted day belongs to the month being shown.
                    selectedDay.element = day.element = toDate.day;
                    selectedMonth.element = month.element;
                    // The arguments are arranged differently from cases 0-3, and the final flag is
                    // true only in this branch.
                    DatePickerActivity.refreshCalendar(year, month, day, selectedDay, extraHolder, second, third, fourth, monthDays, activity, rootView, startMillis, endMillis, fifth, sixth, seventh, selectedMonth, eighth, ninth, true);
                    return;
                }
        }
    }

    /**
     * Builds the today listener. actionId is fixed at 4, so onClick always takes the default
     * branch, and extraRef holds the Ref.ObjectRef that branch casts back.
     */
    public DatePickerClickListener2(Ref.IntRef stepField, Ref.IntRef limitField, Ref.IntRef targetField, DatePickerActivity activity,
            Ref.ObjectRef dateHolder, Ref.IntRef sourceField, Ref.IntRef firstField, Ref.ObjectRef extraRef, Ref.IntRef secondField,
            Ref.IntRef thirdField, Ref.IntRef fourthField, Spinner monthDays, View rootView, long startMillis, long endMillis,
            Ref.IntRef fifthField, Ref.IntRef sixthField, Ref.IntRef seventhField, Ref.IntRef eighthField, Ref.IntRef ninthField) {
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
     * parameter list. extraRef is a Ref.IntRef, the type cases 0-3 cast to, while the default branch
     * expects a Ref.ObjectRef.
     */
    public DatePickerClickListener2(Ref.IntRef stepField, Ref.IntRef limitField, DatePickerActivity activity, Ref.IntRef targetField,
            Ref.IntRef sourceField, Ref.IntRef firstField, Ref.IntRef secondField, Ref.ObjectRef dateHolder, Ref.IntRef thirdField,
            Ref.IntRef fourthField, Ref.IntRef fifthField, Spinner monthDays, View rootView, long startMillis, long endMillis,
            Ref.IntRef sixthField, Ref.IntRef seventhField, Ref.IntRef eighthField, Ref.IntRef ninthField, Ref.IntRef extraRef,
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
