/*
 * Stores the last location from each LocationResult in the shared static AppState.location, or
 * stores null when the result holds no locations. Variant 1 and every other variant run the same
 * steps, so the variant number does not change the outcome.
 */
package app.alarm;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationCallbackHandler extends LocationCallback {
    public final int variant;

    public LocationCallbackHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        List list;
        // Starts as null, so an empty result clears AppState.location and does not leave the
        // previous fix in place.
        Location location = null;
        switch (variant) {
            case 1: {
                list = locationResult.getLocations();
                int n = list.size();
                if (n != 0) {
                    // Takes the last list entry. The Play services location API orders these from
                    // oldest to newest.
                    n += -1;
                    location = (Location)list.get(n);
                }
                AppState.location = location;
                return;
            }
        }
        list = locationResult.getLocations();
        int n = list.size();
        if (n != 0) {
            n += -1;
            location = (Location)list.get(n);
        }
        AppState.location = location;
    }
}
