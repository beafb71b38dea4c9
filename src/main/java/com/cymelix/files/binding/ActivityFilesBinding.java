/*
 * Binds the files list screen. It finds sixteen id-carrying views under the inflated root, passes
 * them typed to SafeListActivityBinding, and keeps a single dirty flag. No variables or observable
 * fields are bound, so the rebind cycle only sets and clears that flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Only the view lookup and the empty rebind cycle live here; the view fields come from
 * SafeListActivityBinding.
 */
public class ActivityFilesBinding extends SafeListActivityBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots run from 1 to 16, and slot 0 is
   * reserved for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1 (all bits set), and the constructor's invalidateAll resets it to 1. Any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.coordinatorLayout, 1);
    viewIdMap.put(R.id.appbar, 2);
    viewIdMap.put(R.id.toolbar, 3);
    viewIdMap.put(R.id.ivBack, 4);
    viewIdMap.put(R.id.tvSearch, 5);
    viewIdMap.put(R.id.ivOverflowMenu, 6);
    viewIdMap.put(R.id.swipeRefresh, 7);
    viewIdMap.put(R.id.flPath, 8);
    viewIdMap.put(R.id.rvFilesPath, 9);
    viewIdMap.put(R.id.tvTotal, 10);
    viewIdMap.put(R.id.rvSafeList, 11);
    viewIdMap.put(R.id.linDates, 12);
    viewIdMap.put(R.id.fastscroller, 13);
    viewIdMap.put(R.id.llNoFiles, 14);
    viewIdMap.put(R.id.progressBar, 15);
    viewIdMap.put(R.id.fabAdd, 16);
  }

  public ActivityFilesBinding(DataBindingComponent bindingComponent, View root) {
    // 17 is the root slot 0 plus the sixteen mapped slots. A smaller count would leave the array
    // too short for slot 16, the fabAdd button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includeSet, viewIdMap));
  }

  private ActivityFilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows SafeListActivityBinding's parameters, not slot numbers. For
    // example, the appbar from slot 2 comes first, the coordinator from slot 1 second, and the
    // root FrameLayout from slot 0 sixth. Moving a cast hands a view to the wrong field or fails
    // the cast.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (CoordinatorLayout) bindings[1]
        , (FloatingActionButton) bindings[16]
        , (FastScroller) bindings[13]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[6]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[14]
        , (ProgressBar) bindings[15]
        , (RecyclerView) bindings[9]
        , (CustomCommonRecyclerView) bindings[11]
        , (SwipeRefreshLayout) bindings[7]
        , (Toolbar) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        );
    ((android.view.View) bindings[0]).setTag(null);
    // Runs after the layout tag on bindings[0] is cleared. It stores this binding as the root's
    // tag, so the binding can later be looked up from the root view.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is only touched under this lock, so a set here cannot interleave with the check or
    // the reset.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, reports pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so executing only clears the flag; hasPendingBindings then returns false
    // until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout declares no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and no change
        // triggers a rebind.
        return false;
    }
}
