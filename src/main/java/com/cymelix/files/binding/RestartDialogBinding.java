/*
 * Holds typed references to a restart dialog's heading and its two button rows, and inflates
 * R.layout.restart_dialog_layout through ViewDataBinding.inflateInternal. The three-argument
 * inflate adds DataBindingUtil's default component and calls the four-argument form, which casts
 * the result.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class RestartDialogBinding extends ViewDataBinding {

  public final LinearLayout btnRestart;

  public final TextView tvHeading;

  public final LinearLayout btnNotNow;

  /**
   * Parameter order is btnNotNow, btnRestart, tvHeading; a caller passing them in field order would swap
   * the two layouts without a compile error, since both are LinearLayout.
   */
  protected RestartDialogBinding(
      Object obj,
      View view,
      int localFieldCount,
      LinearLayout btnNotNow,
      LinearLayout btnRestart,
      TextView tvHeading) {
    super(obj, view, localFieldCount);
    this.btnNotNow = btnNotNow;
    this.btnRestart = btnRestart;
    this.tvHeading = tvHeading;
  }

  /**
   * With attachToRoot true, the dialog root is added to viewGroup. The component passed on is null
   * if no default was ever set.
   */
  public static RestartDialogBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RestartDialogBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot,
      Object dataBindingComponent) {
    // Throws ClassCastException if the binding produced for restart_dialog_layout is not a
    // RestartDialogBinding.
    return (RestartDialogBinding)
        ViewDataBinding.inflateInternal(
            layoutInflater, R.layout.restart_dialog_layout, viewGroup, attachToRoot, dataBindingComponent);
  }
}
