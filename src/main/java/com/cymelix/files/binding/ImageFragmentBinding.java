/*
 * Binds the views of fragment_image: a text view named listEmpty and the recycler rvImageList.
 * Callers get the binding from one of the static inflate methods, both of which go through
 * ViewDataBinding.inflateInternal with the fragment_image layout id.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class ImageFragmentBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView listEmpty;
    @androidx.annotation.NonNull
    public final com.cymelix.files.utility.CustomCommonRecyclerView rvImageList;
    /**
     * The superclass records the root and field count before the two views are fixed in final
     * fields.
     */
    protected ImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView listEmpty, com.cymelix.files.utility.CustomCommonRecyclerView rvImageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listEmpty = listEmpty;
        this.rvImageList = rvImageList;
    }

    @androidx.annotation.NonNull
    public static ImageFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The root and attachToRoot arguments are handled as
        // LayoutInflater handles them.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ImageFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The result is the binding created for fragment_image, cast to this type. Changing the
        // layout id here would break the cast.
        return (ImageFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, bindingComponent);
    }

}
