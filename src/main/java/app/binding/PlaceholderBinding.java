/*
 * Binds a layout through its ConstraintLayout root alone, holding no child views, and tracks a
 * single pending-rebind flag; inflate builds it from activity_get_last_location through
 * DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.renbelix.myprayers2.R;

public final class PlaceholderBinding extends ViewDataBinding {
  public static final int sLayoutVersion = 0;

  /** Nonzero while a rebind is pending. */
  public long dirtyFlags = -1L;

  public PlaceholderBinding(View root) {
    // One slot and a null id table mean that only the root, in slot 0, is captured.
    this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
  }

  private PlaceholderBinding(View root, Object[] bindings) {
    // The field initializer that sets dirtyFlags to -1 runs after this call returns.
    super(null, root, 0);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

    /** Inflates activity_get_last_location; the app's mapper builds the binding for it. */
    public static PlaceholderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root comes back unattached, so the
        // caller must add it to a view hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.activity_get_last_location, null, false);
    }
}
