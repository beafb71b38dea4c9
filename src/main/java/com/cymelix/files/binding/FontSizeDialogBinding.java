package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Binding for the font size dialog layout. Each field holds the view from that layout and is
 * assigned once, in the constructor.
 */
public abstract class FontSizeDialogBinding extends ViewDataBinding {
  public final TextView titleText;

  public final RadioButton smallOption;

  public final RadioButton mediumOption;

  public final RadioButton largeOption;

  public final TextView previewText;

  protected FontSizeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RadioButton smallOption, RadioButton mediumOption,
      RadioButton largeOption, TextView previewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.smallOption = smallOption;
    this.mediumOption = mediumOption;
    this.largeOption = largeOption;
    this.previewText = previewText;
  }

  public static FontSizeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FontSizeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on font_size_dialog_layout being a data binding layout whose generated
    // binding is this class.
    return (FontSizeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.font_size_dialog_layout, root, attachToRoot, component);
  }
}
