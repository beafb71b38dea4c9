/*
 * Lists the safe's content categories as a grid of cards, building one SafeCategoryModel for each
 * category folder that holds entries. Each category has two folders under
 * .com_cymelix_files/encrypt, one under the path from StorageUtils.getSdCardPath and one under
 * primary external storage. A category appears when either folder has entries, and its count adds
 * the entries of both. loadCategories rebuilds the categories list in place, and the adapter holds
 * that same list; it then refreshes the grid with or without a layout animation. It runs on
 * create, on pull-to-refresh, and when AddToSafeActivity or SearchSafeActivity return RESULT_OK
 * for request code 1000, which also toggles the empty-state bottom layout.
 */
package com.cymelix.files.safe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.binding.SafeCategoryBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.adapter.SafeCategoryAdapter;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import syrevex.github.io.ananas.analytics.Analytics;

public class SafeCategoryActivity extends FloatingPlayerBase {
    private SafeCategoryBinding binding;
    private DividerItemDecoration dividerDecoration;
    /**
     * Shared with SafeCategoryAdapter, which is built on this same list, so loadCategories clears
     * and refills it instead of replacing it.
     */
    private final ArrayList<SafeCategoryModel> categories = new ArrayList<>();
    private SafeCategoryAdapter adapter;
    private final boolean initialized = false;
    public PlaceholderHolder settings;
    /**
     * Action of the launching intent, read in onCreate; onBackPressed compares it with the
     * shortcut action.
     */
    private String intentAction = null;

    /**
     * Pull-to-refresh callback; reloads with the grid animation.
     */
    private void refreshCategories() {
        loadCategories(true);
    }

    /**
     * Rebuilds categories in a fixed order: Images, Videos, Songs, Documents, Applications,
     * Others, Files. A category is skipped when SafeFiles.isNonEmptyDirectory is false for both of
     * its folders. With animate true, runGridAnimation notifies the adapter and replays the layout
     * animation; with animate false, the adapter is only notified.
     */
    private void loadCategories(boolean animate) {
        // settings is never assigned in this class; a non-null value is not supported
        if (settings != null) {
            throw null;
        }

        // Cleared first so that repeated loads do not add duplicate cards.
        categories.clear();

        // Folder on the storage given by StorageUtils.getSdCardPath; systemImageDir below uses the
        // same relative path on primary external storage.
        File imageDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Images");
        File systemImageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Images");

        if (SafeFiles.isNonEmptyDirectory(imageDir) || SafeFiles.isNonEmptyDirectory(systemImageDir)) {
            // Cover selection: a cover path the user chose in preferences wins if that file still
            // exists. A stale path is cleared from preferences so it is not tried again. After
            // that, the newest file in the SD folder is used, then the newest in the
            // external-storage folder.
            File imageFile = null;
            String imageFilePath = AppPreferences.getInstance(activity).getSafeImageCover();
            if (!imageFilePath.isEmpty()) {
                imageFile = new File(imageFilePath);
                if (!imageFile.exists()) {
                    AppPreferences.getInstance(activity).setSafeImageCover("");
                    imageFile = null;
                }
            }
            if (imageFile == null) {
                imageFile = SafeFiles.newestFile(imageDir);
            }
            if (imageFile == null) {
                imageFile = SafeFiles.newestFile(systemImageDir);
            }

            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_image));
            model.setIcon(R.drawable.ic_photo_white_24dp);
            model.setDir("Images");
            model.setLatestFile(imageFile);
            // The count adds the raw entries of both folders, and list() returns null for a
            // missing or unreadable folder, which counts as zero. For example, 3 entries in the
            // external folder and 2 in the SD folder give a count of 5.
            int count = 0;
            String[] systemImageFiles = systemImageDir.list();
            if (systemImageFiles != null) {
                count = systemImageFiles.length;
            }
            String[] imageFiles = imageDir.list();
            if (imageFiles != null) {
                count += imageFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);

            // Reports the combined image count to analytics each time categories are loaded.
            Analytics.logEventValue("INSIDE_LOCKER_IMAGES", count);
        }

        File videoDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Videos");
        File systemVideoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Videos");

        if (SafeFiles.isNonEmptyDirectory(videoDir) || SafeFiles.isNonEmptyDirectory(systemVideoDir)) {

            // Same cover fallback as Images, using the video cover preference and the two Videos
            // folders.
            File videoFile = null;
            String videoFilePath = AppPreferences.getInstance(activity).getSafeVideoCover();
            if (!videoFilePath.isEmpty()) {
                videoFile = new File(videoFilePath);
                if (!videoFile.exists()) {
                    AppPreferences.getInstance(activity).setSafeVideoCover("");
                    videoFile = null;
                }
            }
            if (videoFile == null) {
                videoFile = SafeFiles.newestFile(videoDir);
            }
            if (videoFile == null) {
                videoFile = SafeFiles.newestFile(systemVideoDir);
            }

            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_video));
            model.setIcon(R.drawable.video_icon);
            model.setDir("Videos");
            model.setLatestFile(videoFile);
            // Same two-folder count as Images: null lists count as zero and the two lengths are
            // added.
            int count = 0;
            String[] systemVideoFiles = systemVideoDir.list();
            if (systemVideoFiles != null) {
                count = systemVideoFiles.length;
            }
            String[] videoFiles = videoDir.list();
            if (videoFiles != null) {
                count += videoFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);

            Analytics.logEventValue("INSIDE_LOCKER_VIDEOS", count);
        }

        File audioDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Songs");
        File systemAudioDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Songs");
        if (SafeFiles.isNonEmptyDirectory(audioDir) || SafeFiles.isNonEmptyDirectory(systemAudioDir)) {

            // Same cover fallback as Images, using the song cover preference and the two Songs
            // folders.
            File audioFile = null;
            String audioFilePath = AppPreferences.getInstance(activity).getSafeSongCover();
            if (!audioFilePath.isEmpty()) {
                audioFile = new File(audioFilePath);
                if (!audioFile.exists()) {
                    AppPreferences.getInstance(activity).setSafeSongCover("");
                    audioFile = null;
                }
            }
            if (audioFile == null) {
                audioFile = SafeFiles.newestFile(audioDir);
            }
            if (audioFile == null) {
                audioFile = SafeFiles.newestFile(systemAudioDir);
            }

            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_music));
            model.setIcon(R.drawable.ic_type_music_white_24dp);
            model.setDir("Songs");
            model.setLatestFile(audioFile);
            // Sums entries of the external and SD Songs folders; either may be absent.
            int count = 0;
            String[] systemAudioFiles = systemAudioDir.list();
            if (systemAudioFiles != null) {
                count = systemAudioFiles.length;
            }
            String[] audioFiles = audioDir.list();
            if (audioFiles != null) {
                count += audioFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);

            Analytics.logEventValue("INSIDE_LOCKER_AUDIOS", count);
        }

        File documentDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Documents");
        File systemDocumentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Documents");

        if (SafeFiles.isNonEmptyDirectory(documentDir) || SafeFiles.isNonEmptyDirectory(systemDocumentDir)) {

            // Documents has no cover lookup, so setLatestFile is never called on this model.
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.documents));
            model.setIcon(R.drawable.ic_file_document_box_white_24dp);
            model.setDir("Documents");
            int count = 0;
            String[] systemDocumentFiles = systemDocumentDir.list();
            if (systemDocumentFiles != null) {
                count = systemDocumentFiles.length;
            }
            String[] documentFiles = documentDir.list();
            if (documentFiles != null) {
                count += documentFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);

            Analytics.logEventValue("INSIDE_LOCKER_DOCUMENTS", count);
        }

        File applicationDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Applications");
        File systemApplicationDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Applications");

        if (SafeFiles.isNonEmptyDirectory(applicationDir) || SafeFiles.isNonEmptyDirectory(systemApplicationDir)) {

            // Same cover fallback as Images, using the app cover preference and the two
            // Applications folders.
            File apkFile = null;
            String apkFilePath = AppPreferences.getInstance(activity).getSafeAppCover();
            if (!apkFilePath.isEmpty()) {
                apkFile = new File(apkFilePath);
                if (!apkFile.exists()) {
                    AppPreferences.getInstance(activity).setSafeAppCover("");
                    apkFile = null;
                }
            }
            if (apkFile == null) {
                apkFile = SafeFiles.newestFile(applicationDir);
            }
            if (apkFile == null) {
                apkFile = SafeFiles.newestFile(systemApplicationDir);
            }

            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.applications));
            model.setIcon(R.drawable.ic_android_white_36dp);
            model.setDir("Applications");
            model.setLatestFile(apkFile);
            // Combined entry count of both Applications folders, treating a null listing as zero.
            int count = 0;
            String[] systemApplicationFiles = systemApplicationDir.list();
            if (systemApplicationFiles != null) {
                count = systemApplicationFiles.length;
            }
            String[] applicationFiles = applicationDir.list();
            if (applicationFiles != null) {
                count += applicationFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);

            Analytics.logEventValue("INSIDE_LOCKER_APPS", count);
        }

        File otherDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Others");
        File systemOtherDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Others");

        if (SafeFiles.isNonEmptyDirectory(otherDir) || SafeFiles.isNonEmptyDirectory(systemOtherDir)) {

            // Others, like Documents, gets no cover file and, unlike the first five categories,
            // logs no analytics event.
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.others));
            model.setIcon(R.drawable.app_icon);
            model.setDir("Others");
            int count = 0;
            String[] systemOtherFiles = systemOtherDir.list();
            if (systemOtherFiles != null) {
                count = systemOtherFiles.length;
            }
            String[] otherFiles = otherDir.list();
            if (otherFiles != null) {
                count += otherFiles.length;
            }
            model.setFilesCount(count);
            categories.add(model);
        }

        File fileDir = new File(StorageUtils.getSdCardPath(activity) + File.separator + ".com_cymelix_files" +
                File.separator + "encrypt" + File.separator + "Files");
        File systemFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator + "Files");

        if (SafeFiles.isNonEmptyDirectory(fileDir) || SafeFiles.isNonEmptyDirectory(systemFileDir)) {

            // Files is listed under the folder label and icon; it has no cover file and logs no
            // analytics event.
            SafeCategoryModel model = new SafeCategoryModel();
            model.setName(getString(R.string.text_folder));
            model.setIcon(R.drawable.folder_white);
            model.setDir("Files");
            int count = 0;
            String[] systemFileList = systemFileDir.list();
            if (systemFileList != null) {
                count = systemFileList.length;
            }
            String[] fileList = fileDir.list();
            if (fileList != null) {
                count += fileList.length;
            }
            model.setFilesCount(count);
            categories.add(model);
        }

        // Stops the pull-to-refresh spinner whether or not this load came from a refresh.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (adapter != null) {
            // Animated reloads come from onCreate and pull-to-refresh; the plain notify path is
            // used after returning from add or search.
            if (animate) {
                runGridAnimation(binding.recyclerView);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (settings != null) {
            throw null;
        }
    }

    /**
     * Sets the from-bottom layout animation, notifies the adapter so the items are laid out again,
     * then schedules the animation to run on that layout. requireNonNull throws
     * NullPointerException if the RecyclerView has no adapter.
     */
    private void runGridAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Popup menu anchored to the view passed in. The shortcut item puts a home-screen shortcut to
     * AuthActivity, so opening the safe from it still passes the lock. The PIN/pattern item opens
     * AuthActivity with FROM_SCREEN set to "Manage". Returning true marks every item click as
     * handled.
     */
    private void showOverflowMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.mnuShortcut) {
                    Analytics.logEvent("ADD_TO_HOME_SCREEN");
                    Bitmap bitmap = FileUtils.drawableResToBitmap(activity, R.drawable.ic_locked_files_home);
                    FileUtils.createShortcut(activity, AuthActivity.class, getString(R.string.locked_files), bitmap);
                } else if (item.getItemId() == R.id.mnuSetPinPattern) {
                    Analytics.logEvent("SET_PASSCODE_PATTERN");
                    startActivity(new Intent(activity, AuthActivity.class)
                            .putExtra("FROM_SCREEN", "Manage"));
                }
                return true;
            }
        });
        popupMenu.inflate(R.menu.safe_category_top_menu);
        popupMenu.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used for both AddToSafeActivity and SearchSafeActivity. The
        // categories are reloaded without animation, and bottomLayout is shown only when no
        // category remains.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            loadCategories(false);
            if (categories.isEmpty()) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                binding.bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened through the shortcut action and HomeActivity is not running,
        // HomeActivity is started so back does not leave the app; super.onBackPressed has already
        // begun finishing this screen.
        if (intentAction != null && intentAction.equals("com.cymelix.files.shortcut") && !HomeActivity.isAlive) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fabAdd:
                Analytics.logEvent("ADD_FILES_TO_SAFE_BUTTON_CLICKED");
                // Both add and search start with request code 1000, so either result triggers the
                // reload in onActivityResult.
                startActivityForResult(new Intent(activity, AddToSafeActivity.class), 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tvSearch:
                Analytics.logEvent("OFFLINE_SEARCH_BAR_CLICKED");
                startActivityForResult(new Intent(activity, SearchSafeActivity.class), 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivOverflowMenu:
                // The menu is anchored to binding.menuImage, not to the clicked view.
                showOverflowMenu(binding.menuImage);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        activity = this;

        // Inflates the content into the base class's frame layout instead of calling
        // setContentView.
        binding = SafeCategoryBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.frameLayout);

        FileUtils.setTopMarginToStatusBar(this, binding.coordinatorLayout);
        binding.backImage.setOnClickListener(this);

        dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);

        GridLayoutManager layoutManager;
        // Two grid columns in portrait and three in landscape.
        if (ShareUtils.isPortrait(activity)) {
            layoutManager = new GridLayoutManager(activity, 2);
        } else {
            layoutManager = new GridLayoutManager(activity, 3);
        }

        binding.recyclerView.setLayoutManager(layoutManager);

        intentAction = getIntent().getAction();
        binding.addButton.setOnClickListener(this);

        // The adapter wraps the categories field itself, so later in-place reloads show up after
        // notifyDataSetChanged.
        adapter = new SafeCategoryAdapter(activity, categories);
        adapter.setListMode(false);
        binding.recyclerView.setAdapter(adapter);

        // Must run before the empty check below, which reads the list this call fills.
        loadCategories(true);
        binding.titleText.setOnClickListener(this);
        binding.menuImage.setOnClickListener(this);

        // Only shows bottomLayout here; onCreate never hides it, so its initial visibility comes
        // from the layout.
        if (categories.isEmpty()) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }

        Analytics.logEvent("INSIDE_LOCKER");
        // Pull-to-refresh reloads with animation through refreshCategories.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshCategories);
    }
}
