/*
 * Wires the inflated search screen to its parent binding class. Eight view ids get slots 1 to 8,
 * the public constructor has the data binding library walk the root into a nine-slot array, and
 * the private constructor casts the inner slots into superclass fields while keeping the root
 * RelativeLayout here. Binding state is one flag word guarded by this object's lock: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without changing any view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.rvSearchResult, 5);
        sViewsWithIds.put(R.id.tvEmpty, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        // btnDone at slot 8 is the highest index, so the public constructor asks for nine slots.
        sViewsWithIds.put(R.id.btnDone, 8);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar id (slot 2) is cast to RelativeLayout, ivImage (slot 1) to a plain ImageView
        // and ivBack (slot 3) to AppCompatImageView; each cast must match the view class the
        // layout declares, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (EditText) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[6]
        );

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
