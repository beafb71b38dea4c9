package com.cymelix.files.share.core;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.w;

/**
 * Fragment pager adapter that keeps references to the fragments it has instantiated
 */
public abstract class PagerAdapterBase extends w {

    /**
     * Records each fragment returned by h under its position and drops it in a, so the map holds
     * only pages currently instantiated.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PagerAdapterBase(n fm) {
        super(fm, 1);
    }

    /**
     * The position is removed before delegating, so getRegisteredFragment returns null for it from
     * here on.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

    @Override
    public Object h(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.h(container, position);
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
