/*
 * Builds a two-page pager with a received-history page and a sent-history page, both created from
 * the same two strings passed to the constructor. Fragments and titles live in parallel lists
 * filled once in the constructor, so page index i takes its fragment and its title from the same
 * slot, and getCount follows the fragment list.
 */
package com.cymelix.files.adapter2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cymelix.files.R;
import com.cymelix.files.fragments.DeviceShareHistoryFragment;
import com.cymelix.files.fragments.ShareHistoryFragment;

import java.util.ArrayList;

public class HistoryPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public HistoryPagerAdapter(Context context, FragmentManager fragmentManager, String arg1, String arg2) {
        // Behavior value 1 is the library's resume-only-current-fragment mode, so only the page on
        // screen reaches the resumed state.
        super(fragmentManager, 1);
        this.fragments.clear();
        this.titles.clear();
        this.fragments.add(ShareHistoryFragment.newInstance(arg1, arg2));
        this.fragments.add(DeviceShareHistoryFragment.newInstance(arg1, arg2));
        // Titles are added in the same order as the fragments, so "received" labels
        // ShareHistoryFragment at index 0 and "sent" labels DeviceShareHistoryFragment at index 1.
        this.titles.add(context.getString(R.string.received));
        this.titles.add(context.getString(R.string.sent));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i2) {
        return this.titles.get(i2);
    }

    @Override
    public Fragment getItem(int i2) {
        return this.fragments.get(i2);
    }
}
