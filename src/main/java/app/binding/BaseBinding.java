package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e;

/**
 * Base for bindings that expose a single TextView.
 */
public abstract class BaseBinding extends e {
    public static final int FLAG_NONE = 0;
    public final TextView textView;

    public BaseBinding(View view, TextView textView) {
        super(null, view, 0);
        this.textView = textView;
    }
}
