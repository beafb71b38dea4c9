/*
 * Holds final references to a file row's views: a FrameLayout root, four AppCompatImageViews, a
 * LinearLayout and two TextViews. With no inflate methods, instances come only from a subclass
 * through the protected constructor, which forwards component, root and local field count to
 * ViewDataBinding and then stores each view in field order.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FileItemBinding extends ViewDataBinding {
  public final FrameLayout frameRoot;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final LinearLayout linearRoot;

  public final TextView textOne;

  public final TextView textTwo;

  /**
   * The four image arguments share a type, so their order alone decides which view each field
   * holds.
   */
  protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameRoot, AppCompatImageView imageOne, AppCompatImageView imageTwo,
      AppCompatImageView imageThree, AppCompatImageView imageFour, LinearLayout linearRoot,
      TextView textOne, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.linearRoot = linearRoot;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }
}
