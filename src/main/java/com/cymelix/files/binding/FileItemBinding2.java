/*
 * Binds a file-details layout with one image view and seven text views (name, location, size, last
 * modified, readable, writable, hidden) under a RelativeLayout root. It declares no variables. The
 * public constructor maps the tree into a nine-slot array. The private constructor casts each slot
 * and passes them to MultiTextBinding in that class's parameter order, keeps slot 0 as the root,
 * and tags the root before invalidating. Pending work is tracked only by the dirtyFlags field.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileItemBinding2 extends MultiTextBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id gets a fixed slot from 1 to 8. The root needs no entry because it always takes slot 0.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivFile, 1);
    sViewsWithIds.put(R.id.tvFileName, 2);
    sViewsWithIds.put(R.id.tvLocation, 3);
    sViewsWithIds.put(R.id.tvSize, 4);
    sViewsWithIds.put(R.id.tvLastModified, 5);
    sViewsWithIds.put(R.id.tvReadable, 6);
    sViewsWithIds.put(R.id.tvWritable, 7);
    sViewsWithIds.put(R.id.tvHidden, 8);
  }
  // views
  @androidx.annotation.NonNull
  private final RelativeLayout rootLayout;

  public FileItemBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 9 slots: the root plus the eight ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from slot order. The third argument is bindings[8] (tvHidden) and
    // the fourth is bindings[5] (tvLastModified). Seven arguments share the TextView type, so a
    // misordering here compiles and only shows up as text landing in the wrong view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    // A ClassCastException is thrown here if the layout's root is not a RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, after every view reference is assigned, so the scheduled rebind never sees a
    // partly built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from the constructor's invalidateAll call until the next executeBindings
      // clears the flag.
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
