/*
 * Holds typed, final references to a tabbed screen's ten views, among them an app bar, a floating
 * add button, a ViewPager and a progress bar. It also inflates the screen's layout, which is
 * activity_memories_tabs, through the data binding library.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MemoriesTabsBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fabAdd;

  public final FrameLayout container;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSecond;

  public final ProgressBar progressBar;

  public final RelativeLayout rlTopBar;

  public final TextView tvTitle;

  public final ViewPager viewPager;

  /**
   * Parameters follow field order; ivBack and ivSecond are both AppCompatImageViews, so swapping
   * them compiles but binds each to the other's view.
   */
  protected MemoriesTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, FloatingActionButton fabAdd,
      FrameLayout container, AppCompatImageView ivBack, AppCompatImageView ivSecond,
      ProgressBar progressBar, RelativeLayout rlTopBar, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.fabAdd = fabAdd;
    this.container = container;
    this.ivBack = ivBack;
    this.ivSecond = ivSecond;
    this.progressBar = progressBar;
    this.rlTopBar = rlTopBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root, which may be
   * null, only supplies layout parameters and the caller adds the view.
   */
  public static MemoriesTabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates the layout with an explicit binding component.
  @Deprecated
  public static MemoriesTabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the binding the library builds for activity_memories_tabs, cast to
    // this type.
    return ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.activity_memories_tabs, root, attachToRoot, component);
  }

}
