/*
 * Concrete PinFragmentBinding for a layout with an OtpView, text views tv0 to tv9, a delete icon,
 * a forgot-PIN text, a heading and a title. The public constructor fills a 16-slot array through
 * mapBindings and idToIndex. The private constructor casts the slots into the order the parent
 * expects, keeps slot 0 as its own RelativeLayout root, clears that root's tag and requests a
 * first rebind. No variables are bound, so rebinding only resets dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.otpview.OtpView;

public class OtpBinding extends PinFragmentBinding{
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray idToIndex = new SparseIntArray();
    // Maps view ids to their slot in the bound views array
    static {
        idToIndex.put(R.id.tvHeading, 1);
        idToIndex.put(R.id.tvTitle, 2);
        idToIndex.put(R.id.singleOTPEdt, 3);
        idToIndex.put(R.id.tv1, 4);
        idToIndex.put(R.id.tv2, 5);
        idToIndex.put(R.id.tv3, 6);
        idToIndex.put(R.id.tv4, 7);
        idToIndex.put(R.id.tv5, 8);
        idToIndex.put(R.id.tv6, 9);
        idToIndex.put(R.id.tv7, 10);
        idToIndex.put(R.id.tv8, 11);
        idToIndex.put(R.id.tv9, 12);
        // Example: R.id.tv0 maps to slot 13, which the private constructor passes as the third
        // view argument, right after the OtpView from slot 3.
        idToIndex.put(R.id.tv0, 13);
        idToIndex.put(R.id.ivDelete, 14);
        idToIndex.put(R.id.tvForgotPin, 15);
    }

    /**
     * Held only by this class; the parent receives the other fifteen slots but not slot 0.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public OtpBinding(DataBindingComponent component, View root) {
        // 16 is the highest mapped index, 15, plus one.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, includes, idToIndex));
    }

    private OtpBinding(DataBindingComponent component, View root, Object[] objects) {
        // Argument order follows the parent's parameters, not slot order: slot 14 comes first, and
        // the heading and title slots, 1 and 2, come last.
        super(component, root, 0,
                (ImageView) objects[14],
                (OtpView) objects[3],
                (TextView) objects[13],
                (TextView) objects[4],
                (TextView) objects[5],
                (TextView) objects[6],
                (TextView) objects[7],
                (TextView) objects[8],
                (TextView) objects[9],
                (TextView) objects[10],
                (TextView) objects[11],
                (TextView) objects[12],
                (TextView) objects[15],
                (TextView) objects[1],
                (TextView) objects[2]);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only marks the binding clean, which makes
            // hasPendingBindings return false.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
