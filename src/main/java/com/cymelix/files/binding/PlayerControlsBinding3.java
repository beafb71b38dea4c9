/*
 * Gathers final references to twenty-seven views of one layout: three Buttons, two ProgressBars,
 * image views, three RelativeLayouts, five LinearLayout sections and ten TextViews. A subclass
 * binding finds the views and passes them all to the single protected constructor, which copies
 * each into its field. There are no inflate helpers here, and the class is abstract, so instances
 * come only from such a subclass.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.CircleImageView;

public abstract class PlayerControlsBinding3 extends ViewDataBinding {
  public final Button btnAutoStart;

  public final Button btnBackup;

  public final Button btnRestoreNow;

  /**
   * Typed as CardView, so the view bound here must be a CardView.
   */
  public final CardView flProgressBar;

  public final ImageView ivBack;

  /**
   * Only a CircleImageView, or a subclass of it, can be stored here.
   */
  public final CircleImageView ivImage;

  public final AppCompatImageView ivSearch;

  public final LinearLayout llBackupOver;

  public final LinearLayout llBackupTime;

  public final LinearLayout llExtraSetting;

  public final LinearLayout llLastBackup;

  public final LinearLayout llRestore;

  public final ProgressBar progressBar;

  public final ProgressBar progressUpdate;

  public final RelativeLayout rlCurrentAccount;

  public final RelativeLayout containerTwo;

  public final RelativeLayout toolbar;

  public final TextView tvBackUpOverKey;

  public final TextView tvBackUpOverVal;

  public final TextView tvBackUpTimeKey;

  public final TextView tvBackUpTimeValue;

  public final TextView tvEmail;

  public final TextView tvGoogleAccountValue;

  public final TextView tvName;

  public final TextView tvSize;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Many parameters share a type: three Buttons, two ProgressBars, five LinearLayouts, three
   * RelativeLayouts and ten TextViews. A misordered argument among them still compiles but puts a
   * view in the wrong field, so callers must follow this exact order.
   */
  protected PlayerControlsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAutoStart, Button btnBackup, Button btnRestoreNow, CardView flProgressBar,
      ImageView ivBack, CircleImageView ivImage, AppCompatImageView ivSearch,
      LinearLayout llBackupOver, LinearLayout llBackupTime, LinearLayout llExtraSetting,
      LinearLayout llLastBackup, LinearLayout llRestore, ProgressBar progressBar,
      ProgressBar progressUpdate, RelativeLayout rlCurrentAccount, RelativeLayout containerTwo,
      RelativeLayout toolbar, TextView tvBackUpOverKey, TextView tvBackUpOverVal, TextView tvBackUpTimeKey,
      TextView tvBackUpTimeValue, TextView tvEmail, TextView tvGoogleAccountValue, TextView tvName, TextView tvSize,
      TextView tvTime, TextView tvTitle) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAutoStart = btnAutoStart;
    this.btnBackup = btnBackup;
    this.btnRestoreNow = btnRestoreNow;
    this.flProgressBar = flProgressBar;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivSearch = ivSearch;
    this.llBackupOver = llBackupOver;
    this.llBackupTime = llBackupTime;
    this.llExtraSetting = llExtraSetting;
    this.llLastBackup = llLastBackup;
    this.llRestore = llRestore;
    this.progressBar = progressBar;
    this.progressUpdate = progressUpdate;
    this.rlCurrentAccount = rlCurrentAccount;
    this.containerTwo = containerTwo;
    this.toolbar = toolbar;
    this.tvBackUpOverKey = tvBackUpOverKey;
    this.tvBackUpOverVal = tvBackUpOverVal;
    this.tvBackUpTimeKey = tvBackUpTimeKey;
    this.tvBackUpTimeValue = tvBackUpTimeValue;
    this.tvEmail = tvEmail;
    this.tvGoogleAccountValue = tvGoogleAccountValue;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
