/*
 * Manages the screen for editing the stored list of places. It shows a form with name, latitude,
 * longitude, time zone, elevation and a DST spinner, above a table of every stored place. onCreate
 * inflates the binding, sets the labels for the current language, and hands the activity to focus
 * and click listener objects, each keyed by a number. It then puts the first cached prayer
 * record's name in the form and loads that place silently. loadLocation fills the form by row
 * number or by name search and rebuilds the table through populateTable, which records the
 * highlighted row in AppState.selectedRow. saveLocation then inserts a new place, or updates the
 * place at that row, and validateField and updateTemperatureAndPressure keep the numeric fields
 * within range and the estimates current.
 */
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
import android.graphics.Color;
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
    /** Clicks on the table and its rows; the double-click hint shows on the first. */
    public int clickCount;

    // Pads a coordinate to exactly seven decimals
    public static String formatCoordinate(String inString) {

        // A blank or whitespace-only input returns "0.0" straight away, so it never reaches
        // parseDouble, which throws on an empty string.
        if (StringsKt.trim((CharSequence) inString).toString().equals("")) {
            return "0.0";
        }

        // The value is rounded to 7 decimals first, and everything after this works on the text
        // form of that rounded double.
        String working = String.valueOf(AstroUtils.roundDecimal(Double.parseDouble(inString), 7));
        // pos is a one-based position of the decimal point, and the branch below treats 0 as "no
        // point in the text".
        int pos = AstroUtils.indexOfOneBased(working, ".");

        String out;

        if (pos == 0) {
            out = working.concat(".0000000");
        } else {
            // This keeps the text up to and including the point. For example, "26.5" has pos 3, so
            // out becomes "26.".
            out = AstroUtils.leftChars(pos, working);

            // pos moves past the point, so the slice below starts at the first fraction digit.
            pos = pos + 1;

            String part = AstroUtils.substringAt(pos, -1, working);
            // Appending seven zeros and then cutting to seven characters pads a short fraction and
            // leaves a full one as it is. Tracing "26.5": the fraction "5" becomes "50000000", is
            // cut to "5000000", and the result is "26.5000000".
            part = part.concat("0000000");
            part = AstroUtils.leftChars(7, part);
            out = out.concat(part);
        }

        return out;
    }

    /**
     * Resets every text field, selects the DST spinner's first entry and puts status message 5
     * back in the header. saveLocation refuses an update while the header shows message 5 or 6, so
     * after clearing, only an add can store the form.
     */
    public static final void clearForm(LocationsActivity activity) {
        BaseFormBinding binding = activity.getBinding();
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

        // Each replace is case-insensitive (the last argument true) and runs on the result of the
        // one before. A combined name can therefore pass through several rules: "Sihat, Qatif,
        // Dammam" first becomes "Sihat, Qateef" and then "Saihat, Qateef".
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

        // The parts are gathered in the order sub, city, subState, state, country, each turned
        // from null into an empty string. They are joined one at a time onto the running name, so
        // a missing part contributes nothing of its own.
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

        // Normalizing runs only after every part is joined, so the comma-separated spelling
        // patterns can see the whole name at once. Trimming then removes edge spaces left by the
        // joins or the replacements.
        locationName.element = StringsKt.trim(
                (CharSequence) normalizeLocationName((String) locationName.element)
        ).toString();
    }

    /**
     * Created once in onCreate and reused. populateTable empties it, refills it and attaches it to
     * summaryTable again on every call.
     */
    public TableLayout tableLayout;
    /**
     * Opened in onCreate, and read by populateTable, saveLocation, loadLocation and the
     * location-data menu item. The export and import items open their own LocationStore instead
     * and close it when done.
     */
    public LocationStore database;
    /**
     * Assigned once in onCreate from the inflated layout. Every other access goes through
     * getBinding, which throws if this is still null.
     */
    public BaseFormBinding binding;

    public static void loadLocationWithDefaults(LocationsActivity activity, int flags) {
        boolean showMessage;

        // Bit 0 of flags decides whether loadLocation shows messages. The search itself is always
        // partial.
        if ((flags & 1) != 0) {
            showMessage = true;
        } else {
            showMessage = false;
        }

        activity.loadLocation(showMessage, true);
    }
    /**
     * Returns the binding or throws UninitializedPropertyAccessException. The trailing throw null
     * is never reached, because the call before it always throws; it only gives the method an exit
     * path that Java accepts.
     */
    public BaseFormBinding getBinding() {
        BaseFormBinding baseFormBinding = this.binding;
        if (baseFormBinding != null) {
            return baseFormBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Writes the shared AstroUtils dialog title, message and button text for the current language,
     * then shows the shared AstroUtils.infoDialog. The texts have to be set before show, because
     * the dialog is one object reused across calls.
     */
    public final void showPinDialog() {

        // Arabic is chosen only when AppState.language is exactly "ar"; any other value gets the
        // English texts.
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
        // The dialog is shown through this activity's fragment manager under a fixed tag.
        dialog.show(fragmentManager, "MyDialogFragmentTag");

    }

    /**
     * If selectName is non-empty, it picks the highlighted row by name. Otherwise selectIndex is a
     * zero-based index, and -1 means no selection. AppState.selectedRow changes only when a name
     * matches.
     */
    public final void populateTable(final int selectIndex, final String selectName) {

        Intrinsics.checkNotNullParameter(selectName, "selectName");

        float cellHeight;
        float colLocationWidth;
        float colCodeWidth;
        float colNameWidth;


        // These are the base sizes before scaling: row height, then the widths of the
        // serial-number, name and coordinates columns.
        cellHeight = (float) 24.0;
        colCodeWidth = (float) 35.0;
        colNameWidth = (float) 215.0;
        colLocationWidth = (float) 110.0;


        // narrower columns for larger font scales
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double scaleSteps;
        float scaleDivisor;
        float widthFactor;
        // Font-scale bands: below 2.625 the divisor is 1, below 3.5 it is 1.5, otherwise 2. This
        // keeps scaleSteps in a similar range in every band.
        scaleDivisor = (metrics.scaledDensity < 2.625d) ? 1.0f : (metrics.scaledDensity < 3.5d) ? 1.5f : 2.0f;
        scaleSteps = (metrics.scaledDensity / scaleDivisor / 0.25d) - 1;
        // Example: scaledDensity 2.0 gives scaleDivisor=1 and scaleSteps=7, so widthFactor = 1.9 -
        // 0.875 = 1.025. A scaledDensity of 2.625 gives scaleDivisor=1.5, scaleSteps=6 and
        // widthFactor=1.15. Within a band, a larger density gives a smaller factor.
        widthFactor = (float) ((1.9d) - (scaleSteps * 0.125d));
        // All three widths and the row height are multiplied by the same factor, so the columns
        // keep their proportions as they shrink or grow.
        colCodeWidth = colCodeWidth * widthFactor;
        colNameWidth = colNameWidth * widthFactor;
        colLocationWidth = colLocationWidth * widthFactor;
        cellHeight = widthFactor * cellHeight;


        // summaryTable is emptied first, which detaches tableLayout from it. Android refuses to
        // add a view that already has a parent, so without this step the addView at the end would
        // fail on every refresh after the first.
        getBinding().summaryTable.removeAllViews();

        tableLayout.removeAllViews();

        LocationStore locationStore = database;
        Intrinsics.checkNotNull(locationStore);
        // Rows appear in the order getLocations returns them, and that order defines every row
        // number on this screen. The SN column, AppState.selectedRow and the numeric lookup in
        // loadLocation all index this same list.
        ArrayList places = locationStore.getLocations();
        int size = places.size();



        // An index is turned into a name here, so one name comparison in the loop handles
        // selection for both kinds of caller. For example, populateTable(2, "") picks the third
        // place's name. selectIndex must be -1 or below the list size, otherwise get throws.
        String nameToSelect = selectName;

        if (nameToSelect.equals("")) {
            if (selectIndex != -1) {
                nameToSelect = ((PlaceRecord) places.get(selectIndex)).name;
            }

        }

        BaseFormBinding binding = getBinding();
        int codeWidthPx = AstroUtils.dpToPx(this, colCodeWidth);
        binding.lblColSN.setWidth(codeWidthPx);
        binding.lblColLocation.setWidth(AstroUtils.dpToPx(this, colNameWidth));
        binding.lblColAddress.setWidth(AstroUtils.dpToPx(this, colLocationWidth));

        for (int i = 0; i < size; i++) {
            TableLayout table = this.tableLayout;
            if (table == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                throw null;
            }
            Context context = table.getContext();
            TableRow row = new TableRow(context);
            ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(rowParams);
            // Each row carries its zero-based index as its tag.
            row.setTag(Integer.valueOf(i));


            for (int column = 0; column < 3; column++) {
                TextView cell = new TextView(row.getContext());
                TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                cell.setLayoutParams(cellParams);
                cell.setTextSize(15.0f);

                // Row colours alternate by index parity. Even indexes (the 1st, 3rd, … rows) use
                // colorPrimary and odd ones use colorPrimaryDark, with white text either way.
                if (i % 2 == 0) {
                    cell.setBackgroundColor(cell.getResources().getColor(R.color.colorPrimary));
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setBackgroundColor(cell.getResources().getColor(R.color.colorPrimaryDark));
                    cell.setTextColor(Color.WHITE);
                }

                switch (column) {
                    case 0:
                        // The serial number is one-based, which matches the numbers loadLocation
                        // accepts in the name box: typing 3 loads the row shown as 3.
                        cell.setText(String.valueOf(i + 1));
                        cell.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        cell.getLayoutParams().width = AstroUtils.spToPx(this, colCodeWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(this, cellHeight);
                        break;
                    case 1:
                        cell.setText(" " + ((PlaceRecord) places.get(i)).name + " ");
                        // The name cell is forced left-to-right and limited to one line whatever
                        // the screen's direction.
                        cell.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                        cell.setMaxLines(1);
                        // Each match overwrites selectedRow, so when more than one row has the
                        // wanted name, the last one wins.
                        if (Intrinsics.areEqual(nameToSelect, ((PlaceRecord) places.get(i)).name)) {
                            AppState.selectedRow = i;
                        }
                        cell.getLayoutParams().width = AstroUtils.spToPx(this, colNameWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(this, cellHeight);
                        break;
                    case 2:
                        // Coordinates are shown rounded to 2 decimals, while the form and the
                        // store keep the full values.
                        cell.setText(AstroUtils.roundDecimal(((PlaceRecord) places.get(i)).latitude, 2) + ", " + AstroUtils.roundDecimal(((PlaceRecord) places.get(i)).longitude, 2));
                        cell.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        cell.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                        cell.getLayoutParams().width = AstroUtils.spToPx(this, colLocationWidth);
                        cell.getLayoutParams().height = AstroUtils.spToPx(this, cellHeight);
                        break;
                    default:
                        break;
                }
                row.addView(cell);
            }

            table.addView(row);
        }

        TableLayout table = this.tableLayout;
        if (table == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
            throw null;
        }
        binding.summaryTable.addView(table);
        // The footer is status message 21 followed by the row count.
        String footer = AstroUtils.getStatusMessage(21) + size;
        binding.lblFooterNote.setText(footer);
        // With no name to select, the header is left as it was. A call with -1 after clearForm
        // therefore keeps message 5, which saveLocation relies on to refuse updates.
        if (Intrinsics.areEqual(nameToSelect, "")) {
            return;
        }
        // The header shows the one-based slot of AppState.selectedRow. If no name matched,
        // selectedRow still holds its earlier value, and that older slot is what appears.
        int slotNumber = AppState.selectedRow + 1;
        String header = AstroUtils.getStatusMessage(22) + slotNumber;
        binding.lblHeader.setText(header);
    }

    /** Refreshes the temperature and pressure estimates of the form from its latitude and elevation. */
    public final void updateTemperatureAndPressure() {

        EditText altInput = getBinding().txtAlt;
        Intrinsics.checkNotNullExpressionValue(altInput, "txtAlt");
        // Empty or non-numeric fields count as 0.0. The temperatures are shown unrounded and the
        // pressures are rounded to 2 decimals.
        String altText = AstroUtils.getEditTextOr(altInput, "0.0");
        double elevation = AstroUtils.isNumeric(altText) ? Double.parseDouble(altText) : 0.0d;
        EditText latInput = getBinding().txtLat;
        Intrinsics.checkNotNullExpressionValue(latInput, "txtLat");
        String latText = AstroUtils.getEditTextOr(latInput, "0.0");
        double latitude = AstroUtils.isNumeric(latText) ? Double.parseDouble(latText) : 0.0d;
        // Today's noon sun altitude at this latitude drives both temperature estimates; elevation
        // only enters the two pressures.
        double noonAltitude = PrayerCalc.noonAltitude(AstroUtils.todayDate(), latitude);
        // The sunrise and sunset temperatures use the same noon altitude and differ only in the
        // second argument, 0.15 against 0.454.
        double sunriseTemperature = PrayerCalc.computeTwilightAngle(noonAltitude, 0.15d);
        double sunsetTemperature = PrayerCalc.computeTwilightAngle(noonAltitude, 0.454d);
        // Each pressure is computed from the elevation and the temperature for its own time of
        // day.
        double sunrisePressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, sunriseTemperature), 2);
        double sunsetPressure = AstroUtils.roundDecimal(AstroUtils.pressureAtAltitude(elevation, sunsetTemperature), 2);
        BaseFormBinding binding = getBinding();

        binding.txtTempSunrise.setText(String.valueOf(sunriseTemperature));
        binding.txtTempSunset.setText(String.valueOf(sunsetTemperature));
        binding.txtPresSunrise.setText(String.valueOf(sunrisePressure));
        binding.txtPresSunset.setText(String.valueOf(sunsetPressure));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AstroUtils.resetFontScale(this);

        AstroUtils.hideSystemBars(this);


        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated without a parent and then set as the content view. binding must
        // be assigned here, before any of the getBinding calls below.
        BaseFormBinding inflated = DataBindingUtil.inflate(layoutInflater, 2131492900, null, false);
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = inflated;



        setContentView(getBinding().getRoot());


        // The two label arrays run in parallel, so one index gives the same label in both
        // languages. labels is switched to labelsEn below for any language except Arabic, and the
        // binding lines then read the labels by position.
        String[] labels = {"جدول المواقع", "اسم الموقع", "خط العرض", "خط الطول", "فارق التوقيت",
                "الإرتفاع", "الحرارة", "ضغط جوي", "طول الليل", "توقيت صيفي", "إضافة", "حفظ", "حذف", "بحث",
                "تثبيت", "موقعك", "م", "العنوان", "شروق", "غروب"};
        String[] labelsEn = {"Locations Table", "Location", "Latitude", "Longitude", "Time zone", "Elevation",
                "Temperature", "Pressure", "Night length", "DST", "Add", "Save", "Delete", "Find", "Pin", "GPS", "SN",
                "Address", "Sunrise", "Sunset"};
        // The table is created in code, using summaryTable's context, and is attached only later
        // by populateTable.
        this.tableLayout =  new TableLayout(getBinding().summaryTable.getContext());

        setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي":"My Prayers");


        View calcSpinView = findViewById(R.id.calcSpin);
        Intrinsics.checkNotNullExpressionValue(calcSpinView, "findViewById(...)");



        Spinner spinner = (Spinner) calcSpinView;

        // The spinner's entries come from a language-specific string array. Its selected position
        // is exactly what saveLocation stores as DST and what loadLocation restores.
        String[] calcs = getResources().getStringArray(Intrinsics.areEqual(AppState.language, "ar") ? R.array.calcAlar : R.array.calcAl);

        Intrinsics.checkNotNullExpressionValue(calcs, "getStringArray(...)");

        ArrayAdapter<String> calcsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, calcs);

        spinner.setAdapter(calcsAdapter);


        // In Arabic the previous and next buttons get other background resources than the layout's
        // defaults.
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            getBinding().btnPrevLocation.setBackgroundResource(2131230837);
            getBinding().btnNextLocation.setBackgroundResource(2131230838);
        }

        if (!Intrinsics.areEqual(AppState.language, "ar")) {
            labels = labelsEn;
        }


        BaseFormBinding binding = getBinding();
        TextView headerView = binding.lblHeader;
        String header = AstroUtils.getStatusMessage(5);
        headerView.setText(header);
        binding.lblTitle.setText(labels[0]);
        binding.lblLoc.setText(labels[1]);
        binding.lblLat.setText(labels[2]);
        binding.lblLng.setText(labels[3]);
        binding.label6704.setText(labels[4]);
        binding.lblAlt.setText(labels[5]);
        binding.label6705.setText(labels[6]);
        binding.lblPressure.setText(labels[7]);
        binding.lblDST.setText(labels[9]);
        binding.btnAdd.setText(labels[10]);
        binding.btnSave.setText(labels[11]);
        binding.btnDelete.setText(labels[12]);
        binding.btnFind.setText(labels[13]);
        binding.btnPin.setText(labels[14]);
        binding.btnGpsLocate.setText(labels[15]);
        binding.lblColSN.setText(labels[16]);
        binding.lblColLocation.setText(labels[1]);
        binding.lblColAddress.setText(labels[17]);
        binding.lblTempSunrise.setText(labels[18]);
        binding.lblTempSunset.setText(labels[19]);
        binding.lblPresSunrise.setText(labels[18]);
        binding.lblPresSunset.setText(labels[19]);
        // The store is created before loadLocation runs at the end of this method and before any
        // populateTable call reads it.
        this.database = new LocationStore(this);


        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);

        TableLayout tableLayout = this.tableLayout;

        if (tableLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
            throw null;
        }
        tableLayout.setLayoutParams(tableLayoutParams);
        // Shrinkable columns let the scaled fixed-width cells fit within the screen width.
        tableLayout.setShrinkAllColumns(true);

        // One focus listener class serves all five text fields. Each instance is told apart only
        // by the number passed with the activity: time zone 0, elevation 1, name 2, latitude 3,
        // longitude 4.
        LocationsFocusListener locFocusListener = new LocationsFocusListener(this, 2);
        binding.txtLoc.setOnFocusChangeListener(locFocusListener);
        LocationsFocusListener latFocusListener = new LocationsFocusListener(this, 3);
        binding.txtLat.setOnFocusChangeListener(latFocusListener);
        LocationsFocusListener lngFocusListener = new LocationsFocusListener(this, 4);
        binding.txtLng.setOnFocusChangeListener(lngFocusListener);
        LocationsFocusListener tmzFocusListener = new LocationsFocusListener(this, 0);
        binding.txtTmZ.setOnFocusChangeListener(tmzFocusListener);
        LocationsFocusListener altFocusListener = new LocationsFocusListener(this, 1);
        binding.txtAlt.setOnFocusChangeListener(altFocusListener);
        TextSizeSpinnerListener dstSpinnerListener = new TextSizeSpinnerListener();
        binding.calcSpin.setOnItemSelectedListener(dstSpinnerListener);
        // Clicks work the same way, with one class and a number per control from 0 to 10. The
        // table itself (1) gets a listener, while its rows get none.
        LocationClickListener gpsClickListener = new LocationClickListener(this, 0);
        binding.btnGps.setOnClickListener(gpsClickListener);

        LocationClickListener tableClickListener = new LocationClickListener(this, 1);
        tableLayout.setOnClickListener(tableClickListener);
        LocationClickListener gpsLocateClickListener = new LocationClickListener(this, 2);
        binding.btnGpsLocate.setOnClickListener(gpsLocateClickListener);
        LocationClickListener addClickListener = new LocationClickListener(this, 3);
        binding.btnAdd.setOnClickListener(addClickListener);
        LocationClickListener saveClickListener = new LocationClickListener(this, 4);
        binding.btnSave.setOnClickListener(saveClickListener);
        LocationClickListener findClickListener = new LocationClickListener(this, 5);
        binding.btnFind.setOnClickListener(findClickListener);
        LocationClickListener deleteClickListener = new LocationClickListener(this, 6);
        binding.btnDelete.setOnClickListener(deleteClickListener);
        LocationClickListener pinClickListener = new LocationClickListener(this, 7);
        binding.btnPin.setOnClickListener(pinClickListener);
        LocationClickListener nextClickListener = new LocationClickListener(this, 8);
        binding.btnNextLocation.setOnClickListener(nextClickListener);
        LocationClickListener recordClickListener = new LocationClickListener(this, 9);
        binding.lblRecord.setOnClickListener(recordClickListener);
        LocationClickListener prevClickListener = new LocationClickListener(this, 10);
        binding.btnPrevLocation.setOnClickListener(prevClickListener);


        // The name box starts with the name of the first cached prayer record. cachedList must be
        // non-null and non-empty, or startup throws here.
        List cachedList = EventTimeline.cachedList;

        Intrinsics.checkNotNull(cachedList);
        String name = ((PrayerRecord) cachedList.get(0)).name;

        binding.txtLoc.setText(name);

        // This is a silent, exact-name load. It must come after the database is created and before
        // updateTemperatureAndPressure, which reads the loaded latitude and elevation.
        loadLocation(false, false);

        updateTemperatureAndPressure();

        binding.lblRecord.requestFocus();

        // "txtPrs1" is not one of the four names validateField acts on, so validation stays idle
        // until a field listener sets another value.
        EventTimeline.focusedField = "txtPrs1";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.main, menu);
        // For any language other than "ar", six menu items are retitled in English. Each item is
        // checked for null, so an item missing from the menu is simply skipped.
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

        // Every handled item returns true. Anything unmatched falls through to the base class at
        // the end.
        if (itemId == R.id.defaultPrayerValues) {
            Intent intent = new Intent(this, DefaultsActivity.class);
            startActivity(intent);
            return true;
        }
        // Builds a web address from latitude, longitude, the current local date and time, and
        // elevation, then opens it with ACTION_VIEW.
        if (itemId == R.id.locationData) {
            String latText;
            String lngText;
            String altText;
            EditText latInput = getBinding().txtLat;
            Intrinsics.checkNotNullExpressionValue(latInput, "txtLat");
            String typedLat = AstroUtils.getEditTextOr(latInput, "");
            EditText lngInput = getBinding().txtLng;

            Intrinsics.checkNotNullExpressionValue(lngInput, "txtLng");
            String typedLng = AstroUtils.getEditTextOr(lngInput, "");
            EditText altInput = getBinding().txtAlt;
            Intrinsics.checkNotNullExpressionValue(altInput, "txtAlt");


            String typedAlt = AstroUtils.getEditTextOr(altInput, "");
            // An empty, non-numeric or below-0.1 elevation is sent as 0.1.
            if (!AstroUtils.isNumeric(typedAlt) || Double.parseDouble(typedAlt) < 0.1d) {

                typedAlt = "0.1";
            }
            // If either coordinate box is empty, all three values come from the first record
            // returned by getDefaults, including its altitude. In that case the typed and
            // corrected elevation is ignored.
            if (Intrinsics.areEqual(typedLat, "") || Intrinsics.areEqual(typedLng, "")) {

                LocationStore locationStore = this.database;
                Intrinsics.checkNotNull(locationStore);
                ArrayList prayerRecords = locationStore.getDefaults();

                latText = String.valueOf(((PrayerRecord) prayerRecords.get(0)).latitude);

                lngText = String.valueOf(((PrayerRecord) prayerRecords.get(0)).longitude);

                altText = String.valueOf(((PrayerRecord) prayerRecords.get(0)).altitude);
            } else {
                latText = typedLat;
                altText = typedAlt;
                lngText = typedLng;
            }

            // android.text.format.Time gives local time fields, and its month is zero-based, hence
            // the +1 below.
            Time ourTime = new Time();
            String nowtime = "";
            ourTime.setToNow();

            int year = ourTime.year;
            int month = ourTime.month + 1;
            int day = ourTime.monthDay;
            int hour = ourTime.hour;
            int minute = ourTime.minute;

            // Year, month and day are joined with dots and the time follows a slash. For 5 March
            // at 07:04 the text is the year followed by ".03.05/07:04".
            nowtime = AstroUtils.formatYear(year);
            nowtime = nowtime + ".";
            nowtime = nowtime + AstroUtils.padTwoDigits(month);
            nowtime = nowtime + ".";
            nowtime = nowtime + AstroUtils.padTwoDigits(day);
            nowtime = nowtime + "/";
            nowtime = nowtime + AstroUtils.padTwoDigits(hour);
            nowtime = nowtime + ":";
            nowtime = nowtime + AstroUtils.padTwoDigits(minute);

            // Coordinates and elevation go in as text, exactly as typed or as converted from the
            // default record.
            String url = "https://www.mooncalc.org/#/" + latText + "," + lngText + ",3/" + nowtime + "/" + altText + "/0";


            Uri uriUrl = Uri.parse(url);
            android.content.Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
            return true;
        }
        // Copies every stored place into the Backups table through a separate LocationStore,
        // closed after the loop; the activity's database field is not touched.
        if (itemId == R.id.dataExport) {
            LocationStore exportStore = new LocationStore(this);
            ArrayList places = exportStore.getLocations();
            String noRecordsNote = "No records";
            boolean exported = false;
            int size = places.size();
            // exported turns true as soon as there are places, whatever each insert returns, so
            // the toast reports only whether the list was non-empty.
            if (size != 0) {
                exported = true;
                for (int i = 0; i < size; i++) {
                    Object obj = places.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    PlaceRecord placeRecord = (PlaceRecord) obj;
                    String name = placeRecord.name;

                    Intrinsics.checkNotNullParameter(name, "loc");
                    // getWritableDatabase is requested for each place, and the store is closed
                    // once after the loop.
                    SQLiteDatabase writableDatabase = exportStore.getWritableDatabase();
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
            exportStore.close();


            if (Intrinsics.areEqual(AppState.language, "ar")) {
                noRecordsNote = "لا توجد سجلات";
            }

            String exportedNote = Intrinsics.areEqual(AppState.language, "ar") ? "تم التصدير" : "Exported";

            Toast.makeText(this, exported ? exportedNote : noRecordsNote, Toast.LENGTH_SHORT).show();

            return true;
        }
        // Reads every Backups row, inserts each as a place in Locations, then rebuilds the table
        // with no selection.
        if (itemId == R.id.dataImport) {
            LocationStore importStore = new LocationStore(this);

            ArrayList backupRecords = importStore.getBackups();

            int backupCount = backupRecords.size();


            // imported is false only when Backups is empty.
            boolean imported = true;

            if (backupCount == 0) {
                imported = false;
            } else {
                for (int i = 0; i < backupCount; i++) {
                    Object obj = backupRecords.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    PlaceRecord backup = (PlaceRecord) obj;
                    // The constructor receives the fields in the record's own order, so each place
                    // is copied field for field.
                    double longitude = backup.longitude;
                    double timeZone = backup.timeZone;
                    String name = backup.name;
                    double latitude = backup.latitude;
                    double altitude = backup.altitude;
                    int dst = backup.dst;
                    // The result of insertLocation is ignored, so a row that fails to insert is skipped
                    // silently and the toast still reports success.
                    importStore.insertLocation(new PlaceRecord(name, latitude, longitude, timeZone, altitude, dst));
                }
            }
            importStore.close();

            String noRecordsNote = "لا توجد سجلات";
            String noRecordsEn = "No records";
            if (!Intrinsics.areEqual(AppState.language, "ar")) {
                noRecordsNote = noRecordsEn;
            }
            String importedNote = "تم الاستيراد";
            String importedEn = "Imported";
            if (!Intrinsics.areEqual(AppState.language, "ar")) {
                importedNote = importedEn;
            }


            Toast.makeText(this, imported ? importedNote : noRecordsNote, Toast.LENGTH_SHORT).show();


            // Calling populateTable with -1 and "" refreshes the rows and footer; with no name to
            // select, the header is left unchanged.
            populateTable(-1, "");
            return true;
        }

        if (itemId == R.id.backupDump) {


            // This item only asks for confirmation. The Yes button hands the work to
            // DialogConfirmListener with code 0, and No goes to DialogDismissListener.
            final AlertDialog.Builder backupBuilder = new AlertDialog.Builder(this);

            String message = Intrinsics.areEqual(AppState.language, "ar") ?
                    "سوف يتم استيراد البيانات قبل حذفها\nأمتأكد أنك تريد حذف الاحتياطي؟" :
                    "The data will be imported before delete it\nAre you sure you want to delete the backup?";
            String yesButton = Intrinsics.areEqual(AppState.language, "ar") ? "نعم" : "Yes";
            String noButton = Intrinsics.areEqual(AppState.language, "ar") ? "لا" : "No";


            // setCancelable(false) means the back key or a tap outside cannot close the dialog, so
            // one of the two buttons must be chosen.
            AlertDialog.Builder builder = backupBuilder.setMessage(message).setCancelable(false).setPositiveButton(yesButton, new DialogConfirmListener(this, 0)).setNegativeButton(noButton, new DialogDismissListener(0));
            AlertDialog dialog = builder.create();

            dialog.show();

            return true;
        }

        if (itemId == R.id.support) {

            // AppState.topicIndex is set to 2 before AboutActivity starts.
            AppState.topicIndex = 2;
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the table each time the screen comes back, selecting by index.
        // AppState.selectedRow must be -1 or a valid index into the current list, because
        // populateTable calls places.get with it.
        populateTable(AppState.selectedRow, "");
        // The estimates are refreshed only when selectedRow is above 0, so row 0 and "no
        // selection" both keep whatever the form already shows.
        if (AppState.selectedRow > 0) {
            updateTemperatureAndPressure();
        }
        // The language is re-read from settings only after the table is rebuilt, so anything above
        // that reads AppState.language still sees the previous value.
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
     * With true, saves the form as a new place; with false, updates the place at the selected row,
     * keyed by that row's stored name. Checks run in this order: header state (update only), all
     * five boxes filled, name not a number, table not empty (update only), name not used by
     * another place, numbers parse. The first failure shows its message and stops.
     */
    public final void saveLocation(boolean newSubmittedRecord) {

        int activeSlot = AppState.selectedRow;

        // With no selection (-1), an update falls back to the first row.
        if (activeSlot == -1) {
            activeSlot = 0;
        }

        String existingLocName;
        String submittedLocName;

        if (!newSubmittedRecord) {
            String text = getBinding().lblHeader.getText().toString();

            // Message 5 is what clearForm and onCreate put in the header. While it or message 6 is
            // shown, an update is refused with message 7 before any field is read.
            if (Intrinsics.areEqual(text, AstroUtils.getStatusMessage(5)) || Intrinsics.areEqual(text, AstroUtils.getStatusMessage(6))) {
                AstroUtils.showStatusMessage(7, this, Toast.LENGTH_SHORT);
                return;
            }
        }

        // every field must be filled; "Null" marks the first empty one
        EditText locInput = getBinding().txtLoc;
        Intrinsics.checkNotNullExpressionValue(locInput, "txtLoc");
        // Each later box is read only while the box before it was filled, so the chain stops at
        // the first empty one.
        String fieldText = AstroUtils.getEditTextOr(locInput, "Null");
        if (!Intrinsics.areEqual(fieldText, "Null")) {
            EditText latInput = getBinding().txtLat;
            Intrinsics.checkNotNullExpressionValue(latInput, "txtLat");
            fieldText = AstroUtils.getEditTextOr(latInput, "Null");
        }
        if (!Intrinsics.areEqual(fieldText, "Null")) {
            EditText lngInput = getBinding().txtLng;
            Intrinsics.checkNotNullExpressionValue(lngInput, "txtLng");
            fieldText = AstroUtils.getEditTextOr(lngInput, "Null");
        }
        if (!Intrinsics.areEqual(fieldText, "Null")) {
            EditText tmzInput = getBinding().txtTmZ;
            Intrinsics.checkNotNullExpressionValue(tmzInput, "txtTmZ");
            fieldText = AstroUtils.getEditTextOr(tmzInput, "Null");
        }
        if (!Intrinsics.areEqual(fieldText, "Null")) {
            EditText altInput = getBinding().txtAlt;
            Intrinsics.checkNotNullExpressionValue(altInput, "txtAlt");
            fieldText = AstroUtils.getEditTextOr(altInput, "Null");
        }

        if (Intrinsics.areEqual(fieldText, "Null")) {

            AstroUtils.showStatusMessage(8, this, Toast.LENGTH_SHORT);

            return;
        }

        // numeric names are reserved for row numbers
        boolean numericName = AstroUtils.isDecimalNumber(getBinding().txtLoc.getText().toString());

        if (numericName) {
            AstroUtils.showStatusMessage(9, this, Toast.LENGTH_SHORT);
            return;
        }
        if (!newSubmittedRecord) {
            LocationStore locationStore = this.database;
            Intrinsics.checkNotNull(locationStore);
            ArrayList places = locationStore.getLocations();
            if (places.size() == 0) {
                AstroUtils.showStatusMessage(10, this, Toast.LENGTH_SHORT);
                return;
            }
            // existingLocName is the stored name at the active slot. It becomes the key of the
            // update below, and it lets a place keep its own name without tripping the duplicate
            // check.
            existingLocName = ((PlaceRecord) places.get(activeSlot)).name;
        } else {
            existingLocName = "";
        }
        submittedLocName = getBinding().txtLoc.getText().toString();

        LocationStore locationStore = this.database;
        Intrinsics.checkNotNull(locationStore);
        // This search passes false for partial matching, the same flag loadLocation forwards as
        // partialSearch.
        ArrayList sameNameRecords = locationStore.searchLocations(submittedLocName, false);


        // A match is an error only if it is not the place being edited. Renaming row 2 from A to B
        // fails when B is already stored, while saving A over itself passes, because
        // existingLocName equals the submitted name.
        if ((sameNameRecords.size() > 0) && (!Intrinsics.areEqual(existingLocName, submittedLocName))) {

            // The toast text is message 11, then the submitted name, then message 12.
            String message = AstroUtils.getStatusMessage(11) + submittedLocName + AstroUtils.getStatusMessage(12);

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that is not a number, such as a lone sign, gets message 8 like an empty field.
        Double latitude, longitude, timeZone, altitude;
        try {
            latitude = Double.parseDouble(getBinding().txtLat.getText().toString());
            longitude = Double.parseDouble(getBinding().txtLng.getText().toString());
            timeZone = Double.parseDouble(getBinding().txtTmZ.getText().toString());
            altitude = Double.parseDouble(getBinding().txtAlt.getText().toString());
        } catch (NumberFormatException e) {
            AstroUtils.showStatusMessage(8, this, Toast.LENGTH_SHORT);
            return;
        }
        // The spinner position itself is stored as the DST value.
        int dst = getBinding().calcSpin.getSelectedItemPosition();


        if (newSubmittedRecord) {
            // A false return from insertLocation shows message 13 and leaves the table as it was.
            boolean inserted = locationStore.insertLocation(new PlaceRecord(submittedLocName, latitude, longitude, timeZone, altitude, dst));
            if (!inserted) {
                AstroUtils.showStatusMessage(13, this, Toast.LENGTH_SHORT);

                return;
            } else {
                ViewGroup table = tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                    throw null;
                }
                // The table has not been rebuilt yet, so its child count is the old row count.
                // That count is the zero-based index the new place gets if getLocations lists it
                // last.
                AppState.selectedRow = table.getChildCount();

                AstroUtils.showStatusMessage(15, this, Toast.LENGTH_SHORT);
            }
        } else {
            // Updates the Locations row whose Loc equals the old name, writing the new name
            // together with the other five values.
            SQLiteOpenHelper openHelper = this.database;
            Intrinsics.checkNotNull(openHelper);
            Intrinsics.checkNotNullParameter(existingLocName, "key");
            SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Loc", submittedLocName);
            contentValues.put("Lat", latitude);
            contentValues.put("Lng", longitude);
            contentValues.put("TmZ", timeZone);
            contentValues.put("Alt", altitude);
            contentValues.put("DST", dst);
            // If no row was changed, for example because the old name is no longer stored, message
            // 14 is shown and the table is not rebuilt.
            if (writableDatabase.update("Locations", contentValues, "Loc = ?", new String[]{existingLocName}) <= 0) {
                AstroUtils.showStatusMessage(14, this, Toast.LENGTH_SHORT);
                return;
            }

            AstroUtils.showStatusMessage(16, this, Toast.LENGTH_SHORT);
        }
        // Both paths end by selecting by index. After an update selectedRow is unchanged, so the
        // same row stays highlighted; a value of -1 stays -1 even though slot 0 was the one
        // updated.
        populateTable(AppState.selectedRow, "");
    }

    /**
     * Validates only the field named by EventTimeline.focusedField; any other mode does nothing.
     */
    public final void validateField() {

        EditText altInput;
        String altText;

        // focusedField must be non-null, because a switch on a String throws NullPointerException
        // when given null.
        String mode = EventTimeline.focusedField;

        switch (mode) {
            case "txtAlt":
                altInput = getBinding().txtAlt;
                Intrinsics.checkNotNullExpressionValue(altInput, "txtAlt");
                altText = AstroUtils.getEditTextOr(altInput, "");
                if (AstroUtils.isNumeric(altText)) {

                    // Elevation is clamped to the range -400 to 8848, so 9000 is rewritten as
                    // 8848.0; non-numeric text is left as typed.
                    Double clampedAlt = AstroUtils.clampDouble(Double.parseDouble(AstroUtils.getEditTextOr(altInput, "0.0")), (double) -400, (double) 8848);

                    getBinding().txtAlt.setText(String.valueOf(clampedAlt));

                }
                // This runs even when the elevation is empty. Latitude refreshes the estimates only
                // when it is non-empty.
                updateTemperatureAndPressure();
                break;


            case "txtLat":
                EditText latInput = getBinding().txtLat;

                Intrinsics.checkNotNullExpressionValue(latInput, "txtLat");

                String latText = AstroUtils.getEditTextOr(latInput, "");

                if (AstroUtils.isNumeric(latText)) {

                    String latValueText = AstroUtils.getEditTextOr(latInput, "0.0");

                    double latitude = Double.parseDouble(latValueText);

                    // Latitude is clamped to ±90, so 95 is rewritten as 90.0, and the estimates
                    // are refreshed. Non-numeric text is left as typed, with no refresh.
                    double clampedLatitude = AstroUtils.clampDouble(latitude, -90.0, 90.0);
                    getBinding().txtLat.setText(String.valueOf(clampedLatitude));

                    updateTemperatureAndPressure();
                }
                break;


            case "txtLng":
                EditText lngInput = getBinding().txtLng;

                Intrinsics.checkNotNullExpressionValue(lngInput, "txtLng");

                String lngText = AstroUtils.getEditTextOr(lngInput, "");

                if (AstroUtils.isNumeric(lngText)) {

                    Double longitude = Double.parseDouble(AstroUtils.getEditTextOr(lngInput, "0.0"));
                    Double clampedLng = AstroUtils.clampDouble(longitude, -180.0, 180.0);

                    getBinding().txtLng.setText(String.valueOf(clampedLng));


                    // time zone from longitude, rounded to half hours
                    Double halfHours = AstroUtils.roundDecimal(clampedLng / 15 * 2, 0);
                    // For example, longitude 50.1 gives 50.1 / 15 × 2 = 6.68, which rounds to 7
                    // half hours, giving a zone of 3.5.
                    Double estimatedZone = halfHours / 2;

                    Double clampedZone = AstroUtils.clampDouble(estimatedZone, -12.0, 12.0);


                    // A valid longitude always overwrites the time zone box, replacing whatever
                    // zone was typed before.
                    getBinding().txtTmZ.setText(String.valueOf(clampedZone));


                }
                break;


            case "txtTmZ":
                BaseFormBinding binding = getBinding();
                EditText zoneInput = getBinding().txtTmZ;
                Intrinsics.checkNotNullExpressionValue(zoneInput, "txtTmZ");

                // An empty or non-numeric time zone counts as 0.0.
                String zoneText = AstroUtils.getEditTextOr(zoneInput, "0.0");

                double zone = AstroUtils.isNumeric(zoneText) ? Double.parseDouble(zoneText) : 0.0d;

                String zoneLngText = "";
                EditText zoneLngInput = getBinding().txtLng;
                Intrinsics.checkNotNullExpressionValue(zoneLngInput, "txtLng");

                zoneLngText = AstroUtils.getEditTextOr(zoneLngInput, "");

                if (AstroUtils.isNumeric(zoneLngText)) {

                    String zoneLngValueText = AstroUtils.getEditTextOr(zoneLngInput, "0.0");

                    double longitude = Double.parseDouble(zoneLngValueText);

                    // For example, longitude 50 gives 3.33 hours, or 6.67 half hours, which rounds
                    // to 7 and gives an estimate of 3.5. The allowed range is then 2.0 to 5.0: a
                    // typed zone of 6 becomes 5.0, while 3 stays 3.0.
                    double lngHours = longitude / 15;

                    double halfHours = AstroUtils.roundDecimal(lngHours * 2, 0);

                    double estimatedZone = halfHours / 2;

                    // allow up to 1.5 hours around the longitude-based zone
                    double lowerBound = AstroUtils.clampDouble(estimatedZone - 1.5, -12.,12.);
                    double upperBound = AstroUtils.clampDouble(estimatedZone + 1.5, -12., 12.);

                    // The clamp runs only when the zone is outside the window, so an in-range
                    // value is kept exactly as typed.
                    if (!AstroUtils.isBetweenDouble(zone, lowerBound, upperBound)) {
                        zone = AstroUtils.clampDouble(zone, lowerBound, upperBound);
                    }
                } else {
                    // Without a numeric longitude, only the general ±12 limit applies.
                    double clampedValue = AstroUtils.clampDouble(zone, -12.0, 12.0);
                    zone = clampedValue;

                }
                // In this case the box is always rewritten, so an empty one ends as 0.0, or as the
                // nearest bound of the window when a longitude is present.
                binding.txtTmZ.setText(String.valueOf(zone));
                break;
        }

    }


    /**
     * Fills the form from the device's last known place: the name from AppState.locationDetails,
     * coordinates to seven decimals, a fixed elevation, and the device's time zone checked against
     * a longitude-based estimate. Returns the built name, which stays empty when no name could be
     * built.
     */
    public final String fillCurrentLocation() {
        Ref.ObjectRef nameHolder = new Ref.ObjectRef();
        String emptyName = "";
        nameHolder.element = emptyName;
        requestLocationName(this, nameHolder);

        if (Intrinsics.areEqual(nameHolder.element, emptyName)) {
            // The second call starts GetLastLocationActivity again and rebuilds the name from
            // AppState.locationDetails as it stands at that moment.
            requestLocationName(this, nameHolder);
        }

        if (Intrinsics.areEqual(nameHolder.element, emptyName)) {
            String errmsg;
            if (Intrinsics.areEqual(AppState.language, "ar")) {
                errmsg = "خطأ .. حاول مرة أخرى.";
            } else {
                errmsg = "Error .. Try again.";
            }
            Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            // When no name was built, the toast is shown and the form is left untouched.
            return (String) nameHolder.element;
        }

        Location location = AppState.location;
        // With no AppState.location, the text tested here is "null", and whenever this test fails,
        // the longitude falls back to 0.
        boolean hasLongitude = AstroUtils.isDecimalNumber(String.valueOf(location != null ? Double.valueOf(location.getLongitude()) : null));

        double longitude = hasLongitude ? Double.parseDouble(String.valueOf(AppState.location != null ? Double.valueOf(AppState.location.getLongitude()) : null)) : (double) 0;
        // This is the same half-hour estimate validateField uses. For example, longitude 39.8
        // gives 5.31, which rounds to 5 half hours, a zone of 2.5.
        double halfHours = AstroUtils.roundDecimal(longitude / 15 * 2, 0);

        double estimatedZone = halfHours / 2;

        estimatedZone = AstroUtils.clampDouble(estimatedZone, -12.0, 12.0);

        // The device zone is written to the box first, and it is replaced below only when the
        // estimate differs from it by more than half an hour.
        double deviceZone = AstroUtils.timeZoneOffsetHours();


        BaseFormBinding binding = getBinding();

        binding.txtLoc.setText((CharSequence) nameHolder.element);

        // The coordinates come from locationDetails, whereas the time zone estimate above is based
        // on AppState.location.
        String latText = formatCoordinate(String.valueOf(AppState.locationDetails != null ? AppState.locationDetails.latitude : null));
        binding.txtLat.setText(latText);

        String lngText = formatCoordinate(String.valueOf(AppState.locationDetails != null ? AppState.locationDetails.longitude : null));
        binding.txtLng.setText(lngText);

        // A fixed elevation of 5.0 is written.
        binding.txtAlt.setText("5.0");
        binding.txtTmZ.setText(String.valueOf(deviceZone));

        String country = AstroUtils.nullToEmpty(AppState.locationDetails != null ? AppState.locationDetails.country : null);

        // For these two spellings of the country, the estimate is set to 3.0 before the
        // comparison, overriding the longitude result.
        if (country.equals("Saudi Arabia") || country.equals("السعودية")) {

            estimatedZone = 3.0;
        }


        // With a device zone of 3.0 and an estimate of 2.5, the gap is 0.5, which is under 0.501,
        // so the device zone stays. A gap of 1.0 writes the estimate instead and shows message 0.
        if (Math.abs(estimatedZone - deviceZone) > 0.501) {

            getBinding().txtTmZ.setText(String.valueOf(estimatedZone));


            Toast.makeText(this, AstroUtils.getStatusMessage(0), Toast.LENGTH_SHORT).show();
        }

        return (String) nameHolder.element;
    }

    /**
     * Fills the form from the name box. A number is taken as a one-based row; anything else is
     * searched as a name, and the first result is loaded. showMessage controls every toast here,
     * while partialSearch only affects the text search.
     */
    public final void loadLocation(boolean showMessage, boolean partialSearch) {
        EditText editText = getBinding().txtLoc;
        Intrinsics.checkNotNullExpressionValue(editText, "txtLoc");
        // "Null" here stands for an empty box, which returns at once, with message 2 when messages
        // are on.
        String query = AstroUtils.getEditTextOr(editText, "Null");

        if (Intrinsics.areEqual(query, "Null")) {
            if (showMessage) {
                AstroUtils.showStatusMessage(2, this, Toast.LENGTH_SHORT);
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

            double number = Double.parseDouble(query);
            int slot = (int) number;
            // The number must be a whole value from 1 to the row count. A value that parses to 2
            // loads index 1, while 2.5, 0, or anything above the number of places gives message 3.
            if (slot != number || slot < 1 || slot > placeRecords.size()) {
                if (showMessage) {
                    AstroUtils.showStatusMessage(3, this, Toast.LENGTH_SHORT);
                }
                return;
            }

            // The number is converted to the zero-based index used by the list and by
            // populateTable.
            slot = slot - 1;

            PlaceRecord record = (PlaceRecord) placeRecords.get(slot);
            BaseFormBinding baseFormBinding = getBinding();

            // The number in the box is replaced by the stored name, so a later save sees a name
            // and passes saveLocation's check against numeric names.
            baseFormBinding.txtLoc.setText(record.name);
            baseFormBinding.txtLat.setText(String.valueOf(record.latitude));
            baseFormBinding.txtLng.setText(String.valueOf(record.longitude));
            baseFormBinding.txtTmZ.setText(String.valueOf(record.timeZone));
            baseFormBinding.txtAlt.setText(String.valueOf(record.altitude));

            int dst = record.dst;

            // The stored DST value is used directly as the spinner position, matching how
            // saveLocation stores it.
            baseFormBinding.calcSpin.setSelection(dst);

            // Selecting by index makes populateTable look up this row's name and highlight it,
            // updating selectedRow and the header.
            populateTable(slot, "");

            if (showMessage) {

                AstroUtils.showStatusMessage(23, this, Toast.LENGTH_SHORT);
            }

            return;
        }

        // ===============================
        // CASE 2: Text search
        // ===============================

        LocationStore locationStore = database;
        Intrinsics.checkNotNull(locationStore);

        // loadLocationWithDefaults passes true for partialSearch, while onCreate passes false.
        ArrayList placeRecords = locationStore.searchLocations(query, partialSearch);

        // With no results, the form and table are left as they were; message 4 is shown only when
        // messages are on.
        if (placeRecords.size() == 0) {
            String message = AstroUtils.getStatusMessage(4);

            if (showMessage) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }

            return;

        }

        // Only the first result is used, in whatever order searchLocations returns them.
        PlaceRecord firstMatch = (PlaceRecord) placeRecords.get(0);

        BaseFormBinding binding = getBinding();

        binding.txtLoc.setText(firstMatch.name);
        binding.txtLat.setText(String.valueOf(firstMatch.latitude));
        binding.txtLng.setText(String.valueOf(firstMatch.longitude));
        binding.txtTmZ.setText(String.valueOf(firstMatch.timeZone));
        binding.txtAlt.setText(String.valueOf(firstMatch.altitude));

        int dst = firstMatch.dst;

        binding.calcSpin.setSelection(dst);

        // Selecting by name finds this place's position in the full list, so the highlight and
        // selectedRow refer to the same row the SN column numbers.
        populateTable(-1, ((PlaceRecord) placeRecords.get(0)).name);

        if (showMessage) {
            AstroUtils.showStatusMessage(23, this, Toast.LENGTH_SHORT);
        }
    }
}
