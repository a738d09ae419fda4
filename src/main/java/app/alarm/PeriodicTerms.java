/*
 * Immutable triple of doubles a, b and c with value equality. Two instances are equal when each
 * pair matches under Double.compare, and hashCode mixes each value's bit pattern, so equal
 * instances hash alike.
 */
package app.alarm;

public final class PeriodicTerms {
    public final double a;
    public final double b;
    public final double c;

    public PeriodicTerms(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
     * operator.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PeriodicTerms) {
                PeriodicTerms other = (PeriodicTerms) object;
                if (Double.compare(this.a, other.a) != 0) {
                    return false;
                }
                if (Double.compare(this.b, other.b) != 0) {
                    return false;
                }
                if (Double.compare(this.c, other.c) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long bitsA = Double.doubleToLongBits(this.a);
        long bitsB = Double.doubleToLongBits(this.b);
        long bitsC = Double.doubleToLongBits(this.c);
        // Each 64-bit pattern is folded to 32 bits by XOR-ing its two halves. For 1.0 the pattern
        // 0x3FF0000000000000 folds to 0x3FF00000.
        int result = (int) (bitsA ^ bitsA >>> 32);
        result = result * 31 + (int) (bitsB ^ bitsB >>> 32);
        result = result * 31 + (int) (bitsC ^ bitsC >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "SPeriodicTerms(a=" + this.a + ", b=" + this.b + ", c=" + this.c + ")";
    }
}
