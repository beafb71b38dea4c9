/*
 * Holds final references to a card item's views: a CardView root, two FrameLayouts, five
 * AppCompatImageViews, a LinearLayout and two TextViews. It has no inflate methods, so an instance
 * only exists as a subclass built through the protected constructor, which hands the component,
 * root and local field count to ViewDataBinding and then stores each view in field order.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView cardRoot;

  public final FrameLayout frameOne;

  public final FrameLayout frameTwo;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final AppCompatImageView imageFive;

  public final LinearLayout linearRoot;

  public final TextView textOne;

  public final TextView textTwo;

  /**
   * Argument order matches the field order; the five image arguments share one type, so mixing
   * them up compiles but binds the wrong view to each field.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, FrameLayout frameOne, FrameLayout frameTwo, AppCompatImageView imageOne,
      AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour,
      AppCompatImageView imageFive, LinearLayout linearRoot, TextView textOne, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.linearRoot = linearRoot;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }
}
