/*
 * Concrete ListFragmentBinding for a layout that holds one MyListView inside a LinearLayout. The
 * public constructor maps the views into a two-slot array. The private constructor passes them to
 * the parent, clears a tag and schedules a first rebind. With no variables to bind, rebinding only
 * clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.MyListView;

public class ListBinding2 extends ListFragmentBinding{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray idToIndex = new SparseIntArray();

    // Maps view ids to their slot in the bound views array
    static {
        // R.id.listview fills slot 1, which is cast to MyListView. Slot 0 has no id entry and
        // becomes the LinearLayout argument.
        idToIndex.put(R.id.listview, 1);
    }

    /**
     * -1L means a rebind is pending until the first executeBindings sets the field to 0.
     */
    private long dirtyFlags = -1L;

    public ListBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, idToIndex));
    }

    private ListBinding2(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (MyListView) objects[1], (LinearLayout) objects[0]);
        container.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released, so the rebind is never scheduled
        // while the lock is held.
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
