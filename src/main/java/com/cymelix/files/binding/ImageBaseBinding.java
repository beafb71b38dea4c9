/*
 * Base binding exposing one image view, themeImgView, which a subclass passes in once through the
 * protected constructor and which stays fixed afterward.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public final AppCompatImageView themeImgView;

    protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView themeImgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.themeImgView = themeImgView;
    }
}
