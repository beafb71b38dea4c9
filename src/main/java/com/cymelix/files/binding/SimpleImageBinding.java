/*
 * Abstract holder for an image view and its enclosing frame, both set once by a subclass through
 * the constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final FrameLayout frame;

    /**
     * bindingY is passed to ViewDataBinding as the local field count.
     */
    protected SimpleImageBinding(final Object view, final View root, final int bindingY, final AppCompatImageView ivImage, final FrameLayout frame) {
        super(view, root, bindingY);
        this.imageView = ivImage;
        this.frame = frame;
    }
}
