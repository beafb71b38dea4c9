/*
 * Binds a sorting bottom sheet laid out inside a NestedScrollView: a close button, rows for
 * sorting by date added, name and size, and rows for ascending and descending order, each row with
 * an icon, a label and a selected marker. mapBindings fills 24 slots from root and the private
 * constructor passes 23 of them to BottomSheetSortingBinding, keeping the root in svRoot. No
 * variables are declared, so binding state is only dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortOptionsBinding extends BottomSheetSortingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each of the five rows takes four consecutive slots, row layout, icon, label and selected
     * marker, with tvSortBy at 2 and tvSortOrder at 15 as headings between groups.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymelix.files.R.id.ivClose, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSortBy, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.rlDateAdded, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDateAdded, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.tvDateAdded, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDateAddedSelected, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.rlName, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivName, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.tvName, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.ivNameSelected, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.rlSize, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSize, 12);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSize, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSizeSelected, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSortOrder, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.rlAscendingOrder, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAscending, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.tvAscending, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.ivAscendingSelected, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.rlDescendingOrder, 20);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDescending, 21);
        sViewsWithIds.put(com.cymelix.files.R.id.tvDescending, 22);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDescendingSelected, 23);
    }

    private final NestedScrollView svRoot;
    private long dirtyFlags = -1L;

    public SortOptionsBinding(DataBindingComponent component, View root) {
        // 24 entries: 23 mapped ids in slots 1 to 23 and the root NestedScrollView in slot 0.
        this(component, root, mapBindings(component, root, 24, sIncludes, sViewsWithIds));
    }

    private SortOptionsBinding(DataBindingComponent component, View root, Object[] b) {
        // Arguments are grouped by type, first the eleven ImageViews, then the five
        // RelativeLayouts, then the seven TextViews, so slot numbers jump around; within a type
        // group any swap still compiles, for example ivAscending at 17 and ivAscendingSelected at
        // 19.
        super(component, root, 0, (ImageView) b[17], (ImageView) b[19],
                (ImageView) b[1], (ImageView) b[4], (ImageView) b[6],
                (ImageView) b[21], (ImageView) b[23], (ImageView) b[8],
                (ImageView) b[10], (ImageView) b[12], (ImageView) b[14],
                (RelativeLayout) b[16], (RelativeLayout) b[3], (RelativeLayout) b[20],
                (RelativeLayout) b[7], (RelativeLayout) b[11], (TextView) b[18],
                (TextView) b[5], (TextView) b[22], (TextView) b[9],
                (TextView) b[13], (TextView) b[2], (TextView) b[15]);
        svRoot = (NestedScrollView) b[0];
        // Clears the scroll view's plain tag; setRootTag then links this binding to root.
        svRoot.setTag(null);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
