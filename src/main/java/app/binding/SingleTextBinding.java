package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Slot 0 holds the root ConstraintLayout and slot 1 holds the exposed TextView.
 */
public final class SingleTextBinding extends BaseBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1, and the constructor sets it to 1. executeBindings clears it to 0, and
     * hasPendingBindings reports any nonzero value as true.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(2131296622, 1);
    }

    public SingleTextBinding(View view) {
        // Length 2 is one past the highest idMap index, 1. Raise both together when adding views.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, idMap));
    }

    // The views are mapped once and handed on here.
    private SingleTextBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
}
