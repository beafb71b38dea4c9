/*
 * Binds the views of the audio editor layout, which declares no data-binding variables. The
 * constructor has mapBindings fill a 25-slot array, with one slot for each id in sViewsWithIds and
 * slot 0 for the root. It then casts each slot to its widget type and passes it to the
 * RingtoneEditBinding constructor. One dirty-flag word is shared by invalidateAll,
 * hasPendingBindings and executeBindings. With no bound expressions, a rebind only clears that
 * flag and never touches a view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.ringdroid.MarkerView;
import com.cymelix.files.ringdroid.WaveformView;

public class AudioEditorBinding extends RingtoneEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll. Any nonzero value means a rebind is due.
     */
    private long mDirtyFlags = -1L;

    public AudioEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 mapped ids plus the root. Adding a view means adding a put above and
        // raising this count, or its slot index falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AudioEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, cvPlayPlay
        // was put at 21, so bindings[21] is cast to CardView and passed first. If a layout view's
        // type does not match its cast, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (CardView) bindings[21]
                , (MarkerView) bindings[6]
                , (MarkerView) bindings[8]
                , (EditText) bindings[14]
                , (AppCompatImageView) bindings[23]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[24]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[22]
                , (AppCompatImageView) bindings[19]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[1]
                , (MarkerView) bindings[5]
                , (MarkerView) bindings[7]
                , (EditText) bindings[10]
                , (TextView) bindings[17]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[16]
                , (WaveformView) bindings[4]
                );
        ((android.view.View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses. It is set under the lock because
            // executeBindings clears the same field, possibly from another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings uses to reset it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects every variable id by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because there is nothing to push to the views. After this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
