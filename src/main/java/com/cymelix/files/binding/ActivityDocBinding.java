/*
 * Exposes the document activity layout's views as final fields: app bar, tabs, pager,
 * swipe-refresh container, progress and empty-state views. A subclass passes the views to the
 * protected constructor. Callers get an instance from inflate, which goes through
 * inflateWithComponent and ViewDataBinding.inflateInternal with R.layout.activity_doc.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDocBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;
  
  public final CoordinatorLayout coordinatorLayout;
  
  public final RelativeLayout emptyLayout;
  
  public final FrameLayout frameLayout;
  
  public final AppCompatImageView ivBackButton;
  
  public final AppCompatImageView ivMoreButton;
  
  public final ProgressBar progressBar;
  
  public final SwipeRefreshLayout swipeRefreshLayout;
  
  public final TabLayout tabLayout;
  
  public final Toolbar toolbar;
  
  public final TextView titleView;
  
  public final ViewPager viewPager;
  
  /**
   * The parameter order differs from the field order: viewPager comes right after the two image
   * buttons, ahead of progressBar and emptyLayout. ivBackButton and ivMoreButton share a type, so
   * swapping them compiles and silently binds the wrong view. Subclasses must follow this list
   * exactly.
   */
  protected ActivityDocBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, AppCompatImageView ivBackButton, AppCompatImageView ivMoreButton, ViewPager viewPager, ProgressBar progressBar, RelativeLayout emptyLayout, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, Toolbar toolbar, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.ivBackButton = ivBackButton;
    this.ivMoreButton = ivMoreButton;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
  
  /**
   * Passes DataBindingUtil.getDefaultComponent() so callers need no component. attachToRoot
   * follows the usual LayoutInflater rule: if false, the caller must add the returned root to a
   * parent.
   */
  public static ActivityDocBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityDocBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Casts the generic result of inflateInternal. This works only when R.layout.activity_doc maps
    // to a subclass of this binding; otherwise it throws ClassCastException.
    return (ActivityDocBinding)inflateInternal(inflater, R.layout.activity_doc, root, attachToRoot, component);
  }
}
