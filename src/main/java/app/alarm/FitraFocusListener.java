/*
 * Moves the cursor to the end of one of four FitraActivity text fields when that field gains
 * focus, and records the field's name in the static EventTimeline.focusedField. When any of the
 * fields loses focus, the activity recalculates from its input. The index given at construction
 * picks the field, and one listener is meant for each field.
 */
package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.FitraActivity;

public final class FitraFocusListener implements View.OnFocusChangeListener {
    public final FitraActivity activity;
    public final int index;

    public FitraFocusListener(FitraActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

/**
 * Focus loss always calls recalculateFromInput, whatever the index. Only focus gain depends on the
 * index, which picks the name to record and the field whose selection is set to its text length,
 * putting the cursor after the last character.
 */
@Override
public void onFocusChange(View view, boolean hasFocus) {
    FitraActivity fitraActivity = activity;
    switch (index) {
        case 0: {
            if (!hasFocus) {
                fitraActivity.recalculateFromInput();
            } else {
                EventTimeline.focusedField = "txtDollarPrice";
                fitraActivity.getBinding().txtDollarPrice.setSelection(fitraActivity.getBinding().txtDollarPrice.length());
            }
            break;
        }
        case 1: {
            if (!hasFocus) {
                fitraActivity.recalculateFromInput();
            } else {
                EventTimeline.focusedField = "txtUnitSize";
                fitraActivity.getBinding().txtUnitSize.setSelection(fitraActivity.getBinding().txtUnitSize.length());
            }
            break;
        }
        case 2: {
            if (!hasFocus) {
                fitraActivity.recalculateFromInput();
            } else {
                EventTimeline.focusedField = "txtPrice";
                fitraActivity.getBinding().txtPrice.setSelection(fitraActivity.getBinding().txtPrice.length());
            }
            break;
        }
        // Covers index 3 and also any other value, including negatives, so any index outside 0 to
        // 2 maps to txtPeopleCount.
        default: {
            if (!hasFocus) {
                fitraActivity.recalculateFromInput();
            } else {
                EventTimeline.focusedField = "txtPeopleCount";
                fitraActivity.getBinding().txtPeopleCount.setSelection(fitraActivity.getBinding().txtPeopleCount.length());
            }
            break;
        }
    }
}
}
