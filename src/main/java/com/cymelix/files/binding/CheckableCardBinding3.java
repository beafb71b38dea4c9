/*
 * Keeps final, typed references to the views of a card item that pairs a check box and thumbnail
 * with title and subtitle text. The class is abstract with no inflate method, so a subclass
 * supplies each view through the protected constructor, which stores it unchanged.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so only their order in the call decides which
     * view each field points to.
     */
    protected CheckableCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, CardView cardView, AppCompatImageView thumbnail,
            RelativeLayout contentLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
