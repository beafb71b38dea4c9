/*
 * Declares typed references to seventeen views of the transfer layout: five frames, three icons,
 * five nested layouts, a search input, two labels and a divider. The short inflate overload
 * supplies the default binding component and delegates to the deprecated one, which inflates
 * R.layout.fragment_transfer and returns its binding. All fields are final and are set once by a
 * subclass constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class TransferFragmentBinding extends ViewDataBinding {

    public final FrameLayout frameBottom;
    public final FrameLayout frameExtra;
    public final FrameLayout frameInput;
    public final FrameLayout frameMiddle;
    public final FrameLayout frameTop;
    public final ImageView iconCenter;
    public final ImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final RelativeLayout layoutFive;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutOne;
    public final RelativeLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final EditText searchInput;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final View divider;

    /**
     * Argument order differs from field order. frameMiddle and frameTop follow frameBottom,
     * searchInput comes before frameInput, and frameExtra comes after the three icons. A subclass
     * must follow this order, or views land in the wrong fields.
     */
    protected TransferFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout frameBottom, final FrameLayout frameMiddle, final FrameLayout frameTop, final EditText searchInput, final FrameLayout frameInput, final ImageView iconLeft, final AppCompatImageView iconRight, final ImageView iconCenter, final FrameLayout frameExtra, final LinearLayout layoutOne, final LinearLayout layoutTwo, final RelativeLayout layoutThree, final LinearLayout layoutFour, final RelativeLayout layoutFive, final TextView labelPrimary, final TextView labelSecondary, final View divider) {
        super(bindingComponent, root, localFieldCount);
        this.frameBottom = frameBottom;
        this.frameMiddle = frameMiddle;
        this.frameTop = frameTop;
        this.searchInput = searchInput;
        this.frameInput = frameInput;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.frameExtra = frameExtra;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.divider = divider;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; otherwise root, if given,
     * only supplies layout parameters.
     */
    public static TransferFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // The resource ID picks the XML to inflate, and its views must be of the types declared
        // above for the binding's casts to succeed.
        return inflateInternal(inflater, R.layout.fragment_transfer, root, attachToRoot, bindingComponent);
    }
}
