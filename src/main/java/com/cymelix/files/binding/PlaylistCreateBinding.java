/*
 * Finds the views of a single-edit dialog layout and passes them to the
 * SingleEditDialogLayoutBinding superclass. mapBindings fills a seven-slot array using the id
 * table in the static block; slots 1 to 6 go to the superclass constructor, and the RelativeLayout
 * root in slot 0 is kept in a private field. Since the layout binds no variables, the flag methods
 * only track whether a rebind is pending, which executeBindings clears without updating any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class PlaylistCreateBinding extends SingleEditDialogLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_new_playlist, 1);
        sViewsWithIds.put(R.id.save_playlis_as_heading, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.btnDone, 5);
        sViewsWithIds.put(R.id.btnDoneText, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PlaylistCreateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlaylistCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5, the btnCancel and btnDone ids, are cast to LinearLayout rather than
        // Button, and slot 6 is the btnDoneText TextView.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[1]
                , (EditText) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, while requestRebind is called after the lock is
        // released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
