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
        VIEW_INDICES.put(2131296731, 52);
    }

    public LocationsBinding(View view) {
        // 53 is the highest index plus one (52 + 1), so the root slot and every mapped slot fit.
        this(view, ViewDataBinding.mapBindings(null, view, 53, null, VIEW_INDICES));
    }

    private LocationsBinding(View view, Object[] objArr) {
        // Arguments are positional and must follow the superclass parameter order. A wrong index
        // throws ClassCastException, or, when the types match, binds the wrong view without any
        // error.
        super(view, (TextView) objArr[50], (TextView) objArr[48], (TextView) objArr[46], (Spinner) objArr[31], (TextView) objArr[34], (TextView) objArr[39], (TextView) objArr[36],
                (TextView) objArr[35], (TextView) objArr[37], (ImageView) objArr[20], (TextView) objArr[43], (TextView) objArr[38], (ImageView) objArr[44], (ImageView) objArr[42],
                (TextView) objArr[13], (TextView) objArr[16], (TextView) objArr[1], (TextView) objArr[45], (TextView) objArr[10], (TextView) objArr[11], (TextView) objArr[5],
                (TextView) objArr[15], (TextView) objArr[27], (TextView) objArr[29], (TextView) objArr[41], (TextView) objArr[12], (TextView) objArr[14], (TextView) objArr[23],
                (TextView) objArr[25], (TableLayout) objArr[52], (EditText) objArr[22], (EditText) objArr[18], (EditText) objArr[19], (EditText) objArr[7],
                (TextView) objArr[28], (TextView) objArr[30], (EditText) objArr[21], (TextView) objArr[24], (TextView) objArr[26]);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            // Set to non-zero, so l0 reports pending changes until k0 resets it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the only way l0 can return false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as dirty, including the initial -1.
            return this.dirtyFlags != 0;
        }
    }
}
