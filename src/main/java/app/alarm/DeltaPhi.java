package app.alarm;

public final class DeltaPhi {
    public int d;
    public int m;
    public int m2;
    public int f;
    public int omega;
    public double phi;
    public double eps;
    public double phiRate;
    public double epsRate;

    /**
     * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
     * matches Double.hashCode and keeps equals and hashCode consistent.
     */
    public boolean equals(Object obj){
        if (this != obj) {
            if (obj instanceof DeltaPhi) {
                if (d == ((DeltaPhi)obj).d) {
                    if (m == ((DeltaPhi)obj).m) {
                        if (m2 == ((DeltaPhi)obj).m2) {
                            if (f == ((DeltaPhi)obj).f) {
                                if (omega == ((DeltaPhi)obj).omega) {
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
            return false;
        } else {
            return true;
        }
    }

    public String toString(){
        return "DeltaPhi(d=" + d + ", m=" + m + ", m2=" + m2 + ", f=" + f + ", omega=" + omega + ", phi=" + phi + ", eps=" + eps + ", phiRate=" + phiRate + ", epsRate=" + epsRate + ')';
    }

    /**
     * Folds each field in declaration order with multiplier 31; int overflow simply wraps. Any
     * field added to equals must be added here too.
     */
    public int hashCode(){
        int l1 = d;
        l1 = l1 * 31 + m;
        l1 = l1 * 31 + m2;
        l1 = l1 * 31 + f;
        l1 = l1 * 31 + omega;
        l1 = l1 * 31 + Double.hashCode(phi);
        l1 = l1 * 31 + Double.hashCode(eps);
        l1 = l1 * 31 + Double.hashCode(phiRate);
        return l1 * 31 + Double.hashCode(epsRate);
    }
}
