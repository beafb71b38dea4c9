/*
 * Connects a playlist-creation layout to the views that the ProfileEditBinding constructor takes.
 * A fixed id-to-slot table drives the process: the public constructor maps the inflated tree into
 * a ten-slot array, the private one casts each slot and passes it up, and invalidateAll schedules
 * the first pass. No variables or observables are accepted, so a rebind only clears the dirty
 * flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.CircleImageView;

public class CreatePlaylistBinding extends ProfileEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is kept for the root, so the nine ids take slots 1 to 9.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        idToViewIndex.put(R.id.create_new_playlist, 1);
        idToViewIndex.put(R.id.save_playlis_as_heading, 2);
        idToViewIndex.put(R.id.ivUserImage, 3);
        idToViewIndex.put(R.id.ivCamera, 4);
        idToViewIndex.put(R.id.tvName, 5);
        idToViewIndex.put(R.id.etName, 6);
        idToViewIndex.put(R.id.btnCancel, 7);
        idToViewIndex.put(R.id.btnDone, 8);
        idToViewIndex.put(R.id.btnDoneText, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The value -1L marks every bit dirty. The constructor's invalidateAll sets it to 1L, and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public CreatePlaylistBinding(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // The size 10 covers the root plus nine ids. Adding an id at slot 10 without raising this
        // count would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, idToViewIndex));
    }

    private CreatePlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order. For example, bindings[7]
        // (btnCancel) is first and bindings[1] is fourth. A view whose type does not match its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0, (
            LinearLayout) bindings[7], (
            LinearLayout) bindings[8], (
            TextView) bindings[9], (
            LinearLayout) bindings[1], (
            EditText) bindings[6], (
            ImageView) bindings[4], (
            CircleImageView) bindings[3], (
            TextView) bindings[2], (
            TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag the layout put on the root; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locking on this keeps the flag consistent between a thread calling invalidateAll and
            // the pass in executeBindings.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it at once.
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever requests a rebind.
        return false;
    }
}
