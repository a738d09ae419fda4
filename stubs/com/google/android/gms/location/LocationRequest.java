// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location), because
// Google Play services is not on the device and its client libraries are not served to this build.
// Only the setters the app calls; the defaults are the library's for create().
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    int numUpdates = Integer.MAX_VALUE;
    float smallestDisplacement = 0.0f;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Any value is stored here; the library throws IllegalArgumentException for a priority it does
     * not define.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * A negative interval is accepted here, while the library throws IllegalArgumentException.
     */
    public LocationRequest setInterval(long millis) {
        if (fastestInterval == interval / 6) {
            fastestInterval = millis / 6;
        }
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        if (meters < 0.0f) {
            throw new IllegalArgumentException("invalid displacement: " + meters);
        }
        smallestDisplacement = meters;
        return this;
    }
}
