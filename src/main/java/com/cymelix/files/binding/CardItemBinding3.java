/*
 * Abstract holder for the ten views of a card-style item, such as the album art card, texts,
 * duration, check and shadow icons and a dot view. Adapters get typed, final fields instead of
 * repeated lookups, and only a subclass constructor can create an instance.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding3 extends ViewDataBinding {
  public final AppCompatImageView ivCheck;

  public final CardView cvAlbumArt;

  public final View vDot;

  public final FrameLayout frameContainer;

  public final AppCompatImageView image;

  public final TextView text;

  public final LinearLayout llMain;

  public final TextView text2;

  public final TextView tvSongDuration;

  public final AppCompatImageView ivShadow;

  /**
   * The parameter order differs from the field declaration order, so a subclass must pass views in
   * this signature's order. Swapping two views of the same type, such as text and text2, still
   * compiles but wires the wrong view.
   */
  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAlbumArt, FrameLayout frameContainer, AppCompatImageView image,
      AppCompatImageView ivCheck, AppCompatImageView ivShadow, LinearLayout llMain,
      TextView text, TextView text2, TextView tvSongDuration, View vDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAlbumArt = cvAlbumArt;
    this.frameContainer = frameContainer;
    this.image = image;
    this.ivCheck = ivCheck;
    this.ivShadow = ivShadow;
    this.llMain = llMain;
    this.text = text;
    this.text2 = text2;
    this.tvSongDuration = tvSongDuration;
    this.vDot = vDot;
  }
}
