/*
 * Binds a FrameLayout root holding an image and a radio button. The public constructor asks
 * mapBindings for three slots: the root found by its tag in slot 0, and R.id.ivImage and
 * R.id.rbTitleImage placed in slots 1 and 2 through viewIdMap. The views are cast and handed to
 * the RadioItemBinding superclass; nothing is bound afterwards, so each rebind only clears the
 * dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImageRadioItemBinding extends RadioItemBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final FrameLayout frameRoot;

  static {
    // Each id maps to the bindings index read in the private constructor, for example rbTitleImage
    // to 2 to the RadioButton argument; changing a number here without matching the casts makes
    // construction fail with a ClassCastException or a null view.
    viewIdMap.put(R.id.ivImage, 1);
    viewIdMap.put(R.id.rbTitleImage, 2);
  }

  public ImageRadioItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeSet, viewIdMap));
  }

  private ImageRadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RadioButton) bindings[2]
        );
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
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
