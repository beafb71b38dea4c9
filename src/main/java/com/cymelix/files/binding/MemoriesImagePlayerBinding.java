package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for activity_memories_image_player: one final field per bound view, in the order VideoPlayerBinding passes them.
 */
public abstract class MemoriesImagePlayerBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;

    public final com.hw.photomovie.render.GLTextureView textureView;

    public final androidx.appcompat.widget.AppCompatImageView imageFirst;

    public final androidx.appcompat.widget.AppCompatImageView imageSecond;

    public final androidx.appcompat.widget.AppCompatImageView imageThird;

    public final androidx.appcompat.widget.AppCompatImageView imageFourth;

    public final androidx.appcompat.widget.AppCompatImageView imageFifth;

    public final android.widget.TextView name;

    public final android.widget.RelativeLayout relativeLayout;

    public final android.widget.RelativeLayout rlBottom;

    public final android.widget.RelativeLayout toolbar;

    protected MemoriesImagePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout frameLayout,
            com.hw.photomovie.render.GLTextureView textureView,
            androidx.appcompat.widget.AppCompatImageView imageFirst,
            androidx.appcompat.widget.AppCompatImageView imageSecond,
            androidx.appcompat.widget.AppCompatImageView imageThird,
            androidx.appcompat.widget.AppCompatImageView imageFourth,
            androidx.appcompat.widget.AppCompatImageView imageFifth,
            android.widget.TextView name,
            android.widget.RelativeLayout relativeLayout,
            android.widget.RelativeLayout rlBottom,
            android.widget.RelativeLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.textureView = textureView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.name = name;
        this.relativeLayout = relativeLayout;
        this.rlBottom = rlBottom;
        this.toolbar = toolbar;
    }

    public static MemoriesImagePlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemoriesImagePlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MemoriesImagePlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_memories_image_player, root, attachToRoot, component);
    }
}
