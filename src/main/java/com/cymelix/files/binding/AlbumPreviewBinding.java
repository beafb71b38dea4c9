/*
 * Gives typed, final access to the nine views of the album preview screen and inflates that
 * screen. A subclass supplies every view through the protected constructor, which stores each one
 * once. The three-argument inflate picks the library's default binding component and forwards to
 * the four-argument form, which asks the library to inflate R.layout.activity_album_preview and
 * casts the binding it returns to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class AlbumPreviewBinding extends ViewDataBinding {
    public final Button doneButton;
    public final LinearLayout contentLayout;
    public final AppCompatImageView backImage;
    public final AppCompatImageView shareImage;
    public final AppCompatImageView deleteImage;
    public final RecyclerView recyclerView;
    public final RelativeLayout toolbarLayout;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Three parameters share the AppCompatImageView type and two share TextView, so swapping
     * arguments within either group compiles yet wires the wrong view to a field.
     */
    protected AlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button doneButton, LinearLayout contentLayout, AppCompatImageView backImage,
            AppCompatImageView shareImage, AppCompatImageView deleteImage,
            RecyclerView recyclerView, RelativeLayout toolbarLayout, TextView emptyText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.deleteImage = deleteImage;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    public static AlbumPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlbumPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only holds when the binding the library creates for this layout is a subclass
        // of this class.
        return (AlbumPreviewBinding)inflateInternal(inflater, R.layout.activity_album_preview, root, attachToRoot, component);
    }
}
