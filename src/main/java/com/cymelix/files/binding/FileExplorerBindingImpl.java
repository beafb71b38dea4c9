/*
 * Wires the inflated file explorer screen to its parent binding class. Twelve view ids get slots 1
 * to 12, the public constructor has the data binding library walk the root into a thirteen-slot
 * array, and the private constructor casts every slot, root included, into superclass fields. All
 * binding state is one flag word guarded by this object's lock; invalidateAll sets it and
 * schedules a rebind, and executeBindings only clears it, so views keep whatever the layout or
 * other code gives them.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class FileExplorerBindingImpl extends StorageActivityBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.rlTopBarSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.rlToolbar, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.ivOverflowMenu, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tvParentFolder, 10);
        sViewsWithIds.put(R.id.rvFilesPath, 11);
        // The highest slot is 12, so the array handed to the private constructor must hold 13
        // entries.
        sViewsWithIds.put(R.id.frame_layout_container, 12);
    }

    private long dirtyFlags = -1L;

    public FileExplorerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FileExplorerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass's parameters, not slots: slot 5 (etSearch) comes first,
        // then the root FrameLayout from slot 0, then the container from slot 12. Three
        // RelativeLayouts (slots 1, 6, 4) and two TextViews (slots 10, 7) share types, so a swap
        // among them would still compile but wire the wrong view.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (FrameLayout) bindings[0]
                , (FrameLayout) bindings[12]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[8]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[11]
                , (HorizontalScrollView) bindings[9]
                , (Toolbar) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
        );

        ((android.view.View) bindings[0]).setTag(null);
        // Records this binding on the root view so later lookups from that view return it.
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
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
