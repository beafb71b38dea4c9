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

/**
 * Holds direct references to the player controls layout's views so callers skip repeated view
 * lookups; every field is final and set once, in the constructor.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final AppCompatImageView playButton;

    public final AppCompatImageView nextButton;

    public final AppCompatImageView previousButton;

    public final AppCompatImageView repeatButton;

    public final AppCompatImageView shuffleButton;

    public final AppCompatImageView favouriteButton;

    public final AppCompatImageView moreButton;

    public final CardView artworkCard;

    public final FrameLayout artworkFrame;

    public final AppCompatImageView artworkImage;

    public final AppCompatImageView equalizerImage;

    public final ImageView shareImage;

    public final AppCompatImageView queueButton;

    public final AppCompatImageView lyricsButton;

    public final AppCompatImageView sleepButton;

    public final AppCompatImageView closeButton;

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

    public final TextView elapsedLabel;

    public final TextView durationLabel;

    public final AppCompatSeekBar seekBar;

    public final TextView titleLabel;

    public final TextView artistLabel;

    /**
     * Each view argument is assigned to the field of the same name, so a subclass must pass views
     * in exactly this parameter order or fields end up pointing at the wrong view.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView playButton, AppCompatImageView nextButton,
            AppCompatImageView previousButton, AppCompatImageView repeatButton,
            AppCompatImageView shuffleButton, AppCompatImageView favouriteButton,
            AppCompatImageView moreButton, CardView artworkCard, FrameLayout artworkFrame,
            AppCompatImageView artworkImage, AppCompatImageView equalizerImage,
            ImageView shareImage, AppCompatImageView queueButton, AppCompatImageView lyricsButton,
            AppCompatImageView sleepButton, AppCompatImageView closeButton,
            LinearLayout topControlsLayout, LinearLayout progressLayout, LinearLayout controlsLayout,
            LinearLayout extraLayout, LinearLayout headerLayout, ProgressBar loadingBar,
            LinearLayout bottomLayout, RelativeLayout seekLayout, LinearLayout footerLayout,
            ColoredShadowView shadowView, TextView elapsedLabel, TextView durationLabel,
            AppCompatSeekBar seekBar, TextView titleLabel, TextView artistLabel) {
        // The base class must be set up with the root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.favouriteButton = favouriteButton;
        this.moreButton = moreButton;
        this.artworkCard = artworkCard;
        this.artworkFrame = artworkFrame;
        this.artworkImage = artworkImage;
        this.equalizerImage = equalizerImage;
        // shareImage is a plain ImageView, unlike the AppCompatImageView buttons around it, so
        // AppCompat-only calls do not apply to it.
        this.shareImage = shareImage;
        this.queueButton = queueButton;
        this.lyricsButton = lyricsButton;
        this.sleepButton = sleepButton;
        this.closeButton = closeButton;
        this.topControlsLayout = topControlsLayout;
        this.progressLayout = progressLayout;
        this.controlsLayout = controlsLayout;
        this.extraLayout = extraLayout;
        this.headerLayout = headerLayout;
        this.loadingBar = loadingBar;
        this.bottomLayout = bottomLayout;
        this.seekLayout = seekLayout;
        this.footerLayout = footerLayout;
        // shadowView is the app's own ColoredShadowView; its drawing behaviour lives in that
        // class, not here.
        this.shadowView = shadowView;
        this.elapsedLabel = elapsedLabel;
        this.durationLabel = durationLabel;
        this.seekBar = seekBar;
        this.titleLabel = titleLabel;
        this.artistLabel = artistLabel;
    }
}
