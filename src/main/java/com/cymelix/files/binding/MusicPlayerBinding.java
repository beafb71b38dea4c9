/*
 * Links a music player layout to the 31 views the PlayerControlsBinding constructor takes. The
 * public constructor walks the inflated tree into a 31-slot array using the id table below. The
 * private constructor casts each slot, passes them up, tags the root with this binding and
 * schedules a first pass. No variables or observables are handled, so each pass only clears the
 * dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.ColoredShadowView;

public class MusicPlayerBinding extends PlayerControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Thirty ids take slots 1 to 30; slot 0 is always the root.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        idToViewIndex.put(R.id.ivBackground, 1);
        idToViewIndex.put(R.id.llMain, 2);
        idToViewIndex.put(R.id.play_top_view, 3);
        idToViewIndex.put(R.id.ivBack, 4);
        idToViewIndex.put(R.id.llRight, 5);
        idToViewIndex.put(R.id.ivMenu, 6);
        idToViewIndex.put(R.id.shadowView, 7);
        idToViewIndex.put(R.id.cvAlbumArt, 8);
        idToViewIndex.put(R.id.ivAlbumArt, 9);
        idToViewIndex.put(R.id.llBottom, 10);
        idToViewIndex.put(R.id.rlSongLayout, 11);
        idToViewIndex.put(R.id.btnRepeat, 12);
        idToViewIndex.put(R.id.songTitleLabel, 13);
        idToViewIndex.put(R.id.songArtistLabel, 14);
        idToViewIndex.put(R.id.btnShuffle, 15);
        idToViewIndex.put(R.id.rlSeekBar, 16);
        idToViewIndex.put(R.id.songCurrentDurationLabel, 17);
        idToViewIndex.put(R.id.songProgressBar, 18);
        idToViewIndex.put(R.id.songTotalDurationLabel, 19);
        idToViewIndex.put(R.id.llController, 20);
        idToViewIndex.put(R.id.btnPrevious, 21);
        idToViewIndex.put(R.id.btnBackward, 22);
        idToViewIndex.put(R.id.btnPlay, 23);
        idToViewIndex.put(R.id.btnForward, 24);
        idToViewIndex.put(R.id.btnNext, 25);
        idToViewIndex.put(R.id.rlBottomBar, 26);
        idToViewIndex.put(R.id.ivFavourite, 27);
        idToViewIndex.put(R.id.ivDelete, 28);
        idToViewIndex.put(R.id.ivShare, 29);
        idToViewIndex.put(R.id.progressBar, 30);
    }

    /**
     * Starts at -1L (all bits dirty), then becomes 1L in the constructor's invalidateAll and 0
     * after executeBindings.
     */
    private long dirtyFlags = -1L;

    public MusicPlayerBinding(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // The count 31 must stay one more than the highest slot, 30 here (progressBar). A higher
        // slot would overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, idToViewIndex));
    }

    private MusicPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, bindings[22] (btnBackward)
        // comes first and the root bindings[0] is ninth, typed as FrameLayout. Each of the 31
        // slots is passed exactly once. A mismatched view type throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (
            AppCompatImageView) bindings[22], (
            AppCompatImageView) bindings[24], (
            AppCompatImageView) bindings[25], (
            AppCompatImageView) bindings[23], (
            AppCompatImageView) bindings[21], (
            AppCompatImageView) bindings[12], (
            AppCompatImageView) bindings[15], (
            CardView) bindings[8], (
            FrameLayout) bindings[0], (
            AppCompatImageView) bindings[9], (
            AppCompatImageView) bindings[4], (
            ImageView) bindings[1], (
            AppCompatImageView) bindings[28], (
            AppCompatImageView) bindings[27], (
            AppCompatImageView) bindings[6], (
            AppCompatImageView) bindings[29], (
            LinearLayout) bindings[10], (
            LinearLayout) bindings[20], (
            LinearLayout) bindings[2], (
            LinearLayout) bindings[5], (
            LinearLayout) bindings[3], (
            ProgressBar) bindings[30], (
            LinearLayout) bindings[26], (
            RelativeLayout) bindings[16], (
            LinearLayout) bindings[11], (
            ColoredShadowView) bindings[7], (
            TextView) bindings[14], (
            TextView) bindings[17], (
            AppCompatSeekBar) bindings[18], (
            TextView) bindings[13], (
            TextView) bindings[19]);
        ((android.view.View) bindings[0]).setTag(null);
        // After the root's own tag is cleared, this binding is stored on the root so it can be
        // found from the view.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so hasPendingBindings is true until
        // it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so it cannot interleave with the reset in executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the starting -1L, counts as pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }
}
