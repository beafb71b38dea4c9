package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one image-and-text row; each field is fixed once the constructor runs.
 */
public abstract class ImageTextRowBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final RelativeLayout rowLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RelativeLayout rowLayout, TextView subtitleText,
      TextView titleText) {
    // The parent takes the component, the root and the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rowLayout = rowLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
