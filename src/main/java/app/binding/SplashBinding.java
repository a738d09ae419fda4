/*
 * Binds only the splash layout's root. The constructor maps that single slot, stores the binding
 * on the root and requests a rebind, and each rebind just clears dirtyFlags, since nothing else is
 * bound.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the splash screen (activity_splash): it binds only its root, which holds no views the
 * code reads.
 */
public final class SplashBinding extends ViewDataBinding {

  /** Nonzero while a rebind is pending. */
  public long dirtyFlags = -1L;

  public SplashBinding(View root) {
    // A count of 1 with no id map leaves only slot 0, the root.
    this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
  }

  private SplashBinding(View root, Object[] bindings) {
    // Null component and zero local fields, so nothing is observed.
    super(null, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }
}
