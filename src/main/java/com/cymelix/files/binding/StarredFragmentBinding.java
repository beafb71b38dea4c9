/*
 * Wraps the fragment_starred layout, giving a FastScroller, top and bottom layouts, a container, a
 * CustomCommonRecyclerView, a SwipeRefreshLayout and two text views. inflate builds the layout and
 * returns the binding, and the protected constructor stores each view in a final field.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.share.core.FastScroller;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class StarredFragmentBinding extends ViewDataBinding {

  /**
   * topLayout and bottomLayout are both LinearLayout, and text and text2 are both TextView, so
   * swapped arguments compile. text becomes firstText and text2 becomes secondText.
   */
  protected StarredFragmentBinding(Object bindingComponent, View root, int localFieldCount, FastScroller fastScroller, LinearLayout topLayout, LinearLayout bottomLayout, RelativeLayout containerLayout, CustomCommonRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.fastScroller = fastScroller;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.firstText = text;
    this.secondText = text2;
  }

  @NonNull
  public static StarredFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarredFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_starred; the cast fails if that layout's binding is not a
    // StarredFragmentBinding.
    return (StarredFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_starred, root, attachToRoot, component);
  }

  public final FastScroller fastScroller;

  public final LinearLayout topLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout containerLayout;

  public final CustomCommonRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView firstText;

  public final TextView secondText;
}
