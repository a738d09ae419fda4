/*
 * Abstract ViewDataBinding base that holds a single TextView; the root view goes up with no
 * binding component and zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView textView;

    public BaseBinding(View view, TextView textView) {
        super(null, view, 0);
        this.textView = textView;
    }
}
