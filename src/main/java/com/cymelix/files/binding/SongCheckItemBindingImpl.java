/*
 * Wires an inflated selectable row to its parent binding class. Seven view ids get slots 1 to 7,
 * the public constructor has the data binding library walk the root into an eight-slot array, and
 * the private constructor casts the inner slots into superclass fields while keeping the root
 * RelativeLayout here. Binding state is one flag word guarded by this object's lock: invalidateAll
 * sets it and schedules a rebind, and executeBindings only clears it, so this class never sets
 * view content.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public class SongCheckItemBindingImpl extends SmoothCheckCardBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.cvAlbumArt, 2);
        sViewsWithIds.put(R.id.ivAlbumArt, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvVersion, 5);
        sViewsWithIds.put(R.id.flCheckBox, 6);
        // cbSong at slot 7 is the highest index, so eight slots are requested in the public
        // constructor.
        sViewsWithIds.put(R.id.cbSong, 7);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public SongCheckItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongCheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the app's SmoothCheckBoxFilled from slot 7; the cast requires the
        // layout to declare that class or a subclass. Slots 4 and 5 are both TextViews, so their
        // order against the superclass's parameters is not checked by the compiler.
        super(bindingComponent, root, 0
                , (SmoothCheckBoxFilled) bindings[7]
                , (CardView) bindings[2]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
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
