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
        EventTimeline.cachedList = null;
        AppState.language = "en";
        b = Robolectric.buildActivity(FitraActivity.class).setup().get().getBinding();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field, then moves the focus on, which checks the field. */
    private void type(EditText field, String text, EditText next) {
        field.requestFocus();
        field.setText(text);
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
        assertEquals("8.0000000", text(b.j0));
        assertEquals("24.000000", text(b.g0));
        assertEquals("0.000000", text(b.h0));
        assertEquals("24", text(b.d0));
        assertEquals("24", text(b.f0));
        assertTrue(text(b.Y).contains("I pay 24 riyals instead of 3 kgs of "));

        // One dollar, dates at 50 (4.44444444 a kilo), three people, khums, 2 decimals, rounding 0:
        // person 13.33333332 + 0.004 → 13.34, khums 3.335 + 0.004 → 3.34, total 16.68; × 3.
        type(b.b0, "1", b.c0);
        type(b.c0, "3", b.b0);
        b.E.setSelection(2);
        b.F.setSelection(4);
        b.H.setSelection(1);
        b.I.setSelection(0);
        idle();
        assertEquals("4.44444444", text(b.j0));
        assertEquals("13.34", text(b.g0));
        assertEquals("3.34", text(b.h0));
        assertEquals("16.68", text(b.i0));
        assertEquals("40.02", text(b.d0));
        assertEquals("10.02", text(b.e0));
        assertEquals("50.04", text(b.f0));
        assertTrue(text(b.Y).contains("I pay 40.02 dollars instead of 9 kgs of dates"));
    }

    @Test
    public void roundingUnitSizeAndPeopleRules() {
        // A typed price picks the food's "other price" entry; 3 kg × 8.15 = 24.45, khums on.
        type(b.j0, "8.15", b.c0);
        assertEquals(3, b.F.getSelectedItemPosition());
        b.H.setSelection(1);
        idle();
        // Rounding 1: per person kept to 6 places, only the totals rounded (24.45 + 0.4 → 25,
        // khums 6.25 + 0.4 → 7).
        assertEquals("24.450000", text(b.g0));
        assertEquals("6.112500", text(b.h0));
        assertEquals("30.562500", text(b.i0));
        assertEquals("25", text(b.d0));
        assertEquals("7", text(b.e0));
        assertEquals("32", text(b.f0));
        // Rounding 0: each person's amount is rounded first.
        b.I.setSelection(0);
        idle();
        assertEquals("25", text(b.g0));
        assertEquals("7", text(b.h0));
        assertEquals("32", text(b.i0));

        // The sa' stays within 2.5–3.5 kg, with advice when it is not 3.
        type(b.k0, "5", b.c0);
        assertEquals("3.5", text(b.k0));
        assertEquals("We recommend the usual amount of 3.0 kg.", ShadowToast.getTextOfLatestToast());
        type(b.k0, "2", b.c0);
        assertEquals("2.5", text(b.k0));
        // People: 1 to 99, written back as a whole number.
        type(b.c0, "0", b.b0);
        assertEquals("1", text(b.c0));
        type(b.c0, "150", b.b0);
        assertEquals("99", text(b.c0));
    }

    /** A spinner change while the user is still in an emptied or decimal field (finds 8, 18, 22). */
    @Test
    public void emptiedOrDecimalFieldsCountAsTheirNumber() {
        b.c0.requestFocus();
        b.c0.setText("2.5");
        b.H.setSelection(1);
        idle();
        assertEquals("48", text(b.d0));
        b.c0.setText("");
        b.I.setSelection(0);
        idle();
        assertEquals("0", text(b.d0));
        b.k0.requestFocus();
        b.k0.setText("");
        b.E.setSelection(1);
        idle();
        assertEquals("0.0", text(b.g0));
        b.F.setSelection(3);
        idle();
        b.j0.requestFocus();
        b.j0.setText("");
        b.H.setSelection(0);
        idle();
        assertEquals("0.0000000", text(b.j0));
    }

    /** A price with a fraction below a thousandth keeps its digits (find 24). */
    @Test
    public void smallFractionsAreShownInFull() {
        type(b.j0, "8.0005", b.c0);
        assertEquals("8.00050000", text(b.j0));
        assertEquals("24.001500", text(b.g0));
    }
}
