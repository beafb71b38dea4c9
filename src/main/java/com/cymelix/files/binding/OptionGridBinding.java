/*
 * Holds the views of a four-option grid: four RelativeLayout options, four labels and three icons.
 * A subclass passes them to the protected constructor. All eleven fields are final and assigned
 * exactly once.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OptionGridBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final RelativeLayout optionOne;
    @NonNull
    public final RelativeLayout optionTwo;
    @NonNull
    public final RelativeLayout optionThree;
    @NonNull
    public final RelativeLayout optionFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;

    /**
     * Stores each argument in the field of the same name. The fourth option has a label but no
     * icon parameter.
     */
    protected OptionGridBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconOne
            , ImageView iconTwo
            , ImageView iconThree
            , RelativeLayout optionOne
            , RelativeLayout optionTwo
            , RelativeLayout optionThree
            , RelativeLayout optionFour
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
            ) {
        // Initialises the base binding with the component, root and observed-field count before
        // the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
