package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that expose four TextViews. Subclasses choose which mapped slot fills each
 * field.
 */
public abstract class QuadTextBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView fourthText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public QuadTextBinding(View view, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(null, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
