/*
 * Holds direct, final references to the views of the APK screen, such as the app bar, tabs, pager,
 * toolbar and title. Its inflate helpers build that layout and return its binding. The
 * three-argument inflate delegates to the four-argument one with the library's default binding
 * component, and the library creates the concrete binding for R.layout.activity_apk.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ApkActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ViewPager viewPager;

  public final RelativeLayout relativeLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatImageView imageLeft;

  public final FrameLayout frameContainer;

  public final TabLayout tabLayout;

  public final AppCompatImageView imageRight;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * Subclasses call this with views already looked up from the inflated tree. Each field is
   * assigned exactly once and is final, so the view references cannot change after construction.
   */
  protected ApkActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FrameLayout frameContainer,
      AppCompatImageView imageLeft, AppCompatImageView imageRight, ViewPager viewPager,
      RelativeLayout relativeLayout, TextView titleText, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.frameContainer = frameContainer;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.viewPager = viewPager;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; when it is false, a non-null
   * root only supplies layout parameters.
   */
  public static ApkActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes the given component through to inflateInternal, which inflates
   * activity_apk and returns the binding typed to this class.
   */
  @Deprecated
  public static ApkActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_apk, root, attachToRoot, component);
  }
}
