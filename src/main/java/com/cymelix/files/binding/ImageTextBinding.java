package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Image with two text lines; text maps to firstText and text2 to secondText.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

  protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.firstText = text;
    this.secondText = text2;
  }

  public final ImageView imageView;

  public final TextView firstText;

  public final TextView secondText;
}
