/*
 * Concrete binding for a sender screen that has no data variables. Its 23 mapped views include a
 * ripple background, a device RecyclerView, a QR image, a progress bar and an invite row. The
 * static block gives those ids slots 1 to 23, the public constructor asks mapBindings for a
 * 24-slot array, and the private one casts each slot and passes it to PlayerBinding.
 * executeBindings writes to no view; it only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.skyfishjy.library.RippleBackground;

public class SenderBroadcastBinding extends PlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at -1 with all bits set, so hasPendingBindings is true from construction until the
   * first executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  // View ids and their index in the bindings array
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.rlTopBar, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivScanType, 4);
    sViewsWithIds.put(R.id.vDivide, 5);
    sViewsWithIds.put(R.id.rlSender, 6);
    sViewsWithIds.put(R.id.rlBroadCast, 7);
    sViewsWithIds.put(R.id.content, 8);
    sViewsWithIds.put(R.id.centerImage, 9);
    sViewsWithIds.put(R.id.flRetry, 10);
    sViewsWithIds.put(R.id.tvStatus, 11);
    sViewsWithIds.put(R.id.rlContainer, 12);
    sViewsWithIds.put(R.id.ivBackground, 13);
    sViewsWithIds.put(R.id.rvDeviceList, 14);
    sViewsWithIds.put(R.id.rlQrCode, 15);
    sViewsWithIds.put(R.id.ivQrcode, 16);
    sViewsWithIds.put(R.id.progressBar, 17);
    sViewsWithIds.put(R.id.ivThumb, 18);
    sViewsWithIds.put(R.id.tvName, 19);
    sViewsWithIds.put(R.id.rlHelp, 20);
    sViewsWithIds.put(R.id.ivHelp, 21);
    sViewsWithIds.put(R.id.rlInVite, 22);
    sViewsWithIds.put(R.id.tvInvite, 23);
  }
  
  public SenderBroadcastBinding(DataBindingComponent bindingComponent, View root) {
    // 24 slots: 23 ids from the table plus slot 0, the root, which is later cast to
    // RelativeLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  
  private SenderBroadcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each of the 24 slots is used exactly once, in PlayerBinding's parameter order. If a view in
    // the layout changes type, the matching cast here throws ClassCastException when the binding
    // is built. Slot 19 is cast to AppCompatTextView, while the other text slots are cast to
    // TextView.
    super(bindingComponent, root, 0, (ImageView) bindings[9], (RippleBackground) bindings[8], (FrameLayout) bindings[10], (ImageView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[21], (ImageView) bindings[16], (AppCompatImageView) bindings[4], (ImageView) bindings[18], (ProgressBar) bindings[17], (RelativeLayout) bindings[7], (RelativeLayout) bindings[12], (RelativeLayout) bindings[20], (RelativeLayout) bindings[22], (RelativeLayout) bindings[0], (RelativeLayout) bindings[15], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (RecyclerView) bindings[14], (TextView) bindings[23], (AppCompatTextView) bindings[19], (TextView) bindings[11], (TextView) bindings[2], (View) bindings[5]);
    this.volumeBar.setTag(null);
    // setRootTag records this binding on the root before invalidateAll schedules the first
    // executeBindings.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
