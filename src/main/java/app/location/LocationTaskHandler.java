/*
 * Handles the result of a last-known-location request and turns it into shared app state. It
 * writes the fix to AppState.location and, when there is no fix, asks the fused provider for one
 * fresh high-accuracy update delivered to the activity's locationCallback. With a fix, it copies
 * the coordinates into AppState.locationDetails and fills the address fields from the first
 * Geocoder result. For kind 2 on the first run, it also inserts a PrayerRecord, named after the
 * city or a localized default, through AppState.locationStore and tells the activity to continue.
 * When there is no fix on that first run, it inserts a fixed Makkah record instead. The default
 * branch only fills locationDetails.
 */
package app.location;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.LocationDetails;
import app.alarm.LocationStore;
import app.alarm.PrayerRecord;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.renbelix.myprayers2.GetLastLocationActivity;
import com.renbelix.myprayers2.StartupActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * One completion callback shared by several callers. The value of kind picks the branch, and
 * target is cast to the type that branch expects. The kind and the target must therefore be paired
 * correctly, or a ClassCastException follows.
 */
public final class LocationTaskHandler implements OnCompleteListener<Location> {
    /**
     * Only the value 2 has its own branch; every other value takes the default branch, which casts
     * target to StartupActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast on each completion, so one handler class serves both activity types.
     */
    public final Object target;

    public LocationTaskHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task<Location> task) {
        switch (kind) {
            case 2: {
                GetLastLocationActivity activity = (GetLastLocationActivity) target;
                if ((AppState.location = (Location) task.getResult()) == null) {
                    // No last known location: ask for a single fresh update
                    LocationRequest request = LocationRequest.create();
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    // 10 s, twice the fastest interval
                    request.setInterval(10000L);
                    request.setFastestInterval(5000L);
                    request.setNumUpdates(1);
                    // With setNumUpdates(1) the request delivers one fix and then stops, so the
                    // callback is not invoked repeatedly.
                    request.setSmallestDisplacement(170.0f);
                    Context context = activity.getApplicationContext();
                    // The new client replaces whatever EventTimeline.locationClient held before.
                    FusedLocationProviderClient client = EventTimeline.locationClient = LocationServices.getFusedLocationProviderClient(context);
                    Looper looper = Looper.myLooper();
                    // requestLocationUpdates needs a looper. On a thread without one, this throws instead
                    // of registering.
                    Objects.requireNonNull(looper);
                    // The update goes to the activity's own locationCallback, not back into this
                    // handler, so the code below does not see that fix.
                    client.requestLocationUpdates(request, activity.locationCallback, looper);
                }
                // When only an update was requested, location is still null here and this block is
                // skipped. The fix arrives later through activity.locationCallback.
                if (AppState.location != null) {
                    // A new LocationDetails replaces AppState.locationDetails, so address fields
                    // from an earlier run are dropped.
                    LocationDetails details = AppState.locationDetails = new LocationDetails();
                    Location location = AppState.location;
                    // Coordinates are kept as Strings; String.valueOf of the boxed Double gives
                    // the decimal text of the value.
                    details.latitude = String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null);
                    LocationDetails details2 = AppState.locationDetails;
                    if (details2 != null) {
                        Location location2 = AppState.location;
                        details2.longitude = String.valueOf(location2 != null ? Double.valueOf(location2.getLongitude()) : null);
                    }
                    Location location3 = AppState.location;
                    // The altitude field is written only when the fix carries one; otherwise it
                    // keeps whatever a new LocationDetails starts with.
                    boolean hasAltitude = (location3 == null ? null : Boolean.valueOf(location3.hasAltitude())).booleanValue();
                    if (hasAltitude) {
                        LocationDetails details3 = AppState.locationDetails;
                        if (details3 != null) {
                            Location location4 = AppState.location;
                            details3.altitude = String.valueOf(location4 != null ? Double.valueOf(location4.getAltitude()) : null);
                        }
                    }
                    Location location5 = AppState.location;
                    // Formatting the coordinate to text and parsing it back yields the same
                    // double, because Double's string form round-trips exactly.
                    double latitude = Double.parseDouble(String.valueOf(location5 != null ? Double.valueOf(location5.getLatitude()) : null));
                    Location location6 = AppState.location;
                    double longitude = Double.parseDouble(String.valueOf(location6 != null ? Double.valueOf(location6.getLongitude()) : null));
                    Locale currentLocale = Locale.getDefault();
                    // The geocoder is stored in shared AppState and then read back through
                    // getGeocoder() for each lookup.
                    AppState.geocoder = new Geocoder(activity, currentLocale);
                    try {
                        // Asks for at most one address. A thrown exception, such as the
                        // IOException Geocoder raises when its service is unreachable, lands in
                        // the empty catch below and leaves the address fields as already written.
                        List<Address> addresses = AppState.getGeocoder().getFromLocation(latitude, longitude, 1);
                        // The geocoder may return nothing at first; retry up to ten times
                        int attempts = 0;
                        // attempts reaches 10 after the tenth retry and breaks, so getFromLocation
                        // is called at most eleven times in all. A null result ends the loop at
                        // once.
                        while (addresses != null && addresses.size() == 0) {
                            attempts++;
                            addresses = AppState.getGeocoder().getFromLocation(latitude, longitude, 1);
                            if (attempts == 10) {
                                break;
                            }
                        }
                        // Only the first address is used, and each of its parts goes through
                        // AstroUtils.nullToEmpty before being stored.
                        if (addresses != null && addresses.size() > 0) {
                            LocationDetails details5 = AppState.locationDetails;
                            if (details5 != null) {
                                details5.address1 = AstroUtils.nullToEmpty(addresses.get(0).getAddressLine(0));
                            }
                            LocationDetails details6 = AppState.locationDetails;
                            if (details6 != null) {
                                details6.sub = AstroUtils.nullToEmpty(addresses.get(0).getSubLocality());
                            }
                            LocationDetails details7 = AppState.locationDetails;
                            if (details7 != null) {
                                details7.city = AstroUtils.nullToEmpty(addresses.get(0).getLocality());
                            }
                            LocationDetails details8 = AppState.locationDetails;
                            if (details8 != null) {
                                details8.subState = AstroUtils.nullToEmpty(addresses.get(0).getSubAdminArea());
                            }
                            LocationDetails details9 = AppState.locationDetails;
                            if (details9 != null) {
                                details9.state = AstroUtils.nullToEmpty(addresses.get(0).getAdminArea());
                            }
                            LocationDetails details10 = AppState.locationDetails;
                            if (details10 != null) {
                                details10.country = AstroUtils.nullToEmpty(addresses.get(0).getCountryName());
                            }
                            LocationDetails details11 = AppState.locationDetails;
                            if (details11 != null) {
                                // Only this branch stores a country code; the default branch skips
                                // that field.
                                details11.countryCode = AstroUtils.nullToEmpty(addresses.get(0).getCountryCode());
                            }
                            LocationDetails details12 = AppState.locationDetails;
                            if (details12 != null) {
                                details12.postalCode = AstroUtils.nullToEmpty(addresses.get(0).getPostalCode());
                            }
                            LocationDetails details13 = AppState.locationDetails;
                            if (details13 != null) {
                                details13.knownName = AstroUtils.nullToEmpty(addresses.get(0).getFeatureName());
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // A record is added and the activity moves on only on the first run
                    // (firstRun 1). Any other mode stops after filling locationDetails. A geocoder exception is
                    // swallowed above, so this step still runs.
                    if (AppState.firstRun == 1) {
                        // The language index is taken from AppState.language and passed into the
                        // record below.
                        int curLang = EventTimeline.languageToIndex(AppState.language);
                        LocationDetails details14 = AppState.locationDetails;
                        String placeName = StringsKt.trim((CharSequence) AstroUtils.nullToEmpty(String.valueOf(details14 != null ? details14.city : null))).toString();
                        // A blank city after trimming gives a generic name in Arabic or English,
                        // chosen by AppState.language.
                        if (placeName.equals("")) {
                            placeName = "ar".equals(AppState.language) ? "موقعك" : "Your Location";
                        }
                        LocationDetails details15 = AppState.locationDetails;
                        // The record's coordinates are parsed back from the Strings stored earlier
                        // in locationDetails, not read from the Location.
                        double lat = Double.parseDouble(String.valueOf(details15 != null ? details15.latitude : null));
                        LocationDetails details16 = AppState.locationDetails;
                        double lon = Double.parseDouble(String.valueOf(details16 != null ? details16.longitude : null));
                        // Time zone estimated from the longitude in half hours; the device's own
                        // zone is kept unless the estimate differs by more than half an hour
                        double halves = 2;
                        // The longitude is divided by 15 to get hours, doubled, passed to
                        // roundDecimal with 0, halved and then bounded by clampDouble between -12
                        // and 12.
                        double timeZone = AstroUtils.clampDouble(AstroUtils.roundDecimal(lon / 15 * halves, 0) / halves, -12.0d, 12.0d);
                        double localTimeZone = AstroUtils.timeZoneOffsetHours();
                        // The estimate replaces the device zone only when they differ by more than
                        // 0.501 hours. For example, with an estimate of 3.0 and a device zone of
                        // 3.0 the difference is 0 and the device zone is kept. With an estimate of
                        // 5.5 and a device zone of 4.0 the difference is 1.5 and 5.5 is used.
                        double zoneOffset = Math.abs(timeZone - localTimeZone) > 0.501d ? timeZone : localTimeZone;
                        LocationStore locationsStore = AppState.locationStore;
                        // AppState.locationStore must be set before this callback runs.
                        Objects.requireNonNull(locationsStore);
                        // The argument list matches the Makkah fallback below except for the name,
                        // coordinates, zone, the fifth argument (5.0 here, 300.0 there) and one
                        // later integer (3 here, 0 there).
                        locationsStore.insertDefaults(new PrayerRecord(placeName, lat, lon, zoneOffset, 5.0d, 0, curLang, 1, 3, 0, 4, 29, 5, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0d, 0, 1, 0, 3, 1, 0, "", 1));
                        // The record is inserted before the activity is told to continue, so it
                        // exists by the time the next step runs.
                        activity.saveLocationAndContinue();
                    }
                } else if (AppState.firstRun == 1) {
                    // No location available: fall back to Makkah
                    int curLang2 = EventTimeline.languageToIndex(AppState.language);
                    // The fixed zone of 3.0 is used as given; no longitude estimate or device-zone
                    // comparison applies on this path.
                    String placeName = "ar".equals(AppState.language) ? "مكة المكرمة" : "Makkah";
                    LocationStore locationsStore2 = AppState.locationStore;
                    Objects.requireNonNull(locationsStore2);
                    locationsStore2.insertDefaults(new PrayerRecord(placeName, 21.422506d, 39.826195d, 3.0d, 300.0d, 0, curLang2, 1, 3, 0, 4, 29, 5, 1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0.0d, 0, 1, 0, 0, 1, 0, "", 1));
                    // As in the branch with a fix, the record is stored before the activity moves
                    // on.
                    activity.saveLocationAndContinue();
                }
                // The return keeps kind 2 from falling through into the StartupActivity branch.
                return;
            }
            default: {
                // Any kind other than 2 comes here, and a target that is not a StartupActivity
                // fails on this cast.
                StartupActivity activity = (StartupActivity) target;
                if ((AppState.location = (Location) task.getResult()) == null) {
                    // No last known location: ask for a single fresh update
                    LocationRequest request = LocationRequest.create();
                    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    // 10 s, twice the fastest interval
                    request.setInterval(10000L);
                    request.setFastestInterval(5000L);
                    request.setNumUpdates(1);
                    request.setSmallestDisplacement(170.0f);
                    Context context = activity.getApplicationContext();
                    // The request matches kind 2's, and it also replaces the client stored in
                    // EventTimeline.locationClient.
                    FusedLocationProviderClient client = EventTimeline.locationClient = LocationServices.getFusedLocationProviderClient(context);
                    Looper looper = Looper.myLooper();
                    Objects.requireNonNull(looper);
                    client.requestLocationUpdates(request, activity.locationCallback, looper);
                }
                if (AppState.location != null) {
                    // Unlike kind 2, the existing locationDetails is reused, not recreated. If it
                    // is null, nothing is stored, but the geocoder still runs.
                    LocationDetails details = AppState.locationDetails;
                    if (details != null) {
                        // The value is read from AppState.location directly; the enclosing null
                        // check makes that read possible.
                        details.latitude = String.valueOf(AppState.location.getLatitude());
                    }
                    LocationDetails details2 = AppState.locationDetails;
                    if (details2 != null) {
                        details2.longitude = String.valueOf(AppState.location.getLongitude());
                    }
                    Location location = AppState.location;
                    // As in kind 2, altitude is stored only when the fix reports one.
                    boolean hasAltitude = (location == null ? null : Boolean.valueOf(location.hasAltitude())).booleanValue();
                    if (hasAltitude) {
                        LocationDetails details3 = AppState.locationDetails;
                        if (details3 != null) {
                            details3.altitude = String.valueOf(AppState.location.getAltitude());
                        }
                    }
                    Location location2 = AppState.location;
                    double latitude = Double.parseDouble(String.valueOf(location2 != null ? Double.valueOf(location2.getLatitude()) : null));
                    Location location3 = AppState.location;
                    double longitude = Double.parseDouble(String.valueOf(location3 != null ? Double.valueOf(location3.getLongitude()) : null));
                    Locale currentLocale = Locale.getDefault();
                    // Here the geocoder is a local instance and is not stored in AppState, unlike
                    // kind 2.
                    Geocoder geocoder = new Geocoder(activity, currentLocale);
                    try {
                        // The retry loop below has the same bound as in kind 2: at most eleven
                        // calls in total.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        // The geocoder may return nothing at first; retry up to ten times
                        int attempts = 0;
                        while (addresses != null && addresses.size() == 0) {
                            attempts++;
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (attempts == 10) {
                                break;
                            }
                        }
                        // The fields filled are those of kind 2 minus countryCode. Each write is
                        // skipped when locationDetails is null.
                        if (addresses != null && addresses.size() > 0) {
                            LocationDetails details4 = AppState.locationDetails;
                            if (details4 != null) {
                                details4.address1 = AstroUtils.nullToEmpty(addresses.get(0).getAddressLine(0));
                            }
                            LocationDetails details5 = AppState.locationDetails;
                            if (details5 != null) {
                                details5.sub = AstroUtils.nullToEmpty(addresses.get(0).getSubLocality());
                            }
                            LocationDetails details6 = AppState.locationDetails;
                            if (details6 != null) {
                                details6.city = AstroUtils.nullToEmpty(addresses.get(0).getLocality());
                            }
                            LocationDetails details7 = AppState.locationDetails;
                            if (details7 != null) {
                                details7.subState = AstroUtils.nullToEmpty(addresses.get(0).getSubAdminArea());
                            }
                            LocationDetails details8 = AppState.locationDetails;
                            if (details8 != null) {
                                details8.state = AstroUtils.nullToEmpty(addresses.get(0).getAdminArea());
                            }
                            LocationDetails details9 = AppState.locationDetails;
                            if (details9 != null) {
                                details9.country = AstroUtils.nullToEmpty(addresses.get(0).getCountryName());
                            }
                            LocationDetails details10 = AppState.locationDetails;
                            if (details10 != null) {
                                details10.postalCode = AstroUtils.nullToEmpty(addresses.get(0).getPostalCode());
                            }
                            LocationDetails details11 = AppState.locationDetails;
                            if (details11 != null) {
                                details11.knownName = AstroUtils.nullToEmpty(addresses.get(0).getFeatureName());
                                // This branch never adds a record or advances the activity. It
                                // only fills locationDetails.
                                return;
                            }
                        }
                        // Reached when no address came back or locationDetails was null at the
                        // last field. In both cases nothing is inserted and the activity is not
                        // advanced.
                        return;
                    } catch (Exception ignored) {
                    }
                }
                // Reached when there was no fix, so that only the update request was made, or when
                // the geocoder threw and the exception was swallowed.
                return;
            }
        }
    }
}
