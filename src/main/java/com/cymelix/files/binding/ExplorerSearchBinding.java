/*
 * Gives callers typed references to the views of the activity_explorer_search layout: the search
 * field, back icon, toolbar, filter and result lists, the expandable app list, the progress bar
 * and the empty-state layout. A subclass looks the views up and passes them to the protected
 * constructor, which stores each one in a final field. The static inflate methods create instances
 * from the layout id through ViewDataBinding.inflateInternal.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ExplorerSearchBinding extends ViewDataBinding {
  public final EditText etSearch;

  public final RecyclerView filterRecyclerView;

  public final AppCompatImageView ivBack;

  public final ProgressBar progressBar;

  public final RelativeLayout emptyLayout;

  public final ExpandableListView rvAppList;

  public final RecyclerView rvSearchResult;

  public final RelativeLayout toolbar;

  /**
   * The views arrive already found, and each is stored exactly as given. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ExplorerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView filterRecyclerView, AppCompatImageView ivBack,
      ProgressBar progressBar, RelativeLayout emptyLayout, ExpandableListView rvAppList,
      RecyclerView rvSearchResult, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.filterRecyclerView = filterRecyclerView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.rvAppList = rvAppList;
    this.rvSearchResult = rvSearchResult;
    this.toolbar = toolbar;
  }

  public static ExplorerSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Callers without a custom binding component use this overload. It forwards DataBindingUtil's
    // default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplorerSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The type argument makes inflateInternal return the binding typed as this class. When
    // attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ExplorerSearchBinding>inflateInternal(inflater, R.layout.activity_explorer_search, root, attachToRoot, component);
  }
}
