/*
 * Binds the views of an app list row with a checkbox: ids in sViewsWithIds pick slots 1 to 6 in
 * the array that mapBindings builds from root, and the private constructor hands those views to
 * CheckItemBinding in that constructor's parameter order. With no variables or observed fields,
 * binding work reduces to clearing dirtyFlags.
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

public class AppItemBinding extends CheckItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.ivAlbumArt, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvVersion, 4);
        sViewsWithIds.put(R.id.flCheckBox, 5);
        sViewsWithIds.put(R.id.cbSong, 6);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public AppItemBinding(DataBindingComponent component, View root) {
        // Seven slots: six mapped ids plus slot 0, which the constructor reads as the root
        // RelativeLayout.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private AppItemBinding(DataBindingComponent component, View root, Object[] b) {
        // Slot order differs from argument order; for example tvTitle sits in slot 3 and tvVersion
        // in slot 4, but both come last, after the LinearLayout from slot 1.
        super(component, root, 0, (AppCompatCheckBox) b[6], (FrameLayout) b[5],
                (AppCompatImageView) b[2], (LinearLayout) b[1],
                (TextView) b[3], (TextView) b[4]);
        rootLayout = (RelativeLayout) b[0];
        // Clears the root view's plain tag before setRootTag links this binding to root, and
        // invalidateAll then schedules the first rebind.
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
