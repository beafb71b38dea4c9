/*
 * Holds final references to three CardViews, an ImageView and a TextView of one layout, which a
 * subclass binding supplies through the constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GridItemBinding2 extends ViewDataBinding {
  public final CardView cvImage;

  public final CardView cvLast;

  public final CardView cvMiddle;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  /**
   * The three CardView parameters share a type, so passing them out of order compiles but wires
   * the wrong cards to cvImage, cvLast and cvMiddle.
   */
  protected GridItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, CardView cvLast, CardView cvMiddle, ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.cvLast = cvLast;
    this.cvMiddle = cvMiddle;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }
}
