/*
 * Binds a history list screen to typed fields: a toolbar with back, title and search, a divider, a
 * recycler, a progress bar and a no-data text, with no variables. mapBindings fills a 9-slot
 * array. The static id table gives slots 1 to 8, and slot 0 is the RelativeLayout root. The
 * private constructor casts the slots into the superclass's parameter order and calls
 * invalidateAll. The dirty flag is then set or cleared only under the instance lock.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class SearchHistoryBinding extends ActivityShareHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private SearchHistoryBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // For example, tvNoData is at slot 8 and is passed as the first TextView, ahead of tvTitle
        // from slot 3. The root from slot 0 is the fourth argument.
        super(component, view, 0, (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[4], (ProgressBar) objArr[7], (RelativeLayout) objArr[0], (RecyclerView) objArr[6], (RelativeLayout) objArr[1], (TextView) objArr[8], (TextView) objArr[3], (android.view.View) objArr[5]);
        // Clears the layoutEmpty tag before setRootTag records this binding on the root.
        this.layoutEmpty.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.vLine, 5);
        sViewsWithIds.put(R.id.rvHistoryList, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvNoData, 8);
    }


    public SearchHistoryBinding(DataBindingComponent component, View view) {
        // The 9 covers root slot 0 and slots 1 to 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means invalidated since the last executeBindings, including the -1 set
                // before the constructor runs.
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
        // Nothing is observed, so false is always returned.
        return false;
    }
}
