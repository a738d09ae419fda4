/*
 * Binds a layout with a ConstraintLayout root, a LinearLayout and four TextViews, and passes the
 * texts to QuadTextBinding; it binds no variables, so its only state is the pending-rebind flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SummaryBinding extends QuadTextBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1, and the constructor sets it to 1; executeBindings clears it, and
     * hasPendingBindings is true while it is nonzero.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(2131296257, 1);
        idMap.put(2131296701, 2);
        idMap.put(2131296463, 3);
        idMap.put(2131296458, 4);
        idMap.put(2131296670, 5);
    }

    public SummaryBinding(View view) {
        // 6 is one past the highest slot, 5.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, idMap));
    }

    // The views are mapped once and handed on here.
    private SummaryBinding(View view, Object[] bindings) {
        // Slot order differs from field order. btnShare is slot 4, btnVideo is 3, txtCommentBody is
        // 5, and txtCommentTitle is 2.
        super(view, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        // Slot 1 is only cast to LinearLayout, not kept.
        LinearLayout commentButtons = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules the pass that runs executeBindings and clears the flag.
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
}
