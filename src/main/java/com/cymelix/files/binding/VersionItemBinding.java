/*
 * Builds a version row's binding from a seven-slot array of views found by id, passing six of them
 * to the SelectableListItemBinding constructor. The RelativeLayout root is kept in a private
 * field. Construction clears the root's tag, stores this binding on the root and schedules a pass.
 * That pass only clears the dirty flag, since no variables or observables are handled.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class VersionItemBinding extends SelectableListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six ids take slots 1 to 6; the root is slot 0.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();

    static {
        idToViewIndex.put(R.id.llMain, 1);
        idToViewIndex.put(R.id.cvAlbumArt, 2);
        idToViewIndex.put(R.id.ivAlbumArt, 3);
        idToViewIndex.put(R.id.tvTitle, 4);
        idToViewIndex.put(R.id.tvVersion, 5);
        idToViewIndex.put(R.id.cbSong, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts fully dirty at -1L; invalidateAll sets 1L and executeBindings sets 0.
     */
    private long dirtyFlags = -1L;

    public VersionItemBinding(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // Size 7 is the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, idToViewIndex));
    }

    private VersionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters. For example, bindings[6] (cbSong) is first and
        // bindings[5] (tvVersion) is last. The root in slot 0 is not passed up. A type mismatch
        // throws ClassCastException.
        super(bindingComponent, root, 0, (
            AppCompatCheckBox) bindings[6], (
            CardView) bindings[2], (
            AppCompatImageView) bindings[3], (
            LinearLayout) bindings[1], (
            TextView) bindings[4], (
            TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // A root that is not a RelativeLayout fails at the cast above. Here its layout tag is
        // cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take.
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
            // The pass has nothing to bind, so it only resets the flag.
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
        // Nothing is observed, so no rebind is requested.
        return false;
    }
}
