/*
 * Holds typed references to the views of the sorting bottom sheet, so callers reach each view
 * through a public final field instead of looking it up by id. The static inflate method inflates
 * R.layout.bottomsheet_sorting through the data binding library with the default binding
 * component, and the binding object the library builds for that layout is returned cast to this
 * type. The fields fall into three groups by name prefix: iv fields are ImageView, rl fields are
 * RelativeLayout and tv fields are TextView.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class BottomSheetSortingBinding extends ViewDataBinding {

    /**
     * Each field is assigned once in the constructor and never changes, so a reference a caller
     * holds stays valid for the life of this binding.
     */
    public final ImageView ivAscendingOrder;
    public final ImageView ivAscendingOrderCheck;
    public final ImageView ivClose;
    public final ImageView ivDateAdded;
    public final ImageView ivDateAddedCheck;
    public final ImageView ivDescendingOrder;
    public final ImageView ivDescendingOrderCheck;
    public final ImageView ivName;
    public final ImageView ivNameCheck;
    public final ImageView ivSize;
    public final ImageView ivSizeCheck;
    public final RelativeLayout rlAscendingOrder;
    public final RelativeLayout rlDateAdded;
    public final RelativeLayout rlDescendingOrder;
    public final RelativeLayout rlName;
    public final RelativeLayout rlSize;
    public final TextView tvAscendingOrder;
    public final TextView tvDateAdded;
    public final TextView tvDescendingOrder;
    public final TextView tvName;
    public final TextView tvSize;
    public final TextView tvSortByTitle;
    public final TextView tvShowInTitle;

    /**
     * Protected, so only a subclass can build the binding. The views are stored in the order they
     * are listed, and many share a type: eleven ImageView, five RelativeLayout and seven TextView.
     * A subclass that passes two views of the same type in the wrong order still compiles but
     * leaves those fields holding each other's views.
     */
    protected BottomSheetSortingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivAscendingOrder, ImageView ivAscendingOrderCheck, ImageView ivClose, ImageView ivDateAdded,
                                        ImageView ivDateAddedCheck, ImageView ivDescendingOrder, ImageView ivDescendingOrderCheck, ImageView ivName,
                                        ImageView ivNameCheck, ImageView ivSize, ImageView ivSizeCheck, RelativeLayout rlAscendingOrder,
                                        RelativeLayout rlDateAdded, RelativeLayout rlDescendingOrder, RelativeLayout rlName,
                                        RelativeLayout rlSize, TextView tvAscendingOrder, TextView tvDateAdded, TextView tvDescendingOrder,
                                        TextView tvName, TextView tvSize, TextView tvSortByTitle, TextView tvShowInTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivAscendingOrder = ivAscendingOrder;
        this.ivAscendingOrderCheck = ivAscendingOrderCheck;
        this.ivClose = ivClose;
        this.ivDateAdded = ivDateAdded;
        this.ivDateAddedCheck = ivDateAddedCheck;
        this.ivDescendingOrder = ivDescendingOrder;
        this.ivDescendingOrderCheck = ivDescendingOrderCheck;
        this.ivName = ivName;
        this.ivNameCheck = ivNameCheck;
        this.ivSize = ivSize;
        this.ivSizeCheck = ivSizeCheck;
        this.rlAscendingOrder = rlAscendingOrder;
        this.rlDateAdded = rlDateAdded;
        this.rlDescendingOrder = rlDescendingOrder;
        this.rlName = rlName;
        this.rlSize = rlSize;
        this.tvAscendingOrder = tvAscendingOrder;
        this.tvDateAdded = tvDateAdded;
        this.tvDescendingOrder = tvDescendingOrder;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvSortByTitle = tvSortByTitle;
        this.tvShowInTitle = tvShowInTitle;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is
     * added to root; when it is false, root only supplies layout parameters and the caller must
     * add the returned root view itself.
     */
    public static BottomSheetSortingBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root,
                                                    boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated entry that lets a caller choose the binding component. It hands
     * R.layout.bottomsheet_sorting to the library and casts the result to this binding type.
     */
    @Deprecated
    public static BottomSheetSortingBinding inflateInternal(LayoutInflater inflater,
                                                            ViewGroup root,
                                                            boolean attachToRoot,
                                                            Object bindingComponent) {
        return (BottomSheetSortingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottomsheet_sorting, root, attachToRoot, bindingComponent);
    }
}
