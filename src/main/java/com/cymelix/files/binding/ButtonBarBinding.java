package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for two images inside a relative layout, stored as given.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final RelativeLayout relativeLayout;

    /**
     * Both images are plain ImageView, so a swapped argument order compiles and binds them the
     * wrong way round.
     */
    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView1
            , ImageView imageView2
            , RelativeLayout relativeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.relativeLayout = relativeLayout;
    }
}
