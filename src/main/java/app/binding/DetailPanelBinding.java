/*
 * Binds a detail layout to a fixed set of views. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree and collect views into a 57-slot array, using
 * VIEW_INDICES to pick each view's slot. The private constructor casts chosen slots to ImageView
 * or TextView, hands them to DetailPanelBaseBinding and tags the root. It then marks the binding
 * dirty and requests a rebind; executeBindings later clears dirtyFlags, and hasPendingBindings
 * reports whether that has happened yet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DetailPanelBinding extends DetailPanelBaseBinding {

    // view id -> index in the array of bound views
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings is already true before the constructor
     * sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Each put ties one id to one slot. For example, this id puts its view in bindings[1],
        // which becomes the 22nd view argument to the base constructor. Every slot must stay below
        // 57, or mapBindings would index past the array.
        VIEW_INDICES.put(2131296658, 1);
        VIEW_INDICES.put(2131296300, 2);
        VIEW_INDICES.put(2131296441, 3);
        VIEW_INDICES.put(2131296637, 4);
        VIEW_INDICES.put(2131296625, 5);
        VIEW_INDICES.put(2131296636, 6);
        VIEW_INDICES.put(2131296440, 7);
        VIEW_INDICES.put(2131296627, 8);
        VIEW_INDICES.put(2131296719, 9);
        VIEW_INDICES.put(2131296629, 10);
        VIEW_INDICES.put(2131296628, 11);
        VIEW_INDICES.put(2131296626, 12);
        VIEW_INDICES.put(2131296630, 13);
        VIEW_INDICES.put(2131296285, 14);
        VIEW_INDICES.put(2131296655, 15);
        VIEW_INDICES.put(2131296645, 16);
        VIEW_INDICES.put(2131296720, 17);
        VIEW_INDICES.put(2131296702, 18);
        VIEW_INDICES.put(2131296673, 19);
        VIEW_INDICES.put(2131296703, 20);
        VIEW_INDICES.put(2131296665, 21);
        VIEW_INDICES.put(2131296667, 22);
        VIEW_INDICES.put(2131296799, 23);
        VIEW_INDICES.put(2131296282, 24);
        VIEW_INDICES.put(2131296276, 25);
        VIEW_INDICES.put(2131296280, 26);
        VIEW_INDICES.put(2131296279, 27);
        VIEW_INDICES.put(2131296281, 28);
        VIEW_INDICES.put(2131296277, 29);
        VIEW_INDICES.put(2131296278, 30);
        VIEW_INDICES.put(2131297002, 31);
        VIEW_INDICES.put(2131296918, 32);
        VIEW_INDICES.put(2131296924, 33);
        VIEW_INDICES.put(2131296922, 34);
        VIEW_INDICES.put(2131296921, 35);
        VIEW_INDICES.put(2131296923, 36);
        VIEW_INDICES.put(2131296919, 37);
        VIEW_INDICES.put(2131296920, 38);
        VIEW_INDICES.put(2131296917, 39);
        VIEW_INDICES.put(2131296959, 40);
        VIEW_INDICES.put(2131296998, 41);
        VIEW_INDICES.put(2131296991, 42);
        VIEW_INDICES.put(2131296971, 43);
        VIEW_INDICES.put(2131296992, 44);
        VIEW_INDICES.put(2131296968, 45);
        VIEW_INDICES.put(2131296970, 46);
        VIEW_INDICES.put(2131296389, 47);
        VIEW_INDICES.put(2131296635, 48);
        VIEW_INDICES.put(2131296395, 49);
        VIEW_INDICES.put(2131296447, 50);
        VIEW_INDICES.put(2131296451, 51);
        VIEW_INDICES.put(2131296444, 52);
        VIEW_INDICES.put(2131296462, 53);
        VIEW_INDICES.put(2131296461, 54);
        VIEW_INDICES.put(2131296259, 55);
        VIEW_INDICES.put(2131296643, 56);
    }

    public DetailPanelBinding(View view) {
        // 57 is the array length: slot 0 for the root plus slots 1 to 56. The nulls are the
        // binding component and the include-layout data, and neither is supplied here.
        this(view, ViewDataBinding.mapBindings(null, view, 57, null, VIEW_INDICES));
    }

    private DetailPanelBinding(View view, Object[] bindings) {
        // Each cast must match the real view class in that slot, or construction throws
        // ClassCastException. For example, slot 25 becomes the first ImageView argument. Slots
        // such as 2, 14 and 15 are filled but not passed on here.
        super(view, (ImageView) bindings[25], (ImageView) bindings[29], (ImageView) bindings[27], (ImageView) bindings[7], (ImageView) bindings[3], (TextView) bindings[52], (TextView) bindings[50],
                (TextView) bindings[51], (TextView) bindings[54], (TextView) bindings[53], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11],
                (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[48], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[56], (TextView) bindings[16],
                (TextView) bindings[1], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[9],
                (TextView) bindings[17], (TextView) bindings[32], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[35], (TextView) bindings[34], (TextView) bindings[36],
                (TextView) bindings[33], (TextView) bindings[40], (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[43], (TextView) bindings[42], (TextView) bindings[44],
                (TextView) bindings[41]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the root's layout tag, then stores this binding on the root view so it can be
        // looked up from that view.
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            // Written under the same lock that executeBindings and hasPendingBindings use, so no
            // thread sees a half-written long.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Binds no expression values; its only effect is clearing dirtyFlags when the rebind scheduled
     * by the constructor runs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until the flags are set again.
            this.dirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first executeBindings and false after it, since nothing
     * else in this class sets dirtyFlags again.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
