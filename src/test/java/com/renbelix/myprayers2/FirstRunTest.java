/*
 * Follows the first start and later refreshes of GetLastLocationActivity under Robolectric, with a
 * shadow LocationManager. Without a saved place, Main2Activity starts the location screen; a
 * device fix is saved as "Your Location" in both LocationStore lists and the main screen reopens
 * showing it. Denied permissions, approximate-only permission and a missing last fix are also
 * covered. Intents are found by draining Robolectric's started-activity queue through nextStarted
 * and nextPermissionRequest. The tests answer permission requests with answer and run posted work
 * by idling the main looper.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.alarm.AppState;
import app.alarm.LocationStore;
import app.alarm.PlaceRecord;
import app.alarm.PrayerRecord;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** First run: with no saved place, the device location becomes the saved place (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Set in setUp before every test and shared by the helpers, so each test sees a fresh
     * application and location manager.
     */
    private Application app;
    private LocationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(LocationManager.class);
        // The GPS provider is enabled so the location screen has a provider to read from or listen
        // to.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, so each fix is as new as the test run.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Launches the main screen as the launcher does and follows it to the location screen. */
    private ActivityController<GetLastLocationActivity> firstRun() {
        // It finishes in onCreate, so Android runs none of its later steps.
        Robolectric.buildActivity(Main2Activity.class).create();
        // Main2Activity finds no saved place and starts GetLastLocationActivity; the intent is
        // pulled from the queue and used to build that screen.
        Intent next = nextStarted(GetLastLocationActivity.class);
        ActivityController<GetLastLocationActivity> location =
                Robolectric.buildActivity(GetLastLocationActivity.class, next).setup();
        // Idling a second lets work the screen posted in setup run before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return location;
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        Intent next;
        // Drains the queue, dropping intents for other screens; returns null once it is empty
        // without a match.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void deviceLocationBecomesTheSavedPlaceAndTheMainScreenOpens() {
        grant();
        // A last known fix is ready, so the screen can take it at once instead of waiting for an
        // update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.0444, 31.2357));

        // Once the fix is saved the location screen finishes, and the next main-screen intent is
        // taken from the queue.
        assertTrue(firstRun().get().isFinishing());
        Intent main = nextStarted(Main2Activity.class);
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, main).setup().get();
        // Three seconds of idling let the main screen's posted work fill its location label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LocationStore store = new LocationStore(app);
        List<PrayerRecord> defaults = store.getDefaults();
        List<PlaceRecord> places = store.getLocations();
        assertEquals(1, defaults.size());
        assertEquals("Your Location", defaults.get(0).name);
        assertEquals(30.0444, defaults.get(0).latitude, 1e-9);
        assertEquals(31.2357, places.get(0).longitude, 1e-9);
        assertEquals("Your Location", places.get(0).name);
        assertEquals("Your Location", screen.getBinding().lblLocation.getText().toString());
    }

    @Test
    public void deniedPermissionsCloseTheScreen() {
        ActivityController<GetLastLocationActivity> location = firstRun();
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both results are -1, PERMISSION_DENIED, so the screen closes and no default row is
        // written.
        location.get().onRequestPermissionsResult(42, asked, new int[] {-1, -1});
        assertTrue(location.get().isFinishing());
        assertEquals(0, new LocationStore(app).getDefaults().size());
    }

    @Test
    public void withNoLastLocationTheUpdateArrivesThroughTheCallback() {
        grant();
        firstRun();
        // Until a fix comes, the first place is the Makkah row.
        assertEquals("Makkah", ((PrayerRecord) new LocationStore(app).getDefaults().get(0)).name);
        Location update = fix(51.5072, -0.1276);
        // The simulated update is delivered through the listener the screen registered, and only
        // after the main looper runs.
        shadowOf(manager).simulateLocation(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51.5072, AppState.location.getLatitude(), 1e-9);
    }

    /**
     * The permission names answer sends back, in the same order as the results it is given.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The next permission request started, or null. */
    private static Intent nextPermissionRequest(Activity activity) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            // Robolectric records a permission request as a started-for-result intent with this
            // action, so other intents are skipped.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** Answers the screen's pending permission request the way the system does. */
    private static void answer(Activity activity, int... results) {
        Intent request = nextPermissionRequest(activity);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ASKED)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivers the answer as an activity result with the names and results extras, where 0
        // means granted and -1 denied.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** A later refresh (not a first run) stays open for the permission answer, then takes the fix. */
    @Test
    public void aLaterRefreshWaitsForThePermissionAnswer() {
        // With no first run pending, the screen waits for the permission answer instead of
        // finishing.
        AppState.firstRun = 0; // a later start: no first run is pending
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.0444, 31.2357));
        GetLastLocationActivity location = Robolectric.buildActivity(GetLastLocationActivity.class).setup().get();
        assertFalse(location.isFinishing());
        grant();
        // Both permissions are granted, so after idling the stored last fix reaches
        // AppState.location and the screen finishes.
        answer(location, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30.0444, AppState.location.getLatitude(), 1e-9);
        assertTrue(location.isFinishing());
    }

    /** Approximate location without precise is not asked for again: the screen closes. */
    @Test
    public void approximateLocationAloneClosesTheScreen() {
        GetLastLocationActivity location = firstRun().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coarse is granted and fine is denied; the screen starts no second request and closes.
        answer(location, 0, -1);
        assertNull(nextPermissionRequest(location));
        assertTrue(location.isFinishing());
    }
}
