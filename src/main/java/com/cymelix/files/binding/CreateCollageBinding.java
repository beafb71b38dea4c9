/*
 * Holds the views of the collage creation screen, among them a title field, an image list and a
 * create button, and builds them by inflating that screen's layout through the data binding
 * library. A subclass supplies the views to the protected constructor, which stores each in a
 * final field; callers obtain an instance through inflate, which fills in the default component
 * and delegates to inflateWithComponent.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class CreateCollageBinding extends ViewDataBinding {

    public final Button btnCreateAlbum;
    public final EditText etTitle;
    public final AppCompatImageView ivBack;
    public final TextView name;
    public final RelativeLayout relativeOne;
    public final RelativeLayout rlTopbar;
    public final RecyclerView rvImageList;
    public final TextView tvAddPhotos;

    /**
     * Parameter order is fixed by the subclass call. Two views of the same type are easy to swap
     * here without any compile error, for example relativeOne and relativeTwo.
     */
    protected CreateCollageBinding(Object component, View root, int localFieldCount,
            Button btnCreateAlbum, EditText etTitle, AppCompatImageView ivBack,
            TextView name, RelativeLayout relativeOne, RelativeLayout rlTopbar,
            RecyclerView rvImageList, TextView tvAddPhotos) {
        super(component, root, localFieldCount);
        this.btnCreateAlbum = btnCreateAlbum;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.name = name;
        this.relativeOne = relativeOne;
        this.rlTopbar = rlTopbar;
        this.rvImageList = rvImageList;
        this.tvAddPhotos = tvAddPhotos;
    }

    /**
     * When attachToParent is true the inflated root is added to parent; when false, parent only
     * lends layout parameters.
     */
    public static CreateCollageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateCollageBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object component) {
        // The layout id selects which binding inflateInternal builds, and its generic result is
        // cast to CreateCollageBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_collage, parent, attachToParent, component);
    }
}
