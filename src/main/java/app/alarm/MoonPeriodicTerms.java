/*
 * Holds one row of periodic-term data as public mutable fields: a lng group of four integer
 * multipliers with l and r coefficient, amplitude and term values, and a lat group of four
 * multipliers with b values. equals, hashCode and toString each read all seventeen fields in the
 * same lng, l/r, lat, b order, so two holders are equal exactly when every field matches.
 */
package app.alarm;

/**
 * Mutable value holder. equals and hashCode read every field, so changing a field after the object
 * is used as a hash key loses the entry.
 */
public final class MoonPeriodicTerms {

    /**
     * The lat multipliers and the b fields form the second group; equals and hashCode read them
     * after all the lng, l and r fields.
     */
    public int latF;

    public int latD;

    public int latM;

    public int latMp;

    public long bCoefficient;

    public double bAmplitude;

    public double bTerm;

    public int lngF;

    public int lngD;

    public int lngM;

    public int lngMp;

    public long lCoefficient;

    public long rCoefficient;

    public double lAmplitude;

    public double rAmplitude;

    public double lTerm;

    public double rTerm;

    @Override
    public final boolean equals(Object other) {
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0;
        // hashCode uses doubleToLongBits to agree with this.
        if (this != other) {
            // A null argument fails instanceof, so equals(null) returns false without touching any
            // field.
            if (other instanceof MoonPeriodicTerms) {
                MoonPeriodicTerms that = (MoonPeriodicTerms) other;
                // The int and long fields are compared with ==, and the doubles with
                // Double.compare, as the comment above describes.
                if (lngD == that.lngD && lngM == that.lngM && lngMp == that.lngMp && lngF == that.lngF && lCoefficient == that.lCoefficient && rCoefficient == that.rCoefficient && Double.compare(lAmplitude, that.lAmplitude) == 0 && Double.compare(rAmplitude, that.rAmplitude) == 0 && Double.compare(lTerm, that.lTerm) == 0 && Double.compare(rTerm, that.rTerm) == 0 && latD == that.latD && latM == that.latM && latMp == that.latMp && latF == that.latF && bCoefficient == that.bCoefficient && Double.compare(bAmplitude, that.bAmplitude) == 0 && Double.compare(bTerm, that.bTerm) == 0) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        // The same reference returns true without reading fields, which matches the field-by-field
        // result even when a double field is NaN.
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash uses the same field order as equals with a multiplier of 31, and int overflow
        // simply wraps. Each long folds its high and low halves by XOR.
        int result = (((lngD * 31 + lngM) * 31 + lngMp) * 31 + lngF) * 31;
        // The fold keeps both halves of each long: for lCoefficient = 1L << 32, (int) (x ^ x >>>
        // 32) is (int) 0x1_0000_0001, which is 1.
        long lCoeff = lCoefficient;
        long rCoeff = rCoefficient;
        long lAmplitudeBits = Double.doubleToLongBits(lAmplitude);
        long rAmplitudeBits = Double.doubleToLongBits(rAmplitude);
        long lTermBits = Double.doubleToLongBits(lTerm);
        long rTermBits = Double.doubleToLongBits(rTerm);
        // The running value goes through the six l/r folds and then the four lat ints, each step
        // multiplied by 31, before the b fields finish the hash below.
        int latResult = ((((((((((result + (int) (lCoeff ^ lCoeff >>> 32)) * 31 + (int) (rCoeff ^ rCoeff >>> 32)) * 31
                + (int) (lAmplitudeBits ^ lAmplitudeBits >>> 32)) * 31
                + (int) (rAmplitudeBits ^ rAmplitudeBits >>> 32)) * 31
                + (int) (lTermBits ^ lTermBits >>> 32)) * 31
                + (int) (rTermBits ^ rTermBits >>> 32)) * 31 + latD) * 31 + latM) * 31 + latMp) * 31
                + latF) * 31;
        long bCoeff = bCoefficient;
        long bAmplitudeBits = Double.doubleToLongBits(bAmplitude);
        long bTermBits = Double.doubleToLongBits(bTerm);
        return ((latResult + (int) (bCoeff ^ bCoeff >>> 32)) * 31 + (int) (bAmplitudeBits ^ bAmplitudeBits >>> 32)) * 31
                + (int) (bTermBits ^ bTermBits >>> 32);
    }

    /**
     * The printed prefix is MPeriodicTerms, not the class name.
     */
    @Override
    public final String toString() {
        // Labels differ from field names: lngM2 is lngMp and lEccen is lAmplitude, and the lat and
        // the other amplitude labels follow the same pattern.
        return "MPeriodicTerms(lngD=" + lngD + ", lngM=" + lngM + ", lngM2=" + lngMp + ", lngF=" + lngF + ", lCoeff=" + lCoefficient + ", rCoeff=" + rCoefficient + ", lEccen=" + lAmplitude + ", rEccen=" + rAmplitude + ", lTerm=" + lTerm + ", rTerm=" + rTerm + ", latD=" + latD + ", latM=" + latM + ", latM2=" + latMp + ", latF=" + latF + ", bCoeff=" + bCoefficient + ", bEccen=" + bAmplitude + ", bTerm=" + bTerm + ')';
    }
}
