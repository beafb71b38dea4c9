/*
 * Builds the received-files history for one device. loadShares reads that device's "Receiver" rows
 * from FilesDatabase on an RxJava io thread, inserts a header row of media type 202 before each
 * new day label, and attaches a resolved media model to each row, dropping rows whose lookup
 * returns null. onSharesLoaded then copies the grouped rows on the main thread into recentShares,
 * the list the RecentShareAdapter is built over. Tapping an entry opens it through FileOpener or
 * an Android intent chosen by media type and file name, and the action button offers open or
 * share. onCreate must read deviceId from the arguments before onViewCreated starts the first
 * load.
 */
package com.cymelix.files.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.binding.ReceiveHistoryBinding;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.BaseModel;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.adapter2.RecentShareAdapter;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareHistoryFragment extends BaseActivityFragment {

    /**
     * Rows shown by the adapter; replaced only on the main thread in onSharesLoaded. Click
     * positions index into this list.
     */
    private final ArrayList<RecentShare> recentShares = new ArrayList<>();
    /**
     * Working list that loadShares fills on the background thread, with header rows placed between
     * entries.
     */
    private final ArrayList<RecentShare> groupedShares = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    public RecentShareAdapter historyAdapter;
    private ReceiveHistoryBinding binding;
    /**
     * Read from the arguments in onCreate; selects which device's rows loadShares queries.
     */
    private String deviceId;

    /**
     * Turns a stored timestamp into a day label. Both the current time and the entry are cut to
     * the day by formatting with dateFormat and parsing back, which drops the time of day, so
     * equal dates compare as 0. Example: an entry from 23:50 the day before matches date1 and gets
     * the yesterday string, while an entry from three days earlier is shown in dateFormat. If
     * parsing fails the result is "", so all such entries share one header with an empty label.
     */
    private String formatDateLabel(String dateStr) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = ShareConfig.dateFormat;
            calendar.setTime(format.parse(format.format(calendar.getTime())));
            Date currentDate = ShareConfig.dateTimeFormat.parse(dateStr);
            Calendar cur = Calendar.getInstance();
            cur.setTime(format.parse(format.format(currentDate)));
            Date date0 = calendar.getTime();
            // date0 is captured as today before the calendar moves back one day, so date1 is
            // yesterday.
            calendar.add(Calendar.DATE, -1);
            Date date1 = calendar.getTime();
            Date date2 = cur.getTime();
            if (date2.compareTo(date0) == 0) {
                dateStr = getString(R.string.today);
            } else if (date2.compareTo(date1) == 0) {
                dateStr = getString(R.string.yesterday);
            } else {
                dateStr = format.format(cur.getTime());
            }
            return dateStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scans only header rows (type 202) for a matching label; it runs once per entry, so the cost
     * grows with the list.
     */
    private boolean hasDateHeader(String dateStr) {
        for (int i = 0; i < groupedShares.size(); i++) {
            if (groupedShares.get(i).getMediaType() == 202
                    && groupedShares.get(i).getMediaName().equals(dateStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true; an exception thrown here, for example by the database query, reaches
     * onLoadFailed through the Single's error path.
     */
    private Boolean loadShares() {
        List<RecentShare> shares =
                new ArrayList<>(
                        FilesDatabase.getInstance(activity)
                                .getRecentSharesByUniqueIdAndType(deviceId, "Receiver"));

        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<Long> mediaIds = new ArrayList<>();
        for (int i = 0; i < shares.size(); i++) {
            if (shares.get(i).getMediaId() != -1) {
                mediaIds.add(shares.get(i).getMediaId());
            } else {
                String productId = '"' + shares.get(i).getMediaPath() + '"';
                productIds.add(productId);
            }
        }

        // groupedShares is rebuilt only when the query returned rows.
        if (!shares.isEmpty()) {
            groupedShares.clear();

            ArrayList<RecentShare> filteredShares = new ArrayList<>();
            for (int i = 0; i < shares.size(); i++) {
                RecentShare recentShare = shares.get(i);
                String dateHeader = formatDateLabel(recentShare.getDateTime());
                // A label not seen before first moves the pending entries into groupedShares under
                // the previous header, then adds the new header and starts a new pending batch.
                // Entries go under the most recent header, so grouping follows the database order.
                // Example: rows for today, today and yesterday give Today, row, row, Yesterday,
                // row; the last row is added at the final flush.
                if (!hasDateHeader(dateHeader)) {
                    if (!filteredShares.isEmpty()) {
                        groupedShares.addAll(filteredShares);
                    }
                    RecentShare dateTimeShare = new RecentShare();
                    dateTimeShare.setMediaType(202);
                    dateTimeShare.setMediaName(dateHeader);
                    groupedShares.add(dateTimeShare);
                    filteredShares.clear();
                }

                // The 1001 branch keeps whatever getApkInfo returns. The 1003, 1005 and 1004
                // branches look up by media id when it is positive and by path otherwise, and skip
                // the row with continue when the lookup returns null. Any other type wraps the
                // stored path in a FilesListModel.
                BaseModel baseModel = null;
                if (1001 == recentShare.getMediaType()) {
                    baseModel = ShareUtils.getApkInfo(activity, recentShare.getMediaPath());
                } else if (1003 == recentShare.getMediaType()) {
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils.getSongById(activity, recentShare.getMediaId());
                        if (baseModel == null) {
                            continue;
                        }
                    } else {
                        baseModel = ShareUtils.getSongFromFile(activity, recentShare.getMediaPath());
                        if (baseModel == null) {
                            continue;
                        }
                    }
                } else if (1005 == recentShare.getMediaType()) {
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils.getVideoById(activity, recentShare.getMediaId());
                        if (baseModel == null) {
                            continue;
                        }
                    } else {
                        baseModel = ShareUtils.getVideoFromFile(activity, recentShare.getMediaPath());
                        if (baseModel == null) {
                            continue;
                        }
                    }
                } else if (1004 == recentShare.getMediaType()) {
                    if (recentShare.getMediaId() > 0) {
                        baseModel = ShareUtils.getImageById(activity, recentShare.getMediaId());
                        if (baseModel == null) {
                            continue;
                        }
                    } else {
                        baseModel = ShareUtils.getImageFromFile(activity, recentShare.getMediaPath());
                        if (baseModel == null) {
                            continue;
                        }
                    }
                } else {
                    baseModel = new FilesListModel(new File(recentShare.getMediaPath()), false);
                }

                recentShare.setBaseModel(baseModel);

                filteredShares.add(recentShare);
            }

            // Final flush for the batch after the last header.
            if (!filteredShares.isEmpty()) {
                groupedShares.addAll(filteredShares);
            }
        }
        return true;
    }

    /**
     * The success value is not read. The indicator that the load started is stopped; an empty
     * result shows the empty view and leaves recentShares untouched, and otherwise the adapter's
     * list is replaced on the main thread before notifying.
     */
    private void onSharesLoaded(boolean firstLoad, Boolean success) {
        if (firstLoad) {
            binding.pbLoading.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
        if (groupedShares.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            recentShares.clear();
            recentShares.addAll(groupedShares);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the loading indicator is stopped; the list and the empty view stay as they were.
     */
    private void onLoadFailed(boolean firstLoad, Throwable throwable) {
        if (firstLoad) {
            binding.pbLoading.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * firstLoad shows the progress bar; a swipe load relies on the SwipeRefreshLayout's own
     * spinner, which both callbacks clear.
     */
    private void refreshShares(boolean firstLoad) {
        if (firstLoad) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        }

        Disposable disposable =
                io.reactivex.Single
                        .fromCallable(
                                () -> {
                                    return loadShares();
                                })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                ms -> {
                                    onSharesLoaded(firstLoad, ms);
                                },
                                th -> {
                                    onLoadFailed(firstLoad, th);
                                });
        // Held so that disposing in onDestroy drops results that arrive after the fragment is torn down.
        disposables.add(disposable);
    }

    /**
     * Both strings go into the arguments bundle and are read back in onCreate.
     */
    public static ShareHistoryFragment newInstance(
            String deviceName,
            String deviceId) {
        ShareHistoryFragment fragment = new ShareHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Every branch hands off and returns, except the 1002 and 1006 paths that build an intent;
     * only those reach the startActivity at the end.
     */
    private void openItem(int position) {
        RecentShare recentShare = recentShares.get(position);
        File file;
        Intent intent = null;
        switch (recentShare.getMediaType()) {
            case 1001 -> {
                // For 1001 rows loadShares stored the getApkInfo result, which is read here as an
                // AppListModel.
                AppListModel model = (AppListModel) recentShare.getBaseModel();
                if (model != null) {
                    ApplicationInfo appInfo = model.getAppInfo();
                    if (appInfo != null) {
                        // If the package is installed its app details settings screen opens;
                        // otherwise the stored file is offered for install.
                        if (FileUtils.isPackageInstalled(activity, appInfo.packageName)) {
                            syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", appInfo.packageName, null));
                        } else {
                            file = new File(recentShare.getMediaPath());
                            if (Build.VERSION.SDK_INT
                                    >= Build.VERSION_CODES.N) {
                                Uri apkUri = FileProvider.getUriForFile(activity,
                                        "com.cymelix.files.fileprovider",
                                        file);
                                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                intent.setData(apkUri);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                Uri apkUri = Uri.fromFile(file);
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        startActivity(intent);
                        return;
                    }
                }
                // Reached when the model or its ApplicationInfo is null.
                Toast.makeText(activity, getResources().getString(R.string.apk_error), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1002, 1006 -> {
                file = new File(recentShare.getMediaPath());
                if (FileUtils.isImageFile(file.getName())) {
                    FileOpener.openImage(activity, file);
                    return;
                } else if (FileUtils.isVideoFile(file.getName())) {
                    // A video known to the media store opens in the in-app player; otherwise a
                    // generic viewer intent carries a FileProvider URI.
                    if (ShareUtils.getVideoByPath(activity, file.getAbsolutePath()) != null) {
                        FileOpener.openVideo(activity, file);
                        return;
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = FileProvider.getUriForFile(activity,
                                "com.cymelix.files.fileprovider",
                                file);
                        intent.setDataAndType(data, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else if (FileUtils.isAudioFile(file.getName())) {
                    if (ShareUtils.getSongByPath(activity, file.getAbsolutePath()) != null) {
                        FileOpener.openAudio(activity, file);
                        return;
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = FileProvider.getUriForFile(activity,
                                "com.cymelix.files.fileprovider",
                                file);
                        intent.setDataAndType(data, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName());
                    extension = extension.replace(".", "");
                    String mimeType = "*/*";
                    if (!extension.isEmpty()) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    Uri data = FileProvider.getUriForFile(activity,
                            "com.cymelix.files.fileprovider",
                            file);
                    intent.setDataAndType(data, mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            case 1003 -> {
                file = new File(recentShare.getMediaPath());
                FileOpener.openAudio(activity, file);
                return;
            }
            case 1004 -> {
                file = new File(recentShare.getMediaPath());
                FileOpener.openImage(activity, file);
                return;
            }
            case 1005 -> {
                file = new File(recentShare.getMediaPath());
                FileOpener.openVideo(activity, file);
                return;
            }
            default -> {
                return;
            }
        }


        // With no app to handle the intent, the exception is printed and nothing is shown.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is captured for the life of the menu. Open goes through openItem, and share
     * sends an ACTION_SEND through a chooser.
     */
    private void showItemMenu(View anchor, int position) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.inflate(R.menu.common_share_history_menu);
        popupMenu.setOnMenuItemClickListener(
                item -> {
                    int itemId = item.getItemId();
                    if (itemId == R.id.mnuOpen) {
                        openItem(position);
                        return true;
                    }
                    if (itemId == R.id.mnuShare) {
                        File file = new File(recentShares.get(position).getMediaPath());
                        try {
                            // The type comes from string resources for audio, video and image
                            // names, otherwise from the extension, and stays at mime_all when
                            // there is none.
                            String mimeType = getString(R.string.mime_all);
                            if (FileUtils.isAudioFile(file.getName())) {
                                mimeType = getString(R.string.mime_audio);
                            } else if (FileUtils.isVideoFile(file.getName())) {
                                mimeType = getString(R.string.mime_video);
                            } else if (FileUtils.isImageFile(file.getName())) {
                                mimeType = getString(R.string.mime_image);
                            } else {
                                String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName());
                                extension = extension.replace(".", "");
                                if (!extension.isEmpty()) {
                                    mimeType =
                                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                }
                            }

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType(mimeType);
                            Uri uri;
                            // Before Android N, FileUtils.isApk decides whether a raw file URI is sent
                            // instead of a FileProvider URI.
                            if (FileUtils.isApk(file.getName())
                                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.fromFile(file);
                            } else {
                                uri = FileProvider.getUriForFile(activity,
                                        "com.cymelix.files.fileprovider",
                                        file);
                            }
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(
                                    Intent.createChooser(shareIntent, activity.getString(R.string.open_with)));
                        } catch (Throwable th) {
                            th.printStackTrace();
                            Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        return true;
                    }
                    // Returning false leaves any other menu item unhandled.
                    return false;
                });
        popupMenu.show();
    }

    // Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceName = getArguments().getString("deviceName");
        // Set from the arguments written by newInstance; loadShares needs it.
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReceiveHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvHistory.setLayoutManager(new MyLinearLayoutManager(activity));
        // The adapter is built over recentShares, which onSharesLoaded refills in place.
        historyAdapter =
                new RecentShareAdapter(
                        activity,
                        recentShares,
                        new RecentShareAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                openItem(position);
                            }

                            @Override
                            public void onItemActionClick(View v, int position) {
                                showItemMenu(v, position);
                            }
                        });
        binding.rvHistory.setAdapter(historyAdapter);
        // The first load starts only after historyAdapter exists, because onSharesLoaded notifies
        // it.
        refreshShares(true);

        binding.swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Each pull reruns the full load; the refresh spinner is cleared in either
                        // the success or the failure callback.
                        refreshShares(false);
                    }
                });
    }
}
