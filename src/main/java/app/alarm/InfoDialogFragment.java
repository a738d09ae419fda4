/*
 * Creates a one-button alert dialog for its host activity. The title, message and button text are
 * read from AstroUtils static fields each time the dialog is built, and a DialogDismissListener
 * handles the button.
 */
package app.alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public final class InfoDialogFragment
extends DialogFragment {
    /**
     * Builds the alert from the three AstroUtils labels, in the fragment's activity.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AstroUtils.dialogTitle);
        builder.setMessage(AstroUtils.dialogMessage);
        builder.setPositiveButton(AstroUtils.dialogButton, new DialogDismissListener(4));
        return builder.create();
    }
}
