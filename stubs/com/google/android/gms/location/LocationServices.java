// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), because
// Google Play services is not on the device and its client libraries are not served to this build.
// The client it gives answers from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
