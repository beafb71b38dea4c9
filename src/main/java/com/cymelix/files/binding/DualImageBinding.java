/*
 * Holds two image views that a concrete subclass supplies once through the protected constructor.
 * The fields are final and never reassigned.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;

    protected DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageFirst
            , ImageView imageSecond
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }
}
