/*
 * Binds a player layout built around a GLTextureView, with a top bar (back, overflow and name
 * views) and a bottom bar (speaker, play/pause and share views) under a FrameLayout root. It
 * declares no variables. The public constructor fills an eleven-slot array. The private
 * constructor passes those slots to MemoriesImagePlayerBinding in that class's parameter order. It
 * then clears the frameLayout tag, stores this binding on the root and invalidates. Dirty tracking
 * is a single flag.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class VideoPlayerBinding extends MemoriesImagePlayerBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Ids take slots 1 to 10 in insertion order. Slot 0 is the FrameLayout root.
    sViewsWithIds.put(R.id.relativeLayout, 1);
    sViewsWithIds.put(R.id.glTexture, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.name, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.ivOverflowMenu, 6);
    sViewsWithIds.put(R.id.rlBottom, 7);
    sViewsWithIds.put(R.id.ivSpeaker, 8);
    sViewsWithIds.put(R.id.ivPlayPause, 9);
    sViewsWithIds.put(R.id.ivShare, 10);
  }

  public VideoPlayerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 11 = ten id-mapped views + the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order. The root (bindings[0]) comes first,
    // then the GLTextureView (bindings[2]), then the five AppCompatImageViews in the order 5, 6,
    // 9, 10, 8, which puts ivSpeaker last. The three RelativeLayouts come in the order 1, 7, 3.
    // Wrong types in any slot fail the casts here.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (com.hw.photomovie.render.GLTextureView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[3]
        );
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Called after the superclass has received every view, so the rebind it schedules can run
    // against a complete binding.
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
      // Held under the same lock as the writes in invalidateAll and executeBindings, so the check
      // sees their latest value.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No variables exist, so a rebind writes nothing to the views and only clears the flag.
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
        // Returns false because there are no observed fields to react to, as the localFieldCount
        // of 0 passed to the superclass reflects.
        return false;
    }
}
