/*
 * Finds eighteen views under the inflated root by id and hands them to SearchBinding2 in slot
 * order. It then runs a one-flag rebind cycle: invalidateAll sets the flag and schedules a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for activity_search_album_art: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class ActivityImageListBinding extends SearchBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id and valued by slot. Every id appears once, and the highest slot, 18, sets
     * the minimum array size of 19.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.viewModeButton, 4);
        sViewsWithIds.put(R.id.sortButton, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.loadingProgress, 8);
        sViewsWithIds.put(R.id.rlCamera, 9);
        sViewsWithIds.put(R.id.emptyLayout, 10);
        sViewsWithIds.put(R.id.errorLayout, 11);
        sViewsWithIds.put(R.id.rlGallery, 12);
        sViewsWithIds.put(R.id.headerLayout, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.retryLayout, 15);
        sViewsWithIds.put(R.id.countText, 16);
        sViewsWithIds.put(R.id.subtitleText, 17);
        sViewsWithIds.put(R.id.titleText, 18);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; only zero means there is no pending
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityImageListBinding(DataBindingComponent bindingComponent, View root) {
        // 19 covers the root in slot 0 plus slots 1 to 18. mapBindings fills an array of exactly
        // this length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the arguments follow slot order exactly: bindings[1] is the EditText searchInput
        // and bindings[18] is the titleText TextView. Each cast checks the real view type, so a
        // layout whose view differs, such as a non-EditText searchInput, throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after the layout tag was cleared from bindings[0], so
        // the binding can be found again from its root view.
        setRootTag(root);
        // Placed last so the first scheduled rebind sees a fully constructed binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use for
            // their reads and resets.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for both the initial -1 and the value 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, because no expression is bound to any view.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
