/*
 * Sets up the splash screen. If fine location is allowed, it keeps a fused location client in
 * EventTimeline and passes that client's last-location task to LocationTaskHandler together with
 * this activity. SplashTimer runs either way.
 */
package com.renbelix.myprayers2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.LocationServices;

import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.LocationCallbackHandler;
import app.alarm.SplashTimer;
import app.location.LocationTaskHandler;
import base.BaseActivity;

/**
 * Splash screen shown when the main screen starts. Meanwhile it asks for the last location, so that
 * AppState.locationDetails follows the device for trip mode (LocationTaskHandler's default kind),
 * and SplashTimer closes it after 2.5 s.
 */
public final class StartupActivity extends BaseActivity {

    /** Receives the one fresh fix LocationTaskHandler asks for when there is no last location. */
    public final LocationCallbackHandler locationCallback = new LocationCallbackHandler(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AstroUtils.hideSystemBars(this);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Without the permission the location step is skipped, and only the timer runs.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The client is stored in the static EventTimeline.locationClient rather than in a
            // field, so the reference outlives this activity.
            EventTimeline.locationClient = LocationServices.getFusedLocationProviderClient(this);
            EventTimeline.locationClient.getLastLocation().addOnCompleteListener(new LocationTaskHandler(0, this));
        }
        new SplashTimer(this).start();
    }
}
