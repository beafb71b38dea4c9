/*
 * Lets the user pick items across seven tabbed pages (apps, file browser, songs, images, videos,
 * documents and downloads) and hands the picks to the application object before moving to the next
 * screen. Tapping send with a positive selectedCount runs exportSelectedFiles on a background
 * thread. It reads each fragment by its fixed pager index, keeps the selected entries whose path
 * is not already among the file browser's picks, and stores each list on App. onExportDone then
 * returns a result to a calling screen, or opens the sender or export screen. Search text is
 * forwarded to whichever tab is current, and back closes search first, then walks up the browser.
 */
package com.cymelix.files.export.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.ProgressDialogHelper;
import com.cymelix.files.binding.ShareSelectFilesBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.activities.SenderActivity;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.adapter2.FilePagerAdapter;
import com.cymelix.files.fragments.AppListFragment;
import com.cymelix.files.fragments.DocumentsFragment;
import com.cymelix.files.fragments.DownloadsFragment;
import com.cymelix.files.fragments.FileBrowserFragment;
import com.cymelix.files.fragments.ImageGalleryFragment;
import com.cymelix.files.fragments.SongListFragment;
import com.cymelix.files.fragments.VideoSelectFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;

import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.util.ArrayList;

/**
 * ExportSelectFilesActivity - Multi-tab file selection for export
 */
public class ExportSelectFilesActivity extends ShareActivity {
    public ShareSelectFilesBinding binding;
    private FilePagerAdapter pagerAdapter;
    /**
     * Shown in textNine by updateSelectedCountText; send is refused while this is zero or less, so
     * whoever changes the selection must keep it in step.
     */
    public int selectedCount = 0;
    public boolean selectionChanged = false;
    public boolean connecting = false;
    public boolean gridMode = false;

    // Helper method to check if file path already exists in list
    private boolean containsFilePath(ArrayList<FilesListModel> list, String filePath) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).file.getAbsolutePath().equals(filePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on an io thread via Single.fromCallable, reading the fragments' lists from there. The
     * pager indices are fixed (0 apps, 1 browser, 2 songs, 3 images, 4 videos, 5 documents, 6
     * downloads); if the adapter's order changes, a cast fails and the error goes to
     * onExportError. The browser picks are the reference set: an item chosen both in the browser
     * and in a media tab is sent once. For example, if /sdcard/a.mp3 is ticked in the browser and
     * also in the song list, the song entry is dropped.
     */
    private Object exportSelectedFiles() {
        // Get lists from all fragments
        ArrayList<FilesListModel> internalOrExternalFileList = ((FileBrowserFragment) pagerAdapter.getFragmentAt(1)).selectedFiles;

        AppListFragment fragment = (AppListFragment) pagerAdapter.getFragmentAt(0);
        ArrayList<AppListModel> raw = fragment.allApps;
        ArrayList<AppListModel> appList = new ArrayList<>();
        for (int i = 0; i < raw.size(); i++) {
            if (raw.get(i).isSelected) {
                // Skip if file path already exists in internal/external selections
                if (!containsFilePath(internalOrExternalFileList, raw.get(i).getFile().getAbsolutePath())) {
                    appList.add(raw.get(i));
                }
            }
        }
        ((App) getApplication()).setApps(appList);
        ((App) getApplication()).setFiles(internalOrExternalFileList);

        SongListFragment fragment2 = (SongListFragment) pagerAdapter.getFragmentAt(2);
        ArrayList<SongListModel> raw2 = fragment2.allSongs;
        ArrayList<SongListModel> appList2 = new ArrayList<>();

        for (int i = 0; i < raw2.size(); i++) {
            if (raw2.get(i).isSelected) {
                // Skip if file path already exists in internal/external selections
                if (!containsFilePath(internalOrExternalFileList, raw2.get(i).data)) {
                    appList2.add(raw2.get(i));
                }
            }
        }
        ((App) getApplication()).setSongs(appList2);

        ImageGalleryFragment fragment3 = (ImageGalleryFragment) pagerAdapter.getFragmentAt(3);
        ArrayList<ImageListModel> raw3 = fragment3.allImages;
        ArrayList<ImageListModel> appList3 = new ArrayList<>();
        for (int i = 0; i < raw3.size(); i++) {
            if (raw3.get(i).isSelected) {
                // Image entries hold data rather than a File, so it is turned into a filesystem
                // path first; only then can it be compared with the browser's absolute paths.
                String imageFilePath = FileUtil.getFilePath(activity2, String.valueOf(raw3.get(i).data));
                // Skip if file path already exists in internal/external selections
                if (!containsFilePath(internalOrExternalFileList, imageFilePath)) {
                    appList3.add(raw3.get(i));
                }
            }
        }
        ((App) getApplication()).setImages(appList3);

        VideoSelectFragment fragment4 = (VideoSelectFragment) pagerAdapter.getFragmentAt(4);
        ArrayList<VideoListModel> raw4 = fragment4.videos;
        ArrayList<VideoListModel> appList4 = new ArrayList<>();
        for (int i = 0; i < raw4.size(); i++) {
            if (raw4.get(i).isSelected) {
                // Videos are resolved to a path the same way as images before the duplicate check.
                String videoFilePath = FileUtil.getFilePath(activity2, String.valueOf(raw4.get(i).data));
                // Skip if file path already exists in internal/external selections
                if (!containsFilePath(internalOrExternalFileList, videoFilePath)) {
                    appList4.add(raw4.get(i));
                }
            }
        }
        ((App) getApplication()).setVideos(appList4);

        DocumentsFragment fragment5 = (DocumentsFragment) pagerAdapter.getFragmentAt(5);
        ArrayList<FilesListModel> raw5 = fragment5.allFiles;
        ArrayList<FilesListModel> appList5 = new ArrayList<>();
        for (int i = 0; i < raw5.size(); i++) {
            if (raw5.get(i).isSelected) {
                // Skip if file path already exists in internal/external selections
                if (!containsFilePath(internalOrExternalFileList, raw5.get(i).file.getAbsolutePath())) {
                    appList5.add(raw5.get(i));
                }
            }
        }
        ((App) getApplication()).setDocuments(appList5);

        DownloadsFragment fragment6 = (DownloadsFragment) pagerAdapter.getFragmentAt(6);
        ArrayList<FilesListModel> raw6 = fragment6.allFiles;
        ArrayList<FilesListModel> appList6 = new ArrayList<>();
        for (int i = 0; i < raw6.size(); i++) {
            if (raw6.get(i).isSelected
                    && !containsFilePath(internalOrExternalFileList, raw6.get(i).file.getAbsolutePath())) {
                appList6.add(raw6.get(i));
            }
        }
        ((App) getApplication()).addFiles(appList6);
        // RxJava 2's Single.fromCallable treats a null return as an error, so a non-null
        // placeholder is returned to reach onExportDone.
        return "";
    }

    /**
     * Runs on the main thread after the lists are stored on App, so the next screen can read them.
     */
    private void onExportDone(Object result) {
        ProgressDialogHelper.dismiss();
        // Opened for a result by the running transfer screen, the selection goes back there.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Opened for nearby share ("share_act" Sender) the selection goes to the sender screen.
        startActivity(new Intent(activity2, "Sender".equals(getIntent().getStringExtra("share_act"))
                ? SenderActivity.class : ExportActivity.class));
        finish();
    }

    /**
     * Only the dialog is closed; the selections stay in the fragments so send can be tapped again.
     */
    private void onExportError(Throwable throwable) {
        ProgressDialogHelper.dismiss();
    }

    public void defaultBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fills the selected_songs_count format with selectedCount.
     */
    public void updateSelectedCountText() {
        binding.textNine.setText(
                String.format(getString(R.string.selected_songs_count), this.selectedCount));
    }

    /**
     * Steps are tried in order and the first match returns: close search, go up in the browser,
     * then leave or ask to stop sharing.
     */
    @Override
    public void onBackPressed() {
        if (binding.layoutTen.getVisibility() == View.VISIBLE) {
            binding.searchInput.setText("");
            ShareUtils.hideKeyboard(binding.searchInput);
            binding.layoutTen.setVisibility(View.GONE);
            binding.layoutNine.setVisibility(View.VISIBLE);
            return;
        }
        
        // While the browser tab is current, back only calls goUp and returns, never reaching the
        // exit logic below.
        if (pagerAdapter != null
                && pagerAdapter.getFragmentAt(binding.pager.getCurrentItem())
                        instanceof FileBrowserFragment) {
            ((FileBrowserFragment) pagerAdapter.getFragmentAt(binding.pager.getCurrentItem()))
                    .goUp();
            return;
        }
        // Reads as !bluetoothStarted || (count != 3 && count != 4). For example, with Bluetooth
        // started and transferCount 3 the stop dialog is shown; with transferCount 2 the screen
        // just closes.
        if (!ShareConfig.bluetoothStarted
                || ShareConfig.transferCount != 3 && ShareConfig.transferCount != 4) {
            defaultBackPressed();
        } else {
            showStopSharingDialog2();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles this screen's own ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.flSend:
                if (selectedCount > 0) {
                    ProgressDialogHelper.show();
                    // The lists are built on a background scheduler and the result comes back on
                    // the main thread, where the dialog is dismissed and the next
                    // screen opens.
                    io.reactivex.Single.fromCallable(() ->  exportSelectedFiles()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> onExportDone(result), error -> onExportError(error));
                }
                else {
                    Toast.makeText(activity2, getResources().getString(R.string.select_file), Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.ivBack:
            case R.id.ivSearchBack:
                onBackPressed();
                return;
            case R.id.ivSearch:
                binding.layoutTen.setVisibility(View.VISIBLE);
                binding.layoutNine.setVisibility(View.GONE);
                // Posted so the field, just made visible, gets focus and the keyboard after the
                // pending layout pass.
                binding.searchInput.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.searchInput.requestFocus();
                        ShareUtils.showKeyboard(binding.searchInput);
                    }
                });
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity2 = this;
        // Inflated into the base layout's frameLayout and attached there, instead of replacing the
        // content view.
        binding = ShareSelectFilesBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity2, binding.layoutEight);
        // Keeps all seven tab fragments alive, so getFragmentAt still finds each one and its
        // selection when exportSelectedFiles reads them all.
        binding.pager.setOffscreenPageLimit(7);
        
        pagerAdapter = new FilePagerAdapter(activity2, getSupportFragmentManager(), true);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        
        // Shows the starting count, zero, until a tab updates it.
        binding.textNine.setText(
                String.format(getString(R.string.selected_songs_count), selectedCount));
        
        binding.frameStart.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.imageSeven.setOnClickListener(this);
        binding.imageEight.setOnClickListener(this);

        deviceName = AppPreferences.getInstance(activity2).getShareName();
        uniqueId = AppPreferences.getInstance(activity2).getUniqueId();

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Each tab type has its own search method; the query goes only to the current tab, and
            // other tabs keep their last filter.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Fragment currentFragment = pagerAdapter.getFragmentAt(binding.pager.getCurrentItem());
                if (currentFragment instanceof AppListFragment) {
                    ((AppListFragment) currentFragment).applySearch(charSequence.toString());
                } else if (currentFragment instanceof FileBrowserFragment) {
                    ((FileBrowserFragment) currentFragment).applyFilter(charSequence.toString());
                } else if (currentFragment instanceof SongListFragment) {
                    ((SongListFragment) currentFragment).applySearchQuery(charSequence.toString());
                } else if (currentFragment instanceof ImageGalleryFragment) {
                    ((ImageGalleryFragment) currentFragment).onSearchQueryChanged(charSequence.toString());
                } else if (currentFragment instanceof VideoSelectFragment) {
                    ((VideoSelectFragment) currentFragment).search(charSequence.toString());
                } else if (currentFragment instanceof DocumentsFragment) {
                    ((DocumentsFragment) currentFragment).search(charSequence.toString());
                } else if (currentFragment instanceof DownloadsFragment) {
                    ((DownloadsFragment) currentFragment).search(charSequence.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super so later callbacks cannot reach the destroyed views through it.
        binding = null;
    }
}
