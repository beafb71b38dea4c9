/*
 * Abstract binding exposing a single TextView, tvAddMusic, which a subclass sets through the
 * protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public final TextView tvAddMusic;

    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount, TextView tvAddMusic) {
        super(bindingComponent, root, localFieldCount);
        this.tvAddMusic = tvAddMusic;
    }

}
