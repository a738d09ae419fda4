package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.alarm.AstroUtils.Interpolator;


import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.ActionClickListener;
import app.alarm.DatePickerClickListener;
import app.alarm.DatePickerNavigationListener;
import app.alarm.DayCellClickListener;
import app.alarm.DatePickerItemSelectedListener;
import app.alarm.DuaDateClickListener;
import app.alarm.EventTimeline;
import app.alarm.HijriConverter;
import app.alarm.MenuClickListener;
import app.alarm.SettingsStore;
import app.alarm.Text2DateType;

import app.binding.DatePickerBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import base.BaseActivity;
import localization.LocaleHelper;

/**
 * Date picker that shows a month grid in the calendar selected by the user.
 */
public final class DatePickerActivity extends BaseActivity {

    public static final int ZERO_INDEX = 0;

    public DatePickerBinding binding;
    public final int calendarType = HijriConverter.defaultCalendar.calType;

    /**
     * Returns the localized month name for the given month in the active calendar.
     */
    public static final String formatHeader(DatePickerActivity activity, int month, int year_offset) {
        String date = "";
        // Calendar types 2, 6 and 9 are the only ones handled. Any other type gives an empty month
        // name.
        switch (activity.calendarType) {
            case 2:
                date = HijriConverter.getGregorianMonthName(month, AppState.monthNameSet, AppState.language);
                break;
            case 6:
                date = HijriConverter.getHijriMonthName(month, AppState.language);
                break;
            case 9:
                date = HijriConverter.getZodiacSign(month, year_offset, AppState.language);
                break;
        }
        return date;
    }

    /**
     * Returns the weekday of the given date in the active calendar.
     */
    public static final int getDayOfWeek(DatePickerActivity activity, int year, int month, int day) {
        // Any other calendar type gives weekday 0.
        switch (activity.calendarType) {
            case 2: return HijriConverter.weekdayOf(HijriConverter.toJdn(year, month, day));
            case 6: return HijriConverter.weekdayOf(HijriConverter.hijriToJdn(year, month, day, AppState.hijriMode, AppState.hijriAdjust));
            case 9: return HijriConverter.weekdayOf(EventTimeline.persianToJulianDay(year, month, day, AppState.solarMode, AppState.solarAdjust));
            default: return 0;
        }
    }

    /**
     * Builds the full date string (weekday, day and month name) shown above the calendar grid.
     */
    public static final String formatFullDate(DatePickerActivity activity, int dayOfWeek, int month, int day, int year_offset) {
        String date;
        String alternateString;
        String dayOfWeekName;
        alternateString = formatHeader(activity, month, year_offset);
        dayOfWeekName = HijriConverter.getWeekdayName(dayOfWeek, AppState.language, false);
        // English weekday names are cut to three letters. Other languages keep the full name.
        if (Intrinsics.areEqual(AppState.language, "en")) {
            dayOfWeekName = AstroUtils.leftChars(3, dayOfWeekName);
        }
        String delim;
        delim = ",";
        // Arabic uses the Arabic comma with a space before it, and puts the day number before the
        // month name. Other languages give, for example, "Mon, March  5", with two spaces before
        // the day.
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            delim = " \u060C";
        }
        date = dayOfWeekName + delim + " " + alternateString + "  " + day;
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            date = dayOfWeekName + delim + " " + day + " " + alternateString;
        }
        return date;
    }

    /**
     * Highlights the tapped day cell and, when {@code b} is set, makes it the selected date.
     * Skips interaction for out-of-range dates rather than clamping.
     */
    public static final void selectDay(
            Ref.IntRef shownYear, Ref.IntRef shownMonth, DatePickerActivity activity,
            long minDate, long maxDate, Ref.ObjectRef selectedDayView, Ref.IntRef oldColor,
            View v, Ref.IntRef shownDay, Ref.IntRef year, Ref.IntRef month, Ref.IntRef day,
            Ref.IntRef counter, Ref.IntRef firstDay2, Ref.IntRef currentMonth, Ref.IntRef spinnerIndex,
            Ref.IntRef rangeStart, Spinner spinner, Ref.IntRef dayOfWeek, TextView dayView, boolean b
    ) {
        // Cells outside the month hold empty text. Integer.parseInt would throw on that, so the
        // numeric check has to come first.
        if (AstroUtils.isDecimalNumber(dayView.getText().toString())) {
            int shownYearValue = shownYear.element;
            int shownMonthValue = shownMonth.element;
            int num = Integer.parseInt(dayView.getText().toString());
            long temp;
            switch (activity.calendarType) {
                case 2: temp = HijriConverter.toJdn(shownYearValue, shownMonthValue, num); break;
                case 6: temp = HijriConverter.hijriToJdn(shownYearValue, shownMonthValue, num, AppState.hijriMode, AppState.hijriAdjust); break;
                case 9: temp = EventTimeline.persianToJulianDay(shownYearValue, shownMonthValue, num, AppState.solarMode, AppState.solarAdjust); break;
                default: temp = 0L; break;
            }
            // Both bounds are Julian day numbers and both are inclusive. A date outside them keeps
            // the current highlight, and the tap does nothing.
            if (temp >= minDate && temp <= maxDate) {
                ((TextView) selectedDayView.element).setBackgroundResource(0);
                ((TextView) selectedDayView.element).setTextColor(oldColor.element);
                // Order matters. The previous cell's colour must be restored before this cell's
                // colour is saved. Done the other way round, the saved value would be the
                // selection colour.
                oldColor.element = (dayView.getCurrentTextColor());
                dayView.setTextColor(Color.WHITE);
                dayView.setBackgroundResource(2131623937);
                selectedDayView.element = v.findViewById(dayView.getId());
                // Without b, the cell is only highlighted. With b, the shown year, month and day
                // also become the selected date, the year spinner is moved, and the date text is
                // rewritten.
                if (b) {
                    shownDay.element = num;
                    year.element = shownYear.element;
                    month.element = shownMonth.element;
                    day.element = (shownDay.element);
                    counter.element = (shownDay.element);
                    firstDay2.element = (shownMonth.element);
                    currentMonth.element = (month.element);
                    // Spinner position is the year minus the first listed year, clamped to
                    // 0..count-1. With the list starting at 1300 and year 1460, it is 160. A year
                    // outside the list lands on the nearest end.
                    int temp2 = year.element - rangeStart.element;
                    if (temp2 > spinner.getCount() - 1) {
                        temp2 = spinner.getCount() - 1;
                    } else if (temp2 < 0) {
                        temp2 = 0;
                    }
                    spinnerIndex.element = temp2;
                    spinner.setSelection(temp2);
                    dayOfWeek.element = (getDayOfWeek(activity, year.element, month.element, day.element));
                    activity.getBinding().dateText.setText(formatFullDate(activity, dayOfWeek.element, month.element, day.element, AppState.solarMode));
                }
            }
        }
    }

    /**
     * Rebuilds the calendar grid for the shown month and year.
     * Distributes day numbers across the 7-column grid starting from the correct weekday offset.
     */
    public static final void refreshCalendar(
            Ref.IntRef shownYear, Ref.IntRef shownMonth, Ref.IntRef shownDay, Ref.IntRef counter, Ref.ObjectRef selectedDayView,
            Ref.IntRef spinnerIndex, Ref.IntRef year, Ref.IntRef rangeStart, Spinner spinner,
            DatePickerActivity activity, View v, long minDate, long maxDate,
            Ref.IntRef oldColor, Ref.IntRef month, Ref.IntRef day, Ref.IntRef firstDay2,
            Ref.IntRef currentMonth, Ref.IntRef dayOfWeek, boolean k
    ) {
        int firstWeekday = getDayOfWeek(activity, shownYear.element, shownMonth.element, 1);
        int yearValue = shownYear.element;
        int monthValue = shownMonth.element;
        int totalDays;
        switch (activity.calendarType) {
            case 2:
                switch (monthValue) {
                    case 1: case 3: case 5: case 7: case 8: case 10: case 12:
                        totalDays = 31;
                        break;
                    // February is 28 days plus the leap day count for the year.
                    case 2: totalDays = HijriConverter.isLeapYear(yearValue) + 28; break;
                    case 4: case 6: case 9: case 11: totalDays = 30; break;
                    // A month number outside 1..12, or an unknown calendar type, gives 0 days. The
                    // grid is then left fully blank.
                    default: totalDays = 0; break;
                }
                break;
            case 6:
                // Lunar Hijri: the last month gets the leap day of the 30-year cycle, the others alternate 30/29
                int cycleYear = (int) AstroUtils.mod((double) yearValue - 1, 30.0, false);
                // Month 12 gets the difference between two rounded cycle-year boundaries, less
                // 354. With cycleYear 1, 708.734 and 354.367 round to 709 and 354, giving 1 and a
                // 30-day month. With cycleYear 0 the result is 0, giving 29 days.
                int extraDay = (int) (AstroUtils.roundDecimal((cycleYear + 1) * 354.367, 0) - AstroUtils.roundDecimal(cycleYear * 354.367, 0) - 354);
                if (monthValue != 12) {
                    // Other months alternate: odd months give 1 (30 days) and even months give 0
                    // (29 days).
                    extraDay = (int) AstroUtils.mod(monthValue, 2.0, false);
                }
                totalDays = extraDay + 29;
                break;
            case 9:
                // Solar Hijri: leap years of the 128-year sub-cycle
                int modYear = (int) AstroUtils.mod(AstroUtils.mod(yearValue - 474.0, 2820.0, false), 128.0, true);
                // Only month 12 depends on this value: it has 30 days when modYear is one of the
                // listed values, and 29 days otherwise.
                int leapDay = (modYear == 5 || modYear == 9 || modYear == 13 || modYear == 17 || modYear == 21 || modYear == 25 || modYear == 29 || modYear == 34 || modYear == 38 || modYear == 42 || modYear == 46 || modYear == 50 || modYear == 54 || modYear == 58 || modYear == 62 || modYear == 67 || modYear == 71 || modYear == 75 || modYear == 79 || modYear == 83 || modYear == 87 || modYear == 91 || modYear == 95 || modYear == 100 || modYear == 104 || modYear == 108 || modYear == 112 || modYear == 116 || modYear == 120 || modYear == 124 || modYear == 128) ? 1 : 0;
                // Months 1 to 6 have 31 days and months 7 to 11 have 30.
                if (monthValue < 7) {
                    totalDays = 31;
                } else if (monthValue == 12) {
                    totalDays = leapDay + 29;
                } else {
                    totalDays = 30;
                }
                break;
            default:
                totalDays = 0;
                break;
        }
        // counter keeps the day the user picked. shownDay is that day clamped to this month's
        // length, so 31 becomes 30 in a 30-day month, and the picked day comes back when the user
        // moves to a longer month.
        shownDay.element = (counter.element);
        if (shownDay.element > totalDays) {
            shownDay.element = (totalDays);
        }
        ((TextView) selectedDayView.element).setBackgroundResource(0);
        // Same clamped spinner position as in selectDay: the spinner keeps the selected year, since
        // its listener makes a chosen year the selected date's year.
        int position = year.element - rangeStart.element;
        if (position > spinner.getCount() - 1) {
            position = spinner.getCount() - 1;
        } else if (position < 0) {
            position = 0;
        }
        spinnerIndex.element = position;
        spinner.setSelection(position);
        activity.getBinding().monthText.setText(formatHeader(activity, shownMonth.element, AppState.solarMode));
        activity.getBinding().yearText.setText(String.valueOf(shownYear.element));

        // fill calendar days
        for (int i = 1; i < 38; i++) {
            int monthEndDay = firstWeekday - AppState.weekStartDay;
            // Reduces the weekday of day 1, shifted by the week-start setting, to 0..6 with a
            // floor modulo, so cell i shows day i minus that offset. With firstWeekday 3 and
            // weekStartDay 1 the offset is 2, and cell 3 shows day 1. With firstWeekday 0 and
            // weekStartDay 1 the offset is 6, not -1.
            monthEndDay = i - (monthEndDay - (AstroUtils.floorInt((double) monthEndDay / 7)) * 7);
            @SuppressLint("DiscouragedApi") final int temp3 = activity.getResources().getIdentifier(Interpolator.resourceName(i, "day"), "id", activity.getPackageName());
            TextView dayView = v.findViewById(temp3);
            // Cells before day 1 or after the last day get empty text. selectDay relies on that
            // text to ignore taps on them.
            dayView.setText(AstroUtils.isBetweenInt(monthEndDay, 1, totalDays) ? String.valueOf(monthEndDay) : "");
            if (monthEndDay == shownDay.element) {
                // k is passed on as b. When k is set, redrawing also makes the shown day the
                // selected date.
                selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, v, shownDay, year, month, day, counter, firstDay2, currentMonth, spinnerIndex, rangeStart, spinner, dayOfWeek, dayView, k);
                // The tracked cell moves here even when selectDay skipped an out-of-range date.
                // The next highlight then clears this cell first.
                selectedDayView.element = v.findViewById(temp3);
            }
        }

        // fill week headers
        int weekDivisor;
        // weekDivisor indexes the label arrays below: 1 for lunar, 2 for solar, 3 for Gregorian.
        // Index 0 is never used.
        if (activity.calendarType == 6) {
            weekDivisor = 1;
        } else if (activity.calendarType == 9) {
            weekDivisor = 2;
        } else {
            weekDivisor = 3;
        }
        final String[] monthDigits = {
                "", "هجري قمري", "هجري شمسي", "ميلادي جريجوري"
        };
        final String[] monthDigits2 = {
                "", "Lunar Hijri", "Solar Hijri", "Gregorian"
        };
        String[] weekNames;
        String astCmp;
        String s = "";
        weekNames = monthDigits2;
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            weekNames = monthDigits;
        }
        // The degree mark is added only for the lunar calendar, and only when hijriMode is 1.
        if (AppState.hijriMode == 1 && weekDivisor == 1) {
            s = "°";
        }
        astCmp = Interpolator.join(weekNames[weekDivisor], s);
        activity.getBinding().calendarTypeText.setText(astCmp);
        for (int i2 = 1; i2 < 8; i2++) {
            @SuppressLint("DiscouragedApi") final int weekId = activity.getResources().getIdentifier(Interpolator.resourceName(i2, "week"), "id", activity.getPackageName());
            TextView weekText = v.findViewById(weekId);
            // Header column i2 uses the same weekStartDay as the grid, so the weekday names line up
            // with the day numbers.
            final String dayOfWeekName = HijriConverter.getWeekdayName(i2 - 1 + AppState.weekStartDay, AppState.language, false);
            weekText.setText(Intrinsics.areEqual(AppState.language, "ar") ? AstroUtils.substringAt(3, -1, dayOfWeekName) : AstroUtils.leftChars(3, dayOfWeekName));
        }
        // In Arabic the next and previous button images are swapped to match a right-to-left
        // reading order.
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            activity.getBinding().btnNextYear.setBackgroundResource(2131230837);
            activity.getBinding().btnPrevYear.setBackgroundResource(2131230838);
            activity.getBinding().btnNextMonth.setBackgroundResource(2131230837);
            activity.getBinding().btnPrevMonth.setBackgroundResource(2131230838);
        }
    }

    /** Initializes the view binding, the year spinner and all listeners, then shows the current month. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AstroUtils.resetFontScale(this);
        AstroUtils.hideSystemBars(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (DatePickerBinding) DataBindingUtil.inflate(layoutInflater, 2131492896, null, false);
        setContentView(getBinding().getRoot());
        View rootView = getBinding().getRoot();
        // hide the action bar
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        Ref.IntRef minValue = new Ref.IntRef();
        Ref.IntRef maxValue = new Ref.IntRef();
        // The selectable window in Julian days runs from Hijri 1000-01-01 to Gregorian 9999-12-31,
        // with both offsets at 0.
        final long minDate = HijriConverter.hijriToJdn(1000, 1, 1, 0, 0);
        final long maxDate = HijriConverter.toJdn(9999, 12, 31);
        final Ref.ObjectRef selectedDay42;
        // The tracked cell starts as day42, with its text colour saved, so the first selectDay has
        // a cell to clear and a colour to restore.
        selectedDay42 = new Ref.ObjectRef();
        TextView day42 = getBinding().day42;
        selectedDay42.element = (day42);
        final Ref.IntRef oldColor;
        oldColor = new Ref.IntRef();
        oldColor.element = (day42.getCurrentTextColor());
        final Ref.ObjectRef txt;
        txt = new Ref.ObjectRef();
        final Text2DateType temp = HijriConverter.defaultCalendar;
        String txtDate = temp.txtDate;
        txt.element = txtDate;
        // The stored text is converted to year-month-day order when it is not already in that
        // form, before it is parsed.
        if (!temp.ymd) {
            txt.element = HijriConverter.reorderDate(txtDate);
        }
        // These are the lowest and highest years the spinner may list for each calendar. The month
        // and year buttons take them as limits.
        switch (calendarType) {
            case 2:
                minValue.element = 1621;
                maxValue.element = 9999;
                break;
            case 6:
                minValue.element = 1030;
                maxValue.element = 9666;
                break;
            case 9:
                minValue.element = 1000;
                maxValue.element = 9378;
                break;
            default:
                break;
        }
        HijriConverter.loadDateInto((String) txt.element, true);
        // The hValue holders are the shown year, month and day. year, month and day hold the
        // selected date. The same objects go to every listener below, so a change made by one
        // listener is seen by all the others and by refreshCalendar.
        Ref.IntRef hValue = new Ref.IntRef();
        // yy, mm and dd are read only after parseDate has run on the text.
        hValue.element = (temp.year);
        Ref.IntRef hValue2 = new Ref.IntRef();
        hValue2.element = (temp.month);
        Ref.IntRef hValue3 = new Ref.IntRef();
        hValue3.element = (temp.day);
        Ref.IntRef year = new Ref.IntRef();
        year.element = (hValue.element);
        Ref.IntRef month = new Ref.IntRef();
        month.element = (hValue2.element);
        Ref.IntRef day = new Ref.IntRef();
        day.element = (hValue3.element);
        // The spinner lists rangeYear + 1 years, centred on the current year: 301 years, or 311
        // for the lunar calendar.
        int rangeYear = 300;
        if (calendarType == 6) {
            rangeYear = 310;
        }
        Ref.IntRef rangeStart = new Ref.IntRef();
        rangeStart.element = (year.element - rangeYear / 2);
        int rangeEnd = year.element + rangeYear / 2;
        // The window is shifted, not shrunk, to stay inside the calendar's limits. A Gregorian
        // year of 1700 would start at 1550, so the window moves to 1621..1921. The upper check
        // runs second and wins if both apply.
        if (rangeStart.element < minValue.element) {
            rangeStart.element = (minValue.element);
            rangeEnd = (minValue.element + rangeYear);
        }
        if (rangeEnd > maxValue.element) {
            rangeStart.element = (maxValue.element - rangeYear);
            rangeEnd = (maxValue.element);
        }
        ArrayList<String> yearList = new ArrayList<>();
        yearList.clear();
        for (int i2 = (rangeStart.element); i2 <= rangeEnd; i2++) {
            yearList.add(String.valueOf(i2));
        }
        final View v = rootView;
        Spinner spinner = v.findViewById(getBinding().yearSpinner.getId());
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.spinner_rtl, yearList);
        spinner.setAdapter(adapter);
        Ref.IntRef i;
        i = new Ref.IntRef();
        int temp2 = year.element - rangeStart.element;
        if (temp2 > spinner.getCount() - 1) {
            temp2 = spinner.getCount() - 1;
        } else if (temp2 < 0) {
            temp2 = 0;
        }
        i.element = temp2;
        spinner.setSelection(i.element);
        Ref.IntRef dayOfWeek = new Ref.IntRef();

        dayOfWeek.element = (getDayOfWeek(this, year.element, month.element, day.element));
        getBinding().dateText.setText(formatFullDate(this, dayOfWeek.element, month.element, day.element, AppState.solarMode));
        Ref.IntRef counter;
        counter = new Ref.IntRef();
        // counter starts at the initial day. refreshCalendar clamps it per month into shownDay.
        counter.element = hValue3.element;
        Ref.IntRef firstDay2 = new Ref.IntRef();
        firstDay2.element = (hValue2.element);
        Ref.IntRef currentMonth = new Ref.IntRef();
        currentMonth.element = (month.element);
        getBinding().monthText.setOnClickListener(
                new ActionClickListener(this, hValue2, 2));
        // Day cell listeners
        getBinding().day1
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 1));

        getBinding().day2
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 13));

        getBinding().day3
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 23));

        getBinding().day4
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 26));

        getBinding().day5
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 27));

        getBinding().day6
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 28));

        getBinding().day7
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 29));

        getBinding().day8
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 0));

        getBinding().day9
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 1));

        getBinding().day10
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 10));

        getBinding().day11
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 21));

        getBinding().day12
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 25));

        getBinding().day13
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 2));

        getBinding().day14
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 3));

        getBinding().day15
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 4));

        getBinding().day16
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 5));

        getBinding().day17
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 6));

        getBinding().day18
                .setOnClickListener(
                        new DayCellClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 7));

        getBinding().day19
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 0));

        getBinding().day20
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 2));

        getBinding().day21
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 3));

        getBinding().day22
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 4));

        getBinding().day23
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 5));

        getBinding().day24
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 6));

        getBinding().day25
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 7));

        getBinding().day26
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 8));

        getBinding().day27
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 9));

        getBinding().day28
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 11));

        getBinding().day29
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 12));

        getBinding().day30
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 14));

        getBinding().day31
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 15));

        getBinding().day32
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 16));

        getBinding().day33
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 17));

        getBinding().day34
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 18));

        getBinding().day35
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 19));

        getBinding().day36
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 20));

        getBinding().day37
                .setOnClickListener(
                        new DatePickerClickListener(this, hValue, hValue2, minDate, maxDate, selectedDay42, oldColor, v, hValue3, year, month, day, counter, firstDay2, currentMonth, i, rangeStart, spinner, dayOfWeek, 22));

        getBinding().day42
                .setOnClickListener(
                        new DatePickerNavigationListener(hValue, hValue2, hValue3, this, txt, counter, firstDay2, selectedDay42, i, year, rangeStart, spinner, v, minDate, maxDate, oldColor, month, day, currentMonth, dayOfWeek)
                );
        getBinding().btnPrevYear
                .setOnClickListener(
                        new DatePickerNavigationListener(hValue, minValue, hValue2, firstDay2, this, hValue3, counter, selectedDay42, i, year, rangeStart, spinner, v, minDate, maxDate, oldColor, month, day, currentMonth, dayOfWeek, 0)
                );
        getBinding().btnNextYear
                .setOnClickListener(
                        new DatePickerNavigationListener(hValue, maxValue, hValue2, firstDay2, this, hValue3, counter, selectedDay42, i, year, rangeStart, spinner, v, minDate, maxDate, oldColor, month, day, currentMonth, dayOfWeek, 1)
                );
        getBinding().btnPrevMonth
                .setOnClickListener(
                        new DatePickerNavigationListener(hValue2, hValue, this, firstDay2, minValue, hValue3, counter, selectedDay42, i, year, rangeStart, spinner, v, minDate, maxDate, oldColor, month, day, currentMonth, dayOfWeek, 2)
                );
        getBinding().btnNextMonth
                .setOnClickListener(
                        new DatePickerNavigationListener(hValue2, hValue, this, firstDay2, maxValue, hValue3, counter, selectedDay42, i, year, rangeStart, spinner, v, minDate, maxDate, oldColor, month, day, currentMonth, dayOfWeek, 3)
                );
        getBinding().dateText
                .setOnClickListener(
                        new DatePickerClickListener(minDate, maxDate, hValue, year, hValue2, month, hValue3, day, currentMonth, counter, i, rangeStart, oldColor, firstDay2, dayOfWeek, selectedDay42, v, spinner, this)
                );
        getBinding().confirmButton
                .setOnClickListener(new DuaDateClickListener(year, month, day, this, 1));
        getBinding().cancelButton
                .setOnClickListener(new MenuClickListener(this, 1));
        spinner.setOnItemSelectedListener(
                new DatePickerItemSelectedListener(minDate, maxDate, year, month, currentMonth, hValue, hValue2, hValue3, day, dayOfWeek, counter, i, rangeStart, oldColor, firstDay2, selectedDay42, v, spinner, this)
        );
        // This runs last, after every listener is attached, with k set, so the initial date is
        // drawn and highlighted as the selected date.
        refreshCalendar(hValue, hValue2, hValue3, counter, selectedDay42, i, year, rangeStart, spinner, this, v, minDate, maxDate, oldColor, month, day, firstDay2, currentMonth, dayOfWeek, true);
    }

    /**
     * Refreshes {@code AppState.language} from the stored settings and re-applies the display mode when needed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The language is re-read on every resume, so text built after this follows the current
        // setting.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
        // The screen switches language only when it shows another one than the one set.
        if (EventTimeline.localeDiffersFromLanguage()) {
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                setLanguage(LocaleHelper.primary());
            } else {
                setLanguage(LocaleHelper.secondary());
            }
        }
    }

    public final DatePickerBinding getBinding() {
        return binding;
    }
}
