/*
 * Lets the user pick songs, images, videos and documents across four tabbed pages, then runs
 * media-store removal and a rescan on every picked file. Search text and view-mode changes go only
 * to the page shown. On send, onClick checks that something is selected. When a second storage
 * volume exists, it also checks that a saved SD card tree grant covers that card. Otherwise it
 * asks for access, and the answer comes back through onActivityResult. startArchive then runs
 * archiveSelectedFiles on an io thread, and the result is handled on the main thread.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.adapter.CategoryPagerAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ActivityAddToArchiveBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.media.VideoListFragment;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

public class AddToArchiveActivity extends FloatingPlayerBase {
    /**
     * Holds the archive task so onDestroy can dispose it and its callbacks stop reaching a
     * destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CategoryPagerAdapter pagerAdapter;
    public ActivityAddToArchiveBinding binding;
    /**
     * Changed by code outside this class, which then calls updateSelectedCount; while it is 0,
     * send only shows a toast.
     */
    public int selectedCount = 0;
    /**
     * Starts true; only the view-mode case flips it, swapping the button icon at the same time.
     */
    public boolean gridMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityAddToArchiveBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.relativeThree);

        pagerAdapter = new CategoryPagerAdapter(activity, getSupportFragmentManager());

        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 lets the pager keep the pages on either side of the current one.
        // archiveSelectedFiles casts pages 0 to 3 by index, so the adapter's order must stay
        // audio, image, video, document, or those casts throw ClassCastException.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.textNine.setText(String.format(getString(R.string.selected_songs_count), selectedCount));

        binding.frameLeft.setOnClickListener(this);
        binding.imageBack.setOnClickListener(this);
        binding.imageSeven.setOnClickListener(this);
        binding.imageSix.setOnClickListener(this);
        binding.imageFive.setOnClickListener(this);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the page shown gets the query, and each page type has its own search method
                // name; the other pages are not told.
                Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragment instanceof AudioListFragment) {
                    ((AudioListFragment) fragment).onSearchTextChanged(charSequence.toString());

                } else if (fragment instanceof ImageFragment) {
                    ((ImageFragment) fragment).applySearch(charSequence.toString());

                } else if (fragment instanceof VideoListFragment) {
                    ((VideoListFragment) fragment).onSearchTextChanged(charSequence.toString());

                } else if (fragment instanceof DocumentPickerFragment) {
                    ((DocumentPickerFragment) fragment).search(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void startArchive() {
        // The wait dialog is shown before the task starts and is dismissed in both onArchiveDone
        // and onArchiveError, so it closes whether the work succeeds or throws.
        safeHelper.setMessage("Please wait");
        safeHelper.show();
        // fromCallable runs the file work on the io scheduler. The result, or any thrown error, is
        // delivered on the main thread, where the Toast, dialog and finish calls run.
        Disposable task = io.reactivex.Single.fromCallable(this::archiveSelectedFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onArchiveDone, this::onArchiveError);

        disposables.add(task);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 444 is the only request code handled here; results for other codes go only to the
        // superclass.
        if (requestCode == 444) {
            handleSdCardPermission(resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar, and only a later press leaves the screen.
        hideSearchOrExit();
    }

    @Override
    public void onClick(View v) {
        // super.onClick receives every tap first; the switch below then handles this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.ivSearchBack:
                onBackPressed();
                break;

            case R.id.flSend:
                // With nothing selected, a toast is shown and no storage check runs.
                if (selectedCount > 0) {
                    boolean access = true;
                    // With a single storage volume, access stays true and archiving starts at
                    // once. With more than one volume, a saved SD card tree URI must exist and its
                    // path must contain the current card path. If either test fails, access is
                    // requested instead.
                    if (FileUtils.hasMultipleStorageVolumes(activity)) {
                        Uri uri = StorageUtils.getSdCardTreeUri(activity);
                        if (uri != null) {
                            String sdCardPath = StorageUtils.getSdCardPath(activity);
                            access = uri.getPath().contains(sdCardPath);
                        } else {
                            access = false;
                        }
                    }

                    if (access) {
                        startArchive();
                    } else {
                        FileUtils.requestStorageAccess(null, activity);
                    }

                } else {
                    Toast.makeText(activity, getResources().getString(R.string.select_file), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivSearch:
                binding.relativeFive.setVisibility(View.VISIBLE);
                binding.relativeFour.setVisibility(View.GONE);
                // Focus and keyboard are posted so they run after the visibility change has been
                // processed.
                binding.searchEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.searchEdit.requestFocus();
                        ShareUtils.showKeyboard(binding.searchEdit);
                    }
                });
                break;

            case R.id.ivViewMode:
                // The flag and the icon flip together; only the page shown is refreshed to the new
                // mode.
                if (gridMode) {
                    binding.imageSeven.setImageResource(R.drawable.list);
                    gridMode = false;
                } else {
                    binding.imageSeven.setImageResource(R.drawable.grid);
                    gridMode = true;
                }

                Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragment instanceof AudioListFragment) {
                    ((AudioListFragment) fragment).refreshLayout();

                } else if (fragment instanceof ImageFragment) {
                    ((ImageFragment) fragment).updateLayoutMode();

                } else if (fragment instanceof VideoListFragment) {
                    ((VideoListFragment) fragment).refreshLayout();

                } else if (fragment instanceof DocumentPickerFragment) {
                    ((DocumentPickerFragment) fragment).updateLayoutMode();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a running archive task from calling back into this activity
        // once it is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * On RESULT_OK, the returned tree URI gets read and write grants, taken as persistable so they
     * outlast this session. Archiving then starts without repeating the path check from onClick.
     * Any other result only shows a toast.
     */
    private void handleSdCardPermission(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            Uri treeUri = intent.getData();
            activity.grantUriPermission((activity.getPackageName()), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startArchive();

        } else {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the io thread and returns true whenever it finishes; an exception goes to
     * onArchiveError instead. Paths keep the order songs, images, videos, documents. For example,
     * 2 songs, 1 image, no videos and 3 documents give an array of length 6, with the image at
     * index 2 and the documents at 3 to 5.
     */
    private Boolean archiveSelectedFiles() {
        // The full lists are scanned, so items a search hides after they were picked are archived
        // too.
        ArrayList<SongListModel> archiveSelectedSong = ((AudioListFragment) pagerAdapter.getFragment(0)).songs;
        ArrayList<SongListModel> archiveSongs = new ArrayList<>();
        for (int i = 0; i < archiveSelectedSong.size(); i++) {
            if (archiveSelectedSong.get(i).isSelected) {
                archiveSongs.add(archiveSelectedSong.get(i));
            }
        }

        ArrayList<ImageListModel> archiveSelectedImage = ((ImageFragment) pagerAdapter.getFragment(1)).allImages;
        ArrayList<ImageListModel> archiveImages = new ArrayList<>();
        for (int i = 0; i < archiveSelectedImage.size(); i++) {
            if (archiveSelectedImage.get(i).isSelected) {
                archiveImages.add(archiveSelectedImage.get(i));
            }
        }

        ArrayList<VideoListModel> archiveSelectedVideo = ((VideoListFragment) pagerAdapter.getFragment(2)).videos;
        ArrayList<VideoListModel> archiveVideos = new ArrayList<>();
        for (int i = 0; i < archiveSelectedVideo.size(); i++) {
            if (archiveSelectedVideo.get(i).isSelected) {
                archiveVideos.add(archiveSelectedVideo.get(i));
            }
        }

        ArrayList<FilesListModel> archiveSelectedFile = ((DocumentPickerFragment) pagerAdapter.getFragment(3)).files;
        ArrayList<FilesListModel> archiveFiles = new ArrayList<>();
        for (int i = 0; i < archiveSelectedFile.size(); i++) {
            if (archiveSelectedFile.get(i).isSelected) {
                archiveFiles.add(archiveSelectedFile.get(i));
            }
        }

        // Sized to the total number of selected items, so index ends exactly at the array length.
        String[] paths = new String[archiveSongs.size() + archiveImages.size() + archiveVideos.size() + archiveFiles.size()];
        int index = 0;

        for (int i = 0; i < archiveSongs.size(); i++) {
            File archiveFile = new File(archiveSongs.get(i).data);
            // Each item's media-store entry is removed before its path is recorded; every recorded
            // path is rescanned once at the end.
            FileUtils.deleteAudioFromMediaStore(activity, archiveFile.getAbsolutePath());
            paths[index] = archiveFile.getAbsolutePath();
            index += 1;
        }

        for (int i = 0; i < archiveImages.size(); i++) {
            // Image and video data pass through FileUtil.getFilePath before becoming a file path; audio data is
            // used as it is.
            File archiveFile = new File(FileUtil.getFilePath(activity, archiveImages.get(i).data.toString()));
            FileUtils.deleteImageFromMediaStore(activity, archiveFile.getAbsolutePath());
            paths[index] = archiveFile.getAbsolutePath();
            index += 1;
        }

        for (int i = 0; i < archiveVideos.size(); i++) {
            File archiveFile = new File(FileUtil.getFilePath(activity, archiveVideos.get(i).data.toString()));
            FileUtils.removeVideoFromMediaStore(activity, archiveFile.getAbsolutePath());
            paths[index] = archiveFile.getAbsolutePath();
            index += 1;
        }

        for (int i = 0; i < archiveFiles.size(); i++) {
            // Document entries already hold a File, so no path conversion is needed.
            File archiveFile = archiveFiles.get(i).file;
            FileUtils.removeDocumentFromMediaStore(activity, archiveFile.getAbsolutePath());
            paths[index] = archiveFile.getAbsolutePath();
            index += 1;
        }

        // With null mime types and a null callback, the scan is only started and this method
        // returns without waiting for it.
        MediaScannerConnection.scanFile(activity, paths, null, null);
        return true;
    }

    private void onArchiveDone(Boolean aBoolean) {
        safeHelper.dismiss();

        // archiveSelectedFiles only returns true, so this branch runs whenever the task completes
        // without an exception.
        if (aBoolean) {
            Toast.makeText(activity, getString(R.string.added_to_archive_success), Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the launching screen that the files were processed before this one
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onArchiveError(Throwable throwable) {
        // An error only closes the wait dialog; no message is shown, and the screen stays open
        // with its selection.
        safeHelper.dismiss();
    }

    public void hideSearchOrExit() {
        if (binding.relativeFive.getVisibility() == View.VISIBLE) {
            // Clearing the text fires onTextChanged with an empty query, so the page shown gets
            // that empty search before the bar hides.
            binding.searchEdit.setText("");
            ShareUtils.hideKeyboard(binding.searchEdit);
            binding.relativeFive.setVisibility(View.GONE);
            binding.relativeFour.setVisibility(View.VISIBLE);
        } else {
            // super.onBackPressed is called directly because this class's onBackPressed calls back
            // into this method.
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void updateSelectedCount() {
        // Only reformats the label from selectedCount, so the caller must update the field first.
        binding.textNine.setText(String.format(getString(R.string.selected_songs_count), selectedCount));
    }
}
