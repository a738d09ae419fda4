package app.alarm;

/**
 * Immutable place entry: one Locations or Backups row (Loc, Lat, Lng, TmZ, Alt, DST). Every value
 * is fixed at construction, and there is no equals or hashCode override.
 */
public final class PlaceRecord {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final double timeZone;
    public final double altitude;
    public final int dst;

    public PlaceRecord(String name, double latitude, double longitude, double timeZone, double altitude, int dst) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.altitude = altitude;
        this.dst = dst;
    }
}
