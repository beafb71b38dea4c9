/*
 * Binds a RelativeLayout-rooted header to its superclass fields: a CircleImageView avatar, name
 * and email labels, an edit-name icon and a backup Button. mapBindings fills six slots; five views
 * are cast into the superclass and the root is held in mRoot. invalidateAll marks the binding
 * dirty and requests the bind pass, and executeBindings then only resets the flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.CircleImageView;

public class UserProfileBinding extends HeaderDefaultDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserImage, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.tvEmail, 3);
        sViewsWithIds.put(R.id.ivEditName, 4);
        // btnBackup takes slot 5, the highest, so the array below has size 6.
        sViewsWithIds.put(R.id.btnBackup, 5);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (the Button) goes first and slot 1 (the CircleImageView) third. The two TextViews
        // are passed as tvEmail (3) then tvUserName (2), so swapping them would not be caught at
        // compile time.
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (AppCompatImageView) bindings[4],
                (CircleImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mRoot.setTag(null);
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

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No data to bind, so the pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no variables exist in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
