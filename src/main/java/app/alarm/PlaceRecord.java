package app.alarm;

/**
 * Immutable place entry. Every value is fixed at construction, and there is no equals or hashCode
 * override.
 */
public final class PlaceRecord {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final double accuracy;
    public final int zone;

    public PlaceRecord(String loc, double latitude, double longitude, double altitude, double accuracy, int zone) {
        this.name = loc;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.zone = zone;
    }
}
