/*
 * Turns a list-row layout into the eight views the SelectableItemBinding2 constructor takes,
 * including the FrameLayout root. An id table assigns each view a slot in an eight-slot array. The
 * private constructor casts and passes the slots, tags the root with this binding and schedules a
 * first pass. The dirty flag is the only state: set by invalidateAll, cleared by executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SongItemBinding4 extends SelectableItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven ids take slots 1 to 7; slot 0 is the root.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        idToViewIndex.put(R.id.llMain, 1);
        idToViewIndex.put(R.id.cvAlbumArt, 2);
        idToViewIndex.put(R.id.image, 3);
        idToViewIndex.put(R.id.text, 4);
        idToViewIndex.put(R.id.text2, 5);
        idToViewIndex.put(R.id.cbSong, 6);
        idToViewIndex.put(R.id.ivPlay, 7);
    }

    /**
     * -1L means all bits dirty until the constructor's invalidateAll replaces it with 1L.
     */
    private long dirtyFlags = -1L;

    public SongItemBinding4(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Size 8 matches the root plus seven ids; a slot of 8 or more would overflow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, idToViewIndex));
    }

    private SongItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, bindings[6] (cbSong) is
        // first and the root bindings[0] is third, as a FrameLayout. A wrong view type throws
        // ClassCastException.
        super(bindingComponent, root, 0, (
            AppCompatCheckBox) bindings[6], (
            CardView) bindings[2], (
            FrameLayout) bindings[0], (
            AppCompatImageView) bindings[3], (
            AppCompatImageView) bindings[7], (
            LinearLayout) bindings[1], (
            TextView) bindings[4], (
            TextView) bindings[5]);
        ((android.view.View) bindings[0]).setTag(null);
        // After the root's layout tag is cleared, this binding is stored on the root.
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so a concurrent executeBindings cannot clear it halfway.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to run, the pass only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is supported, so the result is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never triggers a rebind.
        return false;
    }
}
