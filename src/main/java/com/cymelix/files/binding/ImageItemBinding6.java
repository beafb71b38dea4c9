/*
 * Keeps one final ImageView reference, which a subclass binding passes in through the protected
 * constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding6 extends ViewDataBinding {
  public final ImageView ivImage;

  protected ImageItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }
}
