/*
 * Gives typed access to every view of the home activity layout. These include a drawer with a
 * navigation view and an included header binding, a toolbar with menu and search buttons, a custom
 * view pager, and rows of tab icons, labels and containers. The protected constructor receives
 * each view from a subclass and stores it in a final field. The static inflate methods create the
 * binding from R.layout.activity_home.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final AppCompatImageView ivMenu;

  public final AppCompatImageView ivSearch;

  public final CoordinatorLayout drawerContentLayout;

  public final DrawerLayout drawerLayout;

  public final ImageView ivTabIcon1;

  public final ImageView ivTabIcon2;

  public final ImageView ivTabIcon3;

  /**
   * The tab icons are not all one type: numbers 4 and 6 are AppCompatImageView and the rest are
   * ImageView. Code that handles all eleven as a group can rely only on ImageView methods, which
   * both types share.
   */
  public final AppCompatImageView ivTabIcon4;

  public final ImageView ivTabIcon5;

  public final AppCompatImageView ivTabIcon6;

  public final ImageView ivTabIcon7;

  public final ImageView ivTabIcon8;

  public final ImageView ivTabIcon9;

  public final ImageView ivTabIcon10;

  public final ImageView ivTabIcon11;

  public final CustomViewPager viewPager;

  public final LinearLayout llTabFiles;

  public final LinearLayout llTabMusic;

  public final LinearLayout llTabVideo;

  public final LinearLayout llTabDoc;

  public final LinearLayout llTabApps;

  public final LinearLayout llTabDownloads;

  public final LinearLayout llTabShare;

  public final LinearLayout llTabSettings;

  public final LinearLayout llTabExtra;

  public final AppCompatImageView ivAvatar;

  /**
   * navHeader holds a HeaderDefaultDeviceBinding rather than a view. Its views are reached through
   * that binding's own members, not through fields here.
   */
  public final HeaderDefaultDeviceBinding navHeader;

  public final NavigationView navigationView;

  public final ProgressBar progressBar;

  public final RelativeLayout rlTabHome;

  public final RelativeLayout rlTabCategory;

  public final RelativeLayout rlTabRecent;

  public final RelativeLayout rlTabStar;

  public final RelativeLayout rlTabTrash;

  public final FrameLayout flContent;

  public final RelativeLayout rlDrawerItem;

  public final RelativeLayout rlDrawerFooter;

  public final TextView tvTitle;

  public final Toolbar toolbar;

  /**
   * The labels run from 1 to 10 while the icons run from 1 to 11, so a label and an icon with the
   * same number are not guaranteed to belong together.
   */
  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  public final TextView tvLabel5;

  public final TextView tvLabel6;

  public final TextView tvLabel7;

  public final TextView tvLabel8;

  public final TextView tvLabel9;

  public final TextView tvLabel10;

  /**
   * Takes fifty views or bindings after the three framework arguments, in the same order the
   * fields are declared. Many neighbours share a type: nine LinearLayout tabs, five RelativeLayout
   * tabs and ten TextView labels. A shifted argument therefore still compiles but binds the wrong
   * view.
   */
  protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, AppCompatImageView ivMenu, AppCompatImageView ivSearch, CoordinatorLayout drawerContentLayout, DrawerLayout drawerLayout, ImageView ivTabIcon1, ImageView ivTabIcon2, ImageView ivTabIcon3, AppCompatImageView ivTabIcon4, ImageView ivTabIcon5, AppCompatImageView ivTabIcon6, ImageView ivTabIcon7, ImageView ivTabIcon8, ImageView ivTabIcon9, ImageView ivTabIcon10, ImageView ivTabIcon11, CustomViewPager viewPager, LinearLayout llTabFiles, LinearLayout llTabMusic, LinearLayout llTabVideo, LinearLayout llTabDoc, LinearLayout llTabApps, LinearLayout llTabDownloads, LinearLayout llTabShare, LinearLayout llTabSettings, LinearLayout llTabExtra, AppCompatImageView ivAvatar, HeaderDefaultDeviceBinding navHeader, NavigationView navigationView, ProgressBar progressBar, RelativeLayout rlTabHome, RelativeLayout rlTabCategory, RelativeLayout rlTabRecent, RelativeLayout rlTabStar, RelativeLayout rlTabTrash, FrameLayout flContent, RelativeLayout rlDrawerItem, RelativeLayout rlDrawerFooter, TextView tvTitle, Toolbar toolbar, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, TextView tvLabel6, TextView tvLabel7, TextView tvLabel8, TextView tvLabel9, TextView tvLabel10) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.drawerContentLayout = drawerContentLayout;
    this.drawerLayout = drawerLayout;
    this.ivTabIcon1 = ivTabIcon1;
    this.ivTabIcon2 = ivTabIcon2;
    this.ivTabIcon3 = ivTabIcon3;
    this.ivTabIcon4 = ivTabIcon4;
    this.ivTabIcon5 = ivTabIcon5;
    this.ivTabIcon6 = ivTabIcon6;
    this.ivTabIcon7 = ivTabIcon7;
    this.ivTabIcon8 = ivTabIcon8;
    this.ivTabIcon9 = ivTabIcon9;
    this.ivTabIcon10 = ivTabIcon10;
    this.ivTabIcon11 = ivTabIcon11;
    this.viewPager = viewPager;
    this.llTabFiles = llTabFiles;
    this.llTabMusic = llTabMusic;
    this.llTabVideo = llTabVideo;
    this.llTabDoc = llTabDoc;
    this.llTabApps = llTabApps;
    this.llTabDownloads = llTabDownloads;
    this.llTabShare = llTabShare;
    this.llTabSettings = llTabSettings;
    this.llTabExtra = llTabExtra;
    this.ivAvatar = ivAvatar;
    this.navHeader = navHeader;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.rlTabHome = rlTabHome;
    this.rlTabCategory = rlTabCategory;
    this.rlTabRecent = rlTabRecent;
    this.rlTabStar = rlTabStar;
    this.rlTabTrash = rlTabTrash;
    this.flContent = flContent;
    this.rlDrawerItem = rlDrawerItem;
    this.rlDrawerFooter = rlDrawerFooter;
    this.tvTitle = tvTitle;
    this.toolbar = toolbar;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
    this.tvLabel10 = tvLabel10;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, the caller must add the
   * returned binding's root view to a parent.
   */
  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Works only if activity_home is a data-binding layout whose generated class extends this one;
    // otherwise the cast throws ClassCastException.
    return (ActivityHomeBinding)inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }
}
