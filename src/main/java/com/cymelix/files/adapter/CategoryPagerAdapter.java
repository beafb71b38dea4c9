package com.cymelix.files.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import com.cymelix.files.R;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.media.VideoListFragment;
import com.cymelix.files.share.core.PagerAdapterBase;

/**
 * A pager with four fixed tabs: music, images, video and documents.
 */
public class CategoryPagerAdapter extends PagerAdapterBase {

    private final Activity activity;

    public CategoryPagerAdapter(Activity activity, n fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int d() {
        // This count must match the cases in both f and t below; with a larger count, t returns
        // null.
        return 4;
    }

    @Override
    public CharSequence f(int position) {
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
                // Positions past 3 fall back to the base class title.
                return super.f(position);
        }
    }

    @Override
    public Fragment t(int position) {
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
                // Only positions 0 to 3 produce a fragment.
                return null;
        }
    }

    /**
     * Gives callers access to a page's fragment through the base class for a given position.
     */
    public Fragment getFragment(int position) {
        return u(position);
    }
}
