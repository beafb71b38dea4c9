package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

/**
 * Base for the player layout; it exposes each view as a final field that subclasses fill through
 * the constructor.
 */
public abstract class PlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RippleBackground rippleBackground;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final ImageView prevIcon;
    @NonNull
    public final ImageView shuffleIcon;
    @NonNull
    public final AppCompatImageView repeatIcon;
    @NonNull
    public final ImageView albumArt;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final RelativeLayout controlBar;
    @NonNull
    public final RelativeLayout seekBar;
    @NonNull
    public final RelativeLayout volumeBar;
    @NonNull
    public final RelativeLayout infoBar;
    @NonNull
    public final RelativeLayout listBar;
    @NonNull
    public final RelativeLayout extraBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView artistText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View divider;

    /**
     * Parameter order is the contract with subclasses; many parameters share a type, e.g. eight
     * RelativeLayout and four TextView, so a swap is not caught at compile time.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backIcon, RippleBackground rippleBackground, FrameLayout container,
            ImageView playIcon, ImageView nextIcon, ImageView prevIcon, ImageView shuffleIcon,
            AppCompatImageView repeatIcon, ImageView albumArt, ProgressBar progressBar,
            RelativeLayout topBar, RelativeLayout bottomBar, RelativeLayout controlBar,
            RelativeLayout seekBar, RelativeLayout volumeBar, RelativeLayout infoBar,
            RelativeLayout listBar, RelativeLayout extraBar, RecyclerView recyclerView,
            TextView titleText, AppCompatTextView artistText, TextView durationText,
            TextView timeText, View divider) {
        // The local field count is passed up before any view field is set, as the superclass call
        // must come first.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and stays final, so views cannot be replaced after
        // construction.
        this.backIcon = backIcon;
        this.rippleBackground = rippleBackground;
        this.container = container;
        this.playIcon = playIcon;
        this.nextIcon = nextIcon;
        this.prevIcon = prevIcon;
        this.shuffleIcon = shuffleIcon;
        this.repeatIcon = repeatIcon;
        this.albumArt = albumArt;
        this.progressBar = progressBar;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.controlBar = controlBar;
        this.seekBar = seekBar;
        this.volumeBar = volumeBar;
        this.infoBar = infoBar;
        this.listBar = listBar;
        this.extraBar = extraBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.divider = divider;
    }
}
