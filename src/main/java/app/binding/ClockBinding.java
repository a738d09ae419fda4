package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * idMap lists seven views at indices 1 to 7, but no constructor here reads it. Views arrive
 * directly through the public constructor.
 */
public final class ClockBinding extends RelativeBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at Java's default of 0, and no constructor here changes it, so l0 returns false from
     * the start.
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

    @Override // androidx.databinding.e
    public final void k0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.e
    public final boolean l0() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public ClockBinding(View view, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(view, relativeLayout, textView, textView2, textView3, textView4, textView5);
    }
}
