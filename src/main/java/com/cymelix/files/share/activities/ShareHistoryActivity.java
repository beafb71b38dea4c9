/*
 * Shows, for each share contact, how many tracks were sent to and received from them.
 * loadShareHistory runs buildShareHistory on an RxJava io thread, which reads users and their
 * recent shares from FilesDatabase, deletes records whose files are gone, updates media ids for
 * received files and fills loadedHistories. showHistory then copies those into shareHistories on
 * the main thread for the adapter. Tapping a row opens RecentShareActivity for that user, and
 * onDestroy disposes the pending load.
 */
package com.cymelix.files.share.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityShareHistoryBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.share.models.ShareHistory;
import com.cymelix.files.share.models.ShareUsers;
import com.cymelix.files.adapter2.ShareHistoryAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ShareHistoryActivity extends ShareConnectionActivity {

    private ActivityShareHistoryBinding binding;
    private final ArrayList<ShareHistory> shareHistories = new ArrayList<>();
    /**
     * Filled on the io thread and only copied into the adapter's shareHistories on the main
     * thread, so the adapter list is never changed off the UI thread.
     */
    private final ArrayList<ShareHistory> loadedHistories = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ShareHistoryAdapter historyAdapter;
    /**
     * Always returns true when it completes; a thrown exception goes to showLoadError. For
     * example, a user with three existing sent records, two existing received records and one
     * missing file gets the sent and received strings joined by " , ", and the missing record is
     * deleted.
     */
    private Boolean buildShareHistory() {

        ArrayList<ShareUsers> shareUserList = FilesDatabase.getInstance(activity).getShareUsers();
        // Declared outside the user loop, so it keeps the paths collected for earlier users as
        // well.
        ArrayList<String> list = new ArrayList();
        for (int j = 0; j < shareUserList.size(); j++) {
            ArrayList<RecentShare> tempList = FilesDatabase.getInstance(activity).getRecentSharesByUniqueId(shareUserList.get(j).getUniqueId());
            ShareHistory history = new ShareHistory();
            history.setName(shareUserList.get(j).getShareName());
            history.setUniqueId(shareUserList.get(j).getUniqueId());
            StringBuilder shareHistory2 = new StringBuilder();
            ArrayList arrayList = new ArrayList();
            int sent = 0;
            int receive = 0;
            for (int i = 0; i < tempList.size(); i++) {
                // Only records whose unique id matches the current user are counted.
                if (shareUserList.get(j).getUniqueId().equals(tempList.get(i).getUniqueId())) {
                    File file = new File(tempList.get(i).getMediaPath());
                    // Records whose media file no longer exists are not counted; their ids are
                    // collected in arrayList for deletion.
                    if (file.exists()) {
                        if (tempList.get(i).getShareType().equals("Sender")) {
                            sent++;
                        } else {
                            // Received records with mediaId -1 have their path queued in double
                            // quotes for the media id lookup.
                            if (tempList.get(i).getMediaId() == -1) {
                                list.add("\"" + tempList.get(i).getMediaPath() + "\"");
                            }
                            receive++;
                        }
                    } else {
                        arrayList.add(tempList.get(i).get_id());
                    }
                }
            }

            if (!arrayList.isEmpty()) {
                FilesDatabase.getInstance(activity).removeRecentShares(arrayList);
            }

            if (!list.isEmpty()) {
                // Two queued paths a and b join to "a","b" with their quotes, the form passed to
                // getAudioIdPathMap.
                String join = TextUtils.join(",", list);
                LongSparseArray<String> audioMap = ShareUtils.getAudioIdPathMap(join, activity);
                // A null or empty map leaves the stored media ids unchanged.
                if (audioMap != null && audioMap.size() > 0) {
                    FilesDatabase.getInstance(activity).updateRecentShareMediaIds(audioMap);
                }
            }

            if (sent > 0) {
                shareHistory2.append(String.format(getString(R.string.sent_tracks), sent));
            }

            if (receive > 0) {
                if (shareHistory2.length() > 0) {
                    shareHistory2.append(" , ");
                }
                shareHistory2.append(String.format(getString(R.string.received_tracks), receive));
            }

            // Users with nothing sent or received are left out of the list.
            if (shareHistory2.length() > 0) {
                history.setMessage(shareHistory2.toString());
                loadedHistories.add(history);
            }
        }
        return true;
    }

    /**
     * Runs on the main thread; an empty result shows tvNoData instead of refreshing the adapter.
     */
    private void showHistory(Boolean result) {
        shareHistories.addAll(loadedHistories);
        binding.progressBar.setVisibility(View.GONE);
        if (shareHistories.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only hides the progress bar; the list stays empty and tvNoData stays hidden.
     */
    private void showLoadError(Throwable error) {
        binding.progressBar.setVisibility(View.GONE);
    }

    private void loadShareHistory() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Database work runs on the io scheduler and the result is delivered on the main thread,
        // where views may be touched.
        final Disposable request = io.reactivex.Single.fromCallable(() -> buildShareHistory())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> showHistory(result),
                        throwable -> showLoadError(throwable));
        // Held so onDestroy can dispose it and stop a late result from reaching the views.
        disposables.add(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                Intent intent = new Intent(activity, SearchShareHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                // Returning here skips the fade transition for any other view.
                return;
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // Inflated into the parent's frameLayout and attached at once, so baseBinding must exist
        // after super.onCreate.
        this.binding = ActivityShareHistoryBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.layoutEmpty);
        historyAdapter = new ShareHistoryAdapter(activity, shareHistories);
        binding.rvHistoryList.setLayoutManager(new MyLinearLayoutManager(activity));
        binding.rvHistoryList.setAdapter(historyAdapter);
        binding.rvHistoryList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.ivBack.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        // Starts after the adapter is attached, so showHistory's notifyDataSetChanged has a list
        // to refresh.
        loadShareHistory();
        historyAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, RecentShareActivity.class);
                // position indexes shareHistories, the same list the adapter shows.
                intent.putExtra("deviceName", shareHistories.get(position).getName());
                intent.putExtra("deviceId", shareHistories.get(position).getUniqueId());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending load from calling showHistory after the
        // views are gone.
        disposables.dispose();
        super.onDestroy();
    }

}
