/*
 * Binds a large scan screen layout to ShareItemBinding. The layout has a top bar, a ripple area
 * with a centre image and status text, a connect panel and a QR-code panel. The constructor maps
 * the root and 22 views by ID and passes all 23 to super in its parameter order, which is
 * unrelated to slot order. The root RelativeLayout becomes actionLayout. No variables are bound,
 * so executeBindings only clears the flag that invalidateAll sets.
 */
package com.cymelix.files.binding;

import android.view.View;

public class ScanActivityBinding extends ShareItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 22 follow put order. For example, content is 6, ivQrcode is 18 and tvHotspotName
     * is 22. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBar, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.ivScanType, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.vDivide, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.rlBroadCast, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.content, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.centerImage, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.flRetry, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.tvStatus, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.rlContainer, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBackground, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.rlConnect, 12);
        sViewsWithIds.put(com.cymelix.files.R.id.ivThumb, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.tvDeviceName, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.tvConnect, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.rlQrCode, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.llQrCode, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.ivQrcode, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.progressBar, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.ivThumbQrCode, 20);
        sViewsWithIds.put(com.cymelix.files.R.id.tvName, 21);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotName, 22);
    }


    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 1. Zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ScanActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots are the root plus the 22 IDs above. The size must cover the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ScanActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow super's order. centerImage from slot 7 is first, content from slot 6 is
        // cast to the ripple background class and is second, and the root from slot 0 is the
        // fifteenth argument. vDivide from slot 4 is passed last as a plain View. Moving one cast
        // shifts every later field onto the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.skyfishjy.library.RippleBackground) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // actionLayout is the root from slot 0, and its tag is cleared after mapping.
        this.actionLayout.setTag(null);

        setRootTag(root);
        // Marks a first pass as pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated, and the flag is reset under the lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass to the framework instead of running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
