package app.alarm;

import android.app.AlertDialog;
import android.app.Dialog;

public final class InfoDialogFragment
extends androidx.fragment.app.j_2 {
    /**
     * Builds the alert from the three AstroUtils labels. When s is null, the builder is given a
     * null context.
     */
    @Override
    public final Dialog H() {
        androidx.fragment.app.p_2 host = this.s;
        AlertDialog.Builder builder = new AlertDialog.Builder(host == null ? null : host.u);
        builder.setTitle(AstroUtils.firstLabel);
        builder.setMessage(AstroUtils.secondLabel);
        builder.setPositiveButton(AstroUtils.thirdLabel, new DismissListener(4));
        AlertDialog dialog = builder.create();
        return dialog;
    }
}
