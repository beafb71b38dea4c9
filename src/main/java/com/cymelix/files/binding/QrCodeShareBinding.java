/*
 * Maps the eighteen id-bearing views of a screen into the fields of RippleScanBinding and binds no
 * data to them. These include a RippleBackground, a RecyclerView, a QR image and a ProgressBar.
 * The public constructor has mapBindings fill a nineteen-slot array from viewIdMap, and the
 * private constructor casts each slot into the base constructor. invalidateAll sets one dirty bit
 * that executeBindings clears without touching any view. setVariable and onFieldChange refuse
 * everything, so callers reach the views only through the inherited fields.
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

public class QrCodeShareBinding extends RippleScanBinding {
  private static final ViewDataBinding.IncludedLayouts includeSet = null;

  /**
   * Slot numbers run from 1 to 18 with no gaps, and slot 0 is kept for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll stores 1.
   */
  private long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.rlTopBar, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.ivScanType, 3);
    viewIdMap.put(R.id.vDivide, 4);
    viewIdMap.put(R.id.rlSender, 5);
    viewIdMap.put(R.id.rlBroadCast, 6);
    viewIdMap.put(R.id.content, 7);
    viewIdMap.put(R.id.centerImage, 8);
    viewIdMap.put(R.id.flRetry, 9);
    viewIdMap.put(R.id.tvStatus, 10);
    viewIdMap.put(R.id.rlContainer, 11);
    viewIdMap.put(R.id.ivBackground, 12);
    viewIdMap.put(R.id.rvDeviceList, 13);
    viewIdMap.put(R.id.rlQrCode, 14);
    viewIdMap.put(R.id.ivQrcode, 15);
    viewIdMap.put(R.id.progressBar, 16);
    viewIdMap.put(R.id.ivThumb, 17);
    viewIdMap.put(R.id.tvName, 18);
  }

  public QrCodeShareBinding(DataBindingComponent bindingComponent, View root) {
    // 19 is the 18 mapped ids plus the root. A slot raised above 18 without raising this count has
    // no entry in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includeSet, viewIdMap));
  }

  private QrCodeShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not the slot order, so each index has to
    // be checked against its id and against ExportActivity's use of the field: cancelIcon is the
    // back icon, listLayout the QR code shown in QR mode, scanLayout the found-device list and
    // loadingLayout the root (slot 0) that takes the wallpaper.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RippleBackground) bindings[7]
        , (FrameLayout) bindings[9]
        , (ImageView) bindings[8]
        , (ImageView) bindings[12]
        , (ImageView) bindings[15]
        , (AppCompatImageView) bindings[3]
        , (ImageView) bindings[17]
        , (ProgressBar) bindings[16]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[14]
        , (RecyclerView) bindings[13]
        , (AppCompatTextView) bindings[18]
        , (TextView) bindings[10]
        , (View) bindings[4]
        );
    // Clears the tag through a base-class field instead of bindings[0]. This reaches the root only
    // while loadingLayout is the parameter that receives bindings[0] in the call above.
    this.loadingLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because nothing is bound; any nonzero value makes hasPendingBindings
        // report true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame rather than running it now.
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
        // Resetting the flag is the whole rebind, since no view is written here.
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
