/*
 * Holds five int fields and four double fields, all public and mutable, and gives them value
 * semantics. equals, hashCode and toString each read all nine fields in the same order. Because
 * the fields can change after construction, an instance used as a hash key must not be changed
 * while it is stored, or its hashCode no longer matches its bucket.
 */
package app.alarm;

public final class DeltaPhi {
    public int d;
    public int m;
    public int mp;
    public int f;
    public int omega;
    public double phi;
    public double eps;
    public double phiRate;
    public double epsRate;

    /**
     * Returns true at once for the same reference. Otherwise obj must be a DeltaPhi whose ints
     * match by == and whose doubles match by Double.compare, so two NaN values count as equal,
     * while 0.0 and -0.0 do not.
     */
    public boolean equals(Object obj){
        if (this != obj) {
            if (obj instanceof DeltaPhi) {
                if (d == ((DeltaPhi)obj).d) {
                    if (m == ((DeltaPhi)obj).m) {
                        if (mp == ((DeltaPhi)obj).mp) {
                            if (f == ((DeltaPhi)obj).f) {
                                if (omega == ((DeltaPhi)obj).omega) {
                                    // Double.compare is used instead of == so that the rule lines
                                    // up with Double.hashCode below, which also tells NaN apart
                                    // from nothing and 0.0 apart from -0.0.
                                    if (Double.compare(phi, ((DeltaPhi)obj).phi) == 0) {
                                        if (Double.compare(eps, ((DeltaPhi)obj).eps) == 0) {
                                            if (Double.compare(phiRate, ((DeltaPhi)obj).phiRate) == 0) {
                                                if (Double.compare(epsRate, ((DeltaPhi)obj).epsRate) == 0) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when obj is null or not a DeltaPhi, since instanceof is false for null, or
            // when any one of the nine fields differs.
            return false;
        } else {
            return true;
        }
    }

    public String toString(){
        return "DeltaPhi(d=" + d + ", m=" + m + ", mp=" + mp + ", f=" + f + ", omega=" + omega + ", phi=" + phi + ", eps=" + eps + ", phiRate=" + phiRate + ", epsRate=" + epsRate + ')';
    }

    /**
     * Folds the fields left to right with multiplier 31, and int overflow simply wraps. Equal
     * objects under equals always give the same result, because Double.hashCode works on the same
     * bit pattern that Double.compare treats as equal.
     */
    public int hashCode(){
        int result = d;
        result = result * 31 + m;
        result = result * 31 + mp;
        result = result * 31 + f;
        result = result * 31 + omega;
        result = result * 31 + Double.hashCode(phi);
        result = result * 31 + Double.hashCode(eps);
        result = result * 31 + Double.hashCode(phiRate);
        return result * 31 + Double.hashCode(epsRate);
    }
}
