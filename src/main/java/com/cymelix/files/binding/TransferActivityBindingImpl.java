/*
 * Finds the 41 id-bearing views of a transfer screen in one walk of the view tree and hands them,
 * each cast to its widget type, to ExportImportTransferBinding. These include buttons, containers,
 * images, text views, progress bars, a RecyclerView and a divider. No variable or observable is
 * bound, so setVariable and onFieldChange always return false. A rebind only moves a dirty flag:
 * the constructor and invalidateAll set it and request a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for activity_export_import_transfer: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class TransferActivityBindingImpl extends ExportImportTransferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. The slot order here must match the order
        // of the casts passed to the superclass constructor, or a view lands in the wrong field or
        // fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnStart, 1);
        sViewsWithIds.put(R.id.flSourceContainer, 2);
        sViewsWithIds.put(R.id.flDestContainer, 3);
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.ivSource, 5);
        sViewsWithIds.put(R.id.ivDestination, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.ivTransfer, 8);
        sViewsWithIds.put(R.id.ivConnectionInfo, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.llExport, 11);
        sViewsWithIds.put(R.id.llConnectionInfo, 12);
        sViewsWithIds.put(R.id.llTransfer, 13);
        sViewsWithIds.put(R.id.llShare, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.llFooter, 16);
        sViewsWithIds.put(R.id.llContent, 17);
        sViewsWithIds.put(R.id.rlFile, 18);
        sViewsWithIds.put(R.id.rlFolder, 19);
        sViewsWithIds.put(R.id.rlSelect, 20);
        sViewsWithIds.put(R.id.rlOptions, 21);
        sViewsWithIds.put(R.id.rlProgress, 22);
        sViewsWithIds.put(R.id.rlMessage, 23);
        sViewsWithIds.put(R.id.rvFiles, 24);
        sViewsWithIds.put(R.id.progressLoader, 25);
        sViewsWithIds.put(R.id.tvTitle, 26);
        sViewsWithIds.put(R.id.tvSubtitle, 27);
        sViewsWithIds.put(R.id.tvSize, 28);
        sViewsWithIds.put(R.id.tvCount, 29);
        sViewsWithIds.put(R.id.tvDate, 30);
        sViewsWithIds.put(R.id.tvHotspotRetry, 31);
        sViewsWithIds.put(R.id.tvStatus, 32);
        sViewsWithIds.put(R.id.tvSelected, 33);
        sViewsWithIds.put(R.id.tvRetry, 34);
        sViewsWithIds.put(R.id.tvMessage, 35);
        sViewsWithIds.put(R.id.tvName, 36);
        sViewsWithIds.put(R.id.tvType, 37);
        sViewsWithIds.put(R.id.tvTime, 38);
        sViewsWithIds.put(R.id.tvHint, 39);
        sViewsWithIds.put(R.id.tvWifiRetry, 40);
        sViewsWithIds.put(R.id.divider, 41);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TransferActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 42 slots: slot 0 for the root and slots 1 to 41 for the mapped ids. Adding an id needs a
        // new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private TransferActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches a binding that observes no fields. Slot 7 is cast to
        // AppCompatImageView and slot 41 to a plain View, so those layout elements must be of
        // those types or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[41]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so looking up the binding from the root view later
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing is bound; any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every set is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; clearing the flag is all a rebind does.
            mDirtyFlags = 0L;
        }
    }
}
