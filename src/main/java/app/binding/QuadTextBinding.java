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
    // CommentsActivity's and MenuClickListener's names for the same views: the video and share buttons,
    // the title and the body text.
    public final TextView listButton;
    public final TextView actionButton;
    public final TextView titleText;
    public final TextView titleView;
    public final TextView bodyText;
    public final TextView contentView;

    public QuadTextBinding(View view, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(null, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.listButton = secondText;
        this.actionButton = firstText;
        this.titleText = fourthText;
        this.titleView = fourthText;
        this.bodyText = thirdText;
        this.contentView = thirdText;
    }
}
