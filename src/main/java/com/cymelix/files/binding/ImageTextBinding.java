/*
 * Holds a thumbnail image and two text views, stored once by the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  /**
   * tvConnect is stored as firstText and tvName as secondText.
   */
  protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivThumb, TextView tvConnect, TextView tvName) {
    super(bindingComponent, root, localFieldCount);
    this.ivThumb = ivThumb;
    this.firstText = tvConnect;
    this.secondText = tvName;
  }

  public final ImageView ivThumb;

  public final TextView firstText;

  public final TextView secondText;
}
