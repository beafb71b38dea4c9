/*
 * Holds a close image, a logo image and a RelativeLayout of a layout as final fields, assigned
 * once by the constructor that a concrete subclass calls with the views it found.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final ImageView ivLogo;

    public final RelativeLayout relativeLayout;

    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivClose
            , ImageView ivLogo
            , RelativeLayout relativeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.relativeLayout = relativeLayout;
    }
}
