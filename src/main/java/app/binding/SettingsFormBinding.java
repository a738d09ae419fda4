/*
 * Binds the settings form's views to SpinnerFormBaseBinding. mapBindings collects views into a
 * 49-slot array using VIEW_INDICES, and the private constructor casts slots to Spinner, Button or
 * TextView in the base constructor's parameter order. Construction marks the binding dirty and
 * requests a rebind; executeBindings clears the flag and hasPendingBindings reads it, both under
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SettingsFormBinding extends SpinnerFormBaseBinding {

    // view id -> index in the array of bound views
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending, and the starting -1 already counts as pending.
     */
    public long dirtyFlags  = -1L;

    static {
        VIEW_INDICES.put(2131296650, 1);
        VIEW_INDICES.put(2131296534, 2);
        VIEW_INDICES.put(2131296263, 3);
        VIEW_INDICES.put(2131296266, 4);
        VIEW_INDICES.put(2131296653, 5);
        VIEW_INDICES.put(2131296553, 6);
        VIEW_INDICES.put(2131296646, 7);
        VIEW_INDICES.put(2131296721, 8);
        VIEW_INDICES.put(2131296666, 9);
        VIEW_INDICES.put(2131296675, 10);
        VIEW_INDICES.put(2131296538, 11);
        VIEW_INDICES.put(2131296645, 12);
        VIEW_INDICES.put(2131296720, 13);
        VIEW_INDICES.put(2131296673, 14);
        VIEW_INDICES.put(2131296665, 15);
        VIEW_INDICES.put(2131296624, 16);
        VIEW_INDICES.put(2131296541, 17);
        VIEW_INDICES.put(2131296644, 18);
        VIEW_INDICES.put(2131296669, 19);
        VIEW_INDICES.put(2131296661, 20);
        VIEW_INDICES.put(2131296659, 21);
        VIEW_INDICES.put(2131296699, 22);
        VIEW_INDICES.put(2131296698, 23);
        VIEW_INDICES.put(2131296289, 24);
        VIEW_INDICES.put(2131296418, 25);
        VIEW_INDICES.put(2131296554, 26);
        VIEW_INDICES.put(2131296414, 27);
        VIEW_INDICES.put(2131296434, 28);
        VIEW_INDICES.put(2131296423, 29);
        VIEW_INDICES.put(2131296428, 30);
        VIEW_INDICES.put(2131296546, 31);
        VIEW_INDICES.put(2131296413, 32);
        VIEW_INDICES.put(2131296433, 33);
        VIEW_INDICES.put(2131296427, 34);
        VIEW_INDICES.put(2131296422, 35);
        // This id lands in slot 36, which the constructor passes as the first Spinner, so it
        // becomes spnAthanVoice.
        VIEW_INDICES.put(2131296409, 36);
        VIEW_INDICES.put(2131296549, 37);
        VIEW_INDICES.put(2131296412, 38);
        VIEW_INDICES.put(2131296425, 39);
        VIEW_INDICES.put(2131296421, 40);
        VIEW_INDICES.put(2131296419, 41);
        VIEW_INDICES.put(2131296432, 42);
        VIEW_INDICES.put(2131296431, 43);
        VIEW_INDICES.put(2131296552, 44);
        VIEW_INDICES.put(2131296374, 45);
        VIEW_INDICES.put(2131296436, 46);
        VIEW_INDICES.put(2131296459, 47);
        VIEW_INDICES.put(2131296460, 48);
    }

    public SettingsFormBinding(View view) {
        // 49 equals the highest slot, 48, plus one for the root. A smaller length would overflow
        // during mapping.
        this(view, ViewDataBinding.mapBindings(null, view, 49, null, VIEW_INDICES));
    }

    private SettingsFormBinding(View view, Object[] bindings) {
        // Position decides which field gets which view: slots 46, 47 and 48 become btnAthanTest,
        // btnTakbeerTest and btnTestStop. A slot holding a different view class throws
        // ClassCastException here.
        super(view, (Spinner) bindings[36], (Spinner) bindings[38], (Spinner) bindings[32], (Spinner) bindings[27],
                (Spinner) bindings[25], (Spinner) bindings[41], (Spinner) bindings[40], (Spinner) bindings[35], (Spinner) bindings[29],
                (Spinner) bindings[39], (Spinner) bindings[34], (Spinner) bindings[30], (Spinner) bindings[43], (Spinner) bindings[42],
                (Spinner) bindings[33], (Spinner) bindings[28], (Button) bindings[46], (Button) bindings[47], (Button) bindings[48],
                (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[19], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[23], (TextView) bindings[22],
                (TextView) bindings[13], (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Drops the root's layout tag and stores this binding on the root view so it can be found
        // from that view.
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            // Set under the lock shared with executeBindings and hasPendingBindings, so no thread
            // sees a half-written long.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Sets no view values; running it only marks the bindings as up to date.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
