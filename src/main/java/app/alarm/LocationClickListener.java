/*
 * Handles the buttons of the locations screen, with the action number choosing the job: looking up
 * a typed place, arming the table rows for selection, filling the current location, saving
 * directly, asking to confirm a save, delete or pin, reloading the form, stepping to the previous
 * or next row, and clearing the selection. Lookups and row steps write into the activity's binding
 * fields and then call updateTemperatureAndPressure. The three confirmation dialogs cannot be
 * cancelled and pass one action code to both DialogConfirmListener and DialogDismissListener. Row
 * steps read the current row from the number after the colon in the header label.
 */
package app.alarm;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.binding.BaseFormBinding;

import com.renbelix.myprayers2.GetLastLocationActivity;
import com.renbelix.myprayers2.LocationsActivity;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocationClickListener implements View.OnClickListener {
    public final int action;

    public final LocationsActivity activity;

    public LocationClickListener(LocationsActivity locationsActivity, int action) {
        this.action = action;
        this.activity = locationsActivity;
    }

    @Override
    public final void onClick(View view) {
        LocationsActivity activity = this.activity;
        switch (action) {
            case 0: {
                // A selected row above 0 also starts GetLastLocationActivity, and the lookup below
                // still runs in the same click.
                if (AppState.selectedRow > 0) {
                    activity.startActivity(new Intent(activity, GetLastLocationActivity.class));
                }
                String query = activity.getBinding().txtLoc.getText().toString();
                // Preset places are filled in directly; anything else goes through the geocoder.
                int hashCode = query.hashCode();
                if (hashCode != -1717318352) {
                    if (hashCode != -623011560) {
                        if (hashCode != 0) {
                            if (hashCode == 1515186067 && query.equals("سيهات")) {
                                BaseFormBinding binding = activity.getBinding();
                                binding.txtLat.setText("26.47208333");
                                binding.txtLng.setText("50.0475");
                                binding.txtTmZ.setText("3.0");
                                binding.txtAlt.setText("7.0");
                                // Preset places only refresh the view; unlike a geocoded result
                                // they are not passed to showPinDialog.
                                activity.updateTemperatureAndPressure();
                                return;
                            }
                        } else if (query.equals("")) {
                            AstroUtils.showStatusMessage(2, activity, 0);
                            return;
                        }
                    } else if (query.equals("المربط")) {
                        // This preset also replaces the typed name in the name field with its
                        // stored spelling.
                        BaseFormBinding binding = activity.getBinding();
                        binding.txtLoc.setText("مربط الواحة");
                        binding.txtLat.setText("26.49619444");
                        binding.txtLng.setText("50.01794444");
                        binding.txtTmZ.setText("3.0");
                        binding.txtAlt.setText("7.0");
                        activity.updateTemperatureAndPressure();
                        return;
                    }
                } else if (query.equals("المحافظة")) {
                    BaseFormBinding binding = activity.getBinding();
                    binding.txtLoc.setText("محافظة القطيف");
                    binding.txtLat.setText("26.57675445");
                    binding.txtLng.setText("49.90406765");
                    binding.txtTmZ.setText("3.0");
                    binding.txtAlt.setText("8.0");
                    activity.updateTemperatureAndPressure();
                    return;
                }
                // A new Geocoder with the device locale is stored in AppState.geocoder on every
                // lookup, and the calls below read it back through AppState.getGeocoder().
                AppState.geocoder = new Geocoder(activity, Locale.getDefault());
                try {
                    List<Address> addresses = AppState.getGeocoder().getFromLocationName(query, 1);
                    // Retry an empty lookup up to 10 times.
                    int attempts = 0;
                    while (addresses != null && addresses.size() == 0) {
                        attempts++;
                        addresses = AppState.getGeocoder().getFromLocationName(query, 1);
                        if (attempts == 10) {
                            break;
                        }
                    }
                    if (addresses != null && addresses.size() > 0) {
                        // The name joins the sub-locality, locality, sub-admin area, admin area
                        // and country of the first match, with each null part turned into an empty
                        // string, and then passes through normalizeLocationName.
                        String placeName = LocationsActivity.normalizeLocationName(AstroUtils.joinParts(
                                AstroUtils.joinParts(AstroUtils.joinParts(AstroUtils.joinParts(
                                        AstroUtils.nullToEmpty(addresses.get(0).getSubLocality()),
                                        AstroUtils.nullToEmpty(addresses.get(0).getLocality())),
                                        AstroUtils.nullToEmpty(addresses.get(0).getSubAdminArea())),
                                        AstroUtils.nullToEmpty(addresses.get(0).getAdminArea())),
                                AstroUtils.nullToEmpty(addresses.get(0).getCountryName())));
                        BaseFormBinding binding = activity.getBinding();
                        binding.txtLoc.setText(placeName);
                        // The coordinates go through formatCoordinate as text. The time zone below
                        // is computed from the formatted longitude read back from the field, not
                        // from the raw Address value.
                        binding.txtLat.setText(LocationsActivity.formatCoordinate(String.valueOf(addresses.get(0).getLatitude())));
                        binding.txtLng.setText(LocationsActivity.formatCoordinate(String.valueOf(addresses.get(0).getLongitude())));
                        // Time zone from the longitude, rounded to the nearest half hour.
                        double hours = Double.parseDouble(activity.getBinding().txtLng.getText().toString()) / 15;
                        double halves = 2;
                        double clamp = AstroUtils.clampDouble(AstroUtils.roundDecimal(hours * halves, 0) / halves, -12.0d, 12.0d);
                        String country = AstroUtils.nullToEmpty(addresses.get(0).getCountryName());
                        // Either spelling of this one country name replaces the computed zone with
                        // 3.0; a longitude of 50.0475 would otherwise give 3.5.
                        double zone = country.equals("Saudi Arabia") || country.equals("السعودية") ? 3.0d : clamp;
                        activity.getBinding().txtTmZ.setText(String.valueOf(zone));
                        // Altitude is not taken from the Address, so a fixed 5.0 is written.
                        activity.getBinding().txtAlt.setText("5.0");
                        activity.updateTemperatureAndPressure();
                        activity.showPinDialog();
                        return;
                    }
                    Toast.makeText(activity, AstroUtils.getStatusMessage(25), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    AstroUtils.showStatusMessage(24, activity, 0);
                }
                return;
            }
            case 1: {
                // clickCount counts clicks on this button and on the rows; the double-click hint shows
                // only on the first.
                activity.clickCount++;
                TableLayout table = activity.tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                int childCount = table.getChildCount();
                // Rows are found by Integer tags 0..childCount-1. A missing tag gives null and the
                // not-null check throws, and a tagged view that is not a TableRow fails the cast.
                // setOnClickListener replaces any earlier listener, so repeated clicks do not
                // stack them.
                for (int row = 0; row < childCount; row++) {
                    View rowView = table.findViewWithTag(row);
                    Intrinsics.checkNotNullExpressionValue(rowView, "findViewWithTag(...)");
                    ((TableRow) rowView).setOnClickListener(new RowClickListener(activity, row));
                }
                // The hint needs clickCount to be exactly 1. RowClickListener also increments it,
                // so a row click before the first press of this button means the hint never shows.
                if (activity.clickCount == 1) {
                    Toast.makeText(activity, Intrinsics.areEqual(AppState.language, "ar") ? "استخدم النقر المزدوج" : "Use double click", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // fillCurrentLocation is tried a second time when it returns an empty string. A
                // second empty result leaves the form alone with no message.
                String name = activity.fillCurrentLocation();
                if (Intrinsics.areEqual(name, "")) {
                    name = activity.fillCurrentLocation();
                }
                if (!Intrinsics.areEqual(name, "")) {
                    activity.updateTemperatureAndPressure();
                    activity.showPinDialog();
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EventTimeline.focusedField = "txtTmZ";
                // This button calls saveLocation(true) directly, while the confirmed save in
                // DialogConfirmListener calls saveLocation(false).
                activity.validateField();
                activity.saveLocation(true);
                return;
            }
            case 4: {
                // This is the save confirmation: Yes runs the save branch of DialogConfirmListener
                // (action 2) and No only dismisses. setCancelable(false) means back or a tap
                // outside cannot close it without a choice.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message;
                String positiveText = "Yes";
                String negativeText = "No";
                // Only language "ar" switches the message and button texts; any other value keeps
                // the English defaults.
                if (Intrinsics.areEqual(AppState.language, "ar")) {
                    message = "أمتأكد أنك تريد حفظ التعديل؟";
                    negativeText = "لا";
                    positiveText = "نعم";
                } else {
                    message = "Are you sure you want to Save edit?";
                }
                builder.setMessage(message);
                builder.setCancelable(false);
                DialogConfirmListener listener = new DialogConfirmListener(activity, 2);
                builder.setPositiveButton(positiveText, listener);
                DialogDismissListener listener2 = new DialogDismissListener(2);
                builder.setNegativeButton(negativeText, listener2);
                builder.create().show();
                return;
            }
            case 5: {
                // This reloads the form with mode 3, the same call the delete branch makes, while
                // row clicks and the step buttons use mode 2.
                LocationsActivity.loadLocationWithDefaults(activity, 3);
                activity.updateTemperatureAndPressure();
                return;
            }
            case 6: {
                ViewGroup table = activity.tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                // An empty table gives a beep instead of a delete dialog, so this button never
                // opens the delete branch of DialogConfirmListener on an empty table.
                if (table.getChildCount() < 1) {
                    ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 200);
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP);
                    // The beep lasts 35 ms; the generator is released once it has played.
                    view.postDelayed(tone::release, 500);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String message;
                    String positiveText = "Yes";
                    String negativeText = "No";
                    if (Intrinsics.areEqual(AppState.language, "ar")) {
                        message = "أمتأكد أنك تريد الحذف؟";
                        negativeText = "لا";
                        positiveText = "نعم";
                    } else {
                        message = "Are you sure you want to Delete?";
                    }
                    builder.setMessage(message);
                    builder.setCancelable(false);
                    // Action 1 pairs the delete branch with a plain dismiss.
                    DialogConfirmListener listener = new DialogConfirmListener(activity, 1);
                    builder.setPositiveButton(positiveText, listener);
                    DialogDismissListener listener2 = new DialogDismissListener(1);
                    builder.setNegativeButton(negativeText, listener2);
                    builder.create().show();
                }
                return;
            }
            case 7: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message;
                String positiveText = "Yes";
                String negativeText = "No";
                if (Intrinsics.areEqual(AppState.language, "ar")) {
                    message = "أمتأكد أنك تريد التثبيت؟";
                    negativeText = "لا";
                    positiveText = "نعم";
                } else {
                    message = "Are you sure you want to Pin?";
                }
                builder.setMessage(message);
                builder.setCancelable(false);
                // Action 3 falls into the default branch of DialogConfirmListener, which performs
                // the pin.
                DialogConfirmListener listener = new DialogConfirmListener(activity, 3);
                builder.setPositiveButton(positiveText, listener);
                DialogDismissListener listener2 = new DialogDismissListener(3);
                builder.setNegativeButton(negativeText, listener2);
                builder.create().show();
                return;
            }
            case 8: {
                ViewGroup table = activity.tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                int childCount = table.getChildCount();
                // The current position is read from the header text after the colon.
                int colon = AstroUtils.indexOfOneBased(activity.getBinding().lblHeader.getText().toString(), ":");
                // For the previous row, a header with no colon starts from childCount + 1, so the
                // step lands on the last row. With 5 rows, a header ending ": 3" gives 2, while ":
                // 1" gives 0, which is out of range, so selectedRow becomes -1 and the form is
                // cleared. A non-numeric tail throws NumberFormatException.
                int previous = (colon == 0 ? childCount + 1
                        : Integer.parseInt(AstroUtils.substringAt(colon + 2, -1, activity.getBinding().lblHeader.getText().toString())))
                        - 1;
                if (1 <= previous && previous <= childCount) {
                    activity.getBinding().txtLoc.setText(String.valueOf(previous));
                    LocationsActivity.loadLocationWithDefaults(activity, 2);
                    activity.updateTemperatureAndPressure();
                } else {
                    AppState.selectedRow = -1;
                    LocationsActivity.clearForm(activity);
                }
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // selectedRow -1 means no row is selected; the dialog handlers read it as row 0.
                AppState.selectedRow = -1;
                LocationsActivity.clearForm(activity);
                return;
            }
            default: {
                ViewGroup table = activity.tableLayout;
                if (table == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tableLayout");
                }
                int childCount = table.getChildCount();
                int colon = AstroUtils.indexOfOneBased(activity.getBinding().lblHeader.getText().toString(), ":");
                // For the next row, a header with no colon starts from 0, so the step lands on row
                // 1. With 5 rows, ": 4" gives 5 and loads it, while ": 5" gives 6, which clears
                // the selection and the form.
                int next = (colon != 0
                        ? Integer.parseInt(AstroUtils.substringAt(colon + 2, -1, activity.getBinding().lblHeader.getText().toString()))
                        : 0) + 1;
                if (next <= childCount) {
                    // next is already at most childCount here, so the clamp only raises values
                    // below 1: a header number of -3 gives -2, which is clamped to 1.
                    int clamp2 = (int) AstroUtils.clampDouble(next + 0.0d, 1.0d, childCount + 0.0d);
                    activity.getBinding().txtLoc.setText(String.valueOf(clamp2));
                    LocationsActivity.loadLocationWithDefaults(activity, 2);
                    activity.updateTemperatureAndPressure();
                } else {
                    AppState.selectedRow = -1;
                    LocationsActivity.clearForm(activity);
                }
                return;
            }
        }
    }
}
