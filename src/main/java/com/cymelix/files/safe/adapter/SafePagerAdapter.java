/*
 * Pages are built on demand from each category's directory and titled with its name, reading the
 * caller's list by index. getFragment asks the base class for a registered page. getItem also
 * appends every fragment it creates to its own list.
 */
package com.cymelix.files.safe.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.safe.media.TrashFragment;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.share.core.PagerAdapterBase;

import java.util.ArrayList;

/**
 * Pager of SearchSafeActivity: one TrashFragment per non-empty safe category, titled with the
 * category's name.
 */
public class SafePagerAdapter extends PagerAdapterBase {

    private final ArrayList<SafeCategoryModel> categories;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public SafePagerAdapter(FragmentManager fragmentManager, ArrayList<SafeCategoryModel> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        TrashFragment fragment = TrashFragment.newInstance(categories.get(position).getDir());
        // Entries follow creation order rather than page position, and each call adds a new entry.
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    public Fragment getFragment(int position) {
        return getRegisteredFragment(position);
    }

    /**
     * Every page built so far, for actions that reach all tabs at once.
     */
    public ArrayList<Fragment> getFragments() {
        return fragments;
    }
}
