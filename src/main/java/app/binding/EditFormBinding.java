/*
 * Binds an edit form whose root is a ConstraintLayout to the fields of FitraBinding. The public
 * constructor maps the view tree into 50 slots using sViewIds. The private constructor casts 33 of
 * those slots to spinners, text views and edit texts in the order FitraBinding expects, then marks
 * the binding dirty and requests a rebind. executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports true until that has happened.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class EditFormBinding extends FitraBinding {

    /**
     * Every method in this class reads and writes this field under the instance lock, and 0 means
     * nothing is pending.
     */
    public long dirtyFlags;

    public EditFormBinding(View root) {
        // The 50 slots cover indices 0 to 49, and 49 is the highest index in sViewIds; slot 0
        // holds the root.
        this(root, ViewDataBinding.mapBindings(null, root, 50, null, sViewIds));
    }

    private EditFormBinding(View root, Object[] bindings) {
        // The first five arguments are spinners, and slots 26, 39, 32 and 30 are cast to EditText.
        // Slots such as 2, 3, 4 and 8 are mapped but not passed on. A mismatch between a cast and
        // the actual widget type throws ClassCastException during construction.
        super(root, (Spinner) bindings[27], (Spinner) bindings[31], (Spinner) bindings[44], (Spinner) bindings[33], (Spinner) bindings[28], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[23], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[24], (TextView) bindings[48], (TextView) bindings[7], (TextView) bindings[9], (EditText) bindings[26], (EditText) bindings[39], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (EditText) bindings[32], (EditText) bindings[30]);
        // Both -1 and 1 are nonzero, so the binding counts as pending from this line until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This layout has nothing to evaluate on rebind, so resetting the flag is all the
            // work.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filled by the static block below during class initialization, before any instance can be
     * built.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewIds.put(2131296650, 1);
        sViewIds.put(2131296534, 2);
        sViewIds.put(2131296263, 3);
        sViewIds.put(2131296266, 4);
        sViewIds.put(2131296639, 5);
        sViewIds.put(2131296638, 6);
        sViewIds.put(2131296693, 7);
        sViewIds.put(2131296539, 8);
        sViewIds.put(2131296708, 9);
        sViewIds.put(2131296647, 10);
        sViewIds.put(2131296684, 11);
        sViewIds.put(2131296683, 12);
        sViewIds.put(2131296542, 13);
        sViewIds.put(2131296680, 14);
        sViewIds.put(2131296681, 15);
        sViewIds.put(2131296682, 16);
        sViewIds.put(2131296547, 17);
        sViewIds.put(2131296676, 18);
        sViewIds.put(2131296677, 19);
        sViewIds.put(2131296678, 20);
        sViewIds.put(2131296679, 21);
        sViewIds.put(2131296550, 22);
        sViewIds.put(2131296652, 23);
        sViewIds.put(2131296691, 24);
        sViewIds.put(2131296289, 25);
        sViewIds.put(2131296957, 26);
        sViewIds.put(2131296411, 27);
        sViewIds.put(2131296430, 28);
        sViewIds.put(2131296540, 29);
        sViewIds.put(2131296996, 30);
        sViewIds.put(2131296415, 31);
        sViewIds.put(2131296980, 32);
        sViewIds.put(2131296429, 33);
        sViewIds.put(2131296544, 34);
        sViewIds.put(2131296977, 35);
        sViewIds.put(2131296978, 36);
        sViewIds.put(2131296979, 37);
        sViewIds.put(2131296548, 38);
        sViewIds.put(2131296973, 39);
        sViewIds.put(2131296974, 40);
        sViewIds.put(2131296975, 41);
        sViewIds.put(2131296976, 42);
        sViewIds.put(2131296551, 43);
        sViewIds.put(2131296417, 44);
        sViewIds.put(2131296983, 45);
        sViewIds.put(2131296552, 46);
        sViewIds.put(2131296287, 47);
        sViewIds.put(2131296692, 48);
        sViewIds.put(2131296533, 49);
    }

}
