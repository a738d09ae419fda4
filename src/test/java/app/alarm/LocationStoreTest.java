/*
 * Round-trips PlaceRecord and PrayerRecord values through LocationStore's SQLite tables on
 * Robolectric's application context, checking the duplicate-name refusal, the substring search and
 * the Defaults update keyed by the old name.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationStoreTest {

    @Test
    public void placesAndDefaultsRoundTripThroughSqlite() {
        LocationStore store = new LocationStore(RuntimeEnvironment.getApplication());

        // A place keeps TmZ, Alt and DST in their own columns, and a second insert of the same
        // name is refused by the primary key.
        assertTrue(store.insertLocation(new PlaceRecord("Makkah", 21.422506, 39.826195, 3.0, 300.0, 0)));
        assertFalse(store.insertLocation(new PlaceRecord("Makkah", 0.0, 0.0, 0.0, 0.0, 1)));
        store.insertLocation(new PlaceRecord("Madinah", 24.4686, 39.6142, 3.0, 608.0, 1));
        // "kka" occurs inside "Makkah" only, so the true form finds one row and Madinah is never
        // matched; the false form finds nothing for the same fragment.
        ArrayList<PlaceRecord> found = store.searchLocations("kka", true);
        assertEquals(1, found.size());
        PlaceRecord place = found.get(0);
        assertEquals("Makkah", place.name);
        assertEquals(39.826195, place.longitude, 0.0);
        assertEquals(3.0, place.timeZone, 0.0);
        assertEquals(300.0, place.altitude, 0.0);
        assertEquals(0, store.searchLocations("kka", false).size());
        // Two rows, not three: the refused duplicate added nothing.
        assertEquals(2, store.getLocations().size());

        // The Defaults row reads back column for column; the update is keyed by the old name.
        store.insertDefaults(new PrayerRecord("Makkah", 21.42, 39.83, 3.0, 300.0, 0, 1, 1, 3, 0, 4, 29, 5, 1, 1,
                1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, -1.0, 0, 1, 0, 3, 1, 0, "content://sound", 1));
        PrayerRecord row = store.getDefaults().get(0);
        assertEquals(29, row.trueFajrAngleIndex);
        assertEquals(-1.0, row.temperature, 0.0);
        assertEquals("content://sound", row.sightingLocation);
        row.name = "Jeddah";
        row.languageIndex = 0;
        assertTrue(store.updateDefaults(row, "Makkah"));
        // The second update fails because after the first one no row is named Makkah any more.
        assertFalse(store.updateDefaults(row, "Makkah"));
        PrayerRecord updated = store.getDefaults().get(0);
        assertEquals("Jeddah", updated.name);
        assertEquals(0, updated.languageIndex);
        // Fields the update did not touch keep their inserted values, here the final constructor
        // argument read back as pvt.
        assertEquals(1, updated.pvt);
    }
}
