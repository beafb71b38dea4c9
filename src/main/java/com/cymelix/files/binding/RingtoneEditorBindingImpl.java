/*
 * Connects a layout of twenty-four id-mapped views plus a tagged top view to the fields of
 * RingtoneEditBinding, with no variables or observed fields bound. The public constructor builds a
 * 25-slot array through ViewDataBinding.mapBindings and the id table in the static block. The
 * private constructor casts each slot to its class, including MarkerView and WaveformView from the
 * ringdroid package, and forwards them to the superclass. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the instance lock to track whether a rebind is queued.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RingtoneEditorBindingImpl extends RingtoneEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here index the array that mapBindings returns. A new view needs the next free
     * slot and a larger array size in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvSave, 3);
        sViewsWithIds.put(R.id.waveform, 4);
        sViewsWithIds.put(R.id.startmarker, 5);
        sViewsWithIds.put(R.id.endmarker, 6);
        sViewsWithIds.put(R.id.startmarkerCenter, 7);
        sViewsWithIds.put(R.id.endmarkerCenter, 8);
        sViewsWithIds.put(R.id.ivStartTimeDecrease, 9);
        sViewsWithIds.put(R.id.starttext, 10);
        sViewsWithIds.put(R.id.ivStartTimeIncrease, 11);
        sViewsWithIds.put(R.id.tvDuration, 12);
        sViewsWithIds.put(R.id.ivEndTimeDecrease, 13);
        sViewsWithIds.put(R.id.endtext, 14);
        sViewsWithIds.put(R.id.ivEndTimeIncrease, 15);
        sViewsWithIds.put(R.id.tvSongName, 16);
        sViewsWithIds.put(R.id.tvArtist, 17);
        sViewsWithIds.put(R.id.ivZoomOut, 18);
        sViewsWithIds.put(R.id.rew, 19);
        sViewsWithIds.put(R.id.rlPlayPlay, 20);
        sViewsWithIds.put(R.id.cvPlayPlay, 21);
        sViewsWithIds.put(R.id.play_play, 22);
        sViewsWithIds.put(R.id.ffwd, 23);
        sViewsWithIds.put(R.id.ivZoomIn, 24);
    }
    // dirty flags
    private long dirtyFlags = -1L;

    public RingtoneEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: index 0 for the tagged top view plus indexes 1 to 24 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private RingtoneEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass parameter order, not slot order: bindings[21]
        // (cvPlayPlay) comes first and bindings[4] (waveform) last. Four MarkerViews, two
        // EditTexts and ten AppCompatImageViews share types, so a swapped slot compiles yet binds
        // the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[21]
            , (com.cymelix.files.ringdroid.MarkerView) bindings[6]
            , (com.cymelix.files.ringdroid.MarkerView) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cymelix.files.ringdroid.MarkerView) bindings[5]
            , (com.cymelix.files.ringdroid.MarkerView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (com.cymelix.files.ringdroid.WaveformView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding from that view.
        setRootTag(root);
        // Queues the first binding pass, which with no expressions only clears dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable has its own flag; the value only
                // needs to be nonzero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are defined, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never leads to a rebind.
        return false;
    }
}
