/*
 * Pager adapter with one page per favourites category: the page title is the category's name, and
 * each page is a new FavouriteListFragment built from the category's type. The categories list is
 * stored by reference, so later changes to it change the page count and titles.
 */
package com.cymelix.files.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.explorer.model.FavouritesCategoryModel;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.sort2.FavouriteListFragment;

import java.util.ArrayList;

public class FavouritesPagerAdapter extends PagerAdapterBase {
    private final ArrayList<FavouritesCategoryModel> categories;

    public FavouritesPagerAdapter(FragmentManager fragmentManager, ArrayList<FavouritesCategoryModel> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return FavouriteListFragment.newInstance(categories.get(position).getType());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

}
