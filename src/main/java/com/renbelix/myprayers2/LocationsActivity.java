package com.renbelix.myprayers2;


import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.DialogConfirmListener;
import app.alarm.DialogDismissListener;
import app.alarm.EventTimeline;
import app.alarm.LocationClickListener;
import app.alarm.LocationStore;
import app.alarm.LocationsFocusListener;
import app.alarm.PlaceRecord;
import app.alarm.PrayerCalc;
import app.alarm.PrayerRecord;
import app.alarm.SettingsStore;
import app.alarm.TextSizeSpinnerListener;

import app.binding.BaseFormBinding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import base.BaseActivity;

/**
 * This screen edits the stored locations table. Its inputs are txtAlt for elevation,
 * txtLat for latitude, txtLng for longitude, txtLoc for the name and txtTmZ for
 * the time zone, and calcSpin holds the DST value.
 */
public final class LocationsActivity extends BaseActivity {
    public final LocationsActivity self = this;
    public int savedIndex;
    /** Clicks on the table and its rows; the double-click hint shows on the first. */
    public int clc;

    public static final int emptyIndex = 0;

    // Pads a coordinate to exactly seven decimals
    public static String formatCoordinate(String inString) {

        // A blank input gives "0.0". Any other non-numeric text makes parseDouble throw
        // NumberFormatException.
        if (StringsKt.trim((CharSequence) inString).toString().equals("")) {
            return "0.0";
        }

        String working = String.valueOf(AstroUtils.roundDecimal(Double.parseDouble(inString), 7));
        int pos = AstroUtils.indexOfOneBased(working, ".");

        String out;

        // A position of 0 means no dot was found, so seven zero decimals are appended.
        if (pos == 0) {
            out = working.concat(".0000000");
        } else {
            // The one-based position keeps everything up to and including the dot. Example: "26.5"
            // gives "26.", then "5" padded to "5000000", so the result is "26.5000000".
            out = AstroUtils.leftChars(pos, working);

            pos = pos + 1;

            String part = AstroUtils.substringAt(pos, -1, working);
            part = part.concat("0000000");
            part = AstroUtils.leftChars(7, part);
            out = out.concat(part);
        }

        return out;
    }

    public static final void clearForm(LocationsActivity activity) {
        BaseFormBinding binding = activity.getBinding();
        // Status 5 in the header marks that nothing is loaded, which makes saveLocation refuse an
        // update.
        String header = AstroUtils.getStatusMessage(5);
        binding.lblHeader.setText(header);
        binding.txtLoc.setText("");
        binding.txtLat.setText("");
        binding.txtLng.setText("");
        binding.txtAlt.setText("");
        binding.txtTmZ.setText("");
        binding.txtTempSunrise.setText("");
        binding.txtTempSunset.setText("");
        binding.txtPresSunrise.setText("");
        binding.txtPresSunset.setText("");
        binding.calcSpin.setSelection(0);
    }

    // Unifies the spellings of Qatif-area place names
    public static String normalizeLocationName(String inName) {

        // The third argument makes each replacement ignore case, so "QATIF, DAMMAM" is matched
        // too.
        String out = inName;

        // dammam, qateef

        out = StringsKt.replace(out, "الدمام، القطيف", "القطيف", true);
        out = StringsKt.replace(out, "Dammam, Qateef", "Qateef", true);
        out = StringsKt.replace(out, "Dammam, Qatif", "Qateef", true);
        out = StringsKt.replace(out, "القطيف، الدمام", "القطيف", true);
        out = StringsKt.replace(out, "Qateef, Dammam", "Qateef", true);
        out = StringsKt.replace(out, "Qatif, Dammam", "Qateef", true);


        // Saihat

        out = StringsKt.replace(out, "Sihat, Qatif", "Saihat, Qateef", true);
        out = StringsKt.replace(out, "Sayhat, Qatif", "Saihat, Qateef", true);
        out = StringsKt.replace(out, "Sihat, Qateef", "Saihat, Qateef", true);
        out = StringsKt.replace(out, "Sayhat, Qateef", "Saihat, Qateef", true);


        return out;
    }

    public static final void requestLocationName(LocationsActivity activity, Ref.ObjectRef locationName) {
        // startActivity returns without waiting for GetLastLocationActivity. The name below is
        // therefore built from whatever AppState.locationDetails holds right now.
        activity.startActivity(new Intent(activity, GetLastLocationActivity.class));

        String part;

        // The parts are joined as sub, city, subState, state and country. Missing settings give
        // empty parts, and the result is normalized and then trimmed.
        locationName.element = AstroUtils.nullToEmpty(
                AppState.locationDetails != null ? AppState.locationDetails.sub : null
        );

        part = AstroUtils.nullToEmpty(
                AppState.locationDetails != null ? AppState.locationDetails.city : null
        );
        locationName.element = AstroUtils.joinParts((String) locationName.element, part);

        part = AstroUtils.nullToEmpty(
                AppState.locationDetails != null ? AppState.locationDetails.subState : null
        );
        locationName.element = AstroUtils.joinParts((String) locationName.element, part);

        part = AstroUtils.nullToEmpty(
                AppState.locationDetails != null ? AppState.locationDetails.state : null
        );
        locationName.element = AstroUtils.joinParts((String) locationName.element, part);

        part = AstroUtils.nullToEmpty(
                AppState.locationDetails != null ? AppState.locationDetails.country : null
        );
        locationName.element = AstroUtils.joinParts((String) locationName.element, part);

        locationName.element = StringsKt.trim(
                (CharSequence) normalizeLocationName((String) locationName.element)
        ).toString();
    }

    public TableLayout tableLayout;
    public LocationStore database;
    public BaseFormBinding binding;

    public static void loadLocationWithDefaults(LocationsActivity locationsActivity, int i) {
        boolean partialSearch;

        // Bit 0 of i decides whether loadLocation shows messages, whatever the local name says.
        // The search itself is always partial.
        if ((i & 1) != 0) {
            partialSearch = true;
        } else {
            partialSearch = false;
        }

        locationsActivity.loadLocation(partialSearch, true);
    }
    /**
     * This throws until onCreate has assigned the binding.
     */
    public BaseFormBinding getBinding() {
        BaseFormBinding baseFormBinding = this.binding;
        if (baseFormBinding != null) {
            return baseFormBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void showPinDialog() {

        if (Intrinsics.areEqual(AppState.language, "ar")) {
            AstroUtils.dialogTitle = "تنبيه";
            AstroUtils.dialogMessage = "يجب التأكد من فارق التوقيت والارتفاع وطول الليل والتوقيت الصيفي\n\n" +
                    "لتثبيت هذا الموقع كافتراضي عليك بإضافته للجدول أولا ثم تثبيته";
            AstroUtils.dialogButton = "نعم";
        } else {
            AstroUtils.dialogTitle = "Attention";
            AstroUtils.dialogMessage = "You must check time zone, elevation, night length, and DST\n\n" +
                    "To pin this location as the default, you have to add it to the table first, then pin it.\"";
            AstroUtils.dialogButton = "OK";
        }


        DialogFragment dialog = AstroUtils.infoDialog;
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "MyDialogFragmentTag");

    }

    /**
     * If inKey is non-empty, it picks the highlighted row by name. Otherwise iSelect is a
     * zero-based index, and -1 means no selection. AppState.selectedRow changes only when a name
     * matches.
     */
    public final void populateTable(final int iSelect, final String inKey) {

        Intrinsics.checkNotNullParameter(inKey, "inKey");

        LocationsActivity locationsActivity = self;

        float cellHeight;
        float colLocationWidth;
        float colCodeWidth;
        float colNameWidth;


        cellHeight = (float) 24.0;
        colCodeWidth = (float) 35.0;
        colNameWidth = (float) 215.0;
        colLocationWidth = (float) 110.0;


        // narrower columns for larger font scales
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double m;
        float l;
        float f2;
        // Font-scale bands: below 2.625 the divisor is 1, below 3.5 it is 1.5, otherwise 2. This
        // keeps m in a similar range in every band.
        l = (metrics.scaledDensity < 2.625d) ? 1.0f : (metrics.scaledDensity < 3.5d) ? 1.5f : 2.0f;
        m = (metrics.scaledDensity / l / 0.25d) - 1;
        // Example: scaledDensity 2.0 gives l=1 and m=7, so f2 = 1.9 - 0.875 = 1.025. A
        // scaledDensity of 2.625 gives l=1.5, m=6 and f2=1.15. Within a band, a larger density
        // gives a smaller factor.
        f2 = (float) ((1.9d) - (m * 0.125d));
        colCodeWidth = colCodeWidth * f2;
        colNameWidth = colNameWidth * f2;
        colLocationWidth = colLocationWidth * f2;
        cellHeight = f2 * cellHeight;


        // The shared tableLayout is first detached from summaryTable and only then emptied and
        // re-added at the end. Adding a view that still has a parent throws IllegalStateException,
        // so this removal must stay ahead of the final addView.
        getBinding().summaryTable.removeAllViews();

        tableLayout.removeAllViews();

        LocationStore locationStore = database;
        Intrinsics.checkNotNull(locationStore);
        ArrayList places = locationStore.getLocations();
        int size = places.size();



        String toselect = inKey;

        if (toselect.equals("")) {
            if (iSelect != -1) {
                toselect = ((PlaceRecord) places.get(iSelect)).name;
            }

        }

        BaseFormBinding baseFormBinding = getBinding();
        int dpToPx = AstroUtils.dpToPx(locationsActivity, colCodeWidth);
        baseFormBinding.lblColSN.setWidth(dpToPx);
        baseFormBinding.lblColLocation.setWidth(AstroUtils.dpToPx(locationsActivity, colNameWidth));
        baseFormBinding.lblColAddress.setWidth(AstroUtils.dpToPx(locationsActivity, colLocationWidth));

        for (int i = 0; i < size; i++) {
            TableLayout tableLayout2 = this.tableLayout;
            if (tableLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                throw null;
            }
            Context context = tableLayout2.getContext();
            TableRow row = new TableRow(context);
            ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(-1, -2);
            row.setLayoutParams(rowParams);
            // The tag holds the zero-based index of the place.
            row.setTag(Integer.valueOf(i));


            for (int i2 = 0; i2 < 3; i2++) {
                TextView cell = new TextView(row.getContext());
                TableRow.LayoutParams cellParams = new TableRow.LayoutParams(-1, -2);
                cell.setLayoutParams(cellParams);
                cell.setTextSize(15.0f);

                // Rows alternate between the two theme colours, starting with colorPrimary on the
                // first row.
                if (i % 2 == 0) {
                    cell.setBackgroundColor(cell.getResources().getColor(R.color.colorPrimary));
                    cell.setTextColor(-1);
                } else {
                    cell.setBackgroundColor(cell.getResources().getColor(R.color.colorPrimaryDark));
                    cell.setTextColor(-1);
                }

                switch (i2) {
                    case 0:
                        cell.setText(String.valueOf(i + 1));
                        cell.setTextAlignment(4);
                        cell.getLayoutParams().width = AstroUtils.spToPx(locationsActivity, colCodeWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(locationsActivity, cellHeight);
                        break;
                    case 1:
                        cell.setText(" " + ((PlaceRecord) places.get(i)).name + " ");
                        cell.setLayoutDirection(0);
                        cell.setMaxLines(1);
                        if (Intrinsics.areEqual(toselect, ((PlaceRecord) places.get(i)).name)) {
                            AppState.selectedRow = i;
                        }
                        cell.getLayoutParams().width = AstroUtils.spToPx(locationsActivity, colNameWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(locationsActivity, cellHeight);
                        break;
                    case 2:
                        cell.setText(AstroUtils.roundDecimal(((PlaceRecord) places.get(i)).latitude, 2) + ", " + AstroUtils.roundDecimal(((PlaceRecord) places.get(i)).longitude, 2));
                        cell.setTextAlignment(4);
                        cell.setTextDirection(2);
                        cell.getLayoutParams().width = AstroUtils.spToPx(locationsActivity, colLocationWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(locationsActivity, cellHeight);
                        break;
                    default:
                        break;
                }
                row.addView(cell);
            }

            TableLayout tableLayout3 = this.tableLayout;
            if (tableLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                throw null;
            }
            tableLayout3.addView(row);
        }

        BaseFormBinding bind = getBinding();
        TableLayout tableLayout4 = this.tableLayout;
        if (tableLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
            throw null;
        }
        bind.summaryTable.addView(tableLayout4);
        BaseFormBinding bind2 = getBinding();
        String a9 = AstroUtils.getStatusMessage(21) + size;
        bind2.lblFooterNote.setText(a9);
        if (Intrinsics.areEqual(toselect, "")) {
            return;
        }
        BaseFormBinding bind1 = getBinding();
        // The header shows the 1-based slot, matching the row numbers.
        int slotNumber = AppState.selectedRow + 1;
        String a1 = AstroUtils.getStatusMessage(22) + slotNumber;
        bind1.lblHeader.setText(a1);
    }

    public final void updatePrayerAngles() {

        EditText altInput = getBinding().txtAlt;
        Intrinsics.checkNotNullExpressionValue(altInput, "txtAlt");
        // Empty or non-numeric fields count as 0.0. The twilight angles are shown unrounded and the
        // adjusted values are rounded to 2 decimals.
        String altText = AstroUtils.getEditTextOr(altInput, "0.0");
        double elevation = AstroUtils.isNumeric(altText) ? Double.parseDouble(altText) : 0.0d;
        EditText latInput = getBinding().txtLat;
        Intrinsics.checkNotNullExpressionValue(latInput, "txtLat");
        String latText = AstroUtils.getEditTextOr(latInput, "0.0");
        double latitude = AstroUtils.isNumeric(latText) ? Double.parseDouble(latText) : 0.0d;
        double delta = PrayerCalc.noonAltitude(AstroUtils.todayDate(), latitude);
        double fajarAngle = PrayerCalc.computeTwilightAngle(delta, 0.15d);
        double sunsetAngle = PrayerCalc.computeTwilightAngle(delta, 0.454d);
        double fajarRefraction = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, fajarAngle), 2);
        double sunsetRefraction = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, sunsetAngle), 2);
        BaseFormBinding binding = getBinding();

        binding.txtTempSunrise.setText(String.valueOf(fajarAngle));
        binding.txtTempSunset.setText(String.valueOf(sunsetAngle));
        binding.txtPresSunrise.setText(String.valueOf(fajarRefraction));
        binding.txtPresSunset.setText(String.valueOf(sunsetRefraction));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AstroUtils.resetFontScale(this);

        AstroUtils.hideSystemBars(this);


        LayoutInflater layoutInflater = getLayoutInflater();
        BaseFormBinding inflate = (BaseFormBinding) DataBindingUtil.inflate(layoutInflater, 2131492900, null, false);
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        // The binding must be assigned before any getBinding call, since getBinding throws while
        // it is null.
        this.binding = inflate;



        setContentView(getBinding().getRoot());


        String[] strArr = {"جدول المواقع", "اسم الموقع", "خط العرض", "خط الطول", "فارق التوقيت",
                "الإرتفاع", "الحرارة", "ضغط جوي", "طول الليل", "توقيت صيفي", "إضافة", "حفظ", "حذف", "بحث",
                "تثبيت", "موقعك", "م", "العنوان", "شروق", "غروب"};
        String[] strArr2 = {"Locations Table", "Location", "Latitude", "Longitude", "Time zone", "Elevation",
                "Temperature", "Pressure", "Night length", "DST", "Add", "Save", "Delete", "Find", "Pin", "GPS", "SN",
                "Address", "Sunrise", "Sunset"};
        // tableLayout is created here, before populateTable and the listeners use it.
        this.tableLayout =  new TableLayout(getBinding().summaryTable.getContext());

        setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي":"My Prayers");


        View findViewById = findViewById(R.id.calcSpin);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");



        Spinner spinner = (Spinner) findViewById;

        String[] calcs = getResources().getStringArray(Intrinsics.areEqual(AppState.language, "ar") ? R.array.calcAlar : R.array.calcAl);

        Intrinsics.checkNotNullExpressionValue(calcs, "getStringArray(...)");

        ArrayAdapter<String> calcsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, calcs);

        spinner.setAdapter(calcsAdapter);


        if (Intrinsics.areEqual(AppState.language, "ar")) {
            getBinding().btnPrevLocation.setBackgroundResource(2131230837);
            getBinding().btnNextLocation.setBackgroundResource(2131230838);
        }

        // Every language other than "ar" gets the English labels.
        if (!Intrinsics.areEqual(AppState.language, "ar")) {
            strArr = strArr2;
        }


        BaseFormBinding binding2 = getBinding();
        TextView textView = binding2.lblHeader;
        String str1 = AstroUtils.getStatusMessage(5);
        textView.setText(str1);
        binding2.lblTitle.setText(strArr[0]);
        binding2.lblLoc.setText(strArr[1]);
        binding2.lblLat.setText(strArr[2]);
        binding2.lblLng.setText(strArr[3]);
        binding2.label6704.setText(strArr[4]);
        binding2.lblAlt.setText(strArr[5]);
        binding2.label6705.setText(strArr[6]);
        binding2.lblPressure.setText(strArr[7]);
        binding2.lblDST.setText(strArr[9]);
        binding2.btnAdd.setText(strArr[10]);
        binding2.btnSave.setText(strArr[11]);
        binding2.btnDelete.setText(strArr[12]);
        binding2.btnFind.setText(strArr[13]);
        binding2.btnPin.setText(strArr[14]);
        binding2.btnGpsLocate.setText(strArr[15]);
        binding2.lblColSN.setText(strArr[16]);
        binding2.lblColLocation.setText(strArr[1]);
        binding2.lblColAddress.setText(strArr[17]);
        binding2.lblTempSunrise.setText(strArr[18]);
        binding2.lblTempSunset.setText(strArr[19]);
        binding2.lblPresSunrise.setText(strArr[18]);
        binding2.lblPresSunset.setText(strArr[19]);
        this.database = new LocationStore(this);


        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(-1, -1);

        TableLayout tableLayout = this.tableLayout;

        if (tableLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
            throw null;
        }
        tableLayout.setLayoutParams(tableLayoutParams);
        tableLayout.setShrinkAllColumns(true);

        BaseFormBinding binding3 = getBinding();
        LocationsFocusListener fourthFocusListener = new LocationsFocusListener(this, 2);
        binding3.txtLoc.setOnFocusChangeListener(fourthFocusListener);
        BaseFormBinding binding4 = getBinding();
        LocationsFocusListener secondFocusListener = new LocationsFocusListener(this, 3);
        binding4.txtLat.setOnFocusChangeListener(secondFocusListener);
        BaseFormBinding binding5 = getBinding();
        LocationsFocusListener thirdFocusListener = new LocationsFocusListener(this, 4);
        binding5.txtLng.setOnFocusChangeListener(thirdFocusListener);
        BaseFormBinding binding6 = getBinding();
        LocationsFocusListener fifthFocusListener = new LocationsFocusListener(this, 0);
        binding6.txtTmZ.setOnFocusChangeListener(fifthFocusListener);
        BaseFormBinding binding7 = getBinding();
        LocationsFocusListener firstFocusListener = new LocationsFocusListener(this, 1);
        binding7.txtAlt.setOnFocusChangeListener(firstFocusListener);
        BaseFormBinding binding8 = getBinding();
        TextSizeSpinnerListener textSizeSpinnerListener = new TextSizeSpinnerListener();
        binding8.calcSpin.setOnItemSelectedListener(textSizeSpinnerListener);
        BaseFormBinding binding9 = getBinding();
        LocationClickListener iconClickListener = new LocationClickListener(this, 0);
        binding9.btnGps.setOnClickListener(iconClickListener);

        View tableView = this.tableLayout;
        if (tableView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
            throw null;
        }
        LocationClickListener tableClickListener = new LocationClickListener(this, 1);
        tableView.setOnClickListener(tableClickListener);
        BaseFormBinding binding10 = getBinding();
        LocationClickListener dateClickListener = new LocationClickListener(this, 2);
        binding10.btnGpsLocate.setOnClickListener(dateClickListener);
        BaseFormBinding binding11 = getBinding();
        LocationClickListener rateClickListener = new LocationClickListener(this, 3);
        binding11.btnAdd.setOnClickListener(rateClickListener);
        BaseFormBinding binding12 = getBinding();
        LocationClickListener amountClickListener = new LocationClickListener(this, 4);
        binding12.btnSave.setOnClickListener(amountClickListener);
        BaseFormBinding binding13 = getBinding();
        LocationClickListener totalClickListener = new LocationClickListener(this, 5);
        binding13.btnFind.setOnClickListener(totalClickListener);
        BaseFormBinding binding14 = getBinding();
        LocationClickListener notesClickListener = new LocationClickListener(this, 6);
        binding14.btnDelete.setOnClickListener(notesClickListener);
        BaseFormBinding binding15 = getBinding();
        LocationClickListener labelClickListener = new LocationClickListener(this, 7);
        binding15.btnPin.setOnClickListener(labelClickListener);
        BaseFormBinding binding16 = getBinding();
        LocationClickListener imageClickListener = new LocationClickListener(this, 8);
        binding16.btnNextLocation.setOnClickListener(imageClickListener);
        BaseFormBinding binding17 = getBinding();
        LocationClickListener newClickListener = new LocationClickListener(this, 9);
        binding17.lblRecord.setOnClickListener(newClickListener);
        BaseFormBinding binding18 = getBinding();
        LocationClickListener iconClickListener2 = new LocationClickListener(this, 10);
        binding18.btnPrevLocation.setOnClickListener(iconClickListener2);
        BaseFormBinding binding19 = getBinding();


        List cachedList = EventTimeline.cachedList;

        Intrinsics.checkNotNull(cachedList);
        // cachedList must be non-null and hold at least one record. Its first name seeds the
        // location field.
        String name = ((PrayerRecord) cachedList.get(0)).name;

        binding19.txtLoc.setText(name);

        // This is a silent, exact-name load. It must come after the database is created and before
        // updatePrayerAngles, which reads the loaded latitude and elevation.
        loadLocation(false, false);

        updatePrayerAngles();

        binding19.lblRecord.requestFocus();

        // "txtPrs1" matches no case in validateField, so validation does nothing until a focus
        // listener changes the mode.
        EventTimeline.focusedField = "txtPrs1";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.main, menu);
        if (!Intrinsics.areEqual(AppState.language, "ar")) {
            MenuItem defaultValuesItem = menu.findItem(R.id.defaultPrayerValues);

            if (defaultValuesItem != null) {
                defaultValuesItem.setTitle("Pinned values");
            }

            MenuItem locationDataItem = menu.findItem(R.id.locationData);

            if (locationDataItem != null) {
                locationDataItem.setTitle("Location data");
            }

            MenuItem dataExportItem = menu.findItem(R.id.dataExport);

            if (dataExportItem != null) {
                dataExportItem.setTitle("Data export");
            }

            MenuItem dataImportItem = menu.findItem(R.id.dataImport);

            if (dataImportItem != null) {
                dataImportItem.setTitle("Data import");
            }

            MenuItem backupDumpItem = menu.findItem(R.id.backupDump);
            if (backupDumpItem != null) {
                backupDumpItem.setTitle("Backup dump");
            }


            MenuItem supportItem = menu.findItem(R.id.support);

            if (supportItem != null) {
                supportItem.setTitle("Help");
            }
        }

        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Intrinsics.checkNotNullParameter(item, "item");

        int itemId = item.getItemId();

        final int id = R.id.locationData;

        if (itemId == R.id.defaultPrayerValues) {
            Intent intent = new Intent(this, DefaultsActivity.class);
            startActivity(intent);
            return true;
        }
        if (itemId == id) {
            String str;
            String str2;
            String str3;
            EditText editText = getBinding().txtLat;
            Intrinsics.checkNotNullExpressionValue(editText, "txtLat");
            String editTextOr = AstroUtils.getEditTextOr(editText, "");
            EditText editText2 = getBinding().txtLng;

            Intrinsics.checkNotNullExpressionValue(editText2, "txtLng");
            String editTextOr2 = AstroUtils.getEditTextOr(editText2, "");
            EditText editText3 = getBinding().txtAlt;
            Intrinsics.checkNotNullExpressionValue(editText3, "txtAlt");


            String editTextOr3 = AstroUtils.getEditTextOr(editText3, "");
            // An empty, non-numeric or below-0.1 elevation is sent as 0.1.
            if (!AstroUtils.isNumeric(editTextOr3) || Double.parseDouble(editTextOr3) < 0.1d) {

                editTextOr3 = "0.1";
            }
            // If latitude or longitude is empty, the first stored prayer record is used, so that
            // list must not be empty.
            if (Intrinsics.areEqual(editTextOr, "") || Intrinsics.areEqual(editTextOr2, "")) {

                LocationStore locationStore = this.database;
                Intrinsics.checkNotNull(locationStore);
                ArrayList prayerRecords = locationStore.getDefaults();

                str = String.valueOf(((PrayerRecord) prayerRecords.get(0)).latitude);

                str2 = String.valueOf(((PrayerRecord) prayerRecords.get(0)).longitude);

                str3 = String.valueOf(((PrayerRecord) prayerRecords.get(0)).altitude);
            } else {
                str = editTextOr;
                str3 = editTextOr3;
                str2 = editTextOr2;
            }

            Time ourTime = new Time();
            String nowtime = "";
            ourTime.setToNow();

            int year1 = ourTime.year;
            // Time.month is zero-based, so 1 is added. Each part is padded to two digits, giving
            // year.MM.DD/HH:MM.
            int month = ourTime.month + 1;
            int moth1 = ourTime.monthDay;
            int hour = ourTime.hour;
            int minute = ourTime.minute;

            nowtime = AstroUtils.formatYear(year1);
            nowtime = nowtime + ".";
            nowtime = nowtime + AstroUtils.padTwoDigits(month);
            nowtime = nowtime + ".";
            nowtime = nowtime + AstroUtils.padTwoDigits(moth1);
            nowtime = nowtime + "/";
            nowtime = nowtime + AstroUtils.padTwoDigits(hour);
            nowtime = nowtime + ":";
            nowtime = nowtime + AstroUtils.padTwoDigits(minute);

            // The link carries latitude, longitude, the date and time, and the elevation, taken
            // from the form or the stored record.
            String filestring = "https://www.mooncalc.org/#/" + str + "," + str2 + ",3/" + nowtime + "/" + str3 + "/0";


            Uri uriUrl = Uri.parse(filestring);
            android.content.Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
            return true;
        }
        if (itemId == R.id.dataExport) {
            LocationStore locationStore2 = new LocationStore(this);
            ArrayList places = locationStore2.getLocations();
            String noitem = "No records";
            boolean ok = false;
            int size = places.size();
            if (size != 0) {
                ok = true;
                for (int i = 0; i < size; i++) {
                    Object obj = places.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    PlaceRecord placeRecord = (PlaceRecord) obj;
                    String name = placeRecord.name;

                    Intrinsics.checkNotNullParameter(name, "loc");
                    SQLiteDatabase writableDatabase = locationStore2.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Loc", name);
                    contentValues.put("Lat", Double.valueOf(placeRecord.latitude));
                    contentValues.put("Lng", Double.valueOf(placeRecord.longitude));
                    // Each export only inserts and nothing here clears Backups; Loc is the key,
                    // so a place already backed up is not stored again.
                    contentValues.put("TmZ", Double.valueOf(placeRecord.timeZone));
                    contentValues.put("Alt", Double.valueOf(placeRecord.altitude));
                    contentValues.put("DST", Integer.valueOf(placeRecord.dst));
                    writableDatabase.insert("Backups", null, contentValues);
                }
            }
            locationStore2.close();


            if (Intrinsics.areEqual(AppState.language, "ar")) {
                noitem = "لا توجد سجلات";
            }

            String exportedNote = Intrinsics.areEqual(AppState.language, "ar") ? "تم التصدير" : "Exported";

            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, ok ? exportedNote : noitem, 0).show();

            return true;
        }
        if (itemId == R.id.dataImport) {
            LocationStore locationStore3 = new LocationStore(this);

            ArrayList backupRecords = locationStore3.getBackups();

            int size4 = backupRecords.size();


            boolean newok = true;

            if (size4 == 0) {
                newok = false;
            } else {
                for (int i3 = 0; i3 < size4; i3++) {
                    Object obj2 = backupRecords.get(i3);
                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                    PlaceRecord placeRecord2 = (PlaceRecord) obj2;
                    // The local names do not match the fields they read. The constructor still
                    // receives the fields in the record's own order, so each place is copied
                    // field for field.
                    double ltb = placeRecord2.longitude;
                    double latb = placeRecord2.timeZone;
                    String namb = placeRecord2.name;
                    double altb = placeRecord2.latitude;
                    double accb = placeRecord2.altitude;
                    int zonb = placeRecord2.dst;
                    // The result of insertLocation is ignored, so a row that fails to insert is skipped
                    // silently and the toast still reports success.
                    locationStore3.insertLocation(new PlaceRecord(namb, altb, ltb, latb, accb, zonb));
                }
            }
            locationStore3.close();

            String errimp_ar = "لا توجد سجلات";
            String errimp = "No records";
            if (!Intrinsics.areEqual(AppState.language, "ar")) {
                errimp_ar = errimp;
            }
            String importednnote_ar = "تم الاستيراد";
            String germ = "Imported";
            if (!Intrinsics.areEqual(AppState.language, "ar")) {
                importednnote_ar = germ;
            }


            Toast.makeText(this, newok ? importednnote_ar : errimp_ar, 0).show();


            // The table is rebuilt with no selection so that imported rows appear.
            populateTable(-1, "");
            return true;
        }

        final int backupDump = R.id.backupDump;

        if (itemId == backupDump) {


            final AlertDialog.Builder backupBuilder = new AlertDialog.Builder(this);

            String message = Intrinsics.areEqual(AppState.language, "ar") ?
                    "سوف يتم استيراد البيانات قبل حذفها\nأمتأكد أنك تريد حذف الاحتياطي؟" :
                    "The data will be imported before delete it\nAre you sure you want to delete the backup?";
            String yesButton = Intrinsics.areEqual(AppState.language, "ar") ? "نعم" : "Yes";
            String noButton = Intrinsics.areEqual(AppState.language, "ar") ? "لا" : "No";


            // The dialog is not cancelable, so the user must choose one of the two buttons.
            AlertDialog.Builder mBuilder = backupBuilder.setMessage(message).setCancelable(false).setPositiveButton(yesButton, new DialogConfirmListener(this, 0)).setNegativeButton(noButton, new DialogDismissListener(0));
            AlertDialog mDialog = mBuilder.create();

            mDialog.show();

            return true;
        }

        final int support = R.id.support;

        if (itemId == support) {

            AppState.topicIndex = 2;
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The table is rebuilt from the remembered slot. That slot must be -1 or a valid index
        // into the current place list.
        populateTable(AppState.selectedRow, "");
        // Angles are refreshed only for slots above 0.
        if (AppState.selectedRow > 0) {
            updatePrayerAngles();
        }
        // The language is read again from the settings on every resume.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);

        // The screen switches language only when it shows another one than the one set, using the
        // selected index to choose between Arabic and English.
        if (EventTimeline.localeDiffersFromLanguage() ) {
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                setLanguage(localization.LocaleHelper.primary());
            } else {
                setLanguage(localization.LocaleHelper.secondary());
            }
        }
    }

    /**
     * true adds a new place and false updates the selected one. The checks run in order: loaded
     * record, all fields filled, non-numeric name, unique name.
     */
    public final void saveLocation(boolean newSubmittedRecord) {

        // If there is no selection, the first row is used.
        int activeSlot = AppState.selectedRow;

        if (activeSlot == -1) {
            activeSlot = 0;
        }

        String existingLocName;
        String submittedLocName;

        if (!newSubmittedRecord) {
            String text = getBinding().lblHeader.getText().toString();

            // If the header still shows status 5 or 6, no location has been loaded, so there is
            // nothing to update.
            if (Intrinsics.areEqual(text, AstroUtils.getStatusMessage(5)) || Intrinsics.areEqual(text, AstroUtils.getStatusMessage(6))) {
                AstroUtils.showStatusMessage(7, this, 0);
                return;
            }
        }

        // every field must be filled; "Null" marks the first empty one
        EditText editText = getBinding().txtLoc;
        Intrinsics.checkNotNullExpressionValue(editText, "txtLoc");
        // A field whose text is literally "Null" is treated like an empty one, and the chain stops
        // at the first such field.
        String str = AstroUtils.getEditTextOr(editText, "Null");
        if (!Intrinsics.areEqual(str, "Null")) {
            EditText editText2 = getBinding().txtLat;
            Intrinsics.checkNotNullExpressionValue(editText2, "txtLat");
            str = AstroUtils.getEditTextOr(editText2, "Null");
        }
        if (!Intrinsics.areEqual(str, "Null")) {
            EditText editText3 = getBinding().txtLng;
            Intrinsics.checkNotNullExpressionValue(editText3, "txtLng");
            str = AstroUtils.getEditTextOr(editText3, "Null");
        }
        if (!Intrinsics.areEqual(str, "Null")) {
            EditText editText4 = getBinding().txtTmZ;
            Intrinsics.checkNotNullExpressionValue(editText4, "txtTmZ");
            str = AstroUtils.getEditTextOr(editText4, "Null");
        }
        if (!Intrinsics.areEqual(str, "Null")) {
            EditText editText5 = getBinding().txtAlt;
            Intrinsics.checkNotNullExpressionValue(editText5, "txtAlt");
            str = AstroUtils.getEditTextOr(editText5, "Null");
        }

        if (Intrinsics.areEqual(str, "Null")) {

            AstroUtils.showStatusMessage(8, this, 0);

            return;
        }

        // numeric names are reserved for row numbers
        boolean numdecstate = AstroUtils.isDecimalNumber(getBinding().txtLoc.getText().toString());

        // loadLocation reads a numeric query as a 1-based row number, so a place with such a name
        // could never be looked up by its name.
        if (numdecstate) {
            AstroUtils.showStatusMessage(9, this, 0);
            return;
        }
        if (!newSubmittedRecord) {
            LocationStore locationStore = this.database;
            Intrinsics.checkNotNull(locationStore);
            ArrayList places = locationStore.getLocations();
            if (places.size() == 0) {
                AstroUtils.showStatusMessage(10, this, 0);
                return;
            }
            existingLocName = ((PlaceRecord) places.get(activeSlot)).name;
        } else {
            existingLocName = "";
        }
        submittedLocName = getBinding().txtLoc.getText().toString();

        LocationStore locationStore14 = this.database;
        Intrinsics.checkNotNull(locationStore14);
        ArrayList lTests = locationStore14.searchLocations(submittedLocName, false);


        // An existing place with the submitted name blocks the save unless it is the record being
        // edited. For a new record existingLocName is empty, so any match blocks it.
        if ((lTests.size() > 0) && (!Intrinsics.areEqual(existingLocName, submittedLocName))) {

            String ms1 = AstroUtils.getStatusMessage(11) + submittedLocName + AstroUtils.getStatusMessage(12);

            Toast.makeText(this, ms1, 0).show();
            return;
        }
        // Text that is not a number, such as a lone sign, gets message 8 like an empty field.
        Double valueOf, valueOf2, valueOf3, valueOf4;
        try {
            valueOf = Double.parseDouble(getBinding().txtLat.getText().toString());
            valueOf2 = Double.parseDouble(getBinding().txtLng.getText().toString());
            valueOf3 = Double.parseDouble(getBinding().txtTmZ.getText().toString());
            valueOf4 = Double.parseDouble(getBinding().txtAlt.getText().toString());
        } catch (NumberFormatException e) {
            AstroUtils.showStatusMessage(8, this, 0);
            return;
        }
        // The spinner position is stored as the DST value.
        int selectedItemPosition = getBinding().calcSpin.getSelectedItemPosition();


        if (newSubmittedRecord) {
            LocationStore locationStore2 = this.database;
            Intrinsics.checkNotNull(locationStore2);
            boolean addplacered = locationStore2.insertLocation(new PlaceRecord(submittedLocName, valueOf, valueOf2, valueOf3, valueOf4, selectedItemPosition));
            if (!addplacered) {
                AstroUtils.showStatusMessage(13, this, 0);

                return;
            } else {
                ViewGroup viewGroup = tableLayout;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                    throw null;
                }
                // The table has not been rebuilt yet, so its child count is the old row count.
                // That count is the zero-based index the new place gets if getLocations lists it
                // last.
                AppState.selectedRow = viewGroup.getChildCount();

                AstroUtils.showStatusMessage(15, this, 0);
            }
        } else {
            SQLiteOpenHelper sQLiteOpenHelper = this.database;
            Intrinsics.checkNotNull(sQLiteOpenHelper);
            Intrinsics.checkNotNullParameter(existingLocName, "key");
            SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Loc", submittedLocName);
            contentValues.put("Lat", valueOf);
            contentValues.put("Lng", valueOf2);
            contentValues.put("TmZ", valueOf3);
            contentValues.put("Alt", valueOf4);
            contentValues.put("DST", selectedItemPosition);
            // The update is keyed by the old name, which lets a rename go through. If no row
            // matches, nothing is written and message 14 is shown.
            if (writableDatabase.update("Locations", contentValues, "Loc = ?", new String[]{existingLocName}) <= 0) {
                AstroUtils.showStatusMessage(14, this, 0);
                return;
            }

            AstroUtils.showStatusMessage(16, this, 0);
        }
        populateTable(AppState.selectedRow, "");
    }

    /**
     * Validates only the field named by EventTimeline.focusedField; any other mode does nothing.
     */
    public final void validateField() {

        EditText editText;
        String editTextOr;

        String mode = EventTimeline.focusedField;

        switch (mode) {
            case "txtAlt":
                editText = getBinding().txtAlt;
                Intrinsics.checkNotNullExpressionValue(editText, "txtAlt");
                editTextOr = AstroUtils.getEditTextOr(editText, "");
                if (AstroUtils.isNumeric(editTextOr)) {

                    EditText editText2 = getBinding().txtAlt;

                    Intrinsics.checkNotNullExpressionValue(editText2, "txtAlt");

                    // Elevation is clamped to -400 to 8848, and the text is rewritten via
                    // String.valueOf, so "30" becomes "30.0".
                    Double clampedDouble = AstroUtils.clampDouble(Double.parseDouble(AstroUtils.getEditTextOr(editText2, "0.0")), (double) -400, (double) 8848);

                    getBinding().txtAlt.setText(String.valueOf(clampedDouble));

                }
                // This runs even when the elevation is empty. Latitude refreshes the angles only
                // when it is non-empty.
                updatePrayerAngles();
                break;


            case "txtLat":
                EditText editText3 = getBinding().txtLat;

                Intrinsics.checkNotNullExpressionValue(editText3, "txtLat");

                String testString = AstroUtils.getEditTextOr(editText3, "");

                if (AstroUtils.isNumeric(testString)) {

                    EditText editText4 = getBinding().txtLat;

                    Intrinsics.checkNotNullExpressionValue(editText4, "txtLat");

                    String getEditText = AstroUtils.getEditTextOr(editText4, "0.0");

                    double latitude = Double.parseDouble(getEditText);

                    double clampedLatitude = AstroUtils.clampDouble(latitude, -90.0, 90.0);
                    getBinding().txtLat.setText(String.valueOf(clampedLatitude));

                    updatePrayerAngles();
                }
                break;


            case "txtLng":
                EditText editText5 = getBinding().txtLng;

                Intrinsics.checkNotNullExpressionValue(editText5, "txtLng");

                String readEdit = AstroUtils.getEditTextOr(editText5, "");

                if (AstroUtils.isNumeric(readEdit)) {

                    EditText editText6 = getBinding().txtLng;
                    Intrinsics.checkNotNullExpressionValue(editText6, "txtLng");
                    Double newlng = Double.parseDouble(AstroUtils.getEditTextOr(editText6, "0.0"));
                    Double lng1 = AstroUtils.clampDouble(newlng, -180.0, 180.0);

                    getBinding().txtLng.setText(String.valueOf(lng1));


                    // time zone from longitude, rounded to half hours
                    Double newlng2 = AstroUtils.roundDecimal(lng1 / 15 * 2, 0);
                    Double tzone = newlng2 / 2;

                    Double tmzone = AstroUtils.clampDouble(tzone, -12.0, 12.0);


                    getBinding().txtTmZ.setText(String.valueOf(tmzone));


                }
                break;


            case "txtTmZ":
                BaseFormBinding binding = getBinding();
                EditText editText7 = getBinding().txtTmZ;
                Intrinsics.checkNotNullExpressionValue(editText7, "txtTmZ");

                // An empty or non-numeric time zone counts as 0.0.
                String editor1 = AstroUtils.getEditTextOr(editText7, "0.0");

                double valuet = AstroUtils.isNumeric(editor1) ? Double.parseDouble(editor1) : 0.0d;

                String editor2 = "";
                EditText editText8 = getBinding().txtLng;
                Intrinsics.checkNotNullExpressionValue(editText8, "txtLng");

                editor2 = AstroUtils.getEditTextOr(editText8, "");

                if (AstroUtils.isNumeric(editor2)) {

                    EditText editText9 = getBinding().txtLng;
                    Intrinsics.checkNotNullExpressionValue(editText9, "txtLng");

                    String tmzedit = AstroUtils.getEditTextOr(editText9, "0.0");

                    double startZone = Double.parseDouble(tmzedit);

                    double lngTime = startZone / 15;

                    double roundedLngTime = AstroUtils.roundDecimal(lngTime * 2, 0);

                    double mid = roundedLngTime / 2;

                    // allow up to 1.5 hours around the longitude-based zone
                    double lowerBound = AstroUtils.clampDouble(mid - 1.5, -12.,12.);
                    double upperBound = AstroUtils.clampDouble(mid + 1.5, -12., 12.);

                    if (!AstroUtils.isBetweenDouble(valuet, lowerBound, upperBound)) {
                        valuet = AstroUtils.clampDouble(valuet, lowerBound, upperBound);
                    }
                } else {
                    // Without a longitude, only the ±12 range is enforced.
                    double clampedValue = AstroUtils.clampDouble(valuet, -12.0, 12.0);
                    valuet = clampedValue;

                }
                // The field is always rewritten, so an accepted entry is also normalized to its
                // String.valueOf form.
                binding.txtTmZ.setText(String.valueOf(valuet));
                break;
        }

    }


    /**
     * Fills the form from the current location and returns the name, or an empty string when none
     * could be built.
     */
    public final String fillCurrentLocation() {
        Ref.ObjectRef test1 = new Ref.ObjectRef();
        String locationName = "";
        test1.element = locationName;
        requestLocationName(this, test1);

        // If the name is still empty, one more attempt is made, which starts
        // GetLastLocationActivity again. After that the form is left unchanged and the empty
        // string is returned.
        if (Intrinsics.areEqual(test1.element, locationName)) {
            requestLocationName(this, test1);
        }

        if (Intrinsics.areEqual(test1.element, locationName)) {
            String errmsg;
            if (Intrinsics.areEqual(AppState.language, "ar")) {
                errmsg = "خطأ .. حاول مرة أخرى.";
            } else {
                errmsg = "Error .. Try again.";
            }
            Toast.makeText(self, errmsg, 0).show();
            return (String) test1.element;
        }

        Location location = AppState.location;
        boolean longtiguse = AstroUtils.isDecimalNumber(String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null));

        // With no location, String.valueOf yields "null", which is not a decimal, so longitude 0
        // is used and the estimate becomes 0.
        double mylng = longtiguse ? Double.parseDouble(String.valueOf(AppState.location != null ? Double.valueOf(AppState.location.getLongitude()) : null)) : (double) 0;
        double lngTime = AstroUtils.roundDecimal(mylng / 15 * 2, 0);

        double tzone = lngTime / 2;

        tzone = AstroUtils.clampDouble(tzone, -12.0, 12.0);

        double tzonenew = AstroUtils.timeZoneOffsetHours();


        BaseFormBinding binding = getBinding();

        binding.txtLoc.setText((CharSequence) test1.element);

        String latText = formatCoordinate(String.valueOf(AppState.locationDetails != null ? AppState.locationDetails.latitude : null));
        binding.txtLat.setText(latText);

        String lngText = formatCoordinate(String.valueOf(AppState.locationDetails != null ? AppState.locationDetails.longitude : null));
        binding.txtLng.setText(lngText);

        // Elevation is always set to 5.0 here; it is not taken from the location.
        binding.txtAlt.setText("5.0");
        // The device's own offset is shown first. It is replaced below only when it disagrees with
        // the estimate.
        binding.txtTmZ.setText(String.valueOf(tzonenew));

        String mycountry = AstroUtils.nullToEmpty(AppState.locationDetails != null ? AppState.locationDetails.country : null);

        // For this country the expected zone is fixed at 3.0 instead of the longitude estimate.
        if (mycountry.equals("Saudi Arabia") || mycountry.equals("السعودية")) {

            tzone = 3.0;
        }


        // The 0.501 tolerance lets a difference of exactly half an hour pass. Example: estimate
        // 3.5 and device offset 3.0 differ by 0.5, so the device value is kept.
        if (Math.abs(tzone - tzonenew) > 0.501) {

            getBinding().txtTmZ.setText(String.valueOf(tzone));


            Toast.makeText(this, AstroUtils.getStatusMessage(0), 0).show();
        }

        return (String) test1.element;
    }

    /**
     * An empty field shows message 2. A numeric query loads that row, and other text loads the
     * first match of the search.
     */
    public final void loadLocation(boolean showMessage, boolean partialSearch) {
        EditText editText = getBinding().txtLoc;
        Intrinsics.checkNotNullExpressionValue(editText, "txtLoc");
        String query = AstroUtils.getEditTextOr(editText, "Null");

        if (Intrinsics.areEqual(query, "Null")) {
            if (showMessage) {
                AstroUtils.showStatusMessage(2, this, 0);
            }
            return;
        }

        // ===============================
        // CASE 1: Numeric input (slot-based)
        // ===============================

        if (AstroUtils.isDecimalNumber(query)) {
            LocationStore locationStore = database;
            Intrinsics.checkNotNull(locationStore);

            ArrayList placeRecords = locationStore.getLocations();

            // The numeric query is a 1-based row number, matching the numbers in the table's first
            // column. Only 1 to size is accepted.
            double number = Double.parseDouble(query);
            int slot = (int) number;
            if (slot != number || slot < 1 || slot > placeRecords.size()) {
                if (showMessage) {
                    AstroUtils.showStatusMessage(3, this, 0);
                }
                return;
            }

            slot = slot - 1;

            PlaceRecord record = (PlaceRecord) placeRecords.get(slot);
            BaseFormBinding baseFormBinding = getBinding();

            baseFormBinding.txtLoc.setText(record.name);
            baseFormBinding.txtLat.setText(String.valueOf(record.latitude));
            baseFormBinding.txtLng.setText(String.valueOf(record.longitude));
            baseFormBinding.txtTmZ.setText(String.valueOf(record.timeZone));
            baseFormBinding.txtAlt.setText(String.valueOf(record.altitude));

            int daylightEnabled = record.dst;

            baseFormBinding.calcSpin.setSelection(daylightEnabled);

            populateTable(slot, "");

            if (showMessage) {

                AstroUtils.showStatusMessage(23, this, 0);
            }

            return;
        }

        // ===============================
        // CASE 2: Text search
        // ===============================

        LocationStore locationStore = database;
        Intrinsics.checkNotNull(locationStore);

        ArrayList placeRecords = locationStore.searchLocations(query, partialSearch);

        if (placeRecords.size() == 0) {
            String message = AstroUtils.getStatusMessage(4);

            if (showMessage) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }

            return;

        }

        // Only the first match is loaded, even when a partial search finds several.
        PlaceRecord firstMatch = (PlaceRecord) placeRecords.get(0);

        BaseFormBinding binding = getBinding();

        binding.txtLoc.setText(firstMatch.name);
        binding.txtLat.setText(String.valueOf(firstMatch.latitude));
        binding.txtLng.setText(String.valueOf(firstMatch.longitude));
        binding.txtTmZ.setText(String.valueOf(firstMatch.timeZone));
        binding.txtAlt.setText(String.valueOf(firstMatch.altitude));

        int daylightEnabled = firstMatch.dst;

        binding.calcSpin.setSelection(daylightEnabled);

        // Passing the name instead of an index lets populateTable find and highlight the row by
        // matching its name.
        populateTable(-1, ((PlaceRecord) placeRecords.get(0)).name);

        if (showMessage) {
            AstroUtils.showStatusMessage(23, this, 0);
        }
    }

    // The names the listeners (LocationClickListener, RowClickListener, DialogConfirmListener) call.

    /** Refreshes the temperature and pressure estimates of the form. */
    public final void updateView() {
        updatePrayerAngles();
    }

    /** The notice to check a filled-in place and add it before pinning it. */
    public final void storeLocation() {
        showPinDialog();
    }

    public final String fetchLocation() {
        return fillCurrentLocation();
    }

    public final void prepareEdit() {
        validateField();
    }

    public final void applyEdit(boolean newSubmittedRecord) {
        saveLocation(newSubmittedRecord);
    }

    public static void setMode(LocationsActivity activity, int i) {
        loadLocationWithDefaults(activity, i);
    }

    public static void clearSelection(LocationsActivity activity) {
        clearForm(activity);
    }

    public static String formatPlaceName(String inName) {
        return normalizeLocationName(inName);
    }
}
