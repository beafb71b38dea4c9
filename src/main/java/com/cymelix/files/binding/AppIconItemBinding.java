/*
 * Binds a layout holding the view ivAppIcon under a LinearLayout root and declares no variables.
 * Construction runs in this order: map the view tree, pass slot 1 to SplashBinding as an
 * AppCompatImageView, keep slot 0 as the root, tag the root with this binding, then invalidate.
 * From then on the only state is a dirty flag, which is set on invalidation and cleared on each
 * rebind.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class AppIconItemBinding extends SplashBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers start at 1 because mapBindings puts the root view at index 0. ivAppIcon is
   * therefore found at bindings[1].
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivAppIcon, 1);
  }
  // views
  @androidx.annotation.NonNull
  private final LinearLayout rootLayout;

  public AppIconItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Size 2 is the root plus one id-mapped view. A new id added to sViewsWithIds needs this count
    // raised too, or its slot falls outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AppIconItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag that marked the root for mapping is no longer needed once bindings[0] holds the
    // root, so it is cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Value 1 means everything is dirty. hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every setVariable call is rejected by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
