/*
 * Wraps an already inflated header view and exposes its single TextView, binding it through the
 * data binding library under the item_header_image layout.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderImageBinding extends ViewDataBinding {
  public final TextView headerText;

  protected ItemHeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public static ItemHeaderImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Binds an already inflated view with an explicit binding component.
  @Deprecated
  public static ItemHeaderImageBinding bind(View view, Object component) {
    // Builds the binding for view under layout item_header_image and casts the result to this
    // type.
    return (ItemHeaderImageBinding)ViewDataBinding.bind(component, view, com.cymelix.files.R.layout.item_header_image);
  }
}
