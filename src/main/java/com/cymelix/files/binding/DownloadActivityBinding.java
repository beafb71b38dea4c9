/*
 * Gives the download screen typed references to its views, including a CustomViewPager and a
 * ProgressBar. A subclass passes each view it finds to the protected constructor, which stores it
 * in a final field and hands the root and observed-field count to ViewDataBinding. The inflate
 * methods inflate R.layout.activity_download through ViewDataBinding.inflateInternal, and the
 * three-argument form fills in DataBindingUtil's default component.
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

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class DownloadActivityBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final CoordinatorLayout coordinatorLayout;
  public final FrameLayout flTopbar;
  public final AppCompatImageView ivBack;
  public final AppCompatImageView ivSearch;
  public final ProgressBar progressBar;
  public final CustomViewPager viewPager;
  public final RelativeLayout rlMain;
  public final SwipeRefreshLayout swipeRefresh;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order: viewPager comes before progressBar here, so callers
   * must follow this signature. The assignments go by name, so reordering only the field
   * declarations changes nothing.
   */
  protected DownloadActivityBinding(
      Object obj,
      View view,
      int localFieldCount,
      AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout,
      FrameLayout flTopbar,
      AppCompatImageView ivBack,
      AppCompatImageView ivSearch,
      CustomViewPager viewPager,
      ProgressBar progressBar,
      RelativeLayout rlMain,
      SwipeRefreshLayout swipeRefresh,
      TabLayout tabLayout,
      Toolbar toolbar,
      TextView tvTitle) {
    super(obj, view, localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.flTopbar = flTopbar;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.rlMain = rlMain;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with the default component, which is null if none was ever set.
   */
  public static DownloadActivityBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadActivityBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot,
      Object dataBindingComponent) {
    // Throws ClassCastException if the binding produced for activity_download is not a
    // DownloadActivityBinding.
    return (DownloadActivityBinding)
        ViewDataBinding.inflateInternal(
            layoutInflater,
            R.layout.activity_download,
            viewGroup,
            attachToRoot,
            dataBindingComponent);
  }
}
