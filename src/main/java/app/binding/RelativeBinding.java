/*
 * Abstract binding base for the activity_compass layout that keeps the root RelativeLayout and
 * five TextViews; ClockBinding extends it and supplies the mapped views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.renbelix.myprayers2.R;

public abstract class RelativeBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView txtBearing;
    public final TextView txtHeading;
    public final TextView txtPlace;
    public final RelativeLayout rootLayout;
    public final TextView lblNorth;
    public final TextView txtQiblaAngle;

    public RelativeBinding(View view, RelativeLayout rootLayout, TextView txtHeading, TextView lblNorth, TextView txtQiblaAngle, TextView txtPlace, TextView txtBearing) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.txtHeading = txtHeading;
        this.lblNorth = lblNorth;
        this.txtQiblaAngle = txtQiblaAngle;
        this.txtPlace = txtPlace;
        this.txtBearing = txtBearing;
    }

    /** Inflates activity_compass; the app's mapper builds the binding for it. */
    public static RelativeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root view is not attached, so the
        // caller must place it; the returned binding is cast to RelativeBinding and fails if the
        // mapper gives another type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_compass, null, false);
    }
}
