/*
 * Tests the shared night-time screen under Robolectric against a LocationStore that holds a Makkah
 * defaults row and two places, Recife and Honolulu. launch() builds the activity and idles the
 * main looper. night() then fills in the sighting place and Hijri month and picks a date, and the
 * screen's status and minute difference are checked against hand-worked times. The other tests
 * fetch a sighting place by name prefix, by row number or through a shadowed Geocoder. They also
 * save spinner choices and the suggested values to row 0, and add a place to the places table,
 * including its empty-box and duplicate-name refusals.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import app.alarm.AppState;
import app.alarm.EventTimeline;
import app.alarm.LocationStore;
import app.alarm.PlaceRecord;
import app.alarm.PrayerRecord;
import app.binding.SharedNighttimeBinding;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared night-time (issue 16). The current place is Makkah (21.4225, 39.8262, UTC+3). Expected
 * times were worked out by hand with the NOAA solar formulas (sunset at -0.833°, dawn at -18°).
 */
@RunWith(RobolectricTestRunner.class)
public class SharedNighttimeActivityTest {
    private LocationStore store;

    @Before
    public void setUp() {
        store = new LocationStore(RuntimeEnvironment.getApplication());
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0, 1, 0, 3, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 0, 0, 0, 0, 0, 1, "", 0));
        // Insertion order matters: Honolulu, the second place inserted, is what the fetch by row 2
        // must return, and Recife's altitude 10.0 is what the fetch by name expects in the
        // altitude box.
        store.insertLocation(new PlaceRecord("Recife", -8.0476, -34.877, -2.5, 10.0, 0));
        store.insertLocation(new PlaceRecord("Honolulu", 21.3069, -157.8583, -10.0, 5.0, 0));
        AppState.locationStore = store;
        EventTimeline.cachedList = store.getDefaults();
    }

    private SharedNighttimeActivity launch() {
        SharedNighttimeActivity activity = Robolectric.buildActivity(SharedNighttimeActivity.class).setup().get();
        // Idling runs the work the screen posts during setup before any box is touched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types the sighting place and picks 20 March 2026, the third date listed for Shawwal 1447. */
    private SharedNighttimeBinding night(String lat, String lng) {
        SharedNighttimeActivity activity = launch();
        SharedNighttimeBinding b = activity.getBinding();
        b.txtLat.setText(lat);
        b.txtLng.setText(lng);
        b.txtAlt.setText("0.0");
        b.txtHijriYear.setText("1447");
        // Month position 9 with year 1447 makes the date spinner list that month's dates; idling
        // lets the spinner fill before its first entry is checked.
        b.cmbHijriMonth.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18/03/2026", b.cmbGregDate.getItemAtPosition(0).toString());
        b.cmbGregDate.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        return b;
    }

    // Makkah: sunset 18:32, dawn 05:10. Recife's sunset falls at 23:30 Makkah time, 340 minutes
    // before Makkah's dawn, so the nights share more than the minimum.
    @Test
    public void nightsOfMakkahAndRecifeAreShared() {
        SharedNighttimeBinding b = night("-8.0476", "-34.877");
        assertEquals("Share", b.txtNightStatus.getText().toString());
        // The minute difference is parsed from the screen's text and may be off by up to 2 minutes
        // from the hand-worked 339.9.
        assertEquals(339.9, Double.parseDouble(b.txtTimeDiff.getText().toString()), 2.0);
    }

    // Honolulu's sunset falls at 07:43 Makkah time, 152 minutes after Makkah's dawn: no overlap.
    @Test
    public void nightsOfMakkahAndHonoluluAreNotShared() {
        SharedNighttimeBinding b = night("21.3069", "-157.8583");
        assertEquals("None", b.txtNightStatus.getText().toString());
        // A gap after Makkah's dawn shows as a negative difference, which must lie within 2
        // minutes of -152.5.
        assertEquals(-152.5, Double.parseDouble(b.txtTimeDiff.getText().toString()), 2.0);
    }

    @Test
    public void sightingPlaceFetchedByNameIsSaved() {
        SharedNighttimeBinding b = launch().getBinding();
        // The name prefix Reci is enough to find the stored Recife row; the fetch fills the name,
        // coordinates and altitude from it.
        b.txtSightLoc.setText("Reci");
        b.cmdFetchLocation.performClick();
        assertEquals("Recife", b.txtSightLoc.getText().toString());
        assertEquals("-34.877", b.txtLng.getText().toString());
        assertEquals("10.0", b.txtAlt.getText().toString());
        // The fetched name is also saved as the sighting place of defaults row 0; the cast is
        // needed because the elements of getDefaults are not typed as PrayerRecord.
        assertEquals("Recife", ((PrayerRecord) store.getDefaults().get(0)).sightingLocation);
    }

    @Test
    public void sightingPlaceFetchedByRow() {
        SharedNighttimeBinding b = launch().getBinding();
        // A number is taken as a place row: 2 gives Honolulu, the second place inserted.
        b.txtSightLoc.setText("2");
        b.cmdFetchLocation.performClick();
        assertEquals("Honolulu", b.txtSightLoc.getText().toString());
        assertEquals("21.3069", b.txtLat.getText().toString());
    }

    /**
     * Robolectric's ShadowGeocoder answers only the listener form of getFromLocationName; the
     * screen calls the blocking form, so this shadow answers that one.
     */
    @Implements(Geocoder.class)
    public static class ShadowNameGeocoder {
        /**
         * Static so that the test can set it before the activity makes its own Geocoder; nothing
         * clears it between tests.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Both the name and maxResults are ignored; whatever list the test set is returned.
            return found;
        }
    }

    @Test
    @Config(shadows = ShadowNameGeocoder.class)
    public void sightingPlaceGeocoded() {
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Recife");
        address.setCountryName("Brazil");
        address.setLatitude(-8.0476);
        address.setLongitude(-34.877);
        ShadowNameGeocoder.found = Collections.singletonList(address);
        SharedNighttimeBinding b = launch().getBinding();
        b.txtSightLoc.setText("recife");
        b.cmdLocate.performClick();
        // The typed lower-case name is replaced by the Address's locality and country, joined with
        // a comma and a space.
        assertEquals("Recife, Brazil", b.txtSightLoc.getText().toString());
        // The latitude is written with seven decimals, so -8.0476 shows as -8.0476000.
        assertEquals("-8.0476000", b.txtLat.getText().toString());
        // The Address carries no altitude, yet the altitude box must read 5.0 afterwards.
        assertEquals("5.0", b.txtAlt.getText().toString());
        assertEquals("Recife, Brazil", ((PrayerRecord) store.getDefaults().get(0)).sightingLocation);
    }

    @Test
    public void choicesAreSaved() {
        SharedNighttimeActivity activity = launch();
        SharedNighttimeBinding b = activity.getBinding();
        b.cmbNightEnd.setSelection(2);
        // Both spinner choices are saved to row 0 once the looper has been idled.
        b.cmbMinMinutes.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        PrayerRecord saved = (PrayerRecord) store.getDefaults().get(0);
        assertEquals(2, saved.nightEndIndex);
        assertEquals(3, saved.minimumMinutesIndex);
        // The suggested-values menu item sets both fields back to 0 and 1 in the stored row, which
        // is read from the store again.
        shadowOf(activity).clickMenuItem(R.id.menuSuggestedValues);
        saved = (PrayerRecord) store.getDefaults().get(0);
        assertEquals(0, saved.nightEndIndex);
        assertEquals(1, saved.minimumMinutesIndex);
    }

    @Test
    public void sightingPlaceAddedToPlacesTable() {
        SharedNighttimeBinding b = launch().getBinding();
        b.txtSightLoc.setText("Lima");
        // A lone sign is refused like an empty box, and leaving the field clears the results.
        b.txtLat.setText("-");
        b.txtLng.setText("-77.0428");
        b.txtAlt.setText("150.0");
        b.cmdAddLocation.performClick();
        assertEquals("Pardon .. Some data boxes are empty", ShadowToast.getTextOfLatestToast());
        // The refused add leaves no Lima row in the places table.
        assertEquals(0, store.searchLocations("Lima", false).size());
        // Focus is given and then taken away, so the latitude box's focus listener runs as it
        // would when the user leaves the field.
        b.txtLat.getOnFocusChangeListener().onFocusChange(b.txtLat, true);
        b.txtLat.getOnFocusChangeListener().onFocusChange(b.txtLat, false);
        assertEquals("", b.txtNightStatus.getText().toString());
        // With a full latitude the same button now saves the place; no time zone was typed, yet
        // the row must hold -5.0 for longitude -77.0428.
        b.txtLat.setText("-12.0464");
        b.cmdAddLocation.performClick();
        PlaceRecord added = (PlaceRecord) store.searchLocations("Lima", false).get(0);
        assertEquals(-5.0, added.timeZone, 0.0);
        assertEquals(150.0, added.altitude, 0.0);
        // The same name again is refused.
        b.cmdAddLocation.performClick();
        assertEquals("Pardon .. the name (Lima) is exists and cannot be repeated", ShadowToast.getTextOfLatestToast());
        // There is still exactly one Lima row after the refused repeat.
        assertEquals(1, store.searchLocations("Lima", false).size());
    }
}
