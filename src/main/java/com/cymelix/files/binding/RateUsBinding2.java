/*
 * Finds seven views of a rate-us layout by id, plus its RelativeLayout root, and passes them to
 * LoadingDialogBinding. The constructor first fills a slot array with mapBindings and viewIdMap,
 * then tags the root with this binding and schedules a first rebind. No variables or observable
 * fields are declared, so a rebind only clears dirtyFlags, and every flag access is synchronized
 * on this.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RateUsBinding2 extends LoadingDialogBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.layoutRateUs, 1);
        viewIdMap.put(R.id.textView, 2);
        viewIdMap.put(R.id.progressBar, 3);
        viewIdMap.put(R.id.tvMessage, 4);
        viewIdMap.put(R.id.llDone, 5);
        viewIdMap.put(R.id.ivYes, 6);
        viewIdMap.put(R.id.yesButtonText, 7);
    }
    // Non-zero while a rebind is pending.
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public RateUsBinding2(DataBindingComponent bindingComponent, View root) {
        // The array needs 8 slots: seven mapped ids in slots 1 to 7 plus the root in slot 0.
        // Adding an id to viewIdMap requires raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private RateUsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by slot number. Each cast must
        // match the actual view class at that id: for example, slot 6 (R.id.ivYes) must be an
        // AppCompatImageView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is assigned and the root is tagged, so the scheduled
        // rebind sees a fully built binding.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind just marks the binding clean.
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no layout variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
