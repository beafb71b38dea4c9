/*
 * Keeps final, typed references to the views of one shared-item entry: its thumbnail and action
 * icons, the nested layouts that group them, a progress bar, a ripple background and the text
 * fields that describe the item. The class is abstract and has no inflate method, so a subclass
 * must find each view and pass it to the protected constructor, which stores it once. Any holder
 * of the binding can then read the fields, but none can be reassigned.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;

public abstract class ShareItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final RippleBackground rippleBackground;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final AppCompatImageView favouriteIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final RelativeLayout selectionLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView dateText;
    /**
     * subtitleText is typed AppCompatTextView while its neighbours are TextView, so callers can
     * use AppCompat text methods on it without a cast.
     */
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TextView pathText;
    /**
     * divider is a plain View, so only methods common to every View, such as visibility changes,
     * apply without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Takes 23 views after the three ViewDataBinding arguments, including six RelativeLayout and
     * then three TextView in a row. Because these repeat a type, reordering them still compiles
     * but points fields such as topLayout or sizeText at the wrong view.
     */
    protected ShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, RippleBackground rippleBackground, FrameLayout container,
            ImageView checkIcon, ImageView moreIcon, ImageView shareIcon,
            AppCompatImageView favouriteIcon, ImageView playIcon, ImageView deleteIcon,
            LinearLayout infoLayout, ProgressBar progressBar, RelativeLayout topLayout,
            RelativeLayout middleLayout, RelativeLayout bottomLayout, RelativeLayout actionLayout,
            RelativeLayout selectionLayout, RelativeLayout footerLayout, TextView titleText,
            TextView sizeText, TextView dateText, AppCompatTextView subtitleText, TextView pathText,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.rippleBackground = rippleBackground;
        this.container = container;
        this.checkIcon = checkIcon;
        this.moreIcon = moreIcon;
        this.shareIcon = shareIcon;
        this.favouriteIcon = favouriteIcon;
        this.playIcon = playIcon;
        this.deleteIcon = deleteIcon;
        this.infoLayout = infoLayout;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.selectionLayout = selectionLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.pathText = pathText;
        this.divider = divider;
    }
}
