/*
 * Holds final references to a LinearLayout and two TextViews of the sleep_timer_instruction layout
 * and provides inflate helpers that create the binding for that layout.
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

public abstract class SleepTimerInstructionBinding extends ViewDataBinding {
  public final LinearLayout btnOK;

  public final TextView deleteText;

  public final TextView tvTitle;

  /**
   * btnOK is typed as LinearLayout, so the view passed in must be a LinearLayout.
   */
  protected SleepTimerInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnOK, TextView deleteText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOK = btnOK;
    this.deleteText = deleteText;
    this.tvTitle = tvTitle;
  }

  public static SleepTimerInstructionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepTimerInstructionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Returns the binding registered for sleep_timer_instruction. The implicit cast to
    // SleepTimerInstructionBinding fails if that binding is of another class.
    return inflateInternal(inflater, R.layout.sleep_timer_instruction, parent, attachToParent, component);
  }
}
