/*
 * Handles the No button of the save, delete and pin dialogs that LocationClickListener builds,
 * which pass 2, 1 and 3 so each matches its DialogConfirmListener action. No app state is read or
 * changed.
 */
package app.alarm;

import android.content.DialogInterface;

/**
 * Dialog-button handler: actions 0 to 3 dismiss the dialog, and any other value does nothing itself.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
