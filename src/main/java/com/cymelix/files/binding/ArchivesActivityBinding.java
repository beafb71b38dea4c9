/*
 * Gives the archives screen typed references to its views, so callers use fields rather than id
 * lookups. A subclass finds each view, casts it and passes it to the protected constructor. That
 * constructor stores each view in a final field, while ViewDataBinding keeps the root view and the
 * count of observed fields. The static inflate methods inflate R.layout.activity_archives through
 * ViewDataBinding.inflateInternal and cast the result. The three-argument form adds the default
 * binding component and calls the four-argument form.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ArchivesActivityBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final CoordinatorLayout coordinatorLayout;
  public final EditText etSearch;
  public final FloatingActionButton fabAdd;
  public final FrameLayout flTopbar;
  public final AppCompatImageView ivDrawer;
  public final AppCompatImageView ivNotification;
  public final RelativeLayout rlMain;
  public final RelativeLayout rlToolbar;
  public final RelativeLayout rlNav;
  public final SwipeRefreshLayout swipeRefresh;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final TextView tvTitle;
  public final TextView tvSubtitle;
  public final View vLine;
  public final ViewPager viewPager;

  /**
   * Arguments must arrive in this parameter order. Several neighbours share a type (three
   * RelativeLayouts, two TextViews, two image views), so a swapped pair still compiles but points
   * a field at the wrong view.
   */
  protected ArchivesActivityBinding(
      Object obj,
      View view,
      int localFieldCount,
      AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout,
      EditText etSearch,
      FloatingActionButton fabAdd,
      FrameLayout flTopbar,
      AppCompatImageView ivDrawer,
      AppCompatImageView ivNotification,
      RelativeLayout rlMain,
      RelativeLayout rlToolbar,
      RelativeLayout rlNav,
      SwipeRefreshLayout swipeRefresh,
      TabLayout tabLayout,
      Toolbar toolbar,
      TextView tvTitle,
      TextView tvSubtitle,
      View vLine,
      ViewPager viewPager) {
    super(obj, view, localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.flTopbar = flTopbar;
    this.ivDrawer = ivDrawer;
    this.ivNotification = ivNotification;
    this.rlMain = rlMain;
    this.rlToolbar = rlToolbar;
    this.rlNav = rlNav;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated root to viewGroup; when it is
   * false, viewGroup can still supply layout parameters. The component comes from
   * DataBindingUtil.getDefaultComponent().
   */
  public static ArchivesActivityBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchivesActivityBinding inflate(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      boolean attachToRoot,
      Object dataBindingComponent) {
    // The cast succeeds only when the binding built for activity_archives is an
    // ArchivesActivityBinding; otherwise ClassCastException is thrown here, at inflation, instead
    // of at a later field access.
    return (ArchivesActivityBinding)
        ViewDataBinding.inflateInternal(
            layoutInflater,
            R.layout.activity_archives,
            viewGroup,
            attachToRoot,
            dataBindingComponent);
  }
}
