/*
 * Supplies one HomeFragment per page of a ViewPager. Each page is given the theme type and either
 * a custom WallpaperSettings entry, for type 4, or a resource id from resIds, for every other
 * type.
 */
package com.cymelix.files.themes.adapters;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cymelix.files.imageutil.WallpaperSettings;
import com.cymelix.files.home.HomeFragment;

import java.util.ArrayList;

public class ThemesPagerAdapter extends FragmentStatePagerAdapter {

    private final AppCompatActivity activity;
    private final int type;
    private final int[] resIds;
    private final ArrayList<WallpaperSettings> themes;

    public ThemesPagerAdapter(AppCompatActivity activity, final int type,final int[] resIds, ArrayList<WallpaperSettings> customThemes) {
        // Behavior value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(activity.getSupportFragmentManager(), 1);
        this.activity = activity;
        this.type = type;
        this.resIds = resIds;
        this.themes = customThemes;
    }

    // Type 4 pages come from the custom theme list, all other types from the resource ids
    @Override
    public int getCount() {
        if (type == 4) {
            return themes.size();
        } else {
            return resIds.length;
        }
    }

    // Always recreate pages when the data set changes
    @Override public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. For type 4 at position 1 the arguments hold
        // themes.get(1) and res 0; for other types theme is null and res is resIds[1].
        Fragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("theme", type == 4 ? themes.get(position) : null);
        args.putInt("res", type != 4 ? resIds[position] : 0);
        fragment.setArguments(args);
        return fragment;
    }

}
