/*
 * Binds a RelativeLayout-rooted player screen to its superclass fields. The screen has a
 * GLTextureView surface, title and date labels, and play, back, edit-name and overflow icons.
 * mapBindings fills an eight-slot array; seven cast views go to the superclass and the root is
 * kept in mRoot. invalidateAll at the end marks the binding dirty and schedules a bind pass, which
 * only resets the flag because no variables exist.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.hw.photomovie.render.GLTextureView;

public class PhotoPlayerBinding extends PhotoPreviewBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // glTexture takes slot 1 and must be a GLTextureView for the cast below.
        sViewsWithIds.put(R.id.glTexture, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivEditName, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivOverflowMenu, 7);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public PhotoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus seven ids, up to ivOverflowMenu at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhotoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three AppCompatImageView slots are passed as 6, 3, 7 (ivBack, ivEditName,
        // ivOverflowMenu). Swapping two of them still compiles but binds the wrong icons.
        super(bindingComponent, root, 0
                , (GLTextureView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[7]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can put this binding in its place.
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
            // No expressions to evaluate, so a bind pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: this layout accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
