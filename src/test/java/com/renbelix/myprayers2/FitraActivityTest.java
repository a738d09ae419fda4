/*
 * Drives FitraActivity under Robolectric and checks the per-person and all-people amounts it
 * shows. Each case is a set of typed fields and spinner choices, and the comments trace how the
 * expected figures arise. Typed fields are checked only when focus leaves them, so type moves
 * focus on and then idles the main looper. Spinner changes recompute at once from whatever the
 * fields hold, even unchecked text. setUp builds a fresh activity each time, so every test begins
 * from the screen's opening values.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.alarm.AppState;
import app.alarm.EventTimeline;
import app.binding.FitraBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Zakat al-Fitra (issue 13). Presets are riyal prices of a 3 kg sa'; a kilo costs preset / 3 / 3.75
 * dollars times the dollar rate. Binding: b0 rate, k0 sa' size, j0 price, c0 people, E decimals,
 * F food, H khums, I rounding; g0/h0/i0 per person, d0/e0/f0 for all, Y the declaration.
 */
@RunWith(RobolectricTestRunner.class)
public class FitraActivityTest {
    private FitraBinding b;

    @Before
    public void setUp() {
        // Cleared before each build so no list left by another test in the same process is seen by
        // the screen.
        EventTimeline.cachedList = null;
        AppState.language = "en";
        b = Robolectric.buildActivity(FitraActivity.class).setup().get().getBinding();
        idle();
    }

    private static void idle() {
        // Runs the work the screen posted on the main looper, where its recalculations happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field, then moves the focus on, which checks the field. */
    private void type(EditText field, String text, EditText next) {
        field.requestFocus();
        field.setText(text);
        // Moving focus away triggers the field's check, which clamps or rewrites the value and
        // recalculates.
        next.requestFocus();
        idle();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void amountsForTwoSetsOfInputs() {
        // Opening values: 3.75 riyals a dollar, 3 kg, rice at 24 (8 a kilo), one person, no khums,
        // totals rounded to whole riyals: 3 × 8 = 24.
        // 8 places from 6 padding zeros: "0.0" + "000000" leaves seven.
        assertEquals("8.0000000", text(b.txtPrice));
        // With one person and no khums, the per-person amount is 3 × 8, shown with six places.
        assertEquals("24.000000", text(b.txtFitraPerson));
        assertEquals("0.000000", text(b.txtKhumsPerson));
        assertEquals("24", text(b.txtFitraAll));
        assertEquals("24", text(b.txtTotalAll));
        assertTrue(text(b.txtMessage).contains("I pay 24 riyals instead of 3 kgs of "));

        // One dollar, dates at 50 (4.44444444 a kilo), three people, khums, 2 decimals, rounding 0:
        // person 13.33333332 + 0.004 → 13.34, khums 3.335 + 0.004 → 3.34, total 16.68; × 3.
        type(b.txtDollarPrice, "1", b.txtPeopleCount);
        type(b.txtPeopleCount, "3", b.txtDollarPrice);
        b.spnFitraAmountTarget.setSelection(2);
        b.spnFoodPrice.setSelection(4);
        b.spnQuantityType.setSelection(1);
        b.spnRoundedDecimals.setSelection(0);
        idle();
        // 50 / 3 / 3.75 × 1 = 4.44444444.
        assertEquals("4.44444444", text(b.txtPrice));
        // 3 kg × 4.44444444 = 13.33333332.
        assertEquals("13.34", text(b.txtFitraPerson));
        assertEquals("3.34", text(b.txtKhumsPerson));
        assertEquals("16.68", text(b.txtTotalPerson));
        // For three people, 13.34 × 3 = 40.02 and 3.34 × 3 = 10.02, together 50.04.
        assertEquals("40.02", text(b.txtFitraAll));
        assertEquals("10.02", text(b.txtKhumsAll));
        assertEquals("50.04", text(b.txtTotalAll));
        // Three people at 3 kg each make 9 kg.
        assertTrue(text(b.txtMessage).contains("I pay 40.02 dollars instead of 9 kgs of dates"));
    }

    @Test
    public void roundingUnitSizeAndPeopleRules() {
        // A typed price picks the food's "other price" entry; 3 kg × 8.15 = 24.45, khums on.
        type(b.txtPrice, "8.15", b.txtPeopleCount);
        // A typed price moves the food spinner to position 3.
        assertEquals(3, b.spnFoodPrice.getSelectedItemPosition());
        b.spnQuantityType.setSelection(1);
        idle();
        // Rounding 1: per person kept to 6 places, only the totals rounded (24.45 + 0.4 → 25,
        // khums 6.25 + 0.4 → 7).
        assertEquals("24.450000", text(b.txtFitraPerson));
        // Khums is a quarter of the fitra: 24.45 × 0.25 = 6.1125, total 30.5625.
        assertEquals("6.112500", text(b.txtKhumsPerson));
        assertEquals("30.562500", text(b.txtTotalPerson));
        assertEquals("25", text(b.txtFitraAll));
        assertEquals("7", text(b.txtKhumsAll));
        assertEquals("32", text(b.txtTotalAll));
        // Rounding 0: each person's amount is rounded first.
        b.spnRoundedDecimals.setSelection(0);
        idle();
        assertEquals("25", text(b.txtFitraPerson));
        assertEquals("7", text(b.txtKhumsPerson));
        assertEquals("32", text(b.txtTotalPerson));

        // The sa' stays within 2.5–3.5 kg, with advice when it is not 3.
        type(b.txtUnitSize, "5", b.txtPeopleCount);
        // 5 is clamped down to 3.5 and a toast advises the usual 3.0 kg; 2 is clamped up to 2.5.
        assertEquals("3.5", text(b.txtUnitSize));
        assertEquals("We recommend the usual amount of 3.0 kg.", ShadowToast.getTextOfLatestToast());
        type(b.txtUnitSize, "2", b.txtPeopleCount);
        assertEquals("2.5", text(b.txtUnitSize));
        // People: 1 to 99, written back as a whole number.
        type(b.txtPeopleCount, "0", b.txtDollarPrice);
        // 0 is raised to 1 and 150 is lowered to 99.
        assertEquals("1", text(b.txtPeopleCount));
        type(b.txtPeopleCount, "150", b.txtDollarPrice);
        assertEquals("99", text(b.txtPeopleCount));
    }

    /** A spinner change while the user is still in an emptied or decimal field (finds 8, 18, 22). */
    @Test
    public void emptiedOrDecimalFieldsCountAsTheirNumber() {
        // The field keeps focus, so its check does not run; the spinner change recomputes from the
        // unchecked text.
        b.txtPeopleCount.requestFocus();
        b.txtPeopleCount.setText("2.5");
        b.spnQuantityType.setSelection(1);
        idle();
        // 2.5 people count as 2: 2 × 24 = 48.
        assertEquals("48", text(b.txtFitraAll));
        b.txtPeopleCount.setText("");
        b.spnRoundedDecimals.setSelection(0);
        idle();
        // An emptied people field counts as zero people, so the total is 0.
        assertEquals("0", text(b.txtFitraAll));
        b.txtUnitSize.requestFocus();
        b.txtUnitSize.setText("");
        b.spnFitraAmountTarget.setSelection(1);
        idle();
        // An emptied sa' size makes the per-person amount zero.
        assertEquals("0.0", text(b.txtFitraPerson));
        b.spnFoodPrice.setSelection(3);
        idle();
        b.txtPrice.requestFocus();
        b.txtPrice.setText("");
        b.spnQuantityType.setSelection(0);
        idle();
        // An emptied price field is shown as zero with seven places.
        assertEquals("0.0000000", text(b.txtPrice));
    }

    /** A price with a fraction below a thousandth keeps its digits (find 24). */
    @Test
    public void smallFractionsAreShownInFull() {
        type(b.txtPrice, "8.0005", b.txtPeopleCount);
        // The extra digits of 8.0005 are kept, and 3 × 8.0005 = 24.0015.
        assertEquals("8.00050000", text(b.txtPrice));
        assertEquals("24.001500", text(b.txtFitraPerson));
    }
}
