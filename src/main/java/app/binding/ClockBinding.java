package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Slot 0 holds the root RelativeLayout and idMap fills slots 1 to 7; slots 1 and 2 are the arrow
 * and dial images, which CompassActivity finds by id.
 */
public final class ClockBinding extends RelativeBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * The mapping constructor sets it to 1. executeBindings clears it to 0, and hasPendingBindings
     * reports any nonzero value as true.
     */
    public long dirtyFlags;

    static {
        idMap.put(2131296596, 1);
        idMap.put(2131296597, 2);
        idMap.put(2131296674, 3);
        idMap.put(2131296689, 4);
        idMap.put(2131296671, 5);
        idMap.put(2131296688, 6);
        idMap.put(2131296956, 7);
    }

    public ClockBinding(View view) {
        // Length 8 is one past the highest idMap index, 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, idMap));
    }

    // The views are mapped once and handed on here. The texts are passed in ascending id order.
    private ClockBinding(View view, Object[] bindings) {
        this(view, (RelativeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public ClockBinding(View view, RelativeLayout rootLayout, TextView txtHeading, TextView lblNorth, TextView txtQiblaAngle, TextView txtPlace, TextView txtBearing) {
        super(view, rootLayout, txtHeading, lblNorth, txtQiblaAngle, txtPlace, txtBearing);
    }
}
