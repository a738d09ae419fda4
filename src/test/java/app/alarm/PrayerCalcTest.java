/*
 * Loads fixed places and dates through EventTimeline.loadDefault and compares the resulting
 * PrayerCalc slot times with almanac values, then checks the daylight rules, the lunar and solar
 * positions and the angle helpers on their own. Slot times are hours of the local day, and -1
 * marks a time that does not occur.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerCalcTest {
    /**
     * Two minutes expressed in hours, the unit of the slot times, used as the tolerance against
     * almanac minutes.
     */
    private static final double TWO_MINUTES = 2.0 / 60.0;

    // The 35-field Defaults row EventTimeline reads: Loc, Lat, Lng, TmZ, Alt, DST, Lan … Tmp (27) … and
    // the test-mode hour last.
    private static String row(String name, double lat, double lng, double zone, int dst) {
        // Index 3 is the zone in hours and index 5 the daylight rule; the altitude (index 4) and
        // the value at index 27 are fixed at 0.0.
        return name + "," + lat + "," + lng + "," + zone + ",0.0," + dst
                + ",1,1,3,0,4,29,5,1,1,1,0,1,1,1,0,1,1,1,1,1,0,0.0,0,1,0,3,1,0,0.0";
    }

    private static double hours(int slot) {
        return PrayerCalc.prayers[slot].prayer.hours;
    }

    @Test
    public void londonSolsticeSunriseAndSunsetMatchTheAlmanac() {
        // London, 20 June 2024 (BST, the European DST rule): sunrise 04:43, sunset 21:21.
        EventTimeline.loadDefault("2024/06/20", row("London", 51.5, -0.125, 0.0, 1));
        // Slot 4 is sunrise and slot 7 sunset; 4 + 43/60 is 4.7167 hours.
        assertEquals(4 + 43 / 60.0, hours(4), TWO_MINUTES);
        assertEquals(21 + 21 / 60.0, hours(7), TWO_MINUTES);
        assertEquals("2024/06/20", PrayerCalc.prayers[7].prayer.date);
        // The same sunset on the 12- and 24-hour clocks.
        assertTrue(AstroUtils.formatTimeValue(1, hours(7)).matches("09:2\\d:\\d\\d pm"));
        // Mode 0 is the 24-hour form and keeps 21, while mode 1 above turns the same 21.35 hours
        // into 09 pm.
        assertTrue(AstroUtils.formatTimeValue(0, hours(7)).startsWith("21:2"));
        // The Sun stays above -16° that night, so there is no Fajr at 16°: the slot is marked for
        // the main screen's 2/3-of-the-night suggestion, which starts at the previous sunset.
        assertEquals(-1.0, hours(2), 0.0);
        assertEquals("°", PrayerCalc.prayers[2].prayer.remark);
        assertEquals(hours(7), EventTimeline.getNightStartHrs(), 2.0 / 60.0);
        assertTrue(hours(8) > hours(7));
    }

    @Test
    public void makkahNoonIsTheZenithPassageTime() {
        // Makkah, 15 July 2024: the Sun stands over the Kaaba at 12:27 local time (UTC+3).
        EventTimeline.loadDefault("2024/07/15", row("Makkah", 21.4225, 39.8262, 3.0, 0));
        // Slot 5 is noon; 12:27 is 12.45 hours.
        assertEquals(12 + 27 / 60.0, hours(5), TWO_MINUTES);
        // The afternoon shadow times follow noon in order of their shadow lengths.
        assertTrue(hours(5) < hours(19) && hours(19) < hours(20) && hours(20) < hours(21) && hours(21) < hours(22));
        assertTrue(hours(22) < hours(7));
    }

    @Test
    public void daylightOffsetFollowsTheEuropeanAndAmericanRules() {
        // Europe 2024: 31 March to 26 October; North America 2024: 10 March to 2 November.
        assertEquals(0, PrayerCalc.daylightOffset(1, HijriConverter.toDayCount(2024, 3, 30)));
        assertEquals(1, PrayerCalc.daylightOffset(1, HijriConverter.toDayCount(2024, 3, 31)));
        assertEquals(1, PrayerCalc.daylightOffset(1, HijriConverter.toDayCount(2024, 10, 26)));
        assertEquals(0, PrayerCalc.daylightOffset(1, HijriConverter.toDayCount(2024, 10, 27)));
        assertEquals(0, PrayerCalc.daylightOffset(2, HijriConverter.toDayCount(2024, 3, 9)));
        assertEquals(1, PrayerCalc.daylightOffset(2, HijriConverter.toDayCount(2024, 3, 10)));
        assertEquals(1, PrayerCalc.daylightOffset(2, HijriConverter.toDayCount(2024, 11, 2)));
        assertEquals(0, PrayerCalc.daylightOffset(2, HijriConverter.toDayCount(2024, 11, 3)));
        assertEquals(0, PrayerCalc.daylightOffset(0, HijriConverter.toDayCount(2024, 7, 1)));
    }

    @Test
    public void moonLongitudeMatchesTheAlmanac() {
        // 1992 April 12, 0h TD: apparent longitude 133.16° (Meeus, Astronomical Algorithms, ex. 47.a).
        assertEquals(133.16, CelestialPosition.getLongitude("1992/04/12 00:00:00", 0.0, 0.0), 1.0);
        // New Moon of the eclipse of 8 April 2024, 18:21 UT: the Moon stands at the Sun's longitude.
        double moon = CelestialPosition.getLongitude("2024/04/08 18:21:00", 0.0, 0.0);
        double sun = Ephemeris.getLongitude("2024/04/08 18:21:00", 0.0, 0.0);
        // angularDistance is used instead of a plain difference so that a Moon at 359.5° against a
        // Sun at 0.2° still counts as close.
        assertEquals(0.0, AstroUtils.angularDistance(moon, sun), 1.0);
    }

    @Test
    public void sunPositionAndAngularDistanceMatchTheAlmanac() {
        // 1992 October 13, 0h: apparent right ascension 13h13m31.4s, distance 0.997608 AU (Meeus,
        // Astronomical Algorithms, ex. 25.a and 25.b); semidiameter 959.63" at 1 AU.
        assertEquals(13 + 13 / 60.0 + 31.4 / 3600, Ephemeris.getRightAscension("1992/10/13 00:00:00", 0.0, 0.0), 0.001);
        // 959.63 / 0.997608 is about 961.93 arcseconds, or 0.26720 degrees, checked to 0.00001.
        assertEquals(959.63 / 0.997608 / 3600, Ephemeris.getSunSemidiameter("1992/10/13 00:00:00", 0.0, 0.0), 0.00001);
        // The shorter way round, across 0/360 from either side.
        assertEquals(20.0, AstroUtils.angularDistance(350.0, 10.0), 1e-9);
        assertEquals(20.0, AstroUtils.angularDistance(10.0, 350.0), 1e-9);
    }
}
