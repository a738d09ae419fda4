package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.myprayers2.R;

/**
 * Holds 16 spinners, 3 buttons and 17 text views. Each one is final, assigned once in the
 * constructor and never changed.
 */
public abstract class SpinnerFormBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final Button firstButton;

    public final Spinner firstSpinner;

    // SoundPreviewClickListener's name for firstSpinner (the athan sound).
    public final Spinner soundSpinner;

    public final TextView firstText;

    public final Button secondButton;

    public final Spinner secondSpinner;

    public final TextView secondText;

    public final Button thirdButton;

    public final Spinner thirdSpinner;

    public final TextView thirdText;

    public final Spinner fourthSpinner;

    public final TextView fourthText;

    public final Spinner fifthSpinner;

    public final TextView fifthText;

    public final Spinner sixthSpinner;

    public final TextView sixthText;

    public final Spinner seventhSpinner;

    public final TextView seventhText;

    public final Spinner eighthSpinner;

    public final TextView eighthText;

    public final Spinner ninthSpinner;

    public final TextView ninthText;

    public final Spinner tenthSpinner;

    public final TextView tenthText;

    public final Spinner eleventhSpinner;

    public final TextView eleventhText;

    public final Spinner twelfthSpinner;

    public final TextView twelfthText;

    public final Spinner thirteenthSpinner;

    public final TextView thirteenthText;

    public final Spinner fourteenthSpinner;

    public final TextView fourteenthText;

    public final Spinner fifteenthSpinner;

    public final TextView fifteenthText;

    public final Spinner sixteenthSpinner;

    public final TextView sixteenthText;

    public final TextView seventeenthText;

    /**
     * Parameters come in the order spinners, then buttons, then texts, which differs from the
     * field order above. Subclasses pass views by position, so reordering parameters here silently
     * rebinds views in any subclass whose argument types still line up.
     */
    public SpinnerFormBaseBinding(View view, Spinner firstSpinner, Spinner secondSpinner, Spinner thirdSpinner, Spinner fourthSpinner, Spinner fifthSpinner, Spinner sixthSpinner,
                                  Spinner seventhSpinner, Spinner eighthSpinner, Spinner ninthSpinner, Spinner tenthSpinner, Spinner eleventhSpinner, Spinner twelfthSpinner, Spinner thirteenthSpinner,
                                  Spinner fourteenthSpinner, Spinner fifteenthSpinner, Spinner sixteenthSpinner, Button firstButton, Button secondButton, Button thirdButton,
                                  TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
                                  TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText, TextView thirteenthText, TextView fourteenthText,
                                  TextView fifteenthText, TextView sixteenthText, TextView seventeenthText) {

        super(null, view, 0);

        // Each parameter lands in the field of the same name. Nothing here checks for null, so a
        // null view only fails when its field is used.
        this.firstSpinner = firstSpinner;
        this.soundSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
        this.eighthSpinner = eighthSpinner;
        this.ninthSpinner = ninthSpinner;
        this.tenthSpinner = tenthSpinner;
        this.eleventhSpinner = eleventhSpinner;
        this.twelfthSpinner = twelfthSpinner;
        this.thirteenthSpinner = thirteenthSpinner;
        this.fourteenthSpinner = fourteenthSpinner;
        this.fifteenthSpinner = fifteenthSpinner;
        this.sixteenthSpinner = sixteenthSpinner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.seventeenthText = seventeenthText;
    }

    /** Inflates activity_settings; the app's mapper builds the binding for it. */
    public static SpinnerFormBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false);
    }
}
