/*
 * Wires an inflated view tree of a title, two radio buttons and their two row layouts to its
 * parent binding class. A static table gives five ids slots 1 to 5, the public constructor has the
 * library fill a six-slot array from the root, and the private constructor passes the inner views
 * up while keeping the root here. State is one lock-guarded flag word that invalidateAll sets and
 * executeBindings clears, so this class sets no view content itself.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class MusicRadioBindingImpl extends SelectMusicDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rlMusic1, 2);
        sViewsWithIds.put(R.id.rbMusic1, 3);
        sViewsWithIds.put(R.id.rlMusic2, 4);
        // rbMusic2 at slot 5 is the highest index, hence the six-slot array requested in the
        // public constructor.
        sViewsWithIds.put(R.id.rbMusic2, 5);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public MusicRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MusicRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both radio buttons go first, then both row layouts, then the title, matching the
        // superclass's parameter order rather than slot order.
        super(bindingComponent, root, 0
                , (AppCompatRadioButton) bindings[3]
                , (AppCompatRadioButton) bindings[5]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[1]
        );

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
