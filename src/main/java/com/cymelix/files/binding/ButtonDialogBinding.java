/*
 * Holds typed references to a dialog's send-link button, rate-us row and message text. A subclass
 * finds the three views and passes them, together with the root view and observed-field count, to
 * the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonDialogBinding extends ViewDataBinding {

  public final Button btnSendLink;

  public final LinearLayout layoutRateUs;

  public final TextView tvMessage;

  protected ButtonDialogBinding(Object obj, View view, int localFieldCount,
      Button btnSendLink,
      LinearLayout layoutRateUs,
      TextView tvMessage) {
    super(obj, view, localFieldCount);
    this.btnSendLink = btnSendLink;
    this.layoutRateUs = layoutRateUs;
    this.tvMessage = tvMessage;
  }
}
