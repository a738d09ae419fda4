/*
 * Checks HijriConverter's day-number arithmetic against known Gregorian and Hijri days, its date
 * text and Persian month names, and EventTimeline's event lookup in English.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HijriConverterTest {

    @Test
    public void gregorianAndTabularHijriDatesAgree() {
        // JD 2451544.5 is 2000-01-01 at 0h; toJdn gives JD at 0h minus 0.5.
        assertEquals(2451544L, HijriConverter.toJdn(2000, 1, 1));
        // 1 Muharram 1446 fell on 7 July 2024.
        long jdn = HijriConverter.toJdn(2024, 7, 7);
        // The Hijri side is checked both ways: to a day number here, and back to text on the next
        // line.
        assertEquals(jdn, HijriConverter.hijriToJdn(1446, 1, 1, 0, 0));
        assertEquals("01/01/1446", HijriConverter.jdnToHijriString(jdn, 0, 0));
        // The user's day adjustment moves the Hijri date by whole days.
        assertEquals("02/01/1446", HijriConverter.jdnToHijriString(jdn, 0, 1));
        assertEquals("07/07/2024", HijriConverter.formatDateTime(jdn));
    }

    @Test
    public void dayCountsRollOverMonthsAndTextFollowsTheLanguage() {
        // 95 December 2024 runs through January (31 days) and February 2025 (28 days) to 5 March.
        assertEquals("2025/03/05", HijriConverter.formatDate(2024, 12, 95, 0.0, 0, 0.0, 0));
        // The Persian setting ("fa") gets the Persian month names.
        assertEquals("ژانویه", HijriConverter.getGregorianMonthName(1, 0, "fa"));
        // 25 Dhul-Hijjah in English lists the same two events as in Arabic.
        AppState.language = "en";
        // The key "1225" is Hijri month 12 followed by day 25; the language is set first because
        // the lookup runs against the shared AppState field.
        String events = EventTimeline.getEventsOnDate("1225");
        assertTrue(events.contains("Allegiance") && events.contains("Surah al-Dahr"));
        assertFalse(events.contains("Fakh"));
    }
}
