/*
 * Holds typed references to eighteen views of one layout: an EditText, four ImageViews, two
 * LinearLayouts, a ProgressBar, six RelativeLayouts, a RecyclerView and three TextViews. A
 * subclass hands them over once through the protected constructor, and the class has no inflate
 * method of its own.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding2 extends ViewDataBinding {
    public final ImageView ivBack;
    public final RelativeLayout rlCamera;
    public final ImageView clearButton;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout errorLayout;
    public final RelativeLayout rlGallery;
    public final RelativeLayout headerLayout;
    public final LinearLayout bottomLayout;
    public final ImageView viewModeButton;
    public final RelativeLayout retryLayout;
    public final ImageView sortButton;
    public final EditText searchInput;
    public final TextView countText;
    public final LinearLayout topLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameters are grouped by view type: the EditText first, then the ImageViews, LinearLayouts,
     * ProgressBar and RelativeLayouts, except that retryLayout follows recyclerView. The fields
     * are declared in a different order, so a subclass must follow this signature; for example,
     * searchInput is the first view argument though it is the twelfth field.
     */
    protected SearchBinding2(Object bc, View root, int idx, EditText searchInput, ImageView ivBack, ImageView clearButton, ImageView viewModeButton,
            ImageView sortButton, LinearLayout bottomLayout, LinearLayout topLayout, ProgressBar loadingProgress, RelativeLayout rlCamera, RelativeLayout emptyLayout,
            RelativeLayout errorLayout, RelativeLayout rlGallery, RelativeLayout headerLayout, RecyclerView recyclerView, RelativeLayout retryLayout, TextView countText,
            TextView subtitleText, TextView titleText) {
        super(bc, root, idx);
        this.ivBack = ivBack;
        this.rlCamera = rlCamera;
        this.clearButton   = clearButton;
        this.emptyLayout   = emptyLayout;
        this.errorLayout   = errorLayout;
        this.rlGallery  = rlGallery;
        this.headerLayout  = headerLayout;
        this.bottomLayout = bottomLayout;
        this.viewModeButton = viewModeButton;
        this.retryLayout    = retryLayout;
        this.sortButton     = sortButton;
        this.searchInput    = searchInput;
        this.countText      = countText;
        this.topLayout      = topLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView    = recyclerView;
        this.subtitleText  = subtitleText;
        this.titleText     = titleText;
    }
}
