package com.cymelix.files.share.core;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Fragment pager adapter that keeps references to the fragments it has instantiated
 */
public abstract class PagerAdapterBase extends FragmentStatePagerAdapter {

    /**
     * Records each fragment returned by instantiateItem under its position and drops it in destroyItem, so the map holds
     * only pages currently instantiated.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PagerAdapterBase(FragmentManager fm) {
        super(fm, 1);
    }

    /**
     * The position is removed before delegating, so getRegisteredFragment returns null for it from
     * here on.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for positions never instantiated or already removed.
     */
    public Fragment getRegisteredFragment(int position) {
        return fragments.get(position);
    }

    /**
     * The live map is returned, not a copy, so changes made by callers alter the registry.
     */
    public SparseArray<Fragment> getRegisteredFragments() {
        return fragments;
    }

}
