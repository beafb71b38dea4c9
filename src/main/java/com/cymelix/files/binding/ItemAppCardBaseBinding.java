/*
 * Declares typed, final references to the eleven views of an app card item: a card, five image
 * views, two FrameLayouts, a LinearLayout and two texts. The constructor stores each view once,
 * and nothing here reads or changes them afterwards.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAppCardBaseBinding extends ViewDataBinding {
  public final CardView cardView;

  public final AppCompatImageView image;

  public final AppCompatImageView ivAppIcon;

  public final AppCompatImageView ivCheck;

  public final AppCompatImageView ivMenu;

  public final FrameLayout layoutImage;

  public final FrameLayout llMain;

  public final LinearLayout llText;

  public final AppCompatImageView thumbnail;

  public final TextView text;

  public final TextView text2;

  /**
   * Parameter order differs from field order: cardView, layoutImage, llMain, image, ivAppIcon,
   * ivCheck, ivMenu, thumbnail, llText, text, text2. Five of these are AppCompatImageViews, so
   * passing two in the wrong place compiles but swaps them.
   */
  protected ItemAppCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout layoutImage, FrameLayout llMain, AppCompatImageView image,
      AppCompatImageView ivAppIcon, AppCompatImageView ivCheck, AppCompatImageView ivMenu,
      AppCompatImageView thumbnail, LinearLayout llText, TextView text, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.layoutImage = layoutImage;
    this.llMain = llMain;
    this.image = image;
    this.ivAppIcon = ivAppIcon;
    this.ivCheck = ivCheck;
    this.ivMenu = ivMenu;
    this.thumbnail = thumbnail;
    this.llText = llText;
    this.text = text;
    this.text2 = text2;
  }
}
