/*
 * Holds final references to a CardView and an ImageView, assigned once by the constructor of this
 * abstract binding from views its subclass supplies.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final CardView cardView;

    public final ImageView imageView;

    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
