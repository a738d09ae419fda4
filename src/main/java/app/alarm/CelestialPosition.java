/*
 * Computes a sky position for a civil date, time and observer latitude and longitude, and stores
 * every derived quantity in one shared static PlanetCoordinates. compute turns the date into
 * Julian centuries and sums a table of 60 periodic terms into longitude, latitude and distance
 * offsets. It then applies nutation and obliquity, converts to right ascension and declination,
 * and through sidereal time reaches local altitude and azimuth. The term table is a static array
 * that setTerm fills on the first compute call and that later calls reuse. Each getter parses a
 * date string, calls compute without forcing and returns one field of result, so repeated calls
 * for the same date and place reuse the stored values.
 */
package app.alarm;

import app.alarm.AstroUtils.Interpolator;
import kotlin.jvm.internal.Intrinsics;

/** Position of the Moon for a date, time and place; the last result is cached in {@link #result}. */
public abstract class CelestialPosition {
    /**
     * Shared by all callers. It holds the last computed values together with the key (date string,
     * lat, lng) that compute checks first. A call with another date or place overwrites every
     * field, so a value read from here belongs only to the latest compute.
     */
    public static final PlanetCoordinates result = new PlanetCoordinates();
    /**
     * Index 0 is allocated but never given coefficients and never read, because every compute loop
     * runs from 1 to 60. Entries 1 to 60 also keep the amplitudes and terms of the latest call.
     */
    public static final MoonPeriodicTerms[] terms;

    static {
        // There are 61 slots so that term numbers 1 to 60 can be used directly as array indices.
        MoonPeriodicTerms[] periodicTermsArr = new MoonPeriodicTerms[61];
        for (int i = 0; i < 61; i++) {
            MoonPeriodicTerms moonTerm = new MoonPeriodicTerms();
            // Every field starts at zero, which is what lets compute read terms[1].lngMp == 0 as
            // "table not yet filled".
            moonTerm.lngD = 0;
            moonTerm.lngM = 0;
            moonTerm.lngMp = 0;
            moonTerm.lngF = 0;
            moonTerm.lCoefficient = 0L;
            moonTerm.rCoefficient = 0L;
            moonTerm.lAmplitude = 0.0d;
            moonTerm.rAmplitude = 0.0d;
            moonTerm.lTerm = 0.0d;
            moonTerm.rTerm = 0.0d;
            moonTerm.latD = 0;
            moonTerm.latM = 0;
            moonTerm.latMp = 0;
            moonTerm.latF = 0;
            moonTerm.bCoefficient = 0L;
            moonTerm.bAmplitude = 0.0d;
            moonTerm.bTerm = 0.0d;
            periodicTermsArr[i] = moonTerm;
        }
        terms = periodicTermsArr;
    }

    public static final void compute(final int year, final int month, final int day, final double hour, final int minute, final double second, final double lat, final double lng, final boolean forced) {
        final PlanetCoordinates planetCoordinates = result;
        // Skip the computation when the cached result already matches date and place
        if (forced || !Intrinsics.areEqual(planetCoordinates.date, HijriConverter.formatDate(year, month, day, hour, minute, AstroUtils.roundDecimal(second, 0), 64)) || planetCoordinates.lng != lng || planetCoordinates.lat != lat) {
            final double dt = AstroUtils.deltaTDays(year, month, day, hour, minute, second);
            // Converts the clock time to decimal hours: 6 h 30 min 36 s gives 6 + 0.5 + 0.01 =
            // 6.51.
            final double UT = hour + (minute / 60.0d) + (second / 3600.0d);
            final double jd0 = AstroUtils.julianDateAt0h(year, month, day);
            // dt is added straight to the Julian date, on top of the day fraction UT/24 (6.51 h
            // adds 0.27125).
            final double jd = jd0 + (UT / 24) + dt;
            // Julian centuries from the epoch constant: jd = 2451545.0 gives T = 0, and 36525 days
            // later T = 1.
            final double T = (jd - 2451545.0d) / 36525.0d;
            // Same as T but without dt, so the sidereal-time polynomial below is driven by the
            // clock time itself.
            final double T_ = (UT / 24.0d + jd0 - 2451545.0d) / 36525.0d;
            // Depends only on T. At T = 0 its linear part is exactly 1, and it multiplies every
            // table amplitude whose M multiplier is nonzero.
            final double e = Interpolator.minusPowerTerm(T, 2.0d, 7.4E-6d, 1 - (0.002516d * T));
            // D, M, Mp, F and Lp are each a polynomial in T, reduced through AstroUtils.mod
            // against 360. Every table phase is an integer combination of D, M, Mp and F.
            final double dQuadratic = Interpolator.minusPowerTerm(T, 2.0d, 0.00163d, (445267.1115168d * T) + 297.8502042d);
            final double D = AstroUtils.mod((dQuadratic + (AstroUtils.powSafe(T, 3.0d) / 545868.0d)) - (AstroUtils.powSafe(T, 4.0d) / 1.13065E8d), 360.0d, false);
            final double mQuadratic = Interpolator.minusPowerTerm(T, 2.0d, 1.536E-4d, (35999.0502909d * T) + 357.5291092d);
            final double M = AstroUtils.mod(mQuadratic + (AstroUtils.powSafe(T, 3.0d) / 24490000.0d), 360.0d, false);
            final double mpQuadratic = Interpolator.addPowerTerm(T, 2.0d, 0.008997d, (477198.8676313d * T) + 134.9634114d);
            final double mpQuartic = (mpQuadratic + (AstroUtils.powSafe(T, 3.0d) / 69699.0d)) - (AstroUtils.powSafe(T, 4.0d) / 1.4712E7d);
            final double Mp = AstroUtils.mod(mpQuartic, 360.0d, false);
            final double fQuadratic = Interpolator.minusPowerTerm(T, 2.0d, 0.0034029d, (483202.0175273d * T) + 93.2720993d);
            final double F = AstroUtils.mod((fQuadratic + (AstroUtils.powSafe(T, 3.0d) / 3526000.0d)) - (AstroUtils.powSafe(T, 4.0d) / 8.6331E8d), 360.0d, false);
            final double lpQuadratic = Interpolator.minusPowerTerm(T, 2.0d, 0.0013268d, (481267.88134236d * T) + 218.3164591d);
            final double Lp = AstroUtils.mod((lpQuadratic + (AstroUtils.powSafe(T, 3.0d) / 538841.0d)) - (AstroUtils.powSafe(T, 4.0d) / 6.5194E7d), 360.0d, false);
            // This local alias is used only for the sentinel test below; the loops index terms
            // directly.
            MoonPeriodicTerms[] periodicTermsArr = terms;
            // Periodic terms are filled in once, on the first call
            if (periodicTermsArr[1].lngMp == 0) {
                int i = 1;
                // Each index from 1 to 60 has its own case, so the default branch does nothing for
                // these values.
                while (i < 61) {
                    switch (i) {
                        case 1:
                            // The argument order is: term index; D, M, Mp and F multipliers for
                            // longitude and distance; longitude coefficient; distance coefficient;
                            // D, M, Mp and F multipliers for latitude; latitude coefficient. Each
                            // row therefore pairs one longitude/distance term with one independent
                            // latitude term.
                            setTerm(i, 0, 0, 1, 0, 6288774L, -20905355L, 0, 0, 0, 1, 5128122L);
                            break;
                        case 2:
                            setTerm(i, 2, 0, -1, 0, 1274027L, -3699111L, 0, 0, 1, 1, 280602L);
                            break;
                        case 3:
                            setTerm(i, 2, 0, 0, 0, 658314L, -2955968L, 0, 0, 1, -1, 277693L);
                            break;
                        case 4:
                            setTerm(i, 0, 0, 2, 0, 213618L, -569925L, 2, 0, 0, -1, 173237L);
                            break;
                        case 5:
                            setTerm(i, 0, 1, 0, 0, -185116L, 48888L, 2, 0, -1, 1, 55413L);
                            break;
                        case 6:
                            setTerm(i, 0, 0, 0, 2, -114332L, -3149L, 2, 0, -1, -1, 46271L);
                            break;
                        case 7:
                            setTerm(i, 2, 0, -2, 0, 58793L, 246158L, 2, 0, 0, 1, 32573L);
                            break;
                        case 8:
                            setTerm(i, 2, -1, -1, 0, 57066L, -152138L, 0, 0, 2, 1, 17198L);
                            break;
                        case 9:
                            setTerm(i, 2, 0, 1, 0, 53322L, -170733L, 2, 0, 1, -1, 9266L);
                            break;
                        case 10:
                            setTerm(i, 2, -1, 0, 0, 45758L, -204586L, 0, 0, 2, -1, 8822L);
                            break;
                        case 11:
                            setTerm(i, 0, 1, -1, 0, -40923L, -129620L, 2, -1, 0, -1, 8216L);
                            break;
                        case 12:
                            setTerm(i, 1, 0, 0, 0, -34720L, 108743L, 2, 0, -2, -1, 4324L);
                            break;
                        case 13:
                            setTerm(i, 0, 1, 1, 0, -30383L, 104755L, 2, 0, 1, 1, 4200L);
                            break;
                        case 14:
                            setTerm(i, 2, 0, 0, -2, 15327L, 10321L, 2, 1, 0, -1, -3359L);
                            break;
                        case 15:
                            // A zero distance coefficient means this row adds nothing to sumR;
                            // only its longitude and latitude parts count.
                            setTerm(i, 0, 0, 1, 2, -12528L, 0L, 2, -1, -1, 1, 2463L);
                            break;
                        case 16:
                            setTerm(i, 0, 0, 1, -2, 10980L, 79661L, 2, -1, 0, 1, 2211L);
                            break;
                        case 17:
                            setTerm(i, 4, 0, -1, 0, 10675L, -34782L, 2, -1, -1, -1, 2065L);
                            break;
                        case 18:
                            setTerm(i, 0, 0, 3, 0, 10034L, -23210L, 0, 1, -1, -1, -1870L);
                            break;
                        case 19:
                            setTerm(i, 4, 0, -2, 0, 8548L, -21636L, 4, 0, -1, -1, 1828L);
                            break;
                        case 20:
                            setTerm(i, 2, 1, -1, 0, -7888L, 24208L, 0, 1, 0, 1, -1794L);
                            break;
                        case 21:
                            setTerm(i, 2, 1, 0, 0, -6766L, 30824L, 0, 0, 0, 3, -1749L);
                            break;
                        case 22:
                            setTerm(i, 1, 0, -1, 0, -5163L, -8379L, 0, 1, -1, 1, -1565L);
                            break;
                        case 23:
                            setTerm(i, 1, 1, 0, 0, 4987L, -16675L, 1, 0, 0, 1, -1491L);
                            break;
                        case 24:
                            setTerm(i, 2, -1, 1, 0, 4036L, -12831L, 0, 1, 1, 1, -1475L);
                            break;
                        case 25:
                            setTerm(i, 2, 0, 2, 0, 3994L, -10445L, 0, 1, 1, -1, -1410L);
                            break;
                        case 26:
                            setTerm(i, 4, 0, 0, 0, 3861L, -11650L, 0, 1, 0, -1, -1344L);
                            break;
                        case 27:
                            setTerm(i, 2, 0, -3, 0, 3665L, 14403L, 1, 0, 0, -1, -1335L);
                            break;
                        case 28:
                            setTerm(i, 0, 1, -2, 0, -2689L, -7003L, 0, 0, 3, 1, 1107L);
                            break;
                        case 29:
                            setTerm(i, 2, 0, -1, 2, -2602L, 0L, 4, 0, 0, -1, 1021L);
                            break;
                        case 30:
                            setTerm(i, 2, -1, -2, 0, 2390L, 10056L, 4, 0, -1, 1, 833L);
                            break;
                        case 31:
                            setTerm(i, 1, 0, 1, 0, -2348L, 6322L, 0, 0, 1, -3, 777L);
                            break;
                        case 32:
                            setTerm(i, 2, -2, 0, 0, 2236L, -9884L, 4, 0, -2, 1, 671L);
                            break;
                        case 33:
                            setTerm(i, 0, 1, 2, 0, -2120L, 5751L, 2, 0, 0, -3, 607L);
                            break;
                        case 34:
                            setTerm(i, 0, 2, 0, 0, -2069L, 0L, 2, 0, 2, -1, 596L);
                            break;
                        case 35:
                            setTerm(i, 2, -2, -1, 0, 2048L, -4950L, 2, -1, 1, -1, 491L);
                            break;
                        case 36:
                            setTerm(i, 2, 0, 1, -2, -1773L, 4130L, 2, 0, -2, 1, -451L);
                            break;
                        case 37:
                            setTerm(i, 2, 0, 0, 2, -1595L, 0L, 0, 0, 3, -1, 439L);
                            break;
                        case 38:
                            setTerm(i, 4, -1, -1, 0, 1215L, -3958L, 2, 0, 2, 1, 422L);
                            break;
                        case 39:
                            setTerm(i, 0, 0, 2, 2, -1110L, 0L, 2, 0, -3, -1, 421L);
                            break;
                        case 40:
                            setTerm(i, 3, 0, -1, 0, -892L, 3258L, 2, 1, -1, 1, -366L);
                            break;
                        case 41:
                            setTerm(i, 2, 1, 1, 0, -810L, 2616L, 2, 1, 0, 1, -351L);
                            break;
                        case 42:
                            setTerm(i, 4, -1, -2, 0, 759L, -1897L, 4, 0, 0, 1, 331L);
                            break;
                        case 43:
                            setTerm(i, 0, 2, -1, 0, -713L, -2117L, 2, -1, 1, 1, 315L);
                            break;
                        case 44:
                            setTerm(i, 2, 2, -1, 0, -700L, 2354L, 2, -2, 0, -1, 302L);
                            break;
                        case 45:
                            setTerm(i, 2, 1, -2, 0, 691L, 0L, 0, 0, 1, 3, -283L);
                            break;
                        case 46:
                            setTerm(i, 2, -1, 0, -2, 596L, 0L, 2, 1, 1, -1, -229L);
                            break;
                        case 47:
                            setTerm(i, 4, 0, 1, 0, 549L, -1423L, 1, 1, 0, -1, 223L);
                            break;
                        case 48:
                            setTerm(i, 0, 0, 4, 0, 537L, -1117L, 1, 1, 0, 1, 223L);
                            break;
                        case 49:
                            setTerm(i, 4, -1, 0, 0, 520L, -1571L, 0, 1, -2, -1, -220L);
                            break;
                        case 50:
                            setTerm(i, 1, 0, -2, 0, -487L, -1739L, 2, 1, -1, -1, -220L);
                            break;
                        case 51:
                            setTerm(i, 2, 1, 0, -2, -399L, 0L, 1, 0, 1, 1, -185L);
                            break;
                        case 52:
                            setTerm(i, 0, 0, 2, -2, -381L, -4421L, 2, -1, -2, -1, 181L);
                            break;
                        case 53:
                            setTerm(i, 1, 1, 1, 0, 351L, 0L, 0, 1, 2, 1, -177L);
                            break;
                        case 54:
                            setTerm(i, 3, 0, -2, 0, -340L, 0L, 4, 0, -2, -1, 176L);
                            break;
                        case 55:
                            setTerm(i, 4, 0, -3, 0, 330L, 0L, 4, -1, -1, -1, 166L);
                            break;
                        case 56:
                            setTerm(i, 2, -1, 2, 0, 327L, 0L, 1, 0, 1, -1, -164L);
                            break;
                        case 57:
                            setTerm(i, 0, 2, 1, 0, -323L, 1165L, 4, 0, 1, -1, 132L);
                            break;
                        case 58:
                            setTerm(i, 1, 1, -1, 0, 299L, 0L, 1, 0, -1, -1, -119L);
                            break;
                        case 59:
                            setTerm(i, 2, 0, 3, 0, 294L, 0L, 4, -1, 0, -1, 115L);
                            break;
                        case 60:
                            // A zero longitude coefficient means this row adds only to distance
                            // and latitude.
                            setTerm(i, 2, 0, -1, -2, 0L, 8752L, 2, -2, 0, 1, 107L);
                            break;
                        default:
                            break;
                    }
                    i++;
                }
            }
            // The three sums restart at zero on every compute, so nothing carries over from
            // earlier calls.
            double sumL = 0.0d;
            double sumR = 0.0d;
            double sumB = 0.0d;
            int n = 1;
            while (n < 61) {
                // Each amplitude is scaled by e raised to the absolute lngM (latM for
                // latitude) multiplier. A multiplier of ±1 scales by e, ±2 by e squared, and 0
                // leaves the coefficient unchanged.
                terms[n].lAmplitude = AstroUtils.powSafe(e, Math.abs(terms[n].lngM + 0.0d)) * terms[n].lCoefficient;
                // Distance reuses the longitude M multiplier for its scale factor, because the two
                // share one phase. For example, row 8 has lngM = -1, so with e = 0.9975 its
                // longitude amplitude is 57066 × 0.9975 ≈ 56923.3.
                terms[n].rAmplitude = AstroUtils.powSafe(e, Math.abs(terms[n].lngM + 0.0d)) * terms[n].rCoefficient;
                // Latitude takes its own exponent from latM, since its phase uses a separate set
                // of multipliers.
                terms[n].bAmplitude = AstroUtils.powSafe(e, Math.abs(terms[n].latM + 0.0d)) * terms[n].bCoefficient;
                double lAmplitude = terms[n].lAmplitude;
                // The phase in degrees is lngD·D + lngM·M + lngMp·Mp +
                // lngF·F. Longitude takes its sine and distance its cosine, so both must
                // use the same phase.
                terms[n].lTerm = lAmplitude * AstroUtils.sinDegrees((terms[n].lngD * D) + (terms[n].lngM * M) + (terms[n].lngMp * Mp) + (terms[n].lngF * F));
                double rAmplitude = terms[n].rAmplitude;
                terms[n].rTerm = rAmplitude * AstroUtils.cosDegrees((terms[n].lngD * D) + (terms[n].lngM * M) + (terms[n].lngMp * Mp) + (terms[n].lngF * F));
                double bAmplitude = terms[n].bAmplitude;
                // The latitude phase combines D, M, Mp and F with the lat multipliers instead of
                // the lng ones.
                terms[n].bTerm = bAmplitude * AstroUtils.sinDegrees((terms[n].latD * D) + (terms[n].latM * M) + (terms[n].latMp * Mp) + (terms[n].latF * F));
                sumL += terms[n].lTerm;
                sumB += terms[n].bTerm;
                sumR += terms[n].rTerm;
                n++;
            }
            // A1, A2 and A3 are extra angles reduced against 360 that feed the additive
            // corrections to longitude and latitude.
            double A1 = AstroUtils.mod((131.849d * T) + 119.75d, 360.0d, false);
            double A2 = AstroUtils.mod((479264.29d * T) + 53.09d, 360.0d, false);
            double A3 = AstroUtils.mod((481266.484d * T) + 313.45d, 360.0d, false);
            // The three extra terms are in the same millionths of a degree as sumL, so they are
            // added before the division by 1e6.
            double deltaLambda = sumL + (AstroUtils.sinDegrees(A1) * 3958.0d) + (AstroUtils.sinDegrees(Lp - F) * 1962.0d) + (AstroUtils.sinDegrees(A2) * 318.0d);
            // omega, the mean solar and lunar longitudes and their doubles drive the short
            // nutation series below.
            double omega = AstroUtils.mod(125.04452d - (1934.136261d * T), 360.0d, false);
            double sunMeanLongitude = AstroUtils.mod((36000.7698d * T) + 280.4665d, 360.0d, false);
            double moonMeanLongitude = AstroUtils.mod((481267.8813d * T) + 218.3165d, 360.0d, false);
            double sunTwice = sunMeanLongitude * 2.0d;
            double moonTwice = moonMeanLongitude * 2.0d;
            double omegaTwice = 2.0d * omega;
            // These coefficients are in arcseconds; the division by 3600 on the next line converts
            // them to degrees. A sin(omega) of 1 alone gives -17.2/3600 ≈ -0.004778°.
            double deltaPsiTerms = (AstroUtils.sinDegrees(omega) * (-17.2d)) - (AstroUtils.sinDegrees(sunTwice) * 1.32d);
            // Nutation in longitude, degrees
            double deltaPsi = ((deltaPsiTerms - (AstroUtils.sinDegrees(moonTwice) * 0.23d)) + (AstroUtils.sinDegrees(omegaTwice) * 0.21d)) / 3600.0d;
            // Longitude coefficients are millionths of a degree, so sumL / 1e6 is in degrees;
            // 6288774 becomes 6.288774°.
            double lambda = AstroUtils.mod((deltaLambda / 1000000.0d) + Lp + deltaPsi, 360.0d, false);
            // Six additive corrections in millionths of a degree, the same unit as sumB.
            double sumBeta = sumB + (AstroUtils.sinDegrees(Lp) * (-2235.0d)) + (AstroUtils.sinDegrees(A3) * 382.0d) + (AstroUtils.sinDegrees(A1 - F) * 175.0d) + (AstroUtils.sinDegrees(A1 + F) * 175.0d) + (AstroUtils.sinDegrees(Lp - Mp) * 127.0d) - (AstroUtils.sinDegrees(Lp + Mp) * 115.0d);
            double deltaEpsilonTerms = (9.2d * AstroUtils.cosDegrees(omega)) + (0.57d * AstroUtils.cosDegrees(sunTwice));
            // Nutation in obliquity, degrees
            double deltaEpsilon = ((deltaEpsilonTerms + (0.1d * AstroUtils.cosDegrees(moonTwice))) - (0.09d * AstroUtils.cosDegrees(omegaTwice))) / 3600.0d;
            // Latitude in degrees: a sum of 5128122 alone would give 5.128122°.
            double beta = sumBeta / 1000000.0d;
            // epsilon is in arcseconds: at T = 0 its constant 84381.448 divided by 3600 is about
            // 23.4392911°.
            double epsilon = Interpolator.minusPowerTerm(T, 2.0d, 5.9E-4d, 84381.448d - (46.815d * T)) + (0.001813d * AstroUtils.powSafe(T, 3.0d));
            // Both parts are in degrees here, since deltaEpsilon was already divided by 3600.
            double ee = (epsilon / 3600.0d) + deltaEpsilon;
            double x = AstroUtils.sinDegrees(ee) * AstroUtils.cosDegrees(beta);
            double y = AstroUtils.cosDegrees(ee) * AstroUtils.sinDegrees(beta);
            // Math.asin returns radians, so the factor 180/π converts the declination to degrees.
            double dec = (Math.asin(Interpolator.addSineTerm(lambda, x, y)) * 180.0d) / 3.141592653589793d;
            // x2 and y2 feed the quadrant-corrected arctangent that follows. With x2 = -1 and y2 =
            // 0 it gives π, which is 180°, or 12 h. With x2 = 1 and y2 = -1 it gives -π/4 + 2π,
            // which is 315°, or 21 h. With x2 = 0 the double division gives ±Infinity, so the
            // result is 6 h or 18 h.
            double x2 = AstroUtils.cosDegrees(lambda);
            // sin(beta)/cos(beta) is tan(beta), the latitude contribution to the right ascension
            // numerator.
            double y2 = (AstroUtils.cosDegrees(ee) * AstroUtils.sinDegrees(lambda)) - (AstroUtils.sinDegrees(ee) * (AstroUtils.sinDegrees(beta) / AstroUtils.cosDegrees(beta)));
            // Quadrant correction of the arctangent, result in hours
            double ra = ((x2 < 0.0d ? Math.atan(y2 / x2) + 3.141592653589793d : y2 < 0.0d ? Math.atan(y2 / x2) + 6.283185307179586d : Math.atan(y2 / x2)) * 180.0d / 3.141592653589793d) / 15.0d;
            // Built from jd0 at 0h and T_, so it holds no time of day; the clock hours are added
            // in gst.
            double theta0 = Interpolator.addPowerTerm(T_, 2.0d, 3.87933E-4d, (360.98564736629d * (jd0 - 2451545.0d)) + 280.46061837d) - (AstroUtils.powSafe(T_, 3.0d) / 3.871E7d);
            // Adds the nutation correction cos(ee)·deltaPsi in degrees, then divides by 15 to turn
            // degrees into hours.
            double gst0 = AstroUtils.mod(theta0 + (AstroUtils.cosDegrees(ee) * deltaPsi), 360.0d, false) / 15.0d;
            // Clock hours are scaled to sidereal hours: UT = 12 adds 12 × 1.00273790935 ≈
            // 12.0328549 h before the reduction by 24.
            double gst = AstroUtils.mod((1.00273790935d * UT) + gst0, 24.0d, false);
            // Longitude is added as lng/15 hours, so a positive longitude moves local time
            // forward: 45° adds 3 h.
            double lst = AstroUtils.mod(gst + (lng / 15.0d), 24.0d, false);
            // Hour angle in hours; below it is multiplied by 15 back into degrees for the
            // trigonometry.
            double tau = AstroUtils.mod(lst - ra, 24.0d, false);
            double sinLatSinDec = AstroUtils.sinDegrees(lat) * AstroUtils.sinDegrees(dec);
            double cosLatCosDecCosH = AstroUtils.cosDegrees(lat) * AstroUtils.cosDegrees(dec) * AstroUtils.cosDegrees(tau * 15.0d);
            // Altitude comes from the spherical relation sin(lat)·sin(dec) +
            // cos(lat)·cos(dec)·cos(H), with H the hour angle.
            double altitude = AstroUtils.asinDegrees(sinLatSinDec + cosLatCosDecCosH);
            double cosHSinLat = AstroUtils.cosDegrees(15.0d * tau) * AstroUtils.sinDegrees(lat);
            // An altitude of 30° gives 60°.
            double zenith = 90.0d - altitude;
            double azimuthSouth = AstroUtils.atan2Degrees(AstroUtils.sinDegrees(tau * 15.0d), cosHSinLat - (AstroUtils.cosDegrees(lat) * AstroUtils.tanDegrees(dec)));
            // Shifts the origin by half a turn: 30 becomes 210 and 200 becomes 20.
            double azimuth = azimuthSouth >= 180.0d ? azimuthSouth - 180.0d : azimuthSouth + 180.0d;
            // Distance in kilometres and in astronomical units
            double distanceKm = (sumR / 1000.0d) + 385000.56d;
            // sumR is in thousandths of a kilometre, so distanceKm is in km. Dividing by the
            // astronomical unit in km gives the distance in AU.
            double distanceAu = distanceKm / 1.49597870706008E08d;
            // asin gives radians, converted to degrees. At a distance of 385000.56 km the ratio
            // 6378.14/385000.56 ≈ 0.0165666, which gives about 0.9492°.
            double parallax = (Math.asin(6378.14d / distanceKm) * 180.0d) / 3.141592653589793d;
            // The semidiameter is a fixed fraction of the parallax: 0.2725 × 0.9492 ≈ 0.2587°.
            double semidiam = 0.2725d * parallax;
            // Rebuilt exactly as in the check at the top so that the next call with the same
            // inputs matches this key.
            String dateStr = HijriConverter.formatDate(year, month, day, hour, minute, AstroUtils.roundDecimal(second, 0), 64);
            // The key fields are written together with the results; a later call compares against
            // these three values.
            planetCoordinates.date = dateStr;
            planetCoordinates.lng = lng;
            planetCoordinates.lat = lat;
            planetCoordinates.altitude = altitude;
            planetCoordinates.zenith = zenith;
            planetCoordinates.azimuth = azimuth;
            planetCoordinates.alpha = ra;
            planetCoordinates.declination = dec;
            planetCoordinates.longitude = lambda;
            planetCoordinates.latitude = beta;
            planetCoordinates.semidiameter = semidiam;
            planetCoordinates.distance = distanceAu;
            planetCoordinates.parallax = parallax;
            planetCoordinates.deltaT = dt;
            planetCoordinates.obliquity = ee;
            planetCoordinates.gst0 = gst0;
            planetCoordinates.gst = gst;
            planetCoordinates.lst = lst;
            planetCoordinates.ha = tau;
            planetCoordinates.deltaPsi = deltaPsi;
        }
    }

    /**
     * Writes only the multipliers and the three coefficients of one row. The amplitudes and
     * per-call terms are left alone, because compute overwrites them on every pass. term must lie
     * between 0 and 60, or the array access throws.
     */
    public static final void setTerm(int term, int lngD, int lngM, int lngMp, int lngF, long lCoefficient, long rCoefficient, int latD, int latM, int latMp, int latF, long bCoefficient) {
        MoonPeriodicTerms moonTerm = terms[term];
        moonTerm.lngD = lngD;
        moonTerm.lngM = lngM;
        moonTerm.lngMp = lngMp;
        moonTerm.lngF = lngF;
        moonTerm.lCoefficient = lCoefficient;
        moonTerm.rCoefficient = rCoefficient;
        moonTerm.latD = latD;
        moonTerm.latM = latM;
        moonTerm.latMp = latMp;
        moonTerm.latF = latF;
        moonTerm.bCoefficient = bCoefficient;
    }

    /**
     * Null is rejected first. The date fields are then taken from HijriConverter.defaultCalendar
     * after loadDateInto has been given inDate, compute runs without forcing, and the altitude in
     * degrees is returned from the shared result.
     */
    public static double getAltitude(final String inDate, final double lat, final double lng) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType calendar = HijriConverter.defaultCalendar;
        compute(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second, lat, lng, false);
        return result.altitude;
    }

    /**
     * Follows the same path as getAltitude but returns the longitude in degrees, which includes
     * the nutation in longitude.
     */
    public static double getLongitude(final String inDate, final double lat, final double lng) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType calendar = HijriConverter.defaultCalendar;
        compute(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second, lat, lng, false);
        return result.longitude;
    }

    /**
     * Follows the same path as getAltitude but returns the parallax in degrees, derived from the
     * computed distance.
     */
    public static double getParallax(final String inDate, final double lat, final double lng) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType calendar = HijriConverter.defaultCalendar;
        compute(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second, lat, lng, false);
        return result.parallax;
    }

    /**
     * Follows the same path as getAltitude but returns the semidiameter, which is 0.2725 times the
     * parallax.
     */
    public static double getSemiDiameter(final String inDate, final double lat, final double lng) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType calendar = HijriConverter.defaultCalendar;
        compute(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second, lat, lng, false);
        return result.semidiameter;
    }

    /**
     * Follows the same path as getAltitude but returns 90 minus the altitude.
     */
    public static double getZenithDistance(final String inDate, final double lat, final double lng) {
        Intrinsics.checkNotNullParameter(inDate, "inDate");
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType calendar = HijriConverter.defaultCalendar;
        compute(calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute, calendar.second, lat, lng, false);
        return result.zenith;
    }
}
