/*
 * Declares the abstract binding for the fitra calculator screen: a concrete subclass finds the
 * views and the constructor keeps each in a public final field. Input comes through five Spinners
 * and four EditTexts, and results are shown in six TextViews covering fitra, khums and total, each
 * for all people and per person, each with a matching lbl field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the Zakat al-Fitra screen (activity_fitra), named after their view ids.
 */
public abstract class FitraBinding extends ViewDataBinding {

    /**
     * The only Spinners; their selections must be read by screen code, since nothing in this class
     * reacts to them.
     */
    public final Spinner spnFitraAmountTarget;
    public final Spinner spnFoodPrice;
    public final Spinner spnKhums;
    public final Spinner spnQuantityType;
    public final Spinner spnRoundedDecimals;
    public final TextView lblDecimals;
    public final TextView lblDollarPrice;
    public final TextView lblFoodType;
    public final TextView lblTitle;
    public final TextView lblHashimi;
    public final TextView lblPeopleCount;
    /**
     * Result labels pair by suffix with the txt fields below: lblFitraAll with txtFitraAll,
     * lblKhumsPerson with txtKhumsPerson, and so on for all six.
     */
    public final TextView lblFitraAll;
    public final TextView lblKhumsAll;
    public final TextView lblTotalAll;
    public final TextView lblFitraPerson;
    public final TextView lblKhumsPerson;
    public final TextView lblTotalPerson;
    public final TextView lblKhums;
    public final TextView lblPrice;
    public final TextView txtNote;
    public final TextView txtMessage;
    public final TextView lblRounding;
    public final TextView lblUnitSize;
    /**
     * txtDollarPrice, txtPeopleCount, txtPrice and txtUnitSize are the only EditTexts; the other
     * txt fields are declared as plain TextView.
     */
    public final EditText txtDollarPrice;
    public final EditText txtPeopleCount;
    /**
     * The six results follow the same All-then-Person, Fitra-Khums-Total order as their labels
     * above.
     */
    public final TextView txtFitraAll;
    public final TextView txtKhumsAll;
    public final TextView txtTotalAll;
    public final TextView txtFitraPerson;
    public final TextView txtKhumsPerson;
    public final TextView txtTotalPerson;
    public final EditText txtPrice;
    public final EditText txtUnitSize;

    // Parameters follow the ascending view-id order the implementation passes them in.
    public FitraBinding(View root,
            Spinner spnFitraAmountTarget,
            Spinner spnFoodPrice,
            Spinner spnKhums,
            Spinner spnQuantityType,
            Spinner spnRoundedDecimals,
            TextView lblDecimals,
            TextView lblDollarPrice,
            TextView lblFoodType,
            TextView lblTitle,
            TextView lblHashimi,
            TextView lblPeopleCount,
            TextView lblFitraAll,
            TextView lblKhumsAll,
            TextView lblTotalAll,
            TextView lblFitraPerson,
            TextView lblKhumsPerson,
            TextView lblTotalPerson,
            TextView lblKhums,
            TextView lblPrice,
            TextView txtNote,
            TextView txtMessage,
            TextView lblRounding,
            TextView lblUnitSize,
            EditText txtDollarPrice,
            EditText txtPeopleCount,
            TextView txtFitraAll,
            TextView txtKhumsAll,
            TextView txtTotalAll,
            TextView txtFitraPerson,
            TextView txtKhumsPerson,
            TextView txtTotalPerson,
            EditText txtPrice,
            EditText txtUnitSize) {
        // No binding component and no observable local fields, so values typed into the EditTexts
        // reach no bound data; screen code must read them itself.
        super(null, root, 0);
        // Each field is set once here, and as the fields are final a null argument stays null.
        this.spnFitraAmountTarget = spnFitraAmountTarget;
        this.spnFoodPrice = spnFoodPrice;
        this.spnKhums = spnKhums;
        this.spnQuantityType = spnQuantityType;
        this.spnRoundedDecimals = spnRoundedDecimals;
        this.lblDecimals = lblDecimals;
        this.lblDollarPrice = lblDollarPrice;
        this.lblFoodType = lblFoodType;
        this.lblTitle = lblTitle;
        this.lblHashimi = lblHashimi;
        this.lblPeopleCount = lblPeopleCount;
        this.lblFitraAll = lblFitraAll;
        this.lblKhumsAll = lblKhumsAll;
        this.lblTotalAll = lblTotalAll;
        this.lblFitraPerson = lblFitraPerson;
        this.lblKhumsPerson = lblKhumsPerson;
        this.lblTotalPerson = lblTotalPerson;
        this.lblKhums = lblKhums;
        this.lblPrice = lblPrice;
        this.txtNote = txtNote;
        this.txtMessage = txtMessage;
        this.lblRounding = lblRounding;
        this.lblUnitSize = lblUnitSize;
        this.txtDollarPrice = txtDollarPrice;
        this.txtPeopleCount = txtPeopleCount;
        this.txtFitraAll = txtFitraAll;
        this.txtKhumsAll = txtKhumsAll;
        this.txtTotalAll = txtTotalAll;
        this.txtFitraPerson = txtFitraPerson;
        this.txtKhumsPerson = txtKhumsPerson;
        this.txtTotalPerson = txtTotalPerson;
        this.txtPrice = txtPrice;
        this.txtUnitSize = txtUnitSize;
    }
}
