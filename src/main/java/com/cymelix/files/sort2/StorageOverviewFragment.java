/*
 * Shows a storage dashboard: usage bars for internal storage and, when present, a second volume; a
 * row of six category shortcuts that open browsing screens; and two counters read from
 * FilesDatabase. Per-category byte totals (images, videos, audio, documents, downloads, and APK
 * plus app data) are computed off the main thread with RxJava and written into static text fields,
 * so later instances can reuse them. advanceLoadStage runs these jobs one after another. onResume
 * starts the chain, and each result handler formats its value, refreshes the view and calls
 * advanceLoadStage to start the next stage. Static pending flags stop a job from starting again
 * once it has begun, while the per-instance loadStage tracks progress through the stages.
 */
package com.cymelix.files.sort2;

import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.cymelix.files.R;
import com.cymelix.files.activity.AlbumsActivity;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.activity.StarredActivity;
import com.cymelix.files.appDetails.activity.ApkActivity;
import com.cymelix.files.appsize.AppRepository;
import com.cymelix.files.adapter.SelectionState;
import com.cymelix.files.adapter.ShortcutsAdapter;
import com.cymelix.files.binding.FragmentFileInfoBinding;
import com.cymelix.files.explorer.activity.DocActivity;
import com.cymelix.files.explorer.activity.DownloadActivity;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.activity.StorageNewActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.ShortcutsModel;
import com.cymelix.files.explorer.ui.TitleProvider;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.loader.AppInfoRepository;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;


import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host activity must be a HomeActivity, because setupStorageInfo and setupShortcuts cast
 * getActivity() to it and read its shareController.
 */
@SuppressWarnings("ALL")
public class StorageOverviewFragment extends BaseActivityFragment implements View.OnClickListener, TitleProvider {
    /**
     * These display strings are shared by every instance. They start as "0" or "0 MB" and keep the
     * last computed value, so a recreated fragment shows them at once in onViewCreated, before any
     * reload.
     */
    public static String categoryCountText = "0";
    public static String trackedCountText = "0";
    /**
     * This text holds the combined total of the two app-size repositories and the APK scan,
     * rebuilt from zero by loadApkSizes.
     */
    public static String cacheSizeText = "0 MB";
    public static String downloadsSizeText = "0 MB";
    public static String documentsSizeText = "0 MB";
    public static String audioSizeText = "0 MB";
    public static String videosSizeText = "0 MB";
    public static String imagesSizeText = "0 MB";
    /**
     * There is one flag per stage of advanceLoadStage. A stage's job starts only while its flag is
     * true, and the flag is cleared before the job runs, so once it is false the stage is skipped
     * and the cached text above stays as it is.
     */
    public static boolean categoriesPending = true;
    public static boolean trackedCountPending = true;
    public static boolean imagesPending = true;
    public static boolean videosPending = true;
    public static boolean audioPending = true;
    public static boolean documentsPending = true;
    public static boolean downloadsPending = true;
    public static boolean apkPending = true;

    private FragmentFileInfoBinding binding;
    private ShortcutsAdapter shortcutsAdapter;
    /**
     * This is set in onViewCreated and stays null if getInstance threw. The count callables would
     * then fail on their io thread and only print the error.
     */
    private FilesDatabase storageHelper;
    /**
     * This is disposed once, in onDestroy. A disposed CompositeDisposable immediately disposes
     * anything added to it afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This list backs ShortcutsAdapter. Item clicks look models up by position in this same list,
     * so its order must match what the adapter shows.
     */
    private final List<ShortcutsModel> shortcuts = new ArrayList<>();
    /**
     * This is the next stage for advanceLoadStage, from 1 to 8. It is per instance, so each new
     * fragment restarts the walk at 1 while the static flags decide which stages actually run.
     */
    int loadStage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentFileInfoBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the two count subscriptions, so their main-thread handlers no longer run
        // after destruction.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This resets static selection flags shared with the file list and clears the whole
        // "click" preferences file, so a later screen starts with no selection. Any failure here
        // is only printed.
        super.onDestroyView();
        try {
            FileListFragment.selectingByTap = false;
            FileListFragment.pendingRefresh = false;
            SelectionState.selectionActive = false;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("click", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume walks advanceLoadStage from the current loadStage. On a fresh instance whose
        // flags were all cleared by an earlier one, the walk recurses through stages 1 to 8 and
        // resets loadStage to 1 without starting any job.
        advanceLoadStage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A failure here is printed and leaves storageHelper null.
            storageHelper = FilesDatabase.getInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The storage bars and the shortcut list are built before the counters are filled in.
        setupStorageInfo();
        binding.container2.setOnClickListener(this);
        binding.container1.setOnClickListener(this);

        setupShortcuts();

        // setNestedScrollingEnabled exists on views only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.includedToolbar.shortcutsList.setNestedScrollingEnabled(false);
        }

        // This shows the cached counts from an earlier load. titleText gets the album count and
        // valueText the favourites count; the result handlers overwrite both later.
        binding.titleText.setText(trackedCountText);
        binding.valueText.setText(categoryCountText);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.text_files);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Intent sendActivity;
        // Dispatch is by view id. Any id not listed falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.externalStorage:
            case R.id.internalStorage:
                sendActivity = new Intent(getActivity(), StorageNewActivity.class);
                // The extra is true only for the external row, so StorageNewActivity receives
                // false for the internal row.
                sendActivity.putExtra("external", view.getId() == R.id.externalStorage);
                startActivity(sendActivity);
                return;
            case R.id.llAlbums:
                intent = new Intent(activity, AlbumsActivity.class);
                startActivity(intent);
                // The albums and starred screens open with a cross-fade instead of the default
                // transition. The override has to come right after startActivity to take effect.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;

            case R.id.llStarred:
                sendActivity = new Intent(getActivity(), StarredActivity.class);
                startActivity(sendActivity);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                return;
        }
    }

    private void setupStorageInfo() {
        // an attached share controller is not supported on this screen
        if (((HomeActivity) getActivity()).shareController != null) {
            throw new NullPointerException();
        }
        // Internal figures come from the data partition, and used space is derived. For example, a
        // total of 64 GB with 16 GB free gives 48 GB used and 75 percent.
        String path = String.valueOf(Environment.getDataDirectory());
        long freeSpace = FileUtils.getFreeSpace2(path);
        long totalSpace = FileUtils.getTotalSpace2(path);
        long usedSpace = totalSpace - freeSpace;

        binding.includedListItem.internalStorageRow.setOnClickListener(this);
        binding.includedListItem.externalStorageRow.setOnClickListener(this);

        binding.includedListItem.internalTitle.setText(getResources().getString(R.string.internal_storage));

        binding.includedListItem.internalUsage.setText(
                String.format("%s used / %s", FileUtils.formatBytes(usedSpace), FileUtils.formatBytes(totalSpace))
        );

        // percentOf truncates, so 74.9 percent is shown as 74 on both the bar and the label.
        int progress = percentOf(usedSpace, totalSpace);
        binding.includedListItem.internalProgress.setProgress(progress);

        binding.includedListItem.internalPercent.setText(progress + "%");

        // Only when FileUtils reports more than one volume are the SD row and section made visible
        // and filled in.
        if (FileUtils.hasMultipleStorageVolumes(getContext())) {
            binding.includedListItem.externalTitle.setText(getResources().getString(R.string.sd_card));
            binding.includedListItem.externalStorageRow.setVisibility(View.VISIBLE);
            binding.includedListItem.externalSection.setVisibility(View.VISIBLE);

            // getExternalFilesDirs returns one app-specific directory per volume, with index 0 on
            // the primary volume, so the helpers below read index 1.
            File[] storageVolumes = ContextCompat.getExternalFilesDirs(activity, null);
            long totalSpace2 = totalBytesOf(storageVolumes);
            long freeSpace2 = freeBytesOf(storageVolumes);
            // When both helpers return 0, used space is 0 and percentOf yields 0, since 0.0/0.0 is
            // NaN and NaN casts to int 0.
            long usedSpace2 = totalSpace2 - freeSpace2;

            binding.includedListItem.externalUsage.setText(
                    String.format("%s used / %s", FileUtils.formatBytes(usedSpace2), FileUtils.formatBytes(totalSpace2))
            );

            int progress2 = percentOf(usedSpace2, totalSpace2);
            binding.includedListItem.externalProgress.setProgress(progress2);

            binding.includedListItem.externalPercent.setText(progress2 + "%");
        }

        if (((HomeActivity) getActivity()).shareController != null) {
            throw new NullPointerException();
        }
    }

    private void setupShortcuts() {

        if (((HomeActivity) getActivity()).shareController != null) {
            throw new NullPointerException();
        }
        // The list is cleared first so that a second onViewCreated on a retained fragment does not
        // append six more entries.
        shortcuts.clear();
        // The order here is the display order: downloads, photos, documents, audio, video,
        // applications.
        shortcuts.add(new ShortcutsModel(R.drawable.ic_downloads_home_new, getResources().getString(R.string.text_downloads)));
        shortcuts.add(new ShortcutsModel(R.drawable.ic_photos_home_new, getResources().getString(R.string.text_photo)));
        shortcuts.add(new ShortcutsModel(R.drawable.ic_documents_home_new, getResources().getString(R.string.documents_other)));
        shortcuts.add(new ShortcutsModel(R.drawable.ic_audio_home_new, getResources().getString(R.string.text_audio)));
        shortcuts.add(new ShortcutsModel(R.drawable.ic_video_home_new, getResources().getString(R.string.text_video)));
        shortcuts.add(new ShortcutsModel(R.drawable.ic_apps_homw_new, getResources().getString(R.string.applications)));


        shortcutsAdapter = new ShortcutsAdapter(activity, shortcuts, false);
        binding.includedToolbar.shortcutsList.setAdapter(shortcutsAdapter);
        binding.includedToolbar.shortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model's name is a localized string. It selects the target screen by a
                // case-insensitive comparison with the same resources used to build the list, so a
                // change to one of those strings applies to both sides.
                ShortcutsModel model = shortcuts.get(position);
                try {
                    if (model.getName().equalsIgnoreCase(getResources().getString(R.string.text_photo))) {
                        Intent intent = new Intent(getActivity(), ImageActivity.class);
                        startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } else if (model.getName().equalsIgnoreCase(getResources().getString(R.string.text_video))) {
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        startActivity(intent);

                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } else if (model.getName().equalsIgnoreCase(getResources().getString(R.string.text_audio))) {
                        Intent intent = new Intent(getActivity(), SongActivity.class);
                        startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } else if (model.getName().equalsIgnoreCase(getResources().getString(R.string.applications))) {
                        Intent intent = new Intent(getActivity(), ApkActivity.class);
                        startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } else if (model.getName().equalsIgnoreCase(getResources().getString(R.string.text_downloads))) {
                        Intent intent = new Intent(getActivity(), DownloadActivity.class);
                        startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } else if (model.getName().equalsIgnoreCase(getResources().getString(R.string.documents_other))) {
                        Intent intent = new Intent(getActivity(), DocActivity.class);
                        startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    }
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        });

        if (((HomeActivity) getActivity()).shareController != null) {
            throw new NullPointerException();
        }
    }

    private Integer countTrackedItems() {
        // The album list is copied only to count it. The count runs on an io thread.
        return new ArrayList(storageHelper.getAlbums()).size();
    }

    private void onTrackedItemsCounted(Integer count) {
        // Zero and negative counts both show as "0". The text is stored statically before the view
        // is set, and then stage 3 starts.
        trackedCountText = count > 0 ? count + "" : "0";
        binding.titleText.setText(trackedCountText);
        advanceLoadStage();
    }

    private void onCategoryCountLoaded(Integer count) {
        // This is the stage 1 result. Calling advanceLoadStage here starts stage 2, the album
        // count.
        categoryCountText = count > 0 ? "" + count : "0";
        binding.valueText.setText(categoryCountText);
        advanceLoadStage();
    }

    private Integer countCategories() {
        // This adds up the four favourite lists without removing duplicates, so an item present in
        // two lists counts twice.
        ArrayList list = new ArrayList();
        list.addAll(storageHelper.getImageFavourites());
        list.addAll(storageHelper.getVideoFavourites());
        list.addAll(storageHelper.getAudioFavourites());
        list.addAll(storageHelper.getDocumentFavourites());
        return list.size();
    }

    private void onImagesSizeLoaded(Long imagesSize) {
        // Totals of zero or less show the fixed text "0 MB"; anything larger goes through
        // FileUtils.formatFileSize.
        imagesSizeText = imagesSize > 0 ? FileUtils.formatFileSize(imagesSize, activity) : "0 MB";
        if (shortcutsAdapter != null) {
            // This redraws the shortcut list after the static size text changes. shortcutsAdapter
            // is null until setupShortcuts has run.
            shortcutsAdapter.notifyDataSetChanged();
        }
        advanceLoadStage();
    }

    /**
     * The Range suppression covers getColumnIndex, which can return -1.
     */
    @SuppressLint("Range")
    private Long queryImagesSize() {
        String[] projection = {MediaStore.Files.FileColumns.SIZE};
        final ContentResolver contentResolver = activity.getContentResolver();
        // The pattern "%/.%" matches any path containing "/.", i.e. a file or folder whose name
        // starts with a dot, e.g. /storage/emulated/0/.thumbs/a.jpg.
        String TRASHED_CONDITION = "_data NOT LIKE ?";
        String imagesSelectionArgs[] = {"%/.%"};

        Cursor c;

        // Hidden entries are filtered only when the show-hidden preference is off. The Bundle
        // query overload is used when ShareUtils.isOreoOrLater() is true, and the
        // selection-and-args overload otherwise, with the same filter.
        if (!AppPreferences.getInstance(activity).isShowHidden()) {
            if (ShareUtils.isOreoOrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, TRASHED_CONDITION);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, imagesSelectionArgs);
                c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null);
            } else {
                c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, TRASHED_CONDITION, imagesSelectionArgs, null);
            }
        } else {
            if (ShareUtils.isOreoOrLater()) {
                c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null);
            } else {
                c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            }
        }

        // SIZE is summed over every row; a null or empty cursor gives 0.
        long t = 0;
        if (c != null && c.moveToFirst()) {
            long size;
            for (int i = 0; i < c.getCount(); i++) {
                // Rows are walked by index with moveToPosition, and the cursor is closed after the
                // loop.
                c.moveToPosition(i);
                size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                t += size;
            }
            c.close();

        }
        return t;
    }

    private void onVideosSizeLoaded(Long videosSize) {
        videosSizeText = videosSize > 0 ? FileUtils.formatFileSize(videosSize, activity) : "0 MB";
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }

        advanceLoadStage();
    }

    @SuppressLint("Range")
    private Long queryVideosSize() {

        // This is the same query and summing as queryImagesSize, run against the video collection
        // instead.
        String[] projection = {MediaStore.Files.FileColumns.SIZE};
        final ContentResolver contentResolver = activity.getContentResolver();
        String TRASHED_CONDITION = "_data NOT LIKE ?";
        String videosSelectionArgs[] = {"%/.%"};

        Cursor c;

        if (!AppPreferences.getInstance(activity).isShowHidden()) {
            if (ShareUtils.isOreoOrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, TRASHED_CONDITION);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, videosSelectionArgs);
                c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null);
            } else {
                c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, TRASHED_CONDITION, videosSelectionArgs, null);
            }
        } else {
            if (ShareUtils.isOreoOrLater()) {
                c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null);
            } else {
                c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            }
        }

        long t = 0;
        if (c != null && c.moveToFirst()) {
            long size;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                t += size;
            }
            c.close();

        }
        return t;
    }

    private void onAudioSizeLoaded(Long audioSize) {
        audioSizeText = audioSize > 0 ? FileUtils.formatFileSize(audioSize, activity) : "0 MB";
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }

        advanceLoadStage();
    }

    @SuppressLint("Range")
    private Long queryAudioSize() {

        // size is a boxed accumulator, so each += unboxes and reboxes the value.
        Long size = 0L;
        String[] projection = {MediaStore.Files.FileColumns.SIZE};
        // Only rows flagged as music or as ringtone are counted; audio rows with neither flag are
        // left out.
        String TRASHED_CONDITION = "(" + MediaStore.Audio.Media.IS_MUSIC + "=? OR " + MediaStore.Audio.Media.IS_RINGTONE + "=?)";
        String audioSelectionArgs[] = {"1", "1"};

        Cursor c;

        if (!AppPreferences.getInstance(activity).isShowHidden()) {
            // With hidden filtering on, the selection becomes "(is_music=? OR is_ringtone=?) AND
            // _data NOT LIKE ?" with args {"1","1","%/.%"}. The array is rebuilt so the three
            // placeholders stay matched.
            TRASHED_CONDITION = TRASHED_CONDITION + " AND _data NOT LIKE ?";
            audioSelectionArgs = new String[]{"1", "1", "%/.%"};
        }

        // Unlike the image and video queries, both branches always pass a selection, since the
        // music and ringtone flags are always required.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, TRASHED_CONDITION);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, audioSelectionArgs);
            c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null);
        } else {
            c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, TRASHED_CONDITION, audioSelectionArgs, null);
        }

        if (c != null && c.moveToFirst()) {
            long t;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                t = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                size += t;
            }
            c.close();

        }
        return size;
    }

    private void onDocumentsSizeLoaded(Long docsSize) {
        documentsSizeText = docsSize > 0 ? FileUtils.formatFileSize(docsSize, activity) : "0 MB";
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }

        advanceLoadStage();
    }

    @SuppressLint("Range")
    private Long queryDocumentsSize() {

        // This queries the whole external Files table, filtered by MIME type, rather than a media
        // collection.
        Uri queryUri = MediaStore.Files.getContentUri("external");
        // MimeTypeMap returns null for an extension the device's map does not know.
        String MIME_PDF = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String MIME_TXT = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String MIME_PPT = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String MIME_PPTX = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        String MIME_DOC = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        String MIME_DOCX = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        String MIME_XLS = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String MIME_XLSX = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        String MIME_CSV = MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv");
        String MIME_XML = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xml");
        String MIME_ZIP = MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip");
        String MIME_JS = MimeTypeMap.getSingleton().getMimeTypeFromExtension("js");
        String MIME_HTML = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");
        StringBuilder MIME_TYPE = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
        ArrayList<String> mime_list = new ArrayList();

        mime_list.add(MIME_PDF);
        mime_list.add(MIME_TXT);
        mime_list.add(MIME_PPT);
        mime_list.add(MIME_PPTX);
        mime_list.add(MIME_DOC);
        mime_list.add(MIME_DOCX);
        mime_list.add(MIME_XLS);
        mime_list.add(MIME_XLSX);
        mime_list.add(MIME_CSV);
        mime_list.add(MIME_XML);
        mime_list.add(MIME_ZIP);
        mime_list.add(MIME_JS);
        mime_list.add(MIME_HTML);

        // Nulls are dropped so that every placeholder gets a real value and the argument count
        // equals the IN-list size.
        mime_list.removeAll(Collections.singletonList(null));

        String[] projection = {MediaStore.Files.FileColumns.SIZE};
        // The array is sized for the MIME list, plus one slot for the hidden-path pattern when
        // that filter applies.
        String documentsSelectionArgs[] = new String[mime_list.size()];

        if (!AppPreferences.getInstance(activity).isShowHidden())
            documentsSelectionArgs = new String[mime_list.size() + 1];


        for (int i = 0; i < mime_list.size(); i++) {
            documentsSelectionArgs[i] = mime_list.get(i);
        }


        // one placeholder per mime type; the hidden-path argument is bound separately below
        for (int i = 0; i < mime_list.size(); i++) {
            MIME_TYPE.append("?,");
        }
        // This removes the trailing comma. For example, 13 resolved types give "mime_type IN
        // (?,?,…,?)" with 13 placeholders.
        MIME_TYPE.deleteCharAt(MIME_TYPE.length() - 1);
        MIME_TYPE.append(")");


        if (!AppPreferences.getInstance(activity).isShowHidden()) {
            MIME_TYPE.append(" AND _data NOT LIKE ?");
            // The pattern goes in the last slot, matching the placeholder appended just above.
            documentsSelectionArgs[mime_list.size()] = "%/.%";
        }

        Cursor c;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MIME_TYPE.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, documentsSelectionArgs);
            // Only the SIZE column is projected, and the rows are summed the same way as in the
            // other media queries.
            c = activity.getContentResolver().query(queryUri, projection, queryArgs, null);
        } else {
            c = activity.getContentResolver().query(queryUri, projection, MIME_TYPE.toString(), documentsSelectionArgs, null);
        }

        long t = 0;
        if (c != null && c.moveToFirst()) {
            long size;
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                t += size;
            }
            c.close();

        }
        return t;
    }

    private void onDownloadsSizeLoaded(Long downloadSize) {
        downloadsSizeText = downloadSize > 0 ? FileUtils.formatFileSize(downloadSize, activity) : "0 MB";
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }

        advanceLoadStage();
    }

    private Long queryDownloadsSize() {
        // The Downloads total comes from FileUtil.getFolderSize on the public Downloads directory,
        // given the show-hidden preference, rather than from MediaStore.
        long length = FileUtil.getFolderSize(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                AppPreferences.getInstance(activity).isShowHidden()
        );
        new StringBuilder().append("length = ").append(0L).toString();

        return length;
    }

    /**
     * App-size results add into cacheBytes and refresh the shared text, but they do not advance
     * the stage; only the APK scan result does.
     */
    private void onAppSizeLoaded(Long appSize) {
        cacheSizeText = FileUtils.formatFileSize(cacheBytes += appSize, activity);
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Results from AppInfoRepository accumulate into the same cacheBytes and update the same text.
     */
    private void onAppInfoSizeLoaded(Long appSize) {
        cacheSizeText = FileUtils.formatFileSize(cacheBytes += appSize, activity);
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }
    }

    private void onApkSizeLoaded(Long apkSize) {
        // apkSize is the scan's full total and is added once. advanceLoadStage then runs stage 8
        // again, finds apkPending false and resets loadStage to 1.
        cacheSizeText = FileUtils.formatFileSize(cacheBytes += apkSize, activity);
        if (shortcutsAdapter != null) {
            shortcutsAdapter.notifyDataSetChanged();
        }

        advanceLoadStage();
    }

    /**
     * This is the running total behind cacheSizeText, shared by the three handlers above.
     * loadApkSizes resets it to 0 before its sources start.
     */
    private Long cacheBytes = 0L;
    /**
     * scanApkFiles adds to this across the archives it finds, and loadApkSizes resets it together
     * with cacheBytes.
     */
    private Long apkBytes = 0L;

    private Long scanApkFiles(ArrayList<File> apkFiles, ArrayList<AppListModel> appsHashMap) {
        try {
            // The query excludes dot-prefixed path segments, the Android/data tree and one more
            // app data folder. The projection is null, so every column is returned.
            String TRASHED_CONDITION = MediaStore.Files.FileColumns.DATA + " NOT LIKE ?"
                    + " AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?"
                    + " AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?";
            String[] trashedArgs = {"%/.%", "%/Android/data/%", "%/WhatsApp/data/%"};
            ContentResolver contentResolver = activity.getContentResolver();
            Uri queryUri = MediaStore.Files.getContentUri("external");

            Cursor cursor;
            if (ShareUtils.isOreoOrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, TRASHED_CONDITION);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, trashedArgs);
                cursor = contentResolver.query(queryUri, null, queryArgs, null);
            } else {
                cursor = contentResolver.query(queryUri, null, TRASHED_CONDITION, trashedArgs, null);
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    do {
                        String filePath = cursor.getString(pathIndex);
                        File file = new File(filePath);
                        String fileName = file.getName();
                        // This is a substring test on the file name, so any name containing ".apk"
                        // is collected.
                        if (fileName.contains(".apk")) {
                            apkFiles.add(file);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            if (apkFiles != null && apkFiles.size() > 0) {
                for (int i = 0; i < apkFiles.size(); i++) {
                    PackageManager pm = activity.getPackageManager();
                    // getPackageArchiveInfo parses the archive. A null result means the file could
                    // not be read as a package, so it is skipped and adds no bytes.
                    PackageInfo info = pm.getPackageArchiveInfo(apkFiles.get(i).getAbsolutePath(), 0);
                    if (info != null) {
                        final ApplicationInfo applicationInfo = info.applicationInfo;
                        // Both source paths point at the archive so that loadLabel can read the
                        // label from the archive's own resources.
                        applicationInfo.sourceDir = apkFiles.get(i).getAbsolutePath();
                        applicationInfo.publicSourceDir = apkFiles.get(i).getAbsolutePath();

                        String appName = String.valueOf(applicationInfo.loadLabel(activity.getPackageManager()));
                        AppListModel appListModel = new AppListModel(appName, applicationInfo, info.versionName, info.packageName, apkFiles.get(i));
                        appsHashMap.add(appListModel);
                        // Only parsed archives count toward apkBytes, using their length on disk.
                        apkBytes += apkFiles.get(i).length();
                    }
                }
            }
            // The parsed list is saved as JSON under "list" in the "AppList" preferences. An
            // exception anywhere above skips this save but still returns the bytes summed so far.
            SharedPreferences pref = activity.getSharedPreferences("AppList", 0);
            SharedPreferences.Editor editor = pref.edit();
            Gson gson = new Gson();
            String json = gson.toJson(appsHashMap);
            editor.putString("list", json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkBytes;
    }

    /**
     * Each stage increments loadStage before starting its job, so the job's handler lands on the
     * next stage when it calls back here. A stage whose flag is already false recurses straight on
     * to the next. Trace with all flags true: onResume runs stage 1 and leaves loadStage at 2, the
     * category handler runs stage 2, and so on, until the APK handler sees stage 8 with apkPending
     * false and resets loadStage to 1.
     */
    private void advanceLoadStage() {
        // Checks which calculation should run next
        switch (loadStage) {
            case 1 -> {
                loadStage++;
                if (categoriesPending) {
                    categoriesPending = false;
                    loadCategoryCount();
                } else {
                    advanceLoadStage();
                }
            }
            case 2 -> {
                loadStage++;
                if (trackedCountPending) {
                    trackedCountPending = false;
                    loadTrackedItemCount();
                } else {
                    advanceLoadStage();
                }
            }
            case 3 -> {
                loadStage++;
                if (imagesPending) {
                    imagesPending = false;
                    loadImagesSize();
                } else {
                    advanceLoadStage();
                }
            }
            case 4 -> {
                loadStage++;
                if (videosPending) {
                    videosPending = false;
                    loadVideosSize();
                } else {
                    advanceLoadStage();
                }
            }
            case 5 -> {
                loadStage++;
                if (audioPending) {
                    audioPending = false;
                    loadAudioSize();
                } else {
                    advanceLoadStage();
                }
            }
            case 6 -> {
                loadStage++;
                if (documentsPending) {
                    documentsPending = false;
                    loadDocumentsSize();
                } else {
                    advanceLoadStage();
                }
            }
            case 7 -> {
                loadStage++;
                if (downloadsPending) {
                    downloadsPending = false;
                    loadDownloadsSize();
                } else {
                    advanceLoadStage();
                }
            }
            case 8 -> {
                // Stage 8 does not increment, so the APK handler's call comes back to this case
                // and takes the reset branch.
                if (apkPending) {
                    apkPending = false;
                    loadApkSizes();
                } else {
                    loadStage = 1;
                }
            }
            // Any value outside 1 to 8 restarts at 1 without running a job.
            default -> loadStage = 1;
        }
    }

    private void loadApkSizes() {
        // The totals restart from zero so a repeated load does not add onto the previous sum.
        apkBytes = cacheBytes = 0L;
        cacheSizeText = "0 MB";
        // The repository callbacks feed onAppSizeLoaded and onAppInfoSizeLoaded; the other
        // arguments are passed as null.
        AppRepository.getInstance().load(activity, null, size -> onAppSizeLoaded(size), null);
        AppInfoRepository.getInstance().loadApplications(activity, null, size -> onAppInfoSizeLoaded(size), null);
        // Fresh lists are created on each run and filled by scanApkFiles on the io thread.
        ArrayList<File> files = new ArrayList();
        ArrayList<AppListModel> apps = new ArrayList();

        // The scan runs on Schedulers.io and its total is delivered to onApkSizeLoaded on the main
        // thread.
        Single.fromCallable(
                () -> scanApkFiles(files, apps)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApkSizeLoaded, Throwable::printStackTrace);
    }

    private void loadDownloadsSize() {
        // Each size loader follows the same pattern: the work runs on io and the handler runs on
        // the main thread. On an error, only printStackTrace runs and nothing calls
        // advanceLoadStage, so the later stages wait until the next onResume.
        Single.fromCallable(
                this::queryDownloadsSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadsSizeLoaded, Throwable::printStackTrace);
    }

    private void loadDocumentsSize() {
        Single.fromCallable(
                this::queryDocumentsSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDocumentsSizeLoaded, Throwable::printStackTrace);
    }

    private void loadAudioSize() {
        Single.fromCallable(
                this::queryAudioSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioSizeLoaded, Throwable::printStackTrace);
    }

    private void loadVideosSize() {
        Single.fromCallable(
                this::queryVideosSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideosSizeLoaded, Throwable::printStackTrace);
    }

    private void loadImagesSize() {
        Single.fromCallable(
                this::queryImagesSize
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImagesSizeLoaded, Throwable::printStackTrace);
    }

    private void loadTrackedItemCount() {
        // The count runs on io, and the handler writes to binding on the main thread.
        Disposable subscription = Single.fromCallable(
                this::countTrackedItems
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTrackedItemsCounted, Throwable::printStackTrace);

        // Only this subscription and the category count are added to disposables, which are
        // cleared in onDestroy. The size tasks are not tracked there.
        disposables.add(subscription);
    }

    private void loadCategoryCount() {
        // This is the stage 1 job; its handler starts stage 2.
        Disposable subscription = Single.fromCallable(
                this::countCategories
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoryCountLoaded, Throwable::printStackTrace);

        disposables.add(subscription);
    }

    /**
     * This returns an integer percentage, truncated. For example, 48 of 64 gives 75, and 0 of 0
     * gives 0 because NaN casts to 0.
     */
    private int percentOf(double a, double b) {
        return (int) ((a * 100.0) / b);
    }

    /**
     * This returns the available bytes on the second entry from getExternalFilesDirs. It returns 0
     * when there is no second entry, and a null entry throws inside the try and also yields 0.
     */
    private long freeBytesOf(File[] storageDirs) {
        long bytes = 0;
        try {
            if (storageDirs.length > 1 && storageDirs[1].getPath() != null) {
                StatFs statFs = new StatFs(storageDirs[1].getPath());
                // Available blocks times block size, computed in long arithmetic.
                bytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * This is the same lookup as freeBytesOf, but it uses the total block count.
     */
    private long totalBytesOf(File[] storageDirs) {
        long bytes = 0;
        try {
            if (storageDirs.length > 1 && storageDirs[1].getPath() != null) {
                StatFs statFs = new StatFs(storageDirs[1].getPath());
                bytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
