package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.renbelix.myprayers2.R;

/**
 * Base for layouts rooted in a RelativeLayout with five TextViews. Fields are assigned in
 * constructor argument order, so callers must pass views in that order.
 */
public abstract class RelativeBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final RelativeLayout rootLayout;
    public final TextView secondText;
    public final TextView thirdText;

    public RelativeBinding(View view, RelativeLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /** Inflates activity_compass; the app's mapper builds the binding for it. */
    public static RelativeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_compass, null, false);
    }
}
