/*
 * Binds an item layout with a title, two thumbnails, a progress bar and a message to typed fields,
 * with no variables. mapBindings fills a 7-slot array, using the static id table for slots 1 to 6.
 * The private constructor gives those slots to the superclass and keeps the slot-0 RelativeLayout
 * as its own rootView. After construction, the only state is mDirtyFlags, which invalidateAll sets
 * and executeBindings clears under the same lock.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ImagesItemBinding extends ItemStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final RelativeLayout rootView;
    private long mDirtyFlags = -1L;

    private ImagesItemBinding(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // tvTitle is mapped to slot 1 but is passed last, after tvMessage at slot 6. Each cast
        // must match the real view type or construction throws ClassCastException.
        super(component, view, 0, (ImageView) objArr[3], (ImageView) objArr[5], (LinearLayout) objArr[2], (ProgressBar) objArr[4], (TextView) objArr[6], (TextView) objArr[1]);
        this.rootView = (RelativeLayout) objArr[0];
        this.rootView.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.llImages, 2);
        sViewsWithIds.put(R.id.ivThumb, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.ivThumb2, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
    }


    public ImagesItemBinding(DataBindingComponent component, View view) {
        // The 7 is the highest slot, 6, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
