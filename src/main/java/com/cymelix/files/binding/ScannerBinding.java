/*
 * Binds a RelativeLayout-rooted scanning screen to its superclass fields. The screen has a toolbar
 * with back and scan-type icons, a divider, a RippleBackground around a center image, retry and
 * scanner frames, a DecoratedBarcodeView and two status texts. mapBindings fills twelve slots,
 * each is cast in superclass parameter order, and the root is tagged and scheduled for a first
 * bind. As in the other bindings here, executeBindings only clears the dirty flag because no
 * variables exist.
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

public class ScannerBinding extends QrScannerBinding2 {

    private static final IncludedLayouts sIncludes = null;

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
        sViewsWithIds.put(R.id.tvAutoStatus, 8);
        sViewsWithIds.put(R.id.flScanner, 9);
        sViewsWithIds.put(R.id.barcodeView, 10);
        // tvStatus gets the highest slot, 11, which fixes the array size 12.
        sViewsWithIds.put(R.id.tvStatus, 11);
    }

    private long mDirtyFlags;

    public ScannerBinding(DataBindingComponent bindingComponent, View view) {
        // 12 slots: the root plus eleven ids, with barcodeView at 10 and tvStatus at 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
        // The root, slot 0, is passed fourth as a RelativeLayout. Slot 5 (content) must be a
        // RippleBackground and slot 10 a DecoratedBarcodeView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (DecoratedBarcodeView) object[10]
                , (ImageView) object[6]
                , (RippleBackground) object[5]
                , (RelativeLayout) object[0]
                , (FrameLayout) object[7]
                , (FrameLayout) object[9]
                , (ImageView) object[2]
                , (AppCompatImageView) object[3]
                , (RelativeLayout) object[1]
                , (TextView) object[8]
                , (TextView) object[11]
                , (View) object[4]
        );
        this.mDirtyFlags = -1L;
        // rlScanner receives slot 0, so this clears the root's own tag before setRootTag.
        this.rlScanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings, which sets the flag back to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
