/*
 * Binds a two-button dialog layout to typed fields, with no variables: a title, a message, and two
 * button rows with their texts and an icon. mapBindings fills a 9-slot array from the static id
 * table. Slot 0, the RelativeLayout root, is kept locally as rootView, and slots 1 to 8 go to the
 * superclass. mDirtyFlags starts nonzero and is set again by invalidateAll. executeBindings clears
 * it, which ends hasPendingBindings returning true.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class RateUsDialogBinding3 extends ItemDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final RelativeLayout rootView;
    private long mDirtyFlags = -1L;

    private RateUsDialogBinding3(DataBindingComponent component, @NonNull android.view.View view, @NonNull Object[] objArr) {
        // The superclass order starts with ivYes from slot 7. yesButtonText at slot 8 is passed
        // last, after yesButton at slot 6.
        super(component, view, 0, (AppCompatImageView) objArr[7], (LinearLayout) objArr[1], (LinearLayout) objArr[4], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[3], (LinearLayout) objArr[6], (TextView) objArr[8]);
        this.rootView = (RelativeLayout) objArr[0];
        this.rootView.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.layoutRateUs, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.noButton, 4);
        sViewsWithIds.put(R.id.noButtonText, 5);
        sViewsWithIds.put(R.id.yesButton, 6);
        sViewsWithIds.put(R.id.ivYes, 7);
        sViewsWithIds.put(R.id.yesButtonText, 8);
    }


    public RateUsDialogBinding3(DataBindingComponent component, View view) {
        // The 9 covers root slot 0 and slots 1 to 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules a rebind pass, which here only resets the flag to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }
}
