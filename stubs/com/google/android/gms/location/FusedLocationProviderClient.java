// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location),
// because Google Play services, which computes fused locations, is not on the device (nor under
// Robolectric) and its client libraries are not served to this build. It answers from the platform
// LocationManager: the last known GPS location, else the network one; updates from the enabled GPS
// and network providers, delivered on the given looper, until the request's number of updates.
// A device has one location service, so whatever context it is handed, it reads the application's
// manager (the app's getApplicationContext() hands out wrapped contexts with managers of their own).
package com.google.android.gms.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager mManager;

    /**
     * Package-private here, so only code in this package can build one; the library's constructors
     * taking a Context or an Activity are public.
     */
    FusedLocationProviderClient(Context context) {
        Context application = context instanceof Application ? context : context.getApplicationContext();
        mManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location location = null;
            for (String provider : PROVIDERS) {
                location = mManager.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
            return Tasks.forResult(location);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request,
            final LocationCallback callback, Looper looper) {
        final List<LocationListener> listeners = new ArrayList<>();
        final int[] remaining = {request.numUpdates};
        try {
            for (String provider : PROVIDERS) {
                if (!mManager.isProviderEnabled(provider)) {
                    continue;
                }
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (remaining[0] <= 0) {
                            return;
                        }
                        if (--remaining[0] == 0) {
                            for (LocationListener each : listeners) {
                                mManager.removeUpdates(each);
                            }
                        }
                        // Each fix from either enabled provider counts toward numUpdates and is
                        // delivered alone, so GPS and network locations may alternate; Play
                        // services delivers fused locations instead.
                        callback.onLocationResult(
                                LocationResult.create(Collections.singletonList(location)));
                    }
                };
                listeners.add(listener);
                mManager.requestLocationUpdates(provider, request.interval,
                        request.smallestDisplacement, listener, looper);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            for (LocationListener each : listeners) {
                mManager.removeUpdates(each);
            }
            return Tasks.forException(e);
        }
    }
}
