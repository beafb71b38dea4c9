/*
 * Holds typed references to a selectable list item's views: a checkbox inside a frame, an image
 * with a play icon, two text lines and a ComparativeRelativeLayout. A subclass passes all of them
 * in.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.explorer.util.ComparativeRelativeLayout;

public abstract class SelectableItemBinding6 extends ViewDataBinding {

  public final AppCompatCheckBox cbSelect;
  public final FrameLayout flCheck;
  public final ImageView ivImage;
  public final ImageView ivPlay;
  public final LinearLayout llMain;
  public final ComparativeRelativeLayout rlItem;
  public final TextView tvText;
  public final TextView tvText2;

  /**
   * rlItem is the second parameter although it is declared sixth among the fields. tvText and
   * tvText2 share a type, as do ivImage and ivPlay, so swapped arguments compile but bind the
   * wrong views.
   */
  protected SelectableItemBinding6(
      Object obj,
      View view,
      int localFieldCount,
      AppCompatCheckBox cbSelect,
      ComparativeRelativeLayout rlItem,
      FrameLayout flCheck,
      ImageView ivImage,
      ImageView ivPlay,
      LinearLayout llMain,
      TextView tvText,
      TextView tvText2) {
    super(obj, view, localFieldCount);
    this.cbSelect = cbSelect;
    this.rlItem = rlItem;
    this.flCheck = flCheck;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.llMain = llMain;
    this.tvText = tvText;
    this.tvText2 = tvText2;
  }
}
