/*
 * Maps each of seven tab positions to a title read from the activity's string resources and to a
 * newly created media fragment. Position 0 yields the APK title and ApkFragment, and position 6
 * yields the downloads title and DownloadsPickerFragment. getFragment asks the base class for a
 * fragment already registered at a position instead of building one.
 */
package com.cymelix.files.safe;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.R;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.safe.media.ApkFragment;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.DownloadsPickerFragment;
import com.cymelix.files.safe.media.FilesFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.media.VideoListFragment;

/**
 * The adapter has seven fixed tabs. getPageTitle and getItem must list positions in the
 * same order, or a tab's title will not match its fragment.
 */
public class SafeFilesPagerAdapter extends PagerAdapterBase {
    /**
     * Used only to resolve the tab title strings.
     */
    private final Activity activity;

    public SafeFilesPagerAdapter(Activity activity, FragmentManager manager) {
        // The manager goes to PagerAdapterBase, which keeps the fragment registry that getFragment
        // reads.
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in both switches, since any position from 7 up reaches
        // the default branches.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.activity.getString(R.string.apk);
            case 1:
                return this.activity.getString(R.string.text_files);
            case 2:
                return this.activity.getString(R.string.text_music);
            case 3:
                return this.activity.getString(R.string.text_image);
            case 4:
                return this.activity.getString(R.string.text_video);
            case 5:
                return this.activity.getString(R.string.text_documents);
            case 6:
                return this.activity.getString(R.string.text_downloads);
            default:
                // An out-of-range position falls back to the base title, while getItem
                // returns null for the same position.
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new instance through newInstance, so position 4 gives a fresh
        // VideoListFragment every time.
        switch (position) {
            case 0:
                return ApkFragment.newInstance();
            case 1:
                return FilesFragment.newInstance();
            case 2:
                return AudioListFragment.newInstance();
            case 3:
                return ImageFragment.newInstance();
            case 4:
                return VideoListFragment.newInstance();
            case 5:
                return DocumentPickerFragment.newInstance();
            case 6:
                return DownloadsPickerFragment.newInstance();
            default:
                return null;
        }
    }

    public Fragment getFragment(int position) {
        // Unlike getItem, this looks up the base class's registry for the position and does not
        // create a fragment.
        return getRegisteredFragment(position);
    }
}
