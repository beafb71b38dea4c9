/*
 * Connects the 21 id-bearing views of list_file to the fields of StorageProgressBinding and binds
 * no data to them. They include three CardViews, two DonutProgress views, six TextViews, five
 * AppCompatImageViews and several layouts. The public constructor asks mapBindings for a 22-slot
 * array built from sViewsWithIds. The private constructor casts slots 1 to 21 in slot order into
 * the base constructor, then untags and registers the root. invalidateAll sets the dirty flag
 * once, and executeBindings clears it without writing any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for list_file: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class StorageCardBindingImpl extends StorageProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers do not group by card: secondCard is 2, thirdCard is 7 and secondProgress is
        // 8. Each value must equal the index the private constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstCard, 1);
        sViewsWithIds.put(R.id.secondCard, 2);
        // firstProgress (3) and secondProgress (8) are the only DonutProgress slots; swapping them
        // compiles but exchanges the two fields.
        sViewsWithIds.put(R.id.firstProgress, 3);
        sViewsWithIds.put(R.id.firstTitle, 4);
        sViewsWithIds.put(R.id.firstValue, 5);
        sViewsWithIds.put(R.id.firstIcon, 6);
        sViewsWithIds.put(R.id.thirdCard, 7);
        sViewsWithIds.put(R.id.secondProgress, 8);
        sViewsWithIds.put(R.id.secondTitle, 9);
        sViewsWithIds.put(R.id.secondValue, 10);
        sViewsWithIds.put(R.id.secondIcon, 11);
        sViewsWithIds.put(R.id.thirdIcon, 12);
        sViewsWithIds.put(R.id.thirdValue, 13);
        sViewsWithIds.put(R.id.footerLayout, 14);
        sViewsWithIds.put(R.id.detailsLayout, 15);
        sViewsWithIds.put(R.id.panelOne, 16);
        sViewsWithIds.put(R.id.panelTwo, 17);
        sViewsWithIds.put(R.id.panelThree, 18);
        sViewsWithIds.put(R.id.summaryLabel, 19);
        sViewsWithIds.put(R.id.summaryValue, 20);
        // summaryIcon at 21 is the highest slot, which is why mapBindings is asked for 22 entries.
        sViewsWithIds.put(R.id.summaryIcon, 21);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public StorageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the root plus ids 1 to 21; an id mapped to 22 or higher would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private StorageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CardView slots (1, 2, 7), the TextView slots and the AppCompatImageView slots can be
        // reordered among themselves without a compile error. Any edit here therefore has to be
        // checked against StorageProgressBinding's parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.cymelix.files.explorer.ui.DonutProgress) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.cymelix.files.explorer.ui.DonutProgress) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so the call reports false for each one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
}
