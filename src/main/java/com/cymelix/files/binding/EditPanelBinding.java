/*
 * Holds typed, public final references to twenty-two views whose names describe player controls:
 * back, delete, favourite, menu, share, previous, play-pause, next, rewind and forward icons, a
 * seek bar with current time and duration texts, a title, a loading ProgressBar, a touch-detecting
 * frame and the layouts that group them. A subclass passes every view to the protected
 * constructor, which stores each one in the field of the same name. The class has no inflate
 * method, so creating the binding is left to that subclass.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.CustomTouchDetectFrameLayout;

public abstract class EditPanelBinding extends ViewDataBinding {

    public final TextView currentTimeText;

    /**
     * touchHelper is the only field typed as the app's CustomTouchDetectFrameLayout; every other
     * field is a platform or AppCompat widget.
     */
    public final CustomTouchDetectFrameLayout touchHelper;

    public final AppCompatImageView backButton;

    public final AppCompatImageView deleteButton;

    public final AppCompatImageView favouriteButton;

    public final AppCompatImageView menuButton;

    public final AppCompatImageView shareButton;

    public final LinearLayout controlsLayout;

    public final AppCompatImageView nextButton;

    public final AppCompatImageView playPauseButton;

    public final AppCompatImageView previousButton;

    public final ProgressBar loadingView;

    public final RelativeLayout playerContainer;

    public final RelativeLayout containerTwo;

    public final LinearLayout bottomControls;

    public final RelativeLayout topControls;

    public final AppCompatSeekBar seekBar;

    public final LinearLayout footerLayout;

    public final TextView videoTitle;

    public final TextView durationText;

    public final AppCompatImageView rewindButton;

    public final AppCompatImageView forwardButton;

    /**
     * Twenty-two views follow the three base arguments. Many share a type, for example the ten
     * AppCompatImageView parameters, so a subclass that passes them out of order still compiles
     * but wires controls to the wrong fields.
     */
    protected EditPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView currentTimeText, CustomTouchDetectFrameLayout touchHelper, AppCompatImageView backButton,
                               AppCompatImageView deleteButton, AppCompatImageView favouriteButton, AppCompatImageView menuButton,
                               AppCompatImageView shareButton, LinearLayout controlsLayout, AppCompatImageView nextButton,
                               AppCompatImageView playPauseButton, AppCompatImageView previousButton, ProgressBar loadingView,
                               RelativeLayout playerContainer, RelativeLayout containerTwo, LinearLayout bottomControls,
                               RelativeLayout topControls, AppCompatSeekBar seekBar, LinearLayout footerLayout,
                               TextView videoTitle, TextView durationText, AppCompatImageView rewindButton, AppCompatImageView forwardButton) {
        super(_bindingComponent, _root, _localFieldCount);

        // The fields are final, so these stores are their only assignments, and they run after the
        // base class has been set up by super.
        this.currentTimeText = currentTimeText;
        this.touchHelper = touchHelper;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.favouriteButton = favouriteButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.controlsLayout = controlsLayout;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.loadingView = loadingView;
        this.playerContainer = playerContainer;
        this.containerTwo = containerTwo;
        this.bottomControls = bottomControls;
        this.topControls = topControls;
        this.seekBar = seekBar;
        this.footerLayout = footerLayout;
        this.videoTitle = videoTitle;
        this.durationText = durationText;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
    }
}
