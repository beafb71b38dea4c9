/*
 * Binds a searchable tabbed screen: a search field, back button, header image, TabLayout,
 * ViewPager and a no-data label, mapped to slots 1 to 7 with the root RelativeLayout in slot 0.
 * The private constructor hands those views to SearchSafeBinding, clears the root's tag, links the
 * binding to root and calls invalidateAll, so a rebind is requested at creation.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public class ImagePagerTabsBinding extends SearchSafeBinding {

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
        sViewsWithIds.put(R.id.tvNoData, 7);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ImagePagerTabsBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private ImagePagerTabsBinding(DataBindingComponent component, View root, Object[] b) {
        // Argument order follows the superclass, not the slots: etSearch from slot 4 comes first
        // and viewPager from slot 6 last, with tvNoData from slot 7 just before it.
        super(component, root, 0, (EditText) b[4], (AppCompatImageView) b[3],
                (ImageView) b[1], (TabLayout) b[5], (RelativeLayout) b[2],
                (TextView) b[7], (ViewPager) b[6]);
        rootLayout = (RelativeLayout) b[0];
        rootLayout.setTag(null);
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
        // Returns false for any variable id because this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, with localFieldCount 0, so no change ever needs a
        // rebind.
        return false;
    }
}
