/*
 * Holds typed references to the photo preview screen's views, among them a GLTextureView from the
 * photomovie library. A subclass passes these views in through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.hw.photomovie.render.GLTextureView;

public abstract class PhotoPreviewBinding extends ViewDataBinding {

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivEditName;

  public final TextView tvDate;

  public final TextView tvTitle;

  public final GLTextureView glTexture;

  public final AppCompatImageView ivOverflowMenu;

  public final ImageView ivPlay;

  /**
   * glTexture comes first here although it is declared near the end of the fields. ivBack,
   * ivEditName and ivOverflowMenu share a type, so swapping them compiles silently.
   */
  protected PhotoPreviewBinding(
      Object obj,
      View view,
      int localFieldCount,
      GLTextureView glTexture,
      AppCompatImageView ivBack,
      AppCompatImageView ivEditName,
      AppCompatImageView ivOverflowMenu,
      ImageView ivPlay,
      TextView tvDate,
      TextView tvTitle) {
    super(obj, view, localFieldCount);
    this.glTexture = glTexture;
    this.ivBack = ivBack;
    this.ivEditName = ivEditName;
    this.ivOverflowMenu = ivOverflowMenu;
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }
}
