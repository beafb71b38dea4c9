/*
 * Holds direct references to the views of a checkable card row: a check box, a card, an image, the
 * enclosing layout and two text views. Only a subclass or same-package code can build it, passing
 * each view to the constructor, and callers read the final fields instead of looking views up.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding extends ViewDataBinding {

  /**
   * Both text arguments are TextView, so passing them in the other order compiles and silently
   * swaps firstText and secondText.
   */
  protected CheckableCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox, CardView cardView, AppCompatImageView imageView, RelativeLayout rootLayout, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.firstText = text;
    this.secondText = text2;
  }

  public final AppCompatCheckBox checkBox;

  public final CardView cardView;

  public final AppCompatImageView imageView;

  public final RelativeLayout rootLayout;

  public final TextView firstText;

  public final TextView secondText;
}
