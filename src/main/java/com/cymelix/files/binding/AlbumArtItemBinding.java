/*
 * Concrete binding for an album-art item layout that has no data variables. A static table maps
 * eight view ids to slots in the array that mapBindings fills, and the constructor casts those
 * slots and hands them to ImageCardItemBinding. The dirty flag only records whether a rebind is
 * pending, because executeBindings writes to no view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class AlbumArtItemBinding extends ImageCardItemBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * -1 has every bit set, so the binding counts as pending from creation. invalidateAll narrows
   * the flag to 1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  
  // View ids and their index in the bindings array
  static {
    // Slot 0 is left out because it holds the root, which is why mapBindings is asked for 9 slots
    // for eight ids.
    sViewsWithIds.put(R.id.llMain, 1);
    sViewsWithIds.put(R.id.cvAlbumArt, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.text, 4);
    sViewsWithIds.put(R.id.text2, 5);
    sViewsWithIds.put(R.id.ivMenu, 6);
    sViewsWithIds.put(R.id.ivCheck, 7);
    sViewsWithIds.put(R.id.ivPlay, 8);
  }
  
  public AlbumArtItemBinding(DataBindingComponent bindingComponent, View root) {
    // Delegating to a private constructor lets the view array be built before super runs, since
    // super must be the first statement.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  
  private AlbumArtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each of the nine slots is used exactly once, in ImageCardItemBinding's parameter order
    // rather than slot order. Slot 0, the root, is cast to FrameLayout.
    super(bindingComponent, root, 0, (CardView) bindings[2], (FrameLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
    this.frameContent.setTag(null);
    // setRootTag records this binding on the root view. invalidateAll then schedules the first
    // executeBindings through requestRebind.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
}
