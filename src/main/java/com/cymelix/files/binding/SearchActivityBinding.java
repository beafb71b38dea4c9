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

/**
 * Holds the views of activity_search: search input, clear and back icons, results list, progress
 * bar and empty text.
 */
public abstract class SearchActivityBinding extends ViewDataBinding {

  protected SearchActivityBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, EditText searchInput, AppCompatImageView backIcon, ImageView clearIcon, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout topBar, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.emptyText = emptyText;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while activity_search is generated as this binding type.
    return (SearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  public final Button actionButton;

  public final EditText searchInput;

  public final AppCompatImageView backIcon;

  /**
   * A plain ImageView, unlike the AppCompatImageView used for the back icon.
   */
  public final ImageView clearIcon;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout topBar;

  public final TextView emptyText;
}
