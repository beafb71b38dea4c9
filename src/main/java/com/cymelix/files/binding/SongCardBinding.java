/*
 * Fills the CheckableCardBinding fields from clean_download_list_item_layout: a check box, a card,
 * an image, a RelativeLayout and two TextViews. The public constructor asks mapBindings for a
 * seven-slot array, and the private one casts slots 1 to 6 into the base constructor in slot
 * order. The overridden dirty-flag methods let the runtime schedule a rebind that changes nothing.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for clean_download_list_item_layout: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class SongCardBinding extends CheckableCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.rootLayout, 4);
        // text and text2 are TextViews at adjacent slots (5 and 6). Swapping their numbers here
        // compiles but makes each field hold the other's view.
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.text2, 6);
    }

    private long mDirtyFlags = -1L;

    public SongCardBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root at slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SongCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout is not of the class cast here, construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every setVariable call is refused, so data reaches the views only through the fields.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
