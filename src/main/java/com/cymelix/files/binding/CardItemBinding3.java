package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a card row; the parameter order, not the field order, decides which argument
 * lands in which field.
 */
public abstract class CardItemBinding3 extends ViewDataBinding {
  public final AppCompatImageView artImage;

  public final CardView cardView;

  public final View divider;

  public final FrameLayout frameContainer;

  public final AppCompatImageView iconView;

  public final TextView titleText;

  public final LinearLayout rowLayout;

  public final TextView subtitleText;

  public final TextView durationText;

  public final AppCompatImageView playButton;

  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameContainer, AppCompatImageView iconView,
      AppCompatImageView artImage, AppCompatImageView playButton, LinearLayout rowLayout,
      TextView titleText, TextView subtitleText, TextView durationText, View divider) {
    // All ten views are assigned once; any of them stays whatever the subclass passes, including
    // null.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.artImage = artImage;
    this.playButton = playButton;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.divider = divider;
  }
}
