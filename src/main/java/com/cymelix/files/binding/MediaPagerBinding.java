/*
 * Binds a media-viewer screen built around a ViewPager, with top and bottom bars of action icons,
 * to the FullImageViewBinding superclass; the layout declares no variables. The public constructor
 * asks mapBindings for fourteen slots: the thirteen IDs below plus slot 0. The private constructor
 * casts them in the superclass's order, clears the tag of the slot 0 view, stores the binding on
 * the root and requests a first rebind. That rebind, like every later one, only clears
 * mDirtyFlags.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class MediaPagerBinding extends FullImageViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivFavourite, 7);
        sViewsWithIds.put(R.id.rlBottom, 8);
        sViewsWithIds.put(R.id.btnShareAsStory, 9);
        sViewsWithIds.put(R.id.tvEdit, 10);
        sViewsWithIds.put(R.id.ivShare, 11);
        sViewsWithIds.put(R.id.ivOverflowMenu, 12);
        sViewsWithIds.put(R.id.ivDelete, 13);
    }

    public MediaPagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MediaPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five AppCompatImageView slots go in the order 6, 13, 7, 12, 11 (ivBack, ivDelete,
        // ivFavourite, ivOverflowMenu, ivShare). This is alphabetical by ID rather than by slot,
        // and since these icons share one type, only their position tells them apart.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view so the library can find it again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
