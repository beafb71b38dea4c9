/*
 * Binds a RelativeLayout row with one TextView, passing both to the LabelRowBinding superclass.
 * mapBindings fills two slots: the root by its tag in slot 0 and R.id.tvTitle in slot 1 through
 * viewIdMap. The binding has no variables or observed fields, so setVariable rejects every id and
 * executeBindings only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class TitleItemBinding extends LabelRowBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.tvTitle, 1);
  }

  public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includeSet, viewIdMap));
  }

  private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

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

    /**
     * Returns false for every variable id, so callers see that no variable was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
