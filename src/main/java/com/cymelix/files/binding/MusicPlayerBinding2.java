/*
 * Binds a music player screen: a toolbar with back and menu buttons and the song name, a progress
 * area with current and total time around a seek bar, playback controls for previous, rewind,
 * pause, forward and next, and a bottom row of favourite, share and delete buttons plus a progress
 * bar. Twenty-one ids map to slots 1 to 21, the root sits in slot 0, and the private constructor
 * passes all 22 views to EditPanelBinding. Rebinding only resets dirtyFlags since no variables are
 * declared.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.CustomTouchDetectFrameLayout;

public class MusicPlayerBinding2 extends EditPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R is not imported here, so each id is written with its full package name; the slot numbers
     * run 1 to 21 without gaps.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.relativeLayout, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.relative, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.rlToolbar, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.songName, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.llRight, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMenu, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.showProgress, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.current, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.seekbar, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.total, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.prev, 12);
        sViewsWithIds.put(com.cymelix.files.R.id.videobackward, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.pause, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.videoforward, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.next, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.rlBottom, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.ivFavourite, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.ivShare, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDelete, 20);
        sViewsWithIds.put(com.cymelix.files.R.id.progressBar, 21);
    }

    /**
     * Set to -1 so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public MusicPlayerBinding2(DataBindingComponent component, View root) {
        // 22 entries: the highest slot, 21, plus one for the root at slot 0.
        this(component, root, mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }

    private MusicPlayerBinding2(DataBindingComponent component, View root, Object[] b) {
        // The root, a CustomTouchDetectFrameLayout from slot 0, is the second argument, and its
        // tag is cleared right after the call; many arguments share AppCompatImageView, so
        // swapping two slots, such as prev at 12 and next at 16, would still compile.
        super(component, root, 0, (TextView) b[9], (CustomTouchDetectFrameLayout) b[0],
                (AppCompatImageView) b[4], (AppCompatImageView) b[20], (AppCompatImageView) b[18],
                (AppCompatImageView) b[7], (AppCompatImageView) b[19], (LinearLayout) b[6],
                (AppCompatImageView) b[16], (AppCompatImageView) b[14], (AppCompatImageView) b[12],
                (ProgressBar) b[21], (RelativeLayout) b[2], (RelativeLayout) b[1],
                (LinearLayout) b[17], (RelativeLayout) b[3], (AppCompatSeekBar) b[10],
                (LinearLayout) b[8], (TextView) b[5], (TextView) b[11],
                (AppCompatImageView) b[13], (AppCompatImageView) b[15]);
        ((android.view.View) b[0]).setTag(null);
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
