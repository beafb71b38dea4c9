/*
 * Binds a layout made of a FrameLayout root holding an image and a check box, and declares no
 * variables. mapBindings fills a three-slot array: root at 0, image at 1, cbImage at 2. The
 * private constructor passes these to CheckableItemBinding in the order check box, root, image. It
 * then clears the frameLayout tag, stores this binding on the root and invalidates. A dirty flag
 * is the only state.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageCheckItemBinding extends CheckableItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 1 and 2 are for the image and the check box. Slot 0 is taken by the root.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.cbImage, 2);
  }

  public ImageCheckItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 3 = root + two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageCheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is check box (slot 2), root (slot 0), then image (slot 1), matching the superclass
    // parameters. A view of another type in any slot fails its cast here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (FrameLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind that only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Setting the whole flag to 1, rather than OR-ing in bits, discards any earlier value.
            // That is harmless because the flag has a single bit.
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
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
