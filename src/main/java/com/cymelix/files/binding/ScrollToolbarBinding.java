/*
 * Binds a FrameLayout root holding a LinearLayout, an AppCompatImageView and a ScrollView, passing
 * them to the BatteryActivityBinding superclass. The public constructor asks mapBindings for four
 * slots: the root by its tag in slot 0 and the ids toolbar, ivBack and scrollView in slots 1 to 3.
 * With no variables, rebinding only resets a single dirty bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ScrollToolbarBinding extends BatteryActivityBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    // R.id.toolbar lands in slot 1 and is cast to LinearLayout in the constructor, so the view
    // with that id must be a LinearLayout or construction throws ClassCastException.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.scrollView, 3);
  }

  public ScrollToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeSet, viewIdMap));
  }

  private ScrollToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        , (ScrollView) bindings[3]
        , (LinearLayout) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * 0x1 is the only flag bit; setting it and calling requestRebind schedules an executeBindings
   * that just clears it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
