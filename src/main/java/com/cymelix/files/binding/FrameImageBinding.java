/*
 * Keeps a frame layout and an image view as final fields, set once by the constructor that a
 * concrete subclass calls after finding the views.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {

    public final FrameLayout flMain;

    public final ImageView ivImage;

    protected FrameImageBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flMain
            , ImageView ivImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flMain = flMain;
        this.ivImage = ivImage;
    }
}
