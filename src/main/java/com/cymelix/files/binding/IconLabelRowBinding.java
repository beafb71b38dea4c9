/*
 * Stores the icon, the label and three panels of an icon-and-label row as final fields. A subclass
 * supplies them once through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelRowBinding extends ViewDataBinding {
  
  public final LinearLayout centerPanel;
  
  public final ImageView iconView;
  
  public final TextView labelView;
  
  public final LinearLayout leftPanel;
  
  public final LinearLayout rightPanel;
  
  /**
   * The three LinearLayout panels come in left, center, right order, unlike the field order.
   * Swapping them compiles without error.
   */
  protected IconLabelRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, TextView labelView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.labelView = labelView;
  }
}
