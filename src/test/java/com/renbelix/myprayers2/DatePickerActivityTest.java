/*
 * Drives DatePickerActivity under Robolectric for calendar types 2, 6 and 9, which the screen
 * labels Gregorian, Lunar Hijri and Solar Hijri. The tests check the drawn month grid and header
 * labels, the arrows and their year limits, the today cell, confirm and cancel. Every test starts
 * through open, which writes the date into the shared HijriConverter.defaultCalendar and fixes the
 * AppState display settings before the activity is built, because the picker reads that shared
 * state when it is created. Confirmed values are read back from the same shared object. Grid cells
 * are reached by resource name through cell and firstColumn, numbered from day1 in the first row,
 * seven to a week.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.AppState;
import app.alarm.HijriConverter;
import app.alarm.SettingsStore;
import app.alarm.Text2DateType;
import app.binding.DatePickerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Date picker (issue 10): month grids of the three calendars, navigation, limits, confirm, cancel. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {

    static {
        // Android reports a spinner selection only when it changes, after layout; Robolectric's
        // default calls the listener on every setSelection, which the picker's own redraw repeats.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** Opens the picker on date "y/mm/dd" of calendar type calType, weeks starting on Sunday. */
    private static DatePickerActivity open(int calType, String date) {
        // The picker takes its starting calendar type and date from this shared object, so these
        // fields must be set before buildActivity; any test that skips open inherits whatever an
        // earlier test left here.
        Text2DateType shared = HijriConverter.defaultCalendar;
        shared.calType = calType;
        shared.txtDate = date;
        shared.ymd = true;
        // A source other than "DatePicker" is planted so a test can tell whether the picker wrote
        // a result: the cancel test expects "lblCal3" to survive.
        shared.dataSource = "lblCal3";
        AppState.language = "en";
        SettingsStore.settings.languageIndex = 1;
        // Week start 1 gives a Sunday-first header, which the week1 "Sun" and week7 "Sat" checks
        // and every expected cell position rely on.
        AppState.weekStartDay = 1;
        AppState.monthNameSet = 0;
        // Zero modes and adjustments keep the Hijri conversions unshifted, so the expected grids
        // hold; the lunar test raises hijriAdjust only after opening.
        AppState.hijriMode = 0;
        AppState.hijriAdjust = 0;
        AppState.solarMode = 0;
        AppState.solarAdjust = 0;
        // setup runs create, start and resume, so the grid is already drawn when get returns.
        return Robolectric.buildActivity(DatePickerActivity.class).setup().get();
    }

    private static String cell(DatePickerActivity a, String name) {
        // getIdentifier returns 0 for a name with no matching id, so a wrong cell name fails here
        // rather than reading the wrong cell.
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void gregorianMonthIsDrawnAndATappedDayIsHandedBack() {
        DatePickerActivity a = open(2, "2024/02/10");
        DatePickerBinding b = a.getBinding();
        assertEquals("Gregorian", b.calendarTypeText.getText().toString());
        assertEquals("February", b.monthText.getText().toString());
        assertEquals("2024", b.yearText.getText().toString());
        assertEquals("Sun", cell(a, "week1"));
        assertEquals("Sat", cell(a, "week7"));
        // 1 February 2024 was a Thursday (column 5); 2024 is a leap year.
        assertEquals("", cell(a, "day4"));
        assertEquals("1", cell(a, "day5"));
        assertEquals("29", cell(a, "day33"));
        assertEquals("", cell(a, "day34"));
        // The expected line has two spaces between the month and the day, as the picker writes it.
        assertEquals("Sat, February  10", b.dateText.getText().toString());

        // Day 1 sits in cell 5, so cell 19 holds 19 - 4 = 15, a Thursday.
        b.day19.performClick();
        assertEquals("Thu, February  15", b.dateText.getText().toString());
        // Confirm writes year, month, day, type and the source "DatePicker" into the shared
        // calendar and finishes the screen.
        b.confirmButton.performClick();
        Text2DateType shared = HijriConverter.defaultCalendar;
        assertEquals(2024, shared.year);
        assertEquals(2, shared.month);
        assertEquals(15, shared.day);
        assertEquals("DatePicker", shared.dataSource);
        assertEquals(2, shared.calType);
        assertTrue(a.isFinishing());
    }

    @Test
    public void todayCellAndCancelLeaveTheDate() {
        DatePickerActivity a = open(2, "2024/02/10");
        // Cell 42 is the today control: the month and year labels move to the current month
        // instead of a date being picked.
        a.getBinding().day42.performClick();
        Time now = new Time();
        now.setToNow();
        assertEquals(String.valueOf(now.year), a.getBinding().yearText.getText().toString());
        // Time.month counts from 0, hence the + 1 before asking for the month name.
        assertEquals(HijriConverter.getGregorianMonthName(now.month + 1, 0, "en"), a.getBinding().monthText.getText().toString());
        a.getBinding().day19.performClick();
        // The day picked just before is dropped: after cancel the shared text date is empty and
        // the source keeps the value open planted.
        a.getBinding().cancelButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals("", HijriConverter.defaultCalendar.txtDate);
        // The main screen takes a picked date only from source "DatePicker".
        assertEquals("lblCal3", HijriConverter.defaultCalendar.dataSource);
    }

    /** The arrow the user sees beside a label: the one before it, or the one after it. */
    private static View arrow(TextView label, boolean next) {
        ViewGroup row = (ViewGroup) label.getParent();
        // Relies on each arrow being the immediate sibling of its label in the same parent row.
        return row.getChildAt(row.indexOfChild(label) + (next ? 1 : -1));
    }

    @Test
    public void arrowsBesideTheMonthStepTheMonthAndBesideTheYearTheYear() {
        DatePickerActivity a = open(2, "2024/12/31");
        DatePickerBinding b = a.getBinding();
        // From December 2024 the next-month arrow rolls into January of the next year, and the
        // previous-month arrow rolls back over the year boundary.
        arrow(b.monthText, true).performClick();
        assertEquals("January", b.monthText.getText().toString());
        assertEquals("2025", b.yearText.getText().toString());
        arrow(b.monthText, false).performClick();
        assertEquals("December", b.monthText.getText().toString());
        assertEquals("2024", b.yearText.getText().toString());
        // The year arrows change only the year; the month stays December.
        arrow(b.yearText, false).performClick();
        assertEquals("2023", b.yearText.getText().toString());
        assertEquals("December", b.monthText.getText().toString());
        // A tap on the date line goes back to the selected date.
        b.dateText.performClick();
        assertEquals("2024", b.yearText.getText().toString());
        assertEquals("December", b.monthText.getText().toString());
        // With real spinner selection the listener fires only after layout, so the test calls it
        // directly to simulate the user's choice.
        b.yearSpinner.setSelection(0);
        b.yearSpinner.getOnItemSelectedListener().onItemSelected(b.yearSpinner, null, 0, 0);
        assertEquals(b.yearSpinner.getItemAtPosition(0).toString(), b.yearText.getText().toString());

        // Year 9999 is the top limit: neither the next-year arrow nor the next-month arrow from
        // December 9999 moves past it.
        a = open(2, "9999/12/01");
        b = a.getBinding();
        arrow(b.yearText, true).performClick();
        assertEquals("9999", b.yearText.getText().toString());
        arrow(b.monthText, true).performClick();
        assertEquals("9999", b.yearText.getText().toString());
        assertEquals("December", b.monthText.getText().toString());
        // At 1621 the previous-year arrow leaves the year unchanged, the lower limit for this
        // calendar.
        a = open(2, "1621/01/05");
        arrow(a.getBinding().yearText, false).performClick();
        assertEquals("1621", a.getBinding().yearText.getText().toString());
    }

    @Test
    public void lunarHijriMonths() {
        // Tabular calendar (astronomical epoch): 1 Ramadan 1445 = Sunday 10 March 2024; Ramadan has 30 days.
        DatePickerActivity a = open(6, "1445/09/01");
        assertEquals("Lunar Hijri", a.getBinding().calendarTypeText.getText().toString());
        assertEquals("Ramadhan", a.getBinding().monthText.getText().toString());
        // 1 Ramadan 1445 falls on a Sunday, so day 1 is in cell 1 and the month's 30 days end at
        // day30.
        assertEquals("1", cell(a, "day1"));
        assertEquals("30", cell(a, "day30"));
        assertEquals("", cell(a, "day31"));
        arrow(a.getBinding().monthText, true).performClick();
        assertEquals("Shawwal", a.getBinding().monthText.getText().toString());
        arrow(a.getBinding().yearText, true).performClick();
        assertEquals("1446", a.getBinding().yearText.getText().toString());
        // 1445 is a leap year of the 30-year cycle (Dhul-Hijjah 30 days), 1444 is not.
        a = open(6, "1445/12/01");
        // Day 30 sits 29 cells after day 1, so with day 1 in column 3 it would be day32; a blank
        // there means a 29-day month.
        assertTrue(cell(a, "day" + (29 + firstColumn(a))).equals("30"));
        a = open(6, "1444/12/01");
        assertEquals("", cell(a, "day" + (29 + firstColumn(a))));
        // Today's cell uses the lunar day adjustment the rest of the picker uses.
        a = open(6, "1445/09/01");
        // Set after opening so only the today jump sees it; the check converts the chosen Hijri
        // date back with the same adjustment of 2 and expects today's day number.
        AppState.hijriAdjust = 2;
        a.getBinding().day42.performClick();
        Text2DateType today = HijriConverter.defaultCalendar;
        Time now = new Time();
        now.setToNow();
        assertEquals(HijriConverter.toJdn(now.year, now.month + 1, now.monthDay),
                HijriConverter.hijriToJdn(today.year, today.month, today.day, 0, 2));
    }

    @Test
    public void solarHijriMonths() {
        // 1 Farvardin 1403 = Wednesday 20 March 2024; its months carry the zodiac names.
        DatePickerActivity a = open(9, "1403/01/01");
        assertEquals("Solar Hijri", a.getBinding().calendarTypeText.getText().toString());
        assertEquals("Aries", a.getBinding().monthText.getText().toString());
        // A Wednesday start puts day 1 in column 4, and Farvardin's 31 days end at 4 + 30 = day34.
        assertEquals("1", cell(a, "day4"));
        assertEquals("31", cell(a, "day34"));
        // Stepping back from the first month lands on the last month of the previous year.
        arrow(a.getBinding().monthText, false).performClick();
        assertEquals("Pisces", a.getBinding().monthText.getText().toString());
        assertEquals("1402", a.getBinding().yearText.getText().toString());
        // Esfand has 30 days in the leap year 1399 and 29 in 1402.
        a = open(9, "1399/12/01");
        assertEquals("30", cell(a, "day" + (29 + firstColumn(a))));
        a = open(9, "1402/12/01");
        assertEquals("", cell(a, "day" + (29 + firstColumn(a))));
    }

    /** The grid column (1..7) holding day 1. */
    private static int firstColumn(DatePickerActivity a) {
        // Only the first row is searched, since day 1 is always drawn there.
        for (int i = 1; i <= 7; i++) {
            if (cell(a, "day" + i).equals("1")) {
                return i;
            }
        }
        throw new AssertionError("no day 1 in the first row");
    }
}
