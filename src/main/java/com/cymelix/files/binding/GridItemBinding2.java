package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a grid cell with three cards, an image and a label. The fields are fixed at
 * construction.
 */
public abstract class GridItemBinding2 extends ViewDataBinding {
  public final CardView cardOne;

  public final CardView cardTwo;

  public final CardView cardThree;

  public final ImageView image;

  public final TextView label;

  protected GridItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOne, CardView cardTwo, CardView cardThree, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.image = image;
    this.label = label;
  }
}
