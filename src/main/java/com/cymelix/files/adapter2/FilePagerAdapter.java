/*
 * Supplies the seven tabs of the file browser pager. Each tab has a title and a fragment chosen by
 * its position: 0 apps, 1 files, 2 music, 3 images, 4 video, 5 documents, 6 downloads. Only tab 1
 * varies: the useAltFilesTab flag picks one of two browser fragments. getCount, getPageTitle and
 * getItem have to stay in step. Fragments already created are looked up through the base class
 * registry via getFragmentAt.
 */
package com.cymelix.files.adapter2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.R;
import com.cymelix.files.fragments.AppListFragment;
import com.cymelix.files.fragments.DocumentsFragment;
import com.cymelix.files.fragments.DownloadsFragment;
import com.cymelix.files.fragments.FileBrowserFragment;
import com.cymelix.files.fragments.ImageGalleryFragment;
import com.cymelix.files.fragments.SimpleFileBrowserFragment;
import com.cymelix.files.fragments.SongListFragment;
import com.cymelix.files.fragments.VideoSelectFragment;
import com.cymelix.files.share.core.PagerAdapterBase;

public class FilePagerAdapter extends PagerAdapterBase {

    private final Activity activity;
    /**
     * Stays false when the two-argument constructor is used, so tab 1 then shows
     * SimpleFileBrowserFragment.
     */
    private boolean useAltFilesTab = false;

    public FilePagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public FilePagerAdapter(Activity activity, FragmentManager fm, boolean useAltFilesTab) {
        super(fm);
        this.activity = activity;
        this.useAltFilesTab = useAltFilesTab;
    }

    @Override
    public int getCount() {
        // Must match the cases in getPageTitle and getItem; a higher count would reach null fragments.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return activity.getString(R.string.text_application);
            case 1:
                return activity.getString(R.string.text_files);
            case 2:
                return activity.getString(R.string.text_music);
            case 3:
                return activity.getString(R.string.text_image);
            case 4:
                return activity.getString(R.string.text_video);
            case 5:
                return activity.getString(R.string.text_documents);
            case 6:
                return activity.getString(R.string.text_downloads);
            default:
                // Positions outside 0–6 fall back to the base class title, which getCount keeps
                // from being asked for.
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment is built through the class's newInstance only when the pager asks for this
        // position.
        switch (position) {
            case 0:
                return AppListFragment.newInstance();
            case 1:
                // true gives FileBrowserFragment and false gives SimpleFileBrowserFragment. The
                // flag is fixed once the adapter is constructed.
                return useAltFilesTab ? FileBrowserFragment.newInstance() : SimpleFileBrowserFragment.newInstance();
            case 2:
                return SongListFragment.newInstance();
            case 3:
                return ImageGalleryFragment.newInstance();
            case 4:
                return VideoSelectFragment.newInstance();
            case 5:
                return DocumentsFragment.newInstance();
            case 6:
                return DownloadsFragment.newInstance();
            default:
                return null;
        }
    }


    /**
     * Goes through the base class registry and does not call getItem, so it creates nothing. It
     * returns only what the base class has registered for that index.
     */
    public Fragment getFragmentAt(int index) {
        return getRegisteredFragment(index);
    }
}
