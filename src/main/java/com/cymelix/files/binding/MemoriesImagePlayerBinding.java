/*
 * Exposes the views of the activity_memories_image_player layout, including a GLTextureView, as
 * eleven public final fields set once by a subclass through the protected constructor. Callers get
 * an instance from the static inflate methods. The three-argument form supplies the default
 * component, and the four-argument form inflates the layout through the data binding runtime and
 * then casts the result to this type.
 */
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

    public final com.hw.photomovie.render.GLTextureView glTexture;

    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    public final androidx.appcompat.widget.AppCompatImageView ivOverflowMenu;

    public final androidx.appcompat.widget.AppCompatImageView ivPlayPause;

    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    public final androidx.appcompat.widget.AppCompatImageView ivSpeaker;

    public final android.widget.TextView name;

    public final android.widget.RelativeLayout relativeLayout;

    public final android.widget.RelativeLayout rlBottom;

    public final android.widget.RelativeLayout toolbar;

    /**
     * Five AppCompatImageView parameters and three RelativeLayouts sit side by side, so arguments
     * are matched to fields only by position and a swapped pair compiles silently.
     */
    protected MemoriesImagePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout frameLayout,
            com.hw.photomovie.render.GLTextureView glTexture,
            androidx.appcompat.widget.AppCompatImageView ivBack,
            androidx.appcompat.widget.AppCompatImageView ivOverflowMenu,
            androidx.appcompat.widget.AppCompatImageView ivPlayPause,
            androidx.appcompat.widget.AppCompatImageView ivShare,
            androidx.appcompat.widget.AppCompatImageView ivSpeaker,
            android.widget.TextView name,
            android.widget.RelativeLayout relativeLayout,
            android.widget.RelativeLayout rlBottom,
            android.widget.RelativeLayout toolbar) {
        // The base constructor runs first so the binding is set up before any field is assigned;
        // _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.glTexture = glTexture;
        this.ivBack = ivBack;
        this.ivOverflowMenu = ivOverflowMenu;
        this.ivPlayPause = ivPlayPause;
        this.ivShare = ivShare;
        this.ivSpeaker = ivSpeaker;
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
        // Throws ClassCastException if the runtime maps this layout to a binding that is not a
        // subclass of this type; attachToRoot controls whether the inflated view is added to root.
        return (MemoriesImagePlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_memories_image_player, root, attachToRoot, component);
    }
}
