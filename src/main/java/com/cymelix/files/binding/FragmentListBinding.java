/*
 * Holds final references to five views of the fragment_list layout, among them a
 * CustomCommonRecyclerView, a SwipeRefreshLayout and a ProgressBar, and provides inflate helpers.
 * Callers usually use the three-argument inflate, which supplies DataBindingUtil's default
 * component to the four-argument one.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class FragmentListBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final CustomCommonRecyclerView recyclerView;

  public final RelativeLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvEmpty;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, CustomCommonRecyclerView recyclerView, RelativeLayout rootView,
      SwipeRefreshLayout swipeRefresh, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  public static FragmentListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Parent and attachToParent pass through unchanged. With attachToParent false, the inflated
    // root is returned unattached, and parent only supplies layout params.
    return inflateInternal(inflater, R.layout.fragment_list, parent, attachToParent, component);
  }
}
