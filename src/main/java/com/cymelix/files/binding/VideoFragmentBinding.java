/*
 * Holds typed references to the seven views of the video fragment layout: a fast scroller, a
 * container, a progress bar, a recycler view, a content layout, a swipe-refresh layout and an
 * empty-state text. It also inflates fragment_video. The three-argument inflate fills in the
 * default binding component and forwards to the four-argument overload, which calls
 * inflateInternal with the layout id.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class VideoFragmentBinding extends ViewDataBinding {
  public final FastScroller fastScroller;

  public final LinearLayout containerLayout;

  public final ProgressBar progressBar;

  public final CustomCommonRecyclerView recyclerView;

  public final RelativeLayout contentLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView emptyText;

  /**
   * Views are stored by position. The fields are final, so a subclass sets them once and they
   * cannot be reassigned later.
   */
  protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastScroller fastScroller, LinearLayout containerLayout, ProgressBar progressBar,
      CustomCommonRecyclerView recyclerView, RelativeLayout contentLayout,
      SwipeRefreshLayout refreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastScroller = fastScroller;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this equivalent to the four-argument call with
    // DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the binding created for fragment_video does not extend
    // this class.
    return (VideoFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }
}
