/*
 * Mutable holder of an int nz and four doubles, z1, z2, xe and ye, with value equality. equals
 * checks nz first, then the doubles under Double.compare. hashCode mixes the same fields in the
 * same order with a multiplier of 31.
 */
package app.alarm;

public final class QuadType {
    public int nz;
    public double xe;
    public double ye;
    public double z1;
    public double z2;

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof QuadType) {
                QuadType other = (QuadType) object;
                if (this.nz != other.nz) {
                    return false;
                }
                // Double.compare makes NaN equal to NaN and separates 0.0 from -0.0.
                if (Double.compare(this.z1, other.z1) != 0) {
                    return false;
                }
                if (Double.compare(this.z2, other.z2) != 0) {
                    return false;
                }
                if (Double.compare(this.xe, other.xe) != 0) {
                    return false;
                }
                if (Double.compare(this.ye, other.ye) != 0) {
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
        long bits;
        // Starts from nz itself. With nz 2 and every double 0.0, whose bit pattern is 0, the steps
        // give 62, 1922, 59582 and finally 1847042.
        int result = this.nz;
        bits = Double.doubleToLongBits(this.z1);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.z2);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.xe);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.ye);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "QuadType(nz=" + this.nz + ", z1=" + this.z1 + ", z2=" + this.z2 + ", xe=" + this.xe + ", ye=" + this.ye + ")";
    }
}
