/*
 * Holds the views of a file row: a root layout, four images (ivDocImage, ivImage, ivPlay, ivType),
 * a detail layout and a file-name text. As there is no inflate method, a subclass supplies them
 * through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFileBinding extends ViewDataBinding {
    public final RelativeLayout layoutRoot;

    public final ImageView ivDocImage;

    public final ImageView ivImage;

    public final ImageView ivPlay;

    public final ImageView ivType;

    public final LinearLayout linDetail;

    public final TextView tvFileName;

    /**
     * The four ImageView arguments sit side by side, so any reordering among them compiles yet
     * binds fields to the wrong views.
     */
    protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout layoutRoot, ImageView ivDocImage, ImageView ivImage,
            ImageView ivPlay, ImageView ivType, LinearLayout linDetail, TextView tvFileName
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.ivDocImage = ivDocImage;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.ivType = ivType;
        this.linDetail = linDetail;
        this.tvFileName = tvFileName;
    }
}
