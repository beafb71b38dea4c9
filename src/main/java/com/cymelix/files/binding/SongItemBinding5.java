/*
 * Concrete binding for a song row whose root LinearLayout holds start and end frames, an album-art
 * card with image and shadow, two texts, a dot view, a duration text and favourite, menu and check
 * icons. mapBindings fills a thirteen-slot array, with the root in slot 0 and the twelve ids from
 * the static block in 1 to 12. The constructor casts these into the PhotoCardBinding parent. The
 * layout has no variables, so a rebind only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongItemBinding5 extends PhotoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so hasPendingBindings reports true before the first bind. invalidateAll sets it
     * to 1 and executeBindings to 0, each under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public SongItemBinding5(@NonNull DataBindingComponent component, @NonNull View root) {
        // 13 slots: the root plus indices 1 to 12, where ivCheck is the highest at 12.
        this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    private SongItemBinding5(DataBindingComponent component, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order. bindings[2] (cvAlbumArt) is
        // passed first, bindings[12] (ivCheck) fifth and the root bindings[0] ninth, so editing
        // the id table requires matching changes here.
        super(component, root, 0
                , (CardView) bindings[2], (FrameLayout) bindings[9]
                , (FrameLayout) bindings[1], (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[4]
                , (LinearLayout) bindings[0], (TextView) bindings[5]
                , (TextView) bindings[6], (TextView) bindings[8]
                , (View) bindings[7]);

        // The root LinearLayout loses the layout tag mapBindings used. setRootTag then stores this
        // binding on it.
        linearLayout.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry because it is the root view, passed to the parent as the
        // LinearLayout argument.
        sViewsWithIds.put(R.id.flStart, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.ivShadow, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.text2, 6);
        sViewsWithIds.put(R.id.vDot, 7);
        sViewsWithIds.put(R.id.tvSongDuration, 8);
        sViewsWithIds.put(R.id.flEnd, 9);
        sViewsWithIds.put(R.id.ivFavourite, 10);
        sViewsWithIds.put(R.id.ivMenu, 11);
        sViewsWithIds.put(R.id.ivCheck, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in the layout, every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
