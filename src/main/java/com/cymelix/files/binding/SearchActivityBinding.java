/*
 * Wraps the activity_search layout, exposing a done button, search field, back and image views,
 * progress bar, result list, toolbar and empty-state text. inflate builds the layout and returns
 * this binding, and the protected constructor stores every view in a final field once.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class SearchActivityBinding extends ViewDataBinding {

  /**
   * Button and EditText extend TextView, and AppCompatImageView extends ImageView, so some
   * misordered arguments still compile and put a view in the wrong field.
   */
  protected SearchActivityBinding(Object bindingComponent, View root, int localFieldCount, Button btnDone, EditText etSearch, AppCompatImageView ivBack, ImageView ivImage, ProgressBar progressBar, RecyclerView rvSearchResult, RelativeLayout toolbar, TextView tvEmpty) {
    super(bindingComponent, root, localFieldCount);
    this.btnDone = btnDone;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.progressBar = progressBar;
    this.rvSearchResult = rvSearchResult;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_search; the cast requires that layout's binding to be a
    // SearchActivityBinding.
    return (SearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  public final Button btnDone;

  public final EditText etSearch;

  public final AppCompatImageView ivBack;

  public final ImageView ivImage;

  public final ProgressBar progressBar;

  public final RecyclerView rvSearchResult;

  public final RelativeLayout toolbar;

  public final TextView tvEmpty;
}
