package app.alarm;

/**
 * Mutable value holder. equals and hashCode read every field, so changing a field after the object
 * is used as a hash key loses the entry.
 */
public final class PeriodicTerms2 {

    public int latArgument;

    public int latDegree;

    public int latMinute;

    public int latSecond;

    public long bCoefficient;

    public double bEccentricity;

    public double bTerm;

    public int lngArgument;

    public int lngDegree;

    public int lngMinute;

    public int lngSecond;

    public long lCoefficient;

    public long rCoefficient;

    public double lEccentricity;

    public double rEccentricity;

    public double lTerm;

    public double rTerm;

    @Override
    public final boolean equals(Object other) {
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0;
        // hashCode uses doubleToLongBits to agree with this.
        if (this != other) {
            if (other instanceof PeriodicTerms2) {
                PeriodicTerms2 periodictermsVar = (PeriodicTerms2) other;
                if (lngDegree == periodictermsVar.lngDegree && lngMinute == periodictermsVar.lngMinute && lngSecond == periodictermsVar.lngSecond && lngArgument == periodictermsVar.lngArgument && lCoefficient == periodictermsVar.lCoefficient && rCoefficient == periodictermsVar.rCoefficient && Double.compare(lEccentricity, periodictermsVar.lEccentricity) == 0 && Double.compare(rEccentricity, periodictermsVar.rEccentricity) == 0 && Double.compare(lTerm, periodictermsVar.lTerm) == 0 && Double.compare(rTerm, periodictermsVar.rTerm) == 0 && latDegree == periodictermsVar.latDegree && latMinute == periodictermsVar.latMinute && latSecond == periodictermsVar.latSecond && latArgument == periodictermsVar.latArgument && bCoefficient == periodictermsVar.bCoefficient && Double.compare(bEccentricity, periodictermsVar.bEccentricity) == 0 && Double.compare(bTerm, periodictermsVar.bTerm) == 0) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash uses the same field order as equals with a multiplier of 31, and int overflow
        // simply wraps. Each long folds its high and low halves by XOR.
        int result = (((lngDegree * 31 + lngMinute) * 31 + lngSecond) * 31 + lngArgument) * 31;
        long lCoeff = lCoefficient;
        long rCoeff = rCoefficient;
        long lEccenBits = Double.doubleToLongBits(lEccentricity);
        long rEccenBits = Double.doubleToLongBits(rEccentricity);
        long lTermBits = Double.doubleToLongBits(lTerm);
        long rTermBits = Double.doubleToLongBits(rTerm);
        int latResult = ((((((((((result + (int) (lCoeff ^ lCoeff >>> 32)) * 31 + (int) (rCoeff ^ rCoeff >>> 32)) * 31
                + (int) (lEccenBits ^ lEccenBits >>> 32)) * 31
                + (int) (rEccenBits ^ rEccenBits >>> 32)) * 31
                + (int) (lTermBits ^ lTermBits >>> 32)) * 31
                + (int) (rTermBits ^ rTermBits >>> 32)) * 31 + latDegree) * 31 + latMinute) * 31 + latSecond) * 31
                + latArgument) * 31;
        long bCoeff = bCoefficient;
        long bEccenBits = Double.doubleToLongBits(bEccentricity);
        long bTermBits = Double.doubleToLongBits(bTerm);
        return ((latResult + (int) (bCoeff ^ bCoeff >>> 32)) * 31 + (int) (bEccenBits ^ bEccenBits >>> 32)) * 31
                + (int) (bTermBits ^ bTermBits >>> 32);
    }

    @Override
    public final String toString() {
        // Labels differ from field names: lngM2 is lngSecond and lngF is lngArgument, and the lat
        // labels follow the same pattern.
        return "MPeriodicTerms(lngD=" + lngDegree + ", lngM=" + lngMinute + ", lngM2=" + lngSecond + ", lngF=" + lngArgument + ", lCoeff=" + lCoefficient + ", rCoeff=" + rCoefficient + ", lEccen=" + lEccentricity + ", rEccen=" + rEccentricity + ", lTerm=" + lTerm + ", rTerm=" + rTerm + ", latD=" + latDegree + ", latM=" + latMinute + ", latM2=" + latSecond + ", latF=" + latArgument + ", bCoeff=" + bCoefficient + ", bEccen=" + bEccentricity + ", bTerm=" + bTerm + ')';
    }
}
