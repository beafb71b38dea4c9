/*
 * Holds typed references to the font size dialog's views: three radio buttons for standard, large
 * and extra large, a preview text and a cancel text. It also inflates font_size_dialog_layout,
 * with the three-argument inflate supplying the default component to the four-argument form.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class FontSizeDialogBinding extends ViewDataBinding {
  public final TextView flCancel;

  public final RadioButton rbExtraLarge;

  public final RadioButton rbLarge;

  public final RadioButton rbStandard;

  public final TextView previewText;

  /**
   * Three arguments share the RadioButton type, so a subclass passing them out of order would wire
   * the wrong option without any compile error.
   */
  protected FontSizeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flCancel, RadioButton rbExtraLarge, RadioButton rbLarge,
      RadioButton rbStandard, TextView previewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCancel = flCancel;
    this.rbExtraLarge = rbExtraLarge;
    this.rbLarge = rbLarge;
    this.rbStandard = rbStandard;
    this.previewText = previewText;
  }

  public static FontSizeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FontSizeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only when the binding inflateInternal creates for font_size_dialog_layout
    // extends this class.
    return (FontSizeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.font_size_dialog_layout, root, attachToRoot, component);
  }
}
