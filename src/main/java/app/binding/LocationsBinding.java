/*
 * Builds the concrete binding for the locations form: the static table gives each view id a slot,
 * mapBindings fills those slots from the inflated tree, and 39 of them are cast to TextView,
 * Spinner, ImageView, TableLayout or EditText and passed to BaseFormBinding by position. The class
 * then tracks only whether a rebind is pending, through dirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The root ConstraintLayout sits in slot 0, and the other bound views fill slots 1 to 52.
 */
public final class LocationsBinding extends BaseFormBinding {

    // view id -> index in the array of bound views
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * The -1 initializer runs only after the superclass constructor returns, so any read during
     * super(...) sees 0; the constructor body then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Indices run from 1 to 52 with no gaps or repeats, because slot 0 is kept for the root. A
        // new view takes index 53, and the size passed below must grow to match.
        VIEW_INDICES.put(2131296650, 1);
        VIEW_INDICES.put(2131296538, 2);
        VIEW_INDICES.put(2131296270, 3);
        VIEW_INDICES.put(2131296262, 4);
        VIEW_INDICES.put(2131296657, 5);
        VIEW_INDICES.put(2131296288, 6);
        // Slots 7, 18, 19, 21 and 22 are the ones passed on as EditTexts.
        VIEW_INDICES.put(2131296964, 7);
        VIEW_INDICES.put(2131296263, 8);
        VIEW_INDICES.put(2131296266, 9);
        VIEW_INDICES.put(2131296654, 10);
        VIEW_INDICES.put(2131296656, 11);
        VIEW_INDICES.put(2131296704, 12);
        VIEW_INDICES.put(2131296623, 13);
        VIEW_INDICES.put(2131296705, 14);
        VIEW_INDICES.put(2131296685, 15);
        VIEW_INDICES.put(2131296634, 16);
        VIEW_INDICES.put(2131296289, 17);
        VIEW_INDICES.put(2131296962, 18);
        VIEW_INDICES.put(2131296963, 19);
        // Slot 20 is one of the three ImageViews passed on, with slots 42 and 44.
        VIEW_INDICES.put(2131296446, 20);
        VIEW_INDICES.put(2131296993, 21);
        VIEW_INDICES.put(2131296952, 22);
        VIEW_INDICES.put(2131296706, 23);
        VIEW_INDICES.put(2131296994, 24);
        VIEW_INDICES.put(2131296707, 25);
        VIEW_INDICES.put(2131296995, 26);
        VIEW_INDICES.put(2131296686, 27);
        VIEW_INDICES.put(2131296981, 28);
        VIEW_INDICES.put(2131296687, 29);
        VIEW_INDICES.put(2131296982, 30);
        // Slot 31 is the only Spinner passed to the superclass.
        VIEW_INDICES.put(2131296410, 31);
        VIEW_INDICES.put(2131296389, 32);
        VIEW_INDICES.put(2131296730, 33);
        VIEW_INDICES.put(2131296435, 34);
        VIEW_INDICES.put(2131296443, 35);
        VIEW_INDICES.put(2131296442, 36);
        VIEW_INDICES.put(2131296445, 37);
        VIEW_INDICES.put(2131296454, 38);
        VIEW_INDICES.put(2131296439, 39);
        VIEW_INDICES.put(2131296732, 40);
        VIEW_INDICES.put(2131296690, 41);
        VIEW_INDICES.put(2131296457, 42);
        VIEW_INDICES.put(2131296452, 43);
        VIEW_INDICES.put(2131296456, 44);
        VIEW_INDICES.put(2131296651, 45);
        VIEW_INDICES.put(2131296272, 46);
        VIEW_INDICES.put(2131296546, 47);
        VIEW_INDICES.put(2131296271, 48);
        VIEW_INDICES.put(2131296549, 49);
        VIEW_INDICES.put(2131296269, 50);
        VIEW_INDICES.put(2131296541, 51);
        // Slot 52 is passed on as a TableLayout, the only non-text container among the arguments.
        VIEW_INDICES.put(2131296731, 52);
    }

    /**
     * mapBindings walks the tree under view, storing each view whose id is a key in VIEW_INDICES
     * at that slot and the root at slot 0; a slot whose id is absent stays null, and the casts
     * pass null through.
     */
    public LocationsBinding(View view) {
        // 53 is the highest index plus one (52 + 1), so the root slot and every mapped slot fit.
        this(view, ViewDataBinding.mapBindings(null, view, 53, null, VIEW_INDICES));
    }

    private LocationsBinding(View view, Object[] bindings) {
        // Arguments are positional and must follow the superclass parameter order. A wrong index
        // throws ClassCastException, or, when the types match, binds the wrong view without any
        // error.
        super(view, (TextView) bindings[50], (TextView) bindings[48], (TextView) bindings[46], (Spinner) bindings[31], (TextView) bindings[34], (TextView) bindings[39], (TextView) bindings[36],
                (TextView) bindings[35], (TextView) bindings[37], (ImageView) bindings[20], (TextView) bindings[43], (TextView) bindings[38], (ImageView) bindings[44], (ImageView) bindings[42],
                (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[1], (TextView) bindings[45], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5],
                (TextView) bindings[15], (TextView) bindings[27], (TextView) bindings[29], (TextView) bindings[41], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[23],
                (TextView) bindings[25], (TableLayout) bindings[52], (EditText) bindings[22], (EditText) bindings[18], (EditText) bindings[19], (EditText) bindings[7],
                (TextView) bindings[28], (TextView) bindings[30], (EditText) bindings[21], (TextView) bindings[24], (TextView) bindings[26]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it; bindings[0]
        // is that root, and its layout tag is cleared on the line before.
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            // Non-zero, so hasPendingBindings reports pending changes until executeBindings resets it.
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame rather than calling it now, so the flag
        // stays 1 until then.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so this does no view work; it only resets the flag.
        synchronized (this) {
            // Clearing to 0 is the only way hasPendingBindings can return false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Right after construction the flag is 1, so this returns true; after executeBindings it
        // is 0 and this returns false.
        synchronized (this) {
            // Any non-zero value counts as dirty, including the initial -1.
            return this.dirtyFlags != 0;
        }
    }
}
