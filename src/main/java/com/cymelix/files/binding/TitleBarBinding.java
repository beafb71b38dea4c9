/*
 * Binds a two-view title layout, a RelativeLayout root and one title text, to typed fields, with
 * no variables. mapBindings fills a 2-slot array: slot 0 is the root and slot 1 is tvTitle from
 * the static id table. The constructor passes both up, clears the root tag and marks the binding
 * dirty. mDirtyFlags then moves between 1 and 0 through invalidateAll and executeBindings.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class TitleBarBinding extends EmptyStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private TitleBarBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // The root at slot 0 and the TextView at slot 1 are passed in slot order.
        super(component, view, 0, (RelativeLayout) objArr[0], (TextView) objArr[1]);
        // Clears the tag on layoutRoot, then setRootTag stores this binding on the passed view.
        this.layoutRoot.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
    }


    public TitleBarBinding(DataBindingComponent component, View view) {
        // The 2 covers root slot 0 and tvTitle at slot 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no views change here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
