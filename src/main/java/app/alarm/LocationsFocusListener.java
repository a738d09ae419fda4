/*
 * Handles focus changes for five LocationsActivity text fields. When a field gains focus, the
 * listener records the field's name in the static EventTimeline.focusedField and puts the cursor
 * at the end of the text. When a field loses focus, it calls validateField on the activity. The
 * index passed to the constructor decides which field a listener serves, so each field needs its
 * own instance with its own index.
 */
package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.LocationsActivity;

//keep track of changed values in edittext fields
public final class LocationsFocusListener implements View.OnFocusChangeListener {
    /**
     * Maps to a field as follows: 0 is txtTmZ, 1 is txtAlt, 2 is txtLoc, 3 is txtLat, and any
     * other value is txtLng.
     */
    public final int index;
    public final LocationsActivity activity;

    public LocationsFocusListener(LocationsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Losing focus always leads to validateField, whatever the index, so validation does not
     * depend on which field is left. On gain, setSelection with the text length places the cursor
     * after the last character. For example, with the text "3.5" the cursor goes to position 3.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LocationsActivity locationsActivity = activity;
        switch (index) {
            case 0: {
                if (!hasFocus) {
                    locationsActivity.validateField();
                } else {
                    EventTimeline.focusedField = "txtTmZ";
                    locationsActivity.getBinding().txtTmZ.setSelection(locationsActivity.getBinding().txtTmZ.length());
                }
                break;
            }
            case 1: {
                if (!hasFocus) {
                    locationsActivity.validateField();
                } else {
                    EventTimeline.focusedField = "txtAlt";
                    locationsActivity.getBinding().txtAlt.setSelection(locationsActivity.getBinding().txtAlt.length());
                }
                break;
            }
            case 2: {
                if (!hasFocus) {
                    locationsActivity.validateField();
                } else {
                    EventTimeline.focusedField = "txtLoc";
                    locationsActivity.getBinding().txtLoc.setSelection(locationsActivity.getBinding().txtLoc.length());
                }
                break;
            }
            case 3: {
                if (!hasFocus) {
                    locationsActivity.validateField();
                } else {
                    EventTimeline.focusedField = "txtLat";
                    locationsActivity.getBinding().txtLat.setSelection(locationsActivity.getBinding().txtLat.length());
                }
                break;
            }
            // Catches index 4 and also any value not listed above, including negatives, so a
            // mistyped index ends up treated as txtLng and does not fail.
            default: {
                if (!hasFocus) {
                    locationsActivity.validateField();
                } else {
                    EventTimeline.focusedField = "txtLng";
                    locationsActivity.getBinding().txtLng.setSelection(locationsActivity.getBinding().txtLng.length());
                }
                break;
            }
        }
    }
}
