/*
 * Binds a file row layout to typed fields: four images, a detail container and a name text, with
 * no variables. mapBindings fills a 7-slot array from the static id table, with slot 0 as the
 * RelativeLayout root. The private constructor casts the slots into the superclass's parameter
 * order and then calls invalidateAll. Only the dirty flag changes after that, and it moves between
 * 1 and 0 under the instance lock.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileItemBinding5 extends ItemFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    private FileItemBinding5(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // ivDocImage at slot 2 is passed before ivImage at slot 1, so the superclass order, not
        // the table, decides which field gets which view.
        super(component, view, 0, (RelativeLayout) objArr[0], (ImageView) objArr[2], (ImageView) objArr[1], (ImageView) objArr[3], (ImageView) objArr[5], (LinearLayout) objArr[4], (TextView) objArr[6]);
        // Clears the tag on layoutRoot, then setRootTag records this binding on the passed view.
        this.layoutRoot.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.ivDocImage, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
        sViewsWithIds.put(R.id.linDetail, 4);
        sViewsWithIds.put(R.id.ivType, 5);
        sViewsWithIds.put(R.id.tvFileName, 6);
    }


    public FileItemBinding5(DataBindingComponent component, View view) {
        // The 7 is the mapped slots 1 to 6 plus root slot 0.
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
        // No variables exist in this layout, so false is returned for any id and nothing is
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
