// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location), because
// Google Play services is not on the device and its client libraries are not served to this build.
package com.google.android.gms.location;

public abstract class LocationCallback {

    /** Called with new locations, on the looper given to requestLocationUpdates. */
    public void onLocationResult(LocationResult result) {
    }
}
