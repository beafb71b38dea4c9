/*
 * Binds a share screen whose root is a LinearLayout holding an edit bar with a name field and save
 * control, a share toolbar with back, name text and edit icon, plus send, receive and recent-share
 * buttons and a recent-share label. All seventeen slots come from one mapBindings pass and go to
 * the TransferFragmentBinding constructor. No variables or observed fields exist, so after
 * construction only the dirty flag changes, between 1 when invalidated and 0 when bound.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

@SuppressWarnings("unchecked")
public class ShareScreenBinding extends TransferFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flShareToolbar, 1);
        sViewsWithIds.put(R.id.rlEditBar, 2);
        sViewsWithIds.put(R.id.ivEditBack, 3);
        sViewsWithIds.put(R.id.llEdit, 4);
        sViewsWithIds.put(R.id.etName, 5);
        sViewsWithIds.put(R.id.ivSave, 6);
        sViewsWithIds.put(R.id.rlShareToolbar, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.tvSearchName, 9);
        sViewsWithIds.put(R.id.ivEdit, 10);
        sViewsWithIds.put(R.id.vLine, 11);
        sViewsWithIds.put(R.id.llTop, 12);
        sViewsWithIds.put(R.id.btnSend, 13);
        sViewsWithIds.put(R.id.btnReceive, 14);
        sViewsWithIds.put(R.id.btnRecentShare, 15);
        sViewsWithIds.put(R.id.tvRecentShare, 16);
    }

    /**
     * Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ShareScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShareScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters, not the slot numbers: slots 14, 15 and 13
        // open the list as FrameLayouts, and FrameLayout slots 1 and 6 come later, while slot 0,
        // the root, is cast to LinearLayout. Since five arguments share the FrameLayout type,
        // misordering them compiles but hands the wrong views to each parameter.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[13]
            , (EditText) bindings[5]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[8]
            , (AppCompatImageView) bindings[10]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (View) bindings[11]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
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
