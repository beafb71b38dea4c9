/*
 * Holds final references to the views of a profile block built around a CircleImageView, with a
 * name label and two containers, set once by a subclass through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.CircleImageView;

public abstract class CircleProfileBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView nameText;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its array of observable-field
     * listeners from it.
     */
    protected CircleProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView profileImage, FrameLayout frameContainer, LinearLayout infoContainer,
            TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.frameContainer = frameContainer;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
    }
}
