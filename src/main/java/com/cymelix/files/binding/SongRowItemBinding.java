/*
 * Binds a song card row: a FrameLayout root around a main row with an album art card, image,
 * shadow, two text lines, a dot view, a duration label and a check icon. Nine IDs map to slots 1
 * to 9, the views are passed to the superclass, and the root is tagged before the first rebind is
 * requested. Without variables, a binding pass only resets mDirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongRowItemBinding extends CardItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.ivShadow, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(R.id.vDot, 7);
        sViewsWithIds.put(R.id.tvSongDuration, 8);
        sViewsWithIds.put(R.id.ivCheck, 9);
    }

    private long mDirtyFlags = -1;

    public SongRowItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // 10 covers slot 0 for the root plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SongRowItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The check icon from slot 9 is passed before the shadow from slot 4, and the plain View
        // dot from slot 7 comes last, following the superclass order.
        super(bindingComponent, root, 0, (CardView) bindings[2],
                (FrameLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[4],
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (View) bindings[7]);
        // frameContainer holds the slot 0 root here.
        this.frameContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, such as the initial -1 or the 1 that
            // invalidateAll sets.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
