/*
 * Keeps references to an icon, a content panel, and title and subtitle text views for a row
 * layout. A subclass fills them in through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleRowBinding extends ViewDataBinding {
  
  public final LinearLayout contentPanel;
  
  public final ImageView iconView;
  
  public final TextView subtitleView;
  
  public final TextView titleView;
  
  /**
   * titleView comes before subtitleView, and both are TextView, so a swap compiles silently.
   */
  protected IconTitleRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout contentPanel, TextView titleView, TextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.contentPanel = contentPanel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
