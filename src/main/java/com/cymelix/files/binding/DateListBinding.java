/*
 * Binds the date-list layout to DocumentFragmentBinding. The public constructor has
 * ViewDataBinding.mapBindings collect the root and four id-tagged views into a five-slot array.
 * The private constructor then hands those views to the superclass by index. The layout declares
 * no variables or observed fields, so the only state is dirtyFlags: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public class DateListBinding extends DocumentFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Each number is the view's index in the bindings array; slot 0 is reserved for the root
        // view, which is why the count passed to mapBindings is 5.
        sViewsWithIds.put(com.cymelix.files.R.id.recycler_view, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.linDates, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.fastscroller, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.tvEmpty, 4);
    }

    public DateListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FastScroller) bindings[3], (LinearLayout) bindings[2], (CustomCommonRecyclerView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root at slot 0, leaving the root's tag
        // free for other use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
