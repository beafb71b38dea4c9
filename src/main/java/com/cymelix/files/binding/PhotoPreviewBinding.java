package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.hw.photomovie.render.GLTextureView;

/**
 * Holds view references for a photo preview layout; subclasses supply each view after inflation,
 * so every field is fixed for the binding's lifetime.
 */
public abstract class PhotoPreviewBinding extends ViewDataBinding {

  public final AppCompatImageView ivLeft;

  public final AppCompatImageView ivRight;

  public final TextView tvTitle;

  public final TextView tvDuration;

  public final GLTextureView textureView;

  public final AppCompatImageView ivCenter;

  public final ImageView ivPlay;

  /**
   * The constructor parameter order differs from the field declaration order, so callers must pass
   * views by position as listed here, not as the fields appear.
   */
  protected PhotoPreviewBinding(
      Object obj,
      View view,
      int localFieldCount,
      GLTextureView textureView,
      AppCompatImageView ivLeft,
      AppCompatImageView ivRight,
      AppCompatImageView ivCenter,
      ImageView ivPlay,
      TextView tvTitle,
      TextView tvDuration) {
    super(obj, view, localFieldCount);
    this.textureView = textureView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivCenter = ivCenter;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.tvDuration = tvDuration;
  }
}
