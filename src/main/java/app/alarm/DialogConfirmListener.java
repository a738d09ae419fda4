/*
 * Runs the confirming button of the locations screen's dialogs, with the action number picking the
 * job. Action 0 copies every backup into the location list and then empties the backups, and 1
 * deletes the selected location and moves the form to a nearby row. Action 2 saves the edited
 * form, and any other value pins the form as the stored default place. The branches share
 * AppState.selectedRow, where -1 is read as row 0, and the header label: delete and pin refuse to
 * run while it shows status message 5 or 6, and delete can set message 6 itself.
 */
package app.alarm;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.ViewGroup;
import android.widget.Toast;



import com.renbelix.myprayers2.LocationsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * LocationClickListener builds instances with action 2 for save, 1 for delete and 3 for pin, and
 * gives the same number to the matching DialogDismissListener.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int action;

    public final LocationsActivity activity;

    public DialogConfirmListener(LocationsActivity locationsActivity, int action) {
        this.action = action;
        this.activity = locationsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LocationsActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Restore every backed-up location, then clear the backups.
                LocationStore dataBaseHelper = new LocationStore(activity);
                List<PlaceRecord> backups = dataBaseHelper.getBackups();
                int size = backups.size();
                // An empty backup list skips both loops, yet the table is still repopulated and
                // the Done toast is still shown.
                if (size != 0) {
                    for (int index = 0; index < size; index++) {
                        PlaceRecord data = backups.get(index);
                        // A new PlaceRecord with the same six fields is inserted, so the backup
                        // object itself is not handed to insertLocation.
                        dataBaseHelper.insertLocation(new PlaceRecord(data.name, data.latitude, data.longitude, data.timeZone, data.altitude, data.dst));
                    }
                }
                // A second helper reads the backups again after every insert has run, so no backup
                // is deleted before its copy is in the locations table.
                LocationStore dataBaseHelper2 = new LocationStore(activity);
                List<PlaceRecord> backups2 = dataBaseHelper2.getBackups();
                int size2 = backups2.size();
                if (size2 != 0) {
                    for (int index = 0; index < size2; index++) {
                        String[] keys = new String[1];
                        keys[0] = backups2.get(index).name;
                        Intrinsics.checkNotNullParameter(keys[0], "key");
                        // The bare name is the LIKE pattern, so any % or _ in a name acts as a
                        // wildcard and SQLite ignores ASCII case; one call may remove several
                        // backups.
                        dataBaseHelper2.getWritableDatabase().delete("Backups", "Loc LIKE ?", keys);
                    }
                }
                dataBaseHelper.close();
                dataBaseHelper2.close();
                activity.populateTable(-1, "");
                // Only AppState.language "ar" gets the Arabic word; any other value gets the
                // English one.
                Toast.makeText(activity, Intrinsics.areEqual(AppState.language, "ar") ? "تم" : "Done", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                ViewGroup table = activity.tableLayout;
                // tableLayout must already be set; an unset one throws
                // UninitializedPropertyAccessException rather than returning.
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                // An empty table makes the delete do nothing, with no status message.
                if (table.getChildCount() != 0) {
                    String header = activity.getBinding().lblHeader.getText().toString();
                    // When the header equals status message 5 or 6 the delete is refused with
                    // message 7. The else branch further down writes message 6 into the header, so
                    // once a delete runs with the selection at 1 or below, a further delete or pin
                    // is refused until the header changes.
                    if (!Intrinsics.areEqual(header, AstroUtils.getStatusMessage(5)) && !Intrinsics.areEqual(header, AstroUtils.getStatusMessage(6))) {
                        int slot = AppState.selectedRow;
                        // selectedRow -1 deletes row 0. The row's name is the delete key, so
                        // every location whose name matches it is removed.
                        int index = slot == -1 ? 0 : slot;
                        String[] keys = new String[1];
                        LocationStore localStore = activity.database;
                        Intrinsics.checkNotNull(localStore);
                        // The row index is applied to getLocations(), so an index at or past the
                        // list size throws IndexOutOfBoundsException before anything is deleted.
                        String key = keys[0] = localStore.getLocations().get(index).name;
                        SQLiteOpenHelper helper = activity.database;
                        Intrinsics.checkNotNull(helper);
                        Intrinsics.checkNotNullParameter(key, "key");
                        helper.getWritableDatabase().delete("Locations", "Loc LIKE ?", keys);
                        AstroUtils.showStatusMessage(17, activity, 0);
                        int current = AppState.selectedRow;
                        // A selection above 1 moves up one row, so 4 becomes 3. At 1, 0 or -1 it
                        // stays as it is and the header is set to status message 6.
                        if (current > 1) {
                            AppState.selectedRow = current - 1;
                        } else {
                            activity.getBinding().lblHeader.setText(AstroUtils.getStatusMessage(6));
                        }
                        ViewGroup table2 = activity.tableLayout;
                        if (table2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                        }
                        // childCount is read before populateTable runs, so it still counts the
                        // deleted row. With 5 rows before the delete it is 5.
                        int childCount = table2.getChildCount();
                        if (childCount > 0) {
                            activity.populateTable(-1, "");
                            // The new row is the number parsed from two places past the colon,
                            // minus one, clamped to 1..childCount. A header ending ": 4" with 5
                            // rows gives 3, and a header with no colon gives 2 - 1 = 1. A
                            // non-numeric tail throws NumberFormatException.
                            int colon = AstroUtils.indexOfOneBased(activity.getBinding().lblHeader.getText().toString(), ":");
                            int clampedStart = (int) AstroUtils.clampDouble((colon != 0
                                    ? Integer.parseInt(AstroUtils.substringAt(colon + 2, -1, activity.getBinding().lblHeader.getText().toString()))
                                    : 2) - 1 + 0.0d, 1.0d, childCount + 0.0d);
                            // If only one row existed before the delete, no row is loaded and only
                            // the table is redrawn.
                            if (childCount > 1) {
                                activity.getBinding().txtLoc.setText(String.valueOf(clampedStart));
                                LocationsActivity.loadLocationWithDefaults(activity, 3);
                                activity.updateTemperatureAndPressure();
                            }
                        }
                    } else {
                        AstroUtils.showStatusMessage(7, activity, 0);
                    }
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The global focused field is set to txtTmZ just before validateField is called,
                // in the same order as the direct save button.
                EventTimeline.focusedField = "txtTmZ";
                activity.validateField();
                // Same edit path as the direct button, but with saveLocation(false).
                activity.saveLocation(false);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // resumeState is reset to -999 before any check, so it is reset even when the pin
                // is refused.
                AppState.resumeState = -999;
                String textStr = activity.getBinding().lblHeader.getText().toString();
                // This is the same header guard as delete: status 5 or 6 refuses the pin with
                // message 7.
                if (!Intrinsics.areEqual(textStr, AstroUtils.getStatusMessage(5)) && !Intrinsics.areEqual(textStr, AstroUtils.getStatusMessage(6))) {
                    LocationStore store = activity.database;
                    Intrinsics.checkNotNull(store);
                    List<PlaceRecord> placeList = store.getLocations();
                    // An empty location list leaves nothing to compare against, so message 19 is
                    // shown and the defaults stay unchanged.
                    if (placeList.size() == 0) {
                        AstroUtils.showStatusMessage(19, activity, 0);
                    } else {
                        String nameValue = activity.getBinding().txtLoc.getText().toString();
                        // A blank or non-numeric form field cannot match the saved place, so it gets
                        // the same message 20 as a changed one.
                        double latitudeValue, longitudeValue, timeZoneValue, altitudeValue;
                        // All four fields must parse before any comparison. "NaN" parses, but NaN
                        // never equals a stored value, so it also ends in message 20.
                        try {
                            latitudeValue = Double.parseDouble(activity.getBinding().txtLat.getText().toString());
                            longitudeValue = Double.parseDouble(activity.getBinding().txtLng.getText().toString());
                            timeZoneValue = Double.parseDouble(activity.getBinding().txtTmZ.getText().toString());
                            altitudeValue = Double.parseDouble(activity.getBinding().txtAlt.getText().toString());
                        } catch (NumberFormatException e) {
                            AstroUtils.showStatusMessage(20, activity, 0);
                            return;
                        }
                        int spinnerPosition = activity.getBinding().calcSpin.getSelectedItemPosition();
                        // As in delete, -1 maps to row 0. A selectedRow at or past the list size
                        // throws IndexOutOfBoundsException in the comparison below.
                        final int safeRow = AppState.selectedRow == -1 ? 0 : AppState.selectedRow;
                        // Only a saved, unchanged location may be pinned.
                        if (Intrinsics.areEqual(placeList.get(safeRow).name, nameValue)
                                && placeList.get(safeRow).latitude == latitudeValue
                                && placeList.get(safeRow).longitude == longitudeValue
                                && placeList.get(safeRow).timeZone == timeZoneValue
                                && placeList.get(safeRow).altitude == altitudeValue
                                && placeList.get(safeRow).dst == spinnerPosition) {
                            LocationStore locationStore = activity.database;
                            Intrinsics.checkNotNull(locationStore);
                            // Only element 0 of the defaults is used, so an empty defaults list
                            // throws IndexOutOfBoundsException on the next line.
                            List<PrayerRecord> prayerList = locationStore.getDefaults();
                            // The old name is kept as the key for updateDefaults, because the new
                            // record carries the form's name in its place.
                            String nameOld = prayerList.get(0).name;
                            int language = prayerList.get(0).languageIndex;
                            int hijriMode = prayerList.get(0).lunarType;
                            int hijriAdjust = prayerList.get(0).lunarAdjust;
                            int displayMode = prayerList.get(0).displayMode;
                            int fajrAngleIndex = prayerList.get(0).fajrAngleIndex;
                            int trueFajrAngleIndex = prayerList.get(0).trueFajrAngleIndex;
                            int maghribAngleIndex = prayerList.get(0).maghribAngleIndex;
                            int nightLengthIndex = prayerList.get(0).nightLengthIndex;
                            int fajrAthan = prayerList.get(0).fajrAthan;
                            int trueFajrAthan = prayerList.get(0).trueFajrAthan;
                            int dhuhrAthan = prayerList.get(0).dhuhrAthan;
                            int maghribAthan = prayerList.get(0).maghribAthan;
                            int tm5 = prayerList.get(0).tm5;
                            int athanCaller = prayerList.get(0).athanCaller;
                            int hourFormat = prayerList.get(0).hourFormat;
                            int fajrAlarm = prayerList.get(0).fajrAlarm;
                            int trueFajrAlarm = prayerList.get(0).trueFajrAlarm;
                            int dhuhrAlarm = prayerList.get(0).dhuhrAlarm;
                            int maghribAlarm = prayerList.get(0).maghribAlarm;
                            int pr5 = prayerList.get(0).pr5;
                            int monthNameSet = prayerList.get(0).gregorianMonthNames;
                            double temperature = prayerList.get(0).temperature;
                            int zodiacType = prayerList.get(0).zodiacType;
                            // AppState.weekStartDay is overwritten from the stored record as a side
                            // effect, then written back unchanged.
                            AppState.weekStartDay = prayerList.get(0).weekFirstDay;
                            int solarMode = prayerList.get(0).solarStart;
                            int solarAdjust = prayerList.get(0).solarAdjust;
                            int nightEnd = prayerList.get(0).nightEndIndex;
                            int minimumMinutes = prayerList.get(0).minimumMinutesIndex;
                            String sightingPlace = prayerList.get(0).sightingLocation;
                            int pvt = prayerList.get(0).pvt;
                            LocationStore locationStore2 = activity.database;
                            Intrinsics.checkNotNull(locationStore2);
                            int weekStartDay = AppState.weekStartDay;
                            // Only the first six values come from the form; every other field is
                            // the stored value passed back, so pinning changes the place and
                            // nothing else. weekStartDay is read from AppState right after
                            // AppState was set from the record.
                            if (locationStore2.updateDefaults(new PrayerRecord(nameValue, latitudeValue, longitudeValue, timeZoneValue,
                                    altitudeValue, spinnerPosition, language, hijriMode, hijriAdjust, displayMode, fajrAngleIndex,
                                    trueFajrAngleIndex, maghribAngleIndex, nightLengthIndex, hourFormat, fajrAthan, trueFajrAthan, dhuhrAthan, maghribAthan,
                                    tm5, athanCaller, fajrAlarm, trueFajrAlarm, dhuhrAlarm, maghribAlarm, pr5, monthNameSet,
                                    temperature, zodiacType, weekStartDay, solarMode, solarAdjust, nightEnd, minimumMinutes, sightingPlace,
                                    pvt), nameOld)) {
                                // Message 18 appears only when updateDefaults returns true; a
                                // false result shows nothing.
                                AstroUtils.showStatusMessage(18, activity, 0);
                            }
                            System.out.println("Rashid 1");
                        } else {
                            AstroUtils.showStatusMessage(20, activity, 0);
                        }
                    }
                } else {
                    AstroUtils.showStatusMessage(7, activity, 0);
                }
                return;
            }
        }
    }
}
