/*
 * Binds an eleven-slot view tree, whose first slot is a RelativeLayout, into the fields of
 * FileCardBinding. Slots 1 to 10 come from the id map and slot 0 is passed as the leading view
 * argument. The constructor clears rootLayout's tag, tags the root with this binding and requests
 * the first pass. Since no variables exist, the dirty flag only marks a requested rebind until
 * executeBindings clears it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ListItemBinding extends FileCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    /**
     * All bits start set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon1, 1);
        viewIdMap.put(R.id.cvAlbumArt, 2);
        viewIdMap.put(R.id.image, 3);
        viewIdMap.put(R.id.text2, 4);
        viewIdMap.put(R.id.rlBottom, 5);
        viewIdMap.put(R.id.ivTypeIcon, 6);
        viewIdMap.put(R.id.text1, 7);
        viewIdMap.put(R.id.ivMenu, 8);
        viewIdMap.put(R.id.llMain, 9);
        viewIdMap.put(R.id.ivCheck, 10);
    }

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indexes 0 through 10, matching the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the slot order. Slots 1, 3, 10, 8 and 6 are
        // all AppCompatImageView, so a wrong index still compiles and binds the wrong icon.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (CardView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (LinearLayout) bindings[9], (RelativeLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[4]);
        // Clearing the tag before setRootTag leaves the binding reachable only through the root
        // view's tag.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a rebind as requested, and requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so the pass only resets the flag to 0.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
