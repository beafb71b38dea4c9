/*
 * Abstract holder for a row that shows an image with a title and a date; the constructor sets its
 * four views once as final fields.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {
  public final AppCompatImageView ivImage;

  public final RelativeLayout rowLayout;

  public final TextView tvDate;

  public final TextView tvTitle;

  /**
   * tvDate and tvTitle are both TextViews, so callers must pass them in exactly this order or the
   * date and title swap.
   */
  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, RelativeLayout rowLayout, TextView tvDate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rowLayout = rowLayout;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }
}
