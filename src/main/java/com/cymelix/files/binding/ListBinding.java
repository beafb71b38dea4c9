/*
 * Binds a SwipeRefreshLayout root with a LinearLayout, a RelativeLayout, a
 * CustomCommonRecyclerView and two TextViews, handing them to the MemoriesPhotosBinding
 * superclass. mapBindings fills six slots: slot 0 is the root found by its tag, and slots 1 to 5
 * come from the ids in viewIdMap. No variables or observed fields exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class ListBinding extends MemoriesPhotosBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.tvTotal, 1);
    viewIdMap.put(R.id.rvList, 2);
    viewIdMap.put(R.id.tvEmpty, 3);
    viewIdMap.put(R.id.rlEmpty, 4);
    viewIdMap.put(R.id.linTop, 5);
  }

  public ListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeSet, viewIdMap));
  }

  private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass's parameter order, not slot order: slot 5 (linTop) comes
    // first, slot 2 (rvList) third, and slot 0, the root, fourth.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[4]
        , (CustomCommonRecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // Clears the root's binding tag once mapping is done; swipeRefresh is the inherited field that
    // received bindings[0].
    this.swipeRefresh.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
