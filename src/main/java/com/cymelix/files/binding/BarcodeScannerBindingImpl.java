/*
 * Ties a layout of eleven id-mapped views plus a tagged top view to the fields of ScannerBinding2,
 * with no variables and no observed fields. The public constructor has ViewDataBinding.mapBindings
 * walk the view tree into an array indexed by the id-to-slot table below. The private constructor
 * casts each slot and passes it to the superclass. The dirty-flag methods only record whether a
 * rebind is pending.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class BarcodeScannerBindingImpl extends ScannerBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because mapBindings
     * fills it from the top view's binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivScanType, 3);
        sViewsWithIds.put(R.id.vDivide, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.centerImage, 6);
        sViewsWithIds.put(R.id.flRetry, 7);
        sViewsWithIds.put(R.id.flScanner, 8);
        sViewsWithIds.put(R.id.barcodeView, 9);
        sViewsWithIds.put(R.id.ivHelp, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
    }
    // dirty flags
    private long dirtyFlags = -1L;

    public BarcodeScannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 12 is slot 0 plus slots 1 to 11 from sViewsWithIds, so it must stay larger than the
        // highest slot listed there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BarcodeScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[9]
        // (barcodeView) comes first and bindings[6] (centerImage) second.
        super(bindingComponent, root, 0
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.skyfishjy.library.RippleBackground) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting -1L with bit 0x1. Both values are nonzero, so a rebind
                // stays pending until executeBindings clears it.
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
            // There is nothing to apply to the views, so only the pending state is reset.
            this.dirtyFlags = 0;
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
