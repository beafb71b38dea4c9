/*
 * Builds the archive's category list (images, videos, songs and documents) from hidden archive
 * folders under the SD card path and under primary external storage, and shows it in a
 * RecyclerView with an empty-state layout. onCreate runs loadCategories before creating the
 * adapter over the same list. onActivityResult repeats the load when an activity started with
 * request code 1000 returns RESULT_OK. For every category except documents, findLatestFile walks
 * into the first archive entry through findArchiveContentDir to pick a preview file. The overflow
 * menu can pin a home-screen shortcut to this screen, and back navigation reopens HomeActivity
 * after a shortcut launch when it is not alive.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.binding.ActivityArchiveCategoryBinding;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.SafeFiles;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.adapter.SafeCategoryAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ArchiveCategoryActivity extends FloatingPlayerBase {
  /**
   * Rebuilt in place by loadCategories and never reassigned, so the adapter created in onCreate is
   * always handed this one instance.
   */
  private final ArrayList<SafeCategoryModel> categories = new ArrayList<>();
  private DividerItemDecoration itemDecoration;
  private ActivityArchiveCategoryBinding binding;

  private SafeCategoryAdapter adapter;
  /**
   * Action of the launching intent, read once in onCreate and null when there is none;
   * onBackPressed compares it with the shortcut action.
   */
  private String intentAction = null;

  // Follows the first subdirectory downwards until the archive content folder is reached.
  private File findArchiveContentDir(File baseDir) {
    // Only the first listed entry is examined; File.listFiles does not define an order, so with
    // several subfolders the branch taken depends on the filesystem.
    File[] files = baseDir.listFiles();
    File targetDir = baseDir;

    // An empty or unreadable folder, or one whose first entry is a plain file, stops the descent
    // and returns baseDir itself, so the result is never null.
    if (files != null && files.length > 0 && files[0].isDirectory()) {
      targetDir = files[0];
      // A folder named com_cymelix_files_archive_content ends the recursion and is returned, and
      // any other directory is descended into. Example: base/a/com_cymelix_files_archive_content
      // returns the inner folder after two steps.
      if (!files[0].getName().equals("com_cymelix_files_archive_content")) {
        return findArchiveContentDir(targetDir);
      }
    }

    return targetDir;
  }

  // Returns the most recently modified file of the first archive entry that has any content.
  private File findLatestFile(File directory) {
    // A missing or unreadable archive folder makes listFiles return null, and the method then
    // returns null.
    File[] files = directory.listFiles();
    if (files != null) {
      // Stops at the first entry whose resolved content folder lists at least one file; later
      // entries are not checked, even if they hold newer files.
      for (File file : files) {
        File targetDir = findArchiveContentDir(file);

        if (targetDir != null) {
          File[] targetFiles = targetDir.listFiles();
          if (targetFiles != null && targetFiles.length > 0) {
            // An ascending sort by lastModified puts the newest file last. Times 100, 300, 200
            // sort to 100, 200, 300, and the file stamped 300 is returned; equal times keep
            // listing order because Arrays.sort on objects is stable.
            Arrays.sort(targetFiles, (file1, file2) -> Long
                .compare(file1.lastModified(), file2.lastModified()));
            return targetFiles[targetFiles.length - 1];
          }
        }
      }
    }
    return null;
  }

  private void loadCategories() {
    // Clearing first lets the method run again after an archive change without duplicating rows.
    categories.clear();

    // Each category is looked up under two roots, the SD card path from StorageUtils and primary
    // external storage, and it appears when either folder is non-empty.
    String targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Images";
    String targetDirExternal =
        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Images";

    File directory = new File(targetDir);
    File directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();
      File latestFile = findLatestFile(directory);
      // The SD card folder is preferred for the preview file, and external storage is consulted
      // only when that yields nothing.
      if (latestFile == null) latestFile = findLatestFile(directoryExternal);

      categoryModel.setName(getString(R.string.text_image));
      categoryModel.setIcon(R.drawable.ic_photos_home);
      categoryModel.setDir("Images");
      categoryModel.setLatestFile(latestFile);

      // The count adds the direct entries of both folders, and a folder that cannot be listed
      // counts as zero: 3 entries on the SD card path and 2 on external storage give 5.
      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    // Videos and songs repeat the same steps with their own folder, label and icon.
    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Videos";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Videos";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();
      File latestFile = findLatestFile(directory);
      if (latestFile == null) latestFile = findLatestFile(directoryExternal);

      categoryModel.setName(getString(R.string.text_video));
      categoryModel.setIcon(R.drawable.ic_video_home);
      categoryModel.setDir("Videos");
      categoryModel.setLatestFile(latestFile);

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Songs";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Songs";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();
      File latestFile = findLatestFile(directory);
      if (latestFile == null) latestFile = findLatestFile(directoryExternal);

      categoryModel.setName(getString(R.string.text_music));
      categoryModel.setIcon(R.drawable.ic_audio_home);
      categoryModel.setDir("Songs");
      categoryModel.setLatestFile(latestFile);

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

    targetDir = StorageUtils.getSdCardPath(activity) + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Documents";
    targetDirExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
        + ".com_cymelix_files" + File.separator + "Archive" + File.separator + "Documents";

    directory = new File(targetDir);
    directoryExternal = new File(targetDirExternal);

    if (SafeFiles.isNonEmptyDirectory(directory) || SafeFiles
        .isNonEmptyDirectory(directoryExternal)) {
      SafeCategoryModel categoryModel = new SafeCategoryModel();

      // Documents get no latest file, so that row carries only the name, icon, folder and count.
      categoryModel.setName(getString(R.string.documents));
      categoryModel.setIcon(R.drawable.ic_documents_home);
      categoryModel.setDir("Documents");

      String[] externalNames = directoryExternal.list();
      int fileCount = externalNames != null ? externalNames.length : 0;
      String[] names = directory.list();
      fileCount = names != null ? fileCount + names.length : fileCount;
      categoryModel.setFilesCount(fileCount);

      categories.add(categoryModel);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1000 is used both for adding to the archive and for the search screen. Only a
    // RESULT_OK reply triggers the reload; any other result leaves the list as it was.
    if (requestCode == 1000 && resultCode == RESULT_OK) {
      loadCategories();
      // The adapter holds the list just rebuilt, so it is notified even when no category is left.
      adapter.notifyDataSetChanged();
      // The empty-state layout is switched both ways here, since a returning screen can leave the
      // archive empty or filled.
      if (categories.isEmpty()) binding.contentLayout.setVisibility(View.VISIBLE);
      else {
        binding.contentLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // super finishes the activity first. The home screen is then started only for a shortcut
    // launch while HomeActivity reports that it is not alive.
    super.onBackPressed();

    if (intentAction != null && intentAction.equals("com.cymelix.files.shortcut") && !HomeActivity.isAlive)
      startActivity(new Intent(activity, HomeActivity.class));

    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  private void showOverflowMenu(View anchor) {
    PopupMenu popup = new PopupMenu(activity, anchor);
    // Only the shortcut item acts, but every click is reported as handled by returning true.
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.mnuShortcut) {
          Bitmap iconBitmap = FileUtils
              .drawableResToBitmap(activity, R.drawable.ic_archive_home);
          FileUtils.createShortcut(activity, ArchiveCategoryActivity.class,
              getString(R.string.archive), iconBitmap);
        }

        return true;
      }
    });
    popup.inflate(R.menu.safe_category_top_menu);
    // The shared category menu also holds a PIN/pattern item, which is hidden on this screen.
    popup.getMenu().findItem(R.id.mnuSetPinPattern).setVisible(false);
    popup.show();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ivBack:
        onBackPressed();
        break;
      case R.id.fabAdd:
        // Started for a result with code 1000 so that onActivityResult can reload the categories
        // when adding succeeds.
        startActivityForResult(new Intent(activity, AddToArchiveActivity.class), 1000);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        break;
      case R.id.ivOverflowMenu:
        showOverflowMenu(binding.ivActionButton);
        break;
      case R.id.tvSearch:
        // Opens ArchivesActivity on its first tab in search mode, and only when at least one
        // category exists.
        if (categories.size() > 0) {
          final Intent intent = new Intent(activity, ArchivesActivity.class);
          intent.putExtra("FROM_SCREEN", "Search");
          intent.putExtra("position", 0);
          activity.startActivityForResult(intent,
                  1000);
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = this;
    binding = ActivityArchiveCategoryBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
    ImageUtils.setWallpaper(activity, binding.coordinatorLayout);
    binding.ivBackButton.setOnClickListener(this);
    // 1 is the vertical orientation constant, which draws a divider between stacked rows.
    itemDecoration = new DividerItemDecoration(activity, 1);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    binding.recyclerView.addItemDecoration(itemDecoration);
    binding.recyclerView.setLayoutManager(linearLayoutManager);

    intentAction = getIntent().getAction();

    // Categories are loaded before the adapter is built over the list, so the first layout already
    // shows them.
    loadCategories();

    binding.fabAdd.setOnClickListener(this);

    adapter = new SafeCategoryAdapter(activity, categories);
    binding.recyclerView.setAdapter(adapter);
    binding.titleView.setOnClickListener(this);
    binding.ivActionButton.setOnClickListener(this);

    // Only the empty case is handled here: the empty-state layout appears when no archive folder
    // has content.
    if (categories.isEmpty()) {
      binding.contentLayout.setVisibility(View.VISIBLE);
    }

  }
}
