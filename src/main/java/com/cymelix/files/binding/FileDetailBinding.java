/*
 * Gives its superclass typed views taken from a 9-slot array. Slot 0 holds the root LinearLayout,
 * and slots 1 to 8 hold the ids listed in viewIdMap. The constructor casts the slots in the
 * superclass's parameter order, clears one inherited view's tag, tags the root and requests the
 * first binding pass. The layout has no variables and no observed fields, so each pass just sets
 * dirtyFlags back to 0.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class FileDetailBinding extends AlbumPreviewBinding {

    public FileDetailBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 9 is the root slot plus the eight ids in viewIdMap.
        this(component, view, mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    private FileDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The order follows the superclass's parameters. btnEdit from slot 6 comes first, the root
        // LinearLayout from slot 0 second, and the RecyclerView from slot 8 sixth.
        super(component, root, 0
                , (Button) bindings[6],
                (LinearLayout) bindings[0],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (RecyclerView) bindings[8],
                (RelativeLayout) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[5]);
        // contentLayout is inherited. Its tag is cleared before setRootTag tags the root.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the only effect of a pass, and it makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.ivBack, 2);
        viewIdMap.put(R.id.ivShare, 3);
        viewIdMap.put(R.id.ivOverflowMenu, 4);
        viewIdMap.put(R.id.tvTitle, 5);
        viewIdMap.put(R.id.btnEdit, 6);
        viewIdMap.put(R.id.tvDate, 7);
        viewIdMap.put(R.id.rvList, 8);
    }
    /**
     * Starts at -1, so the binding reads as pending until the first pass. The initializer runs
     * before the constructor body calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
