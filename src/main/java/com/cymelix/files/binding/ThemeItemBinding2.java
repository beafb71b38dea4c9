/*
 * Concrete binding for a theme item that holds one image inside a LinearLayout: the constructor
 * maps two slots. It passes the image view to ImageBaseBinding and keeps the root container
 * privately. The layout declares no variables, so invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Binding implementation for {@link ImageBaseBinding}.
 */
public class ThemeItemBinding2 extends ImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only theme_img_view has an id; it takes slot 1, and slot 0 is the root, so mapBindings gets
     * 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.theme_img_view, 1);
    }
    /**
     * Root LinearLayout from slot 0, kept only to clear its layout tag.
     */
    private final LinearLayout containerLayout;
    private long dirtyFlags = -1; // all dirty flags on initialisation

    public ThemeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }


    private  ThemeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatImageView) bindings[1] // id: @+id/theme_img_view
                );
        // Assigned after super returns, when the array from mapBindings is already filled.
        containerLayout = (LinearLayout) bindings[0];

        containerLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }


    }
    /**
     * A non-zero flag means a rebind is still pending.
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
     * Rejects every variable id by returning false.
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
