/*
 * Computes the Sun's apparent position for a date, time and observer location, and caches the
 * result in one shared static PlanetCoordinates object. Each public getter parses a date string
 * through HijriConverter and passes the parsed fields to updateState, then reads one field of that
 * shared state. updateState fills the periodic-term tables and the nutation table on first use. It
 * then evaluates the cosine series for Earth's longitude, latitude and radius, and applies
 * nutation and aberration. From there it derives right ascension, declination, sidereal time, hour
 * angle, altitude and azimuth.
 */
package app.alarm;

import java.util.Objects;
import app.alarm.AstroUtils.Interpolator;

/**
 * Holds only static members, so every caller in the process shares one set of tables and one
 * cached result.
 */
public abstract class Ephemeris {
    /**
     * Nutation terms, 64 slots. Slots 1 to 63 are filled inside updateState and slot 0 is never
     * read; slot 1 also serves as the "already filled" flag.
     */
    public static final DeltaPhi[] nutationTerms;
    /**
     * Terms for the longitude series L0, 99 slots, each holding amplitude a, phase b and frequency
     * c, which updateState uses as a*cos(b + c*jme). Only slots 1 to 64 get values; the others
     * stay zero-amplitude and add nothing to the sum.
     */
    public static final PeriodicTerms[] earthL0;
    public static final PeriodicTerms[] earthL1;
    public static final PeriodicTerms[] earthL2;
    public static final PeriodicTerms[] earthL3;
    public static final PeriodicTerms[] earthL4;
    public static final PeriodicTerms[] earthL5;
    /**
     * Terms for the radius series R0. updateState sums only slots 1 to 40, so values stored above
     * slot 40 do not affect the result.
     */
    public static final PeriodicTerms[] earthR0;
    public static final PeriodicTerms[] earthR1;
    public static final PeriodicTerms[] earthR2;
    public static final PeriodicTerms[] earthR3;
    public static final PeriodicTerms[] earthR4;
    /**
     * Terms for the latitude series B0. Slots 1 to 5 are filled and summed.
     */
    public static final PeriodicTerms[] earthB0;
    public static final PeriodicTerms[] earthB1;
    /**
     * Shared output and cache of updateState. Its date, lat and lng fields are the cache key, and
     * the other fields hold the last computed coordinates; every getter returns one field of it.
     */
    public static final PlanetCoordinates state = new PlanetCoordinates();

    static {
        // Fills every slot of every table with a zero object, so that index 0 and any unfilled
        // slot are non-null and contribute zero to the sums. The zero values are also what the
        // first-use guards in initEarthTables and updateState test for. This counter is used only
        // by the final while loop.
        int i = 0;
        DeltaPhi[] deltaPhiArr = new DeltaPhi[64];
        for (int i2 = 0; i2 < 64; i2++) {
            DeltaPhi deltaPhi = new DeltaPhi();
            deltaPhi.d = 0;
            deltaPhi.m = 0;
            deltaPhi.mp = 0;
            deltaPhi.f = 0;
            deltaPhi.omega = 0;
            deltaPhi.phi = 0.0d;
            deltaPhi.eps = 0.0d;
            deltaPhi.phiRate = 0.0d;
            deltaPhi.epsRate = 0.0d;
            deltaPhiArr[i2] = deltaPhi;
        }
        nutationTerms = deltaPhiArr;
        // L0 gets 99 slots although initEarthTables fills only indices 1 to 64. The summing loop
        // in updateState still runs to index 98, and with a = 0 those extra slots add nothing.
        PeriodicTerms[] periodicTermsArr = new PeriodicTerms[99];
        for (int i4 = 0; i4 < 99; i4++) {
            periodicTermsArr[i4] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL0 = periodicTermsArr;
        PeriodicTerms[] periodicTermsArr2 = new PeriodicTerms[35];
        for (int i5 = 0; i5 < 35; i5++) {
            periodicTermsArr2[i5] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL1 = periodicTermsArr2;
        PeriodicTerms[] periodicTermsArr3 = new PeriodicTerms[21];
        for (int i6 = 0; i6 < 21; i6++) {
            periodicTermsArr3[i6] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL2 = periodicTermsArr3;
        PeriodicTerms[] periodicTermsArr4 = new PeriodicTerms[6];
        for (int i7 = 0; i7 < 6; i7++) {
            periodicTermsArr4[i7] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL3 = periodicTermsArr4;
        PeriodicTerms[] periodicTermsArr5 = new PeriodicTerms[4];
        for (int i8 = 0; i8 < 4; i8++) {
            periodicTermsArr5[i8] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL4 = periodicTermsArr5;
        PeriodicTerms[] periodicTermsArr6 = new PeriodicTerms[2];
        for (int i9 = 0; i9 < 2; i9++) {
            periodicTermsArr6[i9] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthL5 = periodicTermsArr6;
        PeriodicTerms[] periodicTermsArr7 = new PeriodicTerms[58];
        for (int i10 = 0; i10 < 58; i10++) {
            periodicTermsArr7[i10] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthR0 = periodicTermsArr7;
        PeriodicTerms[] periodicTermsArr8 = new PeriodicTerms[11];
        for (int i11 = 0; i11 < 11; i11++) {
            periodicTermsArr8[i11] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthR1 = periodicTermsArr8;
        PeriodicTerms[] periodicTermsArr9 = new PeriodicTerms[7];
        for (int i12 = 0; i12 < 7; i12++) {
            periodicTermsArr9[i12] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthR2 = periodicTermsArr9;
        PeriodicTerms[] periodicTermsArr10 = new PeriodicTerms[3];
        for (int i13 = 0; i13 < 3; i13++) {
            periodicTermsArr10[i13] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthR3 = periodicTermsArr10;
        PeriodicTerms[] periodicTermsArr11 = new PeriodicTerms[2];
        for (int i14 = 0; i14 < 2; i14++) {
            periodicTermsArr11[i14] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthR4 = periodicTermsArr11;
        PeriodicTerms[] periodicTermsArr12 = new PeriodicTerms[6];
        for (int i15 = 0; i15 < 6; i15++) {
            periodicTermsArr12[i15] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
        }
        earthB0 = periodicTermsArr12;
        PeriodicTerms[] periodicTermsArr13 = new PeriodicTerms[3];
        // Same zero-fill as the for loops above, using the counter declared at the top of the
        // block.
        while (i < 3) {
            periodicTermsArr13[i] = new PeriodicTerms(0.0d, 0.0d, 0.0d);
            i++;
        }
        earthB1 = periodicTermsArr13;
    }

    /**
     * Returns the cached state.alpha, which updateState computes in hours (degrees divided by 15).
     * A date and location that match the cached key skip the recalculation, because forceCompute
     * is false.
     */
    public static double getRightAscension(String inDate, double lat, double lng) {
        // This must run before HijriConverter.defaultCalendar is read, because it overwrites that state with
        // the parsed fields.
        HijriConverter.loadDateInto(inDate, true);
        // Hour, minute and second are passed separately; updateState folds them into fractional
        // hours itself.
        Text2DateType text2DateType = HijriConverter.defaultCalendar;
        updateState(text2DateType.year, text2DateType.month, text2DateType.day, text2DateType.hour, text2DateType.minute, text2DateType.second, lat, lng, false);
        return state.alpha;
    }

    /**
     * Returns state.azimuth in degrees, counted from north after updateState turns the south-based
     * angle through 180 degrees.
     */
    public static double getAzimuth(String inDate, double lat, double lng) {
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType text2DateType = HijriConverter.defaultCalendar;
        updateState(text2DateType.year, text2DateType.month, text2DateType.day, text2DateType.hour, text2DateType.minute, text2DateType.second, lat, lng, false);
        return state.azimuth;
    }

    /**
     * Returns state.longitude, the apparent longitude in degrees after aberration and nutation,
     * reduced modulo 360.
     */
    public static double getLongitude(String inDate, double lat, double lng) {
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType text2DateType = HijriConverter.defaultCalendar;
        updateState(text2DateType.year, text2DateType.month, text2DateType.day, text2DateType.hour, text2DateType.minute, text2DateType.second, lat, lng, false);
        return state.longitude;
    }

    /**
     * Returns state.parallax in degrees, which updateState derives from the Earth radius R.
     */
    public static double getSunParallax(String inDate, double lat, double lng) {
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType text2DateType = HijriConverter.defaultCalendar;
        updateState(text2DateType.year, text2DateType.month, text2DateType.day, text2DateType.hour, text2DateType.minute, text2DateType.second, lat, lng, false);
        return state.parallax;
    }

    /**
     * Returns state.semidiameter in degrees, which is inversely proportional to R just as the
     * parallax is.
     */
    public static double getSunSemidiameter(String inDate, double lat, double lng) {
        HijriConverter.loadDateInto(inDate, true);
        Text2DateType text2DateType = HijriConverter.defaultCalendar;
        updateState(text2DateType.year, text2DateType.month, text2DateType.day, text2DateType.hour, text2DateType.minute, text2DateType.second, lat, lng, false);
        return state.semidiameter;
    }

    /**
     * Overwrites the fields of the DeltaPhi object already in nutationTerms[idx] instead of
     * replacing it. An idx outside 0 to 63 throws ArrayIndexOutOfBoundsException.
     */
    public static final void setNutationTerm(int idx, int d, int m, int mp, int f, int omega, double phi, double eps, double phiRate, double epsRate) {
        DeltaPhi deltaPhi = nutationTerms[idx];
        deltaPhi.d = d;
        deltaPhi.m = m;
        deltaPhi.mp = mp;
        deltaPhi.f = f;
        deltaPhi.omega = omega;
        deltaPhi.phi = phi;
        deltaPhi.eps = eps;
        deltaPhi.phiRate = phiRate;
        deltaPhi.epsRate = epsRate;
    }

    /**
     * Fills the periodic-term tables once. The check on earthL0[1].a works because the static
     * block leaves that slot at zero and the first L0 call writes 175347046 there, so later calls
     * skip all the stores.
     */
    public static final void initEarthTables() {
        if (earthL0[1].a == 0.0d) {
            // Indices start at 1 in every table, matching the loops in updateState that begin at i
            // = 1. A term stored at index 0 would never be summed.
            addEarthTerm(175347046.0d, 0.0d, 0.0d, 1, "L0");
            addEarthTerm(3341656.0d, 4.6692568d, 6283.07585d, 2, "L0");
            addEarthTerm(34894.0d, 4.6261d, 12566.1517d, 3, "L0");
            addEarthTerm(3497.0d, 2.7441d, 5753.3849d, 4, "L0");
            addEarthTerm(3418.0d, 2.8289d, 3.5231d, 5, "L0");
            addEarthTerm(3136.0d, 3.6277d, 77713.7715d, 6, "L0");
            addEarthTerm(2676.0d, 4.4181d, 7860.4194d, 7, "L0");
            addEarthTerm(2343.0d, 6.1353d, 3930.2097d, 8, "L0");
            addEarthTerm(1324.0d, 0.7425d, 11506.7698d, 9, "L0");
            addEarthTerm(1273.0d, 2.0371d, 529.691d, 10, "L0");
            addEarthTerm(1199.0d, 1.1096d, 1577.3435d, 11, "L0");
            addEarthTerm(990.0d, 5.233d, 5884.927d, 12, "L0");
            addEarthTerm(902.0d, 2.045d, 26.298d, 13, "L0");
            addEarthTerm(857.0d, 3.508d, 398.149d, 14, "L0");
            addEarthTerm(780.0d, 1.179d, 5223.694d, 15, "L0");
            addEarthTerm(753.0d, 2.533d, 5507.553d, 16, "L0");
            addEarthTerm(505.0d, 4.583d, 18849.228d, 17, "L0");
            addEarthTerm(492.0d, 4.205d, 775.523d, 18, "L0");
            addEarthTerm(357.0d, 2.92d, 0.067d, 19, "L0");
            addEarthTerm(317.0d, 5.849d, 11790.629d, 20, "L0");
            addEarthTerm(284.0d, 1.899d, 796.298d, 21, "L0");
            addEarthTerm(271.0d, 0.315d, 10977.079d, 22, "L0");
            addEarthTerm(243.0d, 0.345d, 5486.778d, 23, "L0");
            addEarthTerm(206.0d, 4.806d, 2544.314d, 24, "L0");
            addEarthTerm(205.0d, 1.869d, 5573.143d, 25, "L0");
            addEarthTerm(202.0d, 2.458d, 6069.777d, 26, "L0");
            addEarthTerm(156.0d, 0.833d, 213.299d, 27, "L0");
            addEarthTerm(132.0d, 3.411d, 2942.463d, 28, "L0");
            addEarthTerm(126.0d, 1.083d, 20.775d, 29, "L0");
            addEarthTerm(115.0d, 0.645d, 0.98d, 30, "L0");
            addEarthTerm(103.0d, 0.636d, 4694.003d, 31, "L0");
            addEarthTerm(102.0d, 0.976d, 15720.839d, 32, "L0");
            addEarthTerm(102.0d, 4.267d, 7.114d, 33, "L0");
            addEarthTerm(99.0d, 6.21d, 2146.17d, 34, "L0");
            addEarthTerm(98.0d, 0.86d, 155.4d, 35, "L0");
            addEarthTerm(86.0d, 5.98d, 161000.7d, 36, "L0");
            addEarthTerm(85.0d, 1.3d, 6275.96d, 37, "L0");
            addEarthTerm(85.0d, 3.67d, 71430.7d, 38, "L0");
            addEarthTerm(80.0d, 1.81d, 17260.15d, 39, "L0");
            addEarthTerm(79.0d, 3.04d, 12036.46d, 40, "L0");
            addEarthTerm(75.0d, 1.76d, 5088.63d, 41, "L0");
            addEarthTerm(74.0d, 3.5d, 3154.69d, 42, "L0");
            addEarthTerm(74.0d, 4.68d, 801.82d, 43, "L0");
            addEarthTerm(70.0d, 0.83d, 9437.76d, 44, "L0");
            addEarthTerm(62.0d, 3.98d, 8827.39d, 45, "L0");
            addEarthTerm(61.0d, 1.82d, 7084.9d, 46, "L0");
            addEarthTerm(57.0d, 2.78d, 6286.6d, 47, "L0");
            addEarthTerm(56.0d, 4.39d, 14143.5d, 48, "L0");
            addEarthTerm(56.0d, 3.47d, 6279.55d, 49, "L0");
            addEarthTerm(52.0d, 0.19d, 12139.55d, 50, "L0");
            addEarthTerm(52.0d, 1.33d, 1748.02d, 51, "L0");
            addEarthTerm(51.0d, 0.28d, 5856.48d, 52, "L0");
            addEarthTerm(49.0d, 0.49d, 119.45d, 53, "L0");
            addEarthTerm(41.0d, 5.37d, 8429.24d, 54, "L0");
            addEarthTerm(41.0d, 2.4d, 19651.05d, 55, "L0");
            addEarthTerm(39.0d, 6.17d, 10447.39d, 56, "L0");
            addEarthTerm(37.0d, 6.04d, 10213.29d, 57, "L0");
            addEarthTerm(37.0d, 2.57d, 1059.38d, 58, "L0");
            addEarthTerm(36.0d, 1.71d, 2352.87d, 59, "L0");
            addEarthTerm(36.0d, 1.78d, 6812.77d, 60, "L0");
            addEarthTerm(33.0d, 0.59d, 17789.85d, 61, "L0");
            addEarthTerm(30.0d, 0.44d, 83996.85d, 62, "L0");
            addEarthTerm(30.0d, 2.74d, 1349.87d, 63, "L0");
            addEarthTerm(25.0d, 3.16d, 4690.48d, 64, "L0");
            // L1 is later multiplied by jme once. Its slot-1 term has frequency 0, so it adds a
            // constant 628331966747 / 1e8 ≈ 6283.32 per unit of jme before the conversion to
            // degrees.
            addEarthTerm(628331966747.0d, 0.0d, 0.0d, 1, "L1");
            addEarthTerm(206059.0d, 2.678235d, 6283.07585d, 2, "L1");
            addEarthTerm(4303.0d, 2.6351d, 12566.1517d, 3, "L1");
            addEarthTerm(425.0d, 1.59d, 3.523d, 4, "L1");
            addEarthTerm(119.0d, 5.796d, 26.298d, 5, "L1");
            addEarthTerm(109.0d, 2.966d, 1577.344d, 6, "L1");
            addEarthTerm(93.0d, 2.59d, 18849.23d, 7, "L1");
            addEarthTerm(72.0d, 1.14d, 529.69d, 8, "L1");
            addEarthTerm(68.0d, 1.87d, 398.15d, 9, "L1");
            addEarthTerm(67.0d, 4.41d, 5507.55d, 10, "L1");
            addEarthTerm(59.0d, 2.89d, 5223.69d, 11, "L1");
            addEarthTerm(56.0d, 2.17d, 155.42d, 12, "L1");
            addEarthTerm(45.0d, 0.4d, 796.3d, 13, "L1");
            addEarthTerm(36.0d, 0.47d, 775.52d, 14, "L1");
            addEarthTerm(29.0d, 2.65d, 7.11d, 15, "L1");
            addEarthTerm(21.0d, 5.34d, 0.98d, 16, "L1");
            addEarthTerm(19.0d, 1.85d, 5486.78d, 17, "L1");
            addEarthTerm(19.0d, 4.97d, 213.3d, 18, "L1");
            addEarthTerm(17.0d, 2.99d, 6275.96d, 19, "L1");
            addEarthTerm(16.0d, 0.03d, 2544.31d, 20, "L1");
            addEarthTerm(16.0d, 1.43d, 2146.17d, 21, "L1");
            addEarthTerm(15.0d, 1.21d, 10977.08d, 22, "L1");
            addEarthTerm(12.0d, 2.83d, 1748.02d, 23, "L1");
            addEarthTerm(12.0d, 3.26d, 5088.63d, 24, "L1");
            addEarthTerm(12.0d, 5.27d, 1194.45d, 25, "L1");
            addEarthTerm(12.0d, 2.08d, 4694.0d, 26, "L1");
            addEarthTerm(11.0d, 0.77d, 553.0d, 27, "L1");
            addEarthTerm(10.0d, 1.3d, 6286.6d, 28, "L1");
            addEarthTerm(10.0d, 4.24d, 1349.87d, 29, "L1");
            addEarthTerm(9.0d, 2.7d, 242.73d, 30, "L1");
            addEarthTerm(9.0d, 5.64d, 951.72d, 31, "L1");
            addEarthTerm(8.0d, 5.3d, 2352.87d, 32, "L1");
            addEarthTerm(6.0d, 2.65d, 9437.76d, 33, "L1");
            addEarthTerm(6.0d, 4.67d, 4690.48d, 34, "L1");
            addEarthTerm(52919.0d, 0.0d, 0.0d, 1, "L2");
            addEarthTerm(8720.0d, 1.0721d, 6283.0758d, 2, "L2");
            addEarthTerm(309.0d, 0.876d, 12566.152d, 3, "L2");
            addEarthTerm(27.0d, 0.05d, 3.52d, 4, "L2");
            addEarthTerm(16.0d, 5.19d, 26.3d, 5, "L2");
            addEarthTerm(16.0d, 3.68d, 155.42d, 6, "L2");
            addEarthTerm(10.0d, 0.76d, 18849.23d, 7, "L2");
            addEarthTerm(9.0d, 2.06d, 77713.77d, 8, "L2");
            addEarthTerm(7.0d, 0.83d, 775.52d, 9, "L2");
            addEarthTerm(5.0d, 4.66d, 1577.34d, 10, "L2");
            addEarthTerm(4.0d, 1.03d, 7.11d, 11, "L2");
            addEarthTerm(4.0d, 3.44d, 5573.14d, 12, "L2");
            addEarthTerm(3.0d, 5.14d, 796.3d, 13, "L2");
            addEarthTerm(3.0d, 6.05d, 5507.55d, 14, "L2");
            addEarthTerm(3.0d, 1.19d, 242.73d, 15, "L2");
            addEarthTerm(3.0d, 6.12d, 529.73d, 16, "L2");
            addEarthTerm(3.0d, 0.31d, 398.15d, 17, "L2");
            addEarthTerm(2.0d, 2.228d, 553.7d, 18, "L2");
            addEarthTerm(2.0d, 4.38d, 5223.69d, 19, "L2");
            addEarthTerm(2.0d, 3.75d, 0.98d, 20, "L2");
            // In L3 the zero-frequency term sits at index 2 instead of 1. Order inside a table
            // does not matter, because each series is a plain sum.
            addEarthTerm(289.0d, 5.844d, 6283.076d, 1, "L3");
            addEarthTerm(35.0d, 0.0d, 0.0d, 2, "L3");
            addEarthTerm(17.0d, 5.49d, 12566.15d, 3, "L3");
            addEarthTerm(3.0d, 5.2d, 3.52d, 4, "L3");
            addEarthTerm(1.0d, 4.72d, 18849.23d, 5, "L3");
            addEarthTerm(114.0d, 3.142d, 0.0d, 1, "L4");
            addEarthTerm(8.0d, 4.13d, 6283.08d, 2, "L4");
            addEarthTerm(1.0d, 3.84d, 12566.15d, 3, "L4");
            addEarthTerm(1.0d, 3.14d, 0.0d, 1, "L5");
            // R0 slot 1 has frequency 0, so it contributes the constant 100013989, about 1.00014
            // after the division by 1e8 in updateState.
            addEarthTerm(100013989.0d, 0.0d, 0.0d, 1, "R0");
            addEarthTerm(1670700.0d, 3.0984635d, 6283.07585d, 2, "R0");
            addEarthTerm(13956.0d, 3.05525d, 12566.1517d, 3, "R0");
            addEarthTerm(3084.0d, 5.1985d, 77713.7715d, 4, "R0");
            addEarthTerm(1628.0d, 1.1739d, 5753.3849d, 5, "R0");
            addEarthTerm(1576.0d, 2.8469d, 7860.4194d, 6, "R0");
            addEarthTerm(925.0d, 5.453d, 11506.77d, 7, "R0");
            addEarthTerm(542.0d, 4.564d, 3930.21d, 8, "R0");
            addEarthTerm(472.0d, 3.661d, 5884.927d, 9, "R0");
            addEarthTerm(346.0d, 0.964d, 5507.553d, 10, "R0");
            addEarthTerm(329.0d, 5.9d, 5223.694d, 11, "R0");
            addEarthTerm(307.0d, 0.299d, 5573.143d, 12, "R0");
            addEarthTerm(243.0d, 4.273d, 11790.629d, 13, "R0");
            addEarthTerm(212.0d, 5.847d, 1577.344d, 14, "R0");
            addEarthTerm(186.0d, 5.022d, 10977.079d, 15, "R0");
            addEarthTerm(175.0d, 3.012d, 18849.228d, 16, "R0");
            addEarthTerm(110.0d, 5.055d, 5486.778d, 17, "R0");
            addEarthTerm(98.0d, 0.89d, 6069.78d, 18, "R0");
            addEarthTerm(86.0d, 5.69d, 15720.84d, 19, "R0");
            addEarthTerm(86.0d, 1.27d, 161000.69d, 20, "R0");
            addEarthTerm(65.0d, 0.27d, 17260.15d, 21, "R0");
            addEarthTerm(63.0d, 0.92d, 529.69d, 22, "R0");
            addEarthTerm(57.0d, 2.01d, 83996.0d, 23, "R0");
            addEarthTerm(56.0d, 5.24d, 71430.7d, 24, "R0");
            addEarthTerm(49.0d, 3.25d, 2544.31d, 25, "R0");
            addEarthTerm(47.0d, 2.58d, 775.52d, 26, "R0");
            addEarthTerm(45.0d, 5.54d, 9437.76d, 27, "R0");
            addEarthTerm(43.0d, 6.01d, 6275.96d, 28, "R0");
            addEarthTerm(39.0d, 5.36d, 4694.0d, 29, "R0");
            addEarthTerm(38.0d, 2.39d, 8827.39d, 30, "R0");
            addEarthTerm(37.0d, 0.83d, 19651.05d, 31, "R0");
            addEarthTerm(37.0d, 4.9d, 12139.55d, 32, "R0");
            addEarthTerm(36.0d, 1.67d, 12036.46d, 33, "R0");
            addEarthTerm(35.0d, 1.84d, 2942.46d, 34, "R0");
            addEarthTerm(33.0d, 0.24d, 7084.9d, 35, "R0");
            addEarthTerm(32.0d, 0.18d, 5088.63d, 36, "R0");
            addEarthTerm(32.0d, 1.78d, 398.15d, 37, "R0");
            addEarthTerm(28.0d, 1.21d, 6286.6d, 38, "R0");
            addEarthTerm(28.0d, 1.9d, 6279.55d, 39, "R0");
            addEarthTerm(26.0d, 4.59d, 10447.39d, 40, "R0");
            // These entries repeat slots 24 to 40 in slots 41 to 57. The R0 loop in updateState
            // stops before index 41.
            addEarthTerm(56.0d, 5.24d, 71430.7d, 41, "R0");
            addEarthTerm(49.0d, 3.25d, 2544.31d, 42, "R0");
            addEarthTerm(47.0d, 2.58d, 775.52d, 43, "R0");
            addEarthTerm(45.0d, 5.54d, 9437.76d, 44, "R0");
            addEarthTerm(43.0d, 6.01d, 6275.96d, 45, "R0");
            addEarthTerm(39.0d, 5.36d, 4694.0d, 46, "R0");
            addEarthTerm(38.0d, 2.39d, 8827.39d, 47, "R0");
            addEarthTerm(37.0d, 0.83d, 19651.05d, 48, "R0");
            addEarthTerm(37.0d, 4.9d, 12139.55d, 49, "R0");
            addEarthTerm(36.0d, 1.67d, 12036.46d, 50, "R0");
            addEarthTerm(35.0d, 1.84d, 2942.46d, 51, "R0");
            addEarthTerm(33.0d, 0.24d, 7084.9d, 52, "R0");
            addEarthTerm(32.0d, 0.18d, 5088.63d, 53, "R0");
            addEarthTerm(32.0d, 1.78d, 398.15d, 54, "R0");
            addEarthTerm(28.0d, 1.21d, 6286.6d, 55, "R0");
            addEarthTerm(28.0d, 1.9d, 6279.55d, 56, "R0");
            addEarthTerm(26.0d, 4.59d, 10447.39d, 57, "R0");
            addEarthTerm(103019.0d, 1.10749d, 6283.07585d, 1, "R1");
            addEarthTerm(1721.0d, 1.0644d, 12566.1517d, 2, "R1");
            addEarthTerm(702.0d, 3.142d, 0.0d, 3, "R1");
            addEarthTerm(32.0d, 1.02d, 18849.23d, 4, "R1");
            addEarthTerm(31.0d, 2.84d, 5507.55d, 5, "R1");
            addEarthTerm(25.0d, 1.32d, 5223.69d, 6, "R1");
            addEarthTerm(18.0d, 1.42d, 1577.34d, 7, "R1");
            addEarthTerm(10.0d, 5.91d, 10977.08d, 8, "R1");
            addEarthTerm(9.0d, 1.42d, 6275.96d, 9, "R1");
            addEarthTerm(9.0d, 0.27d, 5486.78d, 10, "R1");
            addEarthTerm(4359.0d, 5.7846d, 6283.0758d, 1, "R2");
            addEarthTerm(124.0d, 5.579d, 12566.152d, 2, "R2");
            addEarthTerm(12.0d, 3.14d, 0.0d, 3, "R2");
            addEarthTerm(9.0d, 3.63d, 77713.77d, 4, "R2");
            addEarthTerm(6.0d, 1.87d, 5573.14d, 5, "R2");
            addEarthTerm(3.0d, 5.47d, 18849.23d, 6, "R2");
            addEarthTerm(145.0d, 4.273d, 6283.076d, 1, "R3");
            addEarthTerm(7.0d, 3.92d, 12566.15d, 2, "R3");
            addEarthTerm(4.0d, 2.56d, 6283.08d, 1, "R4");
            // Latitude series: B0 fills slots 1 to 5 and B1 fills slots 1 to 2, matching the loop
            // bounds i < 6 and i < 3 in updateState.
            addEarthTerm(280.0d, 3.199d, 84334.662d, 1, "B0");
            addEarthTerm(102.0d, 5.422d, 5507.553d, 2, "B0");
            addEarthTerm(80.0d, 3.88d, 5223.69d, 3, "B0");
            addEarthTerm(44.0d, 3.7d, 2352.87d, 4, "B0");
            addEarthTerm(32.0d, 4.0d, 1577.34d, 5, "B0");
            addEarthTerm(9.0d, 3.9d, 5507.55d, 1, "B1");
            addEarthTerm(6.0d, 1.73d, 5223.69d, 2, "B1");
        }
    }

    /**
     * Dispatches on the table name with a hashCode switch followed by equals. For example "B0"
     * hashes to 66*31 + 48 = 2094. An unrecognised name returns without storing anything, and an
     * idx past the table's length throws ArrayIndexOutOfBoundsException.
     */
    public static final void addEarthTerm(double A, double B, double C, int idx, String table) {
        // Each case checks equals after the hash match, so another string with the same hash falls
        // through to the return without writing.
        switch (table.hashCode()) {
            case 2094:
                if (table.equals("B0")) {
                    earthB0[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2095:
                if (table.equals("B1")) {
                    earthB1[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2404:
                if (table.equals("L0")) {
                    earthL0[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2405:
                if (table.equals("L1")) {
                    earthL1[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2406:
                if (table.equals("L2")) {
                    earthL2[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2407:
                if (table.equals("L3")) {
                    earthL3[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2408:
                if (table.equals("L4")) {
                    earthL4[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2409:
                if (table.equals("L5")) {
                    earthL5[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2590:
                if (table.equals("R0")) {
                    earthR0[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2591:
                if (table.equals("R1")) {
                    earthR1[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2592:
                if (table.equals("R2")) {
                    earthR2[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2593:
                if (table.equals("R3")) {
                    earthR3[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            case 2594:
                if (table.equals("R4")) {
                    earthR4[idx] = new PeriodicTerms(A, B, C);
                    return;
                }
                return;
            // Names not in the list, such as "B2" or "L6", are silently ignored.
            default:
                return;
        }
    }

    /**
     * Writes all of its outputs into the static state object instead of returning them. The cache
     * key compares a formatted date string with seconds rounded to whole seconds, so two calls
     * that differ only by a fraction of a second reuse the cached result.
     */
    public static final void updateState(int year, int month, int day, double fractionalhour, int minute, double seconds, double geolat, double geolng, boolean forceCompute) {
        // Recompute only when forced or when the date or location differs from the cached state
        if (forceCompute || !Objects.equals(state.date, HijriConverter.formatDate(year, month, day, fractionalhour, minute, AstroUtils.roundDecimal(seconds, 0), 64)) || state.lng != geolng || state.lat != geolat) {
            // Must run before the series sums below, which read the tables without any guard of
            // their own.
            initEarthTables();
            // Term 1 has omega = 1, so after the first fill this check fails and the switch is
            // skipped on later calls.
            if (nutationTerms[1].omega == 0) {
                for (int idx = 1; idx < 64; idx++) {
                    switch (idx) {
                        case 1:
                            setNutationTerm(idx, 0, 0, 0, 0, 1, -171996.0d, 92025.0d, -174.2d, 8.9d);
                            break;
                        case 2:
                            setNutationTerm(idx, -2, 0, 0, 2, 2, -13187.0d, 5736.0d, -1.6d, -3.1d);
                            break;
                        case 3:
                            setNutationTerm(idx, 0, 0, 0, 2, 2, -2274.0d, 977.0d, -0.2d, -0.5d);
                            break;
                        case 4:
                            setNutationTerm(idx, 0, 0, 0, 0, 2, 2062.0d, -895.0d, 0.2d, 0.5d);
                            break;
                        case 5:
                            setNutationTerm(idx, 0, 1, 0, 0, 0, 1426.0d, 54.0d, -3.4d, -0.1d);
                            break;
                        case 6:
                            setNutationTerm(idx, 0, 0, 1, 0, 0, 712.0d, -7.0d, 0.1d, 0.0d);
                            break;
                        case 7:
                            setNutationTerm(idx, -2, 1, 0, 2, 2, -517.0d, 224.0d, 1.2d, -0.6d);
                            break;
                        case 8:
                            setNutationTerm(idx, 0, 0, 0, 2, 1, -386.0d, 200.0d, -0.4d, 0.0d);
                            break;
                        case 9:
                            setNutationTerm(idx, 0, 0, 1, 2, 2, -301.0d, 129.0d, 0.0d, -0.1d);
                            break;
                        case 10:
                            setNutationTerm(idx, -2, -1, 0, 2, 2, 217.0d, -95.0d, -0.5d, 0.3d);
                            break;
                        case 11:
                            setNutationTerm(idx, -2, 0, 1, 0, 0, -158.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 12:
                            setNutationTerm(idx, -2, 0, 0, 2, 1, 129.0d, -70.0d, 0.1d, 0.0d);
                            break;
                        case 13:
                            setNutationTerm(idx, 0, 0, -1, 2, 2, 123.0d, -53.0d, 0.0d, 0.0d);
                            break;
                        case 14:
                            setNutationTerm(idx, 2, 0, 0, 0, 0, 63.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 15:
                            setNutationTerm(idx, 0, 0, 1, 0, 1, 63.0d, -33.0d, 0.1d, 0.0d);
                            break;
                        case 16:
                            setNutationTerm(idx, 2, 0, -1, 2, 2, -59.0d, 26.0d, 0.0d, 0.0d);
                            break;
                        case 17:
                            setNutationTerm(idx, 0, 0, -1, 0, 1, -58.0d, 32.0d, -0.1d, 0.0d);
                            break;
                        case 18:
                            setNutationTerm(idx, 0, 0, 1, 2, 1, -51.0d, 27.0d, 0.0d, 0.0d);
                            break;
                        case 19:
                            setNutationTerm(idx, -2, 0, 2, 0, 0, 48.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 20:
                            setNutationTerm(idx, 0, 0, -2, 2, 1, 46.0d, -24.0d, 0.0d, 0.0d);
                            break;
                        case 21:
                            setNutationTerm(idx, 2, 0, 0, 2, 2, -38.0d, 16.0d, 0.0d, 0.0d);
                            break;
                        case 22:
                            setNutationTerm(idx, 0, 0, 2, 2, 2, -31.0d, 13.0d, 0.0d, 0.0d);
                            break;
                        case 23:
                            setNutationTerm(idx, 0, 0, 2, 0, 0, 29.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 24:
                            setNutationTerm(idx, -2, 0, 1, 2, 2, 29.0d, -12.0d, 0.0d, 0.0d);
                            break;
                        case 25:
                            setNutationTerm(idx, 0, 0, 0, 2, 0, 26.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 26:
                            setNutationTerm(idx, -2, 0, 0, 2, 0, -22.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 27:
                            setNutationTerm(idx, 0, 0, -1, 2, 1, 21.0d, -10.0d, 0.0d, 0.0d);
                            break;
                        case 28:
                            setNutationTerm(idx, 0, 2, 0, 0, 0, 17.0d, 0.0d, -0.1d, 0.0d);
                            break;
                        case 29:
                            setNutationTerm(idx, 2, 0, -1, 0, 1, 16.0d, -8.0d, 0.0d, 0.0d);
                            break;
                        case 30:
                            setNutationTerm(idx, -2, 2, 0, 2, 2, -16.0d, 7.0d, 0.1d, 0.0d);
                            break;
                        case 31:
                            setNutationTerm(idx, 0, 1, 0, 0, 1, -15.0d, 9.0d, 0.0d, 0.0d);
                            break;
                        case 32:
                            setNutationTerm(idx, -2, 0, 1, 0, 1, -13.0d, 7.0d, 0.0d, 0.0d);
                            break;
                        case 33:
                            setNutationTerm(idx, 0, -1, 0, 0, 1, -12.0d, 6.0d, 0.0d, 0.0d);
                            break;
                        case 34:
                            setNutationTerm(idx, 0, 0, 2, -2, 0, 11.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 35:
                            setNutationTerm(idx, 2, 0, -1, 2, 1, -10.0d, 5.0d, 0.0d, 0.0d);
                            break;
                        case 36:
                            setNutationTerm(idx, 2, 0, 1, 2, 2, -8.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 37:
                            setNutationTerm(idx, 0, 1, 0, 2, 2, 7.0d, -3.0d, 0.0d, 0.0d);
                            break;
                        case 38:
                            setNutationTerm(idx, -2, 1, 1, 0, 0, -7.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 39:
                            setNutationTerm(idx, 0, -1, 0, 2, 2, -7.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 40:
                            setNutationTerm(idx, 2, 0, 0, 2, 1, -7.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 41:
                            setNutationTerm(idx, 2, 0, 1, 0, 0, 6.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 42:
                            setNutationTerm(idx, -2, 0, 2, 2, 2, 6.0d, -3.0d, 0.0d, 0.0d);
                            break;
                        case 43:
                            setNutationTerm(idx, -2, 0, 1, 2, 1, 6.0d, -3.0d, 0.0d, 0.0d);
                            break;
                        case 44:
                            setNutationTerm(idx, 2, 0, -2, 0, 1, -6.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 45:
                            setNutationTerm(idx, 2, 0, 0, 0, 1, -6.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 46:
                            setNutationTerm(idx, 0, -1, 1, 0, 0, 5.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 47:
                            setNutationTerm(idx, -2, -1, 0, 2, 1, -5.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 48:
                            setNutationTerm(idx, -2, 0, 0, 0, 1, -5.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 49:
                            setNutationTerm(idx, 0, 0, 2, 2, 1, -5.0d, 3.0d, 0.0d, 0.0d);
                            break;
                        case 50:
                            setNutationTerm(idx, -2, 0, 2, 0, 1, 4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 51:
                            setNutationTerm(idx, -2, 1, 0, 2, 1, 4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 52:
                            setNutationTerm(idx, 0, 0, 1, -2, 0, 4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 53:
                            setNutationTerm(idx, -1, 0, 1, 0, 0, -4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 54:
                            setNutationTerm(idx, -2, 1, 0, 0, 0, -4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 55:
                            setNutationTerm(idx, 1, 0, 0, 0, 0, -4.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 56:
                            setNutationTerm(idx, 0, 0, 1, 2, 0, 3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 57:
                            setNutationTerm(idx, 0, 0, -2, 2, 2, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 58:
                            setNutationTerm(idx, -1, -1, 1, 0, 0, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 59:
                            setNutationTerm(idx, 0, 1, 1, 0, 0, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 60:
                            setNutationTerm(idx, 0, -1, 1, 2, 2, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 61:
                            setNutationTerm(idx, 2, -1, -1, 2, 2, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 62:
                            setNutationTerm(idx, 0, 0, 3, 2, 2, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        case 63:
                            setNutationTerm(idx, 2, -1, 0, 2, 2, -3.0d, 0.0d, 0.0d, 0.0d);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The deltaT offset is added to the day count below, so it must be expressed in days
            // like ct and tt.
            double deltaT = AstroUtils.deltaTDays(year, month, day, fractionalhour, minute, seconds);
            // Fractional hour of day, for example 06:30:00 gives t = 6.5 and tt = 6.5 / 24 ≈
            // 0.270833.
            double t = fractionalhour + (minute / 60.0d) + (seconds / 3600.0d);
            double ct = AstroUtils.julianDateAt0h(year, month, day);
            double tt = t / 24.0d;
            // Days counted from JD 2451545.0, including the deltaT correction. Dividing by 36525
            // gives jce in Julian centuries and by 365250 gives jme in millennia; at JD 2451545.0
            // both are 0.
            double au = ((tt + ct) + deltaT) - 2451545.0d;
            double jce = au / 36525.0d;
            double jme = au / 365250.0d;
            // Earth radius vector series in Julian millennia
            double sumR0 = 0.0d;
            // The loop bounds follow the filled slots of each table; slot 0 is skipped. At jme = 0
            // each term reduces to a*cos(b).
            for (int i = 1; i < 41; i++) {
                PeriodicTerms term = earthR0[i];
                sumR0 = Math.cos(term.b + (term.c * jme)) * term.a + sumR0;
            }
            double sumR1 = 0.0d;
            for (int i = 1; i < 11; i++) {
                PeriodicTerms term = earthR1[i];
                sumR1 = Math.cos(term.b + (term.c * jme)) * term.a + sumR1;
            }
            double sumR2 = 0.0d;
            for (int i = 1; i < 7; i++) {
                PeriodicTerms term = earthR2[i];
                sumR2 = Math.cos(term.b + (term.c * jme)) * term.a + sumR2;
            }
            double sumR3 = 0.0d;
            for (int i = 1; i < 3; i++) {
                PeriodicTerms term = earthR3[i];
                sumR3 = Math.cos(term.b + (term.c * jme)) * term.a + sumR3;
            }
            // R4 has a single filled term, in slot 1, so it is read directly instead of looped
            // over.
            PeriodicTerms r4Term = earthR4[1];
            double sumR4 = 0.0d + (Math.cos(r4Term.b + (r4Term.c * jme)) * r4Term.a);
            double radiusScale = AstroUtils.powSafe(10.0d, 8.0d);
            // The addPowerTerm calls nest outward from sumR1*jme + sumR0 with powers 2, 3 and 4 of
            // jme for R2 to R4. Dividing by 1e8 scales the sum down, so at jme = 0 the constant R0
            // term alone gives about 1.00014.
            double R = Interpolator.addPowerTerm(jme, 4.0d, sumR4, Interpolator.addPowerTerm(jme, 3.0d, sumR3, Interpolator.addPowerTerm(jme, 2.0d, sumR2, sumR1 * jme + sumR0))) / radiusScale;
            double distanceArcsec = R * 3600.0d;
            // Both values shrink as R grows. At R = 1, semidiameter = 959.63 / 3600 ≈ 0.26656 and
            // parallax = 8.794 / 3600 ≈ 0.0024428.
            double semidiameter = 959.63d / distanceArcsec;
            double parallax = 8.794d / distanceArcsec;
            double distance = R;
            // Radius series again, in Julian millennia, for the aberration correction
            double aberrationR0 = 0.0d;
            // Repeats the R0 to R2 sums with the same jme. Only the terms up to jme squared are
            // used here, so this value can differ slightly from R above.
            for (int i = 1; i < 41; i++) {
                PeriodicTerms term = earthR0[i];
                aberrationR0 = Math.cos(term.b + (term.c * jme)) * term.a + aberrationR0;
            }
            double aberrationR1 = 0.0d;
            for (int i = 1; i < 11; i++) {
                PeriodicTerms term = earthR1[i];
                aberrationR1 = Math.cos(term.b + (term.c * jme)) * term.a + aberrationR1;
            }
            double aberrationR2 = 0.0d;
            for (int i = 1; i < 7; i++) {
                PeriodicTerms term = earthR2[i];
                aberrationR2 = Math.cos(term.b + (term.c * jme)) * term.a + aberrationR2;
            }
            // At a radius of 1 this gives -20.4898 / 3600 ≈ -0.0056916 degrees, which is added to
            // the longitude below.
            double aberration = -20.4898d / ((Interpolator.addPowerTerm(jme, 2.0d, aberrationR2, aberrationR1 * jme + aberrationR0) / AstroUtils.powSafe(10.0d, 8.0d)) * 3600.0d);
            // D, M, Mp, F and Omega are cubic polynomials in jce, in degrees and not reduced
            // modulo 360. At jce = 0 they equal their constant terms, for example D = 297.85036.
            double D = AstroUtils.powSafe(jce, 3.0d) / 189474.0d + (jce * 445267.11148d + 297.85036d - 0.0019142d * jce * jce);
            double M = jce * 35999.05034d + 357.52772d - 0.0001603d * jce * jce - AstroUtils.powSafe(jce, 3.0d) / 300000.0d;
            double Mp = AstroUtils.powSafe(jce, 3.0d) / 56250.0d + (0.0086972d * jce * jce + (477198.867398d * jce + 134.96298d));
            double F = AstroUtils.powSafe(jce, 3.0d) / 327270.0d + (483202.017538d * jce + 93.27191d - 0.0036825d * jce * jce);
            double Omega = AstroUtils.powSafe(jce, 3.0d) / 450000.0d + (0.0020708d * jce * jce + (125.04452d - 1934.136261d * jce));
            // Nutation in longitude and obliquity
            double sumPhi = 0.0d;
            double sumEps = 0.0d;
            for (int i = 1; i < 64; i++) {
                DeltaPhi term = nutationTerms[i];
                // The argument is an integer combination of the five angles, using the multipliers
                // d, m, mp, f and omega from each term. For term 1 (only omega = 1) it is simply
                // Omega.
                double arg = term.omega * Omega + (term.f * F + (term.mp * Mp + (term.m * M + term.d * D)));
                // Each coefficient grows linearly with jce through its rate field, such as -171996
                // - 174.2*jce for term 1. The sine sum feeds longitude and the cosine sum feeds
                // obliquity.
                sumPhi = Interpolator.addSineTerm(arg, term.phiRate * jce + term.phi, sumPhi);
                sumEps = AstroUtils.cosDegrees(arg) * (term.epsRate * jce + term.eps) + sumEps;
            }
            // Dividing by 36,000,000 (3600 × 10,000) scales the sums down. Term 1 alone at sin = 1
            // and jce = 0 gives -171996 / 36e6 ≈ -0.0047777.
            double dphi = sumPhi / 36000000.0d;
            double deps = sumEps / 36000000.0d;
            // Earth heliocentric longitude series
            double sumL0 = 0.0d;
            // Runs to index 98 over all 99 slots, so the zero slots past 64 contribute nothing.
            for (int i = 1; i < 99; i++) {
                PeriodicTerms term = earthL0[i];
                sumL0 = Math.cos(term.b + (term.c * jme)) * term.a + sumL0;
            }
            double sumL1 = 0.0d;
            for (int i = 1; i < 35; i++) {
                PeriodicTerms term = earthL1[i];
                sumL1 = Math.cos(term.b + (term.c * jme)) * term.a + sumL1;
            }
            double sumL2 = 0.0d;
            for (int i = 1; i < 21; i++) {
                PeriodicTerms term = earthL2[i];
                sumL2 = Math.cos(term.b + (term.c * jme)) * term.a + sumL2;
            }
            double sumL3 = 0.0d;
            for (int i = 1; i < 6; i++) {
                PeriodicTerms term = earthL3[i];
                sumL3 = Math.cos(term.b + (term.c * jme)) * term.a + sumL3;
            }
            double sumL4 = 0.0d;
            for (int i = 1; i < 4; i++) {
                PeriodicTerms term = earthL4[i];
                sumL4 = Math.cos(term.b + (term.c * jme)) * term.a + sumL4;
            }
            PeriodicTerms l5Term = earthL5[1];
            double sumL5 = 0.0d + (Math.cos(l5Term.b + (l5Term.c * jme)) * l5Term.a);
            double longitudeScale = AstroUtils.powSafe(10.0d, 8.0d);
            // Combines the L0 to L5 sums with rising powers of jme in the same way as R, divides
            // by 1e8, then multiplies by 180 here and divides by pi on the next line to give
            // degrees.
            double L = (Interpolator.addPowerTerm(jme, 5.0d, sumL5, Interpolator.addPowerTerm(jme, 4.0d, sumL4, Interpolator.addPowerTerm(jme, 3.0d, sumL3, Interpolator.addPowerTerm(jme, 2.0d, sumL2, sumL1 * jme + sumL0)))) / longitudeScale) * 180.0d;
            double lonDeg = L / 3.141592653589793d;
            // Adds 180 to flip the heliocentric longitude to the geocentric direction of the Sun,
            // reduced to the 360-degree range.
            double theta = AstroUtils.mod(lonDeg + 180.0d, 360.0d, false);
            // Apparent longitude: theta plus aberration plus nutation in longitude. The quadrant
            // test below depends on the reduction to 360 degrees.
            double lng = AstroUtils.mod(theta + aberration + dphi, 360.0d, false);
            double sumB0 = 0.0d;
            for (int i = 1; i < 6; i++) {
                PeriodicTerms term = earthB0[i];
                sumB0 = Math.cos(term.b + (term.c * jme)) * term.a + sumB0;
            }
            double sumB1 = 0.0d;
            for (int i = 1; i < 3; i++) {
                PeriodicTerms term = earthB1[i];
                sumB1 = Math.cos(term.b + (term.c * jme)) * term.a + sumB1;
            }
            // Latitude is the negated B0 + B1*jme sum, scaled by 1e8 and converted from radians
            // like L, with the sign flipped for the geocentric view.
            double latRad = (-((sumB1 * jme + sumB0) / AstroUtils.powSafe(10.0d, 8.0d))) * 180.0d;
            double beta = latRad / 3.141592653589793d;
            // lambdaPrime = theta - 1.397 * T - 0.00031 * T^2 in degrees. The factor
            // 1.0877777777777778e-05 below is 0.03916 arcsec expressed in degrees (0.03916 /
            // 3600).
            double lambdaPrimePart = theta - (1.397d * jce);
            double lambdaPrime = lambdaPrimePart - (AstroUtils.powSafe(jce, 2.0d) * 0.00031d);
            double latitude = (AstroUtils.cosDegrees(lambdaPrime) - AstroUtils.sinDegrees(lambdaPrime)) * 1.0877777777777778e-05d + beta;
            // Mean obliquity polynomial coefficients in arcseconds
            Double[] obliquityCoefficients = {Double.valueOf(-4680.93d), Double.valueOf(-1.55d), Double.valueOf(1999.25d), Double.valueOf(-51.38d), Double.valueOf(-249.67d), Double.valueOf(-39.05d), Double.valueOf(7.12d), Double.valueOf(27.87d), Double.valueOf(5.79d), Double.valueOf(2.45d)};
            // U is jce divided by 100, so the obliquity polynomial below runs in units of 10,000
            // years.
            double U = jce / 100.0d;
            double obliquitySum = 0.0d;
            for (int k = 0; k < 10; k++) {
                // Coefficient k multiplies U to the power k+1 after division by 3600. At U = 0 the
                // whole sum is 0 and epsilon equals its constant plus deps.
                obliquitySum = Interpolator.addPowerTerm(U, k + 1.0d, obliquityCoefficients[k].doubleValue() / 3600.0d, obliquitySum);
            }
            // True obliquity in degrees: the mean polynomial plus the nutation in obliquity deps.
            double epsilon = obliquitySum + 23.4392911111111d + deps;
            double sinLatitude = AstroUtils.sinDegrees(latitude);
            double cosEpsSinLat = AstroUtils.cosDegrees(epsilon) * sinLatitude;
            double cosLatitude = AstroUtils.cosDegrees(latitude);
            // Gives sin(dec) = sin(latitude)*cos(eps) + cos(latitude)*sin(eps)*sin(lng), assuming
            // addSineTerm adds its coefficient times sin(lng) to the third argument, as in the
            // nutation loop.
            double declination = AstroUtils.asinDegrees(Interpolator.addSineTerm(lng, AstroUtils.sinDegrees(epsilon) * cosLatitude, cosEpsSinLat));
            double cosEpsilon = AstroUtils.cosDegrees(epsilon);
            // The arctangent alone loses the quadrant, so only its remainder within 90 degrees is
            // kept here; the quadrant from lng restores it below.
            double alphaInQuadrant = AstroUtils.mod(AstroUtils.atanDegrees(AstroUtils.tanDegrees(lng) * cosEpsilon), 90.0d, false);
            // Quadrant of the apparent longitude, used to place the right ascension
            int quadrant;
            if (lng <= 90.0d) {
                quadrant = 1;
            } else if (lng <= 180.0d) {
                quadrant = 2;
            } else if (lng <= 270.0d) {
                quadrant = 3;
            } else {
                quadrant = 4;
            }
            // Converts degrees to hours. For example, with lng = 100 in quadrant 2 and a remainder
            // of 10.88, this gives ((2 - 1)*90 + 10.88) / 15 ≈ 6.725 hours. A zero remainder keeps
            // the full quadrant count.
            double alpha = ((quadrant - (alphaInQuadrant != 0.0d ? 1.0d : 0.0d)) * 90.0d + alphaInQuadrant) / 15.0d;
            // ct is the Julian date at 0h of the given day, so sidereal time is first found for
            // midnight and then advanced by t.
            double daysAt0h = ct - 2451545.0d;
            double T0 = daysAt0h / 36525.0d;
            // Mean sidereal angle at 0h in degrees: 280.46061837 plus 360.98564736629 per day,
            // with small T0 squared and T0 cubed corrections.
            double theta0 = Interpolator.addPowerTerm(T0, 2.0d, 0.000387933d, daysAt0h * 360.98564736629d + 280.46061837d) - AstroUtils.powSafe(T0, 3.0d) / 3.871E07d;
            // Adding the nutation in right ascension (dphi times cos eps) before reducing modulo
            // 360 and dividing by 15 gives the sidereal time at 0h in hours.
            double gst0 = AstroUtils.mod(AstroUtils.cosDegrees(epsilon) * dphi + theta0, 360.0d, false) / 15.0d;
            // Advances by the clock hours scaled by 1.00273790935. For example, t = 12 adds about
            // 12.0329 hours before the reduction modulo 24.
            double gst = AstroUtils.mod(t * 1.00273790935d + gst0, 24.0d, false);
            // East longitudes are positive here, since geolng/15 is added. For example, 45 degrees
            // east adds 3 hours.
            double lst = AstroUtils.mod(geolng / 15 + gst, 24.0d, false);
            // Hour angle in hours, in the range 0 to 24. It is multiplied by 15 below to get
            // degrees for the trigonometric functions.
            double ha = AstroUtils.mod(lst - alpha, 24.0d, false);
            double sinGeolat = AstroUtils.sinDegrees(geolat);
            double sinDecSinLat = AstroUtils.sinDegrees(declination) * sinGeolat;
            double cosGeolat = AstroUtils.cosDegrees(geolat);
            double cosDecCosLat = AstroUtils.cosDegrees(declination) * cosGeolat;
            double haDeg = ha * 15.0d;
            // Altitude from sin(alt) = cos(H)*cos(dec)*cos(lat) + sin(dec)*sin(lat), in degrees.
            double altitude = AstroUtils.asinDegrees(AstroUtils.cosDegrees(haDeg) * cosDecCosLat + sinDecSinLat);
            double cosHa = AstroUtils.cosDegrees(haDeg);
            double sinLatCosHa = AstroUtils.sinDegrees(geolat) * cosHa;
            double tanDec = AstroUtils.tanDegrees(declination);
            double cosLatTanDec = AstroUtils.cosDegrees(geolat) * tanDec;
            // This atan2 form measures azimuth from the south meridian.
            double azimuthSouth = AstroUtils.atan2Degrees(AstroUtils.sinDegrees(haDeg), sinLatCosHa - cosLatTanDec);
            // Turns the angle through 180 degrees to count from north: for example, 30 becomes 210
            // and 200 becomes 20.
            double azimuth = azimuthSouth >= 180.0d ? azimuthSouth - 180.0d : azimuthSouth + 180.0d;
            PlanetCoordinates coords = state;
            // Rebuilds the cache key exactly as the check at the top does, so a repeat call with
            // the same inputs matches it.
            String formatDate = HijriConverter.formatDate(year, month, day, fractionalhour, minute, AstroUtils.roundDecimal(seconds, 0), 64);
            coords.date = formatDate;
            coords.lng = geolng;
            coords.lat = geolat;
            coords.longitude = lng;
            coords.latitude = latitude;
            coords.alpha = alpha;
            coords.declination = declination;
            coords.altitude = altitude;
            coords.azimuth = azimuth;
            coords.obliquity = epsilon;
            coords.semidiameter = semidiameter;
            coords.distance = distance;
            coords.parallax = parallax;
            coords.deltaT = deltaT;
            coords.gst0 = gst0;
            coords.gst = gst;
            coords.lst = lst;
            coords.ha = ha;
            // Every output field is overwritten on each recomputation, so values read from the
            // state always come from one consistent call.
            coords.deltaPsi = dphi;
        }
    }
}
