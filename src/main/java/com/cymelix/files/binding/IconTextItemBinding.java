/*
 * Holds typed references to a row layout, its image and its text for an icon-and-text item. Only
 * subclasses create it.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final RelativeLayout rowLayout;

  public final TextView textView;

  /**
   * The views are stored exactly as passed, with no checks.
   */
  protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RelativeLayout rowLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rowLayout = rowLayout;
    this.textView = textView;
  }
}
