package app.alarm;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.ViewGroup;
import android.widget.Toast;



import com.renbelix.myprayers2.LocationsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Positive-button actions for the location dialogs: 0 restores backups, 1 deletes, 2 saves the
 * edit, and any other value pins.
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
                if (size != 0) {
                    for (int index = 0; index < size; index++) {
                        PlaceRecord data = backups.get(index);
                        dataBaseHelper.insertLocation(new PlaceRecord(data.name, data.latitude, data.longitude, data.timeZone, data.altitude, data.dst));
                    }
                }
                // Backups are read again after the inserts and each is deleted from Backups by
                // name, so restored entries leave the backup table.
                LocationStore dataBaseHelper2 = new LocationStore(activity);
                List<PlaceRecord> backups2 = dataBaseHelper2.getBackups();
                int size2 = backups2.size();
                if (size2 != 0) {
                    for (int index = 0; index < size2; index++) {
                        String[] strArr = new String[1];
                        strArr[0] = backups2.get(index).name;
                        Intrinsics.checkNotNullParameter(strArr[0], "key");
                        dataBaseHelper2.getWritableDatabase().delete("Backups", "Loc LIKE ?", strArr);
                    }
                }
                dataBaseHelper.close();
                dataBaseHelper2.close();
                activity.populateTable(-1, "");
                Toast.makeText(activity, Intrinsics.areEqual(AppState.language, "ar") ? "تم" : "Done", 0).show();
                return;
            }
            case 1: {
                ViewGroup table = activity.tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                // An empty table does nothing and shows no message.
                if (table.getChildCount() != 0) {
                    String header = activity.getBinding().headerLabelFour.getText().toString();
                    // A header showing status message 5 or 6 blocks the delete and shows message
                    // 7.
                    if (!Intrinsics.areEqual(header, AstroUtils.getStatusMessage(5)) && !Intrinsics.areEqual(header, AstroUtils.getStatusMessage(6))) {
                        int slot = AppState.selectedSlot;
                        // selectedSlot -1 deletes row 0. The row's name is the delete key, so
                        // every location whose name matches it is removed.
                        int index = slot == -1 ? 0 : slot;
                        String[] arrs = new String[1];
                        LocationStore localStore = activity.database;
                        Intrinsics.checkNotNull(localStore);
                        String key = arrs[0] = localStore.getLocations().get(index).name;
                        SQLiteOpenHelper sQLiteOpenHelper = activity.database;
                        Intrinsics.checkNotNull(sQLiteOpenHelper);
                        Intrinsics.checkNotNullParameter(key, "key");
                        sQLiteOpenHelper.getWritableDatabase().delete("Locations", "Loc LIKE ?", arrs);
                        AstroUtils.showStatusMessage(17, activity, 0);
                        // A slot above 1 moves back one row; otherwise the header switches to
                        // status message 6.
                        int current = AppState.selectedSlot;
                        if (current > 1) {
                            AppState.selectedSlot = current - 1;
                        } else {
                            activity.getBinding().headerLabelFour.setText(AstroUtils.getStatusMessage(6));
                        }
                        ViewGroup table2 = activity.tableLayout;
                        if (table2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                        }
                        // childCount is read before populateTable rebuilds the table, so it still
                        // counts the deleted row.
                        int childCount = table2.getChildCount();
                        if (childCount > 0) {
                            activity.populateTable(-1, "");
                            int colon = AstroUtils.indexOfOneBased(activity.getBinding().headerLabelFour.getText().toString(), ":");
                            // Row shown after the delete: header ": 4" with 5 rows gives 3, and no
                            // colon gives 1. The clamp keeps it within 1..childCount.
                            int clampedStart = (int) AstroUtils.clampDouble((colon != 0
                                    ? Integer.parseInt(AstroUtils.substringAt(colon + 2, -1, activity.getBinding().headerLabelFour.getText().toString()))
                                    : 2) - 1 + 0.0d, 1.0d, childCount + 0.0d);
                            // A row is reselected only when more than one row existed before the
                            // delete.
                            if (childCount > 1) {
                                activity.getBinding().fourthInput.setText(String.valueOf(clampedStart));
                                LocationsActivity.setMode(activity, 3);
                                activity.updateView();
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
                EventTimeline.focusedField = "txtTmZ";
                activity.prepareEdit();
                // Same edit path as the direct button, but with applyEdit(false).
                activity.applyEdit(false);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // selectedIndex is reset to -999 before any check, so it is reset even when the pin
                // is refused.
                AppState.selectedIndex = -999;
                String textStr = activity.getBinding().headerLabelFour.getText().toString();
                if (!Intrinsics.areEqual(textStr, AstroUtils.getStatusMessage(5)) && !Intrinsics.areEqual(textStr, AstroUtils.getStatusMessage(6))) {
                    LocationStore store = activity.database;
                    Intrinsics.checkNotNull(store);
                    List<PlaceRecord> placeList = store.getLocations();
                    if (placeList.size() == 0) {
                        AstroUtils.showStatusMessage(19, activity, 0);
                    } else {
                        String nameValue = activity.getBinding().fourthInput.getText().toString();
                        // A blank or non-numeric form field cannot match the saved place, so it gets
                        // the same message 20 as a changed one.
                        double latitudeValue, longitudeValue, altitudeValue, accuracyValue;
                        try {
                            latitudeValue = Double.parseDouble(activity.getBinding().secondInput.getText().toString());
                            longitudeValue = Double.parseDouble(activity.getBinding().thirdInput.getText().toString());
                            altitudeValue = Double.parseDouble(activity.getBinding().fifthInput.getText().toString());
                            accuracyValue = Double.parseDouble(activity.getBinding().firstInput.getText().toString());
                        } catch (NumberFormatException e) {
                            AstroUtils.showStatusMessage(20, activity, 0);
                            return;
                        }
                        int spinnerPosition = activity.getBinding().unitSpinner.getSelectedItemPosition();
                        final int safeSlot = AppState.selectedSlot == -1 ? 0 : AppState.selectedSlot;
                        // Only a saved, unchanged location may be pinned.
                        if (Intrinsics.areEqual(placeList.get(safeSlot).name, nameValue)
                                && placeList.get(safeSlot).latitude == latitudeValue
                                && placeList.get(safeSlot).longitude == longitudeValue
                                && placeList.get(safeSlot).timeZone == altitudeValue
                                && placeList.get(safeSlot).altitude == accuracyValue
                                && placeList.get(safeSlot).dst == spinnerPosition) {
                            LocationStore locationStore = activity.database;
                            Intrinsics.checkNotNull(locationStore);
                            // Only the first prayer record is read and rewritten, and the list
                            // must hold at least one. Its settings are kept; only the location
                            // fields change.
                            List<PrayerRecord> prayerList = locationStore.getPrayerRecords();
                            String nameOld = prayerList.get(0).name;
                            int calcMethod = prayerList.get(0).languageIndex;
                            int asrMethod = prayerList.get(0).lunarType;
                            int highLatRule = prayerList.get(0).lunarAdjust;
                            int fajrAdjust = prayerList.get(0).displayMode;
                            int sunriseAdjust = prayerList.get(0).fajrAngleIndex;
                            int dhuhrAdjust = prayerList.get(0).trueFajrAngleIndex;
                            int asrAdjust = prayerList.get(0).maghribAngleIndex;
                            int maghribAdjust = prayerList.get(0).nightLengthIndex;
                            int fajrAlarm = prayerList.get(0).fajrAthan;
                            int sunriseAlarm = prayerList.get(0).trueFajrAthan;
                            int dhuhrAlarm = prayerList.get(0).dhuhrAthan;
                            int asrAlarm = prayerList.get(0).maghribAthan;
                            int maghribAlarm = prayerList.get(0).tm5;
                            int ishaAlarm = prayerList.get(0).athanCaller;
                            int ishaAdjust = prayerList.get(0).hourFormat;
                            int fajrSound = prayerList.get(0).fajrAlarm;
                            int dhuhrSound = prayerList.get(0).trueFajrAlarm;
                            int asrSound = prayerList.get(0).dhuhrAlarm;
                            int maghribSound = prayerList.get(0).maghribAlarm;
                            int ishaSound = prayerList.get(0).pr5;
                            int fontSize = prayerList.get(0).gregorianMonthNames;
                            double fontScale = prayerList.get(0).temperature;
                            int themeIndex = prayerList.get(0).zodiacType;
                            // AppState.dayOffset is overwritten from the stored record as a side
                            // effect, then written back unchanged.
                            AppState.dayOffset = prayerList.get(0).weekFirstDay;
                            int dateFormat = prayerList.get(0).solarStart;
                            int timeFormat = prayerList.get(0).solarAdjust;
                            int languageIndex = prayerList.get(0).nightEndIndex;
                            int widgetStyle = prayerList.get(0).minimumMinutesIndex;
                            String note = prayerList.get(0).sightingLocation;
                            int reminderMinutes = prayerList.get(0).pvt;
                            LocationStore locationStore2 = activity.database;
                            Intrinsics.checkNotNull(locationStore2);
                            int dayOffset = AppState.dayOffset;
                            // The record is found by its old name; message 18 shows only when the
                            // update reports success.
                            if (locationStore2.updatePrayerRecord(new PrayerRecord(nameValue, latitudeValue, longitudeValue, altitudeValue,
                                    accuracyValue, spinnerPosition, calcMethod, asrMethod, highLatRule, fajrAdjust, sunriseAdjust,
                                    dhuhrAdjust, asrAdjust, maghribAdjust, ishaAdjust, fajrAlarm, sunriseAlarm, dhuhrAlarm, asrAlarm,
                                    maghribAlarm, ishaAlarm, fajrSound, dhuhrSound, asrSound, maghribSound, ishaSound, fontSize,
                                    fontScale, themeIndex, dayOffset, dateFormat, timeFormat, languageIndex, widgetStyle, note,
                                    reminderMinutes), nameOld)) {
                                AstroUtils.showStatusMessage(18, activity, 0);
                            }
                            System.out.println((Object) "Rashid 1");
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
