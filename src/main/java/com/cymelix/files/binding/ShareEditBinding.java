/*
 * Concrete TransferFragmentBinding for a layout with two toolbars, plus send, receive and
 * recent-share buttons. One toolbar has a back icon, a name text and an edit icon; the other has
 * an EditText with back and save controls. The public constructor fills a 16-slot array through
 * mapBindings and idToIndex. The private constructor casts the slots into the parent's parameter
 * order, clears a tag, registers the root and requests a first rebind. No variables are bound, so
 * rebinding only resets dirtyFlags.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class ShareEditBinding extends TransferFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray idToIndex = new SparseIntArray();

    // Maps view ids to their slot in the bound views array
    static {
        idToIndex.put(R.id.flShareToolbar, 1);
        idToIndex.put(R.id.rlEditBar, 2);
        idToIndex.put(R.id.ivEditBack, 3);
        idToIndex.put(R.id.llEdit, 4);
        idToIndex.put(R.id.etName, 5);
        idToIndex.put(R.id.ivSave, 6);
        idToIndex.put(R.id.rlShareToolbar, 7);
        idToIndex.put(R.id.ivBack, 8);
        idToIndex.put(R.id.tvSearchName, 9);
        idToIndex.put(R.id.ivEdit, 10);
        idToIndex.put(R.id.vLine, 11);
        // Example: R.id.btnSend fills slot 12, which is passed as the third view argument, after
        // the btnReceive and btnRecentShare slots 13 and 14.
        idToIndex.put(R.id.btnSend, 12);
        idToIndex.put(R.id.btnReceive, 13);
        idToIndex.put(R.id.btnRecentShare, 14);
        idToIndex.put(R.id.tvRecentShare, 15);
    }

    private long dirtyFlags = -1L;

    public ShareEditBinding(DataBindingComponent component, View root) {
        // 16 is the highest mapped index, 15, plus one. Slot 0, which has no id entry, becomes the
        // LinearLayout argument.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, includes, idToIndex));
    }

    private ShareEditBinding(DataBindingComponent component, View root, Object[] objects) {
        // Arguments follow the parent's parameter order, not slot order. The eleventh view
        // argument is null because no slot feeds it, so that parent field is null in this binding
        // and callers must check it before use.
        super(component, root, 0,
                (FrameLayout) objects[13],
                (FrameLayout) objects[14],
                (FrameLayout) objects[12],
                (EditText) objects[5],
                (FrameLayout) objects[1],
                (ImageView) objects[8],
                (AppCompatImageView) objects[10],
                (ImageView) objects[3],
                (FrameLayout) objects[6],
                (LinearLayout) objects[4],
                null,
                (RelativeLayout) objects[2],
                (LinearLayout) objects[0],
                (RelativeLayout) objects[7],
                (TextView) objects[15],
                (TextView) objects[9],
                (View) objects[11]);
        layoutFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // requestRebind is called outside the lock, after the flag is already set, so the rebind
        // it schedules sees the binding as pending.
        requestRebind();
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
