// Stand-in for com.google.android.gms.location.LocationResult (play-services-location), because
// Google Play services is not on the device and its client libraries are not served to this build.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's class, this stub has no getLastLocation.
 */
public final class LocationResult {
    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    /** Locations in the order they were computed, oldest first. */
    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(locations));
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
