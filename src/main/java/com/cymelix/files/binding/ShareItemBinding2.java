/*
 * Holds final references to a CardView, a FrameLayout, four AppCompatImageViews, a LinearLayout
 * and two TextViews, which a subclass binding passes in through the constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareItemBinding2 extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final LinearLayout infoLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * imageOne to imageFour share a type, and so do titleText and subtitleText, so argument order
   * alone decides which view lands in which field. A swap compiles but shows content in the wrong
   * place.
   */
  protected ShareItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameLayout, AppCompatImageView imageOne,
      AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour,
      LinearLayout infoLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
