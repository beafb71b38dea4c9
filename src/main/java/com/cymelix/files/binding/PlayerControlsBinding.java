/*
 * Exposes the views of a media player screen as public final fields. These cover seven transport
 * buttons, an artwork card, frame and image, back, share, delete, favourite and menu buttons, a
 * seek bar with elapsed and duration labels, title and artist labels, a loading bar, a shadow view
 * and the layouts that group them. The abstract constructor only stores what a subclass passes, so
 * every field is fixed at construction and no view is looked up here.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.ColoredShadowView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final AppCompatImageView backwardButton;

    public final AppCompatImageView forwardButton;

    public final AppCompatImageView nextButton;

    public final AppCompatImageView playButton;

    public final AppCompatImageView previousButton;

    public final AppCompatImageView repeatButton;

    public final AppCompatImageView shuffleButton;

    public final CardView artworkCard;

    public final FrameLayout artworkFrame;

    public final AppCompatImageView artworkImage;

    public final AppCompatImageView backButton;

    /**
     * shareImage is a plain ImageView, unlike the AppCompatImageView buttons around it, so
     * AppCompat-only methods are not available on it.
     */
    public final ImageView shareImage;

    public final AppCompatImageView deleteButton;

    public final AppCompatImageView favouriteButton;

    public final AppCompatImageView menuButton;

    public final AppCompatImageView shareButton;

    public final LinearLayout topControlsLayout;

    public final LinearLayout progressLayout;

    public final LinearLayout controlsLayout;

    public final LinearLayout extraLayout;

    public final LinearLayout headerLayout;

    public final ProgressBar loadingBar;

    public final LinearLayout bottomLayout;

    public final RelativeLayout seekLayout;

    public final LinearLayout footerLayout;

    public final ColoredShadowView shadowView;

    public final TextView artistLabel;

    public final TextView elapsedLabel;

    /**
     * An AppCompatSeekBar, so progress and change-listener calls follow the standard SeekBar API
     * it extends.
     */
    public final AppCompatSeekBar seekBar;

    public final TextView titleLabel;

    public final TextView durationLabel;

    /**
     * Takes 31 views after the three ViewDataBinding arguments. Many share a type (thirteen
     * AppCompatImageView and seven LinearLayout parameters), so a subclass that swaps two
     * same-typed arguments still compiles but wires the wrong view to a field.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView backwardButton, AppCompatImageView forwardButton,
            AppCompatImageView nextButton, AppCompatImageView playButton,
            AppCompatImageView previousButton, AppCompatImageView repeatButton,
            AppCompatImageView shuffleButton, CardView artworkCard, FrameLayout artworkFrame,
            AppCompatImageView artworkImage, AppCompatImageView backButton,
            ImageView shareImage, AppCompatImageView deleteButton, AppCompatImageView favouriteButton,
            AppCompatImageView menuButton, AppCompatImageView shareButton,
            LinearLayout topControlsLayout, LinearLayout progressLayout, LinearLayout controlsLayout,
            LinearLayout extraLayout, LinearLayout headerLayout, ProgressBar loadingBar,
            LinearLayout bottomLayout, RelativeLayout seekLayout, LinearLayout footerLayout,
            ColoredShadowView shadowView, TextView artistLabel, TextView elapsedLabel,
            AppCompatSeekBar seekBar, TextView titleLabel, TextView durationLabel) {
        // The view fields are final, so this is the only place they can be set; a subclass cannot
        // replace a reference afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.backwardButton = backwardButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.artworkCard = artworkCard;
        this.artworkFrame = artworkFrame;
        this.artworkImage = artworkImage;
        this.backButton = backButton;
        this.shareImage = shareImage;
        this.deleteButton = deleteButton;
        this.favouriteButton = favouriteButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.topControlsLayout = topControlsLayout;
        this.progressLayout = progressLayout;
        this.controlsLayout = controlsLayout;
        this.extraLayout = extraLayout;
        this.headerLayout = headerLayout;
        // Stored like the other views; nothing in this class changes the loading bar's visibility.
        this.loadingBar = loadingBar;
        this.bottomLayout = bottomLayout;
        this.seekLayout = seekLayout;
        this.footerLayout = footerLayout;
        this.shadowView = shadowView;
        this.artistLabel = artistLabel;
        this.elapsedLabel = elapsedLabel;
        this.seekBar = seekBar;
        this.titleLabel = titleLabel;
        this.durationLabel = durationLabel;
    }
}
