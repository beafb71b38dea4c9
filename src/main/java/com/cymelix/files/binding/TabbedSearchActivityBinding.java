/*
 * Concrete binding for a tabbed search screen: the constructor collects seven views by slot. It
 * passes six to SearchFavouriteBinding (the search field, back and image icons, toolbar, TabLayout
 * and ViewPager) and keeps the root RelativeLayout in a private field of its own. With no
 * variables in the layout, the binding cycle only sets and clears a dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding implementation for {@link SearchFavouriteBinding}.
 */
public class TabbedSearchActivityBinding extends SearchFavouriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    /**
     * Root view from slot 0, kept privately; in this class it is used only to clear its layout
     * tag.
     */
    private final RelativeLayout rootLayout;
    /**
     * -1 marks the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public TabbedSearchActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }


    private  TabbedSearchActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The toolbar id maps to a RelativeLayout; each cast follows the layout's view class and
        // fails with ClassCastException if that class changes.
        super(bindingComponent, view, 0
                , (EditText) bindings[4] // id: @+id/etSearch
                , (AppCompatImageView) bindings[3] // id: @+id/ivBack
                , (ImageView) bindings[1] // id: @+id/ivImage
                , (TabLayout) bindings[5] // id: @+id/tabLayout
                , (RelativeLayout) bindings[2] // id: @+id/toolbar
                , (ViewPager) bindings[6] // id: @+id/viewPager
                );
        // Read from the array after the super call, because a constructor can assign its own
        // fields only once super has returned.
        rootLayout = (RelativeLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(view);

        // Schedules the first rebind.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    /**
     * True until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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

    /**
     * No variables exist, so this returns false for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
