/*
 * Abstract binding for the song screen layout, holding its app bar, toolbar icons, tab layout and
 * view pager, swipe refresh, two progress bars, empty and search layouts and header text views. A
 * subclass fills the fields through the protected constructor. Outside code gets an instance
 * through the three-argument inflate, which passes the default component to the deprecated
 * overload that inflates activity_song.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class SongActivityBinding extends ViewDataBinding {

    /**
     * Fields are public and final, so each is set once in the constructor and read directly by
     * holders of the binding.
     */
    public final AppBarLayout appBar;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView menuIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton addButton;
    public final RelativeLayout contentLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final ViewPager viewPager;
    /**
     * Two ProgressBar fields exist, and only constructor position tells them apart: progressBar is
     * passed first and loadingBar second.
     */
    public final ProgressBar progressBar;
    public final ProgressBar loadingBar;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout searchLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView durationText;
    public final View divider;

    /**
     * Every view is assigned by position, so a subclass must pass its arguments in this exact
     * order; overflowIcon becomes menuIcon, fab becomes addButton and dividerView becomes divider.
     */
    protected SongActivityBinding(final Object view, final View root, final int bindingY, final AppBarLayout appbar, final AppCompatImageView backIcon, final AppCompatImageView overflowIcon, final CoordinatorLayout coordinatorLayout, final FloatingActionButton fab, final RelativeLayout contentLayout, final AppCompatImageView firstIcon, final AppCompatImageView secondIcon, final ViewPager viewPager, final ProgressBar progressBar, final ProgressBar loadingBar, final RelativeLayout emptyLayout, final RelativeLayout searchLayout, final SwipeRefreshLayout swipeRefresh, final TabLayout tabLayout, final Toolbar toolbar, final TextView titleText, final TextView subtitleText, final TextView countText, final TextView durationText, final View dividerView) {
        super(view, root, bindingY);
        this.appBar = appbar;
        this.backIcon = backIcon;
        this.menuIcon = overflowIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.addButton = fab;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.emptyLayout = emptyLayout;
        this.searchLayout = searchLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.durationText = durationText;
        this.divider = dividerView;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static SongActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes a caller-supplied component; the three-argument form is the one to call.
     */
    @Deprecated
    public static SongActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // Inflates activity_song into root, attaching it only if attachToRoot is true, and returns
        // the binding created for that layout cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_song, root, attachToRoot, component);
    }
}
