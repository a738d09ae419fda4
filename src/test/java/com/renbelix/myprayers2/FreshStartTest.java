/*
 * Drives a first launch from start to finish under Robolectric. setUp resets the static AppState
 * and SettingsStore to what a new process holds, grants both location permissions and gives the
 * location manager an enabled GPS provider with a last known fix. Each test then launches through
 * AppLauncher.follow from the package's launcher intent. Because AppState is static, setUp must
 * run before every launch, or one test's location or resume state would carry into the next.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import app.alarm.AppState;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** A new user's start from the launcher, with the device's location and nothing saved (issues 19, 20). */
@RunWith(RobolectricTestRunner.class)
public class FreshStartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The framework clock is moved to the wall clock so the launched screens work from the
        // current moment.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // What a new process holds: no location, blank settings, a plain launch.
        AppState.location = null;
        AppState.resumeState = 0;
        // The settings are replaced by a record with an empty name and every number zero, so no
        // saved place or option from an earlier test stays in effect.
        SettingsStore.setSettings(new PrayerRecord("", 0.0, 0.0, 0.0, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 0, 0, 0, 0, 0, 0, "", 0));
        // Both permissions are granted, so code that checks them before reading the location
        // manager finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6892);
        fix.setLongitude(51.3890);
        // The fix is stamped with the current time, the same clock the framework was set to above.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private Main2Activity launch() throws Exception {
        // follow is given the launcher intent and no starting activity; unless its result is a
        // Main2Activity, the test fails at the next line.
        Activity top = AppLauncher.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        assertTrue(top instanceof Main2Activity);
        return (Main2Activity) top;
    }

    @Test
    public void compassFromTheMenuShowsTheQiblaFromTheDevicesLocation() throws Exception {
        // An accelerometer and a magnetic field sensor are registered before launch, so the
        // compass screen finds both and, as checked below, is not finishing.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Main2Activity main = launch();
        // The launch has copied the planted GPS fix into AppState.location; the 1e-9 tolerance
        // requires the same latitude.
        assertEquals(35.6892, AppState.location.getLatitude(), 1e-9);

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_compass));
        // The intent queued by the menu click is followed with main as the activity it came from.
        Activity top = AppLauncher.follow(app, shadowOf(app).getNextStartedActivity(), main);
        assertTrue(top instanceof CompassActivity);
        assertFalse(top.isFinishing());
        // The bearing comes from the fix at 35.6892, 51.3890 and is shown to three decimals with a
        // compass point.
        assertEquals("218.401 SW", ((CompassActivity) top).binding.txtBearing.getText().toString());
    }

    @Test
    public void screensOpenedFromTheMainScreenSpeakTheSavedLanguage() throws Exception {
        Main2Activity main = launch();
        main.getBinding().btnLocations.performClick();
        LocationsActivity places = (LocationsActivity) AppLauncher.follow(app, shadowOf(app).getNextStartedActivity(), main);
        // Both labels are read in English, and the header starts at record 1, with nothing saved
        // beforehand.
        assertEquals("Locations Table", places.getBinding().lblTitle.getText().toString());
        assertEquals("Record No: 1", places.getBinding().lblHeader.getText().toString());
    }
}
