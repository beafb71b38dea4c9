/*
 * Supplies a four-page pager of media categories (music, images, video and documents), pairing
 * each page's localized title with a new list fragment at the same index. Indices outside 0–3 get
 * the base class title and no fragment.
 */
package com.cymelix.files.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.R;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.media.VideoListFragment;
import com.cymelix.files.share.core.PagerAdapterBase;

public class CategoryPagerAdapter extends PagerAdapterBase {

    /**
     * Used only to resolve the page title strings.
     */
    private final Activity activity;

    public CategoryPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // This count must match the cases in both getPageTitle and getItem below; with a larger count, getItem returns
        // null.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.text_music);
            case 1:
                return activity.getString(R.string.text_image);
            case 2:
                return activity.getString(R.string.text_video);
            case 3:
                return activity.getString(R.string.text_documents);
            default:
                // Any index outside 0–3 gets the base class title.
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment, and the order must line up with the titles above. For
        // example, page 1, titled as images, shows ImageFragment.
        switch (position) {
            case 0:
                return AudioListFragment.newInstance();
            case 1:
                return ImageFragment.newInstance();
            case 2:
                return VideoListFragment.newInstance();
            case 3:
                return DocumentPickerFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Looks up the instance the base adapter registered for this index, rather than building a new
     * one as getItem does.
     */
    public Fragment getFragment(int position) {
        return getRegisteredFragment(position);
    }
}
