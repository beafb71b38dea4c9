package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

/**
 * Card with the project's SmoothCheckBoxFilled in place of a platform checkbox.
 */
public abstract class SmoothCheckCardBinding extends ViewDataBinding {

  protected SmoothCheckCardBinding(Object bindingComponent, View root, int localFieldCount, SmoothCheckBoxFilled checkBox, CardView cardView, FrameLayout frameLayout, AppCompatImageView imageView, LinearLayout bottomLayout, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    // text and text2 map to firstText and secondText in that order.
    this.firstText = text;
    this.secondText = text2;
  }

  public final SmoothCheckBoxFilled checkBox;

  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final AppCompatImageView imageView;

  public final LinearLayout bottomLayout;

  public final TextView firstText;

  public final TextView secondText;
}
