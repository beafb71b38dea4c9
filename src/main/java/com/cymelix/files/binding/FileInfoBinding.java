/*
 * Binds a layout whose RelativeLayout includes fragment_file_info_recent_layout, exposing that
 * nested layout's binding as the inherited control field. The public constructor maps three tagged
 * views into an array: slot 0 the root LinearLayout, slot 1 the RelativeLayout, slot 2 the
 * included binding. Invalidation, pending checks and execution all forward to control, so
 * rebinding this binding also rebinds the included one.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileInfoBinding extends KeyedControlBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet;

  private static final SparseIntArray viewIdMap;

  private final LinearLayout linearRoot;

  private final RelativeLayout relativeRoot;

  private long dirtyFlags = -1L;

  static {
      // Three slots in total; setIncludes says the view in slot 1 holds one include whose binding
      // goes into slot 2.
      includeSet = new ViewDataBinding.IncludedLayouts(3);
      includeSet.setIncludes(1, 
          new String[] {"fragment_file_info_recent_layout"},
          new int[] {2},
          new int[] {R.layout.fragment_file_info_recent_layout} );
      // No id-only lookups, so every slot is found through its binding tag.
      viewIdMap = null;
  }

  public FileInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeSet, viewIdMap));
  }

  private FileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerLayoutBinding) bindings[2]
        );
    // Registers control as contained, so the included binding follows this binding's lifecycle
    // owner and rebinds with it.
    setContainedBinding(this.control);
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    this.relativeRoot = (RelativeLayout) bindings[1];
    this.relativeRoot.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks this binding dirty; control is invalidated too so both rebind on the same
        // pass.
        dirtyFlags = 0x2L;
    }
    control.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (control.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Runs the included binding's pending work right away as part of this binding's pass.
    executeBindingsOn(control);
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
