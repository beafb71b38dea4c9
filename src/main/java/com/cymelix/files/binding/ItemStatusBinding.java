/*
 * Holds the views of a status item: two thumbnails, an images row, a progress bar, and message and
 * title texts. Lacking an inflate method, it is filled by a subclass through the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatusBinding extends ViewDataBinding {
    public final ImageView ivThumb;

    public final ImageView ivThumb2;

    public final LinearLayout llImages;

    public final ProgressBar progressBar;

    public final TextView tvMessage;

    public final TextView tvTitle;

    /**
     * ivThumb/ivThumb2 and tvMessage/tvTitle share types; swapping either pair
     * compiles but binds the wrong view.
     */
    protected ItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivThumb, ImageView ivThumb2, LinearLayout llImages,
            ProgressBar progressBar, TextView tvMessage, TextView tvTitle) {
        // llImages and progressBar have types no other argument shares, so only the two named
        // pairs can be misordered without a compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.ivThumb2 = ivThumb2;
        this.llImages = llImages;
        this.progressBar = progressBar;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
