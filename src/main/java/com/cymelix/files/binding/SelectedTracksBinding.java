/*
 * Binds a selected-tracks layout whose root is a RelativeLayout: a toolbar with a title, a list
 * area with a RecyclerView, a no-song area with an image, and cancel and okay containers. The
 * views are found once by mapBindings and passed to the RecyclerLayoutBinding2 constructor, while
 * the root is kept privately. Only the dirty flag changes afterwards, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

@SuppressWarnings("unchecked")
public class SelectedTracksBinding extends RecyclerLayoutBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rlSelectedList, 4);
        sViewsWithIds.put(R.id.rvSelectedTracks, 5);
        sViewsWithIds.put(R.id.rlNoSong, 6);
        sViewsWithIds.put(R.id.ivNosong, 7);
        sViewsWithIds.put(R.id.llCancel, 8);
        sViewsWithIds.put(R.id.llOkay, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SelectedTracksBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SelectedTracksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; for example slot 7 (ivNosong) comes
        // first, and the three slots cast to RelativeLayout (6, 4 and 2) are told apart only by
        // their position.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is kept in a private field because the parent constructor takes no root
        // argument; its tag is cleared before setRootTag attaches this binding to the view passed
        // as root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
