/*
 * Wraps the file_save_ask layout: inflate builds it and returns the binding, whose fields give two
 * text views and the create-new and replace rows.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class FileSaveAskBinding extends ViewDataBinding {

  /**
   * btnDoneText is stored as firstText and filename as secondText.
   */
  protected FileSaveAskBinding(Object bindingComponent, View root, int localFieldCount, TextView btnDoneText, TextView filename, LinearLayout llCreateNew, LinearLayout llReplace) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = btnDoneText;
    this.secondText = filename;
    this.llCreateNew = llCreateNew;
    this.llReplace = llReplace;
  }

  @NonNull
  public static FileSaveAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileSaveAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.file_save_ask and builds its binding. The cast assumes
    // that layout's binding is a FileSaveAskBinding and throws ClassCastException otherwise.
    return (FileSaveAskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_save_ask, root, attachToRoot, component);
  }

  public final TextView firstText;

  public final TextView secondText;

  public final LinearLayout llCreateNew;

  public final LinearLayout llReplace;
}
