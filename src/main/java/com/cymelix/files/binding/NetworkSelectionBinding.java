/*
 * Binds a dialog-style layout with two FrameLayouts, two RadioButtons and a cancel view under a
 * RelativeLayout root, and declares no variables. The public constructor maps the tree into six
 * slots. The private constructor passes them to BackupOverDialogBinding in that class's parameter
 * order, clears the root tag, stores this binding on the root and schedules a first rebind. Only
 * dirtyFlags changes after that.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class NetworkSelectionBinding extends BackupOverDialogBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 follow insertion order; the root takes slot 0.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flWifi, 1);
    sViewsWithIds.put(R.id.tvWifi, 2);
    sViewsWithIds.put(R.id.flAny, 3);
    sViewsWithIds.put(R.id.tvAny, 4);
    sViewsWithIds.put(R.id.flCancel, 5);
  }

  public NetworkSelectionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 6 = root + five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NetworkSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // flCancel (slot 5) is cast to TextView, and tvAny (slot 4) and tvWifi (slot 2) are cast to
    // RadioButton. A layout holding other types at these ids throws ClassCastException here,
    // during construction.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[2]
        );
    // Clears the tag that marked this view for mapping. setRootTag then stores the binding on root
    // for later lookup from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Moves the flag from its initial all-ones value to 1, so hasPendingBindings stays
            // true until the scheduled rebind runs.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
