/*
 * Abstract ViewDataBinding base holding four TextViews for SummaryBinding, with no binding
 * component and zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView txtCommentTitle;
    public final TextView btnShare;
    public final TextView btnVideo;
    public final TextView txtCommentBody;

    /**
     * The parameters run share, video, body, title, which differs from the field order, so
     * subclasses must pass their views in this order.
     */
    public QuadTextBinding(View view, TextView btnShare, TextView btnVideo, TextView txtCommentBody, TextView txtCommentTitle) {
        super(null, view, 0);
        this.btnShare = btnShare;
        this.btnVideo = btnVideo;
        this.txtCommentBody = txtCommentBody;
        this.txtCommentTitle = txtCommentTitle;
    }
}
