/*
 * Binds the views of an app icon list item. A static table maps each view id to a slot,
 * mapBindings fills an array of views from root, and the private constructor passes those slots to
 * SelectableItemBinding3 in the order its constructor takes. The binding declares no variables, so
 * its only state is dirtyFlags, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class AppIconItemBinding2 extends SelectableItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 come from this table; slot 0 is not listed and is read as the root
     * RelativeLayout, which is why mapBindings is asked for 9 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.layout_image, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.ivAppIcon, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(R.id.flMenu, 7);
        sViewsWithIds.put(R.id.cbSong, 8);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, all bits set, so a new binding reports pending work; invalidateAll then sets
     * it to 1 and executeBindings resets it to 0, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1L;

    public AppIconItemBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private AppIconItemBinding2(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (AppCompatCheckBox) b[8], (FrameLayout) b[7],
                (AppCompatImageView) b[4], (AppCompatImageView) b[3],
                (FrameLayout) b[2], (LinearLayout) b[1],
                (TextView) b[6], (TextView) b[5]);
        rootLayout = (RelativeLayout) b[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
