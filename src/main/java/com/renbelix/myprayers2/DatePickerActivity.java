/*
 * Drives a date-picker screen that draws one month as a grid of day cells in one of three
 * calendars, chosen once from calType: 2 uses toJdn and Gregorian month lengths, 6 uses hijriToJdn
 * with a 30-year cycle, and 9 uses persianToJulianDay with a 2820/128-year cycle. Each
 * calendar-dependent static method switches on calendarType, and any other value gives an empty
 * month name, weekday 0 and zero days. onCreate parses the default date text, builds a year
 * spinner around that year, attaches listeners to the cells, buttons and spinner, then draws once
 * through refreshCalendar. refreshCalendar fills cells day1 to day37 and the week headers, and
 * hands the cell of shownDay to selectDay, which highlights a cell only when its day number lies
 * within minDate..maxDate. All changing picker state lives in Ref holders made in onCreate rather
 * than in fields, so the static methods receive them as parameters.
 */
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

    /**
     * Set in onCreate by DataBindingUtil.inflate and read everywhere through getBinding; it stays
     * null until then, so no static method here may run before onCreate has inflated the layout.
     */
    public DatePickerBinding binding;
    /**
     * Read once when the instance is constructed from the shared defaultCalendar, so the calendar
     * cannot change while this screen lives; only 2, 6 and 9 have branches below.
     */
    public final int calendarType = HijriConverter.defaultCalendar.calType;

    /**
     * Returns the localized month name for the given month in the active calendar.
     */
    public static final String formatHeader(DatePickerActivity activity, int month, int solarStart) {
        // Starts empty so a calendarType without a case returns "" instead of failing.
        String date = "";
        switch (activity.calendarType) {
            case 2:
                date = HijriConverter.getGregorianMonthName(month, AppState.monthNameSet, AppState.language);
                break;
            case 6:
                date = HijriConverter.getHijriMonthName(month, AppState.language);
                break;
            case 9:
                // For the solar calendar the month name comes from getZodiacSign, which also takes
                // solarStart; every caller in this class passes AppState.solarMode there.
                date = HijriConverter.getZodiacSign(month, solarStart, AppState.language);
                break;
        }
        return date;
    }

    /**
     * Returns the weekday of the given date in the active calendar.
     */
    public static final int getDayOfWeek(DatePickerActivity activity, int year, int month, int day) {
        // Converts the date to a day number with the calendar's own converter, then takes its
        // weekday, so all three calendars share one weekday scale.
        switch (activity.calendarType) {
            case 2: return HijriConverter.weekdayOf(HijriConverter.toJdn(year, month, day));
            case 6: return HijriConverter.weekdayOf(HijriConverter.hijriToJdn(year, month, day, AppState.hijriMode, AppState.hijriAdjust));
            case 9: return HijriConverter.weekdayOf(EventTimeline.persianToJulianDay(year, month, day, AppState.solarMode, AppState.solarAdjust));
            // Unknown calendar types report weekday 0, which refreshCalendar then treats as an
            // ordinary weekday for the grid offset.
            default: return 0;
        }
    }

    /**
     * Builds the full date string (weekday, day and month name) shown above the calendar grid.
     */
    public static final String formatFullDate(DatePickerActivity activity, int dayOfWeek, int month, int day, int solarStart) {
        String date;
        String monthName;
        String dayOfWeekName;
        // The month name is built by formatHeader, so it follows the same calendar switch and the
        // same solarStart value.
        monthName = formatHeader(activity, month, solarStart);
        dayOfWeekName = HijriConverter.getWeekdayName(dayOfWeek, AppState.language, false);
        // English weekday names are cut to their first three characters with leftChars; other
        // languages keep the full name.
        if (Intrinsics.areEqual(AppState.language, "en")) {
            dayOfWeekName = AstroUtils.leftChars(3, dayOfWeekName);
        }
        String delim;
        delim = ",";
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            // Arabic text uses the Arabic comma preceded by a space instead of the plain comma.
            delim = " \u060C";
        }
        // Default order is weekday, comma, month name, two spaces, day; with weekday 1 named in
        // English and day 5 this gives the three-letter weekday, a comma, the month name and then
        // 5.
        date = dayOfWeekName + delim + " " + monthName + "  " + day;
        // Arabic overrides the whole string with day before month and single spaces, so the two
        // layouts never mix.
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            date = dayOfWeekName + delim + " " + day + " " + monthName;
        }
        return date;
    }

    /**
     * Highlights the tapped day cell and, when {@code selectDate} is set, makes it the selected date.
     * Skips interaction for out-of-range dates rather than clamping.
     */
    public static final void selectDay(
            Ref.IntRef shownYear, Ref.IntRef shownMonth, DatePickerActivity activity,
            long minDate, long maxDate, Ref.ObjectRef selectedDayView, Ref.IntRef oldColor,
            View rootView, Ref.IntRef shownDay, Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedDay,
            Ref.IntRef dayToKeep, Ref.IntRef monthToKeep, Ref.IntRef selectedMonthToKeep, Ref.IntRef spinnerIndex,
            Ref.IntRef rangeStart, Spinner spinner, Ref.IntRef dayOfWeek, TextView dayView, boolean selectDate
    ) {
        // Cells outside the month are set to an empty string by refreshCalendar, so they fail this
        // number test and a tap on them changes nothing.
        if (AstroUtils.isDecimalNumber(dayView.getText().toString())) {
            int shownYearValue = shownYear.element;
            int shownMonthValue = shownMonth.element;
            // The cell text is the day number in the shown month; the shown year and month supply
            // the rest of the date.
            int dayNumber = Integer.parseInt(dayView.getText().toString());
            long jdn;
            // Same conversion as getDayOfWeek, but the day number itself is kept so it can be
            // checked against the bounds.
            switch (activity.calendarType) {
                case 2: jdn = HijriConverter.toJdn(shownYearValue, shownMonthValue, dayNumber); break;
                case 6: jdn = HijriConverter.hijriToJdn(shownYearValue, shownMonthValue, dayNumber, AppState.hijriMode, AppState.hijriAdjust); break;
                case 9: jdn = EventTimeline.persianToJulianDay(shownYearValue, shownMonthValue, dayNumber, AppState.solarMode, AppState.solarAdjust); break;
                default: jdn = 0L; break;
            }
            // Both bounds are inclusive; a date outside them gets no highlight at all, and the
            // previous highlight stays where it was.
            if (jdn >= minDate && jdn <= maxDate) {
                ((TextView) selectedDayView.element).setBackgroundResource(0);
                ((TextView) selectedDayView.element).setTextColor(oldColor.element);
                // The tapped cell's own colour is saved only after the previous cell got its
                // colour back, so each restore uses the colour of the cell it is applied to;
                // swapping these steps would paint the old cell with the new cell's colour.
                oldColor.element = (dayView.getCurrentTextColor());
                dayView.setTextColor(Color.WHITE);
                dayView.setBackgroundResource(2131623937);
                // The highlighted cell is remembered by looking its id up in rootView, so the next
                // selection or redraw can clear it.
                selectedDayView.element = rootView.findViewById(dayView.getId());
                // Without selectDate, the cell is only highlighted. With selectDate, the shown year,
                // month and day also become the selected date, the year spinner is moved, and the
                // date text is rewritten.
                if (selectDate) {
                    shownDay.element = dayNumber;
                    selectedYear.element = shownYear.element;
                    selectedMonth.element = shownMonth.element;
                    selectedDay.element = (shownDay.element);
                    dayToKeep.element = (shownDay.element);
                    monthToKeep.element = (shownMonth.element);
                    selectedMonthToKeep.element = (selectedMonth.element);
                    // The spinner lists years from rangeStart upward, so the index is the year
                    // minus rangeStart clamped to 0..count-1; with rangeStart 1296 and year 1446
                    // it is 150, and a year before rangeStart falls back to index 0.
                    int position = selectedYear.element - rangeStart.element;
                    if (position > spinner.getCount() - 1) {
                        position = spinner.getCount() - 1;
                    } else if (position < 0) {
                        position = 0;
                    }
                    spinnerIndex.element = position;
                    spinner.setSelection(position);
                    // The weekday is recomputed from the newly selected date before the date text
                    // is rebuilt, since formatFullDate takes it as an argument.
                    dayOfWeek.element = (getDayOfWeek(activity, selectedYear.element, selectedMonth.element, selectedDay.element));
                    activity.getBinding().dateText.setText(formatFullDate(activity, dayOfWeek.element, selectedMonth.element, selectedDay.element, AppState.solarMode));
                }
            }
        }
    }

    /**
     * Rebuilds the calendar grid for the shown month and year.
     * Distributes day numbers across the 7-column grid starting from the correct weekday offset.
     */
    public static final void refreshCalendar(
            Ref.IntRef shownYear, Ref.IntRef shownMonth, Ref.IntRef shownDay, Ref.IntRef dayToKeep, Ref.ObjectRef selectedDayView,
            Ref.IntRef spinnerIndex, Ref.IntRef selectedYear, Ref.IntRef rangeStart, Spinner spinner,
            DatePickerActivity activity, View rootView, long minDate, long maxDate,
            Ref.IntRef oldColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef monthToKeep,
            Ref.IntRef selectedMonthToKeep, Ref.IntRef dayOfWeek, boolean selectDate
    ) {
        // Weekday of day 1 of the shown month, which sets how many leading cells stay blank.
        int firstWeekday = getDayOfWeek(activity, shownYear.element, shownMonth.element, 1);
        int yearValue = shownYear.element;
        int monthValue = shownMonth.element;
        int totalDays;
        switch (activity.calendarType) {
            case 2:
                // Gregorian month lengths; any month outside 1..12 yields 0 days, which leaves
                // every cell blank.
                switch (monthValue) {
                    case 1: case 3: case 5: case 7: case 8: case 10: case 12:
                        totalDays = 31;
                        break;
                    // isLeapYear returns a number that is added to 28, so February has 29 days
                    // when it returns 1.
                    case 2: totalDays = HijriConverter.isLeapYear(yearValue) + 28; break;
                    case 4: case 6: case 9: case 11: totalDays = 30; break;
                    default: totalDays = 0; break;
                }
                break;
            case 6:
                // Lunar Hijri: the last month gets the leap day of the 30-year cycle, the others alternate 30/29
                int cycleYear = (int) AstroUtils.mod((double) yearValue - 1, 30.0, false);
                // Month 12 gets the difference between the rounded totals of cycle years
                // cycleYear+1 and cycleYear, minus 354. For year 2, cycleYear is 1; rounding
                // 708.734 gives 709 and 354.367 gives 354, so the difference 355 leaves 1 and the
                // month has 30 days. For year 1 it is 354 - 0 - 354 = 0, giving 29.
                int extraDay = (int) (AstroUtils.roundDecimal((cycleYear + 1) * 354.367, 0) - AstroUtils.roundDecimal(cycleYear * 354.367, 0) - 354);
                if (monthValue != 12) {
                    // Other months alternate by parity: month 1 gives 1 and so 30 days, month 2
                    // gives 0 and so 29 days.
                    extraDay = (int) AstroUtils.mod(monthValue, 2.0, false);
                }
                totalDays = extraDay + 29;
                break;
            case 9:
                // Solar Hijri: leap years of the 128-year sub-cycle
                int modYear = (int) AstroUtils.mod(AstroUtils.mod(yearValue - 474.0, 2820.0, false), 128.0, true);
                int leapDay = (modYear == 5 || modYear == 9 || modYear == 13 || modYear == 17 || modYear == 21 || modYear == 25 || modYear == 29 || modYear == 34 || modYear == 38 || modYear == 42 || modYear == 46 || modYear == 50 || modYear == 54 || modYear == 58 || modYear == 62 || modYear == 67 || modYear == 71 || modYear == 75 || modYear == 79 || modYear == 83 || modYear == 87 || modYear == 91 || modYear == 95 || modYear == 100 || modYear == 104 || modYear == 108 || modYear == 112 || modYear == 116 || modYear == 120 || modYear == 124 || modYear == 128) ? 1 : 0;
                // Months 1 to 6 have 31 days, 7 to 11 have 30, and month 12 has 29 or 30 from
                // leapDay.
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
        // dayToKeep keeps the day the user picked. shownDay is that day clamped to this month's
        // length, so 31 becomes 30 in a 30-day month, and the picked day comes back when the user
        // moves to a longer month.
        shownDay.element = (dayToKeep.element);
        if (shownDay.element > totalDays) {
            shownDay.element = (totalDays);
        }
        ((TextView) selectedDayView.element).setBackgroundResource(0);
        // Same clamped spinner position as in selectDay: the spinner keeps the selected year, since
        // its listener makes a chosen year the selected date's year.
        int position = selectedYear.element - rangeStart.element;
        if (position > spinner.getCount() - 1) {
            position = spinner.getCount() - 1;
        } else if (position < 0) {
            position = 0;
        }
        spinnerIndex.element = position;
        spinner.setSelection(position);
        // Month and year labels follow the shown holders, not the selected ones, so they track
        // navigation even before a day is chosen.
        activity.getBinding().monthText.setText(formatHeader(activity, shownMonth.element, AppState.solarMode));
        activity.getBinding().yearText.setText(String.valueOf(shownYear.element));

        // fill calendar days
        for (int i = 1; i < 38; i++) {
            int cellDay = firstWeekday - AppState.weekStartDay;
            // Reduces the weekday of day 1, shifted by the week-start setting, to 0..6 with a
            // floor modulo, so cell i shows day i minus that offset. With firstWeekday 3 and
            // weekStartDay 1 the offset is 2, and cell 3 shows day 1. With firstWeekday 0 and
            // weekStartDay 1 the offset is 6, not -1.
            cellDay = i - (cellDay - (AstroUtils.floorInt((double) cellDay / 7)) * 7);
            @SuppressLint("DiscouragedApi") final int cellId = activity.getResources().getIdentifier(Interpolator.resourceName(i, "day"), "id", activity.getPackageName());
            TextView dayView = rootView.findViewById(cellId);
            // Cells whose computed number lies outside the month get an empty string, which is
            // what keeps selectDay from acting on them.
            dayView.setText(AstroUtils.isBetweenInt(cellDay, 1, totalDays) ? String.valueOf(cellDay) : "");
            // After the clamp above shownDay lies within this month's length, so at most one cell
            // matches it.
            if (cellDay == shownDay.element) {
                // selectDate is passed on to selectDay. When it is set, redrawing also makes the shown
                // day the selected date.
                selectDay(shownYear, shownMonth, activity, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, dayView, selectDate);
                // The matching cell is stored as the highlighted cell even when selectDay skipped
                // it for being out of range, so the next redraw clears that cell.
                selectedDayView.element = rootView.findViewById(cellId);
            }
        }

        // fill week headers
        int calendarNameIndex;
        // Maps the calendar to a label index; type 2 and any unknown type both fall into the
        // Gregorian label.
        if (activity.calendarType == 6) {
            calendarNameIndex = 1;
        } else if (activity.calendarType == 9) {
            calendarNameIndex = 2;
        } else {
            calendarNameIndex = 3;
        }
        // Index 0 of both label arrays is an empty string, and only indexes 1 to 3 are ever
        // chosen.
        final String[] calendarNamesAr = {
                "", "هجري قمري", "هجري شمسي", "ميلادي جريجوري"
        };
        final String[] calendarNamesEn = {
                "", "Lunar Hijri", "Solar Hijri", "Gregorian"
        };
        String[] calendarNames;
        String calendarLabel;
        String degreeMark = "";
        // English labels are the default, and only the language code "ar" switches to the Arabic
        // ones.
        calendarNames = calendarNamesEn;
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            calendarNames = calendarNamesAr;
        }
        // The degree mark is added only for the lunar calendar, and only when hijriMode is 1.
        if (AppState.hijriMode == 1 && calendarNameIndex == 1) {
            degreeMark = "°";
        }
        // The label is the calendar name joined with the mark, which stays empty for every case
        // except the lunar one with hijriMode 1.
        calendarLabel = Interpolator.join(calendarNames[calendarNameIndex], degreeMark);
        activity.getBinding().calendarTypeText.setText(calendarLabel);
        // Writes the seven header cells week1 to week7, one per grid column.
        for (int column = 1; column < 8; column++) {
            @SuppressLint("DiscouragedApi") final int weekId = activity.getResources().getIdentifier(Interpolator.resourceName(column, "week"), "id", activity.getPackageName());
            TextView weekText = rootView.findViewById(weekId);
            // Header column i2 uses the same weekStartDay as the grid, so the weekday names line up
            // with the day numbers.
            final String dayOfWeekName = HijriConverter.getWeekdayName(column - 1 + AppState.weekStartDay, AppState.language, false);
            // Arabic headers take substringAt(3, -1) of the weekday name, other languages its
            // first three characters.
            weekText.setText(Intrinsics.areEqual(AppState.language, "ar") ? AstroUtils.substringAt(3, -1, dayOfWeekName) : AstroUtils.leftChars(3, dayOfWeekName));
        }
        // Only Arabic replaces the arrow backgrounds: both next buttons receive one drawable and
        // both previous buttons the other; other languages keep what the layout sets.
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
        // Font scale is reset and system bars hidden before the layout is inflated.
        super.onCreate(savedInstanceState);
        AstroUtils.resetFontScale(this);
        AstroUtils.hideSystemBars(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated with no parent and not attached, then set as the content view, so
        // the binding field exists before any listener or getBinding call below.
        binding = DataBindingUtil.inflate(layoutInflater, 2131492896, null, false);
        setContentView(getBinding().getRoot());
        View rootView = getBinding().getRoot();
        // hide the action bar
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        Ref.IntRef minYear = new Ref.IntRef();
        Ref.IntRef maxYear = new Ref.IntRef();
        // Bounds for selectable days, stored as day numbers: Hijri 1 Muharram 1000 up to Gregorian
        // 31 December 9999, used unchanged for every calendar type.
        final long minDate = HijriConverter.hijriToJdn(1000, 1, 1, 0, 0);
        final long maxDate = HijriConverter.toJdn(9999, 12, 31);
        final Ref.ObjectRef selectedDayView;
        selectedDayView = new Ref.ObjectRef();
        // day42 acts as the first highlighted cell, so the first clear in refreshCalendar or
        // selectDay always has a view to work on, and its text colour seeds oldColor.
        TextView day42 = getBinding().day42;
        selectedDayView.element = (day42);
        final Ref.IntRef oldColor;
        oldColor = new Ref.IntRef();
        oldColor.element = (day42.getCurrentTextColor());
        final Ref.ObjectRef dateText;
        dateText = new Ref.ObjectRef();
        // parsedDate is the same shared object that supplied calendarType, so the starting date
        // and the calendar come from one source.
        final Text2DateType parsedDate = HijriConverter.defaultCalendar;
        String txtDate = parsedDate.txtDate;
        dateText.element = txtDate;
        // When the stored text is not in year-month-day order it is reordered first, and the
        // reordered text is what loadDateInto parses.
        if (!parsedDate.ymd) {
            dateText.element = HijriConverter.reorderDate(txtDate);
        }
        // Year limits per calendar bound the spinner window; an unknown type leaves both limits at
        // 0.
        switch (calendarType) {
            case 2:
                minYear.element = 1621;
                maxYear.element = 9999;
                break;
            case 6:
                minYear.element = 1030;
                maxYear.element = 9666;
                break;
            case 9:
                minYear.element = 1000;
                maxYear.element = 9378;
                break;
            default:
                break;
        }
        HijriConverter.loadDateInto((String) dateText.element, true);
        // The shown holders are the shown year, month and day. The selected holders hold the
        // selected date. The same objects go to every listener below, so a change made by one
        // listener is seen by all the others and by refreshCalendar.
        Ref.IntRef shownYear = new Ref.IntRef();
        // year, month and day are read only after loadDateInto has run on the text.
        shownYear.element = (parsedDate.year);
        Ref.IntRef shownMonth = new Ref.IntRef();
        shownMonth.element = (parsedDate.month);
        Ref.IntRef shownDay = new Ref.IntRef();
        shownDay.element = (parsedDate.day);
        Ref.IntRef selectedYear = new Ref.IntRef();
        selectedYear.element = (shownYear.element);
        Ref.IntRef selectedMonth = new Ref.IntRef();
        selectedMonth.element = (shownMonth.element);
        Ref.IntRef selectedDay = new Ref.IntRef();
        selectedDay.element = (shownDay.element);
        // The spinner spans 300 years, or 310 for the lunar calendar, split evenly around the
        // selected year.
        int rangeYear = 300;
        if (calendarType == 6) {
            rangeYear = 310;
        }
        Ref.IntRef rangeStart = new Ref.IntRef();
        // The window is centred on the selected year and then shifted to fit the calendar's
        // limits; a Gregorian year 1700 would start at 1550, which is below 1621, so the window
        // becomes 1621 to 1921.
        rangeStart.element = (selectedYear.element - rangeYear / 2);
        int rangeEnd = selectedYear.element + rangeYear / 2;
        if (rangeStart.element < minYear.element) {
            rangeStart.element = (minYear.element);
            rangeEnd = (minYear.element + rangeYear);
        }
        // A window past the upper limit is moved down to end at maxYear; when both checks fire,
        // this later one decides the start.
        if (rangeEnd > maxYear.element) {
            rangeStart.element = (maxYear.element - rangeYear);
            rangeEnd = (maxYear.element);
        }
        ArrayList<String> yearList = new ArrayList<>();
        yearList.clear();
        // The list holds rangeYear + 1 years, for example 301 entries from start to end inclusive,
        // so the index of a year is its offset from rangeStart.
        for (int listedYear = (rangeStart.element); listedYear <= rangeEnd; listedYear++) {
            yearList.add(String.valueOf(listedYear));
        }
        Spinner spinner = rootView.findViewById(getBinding().yearSpinner.getId());
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.spinner_rtl, yearList);
        spinner.setAdapter(adapter);
        Ref.IntRef spinnerIndex;
        spinnerIndex = new Ref.IntRef();
        // Same clamped position as in selectDay; the initial selected year normally lies inside
        // the window, since the window was built around it.
        int position = selectedYear.element - rangeStart.element;
        if (position > spinner.getCount() - 1) {
            position = spinner.getCount() - 1;
        } else if (position < 0) {
            position = 0;
        }
        spinnerIndex.element = position;
        spinner.setSelection(spinnerIndex.element);
        Ref.IntRef dayOfWeek = new Ref.IntRef();

        // The date text is written once here from the selected date; later it changes only where
        // selectDay runs with selectDate set.
        dayOfWeek.element = (getDayOfWeek(this, selectedYear.element, selectedMonth.element, selectedDay.element));
        getBinding().dateText.setText(formatFullDate(this, dayOfWeek.element, selectedMonth.element, selectedDay.element, AppState.solarMode));
        Ref.IntRef dayToKeep;
        dayToKeep = new Ref.IntRef();
        // dayToKeep starts at the initial day. refreshCalendar clamps it per month into shownDay.
        dayToKeep.element = shownDay.element;
        Ref.IntRef monthToKeep = new Ref.IntRef();
        monthToKeep.element = (shownMonth.element);
        Ref.IntRef selectedMonthToKeep = new Ref.IntRef();
        selectedMonthToKeep.element = (selectedMonth.element);
        // The month header gets its own listener, which shares the shownMonth holder.
        getBinding().monthText.setOnClickListener(
                new ActionClickListener(this, shownMonth, 2));
        // Day cell listeners
        getBinding().day1
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 1));

        getBinding().day2
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 13));

        getBinding().day3
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 23));

        getBinding().day4
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 26));

        getBinding().day5
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 27));

        getBinding().day6
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 28));

        getBinding().day7
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 29));

        getBinding().day8
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 0));

        getBinding().day9
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 1));

        getBinding().day10
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 10));

        getBinding().day11
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 21));

        getBinding().day12
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 25));

        getBinding().day13
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 2));

        getBinding().day14
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 3));

        getBinding().day15
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 4));

        getBinding().day16
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 5));

        getBinding().day17
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 6));

        getBinding().day18
                .setOnClickListener(
                        new DayCellClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 7));

        getBinding().day19
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 0));

        getBinding().day20
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 2));

        getBinding().day21
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 3));

        getBinding().day22
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 4));

        getBinding().day23
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 5));

        getBinding().day24
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 6));

        getBinding().day25
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 7));

        getBinding().day26
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 8));

        getBinding().day27
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 9));

        getBinding().day28
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 11));

        getBinding().day29
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 12));

        getBinding().day30
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 14));

        getBinding().day31
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 15));

        getBinding().day32
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 16));

        getBinding().day33
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 17));

        getBinding().day34
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 18));

        getBinding().day35
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 19));

        getBinding().day36
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 20));

        getBinding().day37
                .setOnClickListener(
                        new DatePickerClickListener(this, shownYear, shownMonth, minDate, maxDate, selectedDayView, oldColor, rootView, shownDay, selectedYear, selectedMonth, selectedDay, dayToKeep, monthToKeep, selectedMonthToKeep, spinnerIndex, rangeStart, spinner, dayOfWeek, 22));

        // day42 also receives the dateText holder, which no other listener here is given.
        getBinding().day42
                .setOnClickListener(
                        new DatePickerNavigationListener(shownYear, shownMonth, shownDay, this, dateText, dayToKeep, monthToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, selectedMonthToKeep, dayOfWeek)
                );
        // Year buttons get minYear or maxYear and month buttons get the same limits, so navigation
        // can be held within the spinner's calendar range; the trailing 0 to 3 differs per button.
        getBinding().btnPrevYear
                .setOnClickListener(
                        new DatePickerNavigationListener(shownYear, minYear, shownMonth, monthToKeep, this, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, selectedMonthToKeep, dayOfWeek, 0)
                );
        getBinding().btnNextYear
                .setOnClickListener(
                        new DatePickerNavigationListener(shownYear, maxYear, shownMonth, monthToKeep, this, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, selectedMonthToKeep, dayOfWeek, 1)
                );
        getBinding().btnPrevMonth
                .setOnClickListener(
                        new DatePickerNavigationListener(shownMonth, shownYear, this, monthToKeep, minYear, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, selectedMonthToKeep, dayOfWeek, 2)
                );
        getBinding().btnNextMonth
                .setOnClickListener(
                        new DatePickerNavigationListener(shownMonth, shownYear, this, monthToKeep, maxYear, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, selectedMonthToKeep, dayOfWeek, 3)
                );
        getBinding().dateText
                .setOnClickListener(
                        new DatePickerClickListener(minDate, maxDate, shownYear, selectedYear, shownMonth, selectedMonth, shownDay, selectedDay, selectedMonthToKeep, dayToKeep, spinnerIndex, rangeStart, oldColor, monthToKeep, dayOfWeek, selectedDayView, rootView, spinner, this)
                );
        // Confirm passes only the selected year, month and day, not the shown ones, so browsing
        // other months does not change what is confirmed.
        getBinding().confirmButton
                .setOnClickListener(new DuaDateClickListener(selectedYear, selectedMonth, selectedDay, this, 1));
        // Cancel receives only this activity and a number, none of the date holders.
        getBinding().cancelButton
                .setOnClickListener(new MenuClickListener(this, 1));
        // The spinner listener shares the same holders, so a year chosen there changes the state
        // that refreshCalendar and selectDay read.
        spinner.setOnItemSelectedListener(
                new DatePickerItemSelectedListener(minDate, maxDate, selectedYear, selectedMonth, selectedMonthToKeep, shownYear, shownMonth, shownDay, selectedDay, dayOfWeek, dayToKeep, spinnerIndex, rangeStart, oldColor, monthToKeep, selectedDayView, rootView, spinner, this)
        );
        // The first draw runs with selectDate set, so the initial day is highlighted and also
        // written into the selected holders and the date text.
        refreshCalendar(shownYear, shownMonth, shownDay, dayToKeep, selectedDayView, spinnerIndex, selectedYear, rangeStart, spinner, this, rootView, minDate, maxDate, oldColor, selectedMonth, selectedDay, monthToKeep, selectedMonthToKeep, dayOfWeek, true);
    }

    /**
     * Refreshes {@code AppState.language} from the stored settings and re-applies the display mode when needed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The language code is reloaded from the stored settings each time the screen resumes, so
        // a change made elsewhere applies on return.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
        // The screen switches language only when it shows another one than the one set.
        if (EventTimeline.localeDiffersFromLanguage()) {
            // Language index 0 selects the primary locale and any other index the secondary one.
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                setLanguage(LocaleHelper.primary());
            } else {
                setLanguage(LocaleHelper.secondary());
            }
        }
    }

    /**
     * Returns the field as is, which is null until onCreate has inflated the layout.
     */
    public final DatePickerBinding getBinding() {
        return binding;
    }
}
