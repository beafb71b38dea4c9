/*
 * Concrete binding for a QR scanner screen that has no data variables. The static block maps
 * twelve view ids to slots 1 to 12, and mapBindings fills a 13-slot array from the root. The
 * private constructor casts each slot to the type BarcodeScannerBinding expects. The dirty flag
 * goes from -1 to 1 to 0 across construction, invalidation and executeBindings, and it only drives
 * hasPendingBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.skyfishjy.library.RippleBackground;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrScannerBinding extends BarcodeScannerBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  // View ids and their index in the bindings array
  static {
    sIncludes = null;
    // The map is built in a local variable and then assigned, so the static final field is set
    // exactly once.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivScanType, 4);
    sViewsWithIds.put(R.id.vDivide, 5);
    sViewsWithIds.put(R.id.content, 6);
    sViewsWithIds.put(R.id.centerImage, 7);
    sViewsWithIds.put(R.id.flRetry, 8);
    sViewsWithIds.put(R.id.flScanner, 9);
    sViewsWithIds.put(R.id.barcodeView, 10);
    sViewsWithIds.put(R.id.ivHelp, 11);
    sViewsWithIds.put(R.id.tvStatus, 12);
  }
  
  public QrScannerBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots: twelve mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  
  private QrScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow BarcodeScannerBinding's parameter order, not slot order. Slot 10, the
    // DecoratedBarcodeView, comes first, slot 0 is cast to RelativeLayout, and slot 5 comes last
    // as a plain View. Changing a slot number above means updating its index here too.
    super(bindingComponent, root, 0, (DecoratedBarcodeView) bindings[10], (ImageView) bindings[7], (RippleBackground) bindings[6], (FrameLayout) bindings[8], (FrameLayout) bindings[9], (ImageView) bindings[3], (ImageView) bindings[11], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[12], (TextView) bindings[2], (View) bindings[5]);
    this.topBar.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and, through requestRebind, schedules an executeBindings that only
    // resets the flag.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
