/*
 * Builds the concrete binding for a summary-style layout: the static table maps view ids to slots,
 * mapBindings fills an array from the inflated tree, and 45 of those slots are cast to TextView
 * and handed to SummaryBindingBase by position. After that the class keeps only a dirty flag, set
 * pending at construction, cleared by executeBindings and read by hasPendingBindings, all under
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with a ConstraintLayout root and passes its TextViews to SummaryBindingBase. It
 * binds no variables and tracks only whether a rebind is pending.
 */
public final class DefaultsBinding extends SummaryBindingBase {

    /**
     * No initializer: the field is 0 while the superclass constructors run and first changes on
     * the line after super returns.
     */
    public long dirtyFlags;

    /**
     * mapBindings walks the tree under root and places each view whose id is a key in sViewIds at
     * that key's slot, with root itself at slot 0; a view it does not find leaves its slot null,
     * and the casts below then pass null on.
     */
    public DefaultsBinding(View root) {
        // 55 is one more than the highest index in sViewIds (54). Slot 0 is the root
        // ConstraintLayout.
        this(root, ViewDataBinding.mapBindings(null, root, 55, null, sViewIds));
    }

    private DefaultsBinding(View root, Object[] bindings) {
        // Positional order must match the SummaryBindingBase constructor. Every index named here
        // must hold a TextView, or the cast throws.
        super(root, (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[22], (TextView) bindings[18], (TextView) bindings[23], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[16], (TextView) bindings[38], (TextView) bindings[40], (TextView) bindings[27], (TextView) bindings[26], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[34], (TextView) bindings[36], (TextView) bindings[19], (TextView) bindings[28], (TextView) bindings[33], (TextView) bindings[42], (TextView) bindings[47], (TextView) bindings[43], (TextView) bindings[48], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[8], (TextView) bindings[50], (TextView) bindings[49], (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[39], (TextView) bindings[41], (TextView) bindings[52], (TextView) bindings[51], (TextView) bindings[32], (TextView) bindings[35], (TextView) bindings[37], (TextView) bindings[44], (TextView) bindings[53]);
        // -1 has every bit set, so any bit test on these flags would read as dirty.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can return
        // it; the line above first clears the layout's own tag on that same view.
        setRootTag(root);
        // Replaces the initial -1 with the pending bit before requestRebind, so a rebind is
        // reported as outstanding.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Queues executeBindings for a later frame instead of running it now, so
        // hasPendingBindings stays true until that frame runs.
        requestRebind();
    }

    /**
     * Nothing is bound, so running the bindings only marks them clean.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any nonzero flags, including -1. The lock matches the one taken by the
     * writers.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After construction the flag is 1, so this returns true; once executeBindings has run
            // it is 0 and this returns false.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Declared before the static block below, and static initializers run in text order, so the
     * block writes into an existing table before any constructor can read it.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // Ids map to slots 1 through 54. Slot 0 stays free for the root. A duplicate id would
        // overwrite its earlier slot.
        sViewIds.put(2131296274, 1);
        sViewIds.put(2131296650, 2);
        sViewIds.put(2131296538, 3);
        sViewIds.put(2131296270, 4);
        sViewIds.put(2131296262, 5);
        sViewIds.put(2131296657, 6);
        sViewIds.put(2131296288, 7);
        sViewIds.put(2131296964, 8);
        sViewIds.put(2131296263, 9);
        sViewIds.put(2131296266, 10);
        sViewIds.put(2131296654, 11);
        sViewIds.put(2131296656, 12);
        sViewIds.put(2131296704, 13);
        sViewIds.put(2131296623, 14);
        sViewIds.put(2131296705, 15);
        sViewIds.put(2131296685, 16);
        sViewIds.put(2131296634, 17);
        sViewIds.put(2131296645, 18);
        sViewIds.put(2131296720, 19);
        sViewIds.put(2131296665, 20);
        sViewIds.put(2131296675, 21);
        sViewIds.put(2131296644, 22);
        sViewIds.put(2131296649, 23);
        sViewIds.put(2131296661, 24);
        sViewIds.put(2131296659, 25);
        sViewIds.put(2131296699, 26);
        sViewIds.put(2131296698, 27);
        sViewIds.put(2131296723, 28);
        sViewIds.put(2131296289, 29);
        sViewIds.put(2131296962, 30);
        sViewIds.put(2131296963, 31);
        sViewIds.put(2131296993, 32);
        sViewIds.put(2131296952, 33);
        sViewIds.put(2131296706, 34);
        sViewIds.put(2131296994, 35);
        sViewIds.put(2131296707, 36);
        sViewIds.put(2131296995, 37);
        sViewIds.put(2131296686, 38);
        sViewIds.put(2131296981, 39);
        sViewIds.put(2131296687, 40);
        sViewIds.put(2131296982, 41);
        sViewIds.put(2131296955, 42);
        sViewIds.put(2131296960, 43);
        sViewIds.put(2131296999, 44);
        sViewIds.put(2131296969, 45);
        sViewIds.put(2131296972, 46);
        sViewIds.put(2131296958, 47);
        sViewIds.put(2131296961, 48);
        sViewIds.put(2131296966, 49);
        sViewIds.put(2131296965, 50);
        sViewIds.put(2131296989, 51);
        sViewIds.put(2131296988, 52);
        sViewIds.put(2131297001, 53);
        sViewIds.put(2131296552, 54);
    }

}
