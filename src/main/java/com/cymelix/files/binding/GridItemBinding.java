package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.GridRelativeLayout;

/**
 * Holds the views of a grid cell; the constructor order differs from the field order, so callers
 * must follow the parameter list.
 */
public abstract class GridItemBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final GridRelativeLayout gridLayout;

  public final AppCompatImageView imageLeft;

  public final ImageView imageExtra;

  public final AppCompatImageView imageRight;

  public final LinearLayout linearContainer;

  public final TextView labelText;

  protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout linearContainer, AppCompatImageView imageLeft,
      AppCompatImageView imageRight, ImageView imageExtra, GridRelativeLayout gridLayout,
      TextView labelText) {
    // Views are final and set once here, so a binding cannot be pointed at other views later.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.imageLeft = imageLeft;
    this.imageExtra = imageExtra;
    this.imageRight = imageRight;
    this.gridLayout = gridLayout;
    this.labelText = labelText;
  }
}
