/*
 * Shows the history entries stored for one device id with the type "Sender", grouped under date
 * headings. newInstance puts the id in the arguments, onCreate reads it, and onViewCreated wires
 * the adapter and starts refreshShares. refreshShares runs loadRecentShares on an RxJava io thread
 * and hands the outcome to onSharesLoaded or onLoadError on the main thread. loadRecentShares
 * builds displayList, which onSharesLoaded then copies into recentShares, the list the adapter
 * holds, so the adapter's list is only changed on the main thread. Taps and the popup menu resolve
 * a position in recentShares and open or share that entry's file through FileProvider.
 */
package com.cymelix.files.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentSentHistoryBinding;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Displays the share history for a single device, fetched from {@link FilesDatabase}
 * and displayed with date-header grouping via {@link RecentShareAdapter}.
 */
public class DeviceShareHistoryFragment extends BaseActivityFragment {

    /**
     * Assigned in onCreateView; every UI method here reads it, so none may run before the view
     * exists.
     */
    public FragmentSentHistoryBinding binding;
    private String deviceId;

    /**
     * Backing list of the adapter, so adapter positions index into it; header rows sit in it too.
     */
    private final ArrayList<RecentShare> recentShares = new ArrayList<>();
    /**
     * Working list filled on the background thread: each date header row (media type 202) followed
     * by that date's share rows.
     */
    private final ArrayList<RecentShare> displayList = new ArrayList<>();
    public RecentShareAdapter adapter;

    /**
     * Collects every load subscription; disposing in onDestroy stops results being delivered to a
     * destroyed fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private String formatShareDate(String dateTime) {
        // Gives the localized today or yesterday label, or the date in dateFormat; a
        // ParseException leaves the empty label, so all unparsable entries share one header.
        String result = "";
        try {
            Calendar now = Calendar.getInstance();
            // Formatting and reparsing with dateFormat drops whatever that pattern omits, so both
            // calendars are compared only at dateFormat's precision.
            now.setTime(ShareConfig.dateFormat.parse(ShareConfig.dateFormat.format(now.getTime())));
            // The stored timestamp must match dateTimeFormat, otherwise this throws and the catch
            // below returns the empty label.
            Date shareDate = ShareConfig.dateTimeFormat.parse(dateTime);
            Calendar sentCal = Calendar.getInstance();
            sentCal.setTime(ShareConfig.dateFormat.parse(ShareConfig.dateFormat.format(shareDate)));
            Date today = now.getTime();
            // Calendar.add rolls over month and year boundaries, so on 1 March this gives the last
            // day of February.
            now.add(Calendar.DATE, -1);
            Date yesterday = now.getTime();
            Date requestDate = sentCal.getTime();
            // Only an exact match of the truncated instants counts, so a share dated today gets
            // the today label and anything older than yesterday gets its formatted date.
            if (requestDate.compareTo(today) == 0) {
                result = getString(R.string.today);
            } else if (requestDate.compareTo(yesterday) == 0) {
                result = getString(R.string.yesterday);
            } else {
                result = ShareConfig.dateFormat.format(sentCal.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Linear scan per call, so building the list costs time quadratic in the number of shares.
     */
    private boolean hasDateHeader(String dateLabel) {
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getMediaType() == 202 &&
                    displayList.get(i).getMediaName().equals(dateLabel)) {
                return true;
            }
        }
        return false;
    }

    // ─── Data loading (background thread) ─────────────────────────────────────

    private Boolean loadRecentShares() {
        // Runs on the io scheduler; nothing here may touch views.
        FilesDatabase db = FilesDatabase.getInstance(activity);
        ArrayList<RecentShare> shares = new ArrayList<>(
                db.getRecentSharesByUniqueIdAndType(deviceId, "Sender"));

        // When the query returns nothing, displayList is left as an earlier load filled it.
        if (!shares.isEmpty()) {
            ArrayList<RecentShare> tempList = new ArrayList<>();
            // Rebuilt from scratch on every load, including pull-to-refresh.
            displayList.clear();

            for (int i = 0; i < shares.size(); i++) {
                RecentShare share = shares.get(i);
                share.toString();

                String dateLabel = formatShareDate(share.getDateTime());
                // Grouping relies on shares arriving in date order: a share whose label already
                // has a header is appended after the current group, not beside that header.
                if (!hasDateHeader(dateLabel)) {
                    // tempList holds the rows since the last header; they are flushed before the
                    // new header so they stay under their own date.
                    if (!tempList.isEmpty()) {
                        displayList.addAll(tempList);
                    }
                    RecentShare header = new RecentShare();
                    header.setMediaType(202);
                    header.setMediaName(dateLabel);
                    displayList.add(header);
                    // addAll copied the references, so clearing tempList does not empty
                    // displayList.
                    tempList.clear();
                }

                BaseModel baseModel;

                if (1001 == share.getMediaType()) {
                    // The result is stored without a null check, so an entry of type 1001 may
                    // carry a null model; openSharedItem tests for that.
                    baseModel = ShareUtils.getApkInfo(activity, share.getMediaPath());
                } else if (1003 == share.getMediaType()) {
                    // A positive media id is looked up by id, otherwise by path; a null model
                    // skips the share entirely, which can leave a header with no rows under it.
                    if (share.getMediaId() > 0) {
                        baseModel = ShareUtils.getSongById(activity, share.getMediaId());
                        if (baseModel == null) continue;
                    } else {
                        baseModel = ShareUtils.getSongFromFile(activity, share.getMediaPath());
                        if (baseModel == null) continue;
                    }
                } else if (1005 == share.getMediaType()) {
                    if (share.getMediaId() > 0) {
                        baseModel = ShareUtils.getVideoById(activity, share.getMediaId());
                        if (baseModel == null) continue;
                    } else {
                        baseModel = ShareUtils.getVideoFromFile(activity, share.getMediaPath());
                        if (baseModel == null) continue;
                    }
                } else if (1004 == share.getMediaType()) {
                    if (share.getMediaId() > 0) {
                        baseModel = ShareUtils.getImageById(activity, share.getMediaId());
                        if (baseModel == null) continue;
                    } else {
                        baseModel = ShareUtils.getImageFromFile(activity, share.getMediaPath());
                        if (baseModel == null) continue;
                    }
                } else {
                    // Every other type is wrapped as a plain file model; creating the File does
                    // not check that it exists.
                    baseModel = new FilesListModel(new File(share.getMediaPath()), false);
                }

                share.setBaseModel(baseModel);
                tempList.add(share);
            }

            // Flushes the last group, which has no following header to trigger it.
            if (!tempList.isEmpty()) {
                displayList.addAll(tempList);
            }
        }
        // Always true; an exception thrown above reaches onLoadError through the Single instead.
        return true;
    }

    // ─── UI update (must run on the main thread) ───────────────────────────────

    private void onSharesLoaded(boolean showLoader, Boolean result) {
        // showLoader says which indicator the load started with: the progress bar on first load,
        // the swipe spinner on refresh.
        if (showLoader) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
        // tvEmpty is only ever made visible here, never hidden again, and the adapter keeps its
        // previous rows.
        if (displayList.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // Copying into the adapter's own list instance keeps the adapter's reference valid
            // before the full notify.
            recentShares.clear();
            recentShares.addAll(displayList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The error is discarded; only the loading indicator is stopped and the list stays as it was.
     */
    private void onLoadError(boolean showLoader, Throwable error) {
        if (showLoader) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Called with true from onViewCreated and false from the swipe listener.
     */
    private void refreshShares(boolean showLoader) {
        if (showLoader) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        Disposable disposable = io.reactivex.Single.fromCallable(this::loadRecentShares)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())            // load off the main thread
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())  // deliver the result on the main thread
                .subscribe(
                        result -> onSharesLoaded(showLoader, result),
                        error  -> onLoadError(showLoader, error)
                );
        disposables.add(disposable);
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    /**
     * @param deviceName stored in the fragment arguments
     * @param deviceId   used to query history from the database
     */
    public static DeviceShareHistoryFragment newInstance(String deviceName, String deviceId) {
        // deviceName is stored but only deviceId is read back in onCreate.
        DeviceShareHistoryFragment fragment = new DeviceShareHistoryFragment();
        Bundle args = new Bundle();
        args.putString("deviceName", deviceName);
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments deviceId stays null and that null is passed to the database query.
            deviceId = getArguments().getString("deviceId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = FragmentSentHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Cancels pending loads before the fragment is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.rvRecentShareSent.setLayoutManager(new MyLinearLayoutManager(activity));

        // The adapter keeps recentShares itself, which is why onSharesLoaded refills it rather
        // than replacing it.
        adapter = new RecentShareAdapter(activity, recentShares, new RecentShareAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openSharedItem(position);
            }

            @Override
            public void onItemActionClick(View view, int position) {
                showItemMenu(view, position);
            }
        });
        binding.rvRecentShareSent.setAdapter(adapter);

        // The first load shows the progress bar; later swipe refreshes use the spinner instead.
        refreshShares(true);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshShares(false);
            }
        });
    }

    // ─── Item actions ─────────────────────────────────────────────────────────

    private void openSharedItem(int position) {
        // Header rows carry type 202, so tapping one falls through to the default case and does
        // nothing.
        RecentShare share = recentShares.get(position);
        File file;
        switch (share.getMediaType()) {
            case 1001:
                // For 1001, loadRecentShares stored the result of getApkInfo here, so the cast
                // matches what was built.
                AppListModel appModel = (AppListModel) share.getBaseModel();
                if (appModel != null && appModel.getAppInfo() != null) {
                    ApplicationInfo appInfo = appModel.getAppInfo();
                    Intent intent;
                    // An installed package opens its app details screen; otherwise the APK is
                    // offered through a content URI with a read grant. getUriForFile throws
                    // IllegalArgumentException when the path is outside the provider's configured
                    // roots.
                    if (FileUtils.isPackageInstalled(activity, appInfo.packageName)) {
                        intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", appInfo.packageName, null));
                    } else {
                        File apkSrc = new File(share.getMediaPath());
                        intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(activity,
                                        "com.cymelix.files.fileprovider", apkSrc),
                                        "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.apk_error), Toast.LENGTH_SHORT).show();
                }
                break;

            // Generic file entries dispatch on the extension to the matching viewer and fall back
            // to ACTION_VIEW with a MIME type.
            case 1002:
            case 1006:
                file = new File(share.getMediaPath());
                if (FileUtils.isImageFile(file.getName())) {
                    FileOpener.openImage(activity, file);
                } else if (FileUtils.isVideoFile(file.getName())) {
                    FileOpener.openVideo(activity, file);
                } else if (FileUtils.isAudioFile(file.getName())) {
                    FileOpener.openAudio(activity, file);
                } else {
                    // Dots are stripped, so both ".pdf" and "pdf" become "pdf", which MimeTypeMap
                    // maps to "application/pdf".
                    String ext007 = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
                    String mime = "*/*";
                    if (!ext007.isEmpty()) {
                        // MimeTypeMap returns null for an unknown extension, and that null becomes
                        // the intent's type.
                        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext007);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(activity,
                            "com.cymelix.files.fileprovider", file), mime);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Audio, image and video entries go straight to FileOpener without checking the
            // extension.
            case 1003:
                file = new File(share.getMediaPath());
                FileOpener.openAudio(activity, file);
                break;

            case 1004:
                file = new File(share.getMediaPath());
                FileOpener.openImage(activity, file);
                break;

            case 1005:
                file = new File(share.getMediaPath());
                FileOpener.openVideo(activity, file);
                break;

            default:
                break;
        }
    }

    /**
     * position is captured when the menu opens; the click reads recentShares at click time, so a
     * refresh in between can resolve a different entry.
     */
    private void showItemMenu(View anchor, final int position) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.inflate(R.menu.common_share_history_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.mnuShare:
                        File file = new File(recentShares.get(position).getMediaPath());
                        try {
                            // Starts from the catch-all type and narrows it; the checks run audio,
                            // video, image, so a name matching several takes the first.
                            String type = getString(R.string.mime_all);
                            if (FileUtils.isAudioFile(file.getName())) {
                                type = getString(R.string.mime_audio);
                            } else if (FileUtils.isVideoFile(file.getName())) {
                                type = getString(R.string.mime_video);
                            } else if (FileUtils.isImageFile(file.getName())) {
                                type = getString(R.string.mime_image);
                            } else {
                                String ext = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
                                if (!ext.isEmpty()) {
                                    // An unknown extension yields a null type here, as in
                                    // openSharedItem.
                                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                                }
                            }
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType(type);
                            Uri uri = FileProvider.getUriForFile(activity,
                                    "com.cymelix.files.fileprovider", file);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Grants read and write on the content URI to whichever app the
                            // chooser picks.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(shareIntent,
                                    activity.getString(R.string.open_with)));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(activity, getResources().getString(R.string.cant_share),
                                    Toast.LENGTH_SHORT).show();
                        }
                        return true;

                    case R.id.mnuOpen:
                        openSharedItem(position);
                        return true;
                }
                // Any other menu id is reported as not handled.
                return false;
            }
        });
        menu.show();
    }
}
