/*
 * Concrete binding for an image screen: it finds the layout's views once, casts each to the type
 * its FullImageActivityBinding parent expects, and tracks whether a rebind is pending. The public
 * constructor asks ViewDataBinding.mapBindings to fill a 20-slot array using idToIndex. The
 * private constructor then hands those slots to the parent, clears a tag, registers the root and
 * schedules a first binding. The layout has no variables or observed fields, so executeBindings
 * only clears the dirty flag.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

import syrevex.github.io.ananas.editimage.view.StickerView;
import syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

public class EditImageBinding extends FullImageActivityBinding{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray idToIndex = new SparseIntArray();

    // Maps view ids to their slot in the bound views array
    static {
        idToIndex.put(R.id.relativeLayout, 1);
        idToIndex.put(R.id.image, 2);
        idToIndex.put(R.id.sticker_panel, 3);
        idToIndex.put(R.id.ivBack, 4);
        idToIndex.put(R.id.ivOverflowMenu, 5);
        idToIndex.put(R.id.redo_undo_panel, 6);
        // Example: the view with id R.id.undo_btn lands in slot 7, and the private constructor
        // passes objects[7], cast to ImageView, as the parent's last argument.
        idToIndex.put(R.id.undo_btn, 7);
        idToIndex.put(R.id.redo_btn, 8);
        idToIndex.put(R.id.linBtns, 9);
        idToIndex.put(R.id.btnDiscard, 10);
        idToIndex.put(R.id.btnApply, 11);
        idToIndex.put(R.id.llBottomTabs, 12);
        idToIndex.put(R.id.ivFavourite, 13);
        idToIndex.put(R.id.ivStickerEmoji, 14);
        idToIndex.put(R.id.ivEdit, 15);
        idToIndex.put(R.id.ivShare, 16);
        idToIndex.put(R.id.ivDelete, 17);
        idToIndex.put(R.id.coordinator, 18);
        idToIndex.put(R.id.flEditContainer, 19);
    }

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending until executeBindings
     * clears it. Every read and write of this field happens under the instance lock.
     */
    private long dirtyFlags = -1L;

    public EditImageBinding(DataBindingComponent component, View root) {
        // The size 20 is the highest index in idToIndex, 19, plus one. Slot 0 has no entry in the
        // map and is later cast to FrameLayout. Adding a view to the map means raising this count
        // as well.
        this(component, root, ViewDataBinding.mapBindings(component, root, 20, includes, idToIndex));
    }

    private EditImageBinding(DataBindingComponent component, View root, Object[] objects) {
        // Each cast must match the parent's parameter type at that position, or a
        // ClassCastException is thrown when the binding is built.
        super(component, root, 0,
                (TextView) objects[11], (TextView) objects[10], (CoordinatorLayout) objects[18], (FrameLayout) objects[19], (FrameLayout) objects[0], (ImageViewTouch) objects[2], (AppCompatImageView) objects[4], (AppCompatImageView) objects[17], (AppCompatImageView) objects[15], (AppCompatImageView) objects[13], (AppCompatImageView) objects[5], (AppCompatImageView) objects[16], (AppCompatImageView) objects[14], (LinearLayout) objects[9], (LinearLayout) objects[12], (ImageView) objects[8], (LinearLayout) objects[6], (RelativeLayout) objects[1], (StickerView) objects[3], (ImageView) objects[7]);
        frameTwo.setTag(null);
        // setRootTag lets the data binding library find this binding from its root view.
        // invalidateAll comes last so the first rebind is requested only after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a rebind only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; returning false tells the caller the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
