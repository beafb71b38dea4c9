/*
 * Holds the four icon image views of an icon bar, stored once by the protected constructor and
 * exposed as final fields in the order given.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBarBinding extends ViewDataBinding {

  /**
   * All four parameters are AppCompatImageView, so argument order alone decides which icon lands
   * in which field.
   */
  protected IconBarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
    super(bindingComponent, root, localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;
}
