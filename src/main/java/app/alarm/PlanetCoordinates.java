/*
 * Mutable holder of a date string and nineteen doubles, with value equality over all of them.
 * equals and hashCode walk the fields in the same order and start from date. toString prints three
 * extra names, inAT, svp and ae, as fixed 0.0 text. Every double starts at 0.0, and date starts as
 * an empty string.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class PlanetCoordinates {
    /**
     * Every field is public, mutable and part of hashCode. Changing one while the instance is a
     * key in a HashMap or a member of a HashSet leaves it under its old hash bucket, where lookups
     * no longer find it.
     */
    public double alpha;
    public double altitude;
    public double deltaPsi;
    public double azimuth;
    public String date;
    public double declination;
    public double deltaT;
    public double distance;
    public double obliquity;
    public double gst0;
    public double gst;
    public double ha;
    /**
     * lat and lng are separate from latitude and longitude. Each is compared and hashed on its
     * own, and setting one does not set the other.
     */
    public double lat;
    public double latitude;
    public double lng;
    public double longitude;
    public double lst;
    public double parallax;
    public double semidiameter;
    public double zenith;

    public PlanetCoordinates() {
        // date starts non-null because hashCode calls date.hashCode() directly. Assigning null
        // later makes hashCode throw, while equals still works through Intrinsics.areEqual.
        this.date = "";
    }

    /**
     * Doubles use Double.compare, so two instances whose fields are all NaN compare equal, and 0.0
     * against -0.0 compares unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PlanetCoordinates) {
                PlanetCoordinates other = (PlanetCoordinates) object;
                // A field compared in hashCode but not here would let equal objects hash
                // differently. Add new fields to both methods together.
                if (!Intrinsics.areEqual(this.date, other.date)) return false;
                if (Double.compare(this.lng, other.lng) != 0) return false;
                if (Double.compare(this.lat, other.lat) != 0) return false;
                if (Double.compare(this.longitude, other.longitude) != 0) return false;
                if (Double.compare(this.latitude, other.latitude) != 0) return false;
                if (Double.compare(this.alpha, other.alpha) != 0) return false;
                if (Double.compare(this.declination, other.declination) != 0) return false;
                if (Double.compare(this.altitude, other.altitude) != 0) return false;
                if (Double.compare(this.zenith, other.zenith) != 0) return false;
                if (Double.compare(this.azimuth, other.azimuth) != 0) return false;
                if (Double.compare(this.obliquity, other.obliquity) != 0) return false;
                if (Double.compare(this.semidiameter, other.semidiameter) != 0) return false;
                if (Double.compare(this.distance, other.distance) != 0) return false;
                if (Double.compare(this.parallax, other.parallax) != 0) return false;
                if (Double.compare(this.deltaT, other.deltaT) != 0) return false;
                // inAT and svp are always 0.0
                if (Double.compare(0.0, 0.0) != 0) return false;
                if (Double.compare(0.0, 0.0) != 0) return false;
                if (Double.compare(this.gst0, other.gst0) != 0) return false;
                if (Double.compare(this.gst, other.gst) != 0) return false;
                if (Double.compare(this.lst, other.lst) != 0) return false;
                if (Double.compare(this.ha, other.ha) != 0) return false;
                if (Double.compare(this.deltaPsi, other.deltaPsi) != 0) return false;
                // ae is always 0.0
                if (Double.compare(0.0, 0.0) != 0) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long bits;
        // Starts from date's hash. For each double it then multiplies the result by 31 and adds
        // the XOR of the value's high and low 32 bits, in the same order equals uses.
        int result = this.date.hashCode();
        bits = Double.doubleToLongBits(this.lng);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.lat);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.latitude);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.alpha);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.declination);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.altitude);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.zenith);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.azimuth);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.obliquity);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.semidiameter);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.distance);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.parallax);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.deltaT);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        // inAT and svp are always 0.0
        bits = Double.doubleToLongBits(0.0);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(0.0);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.gst0);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.gst);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.lst);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.ha);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(this.deltaPsi);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        // ae is always 0.0
        bits = Double.doubleToLongBits(0.0);
        result = result * 31 + (int) (bits ^ bits >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // Fields are listed in equals order, with the three fixed names printed as literal 0.0.
        return "PlanetCoordintaes(date=" + this.date + ", lng=" + this.lng + ", lat=" + this.lat + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", alpha=" + this.alpha + ", declination=" + this.declination + ", altitude=" + this.altitude + ", zenith=" + this.zenith + ", azimuth=" + this.azimuth + ", obliquity=" + this.obliquity + ", semidiameter=" + this.semidiameter + ", distance=" + this.distance + ", parallax=" + this.parallax + ", deltaT=" + this.deltaT + ", inAT=0.0, svp=0.0, gst0=" + this.gst0 + ", gst=" + this.gst + ", lst=" + this.lst + ", ha=" + this.ha + ", deltaPsi=" + this.deltaPsi + ", ae=0.0)";
    }
}
