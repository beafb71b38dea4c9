/*
 * Holds typed references to seven card item views: a card, a frame, an image, an info layout and
 * three text views. It has no inflate method, so an instance comes only from a concrete subclass's
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding4 extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final AppCompatImageView imageView;

  public final LinearLayout infoLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView sizeText;

  /**
   * The arguments are stored by position, so a subclass must pass the views in exactly this
   * parameter order.
   */
  protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameLayout, AppCompatImageView imageView,
      LinearLayout infoLayout, TextView titleText, TextView subtitleText,
      TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sizeText = sizeText;
  }
}
