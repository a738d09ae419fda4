package com.renbelix.myprayers2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.EventTimeline
import app.alarm.LocationCallbackHandler
import app.alarm.PlaceRecord
import androidx.appcompat.app.AppCompatActivity
import app.binding.PlaceholderBinding
import androidx.core.app.ActivityCompat
import app.location.LocationTaskHandler
import com.google.android.gms.location.LocationServices

/**
 * Gets the last known location, stores it in AppState, and then opens Main2Activity.
 */
class GetLastLocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply common window settings
        AstroUtils.resetFontScale(this)
        AstroUtils.hideSystemBars(this)

        // Initial view using data binding
        val binding = PlaceholderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Now start fetching current location
        requestLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 42 is the request code passed in requestLocation; an empty result or a denial closes the
        // page.
        if (requestCode == 42) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                requestLocation()
            else finish()
        }
    }

    /**
     * Requires getDefaults to return at least one entry, because entry 0 is read without a check.
     */
    fun saveLocationAndContinue() {

        // Set data to cached memory
        EventTimeline.cachedList = AppState.locationStore!!.getDefaults()

        // Check if we have a starter place
        if (AppState.locationStore!!.getLocations().isEmpty()) {

            // Keep first time location
            AppState.locationStore!!.insertLocation(PlaceRecord(
                EventTimeline.cachedList!![0].name,
                EventTimeline.cachedList!![0].latitude,
                EventTimeline.cachedList!![0].longitude,
                EventTimeline.cachedList!![0].timeZone,
                EventTimeline.cachedList!![0].altitude,
                EventTimeline.cachedList!![0].dst
            ))
        }

        // Reset places settings and extra data
        AppState.firstRun = 0
        // Cleared before the main page starts, so that page begins from the current location.
        AppState.resumeState = 0
        finish()
        startActivity(Intent(this, Main2Activity::class.java))
    }

    /**
     * Both location permissions are needed; if either is missing, both are requested again.
     */
    fun requestLocation() {

        // Create the location client
        EventTimeline.locationClient = LocationServices.getFusedLocationProviderClient(this)

        // Check for permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {

            // Request permissions now
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION),
                42)
            // The page stays open for onRequestPermissionsResult, which goes on or closes it.
            return

        } else {

            // Check for service position
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            // With GPS and network both off, the settings page opens instead and no location is
            // requested.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))

                // Request to start GPS provider
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

            else {

                // Ask for the last known location
                // (LocationTaskHandler kind 2 stores it, names it and, on the first run, saves the
                // first place and continues)
                EventTimeline.locationClient!!.lastLocation.addOnCompleteListener(LocationTaskHandler(2, this))
            }
        }

        // Verify if we did not get data before
        if (AppState.firstRun == 0)

            // We will close the current page
            finish()
    }

    @JvmField
    val locationCallback = LocationCallbackHandler(0)
}
