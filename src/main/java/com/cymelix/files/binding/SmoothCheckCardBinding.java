/*
 * Holds a selectable row's views: a SmoothCheckBoxFilled in its frame, an album-art card and
 * image, the main layout and two text views. The protected constructor stores each view once.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public abstract class SmoothCheckCardBinding extends ViewDataBinding {

  /**
   * tvTitle is stored as firstText and tvVersion as secondText. Both are TextView, so passing them
   * in the other order still compiles.
   */
  protected SmoothCheckCardBinding(Object bindingComponent, View root, int localFieldCount, SmoothCheckBoxFilled cbSong, CardView cvAlbumArt, FrameLayout flCheckBox, AppCompatImageView ivAlbumArt, LinearLayout llMain, TextView tvTitle, TextView tvVersion) {
    super(bindingComponent, root, localFieldCount);
    this.cbSong = cbSong;
    this.cvAlbumArt = cvAlbumArt;
    this.flCheckBox = flCheckBox;
    this.ivAlbumArt = ivAlbumArt;
    this.llMain = llMain;
    this.firstText = tvTitle;
    this.secondText = tvVersion;
  }

  public final SmoothCheckBoxFilled cbSong;

  public final CardView cvAlbumArt;

  public final FrameLayout flCheckBox;

  public final AppCompatImageView ivAlbumArt;

  public final LinearLayout llMain;

  public final TextView firstText;

  public final TextView secondText;
}
