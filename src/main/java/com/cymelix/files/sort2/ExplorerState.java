package com.cymelix.files.sort2;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.RecentActivityAdapter;
import com.cymelix.files.binding.RecentFragmentBinding;
import com.cymelix.files.explorer.model.RecentActivityMainModel;
import com.cymelix.files.explorer.model.RecentActivityModel;
import com.cymelix.files.explorer.model.RecentFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Recent tab of the home screen (page 0 of HomePagerAdapter): the files added or changed most
 * recently in the device's storage, newest first and grouped under day headers, with a strip of
 * the folders they lie in above them.
 * <p>
 * The static flags are set by the screens that add, delete or change files; they all mean "the
 * recent list is stale", and the tab reloads on its next resume when any of them is set.
 */
public class ExplorerState extends Fragment {

    /**
     * The flags are shared by all instances; setting any one triggers a reload on the next resume.
     */
    public static boolean needsRefresh;
    public static boolean changed;
    public static boolean filesChanged;
    public static boolean imagesChanged;
    public static boolean refreshNeeded;
    public static boolean refreshRequired;

    /**
     * How many recent files the tab lists.
     */
    private static final int RECENT_LIMIT = 200;
    /**
     * How many files of one folder the folder strip shows as thumbnails.
     */
    private static final int FOLDER_THUMBS = 4;

    private RecentFragmentBinding binding;
    private final ArrayList<RecentActivityMainModel> activityList = new ArrayList<>();
    private final ArrayList<RecentFolderModel> folderList = new ArrayList<>();
    private RecentActivityAdapter adapter;
    /**
     * The folder strip built by the last load, handed to folderList on the main thread.
     */
    private volatile ArrayList<RecentFolderModel> loadedFolders = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false);
        adapter = new RecentActivityAdapter(this, requireActivity(), activityList, folderList);
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        // The folder strip (type 0) and the day headers (type 1) span the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // File rows (type 2) take one of the three columns; every other row takes all
                // three.
                return adapter.getItemViewType(position) == 2 ? 1 : 3;
            }
        });
        binding.rvRecentActivityList.setLayoutManager(layoutManager);
        binding.rvRecentActivityList.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(this::loadRecentFiles);
        // onResume may start a second load if a flag is already set.
        loadRecentFiles();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh || changed || filesChanged || imagesChanged || refreshNeeded || refreshRequired) {
            // All flags are cleared before the reload starts, so one set while it runs causes
            // another reload on the next resume.
            needsRefresh = changed = filesChanged = imagesChanged = refreshNeeded = refreshRequired = false;
            loadRecentFiles();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void loadRecentFiles() {
        binding.progressBar.setVisibility(View.VISIBLE);
        disposables.add(Single.fromCallable(this::queryRecentFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The adapter holds these same list instances, so they are replaced only here,
                    // on the main thread.
                    activityList.clear();
                    activityList.addAll(result);
                    folderList.clear();
                    folderList.addAll(loadedFolders);
                    adapter.notifyDataSetChanged();
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                }, throwable -> {
                    throwable.printStackTrace();
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                }));
    }

    /**
     * Reads the newest files of the media store (folders and hidden files left out) and builds the
     * rows: a header row before each new day, then one row per file. The folder strip is rebuilt
     * from the same files: one entry per folder and media type, in order of the folder's newest
     * file.
     */
    private ArrayList<RecentActivityMainModel> queryRecentFiles() {
        ArrayList<RecentActivityMainModel> rows = new ArrayList<>();
        LinkedHashMap<String, RecentFolderModel> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Rows without a MIME type are left out, which drops folders. The pattern drops any path
        // with a segment starting with a dot, so files inside hidden folders go too.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL AND "
                + MediaStore.Files.FileColumns.DATA + " NOT LIKE ?";
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, selection, new String[]{"%/.%"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // The resolver may return null; the tab then shows an empty list.
        if (cursor == null) {
            return rows;
        }
        try {
            long lastDay = -1;
            // The cap counts header rows too: with files spread over 3 days, at most 197 files are
            // listed.
            while (cursor.moveToNext() && rows.size() < RECENT_LIMIT) {
                String path = cursor.getString(0);
                String mimeType = cursor.getString(1);
                long date = cursor.getLong(2);
                // The media store can list files that are gone, so each path is checked on disk.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                // DATE_MODIFIED is in seconds; day boundaries follow the device time zone.
                long day = startOfDay(date * 1000L);
                if (day != lastDay) {
                    RecentActivityMainModel header = new RecentActivityMainModel();
                    header.setHeader(true);
                    // The header carries the date of the day's newest file, since rows arrive
                    // newest first.
                    header.setDate(date);
                    rows.add(header);
                    lastDay = day;
                }
                RecentActivityMainModel row = new RecentActivityMainModel();
                row.setDate(date);
                row.setRecentActivityModel(new RecentActivityModel(path, mimeType));
                rows.add(row);
                addToFolder(folders, path, mimeType);
            }
        } finally {
            cursor.close();
        }
        // A new list is assigned rather than filled in place, so the main thread reads either the
        // old or the complete new one.
        loadedFolders = new ArrayList<>(folders.values());
        return rows;
    }

    private void addToFolder(LinkedHashMap<String, RecentFolderModel> folders, String path, String mimeType) {
        // Only image, video and audio files get a folder entry; other files appear in the list
        // only.
        String type = mimeType.startsWith("image") ? "Image" : mimeType.startsWith("video") ? "Video"
                : mimeType.startsWith("audio") ? "Audio" : null;
        if (type == null) {
            return;
        }
        File parent = new File(path).getParentFile();
        // The type is part of the key, so a folder holding both images and videos gets two
        // entries.
        String key = type + ":" + parent.getAbsolutePath();
        RecentFolderModel folder = folders.get(key);
        if (folder == null) {
            folder = new RecentFolderModel();
            folder.setFolderName(parent.getName());
            folder.setFileType(type);
            folder.setFilesPath(path);
            folders.put(key, folder);
        } else if (folder.getFilesCount() < FOLDER_THUMBS) {
            folder.setFilesPath(folder.getFilesPath() + ":" + path);
        }
        folder.getFolderPath().add(parent.getAbsolutePath());
        // The count covers every file of the folder, not just those in filesPath.
        folder.setFilesCount(folder.getFilesCount() + 1);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
