/*
 * Binds the shared-nighttime layout. A static id-to-slot table tells ViewDataBinding.mapBindings
 * where to place each view it finds in the inflated tree, and the private constructor casts those
 * slots into typed final fields. Construction then stores this binding on the root, marks it dirty
 * and requests a rebind. executeBindings only clears the flag, because the layout has no binding
 * expressions, so hasPendingBindings turns false after the first pass. Inside this class,
 * dirtyFlags is read and set under the object's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbelix.myprayers2.R;

/**
 * Binding of activity_sharednighttime: the root sits in slot 0, and VIEW_INDICES fills slots 1 to
 * 33 in layout order.
 */
public final class SharedNighttimeBinding extends ViewDataBinding {

    // view id -> index in the array of bound views
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending. It starts at -1, and the constructor replaces that with 1
     * before requesting the rebind, so it is never 0 between construction and the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Each field takes the slot VIEW_INDICES gives its view id; for example, txtLat is slot 10. An
     * id missing from the layout leaves its slot null, so the field is null too. A view of a class
     * other than the field's type makes the cast throw ClassCastException during construction.
     */
    public final TextView lblTitle;
    public final TextView lblCurLoc;
    public final EditText txtCurLoc;
    public final TextView lblSightLoc;
    public final EditText txtSightLoc;
    public final Button cmdLocate;
    public final Button cmdFetchLocation;
    public final Button cmdAddLocation;
    public final TextView lblLat;
    public final EditText txtLat;
    public final TextView lblLng;
    public final EditText txtLng;
    public final TextView lblAlt;
    public final EditText txtAlt;
    public final TextView lblNightEnd;
    public final Spinner cmbNightEnd;
    public final TextView lblMinMinutes;
    public final Spinner cmbMinMinutes;
    public final TextView lblHijriYear;
    public final EditText txtHijriYear;
    public final TextView lblHijriMonth;
    public final Spinner cmbHijriMonth;
    public final TextView lblGregDate;
    public final Spinner cmbGregDate;
    public final TextView lblCurLocTime;
    public final TextView txtCurLocTime;
    public final TextView lblSightLocSunset;
    public final TextView txtSightLocSunset;
    public final TextView lblTimeDiff;
    public final TextView txtTimeDiff;
    public final TextView lblNightStatus;
    public final TextView txtNightStatus;
    public final TextView txtRemark;

    static {
        // Slot numbers must match the indices read in the private constructor and stay below the
        // 34 passed to mapBindings. A duplicate number would put two views in one slot, and one
        // field would get the wrong view.
        VIEW_INDICES.put(R.id.lblTitle, 1);
        VIEW_INDICES.put(R.id.lblCurLoc, 2);
        VIEW_INDICES.put(R.id.txtCurLoc, 3);
        VIEW_INDICES.put(R.id.lblSightLoc, 4);
        VIEW_INDICES.put(R.id.txtSightLoc, 5);
        VIEW_INDICES.put(R.id.cmdLocate, 6);
        VIEW_INDICES.put(R.id.cmdFetchLocation, 7);
        VIEW_INDICES.put(R.id.cmdAddLocation, 8);
        VIEW_INDICES.put(R.id.lblLat, 9);
        VIEW_INDICES.put(R.id.txtLat, 10);
        VIEW_INDICES.put(R.id.lblLng, 11);
        VIEW_INDICES.put(R.id.txtLng, 12);
        VIEW_INDICES.put(R.id.lblAlt, 13);
        VIEW_INDICES.put(R.id.txtAlt, 14);
        VIEW_INDICES.put(R.id.lblNightEnd, 15);
        VIEW_INDICES.put(R.id.cmbNightEnd, 16);
        VIEW_INDICES.put(R.id.lblMinMinutes, 17);
        VIEW_INDICES.put(R.id.cmbMinMinutes, 18);
        VIEW_INDICES.put(R.id.lblHijriYear, 19);
        VIEW_INDICES.put(R.id.txtHijriYear, 20);
        VIEW_INDICES.put(R.id.lblHijriMonth, 21);
        VIEW_INDICES.put(R.id.cmbHijriMonth, 22);
        VIEW_INDICES.put(R.id.lblGregDate, 23);
        VIEW_INDICES.put(R.id.cmbGregDate, 24);
        VIEW_INDICES.put(R.id.lblCurLocTime, 25);
        VIEW_INDICES.put(R.id.txtCurLocTime, 26);
        VIEW_INDICES.put(R.id.lblSightLocSunset, 27);
        VIEW_INDICES.put(R.id.txtSightLocSunset, 28);
        VIEW_INDICES.put(R.id.lblTimeDiff, 29);
        VIEW_INDICES.put(R.id.txtTimeDiff, 30);
        VIEW_INDICES.put(R.id.lblNightStatus, 31);
        VIEW_INDICES.put(R.id.txtNightStatus, 32);
        VIEW_INDICES.put(R.id.txtRemark, 33);
    }

    public static SharedNighttimeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller still has to place the
        // returned binding's root.
        return ViewDataBinding.inflate(inflater, R.layout.activity_sharednighttime, null, false, null);
    }

    public SharedNighttimeBinding(DataBindingComponent bindingComponent, View view) {
        // 34 is the highest index plus one (33 + 1).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, null, VIEW_INDICES));
    }

    private SharedNighttimeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields: this binding registers no observable objects.
        super(bindingComponent, view, 0);
        this.lblTitle = (TextView) bindings[1];
        this.lblCurLoc = (TextView) bindings[2];
        this.txtCurLoc = (EditText) bindings[3];
        this.lblSightLoc = (TextView) bindings[4];
        this.txtSightLoc = (EditText) bindings[5];
        this.cmdLocate = (Button) bindings[6];
        this.cmdFetchLocation = (Button) bindings[7];
        this.cmdAddLocation = (Button) bindings[8];
        this.lblLat = (TextView) bindings[9];
        this.txtLat = (EditText) bindings[10];
        this.lblLng = (TextView) bindings[11];
        this.txtLng = (EditText) bindings[12];
        this.lblAlt = (TextView) bindings[13];
        this.txtAlt = (EditText) bindings[14];
        this.lblNightEnd = (TextView) bindings[15];
        this.cmbNightEnd = (Spinner) bindings[16];
        this.lblMinMinutes = (TextView) bindings[17];
        this.cmbMinMinutes = (Spinner) bindings[18];
        this.lblHijriYear = (TextView) bindings[19];
        this.txtHijriYear = (EditText) bindings[20];
        this.lblHijriMonth = (TextView) bindings[21];
        this.cmbHijriMonth = (Spinner) bindings[22];
        this.lblGregDate = (TextView) bindings[23];
        this.cmbGregDate = (Spinner) bindings[24];
        this.lblCurLocTime = (TextView) bindings[25];
        this.txtCurLocTime = (TextView) bindings[26];
        this.lblSightLocSunset = (TextView) bindings[27];
        this.txtSightLocSunset = (TextView) bindings[28];
        this.lblTimeDiff = (TextView) bindings[29];
        this.txtTimeDiff = (TextView) bindings[30];
        this.lblNightStatus = (TextView) bindings[31];
        this.txtNightStatus = (TextView) bindings[32];
        this.txtRemark = (TextView) bindings[33];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(view);
        // mark everything dirty and schedule a rebind
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, since the layout has no expressions. Clearing the flags
            // is all a pass does, and that is what makes hasPendingBindings false afterwards.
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
