/*
 * Exercises LocationsActivity through its form binding. open builds a LocationStore with one
 * Defaults row and any given places, then points AppState, EventTimeline.cachedList and
 * SettingsStore at it before the activity is built, so creation sees that state. Tests fill or
 * edit fields, press buttons, and then read the toasts, the table and the store. Save-edit,
 * delete, pin and restore first show a dialog, and confirmLatestDialog must press its positive
 * button and drain the looper before any result exists to check.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.alarm.AppState;
import app.alarm.EventTimeline;
import app.alarm.LocationDetails;
import app.alarm.LocationStore;
import app.alarm.PlaceRecord;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;
import app.binding.BaseFormBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Places (issue 9): the saved-places table, its form, dialogs, menu and backups. */
@RunWith(RobolectricTestRunner.class)
public class LocationsActivityTest {

    /**
     * Kept so tests can read back what the activity wrote; each call to open replaces it.
     */
    private LocationStore store;

    /** Opens the screen with one Defaults row (settings kept by a pin: trueFajrAngleIndex 29, nightLengthIndex 1). */
    private LocationsActivity open(PlaceRecord... places) {
        store = new LocationStore(RuntimeEnvironment.getApplication());
        store.insertDefaults(new PrayerRecord("Makkah", 21.4225, 39.8262, 3.0, 300.0, 0, 1, 0, 3, 0, 4, 29, 5, 1, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0, 1, 0, 0, 3, 0, 1, "", 0));
        for (PlaceRecord place : places) {
            store.insertLocation(place);
        }
        // These static fields are set before setup, so the activity is created against this store
        // and this Defaults row.
        AppState.locationStore = store;
        // The cached list and the settings both come from the row just inserted, so the screen
        // starts with the same values the store holds.
        EventTimeline.cachedList = store.getDefaults();
        SettingsStore.setSettings(EventTimeline.cachedList.get(0));
        AppState.language = "en";
        // -1 means no row is selected; the last steps of the first test expect this value again
        // after the form is cleared.
        AppState.selectedRow = -1;
        return Robolectric.buildActivity(LocationsActivity.class).setup().get();
    }

    private static PlaceRecord place(String name, double lat) {
        // Only the name and latitude vary: longitude 50.0, zone 3.0, altitude 10.0 and dst 0 are
        // fixed, and the menu test's link checks rely on them.
        return new PlaceRecord(name, lat, 50.0, 3.0, 10.0, 0);
    }

    /**
     * The text is set directly, so the per-field focus checks never run; only the checks made on
     * saving apply to these values.
     */
    private static void fill(BaseFormBinding b, String name, String lat, String lng, String tz, String alt) {
        b.txtLoc.setText(name);
        b.txtLat.setText(lat);
        b.txtLng.setText(lng);
        b.txtTmZ.setText(tz);
        b.txtAlt.setText(alt);
    }

    /** Focus in, then out: the field's own check runs on the way out. */
    private static void editField(EditText field, String text) {
        // The listener is called by hand, first with true and then with false, because setText
        // alone causes no focus change.
        field.getOnFocusChangeListener().onFocusChange(field, true);
        field.setText(text);
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    private static void confirmLatestDialog() {
        // getLatestDialog returns the most recently shown dialog, so this must come right after
        // the click that raised it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler may post work, so the looper is drained before the store or the
        // toast is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addedPlacesAreListedFoundByNumberAndSteppedThrough() {
        LocationsActivity activity = open();
        BaseFormBinding b = activity.getBinding();
        fill(b, "Jeddah", "21.5", "39.2", "3.0", "12.0");
        b.btnAdd.performClick();
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());
        fill(b, "Taif", "21.27", "40.42", "3.0", "1879.0");
        b.btnAdd.performClick();
        // Each add appends a table row and moves the header to the new record: two adds give two
        // rows and Record No: 2.
        assertEquals(2, activity.tableLayout.getChildCount());
        assertEquals("Records: 2", b.lblFooterNote.getText().toString());
        assertEquals("Record No: 2", b.lblHeader.getText().toString());

        // A number typed in the name box is taken by Find as a record number, so 1 loads the first
        // place with all its saved fields.
        b.txtLoc.setText("1");
        b.btnFind.performClick();
        assertEquals("Jeddah", b.txtLoc.getText().toString());
        assertEquals("12.0", b.txtAlt.getText().toString());
        assertEquals("Found successfully", ShadowToast.getTextOfLatestToast());
        // Sunrise/sunset pressure at 12 m follows the barometric formula (below sea level's 1013.25).
        assertTrue(Double.parseDouble(b.txtPresSunrise.getText().toString()) < 1013.25);

        // btnPrevLocation steps from record 1 to record 2 (Taif), and from the last record to a
        // blank New record; btnNextLocation steps back from there to the last record.
        b.btnPrevLocation.performClick();
        assertEquals("Taif", b.txtLoc.getText().toString());
        b.btnPrevLocation.performClick();
        assertEquals("New record", b.lblHeader.getText().toString());
        assertEquals("", b.txtLoc.getText().toString());
        b.btnNextLocation.performClick();
        assertEquals("Taif", b.txtLoc.getText().toString());

        // Text that is not a number is matched as part of a name: ddah finds Jeddah, which is
        // record 1.
        b.txtLoc.setText("ddah");
        b.btnFind.performClick();
        assertEquals("Record No: 1", b.lblHeader.getText().toString());

        // Tapping the record label clears the form and drops the selection back to -1.
        b.lblRecord.performClick();
        assertEquals("", b.txtLat.getText().toString());
        assertEquals(-1, AppState.selectedRow);
    }

    @Test
    public void aTappedRowIsLoaded() {
        LocationsActivity activity = open(place("Jeddah", 21.5), place("Taif", 21.27));
        // A tap on the table itself rather than on a row only shows a hint.
        activity.tableLayout.performClick();
        assertEquals("Use double click", ShadowToast.getTextOfLatestToast());
        ((View) activity.tableLayout.getChildAt(1)).performClick();
        // Clicking child index 1, the second row, loaded Taif as record 2.
        assertEquals("Taif", activity.getBinding().txtLoc.getText().toString());
        assertEquals("Record No: 2", activity.getBinding().lblHeader.getText().toString());
    }

    @Test
    public void fieldChecksClampOnFocusLoss() {
        BaseFormBinding b = open().getBinding();
        editField(b.txtLat, "95");
        // A latitude above 90 is clamped to 90 and written back with one decimal.
        assertEquals("90.0", b.txtLat.getText().toString());
        // The time zone follows the longitude to the half hour: 50.0475 / 15 = 3.34 → 3.5.
        editField(b.txtLng, "50.0475");
        assertEquals("3.5", b.txtTmZ.getText().toString());
        // A typed zone may differ from that by at most 1.5 hours.
        editField(b.txtTmZ, "9");
        // The longitude gave 3.5, so a typed 9 is pulled down to 3.5 + 1.5 = 5.0.
        assertEquals("5.0", b.txtTmZ.getText().toString());
        editField(b.txtAlt, "9000");
        // An altitude above 8848 is capped at 8848.0.
        assertEquals("8848.0", b.txtAlt.getText().toString());
        // A lone sign is left as typed on the way out, and saving it is refused like an empty field.
        editField(b.txtLat, "-");
        editField(b.txtLng, "-");
        editField(b.txtTmZ, "-");
        editField(b.txtAlt, "-");
        // With the name filled in, only the lone signs can make the record count as having empty
        // boxes.
        b.txtLoc.setText("Taif");
        b.btnAdd.performClick();
        assertEquals("Pardon .. Some data boxes are empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveChecksTheFieldsAndRefusesADuplicateName() {
        LocationsActivity activity = open(place("Jeddah", 21.5));
        BaseFormBinding b = activity.getBinding();
        // With the latitude blank, the empty-box check fires first, before any name rule.
        fill(b, "Taif", "", "40.42", "3.0", "1879.0");
        b.btnAdd.performClick();
        assertEquals("Pardon .. Some data boxes are empty", ShadowToast.getTextOfLatestToast());
        // A name made only of digits is refused because it has no letters.
        fill(b, "12", "21.27", "40.42", "3.0", "1879.0");
        b.btnAdd.performClick();
        assertEquals("Pardon .. the name must contain letters", ShadowToast.getTextOfLatestToast());
        fill(b, "Jeddah", "21.27", "40.42", "3.0", "1879.0");
        b.btnAdd.performClick();
        assertEquals("Pardon .. the name (Jeddah) is exists and cannot be repeated", ShadowToast.getTextOfLatestToast());
        // After the refused duplicate, the store still holds only the one place it was opened
        // with.
        assertEquals(1, store.getLocations().size());
        // An edit needs a loaded record first.
        b.btnSave.performClick();
        // Save asks for confirmation first; only after the positive button is pressed does it find
        // that no record was loaded, and refuse.
        confirmLatestDialog();
        assertEquals("Pardon .. search for the required record first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditIsSavedAfterTheConfirmDialog() {
        LocationsActivity activity = open(place("Jeddah", 21.5));
        BaseFormBinding b = activity.getBinding();
        b.txtLoc.setText("1");
        // Find loads record 1, so Save has a record to overwrite; the changed name and latitude
        // then replace it at index 0.
        b.btnFind.performClick();
        b.txtLoc.setText("Jeddah Port");
        b.txtLat.setText("21.48");
        b.btnSave.performClick();
        confirmLatestDialog();
        assertEquals("Modified successfully", ShadowToast.getTextOfLatestToast());
        PlaceRecord saved = store.getLocations().get(0);
        assertEquals("Jeddah Port", saved.name);
        // A delta of 0.0 requires exactly the parsed value 21.48.
        assertEquals(21.48, saved.latitude, 0.0);
    }

    @Test
    public void deleteRemovesTheSelectedRow() {
        LocationsActivity activity = open(place("A", 1), place("B", 2), place("C", 3));
        BaseFormBinding b = activity.getBinding();
        // Record 2 is B; once it is deleted, A and C stay in order and the table drops to two
        // rows.
        b.txtLoc.setText("2");
        b.btnFind.performClick();
        b.btnDelete.performClick();
        confirmLatestDialog();
        ArrayList<PlaceRecord> left = store.getLocations();
        assertEquals(2, left.size());
        assertEquals("A", left.get(0).name);
        assertEquals("C", left.get(1).name);
        assertEquals(2, activity.tableLayout.getChildCount());
    }

    @Test
    public void pinCopiesThePlaceIntoDefaultsAndKeepsTheSettings() {
        // The place has dst 1, so the pin can be seen copying that field as well.
        LocationsActivity activity = open(new PlaceRecord("Taif", 21.27, 40.42, 3.0, 1879.0, 1));
        BaseFormBinding b = activity.getBinding();
        b.txtLoc.setText("1");
        b.btnFind.performClick();
        // A blank field cannot match the saved place, so the pin is refused.
        b.txtLat.setText("");
        b.btnPin.performClick();
        // The form no longer matches the loaded place, so after confirmation the pin is refused
        // and Defaults still holds Makkah.
        confirmLatestDialog();
        assertEquals("Pardon .. some log data has been changed. save the record or search for it again", ShadowToast.getTextOfLatestToast());
        assertEquals("Makkah", store.getDefaults().get(0).name);
        // Finding the record again reloads its saved values, so the form matches and the pin goes
        // through.
        b.txtLoc.setText("1");
        b.btnFind.performClick();
        b.btnPin.performClick();
        confirmLatestDialog();
        assertEquals("Pinned successfully", ShadowToast.getTextOfLatestToast());
        PrayerRecord row = store.getDefaults().get(0);
        assertEquals("Taif", row.name);
        assertEquals(40.42, row.longitude, 0.0);
        assertEquals(3.0, row.timeZone, 0.0);
        assertEquals(1879.0, row.altitude, 0.0);
        assertEquals(1, row.dst);
        // trueFajrAngleIndex 29 and languageIndex 1 come from the Defaults row written in open,
        // showing that the pin replaces only the place fields.
        assertEquals(29, row.trueFajrAngleIndex);
        assertEquals(1, row.languageIndex);
    }

    @Test
    public void theFormIsFilledFromADeviceLocationOrAPresetName() {
        LocationsActivity activity = open();
        BaseFormBinding b = activity.getBinding();
        LocationDetails here = new LocationDetails();
        here.city = "Dammam";
        here.state = "Eastern Province";
        here.country = "Saudi Arabia";
        here.latitude = "26.4207";
        here.longitude = "50.0888";
        // The GPS-locate button fills the form from the LocationDetails placed in AppState.
        AppState.locationDetails = here;
        b.btnGpsLocate.performClick();
        // " Province" is dropped from address parts.
        assertEquals("Dammam, Eastern, Saudi Arabia", b.txtLoc.getText().toString());
        // The latitude is written with seven decimals, so 26.4207 becomes 26.4207000; the altitude
        // 5.0 appears even though the details carry none.
        assertEquals("26.4207000", b.txtLat.getText().toString());
        assertEquals("5.0", b.txtAlt.getText().toString());
        // Besides filling the form, the click starts GetLastLocationActivity.
        assertEquals(GetLastLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        b.txtLoc.setText("المربط");
        // btnGps matches the typed text against preset names and fills the form from the match:
        // the coordinates to eight decimals and zone 3.0.
        b.btnGps.performClick();
        assertEquals("مربط الواحة", b.txtLoc.getText().toString());
        assertEquals("26.49619444", b.txtLat.getText().toString());
        assertEquals("3.0", b.txtTmZ.getText().toString());
    }

    @Test
    public void exportThenImportGivesTheSamePlaces() {
        LocationsActivity activity = open(new PlaceRecord("Taif", 21.27, 40.42, 3.0, 1879.0, 1), place("Jeddah", 21.5));
        // The export comes first because the rest of this test, including the restore at the end,
        // needs its output.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dataExport));
        assertEquals("Exported", ShadowToast.getTextOfLatestToast());
        ArrayList<PlaceRecord> before = store.getLocations();
        // Locations is emptied straight through the database, so the import alone must bring the
        // rows back.
        store.getWritableDatabase().delete("Locations", null, null);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.dataImport));
        assertEquals("Imported", ShadowToast.getTextOfLatestToast());
        ArrayList<PlaceRecord> after = store.getLocations();
        assertEquals(before.size(), after.size());
        // The fields of each row are compared joined into one string, so a change in any field, or
        // a change in row order, fails.
        for (int i = 0; i < before.size(); i++) {
            PlaceRecord x = before.get(i);
            PlaceRecord y = after.get(i);
            assertEquals(x.name + x.latitude + x.longitude + x.timeZone + x.altitude + x.dst,
                    y.name + y.latitude + y.longitude + y.timeZone + y.altitude + y.dst);
        }
        // The import also rebuilds the on-screen table with both rows.
        assertEquals(2, activity.tableLayout.getChildCount());

        // Restore and empty: the backed-up places come back and Backups is emptied.
        store.getWritableDatabase().delete("Locations", null, null);
        // Locations was just emptied again, so the two places restored here can only come from
        // what was saved earlier in this test.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.backupDump));
        confirmLatestDialog();
        assertEquals(2, store.getLocations().size());
        assertEquals(0, store.getBackups().size());
    }

    @Test
    public void menuOpensPinnedValuesLocationDataAndHelp() {
        LocationsActivity activity = open(place("Jeddah", 21.5));
        // A record is loaded first, so the location-data link is built from Jeddah's values:
        // latitude 21.5, longitude 50.0, altitude 10.0 and, at the end, dst 0.
        activity.getBinding().txtLoc.setText("1");
        activity.getBinding().btnFind.performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.defaultPrayerValues));
        assertEquals(DefaultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.locationData));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://www.mooncalc.org/#/21.5,50.0,3/"));
        assertTrue(view.getDataString().endsWith("/10.0/0"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.support));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the help screen from this menu leaves AppState.topicIndex at 2.
        assertEquals(2, AppState.topicIndex);
    }

    @Test
    public void aDecimalRecordNumberIsOutOfRange() {
        BaseFormBinding b = open(place("Jeddah", 21.5), place("Taif", 21.27)).getBinding();
        b.txtLoc.setText("1.5");
        b.btnFind.performClick();
        assertEquals("Pardon .. the record number is out of range", ShadowToast.getTextOfLatestToast());
        // 1.5 is numeric but not a whole record number, so it is refused as out of range rather
        // than searched as a name, and the box keeps the text.
        assertEquals("1.5", b.txtLoc.getText().toString());
    }
}
