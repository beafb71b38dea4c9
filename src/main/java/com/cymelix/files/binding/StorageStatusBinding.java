/*
 * Finds fourteen views of a storage status panel by id and passes them, with a LinearLayout root,
 * to FileItemBinding4. The panel has two parallel rows, internal and external storage, each with a
 * name, size text, progress text, progress bar and arrow icon. A divider view separates the rows,
 * and the internal row also has an image. Construction fills a 15-slot array through mapBindings,
 * tags the root with this binding and requests a first rebind. With no variables or observable
 * fields, rebinding only resets dirtyFlags, and all reads and writes of it are synchronized on
 * this.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class StorageStatusBinding extends FileItemBinding4 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Internal-row ids use slots 1 to 8 and external-row ids slots 9 to 14; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.internalStorage, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.internalstorageName, 3);
        viewIdMap.put(R.id.tvInternalStorageProgress, 4);
        viewIdMap.put(R.id.pbInternalStorage, 5);
        viewIdMap.put(R.id.internalstorageSize, 6);
        viewIdMap.put(R.id.ivArrow, 7);
        viewIdMap.put(R.id.view, 8);
        viewIdMap.put(R.id.externalStorage, 9);
        viewIdMap.put(R.id.externalstorageName, 10);
        viewIdMap.put(R.id.tvExternalStorageProgress, 11);
        viewIdMap.put(R.id.pbExternalStorage, 12);
        viewIdMap.put(R.id.externalstorageSize, 13);
        viewIdMap.put(R.id.ivArrow1, 14);
    }
    // Non-zero while a rebind is pending.
    private long dirtyFlags = -1L;

    public StorageStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots are needed: fourteen mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private StorageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by number. For example, slot
        // 12 (R.id.pbExternalStorage) must be a ProgressBar and slots 7 and 14 (the two arrows)
        // must be ImageViews, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Invoked once the root is tagged, so the first rebind runs on a fully constructed
        // binding.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only marks the binding clean.
            dirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id: the storage status layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observable change causes a rebind.
        return false;
    }
}
