/*
 * Binds the about screen's layout views into typed fields. mapBindings walks the inflated tree
 * once and uses the id table to fill a 15-slot array, and the private constructor casts each slot
 * to its widget type and passes it to the superclass. No variables or observable fields are bound,
 * so setVariable and onFieldChange only return false. dirtyFlags only records whether a requested
 * rebind has not yet run.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class AboutUsBinding extends ActivityAboutUsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
     * so the fourteen ids fill slots 1 to 14 and the array size passed to mapBindings is 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivAboutUsBackground, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivMenu, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.app_icon_id, 6);
        sViewsWithIds.put(R.id.tv_copyright_string, 7);
        sViewsWithIds.put(R.id.tv_rights_reserved, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.tv_follow_us_on, 10);
        sViewsWithIds.put(R.id.llNavBottom, 11);
        sViewsWithIds.put(R.id.ivBitFiles, 12);
        sViewsWithIds.put(R.id.ivFacebook, 13);
        sViewsWithIds.put(R.id.ivTwitter, 14);
    }
    // variables
    private long dirtyFlags = -1;

    public AboutUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Example: R.id.ivBack maps to 3, so the view found with that id lands in bindings[3] and
        // is cast to ImageView in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AboutUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order (slot 6 comes first). A
        // view whose real class differs from its cast here throws ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, which here only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. That covers both the initial -1 and the 1
            // written by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
