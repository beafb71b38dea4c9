/*
 * Binds a small card item layout, a LinearLayout root holding five mapped views, to the fields of
 * GridItemBinding2. mapBindings fills a 6-slot array: slot 0 is the root and slots 1 to 5 come
 * from sViewsWithIds. The root is kept in its own rootLayout field. Rebinding only toggles a dirty
 * flag, because the layout has no variables or expressions.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class CardItemBinding5 extends GridItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cvLast, 1);
        sViewsWithIds.put(R.id.cvMiddle, 2);
        sViewsWithIds.put(R.id.cvImage, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 means dirty until the first executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass order. cvImage sits at slot 3 yet is the first argument, ahead of
        // cvLast at slot 1.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CardView) bindings[1]
                , (CardView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                );
        // The cast requires the layout's root to be a LinearLayout, or construction fails with
        // ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the lone flag bit under the lock that hasPendingBindings and executeBindings
            // also take.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag, and no view is updated.
            mDirtyFlags = 0;
        }
    }

}
