/*
 * Declares final fields for the views of a grid item: a card, frame layouts, image views used as
 * icons, a content layout, a progress bar, several relative layouts and a title text. The fields
 * are filled once by the protected constructor and never reassigned. The class has no inflate
 * helpers, so instances come only from a subclass that finds the views and passes them in.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoGridItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final AppCompatImageView actionIcon;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView deleteIcon;

  public final AppCompatImageView menuIcon;

  public final AppCompatImageView closeIcon;

  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final FrameLayout topFrame;

  public final FrameLayout middleFrame;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final RelativeLayout leftLayout;

  public final RelativeLayout centerLayout;

  public final RelativeLayout rightLayout;

  public final RelativeLayout bottomLayout;

  public final RelativeLayout footerLayout;

  public final TextView titleText;

  /**
   * The parameter order differs from the field declaration order. progressBar comes first, and
   * imageView comes after the frame layouts, so a subclass must pass its views in this parameter
   * order.
   */
  protected PhotoGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, CardView cardView, FrameLayout frameLayout, FrameLayout topFrame,
      FrameLayout middleFrame, ImageView imageView, AppCompatImageView actionIcon,
      AppCompatImageView shareIcon, AppCompatImageView deleteIcon, AppCompatImageView menuIcon,
      AppCompatImageView closeIcon, LinearLayout contentLayout, RelativeLayout leftLayout,
      RelativeLayout centerLayout, RelativeLayout rightLayout, RelativeLayout bottomLayout,
      RelativeLayout footerLayout, TextView titleText) {
    // _localFieldCount sizes the base class's table of observed fields. The Impl classes beside
    // this one pass 0 because they observe nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.imageView = imageView;
    this.actionIcon = actionIcon;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.menuIcon = menuIcon;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }
}
