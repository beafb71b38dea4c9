/*
 * Screen for choosing files across seven tabs (apps, files, songs, images, videos, documents and
 * downloads) and moving them into the safe. Each tab's fragment owns its list and selection, and
 * this activity reaches them by fixed pager index. The send button first checks SD card tree
 * access when more than one storage volume exists. It then runs collectSelectedFiles on an io
 * thread, encrypting each selected item under a category label, and reports back on the main
 * thread. Search text and list/grid toggles go only to the fragment on screen, and back presses go
 * to the files tab's navigation first.
 */
package com.cymelix.files.safe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ActivityAddToSafeBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.media.ApkFragment;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.DownloadsPickerFragment;
import com.cymelix.files.safe.media.FilesFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.media.VideoListFragment;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class AddToSafeActivity extends FloatingPlayerBase {
    /**
     * Holds the add-to-safe subscription so onDestroy can dispose it, and its callbacks do not
     * reach a finished activity.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ActivityAddToSafeBinding binding;
    public ProgressHelper dialog;
    /**
     * This class only reads this count, for the send button and the header text. Whatever changes
     * a selection must keep it current and call updateSelectedCount.
     */
    public int selectedCount = 0;
    /**
     * Flipped by the view-mode button. The visible fragment is then told to re-lay itself out.
     */
    public boolean isListMode = true;
    public boolean isSearching = false;
    private SafeFilesPagerAdapter pagerAdapter;

    /**
     * Shows the wait indicator, then runs the encryption on Schedulers.io() because it does file
     * work. The result or error comes back on the main thread, where the UI can be touched.
     */
    private void addFilesToSafe() {
        safeHelper.show("Please wait");
        if (dialog != null) {
            throw null;
        }
        Disposable disposable = io.reactivex.Single.fromCallable(() -> {
            return collectSelectedFiles(); })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(added -> onFilesAdded(added), error -> onAddError(error));
        disposables.add(disposable);
    }

    /**
     * i is the result code; -1 is RESULT_OK. Any other code means the user refused, so only a
     * toast is shown.
     */
    private void handleSdCardPermission(int i, Intent intent) {
        if (i != -1) {
            Toast.makeText(activity, getString(com.cymelix.files.R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri data = intent.getData();
        activity.grantUriPermission(activity.getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Taking a persistable grant keeps SD card access across restarts, so the next send passes
        // the tree-URI check in onClick. The add is then retried straight away.
        activity.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        addFilesToSafe();
    }

    /**
     * Reads selections from the fragments at pager indexes 0 to 6 and casts each to its expected
     * type, so the adapter's tab order must match these casts. Items are encrypted in tab order:
     * apps, files, songs, images, videos, documents, downloads. Example: 2 selected apps and 1
     * song give a paths array of length 3, with the apps at 0 and 1 and the song at 2. It always
     * returns TRUE; an exception from any step ends the work and reaches onAddError instead.
     */
    private Boolean collectSelectedFiles() {
        int i;
        ArrayList<AppListModel> apps = ((ApkFragment) pagerAdapter.getFragment(0)).allApps;
        ArrayList<AppListModel> selectedApps = new ArrayList<>();
        for (int j = 0; j < apps.size(); j++) {
            if (apps.get(j).isSelected) {
                selectedApps.add(apps.get(j));
            }
        }
        // The files tab supplies a ready-made selection list, so it is copied whole without an
        // isSelected check.
        ArrayList<FilesListModel> files = new ArrayList<>(((FilesFragment) pagerAdapter.getFragment(1)).selectedFiles);
        // Songs, images, videos, documents and downloads are read from their full lists, so items
        // a search hides after they were picked are collected too.
        ArrayList<SongListModel> songs = ((AudioListFragment) pagerAdapter.getFragment(2)).songs;
        ArrayList<SongListModel> selectedSongs = new ArrayList<>();
        for (int j = 0; j < songs.size(); j++) {
            if (songs.get(j).isSelected) {
                selectedSongs.add(songs.get(j));
            }
        }
        ArrayList<ImageListModel> images = ((ImageFragment) pagerAdapter.getFragment(3)).allImages;
        ArrayList<ImageListModel> selectedImages = new ArrayList<>();
        for (int j = 0; j < images.size(); j++) {
            if (images.get(j).isSelected) {
                selectedImages.add(images.get(j));
            }
        }
        ArrayList<VideoListModel> videos = ((VideoListFragment) pagerAdapter.getFragment(4)).videos;
        ArrayList<VideoListModel> selectedVideos = new ArrayList<>();
        for (int j = 0; j < videos.size(); j++) {
            if (videos.get(j).isSelected) {
                selectedVideos.add(videos.get(j));
            }
        }
        ArrayList<FilesListModel> documents = ((DocumentPickerFragment) pagerAdapter.getFragment(5)).files;
        ArrayList<FilesListModel> selectedDocuments = new ArrayList<>();
        for (int j = 0; j < documents.size(); j++) {
            if (documents.get(j).isSelected) {
                selectedDocuments.add(documents.get(j));
            }
        }
        ArrayList<FilesListModel> downloads = ((DownloadsPickerFragment) pagerAdapter.getFragment(6)).files;
        ArrayList<FilesListModel> selectedDownloads = new ArrayList<>();
        for (int j = 0; j < downloads.size(); j++) {
            if (downloads.get(j).isSelected) {
                selectedDownloads.add(downloads.get(j));
            }
        }
        int index = 0;
        // Sized to the total of all seven selections, so index ends exactly at the array's length.
        String[] paths = new String[selectedApps.size() + files.size() + selectedSongs.size() + selectedImages.size() + selectedVideos.size() + selectedDocuments.size() + selectedDownloads.size()];
        for (int j = 0; j < selectedApps.size(); j++) {
            File file = selectedApps.get(j).getFile();
            // The third argument is a category label. The files and downloads tabs pass an empty
            // string instead.
            FileUtils.encryptFile(activity, file, "Applications");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (int j = 0; j < files.size(); j++) {
            File file = files.get(j).file;
            FileUtils.encryptFile(activity, file, "");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (int j = 0; j < selectedSongs.size(); j++) {
            // Song entries hold a path string directly.
            File file = new File(selectedSongs.get(j).data);
            FileUtils.encryptFile(activity, file, "Songs");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (int j = 0; j < selectedImages.size(); j++) {
            // Image and video entries hold a reference whose string form is resolved to a
            // filesystem path before the File is built.
            File file = new File(syrevex.github.io.ananas.editimage.utils.FileUtil.getFilePath(activity, selectedImages.get(j).data.toString()));
            FileUtils.encryptFile(activity, file, "Images");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (int j = 0; j < selectedVideos.size(); j++) {
            File file = new File(syrevex.github.io.ananas.editimage.utils.FileUtil.getFilePath(activity, selectedVideos.get(j).data.toString()));
            FileUtils.encryptFile(activity, file, "Videos");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (int j = 0; j < selectedDocuments.size(); j++) {
            File file = selectedDocuments.get(j).file;
            FileUtils.encryptFile(activity, file, "Documents");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        for (i = 0; i < selectedDownloads.size(); i++) {
            File file = selectedDownloads.get(i).file;
            FileUtils.encryptFile(activity, file, "");
            paths[index] = file.getAbsolutePath();
            index++;
        }
        return Boolean.TRUE;
    }

    /**
     * Runs on the main thread. With TRUE, it reports success, sets RESULT_OK for the launching
     * screen and closes this one.
     */
    private void onFilesAdded(Boolean bool) {
        safeHelper.dismiss();
        if (dialog != null) {
            throw null;
        }
        if (bool) {
            Toast.makeText(activity, getString(com.cymelix.files.R.string.added_to_safe_success), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Only hides the wait indicator; the user gets no message and the screen stays open.
     */
    private void onAddError(Throwable th) {
        safeHelper.dismiss();
        if (dialog != null) {
            throw null;
        }
    }

    /**
     * relativeLayout4 is the search bar and relativeLayout3 the normal header, as the search
     * button swaps them. Clearing the text fires onTextChanged with an empty query, which resets
     * the visible tab's filter before the bar hides.
     */
    public void closeSearchOrExit() {
        if (binding.relativeLayout4.getVisibility() == View.VISIBLE) {
            binding.searchInput.setText("");
            ShareUtils.hideKeyboard(binding.searchInput);
            binding.relativeLayout4.setVisibility(View.GONE);
            binding.relativeLayout3.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void updateSelectedCount() {
        // Fills the format string with the current selectedCount; onCreate shows the starting
        // value the same way.
        binding.textView9.setText(String.format(getString(com.cymelix.files.R.string.selected_songs_count), Integer.valueOf(selectedCount)));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 444 marks the result of the SD card access request; other request codes are only passed
        // to super.
        if (i == 444) {
            handleSdCardPermission(i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        SafeFilesPagerAdapter safeFilesPagerAdapter = pagerAdapter;
        // While the files tab is showing, back always goes to its navigateUp, and never closes
        // search or leaves the screen.
        if (safeFilesPagerAdapter == null || !(safeFilesPagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof FilesFragment)) {
            closeSearchOrExit();
        } else {
            ((FilesFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem())).navigateUp();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The icon shows the mode a tap would switch to: leaving list mode shows the list icon,
        // and leaving grid mode shows the grid icon.
        if (id == com.cymelix.files.R.id.ivViewMode) {
            if (isListMode) {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("LIST_DISPLAY_TO_GRID_DISPLAY");
                binding.iconImage8.setImageResource(com.cymelix.files.R.drawable.list);
                isListMode = false;
            } else {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("GRID_DISPLAY_TO_LIST_DISPLAY");
                binding.iconImage8.setImageResource(com.cymelix.files.R.drawable.grid);
                isListMode = true;
            }
            // Only the fragment on screen is told of the change; each fragment type names its own
            // re-layout method.
            Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment instanceof ApkFragment) {
                ((ApkFragment) fragment).toggleViewMode();
            } else if (fragment instanceof FilesFragment) {
                ((FilesFragment) fragment).updateLayoutMode();
            } else if (fragment instanceof AudioListFragment) {
                ((AudioListFragment) fragment).refreshLayout();
            } else if (fragment instanceof ImageFragment) {
                ((ImageFragment) fragment).updateLayoutMode();
            } else if (fragment instanceof VideoListFragment) {
                ((VideoListFragment) fragment).refreshLayout();
            } else if (fragment instanceof DocumentPickerFragment) {
                ((DocumentPickerFragment) fragment).updateLayoutMode();
            } else if (fragment instanceof DownloadsPickerFragment) {
                ((DownloadsPickerFragment) fragment).updateLayoutMode();
            }
        } else if (id == com.cymelix.files.R.id.ivBack || id == com.cymelix.files.R.id.ivSearchBack) {
            onBackPressed();
        } else if (id == com.cymelix.files.R.id.flSend) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("ADD_TO_SAFE_BUTTON_CLICKED");
            // With nothing selected, execution falls through to the select_file toast.
            if (selectedCount > 0) {
                boolean hasPermission = false;
                if (FileUtils.hasMultipleStorageVolumes(activity)) {
                    Uri uri = StorageUtils.getSdCardTreeUri(activity);
                    // Access counts as granted only when a stored SD card tree URI exists and its
                    // path contains the SD card's volume id.
                    if (uri != null && uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                        hasPermission = true;
                    }
                    if (!hasPermission) {
                        // Stops here without adding. The add resumes from handleSdCardPermission
                        // when result 444 comes back with RESULT_OK.
                        FileUtils.requestStorageAccess(null, activity);
                        return;
                    }
                }
                addFilesToSafe();
                return;
            }
            Toast.makeText(activity, getResources().getString(com.cymelix.files.R.string.select_file), Toast.LENGTH_SHORT).show();
        } else if (id == com.cymelix.files.R.id.ivSearch) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SEARCH_ICON_CLICKED");
            binding.relativeLayout4.setVisibility(View.VISIBLE);
            binding.relativeLayout3.setVisibility(View.GONE);
            // Posted so focus and the keyboard are requested after the search bar's visibility
            // change has gone through.
            binding.searchInput.post(new Runnable() {
                @Override
                public void run() {
                    binding.searchInput.requestFocus();
                    ShareUtils.showKeyboard(binding.searchInput);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // Inflates into the base layout's frame and attaches it there, so the base screen hosts
        // this content.
        binding = ActivityAddToSafeBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        if (dialog != null) {
            throw null;
        }
        ImageUtils.setWallpaper(activity, binding.relativeLayout2);
        pagerAdapter = new SafeFilesPagerAdapter(this.activity, getSupportFragmentManager());
        this.binding.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 7 keeps all seven tab fragments alive. That way the selections survive tab
        // switches and collectSelectedFiles can read every tab by index.
        this.binding.viewPager.setOffscreenPageLimit(7);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        this.binding.textView9.setText(String.format(getString(com.cymelix.files.R.string.selected_songs_count), Integer.valueOf(this.selectedCount)));
        this.binding.container4.setOnClickListener(this);
        this.binding.iconImage1.setOnClickListener(this);
        this.binding.iconImage8.setOnClickListener(this);
        this.binding.iconImage7.setOnClickListener(this);
        this.binding.iconImage6.setOnClickListener(this);
        syrevex.github.io.ananas.analytics.Analytics.logEvent("SELECT_FILES_PAGE");
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke filters only the current tab, and each fragment type has its own
                // search method.
                Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragment instanceof ApkFragment) {
                    ((ApkFragment) fragment).filter(charSequence.toString());
                } else if (fragment instanceof FilesFragment) {
                    ((FilesFragment) fragment).applySearch(charSequence.toString());
                } else if (fragment instanceof AudioListFragment) {
                    ((AudioListFragment) fragment).onSearchTextChanged(charSequence.toString());
                } else if (fragment instanceof ImageFragment) {
                    ((ImageFragment) fragment).applySearch(charSequence.toString());
                } else if (fragment instanceof VideoListFragment) {
                    ((VideoListFragment) fragment).onSearchTextChanged(charSequence.toString());
                } else if (fragment instanceof DocumentPickerFragment) {
                    ((DocumentPickerFragment) fragment).search(charSequence.toString());
                } else if (fragment instanceof DownloadsPickerFragment) {
                    ((DownloadsPickerFragment) fragment).search(charSequence.toString());
                }
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // "FILES" is the default so page 1 logs it. Positions outside 0 to 6 return
                // without logging.
                String str = "FILES";
                switch (position) {
                    case 0:
                        str = "APKS";
                        break;
                    case 1:
                        break;
                    case 2:
                        str = "SONGS";
                        break;
                    case 3:
                        str = "IMAGES";
                        break;
                    case 4:
                        str = "VIDEOS";
                        break;
                    case 5:
                        str = "DOCUMENTS";
                        break;
                    case 6:
                        str = "DOWNLOADS";
                        break;
                    default:
                        return;
                }
                syrevex.github.io.ananas.analytics.Analytics.logEvent(str);
            }
        });
        if (dialog != null) {
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so a pending add cannot deliver to this activity after
        // it is torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
