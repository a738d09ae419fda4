/*
 * Binds the prayer screen layout by mapping its views into 67 slots once, handing 48 of the
 * TextViews to ScreenBaseBinding and dropping the rest after a cast. Its data-binding state is a
 * single dirty flag: the constructor marks it pending and calls requestRebind, executeBindings
 * clears it, and hasPendingBindings reports it. No variables or observables are bound, so
 * executeBindings sets no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class PrayerScreenBinding extends ScreenBaseBinding {
    /**
     * Keys are view resource ids and values are slot indexes in the array that mapBindings fills;
     * slot 0 is the root ConstraintLayout, which is not in this map.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1, and the constructor sets it to 1. executeBindings clears it to 0, and
     * hasPendingBindings reports any nonzero value as true.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(2131296733, 1);
        idMap.put(2131296642, 2);
        idMap.put(2131296641, 3);
        idMap.put(2131296734, 4);
        idMap.put(2131296302, 5);
        idMap.put(2131296717, 6);
        idMap.put(2131296554, 7);
        idMap.put(2131296535, 8);
        idMap.put(2131296710, 9);
        idMap.put(2131296711, 10);
        idMap.put(2131296712, 11);
        idMap.put(2131296713, 12);
        idMap.put(2131296714, 13);
        idMap.put(2131296715, 14);
        idMap.put(2131296716, 15);
        idMap.put(2131296260, 16);
        idMap.put(2131296640, 17);
        idMap.put(2131296536, 18);
        idMap.put(2131296897, 19);
        idMap.put(2131297009, 20);
        idMap.put(2131296836, 21);
        idMap.put(2131296898, 22);
        idMap.put(2131297010, 23);
        idMap.put(2131296837, 24);
        idMap.put(2131296899, 25);
        idMap.put(2131297011, 26);
        idMap.put(2131296838, 27);
        idMap.put(2131296900, 28);
        idMap.put(2131297012, 29);
        idMap.put(2131296839, 30);
        idMap.put(2131296901, 31);
        idMap.put(2131297013, 32);
        idMap.put(2131296840, 33);
        idMap.put(2131296902, 34);
        idMap.put(2131297014, 35);
        idMap.put(2131296841, 36);
        idMap.put(2131296903, 37);
        idMap.put(2131297015, 38);
        idMap.put(2131296842, 39);
        idMap.put(2131296301, 40);
        idMap.put(2131296555, 41);
        idMap.put(2131296709, 42);
        idMap.put(2131296537, 43);
        idMap.put(2131296908, 44);
        idMap.put(2131297016, 45);
        idMap.put(2131296843, 46);
        idMap.put(2131296909, 47);
        idMap.put(2131297017, 48);
        idMap.put(2131296844, 49);
        idMap.put(2131296910, 50);
        idMap.put(2131297018, 51);
        idMap.put(2131296845, 52);
        idMap.put(2131296911, 53);
        idMap.put(2131297019, 54);
        idMap.put(2131296846, 55);
        idMap.put(2131296912, 56);
        idMap.put(2131297020, 57);
        idMap.put(2131296847, 58);
        idMap.put(2131296913, 59);
        idMap.put(2131297021, 60);
        idMap.put(2131296848, 61);
        idMap.put(2131296914, 62);
        idMap.put(2131297022, 63);
        idMap.put(2131296849, 64);
        idMap.put(2131296532, 65);
        idMap.put(2131296691, 66);
    }

    public PrayerScreenBinding(View view) {
        // 67 is the array length, one past the highest slot in idMap, 66.
        this(view, ViewDataBinding.mapBindings(null, view, 67, null, idMap));
    }

    // The views are mapped once and handed on here.
    private PrayerScreenBinding(View view, Object[] bindings) {
        // Slots go in as 17, 3, 2, 66, 42, 6, then three interleaved runs stepping by 3: 21 to 39
        // and 46 to 64, then 19 to 37 and 44 to 62, then 20 to 38 and 45 to 63. Each run breaks
        // where slots 40 to 43 hold a row, two lines and the text at 42. The argument order must
        // match ScreenBaseBinding's parameter order, because every argument is a plain TextView
        // and a swap would still compile.
        super(view, (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[66], (TextView) bindings[42], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[33], (TextView) bindings[36], (TextView) bindings[39], (TextView) bindings[46], (TextView) bindings[49], (TextView) bindings[52], (TextView) bindings[55], (TextView) bindings[58], (TextView) bindings[61], (TextView) bindings[64], (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[31], (TextView) bindings[34], (TextView) bindings[37], (TextView) bindings[44], (TextView) bindings[47], (TextView) bindings[50], (TextView) bindings[53], (TextView) bindings[56], (TextView) bindings[59], (TextView) bindings[62], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[29], (TextView) bindings[32], (TextView) bindings[35], (TextView) bindings[38], (TextView) bindings[45], (TextView) bindings[48], (TextView) bindings[51], (TextView) bindings[54], (TextView) bindings[57], (TextView) bindings[60], (TextView) bindings[63]);
        // The remaining mapped views are only cast, not kept.
        LinearLayout row6260 = (LinearLayout) bindings[16];
        LinearLayout row6301 = (LinearLayout) bindings[40];
        LinearLayout row6302 = (LinearLayout) bindings[5];
        View line6532 = (View) bindings[65];
        View line6535 = (View) bindings[8];
        View line6536 = (View) bindings[18];
        View line6537 = (View) bindings[43];
        View line6554 = (View) bindings[7];
        View line6555 = (View) bindings[41];
        // Slots 9 to 15 are TextViews as well, but they are not passed to the superclass.
        TextView lblWD1 = (TextView) bindings[9];
        TextView lblWD2 = (TextView) bindings[10];
        TextView lblWD3 = (TextView) bindings[11];
        TextView lblWD4 = (TextView) bindings[12];
        TextView lblWD5 = (TextView) bindings[13];
        TextView lblWD6 = (TextView) bindings[14];
        TextView lblWD7 = (TextView) bindings[15];
        LinearLayout row6733 = (LinearLayout) bindings[1];
        LinearLayout row6734 = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil can find it from that
        // view.
        setRootTag(view);
        // Every access to dirtyFlags here and in both overrides holds this object's lock.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules a pass that ends in executeBindings, which clears the flag set
        // just above.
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
            // Before the first pass runs, this returns true because the flag is 1; afterwards it
            // stays false, since nothing in this class sets the flag again.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
