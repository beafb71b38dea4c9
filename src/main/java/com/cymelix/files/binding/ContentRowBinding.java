/*
 * Holds ten views of a content row layout as final fields: two icons, two containers and six text
 * views. The protected constructor sets them once, called by a concrete subclass after the layout
 * is mapped.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentRowBinding extends ViewDataBinding {
  
  public final AppCompatImageView endIcon;
  
  public final RelativeLayout leftContainer;
  
  public final RelativeLayout rightContainer;
  
  public final AppCompatImageView startIcon;
  
  public final TextView countView;
  
  public final TextView dateView;
  
  public final TextView durationView;
  
  public final TextView sizeView;
  
  public final TextView subtitleView;
  
  public final TextView titleView;
  
  /**
   * Parameter order is startIcon, endIcon, both containers, then the six text views from title to
   * size, which differs from field order. The six TextView parameters look alike to the compiler,
   * so swapping two compiles but shows values in the wrong place.
   */
  protected ContentRowBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView startIcon, AppCompatImageView endIcon, RelativeLayout leftContainer, RelativeLayout rightContainer, TextView titleView, TextView subtitleView, TextView durationView, TextView countView, TextView dateView, TextView sizeView) {
    super(bindingComponent, root, localFieldCount);
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.countView = countView;
    this.dateView = dateView;
    this.sizeView = sizeView;
  }
}
