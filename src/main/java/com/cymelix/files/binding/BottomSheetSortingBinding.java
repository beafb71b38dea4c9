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

/**
 * Binding for the sorting bottom sheet: eleven icons, five rows and seven labels.
 */
public abstract class BottomSheetSortingBinding extends ViewDataBinding {

    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView iconEight;
    public final ImageView iconNine;
    public final ImageView iconTen;
    public final ImageView iconEleven;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;

    /**
     * The many same typed parameters make order mistakes silent; keep the argument order matched
     * to the field names.
     */
    protected BottomSheetSortingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
                                        ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
                                        ImageView iconNine, ImageView iconTen, ImageView iconEleven, RelativeLayout rowOne,
                                        RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour,
                                        RelativeLayout rowFive, TextView labelOne, TextView labelTwo, TextView labelThree,
                                        TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    public static BottomSheetSortingBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root,
                                                    boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for generated callers; prefer inflate.
     */
    @Deprecated
    public static BottomSheetSortingBinding inflateInternal(LayoutInflater inflater,
                                                            ViewGroup root,
                                                            boolean attachToRoot,
                                                            Object bindingComponent) {
        // Works only while bottomsheet_sorting stays a data binding layout; otherwise the cast
        // fails at runtime.
        return (BottomSheetSortingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.bottomsheet_sorting, root, attachToRoot, bindingComponent);
    }
}
