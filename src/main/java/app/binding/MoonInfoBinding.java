/*
 * Builds the concrete binding for the moon-information layout: mapBindings fills 55 id slots plus
 * the root, 24 of them go to SummaryBaseBinding as TextViews, and a dirty flag records whether a
 * rebind is pending. The constructor sets the flag and queues a rebind, executeBindings clears it,
 * and hasPendingBindings reads it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds 55 views, plus the root ConstraintLayout held in slot 0.
 */
public final class MoonInfoBinding extends SummaryBaseBinding {

    // view id -> index in the array of bound views
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * The -1 initializer runs after the superclass constructor returns, so reads during super(...)
     * see 0; the constructor body then sets 1.
     */
    public long dirtyFlags  = -1L;

    static {
        // Indices run from 1 to 55, each used once. Ids shared with other bindings get their own
        // index here, so entries cannot be copied across classes unchanged.
        VIEW_INDICES.put(2131296274, 1);
        VIEW_INDICES.put(2131296650, 2);
        VIEW_INDICES.put(2131296538, 3);
        VIEW_INDICES.put(2131296270, 4);
        VIEW_INDICES.put(2131296262, 5);
        VIEW_INDICES.put(2131296607, 6);
        VIEW_INDICES.put(2131296288, 7);
        VIEW_INDICES.put(2131296934, 8);
        VIEW_INDICES.put(2131296263, 9);
        VIEW_INDICES.put(2131296266, 10);
        VIEW_INDICES.put(2131296608, 11);
        VIEW_INDICES.put(2131296609, 12);
        VIEW_INDICES.put(2131296610, 13);
        VIEW_INDICES.put(2131296611, 14);
        VIEW_INDICES.put(2131296612, 15);
        VIEW_INDICES.put(2131296289, 16);
        VIEW_INDICES.put(2131296935, 17);
        VIEW_INDICES.put(2131296936, 18);
        VIEW_INDICES.put(2131296937, 19);
        VIEW_INDICES.put(2131296938, 20);
        VIEW_INDICES.put(2131296939, 21);
        VIEW_INDICES.put(2131296621, 22);
        VIEW_INDICES.put(2131296265, 23);
        VIEW_INDICES.put(2131296268, 24);
        VIEW_INDICES.put(2131296613, 25);
        VIEW_INDICES.put(2131296614, 26);
        VIEW_INDICES.put(2131296615, 27);
        VIEW_INDICES.put(2131296616, 28);
        VIEW_INDICES.put(2131296617, 29);
        VIEW_INDICES.put(2131296618, 30);
        VIEW_INDICES.put(2131296619, 31);
        VIEW_INDICES.put(2131296620, 32);
        VIEW_INDICES.put(2131296291, 33);
        VIEW_INDICES.put(2131296940, 34);
        VIEW_INDICES.put(2131296941, 35);
        VIEW_INDICES.put(2131296942, 36);
        VIEW_INDICES.put(2131296943, 37);
        VIEW_INDICES.put(2131296297, 38);
        VIEW_INDICES.put(2131296298, 39);
        VIEW_INDICES.put(2131296944, 40);
        VIEW_INDICES.put(2131296946, 41);
        VIEW_INDICES.put(2131296948, 42);
        VIEW_INDICES.put(2131296950, 43);
        VIEW_INDICES.put(2131296299, 44);
        VIEW_INDICES.put(2131296945, 45);
        VIEW_INDICES.put(2131296947, 46);
        VIEW_INDICES.put(2131296949, 47);
        VIEW_INDICES.put(2131296951, 48);
        VIEW_INDICES.put(2131296286, 49);
        VIEW_INDICES.put(2131296395, 50);
        VIEW_INDICES.put(2131296450, 51);
        VIEW_INDICES.put(2131296437, 52);
        VIEW_INDICES.put(2131296462, 53);
        VIEW_INDICES.put(2131296455, 54);
        VIEW_INDICES.put(2131296691, 55);
    }

    /**
     * mapBindings stores each view found under view whose id is a key in VIEW_INDICES at that
     * slot, with the root at slot 0; missing ids leave null slots, which the casts pass on as
     * null.
     */
    public MoonInfoBinding(View view) {
        // 56 is the highest index plus one (55 + 1).
        this(view, ViewDataBinding.mapBindings(null, view, 56, null, VIEW_INDICES));
    }

    /**
     * The first four arguments are slots 52, 51, 54 and 53, out of numeric order; the last eight
     * alternate between slots 40 to 43 and 45 to 48, so argument 17 is slot 40 and argument 18 is
     * slot 45.
     */
    private MoonInfoBinding(View view, Object[] bindings) {
        // All 24 arguments are TextViews passed by position. The casts cannot catch a swap between
        // two TextViews, so a reordered index binds the wrong view with no error.
        super(view, (TextView) bindings[52], (TextView) bindings[51], (TextView) bindings[54], (TextView) bindings[53], (TextView) bindings[2], (TextView) bindings[55], (TextView) bindings[8],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[34], (TextView) bindings[35],
                (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[40], (TextView) bindings[45], (TextView) bindings[41], (TextView) bindings[46], (TextView) bindings[42],
                (TextView) bindings[47], (TextView) bindings[43], (TextView) bindings[48]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can return it; the root's
        // own layout tag was cleared just before.
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            // Set to 1 rather than 0, so hasPendingBindings returns true right after construction.
            this.dirtyFlags = 1L;
        }
        // Queues executeBindings for a later frame, so hasPendingBindings stays true until it
        // runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No views are updated here; running the bindings only marks them clean.
        synchronized (this) {
            // Cleared under the lock hasPendingBindings reads with, so a concurrent check never sees a
            // half-written long.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Within this class only the constructor makes the flag non-zero, so once
            // executeBindings has run this stays false until the public field is written from
            // elsewhere.
            return this.dirtyFlags != 0;
        }
    }
}
