/*
 * Holds the RecyclerView and TextView of select_cover_image_dialog_layout and inflates that
 * layout. inflate picks up DataBindingUtil's default component and passes it to
 * inflateWithComponent, which calls ViewDataBinding.inflateInternal with the layout id.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class SelectCoverImageDialogBinding extends ViewDataBinding {
    public final RecyclerView rvImageList;
    public final TextView tvTitle;

    /**
     * The list comes before the title in both the parameters and the fields.
     */
    protected SelectCoverImageDialogBinding(Object bc, View root, int idx, RecyclerView rvImageList, TextView tvTitle) {
        super(bc, root, idx);
        this.rvImageList = rvImageList;
        this.tvTitle   = tvTitle;
    }

    public static SelectCoverImageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout parameters, and the caller adds
        // the returned root view itself.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static SelectCoverImageDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        return inflateInternal(inflater, R.layout.select_cover_image_dialog_layout, parent, attachToParent, dataBindingComponent);
    }
}
