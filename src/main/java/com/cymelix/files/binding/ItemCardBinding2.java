/*
 * Holds final references to a CardView and a TextView, which a subclass binding supplies through
 * the constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding2 extends ViewDataBinding {
  public final CardView cardBubble;

  public final TextView tvDate;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking with it.
   */
  protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBubble, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBubble = cardBubble;
    this.tvDate = tvDate;
  }
}
