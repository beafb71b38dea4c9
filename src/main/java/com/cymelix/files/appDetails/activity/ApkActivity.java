package com.cymelix.files.appDetails.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ApkActivityBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.sort.AppListFragment;
import com.cymelix.files.sort.AppListFragment2;
import com.cymelix.files.sort.AppListFragment3;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

/**
 * My files → Applications: installed apps (AppListFragment2), APK files on storage
 * (AppListFragment) and installed apps with their storage sizes (AppListFragment3), one tab each.
 * The overflow menu opens the sort sheet under "SF_SORT_APP"; the sheet calls refresh(), which
 * reloads the page on screen.
 */
public class ApkActivity extends FloatingPlayerBase implements Refreshable {

    /** Read and cleared by AppListFragment: the next load plays the list animation. */
    public boolean animateListOnLoad = true;
    /** The same flag for AppListFragment2. */
    public boolean animateList = true;
    /** The same flag for AppListFragment3. */
    public boolean visibleItems = true;

    private ApkActivityBinding apkBinding;
    private AppsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The screen's layout is attached into the base screen's frame rather than set as the
        // content view.
        apkBinding = ApkActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, apkBinding.frameContainer);

        pagerAdapter = new AppsPagerAdapter();
        apkBinding.viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, all three fragments stay alive.
        // getRegisteredFragment can then return any page, and switching tabs doesn't reload them.
        apkBinding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        apkBinding.tabLayout.setupWithViewPager(apkBinding.viewPager);

        apkBinding.imageLeft.setOnClickListener(v -> onBackPressed());
        apkBinding.imageRight.setOnClickListener(this::showSortMenu);
    }

    private void showSortMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.download_list_menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_sort_by) {
                // All three tabs share the "SF_SORT_APP" key, so one choice applies to every list.
                // "NAME_ASC" is the default.
                SortOptionsSheet sheet = SortOptionsSheet.newInstance("SF_SORT_APP", "NAME_ASC");
                sheet.setListener(this);
                sheet.show(getSupportFragmentManager(), "SortFragment");
            }
            return false;
        });
        popupMenu.show();
    }

    @Override
    public void refresh() {
        // A page that hasn't been created yet gives null, and none of the instanceof checks match,
        // so nothing reloads.
        Fragment fragment = pagerAdapter.getRegisteredFragment(apkBinding.viewPager.getCurrentItem());
        if (fragment instanceof AppListFragment)
            ((AppListFragment) fragment).reloadApps(true);
        else if (fragment instanceof AppListFragment2)
            ((AppListFragment2) fragment).loadApplications(true);
        else if (fragment instanceof AppListFragment3)
            ((AppListFragment3) fragment).fetchApps(true);
    }

    /** Nearby share of the apps chosen in a list, through the share service of the base screen. */
    public void openNearbyShare() {
        bindShareService();
    }

    public void startNearbyShare() {
        bindShareService();
    }

    private class AppsPagerAdapter extends PagerAdapterBase {

        AppsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Must match the branches of getItem and getPageTitle. Any position of 2 or more falls
            // through to the third tab.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Tab order is installed apps, then APK files, then installed apps with sizes. The
            // titles below follow the same order.
            if (position == 0)
                return new AppListFragment2();
            if (position == 1)
                return new AppListFragment();
            return new AppListFragment3();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return getString(R.string._apps);
            if (position == 1)
                return getString(R.string.apk);
            return getString(R.string.internal_storage);
        }
    }
}
