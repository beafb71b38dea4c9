/*
 * Abstract holder for the views of one grid cell: a container, a title, document, type and image
 * icons, and a GridRelativeLayout. The constructor sets them once so adapters can reach them as
 * final fields, and only subclasses can create an instance.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.GridRelativeLayout;

public abstract class GridItemBinding extends ViewDataBinding {
  public final FrameLayout cardView;

  public final GridRelativeLayout gridLayout;

  public final AppCompatImageView ivDoc;

  public final ImageView ivType;

  public final AppCompatImageView ivImage;

  public final LinearLayout container;

  public final TextView tvTitle;

  /**
   * ivDoc and ivImage are adjacent AppCompatImageView parameters, so a subclass that swaps them
   * still compiles but shows images in the wrong place.
   */
  protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardView, LinearLayout container, AppCompatImageView ivDoc,
      AppCompatImageView ivImage, ImageView ivType, GridRelativeLayout gridLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.ivDoc = ivDoc;
    this.ivType = ivType;
    this.ivImage = ivImage;
    this.gridLayout = gridLayout;
    this.tvTitle = tvTitle;
  }
}
