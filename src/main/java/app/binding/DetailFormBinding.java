/*
 * Binds a form layout whose root is a ConstraintLayout to the fields declared by
 * DatePickerBinding. The public constructor walks the view tree once using the id-to-slot table
 * sViewIds. The private constructor then hands 49 of the views it found to the superclass in the
 * order that class expects. After setup the binding marks itself dirty and asks for a rebind.
 * executeBindings only resets dirtyFlags to zero, the value hasPendingBindings checks, and every
 * access to the flag in this class is made under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DetailFormBinding extends DatePickerBinding {

    /**
     * Zero means the binding is current, and any other value means a rebind is pending; the field
     * is public, so code outside this class can also change it.
     */
    public long dirtyFlags;

    public DetailFormBinding(View root) {
        // mapBindings fills an array of 66 slots, indices 0 to 65: each view whose id is a key in
        // sViewIds goes into the slot that key maps to, and the root goes into slot 0. The largest
        // slot in the table is 65, so adding an entry at 66 would require raising this count to
        // 67.
        this(root, ViewDataBinding.mapBindings(null, root, 66, null, sViewIds));
    }

    private DetailFormBinding(View root, Object[] bindings) {
        // Slots are chosen by position to match the superclass parameters. Some mapped slots, such
        // as 1, 5, 9 and 13 to 19, are filled by mapBindings but never passed on. A wrong cast
        // here fails with ClassCastException when the layout holds a different widget type at that
        // id.
        super(root, (TextView) bindings[64], (ImageView) bindings[6], (ImageView) bindings[8], (TextView) bindings[65], (ImageView) bindings[10], (ImageView) bindings[12], (TextView) bindings[20], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[21], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[47], (TextView) bindings[48], (TextView) bindings[22], (TextView) bindings[49], (TextView) bindings[50], (TextView) bindings[51], (TextView) bindings[52], (TextView) bindings[53], (TextView) bindings[54], (TextView) bindings[55], (TextView) bindings[56], (TextView) bindings[23], (TextView) bindings[61], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[11], (Spinner) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Setting the flag to 1 before requestRebind makes hasPendingBindings report true until
        // the scheduled executeBindings runs, so a check made right after construction returns
        // true.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No binding expressions are evaluated here; clearing the flag is the whole rebind, so
            // hasPendingBindings returns false afterwards.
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
     * This field and the static block below both run at class initialization, so the table is full
     * before any constructor passes it to mapBindings.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewIds.put(2131296283, 1);
        sViewIds.put(2131296631, 2);
        sViewIds.put(2131297000, 3);
        sViewIds.put(2131296664, 4);
        sViewIds.put(2131296284, 5);
        sViewIds.put(2131296448, 6);
        sViewIds.put(2131296663, 7);
        sViewIds.put(2131296449, 8);
        sViewIds.put(2131296700, 9);
        sViewIds.put(2131296464, 10);
        sViewIds.put(2131296722, 11);
        sViewIds.put(2131296465, 12);
        sViewIds.put(2131297030, 13);
        sViewIds.put(2131297031, 14);
        sViewIds.put(2131297032, 15);
        sViewIds.put(2131297033, 16);
        sViewIds.put(2131297034, 17);
        sViewIds.put(2131297035, 18);
        sViewIds.put(2131297036, 19);
        sViewIds.put(2131296477, 20);
        sViewIds.put(2131296488, 21);
        sViewIds.put(2131296499, 22);
        sViewIds.put(2131296510, 23);
        sViewIds.put(2131296514, 24);
        sViewIds.put(2131296515, 25);
        sViewIds.put(2131296516, 26);
        sViewIds.put(2131296517, 27);
        sViewIds.put(2131296518, 28);
        sViewIds.put(2131296478, 29);
        sViewIds.put(2131296479, 30);
        sViewIds.put(2131296480, 31);
        sViewIds.put(2131296481, 32);
        sViewIds.put(2131296482, 33);
        sViewIds.put(2131296483, 34);
        sViewIds.put(2131296484, 35);
        sViewIds.put(2131296485, 36);
        sViewIds.put(2131296486, 37);
        sViewIds.put(2131296487, 38);
        sViewIds.put(2131296489, 39);
        sViewIds.put(2131296490, 40);
        sViewIds.put(2131296491, 41);
        sViewIds.put(2131296492, 42);
        sViewIds.put(2131296493, 43);
        sViewIds.put(2131296494, 44);
        sViewIds.put(2131296495, 45);
        sViewIds.put(2131296496, 46);
        sViewIds.put(2131296497, 47);
        sViewIds.put(2131296498, 48);
        sViewIds.put(2131296500, 49);
        sViewIds.put(2131296501, 50);
        sViewIds.put(2131296502, 51);
        sViewIds.put(2131296503, 52);
        sViewIds.put(2131296504, 53);
        sViewIds.put(2131296505, 54);
        sViewIds.put(2131296506, 55);
        sViewIds.put(2131296507, 56);
        sViewIds.put(2131296508, 57);
        sViewIds.put(2131296509, 58);
        sViewIds.put(2131296511, 59);
        sViewIds.put(2131296512, 60);
        sViewIds.put(2131296513, 61);
        sViewIds.put(2131296605, 62);
        sViewIds.put(2131296907, 63);
        sViewIds.put(2131296438, 64);
        sViewIds.put(2131296453, 65);
    }

}
