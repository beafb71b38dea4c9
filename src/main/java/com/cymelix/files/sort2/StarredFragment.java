/*
 * Shows one category of starred media (images, audio, video or documents) as a sortable list and
 * runs bulk actions on the items the user has selected. The category string comes from the
 * fragment arguments and picks which database favourites are loaded, which removal call is used
 * and which share or move target applies. The loaded list is sorted by the stored starred sort
 * order, and a side column of headers (size ranges, first letters or years) is built from that
 * order and sized by how many items share each header. Deletion runs off the main thread through
 * RxJava and reports back on the main thread. Unmark and move run inline, and every action updates
 * the count line and the pending flags on StorageOverviewFragment.
 */
package com.cymelix.files.sort2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.StarredActivity;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.StarredFragmentBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.adapter.StarredAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;

public class StarredFragment extends BaseActivityFragment {
    /**
     * Built in onViewCreated around the favourites list, so any method that touches it needs the
     * view to exist first.
     */
    public StarredAdapter adapter;
    /**
     * Holds the background delete subscription and is cleared in onDestroyView, so a delete that
     * ends after the view is gone does not call back into a dead binding.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sorted in place by loadFavourites, with entries removed after delete, unmark and move;
     * isSelected on each entry marks the targets of the bulk actions.
     */
    public ArrayList<FavouriteModel> favourites = new ArrayList<>();
    /**
     * Distinct header labels in order of first appearance in the sorted list, rebuilt by
     * buildHeaders; when it is empty the header column is never faded in.
     */
    ArrayList<String> headers = new ArrayList<>();
    private StarredFragmentBinding bind;

    private String mFragmentLabelKey;
    private FilesDatabase database;
    /**
     * Last RecyclerView scroll state seen, so the scroller-hide timer is only rescheduled on a
     * real change into the idle state.
     */
    private int scrollState = 0;
    /**
     * The single alpha animation shared by fadeIn and fadeOut; each of them cancels the one
     * already running before starting its own.
     */
    private ObjectAnimator valueAnimator = null;
    /**
     * Created in setupListeners from onViewCreated, so it posts to the main thread; that is why
     * deleteSelected can touch the adapter through it from the I/O thread.
     */
    private Handler handler;

    /**
     * Delayed hide for the fast scroller; while the user is still dragging the thumb it leaves the
     * scroller visible.
     */
    private final Runnable r = new Runnable() {
        @Override
        public void run() {
            if (!bind.fastScroller.dragging) {
                bind.fastScroller.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Newest first. File.lastModified returns 0 for a missing file, so missing entries sort last
     * here and first in the ascending order.
     */
    static int compareDateDesc(FavouriteModel first, FavouriteModel second) {
        return Long.compare(new File(second.getMediaPath()).lastModified(),
                new File(first.getMediaPath()).lastModified());
    }

    static int compareDateAsc(FavouriteModel first, FavouriteModel second) {
        return Long.compare(new File(first.getMediaPath()).lastModified(),
                new File(second.getMediaPath()).lastModified());
    }

    /**
     * Compares bare file names in lower case, so "Beta.jpg" and "alpha.jpg" order as alpha, beta;
     * this reverses that order to beta, alpha.
     */
    static int compareNameDesc(FavouriteModel first, FavouriteModel second) {
        return new File(second.getMediaPath()).getName().toLowerCase()
                .compareTo(new File(first.getMediaPath()).getName().toLowerCase());
    }

    static int compareNameAsc(FavouriteModel first, FavouriteModel second) {
        return new File(first.getMediaPath()).getName().toLowerCase()
                .compareTo(new File(second.getMediaPath()).getName().toLowerCase());
    }

    /**
     * Largest first. File.length is 0 for a missing file, so such entries end up at the bottom.
     */
    static int compareSizeDesc(FavouriteModel first, FavouriteModel second) {
        return Long.compare(new File(second.getMediaPath()).length(), new File(first.getMediaPath()).length());
    }

    static int compareSizeAsc(FavouriteModel first, FavouriteModel second) {
        return Long.compare(new File(first.getMediaPath()).length(), new File(second.getMediaPath()).length());
    }

    /**
     * Swipe-to-refresh passes true so the reload plays the fall-down layout animation when the
     * fragment is resumed.
     */
    private void onRefreshRequested() {
        loadFavourites(true);
    }

    /**
     * show asks for the header column to appear, and instant skips the one-second fade. Hiding
     * with a fade also restarts the one-second timer that hides the fast scroller itself.
     */
    private void onFastScrollerTouchUp(boolean show, boolean instant) {
        if (show) {
            // The column is only shown when buildHeaders produced at least one header, such as
            // under an unknown sort order.
            if (bind.topLayout.getVisibility() != View.VISIBLE && !headers.isEmpty()) {
                if (instant) {
                    bind.topLayout.setVisibility(View.VISIBLE);
                } else {
                    fadeIn(bind.topLayout);
                }
            }
        } else if (instant) {
            bind.topLayout.setVisibility(View.INVISIBLE);
        } else {
            if (bind.fastScroller.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(r);
                handler.postDelayed(r, 1000);
            }
            fadeOut(bind.topLayout);
        }
    }

    private void onDeleteError(Throwable error) {
        safeHelper.dismiss();
        // throws a NullPointerException while reloadPending is set
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    /**
     * Runs on the RxJava I/O thread from startDelete. Per selected item it drops the favourite
     * record for the current category. Audio files are also moved to trash one by one and their
     * MediaStore row is deleted, by a Bundle query on Android R and later and by a selection
     * string before it. The other categories delete their files in one batch after the loop.
     */
    private String deleteSelected() {
        ArrayList<String> paths = new ArrayList<>();
        // Selected entries are gathered first and removed afterwards, because removing while
        // looping by index would skip the item that slides into the freed slot.
        ArrayList<FavouriteModel> deleted = new ArrayList<>();
        for (int i = 0; i < this.favourites.size(); i++) {
            if (this.favourites.get(i).isSelected) {
                File file = new File(this.favourites.get(i).getMediaPath());
                paths.add(this.favourites.get(i).getMediaPath());
                deleted.add(this.favourites.get(i));
                if (mFragmentLabelKey.equals("Audios")) {
                    FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
                    FileUtils.moveFileToTrash(activity, file.getAbsolutePath());
                    if (ShareUtils.isAndroidROrLater()) {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.DATA + "=?");
                        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{file.getAbsolutePath()});

                        activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queryArgs);
                    } else {
                        activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
                    }
                } else if (mFragmentLabelKey.equals("Videos")) {
                    FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());

                } else if (mFragmentLabelKey.equals("Images")) {
                    FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());

                } else if (mFragmentLabelKey.equals("Document")) {
                    FilesDatabase.getInstance(activity).removeDocumentFavourite(file.getAbsolutePath());
                }
            }
        }
        if (mFragmentLabelKey.equals("Audios")) {
            StorageOverviewFragment.audioPending = true;
        } else if (mFragmentLabelKey.equals("Videos")) {
            FileUtils.deleteFiles(activity, paths);
            StorageOverviewFragment.videosPending = true;
        } else if (mFragmentLabelKey.equals("Images")) {
            FileUtils.deleteImages(activity, paths);
            StorageOverviewFragment.imagesPending = true;
        } else if (mFragmentLabelKey.equals("Document")) {
            FileUtils.deleteFiles(activity, paths);
            StorageOverviewFragment.documentsPending = true;
        }
        // The list backs the adapter, so the removal and refresh are posted to the main-thread
        // handler rather than run on the I/O thread.
        handler.post(() -> {
            for (int j = 0; j < deleted.size(); j++) {
                this.favourites.remove(deleted.get(j));
            }
            adapter.notifyDataSetChanged();
        });
        // RxJava 2 does not allow a Single to emit null, so an empty string serves as the
        // completion value.
        return "";
    }

    /**
     * Runs on the main thread after the delete. It resets the activity selection to -1, asks the
     * activity to redraw its selection state and refreshes the count line.
     */
    private void onDeleteComplete(String result) {
        this.safeHelper.dismiss();
        StorageOverviewFragment.categoriesPending = true;
        ((StarredActivity) getActivity()).selectedCount = -1;
        ((StarredActivity) getActivity()).refreshSelection();
        updateSelectionCount();
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads without the layout animation only when one of these three request codes returns
        // RESULT_OK (-1); other codes and cancelled results leave the list alone.
        if ((requestCode == 101 || requestCode == 1000 || requestCode == 2001) && resultCode == -1) {
            loadFavourites(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "Images" when no type was passed. Any label other than the four category
        // strings loads nothing and leaves every category branch unused.
        this.mFragmentLabelKey = getArguments().getString("type", "Images");
    }

    /**
     * z is true for a user-started refresh. The list is refilled in place from the database for
     * the current category and sorted by the "SF_SORT_STARRED" order. An order that matches none
     * of the six keys keeps database order.
     */
    public void loadFavourites(boolean z) {
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
        this.favourites.clear();
        ArrayList<FavouriteModel> arrayList = new ArrayList<>();
        if (this.mFragmentLabelKey.equals("Images")) {
            arrayList = this.database.getImageFavourites();
        } else if (this.mFragmentLabelKey.equals("Audios")) {
            arrayList = this.database.getAudioFavourites();
        } else if (this.mFragmentLabelKey.equals("Videos")) {
            arrayList = this.database.getVideoFavourites();
        } else if (this.mFragmentLabelKey.equals("Document")) {
            arrayList = this.database.getDocumentFavourites();
        }
        if (!arrayList.isEmpty()) {
            this.favourites.addAll(arrayList);
        }
        if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("DATE_DESC")) {
            Collections.sort(this.favourites, StarredFragment::compareDateDesc);
        } else if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("DATE_ASC")) {
            Collections.sort(this.favourites, StarredFragment::compareDateAsc);
        } else if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("NAME_DESC")) {
            Collections.sort(this.favourites, StarredFragment::compareNameDesc);
        } else if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("NAME_ASC")) {
            Collections.sort(this.favourites, StarredFragment::compareNameAsc);
        } else if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("SIZE_DESC")) {
            Collections.sort(this.favourites, StarredFragment::compareSizeDesc);
        } else if (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED").equals("SIZE_ASC")) {
            Collections.sort(this.favourites, StarredFragment::compareSizeAsc);
        }
        // Posted so the header column has been laid out and has a real height before buildHeaders
        // divides it among the items.
        bind.topLayout.post(StarredFragment.this::buildHeaders);
        // Reads as (not enabled and not z) or not added or not resumed. For example, a swipe
        // refresh (z true) on a resumed fragment plays the animation. A first load with enabled
        // false just refreshes the adapter, and enabled is cleared after one animated load.
        if (!((StarredActivity) this.activity).enabled && !z || !isAdded() || !isResumed()) {
            adapter.notifyDataSetChanged();
        } else {
            playLayoutAnimation(this.bind.recyclerView);
            ((StarredActivity) this.activity).enabled = false;
        }
        updateSelectionCount();
        this.bind.swipeRefresh.setRefreshing(false);
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.bind = StarredFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return bind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
    }

    /**
     * Removes only the favourite records and list entries for the selected items and leaves the
     * files on disk; the categories flag tells the storage overview to recount.
     */
    public void unmarkSelected() {
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
        ArrayList<FavouriteModel> arrayList = new ArrayList<>();
        for (int i = 0; i < this.favourites.size(); i++) {
            if (this.favourites.get(i).isSelected) {
                File file = new File(this.favourites.get(i).getMediaPath());
                arrayList.add(this.favourites.get(i));
                if (this.mFragmentLabelKey.equals("Audios")) {
                    FilesDatabase.getInstance(this.activity).removeAudioFavourite(file.getAbsolutePath());
                } else if (this.mFragmentLabelKey.equals("Videos")) {
                    FilesDatabase.getInstance(this.activity).removeVideoFavourite(file.getAbsolutePath());
                } else if (this.mFragmentLabelKey.equals("Images")) {
                    FilesDatabase.getInstance(this.activity).removeImageFavourite(file.getAbsolutePath());
                } else if (this.mFragmentLabelKey.equals("Document")) {
                    FilesDatabase.getInstance(this.activity).removeDocumentFavourite(file.getAbsolutePath());
                }
            }
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            this.favourites.remove(arrayList.get(i2));
        }
        StorageOverviewFragment.categoriesPending = true;
        updateSelectionCount();
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    /**
     * Turns the selected entries into the share models of the current category, hands them to the
     * App object and then binds the activity's share service. An exception from any lookup, such
     * as parsing a video id, is printed and stops the share before the service is bound.
     */
    public void shareSelected() {
        FloatingPlayerBase activity;
        try {
            if (this.mFragmentLabelKey.equals("Audios")) {
                ArrayList<SongListModel> audios = new ArrayList<>();
                for (int i = 0; i < this.favourites.size(); i++) {
                    if (this.favourites.get(i).isSelected) {
                        audios.add(ShareUtils.getSongByPath(this.activity, this.favourites.get(i).getMediaPath()));
                    }
                }
                ((App) this.activity.getApplicationContext()).addSongs(audios);
                activity = (StarredActivity)
                        getActivity();
                activity.bindShareService();
            } else if (this.mFragmentLabelKey.equals("Images")) {
                ArrayList<ImageListModel> arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < this.favourites.size(); i2++) {
                    if (this.favourites.get(i2).isSelected) {
                        arrayList.add(ShareUtils.getImageFromFile(this.activity, this.favourites.get(i2).getMediaPath()));
                    }
                }
                ((App) this.activity.getApplicationContext()).addImages(arrayList);
                activity = (StarredActivity)
                        getActivity();
                activity.bindShareService();
            } else if (this.mFragmentLabelKey.equals("Videos")) {
                ArrayList<VideoListModel> videos = new ArrayList<>();
                for (int i3 = 0; i3 < this.favourites.size(); i3++) {
                    if (this.favourites.get(i3).isSelected) {
                        File file = new File(this.favourites.get(i3).getMediaPath());
                        VideoModel videoByPath = ShareUtils.getVideoByPath(this.activity, file.getAbsolutePath());
                        // Only the id, display name, file URI and bucket name come from the media
                        // lookup; the two remaining fields are filled with 0 and an empty string.
                        videos.add(new VideoListModel(
                                Long.parseLong(videoByPath.getId()),
                                videoByPath.getDisplayname(),
                                Uri.fromFile(file),
                                0L, "",
                                videoByPath.getBucketname()));
                    }
                }
                ((App) this.activity.getApplicationContext()).addVideos(videos);
                activity = (StarredActivity)
                        getActivity();
                activity.bindShareService();
            } else if (this.mFragmentLabelKey.equals("Document")) {
                ArrayList<FilesListModel> arrayList3 = new ArrayList<>();
                for (int i4 = 0; i4 < this.favourites.size(); i4++) {
                    if (this.favourites.get(i4).isSelected) {
                        File file2 = new File(this.favourites.get(i4).getMediaPath());
                        // Documents need no media lookup; each one is wrapped straight from its
                        // File.
                        arrayList3.add(new FilesListModel(file2, true));
                    }
                }
                ((App) this.activity.getApplicationContext()).addDocuments(arrayList3);
                activity = (StarredActivity)
                        getActivity();
                activity.bindShareService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the header column and rebuilds it from the current sorted list. Size orders group by
     * size-range label, name orders by the upper-cased first letter and date orders by the
     * formatted year. values holds one label per item and headers the distinct labels in order of
     * first appearance.
     */
    public void buildHeaders() {
        int sortType;
        bind.topLayout.removeAllViews();
        bind.topLayout.setVisibility(View.INVISIBLE);
        headers.clear();
        // -1 is MATCH_PARENT, so the column fills its parent in both directions before the header
        // rows are added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                -1,
                -1);
        layoutParams.setMargins(0, 0, 0, 0);
        bind.topLayout.setLayoutParams(layoutParams);
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < this.favourites.size(); i++) {
            // The preference is read again for every item; an unknown order falls to -1, adds no
            // labels and leaves the column empty.
            switch (AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_STARRED")) {
                case "SIZE_DESC":
                    sortType = 0;
                    break;
                case "SIZE_ASC":
                    sortType = 1;
                    break;
                case "NAME_DESC":
                    sortType = 2;
                    break;
                case "NAME_ASC":
                    sortType = 3;
                    break;
                case "DATE_DESC":
                    sortType = 4;
                    break;
                case "DATE_ASC":
                    sortType = 5;
                    break;
                default:
                    sortType = -1;
                    break;
            }
            if (sortType != 0 && sortType != 1) {
                if (sortType == 2 || sortType == 3) {
                    String upperCase = new File(this.favourites.get(i).getMediaPath()).getName().substring(0, 1).toUpperCase();
                    values.add(upperCase);
                    if (FileUtils.isNotInList(this.headers, upperCase)) {
                        this.headers.add(upperCase);
                    }
                } else if (sortType == 4 || sortType == 5) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(new File(this.favourites.get(i).getMediaPath()).lastModified());
                    values.add(Constants.yearFormat.format(calendar.getTime()));
                    if (FileUtils.isNotInList(this.headers, Constants.yearFormat.format(calendar.getTime()))) {
                        this.headers.add(Constants.yearFormat.format(calendar.getTime()));
                    }
                }
            } else {
                String sizeRangeLabel = FileUtils.getSizeRangeLabel(new File(this.favourites.get(i).getMediaPath()).length());
                values.add(sizeRangeLabel);
                if (FileUtils.isNotInList(this.headers, sizeRangeLabel)) {
                    this.headers.add(sizeRangeLabel);
                }
            }
        }

        // Each header gets a share of the column height in proportion to its item count. With a
        // 1000 px column, 10 items and a header covering 3 of them, integer division gives 100 per
        // item and 300 px. The loop never runs when values is empty, so the division cannot be by
        // zero.
        for (int i2 = 0; i2 < headers.size(); i2++) {
            View inflate = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            ((TextView) inflate.findViewById(R.id.tvDate)).setText((headers.get(i2)));
            int height = (bind.topLayout.getHeight() / values.size()) * Collections.frequency(values, headers.get(i2));
            // Small groups are raised to a minimum height so their label stays readable, even if
            // the rows then overflow the column.
            if (height < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                height = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            // -2 is WRAP_CONTENT for the width; the right margin keeps the label clear of the fast
            // scroller edge.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    -2,
                    height);
            layoutParams2.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            inflate.setLayoutParams(layoutParams2);
            bind.topLayout.addView(inflate);
        }
    }

    /**
     * Despite its name it shows the total count of the adapter's list, not the selection. An empty
     * list hides the text and shows the empty-state container instead.
     */
    public void updateSelectionCount() {
        if (adapter.favourites.isEmpty()) {
            this.bind.secondText.setVisibility(View.GONE);
            this.bind.containerLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.bind.containerLayout.setVisibility(View.GONE);
        this.bind.secondText.setVisibility(View.VISIBLE);
        if (this.mFragmentLabelKey.equals("Images")) {
            TextView textView = this.bind.secondText;
            textView.setText(getString(R.string.marked_photos_to_fav, adapter.favourites.size()));
        } else if (this.mFragmentLabelKey.equals("Audios")) {
            TextView textView2 = this.bind.secondText;
            textView2.setText(getString(R.string.marked_audios_to_fav, adapter.favourites.size()));
        } else if (this.mFragmentLabelKey.equals("Videos")) {
            TextView textView3 = this.bind.secondText;
            textView3.setText(getString(R.string.marked_videos_to_fav, adapter.favourites.size()));
        } else if (this.mFragmentLabelKey.equals("Document")) {
            TextView textView4 = this.bind.secondText;
            textView4.setText(getString(R.string.marked_documents_to_fav, adapter.favourites.size()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The database must be set before loadFavourites below, which reads from it on this first
        // load.
        this.database = FilesDatabase.getInstance(this.activity);
        // The adapter gets the same favourites list object that later loads and removals change in
        // place.
        adapter = new StarredAdapter((StarredActivity) getActivity(), this.favourites, this.mFragmentLabelKey, this);
        bind.recyclerView.setAdapter(adapter);
        bind.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // Creates the handler and scroll listeners before the first load, since loading and the
        // header code rely on them.
        setupListeners();
        loadFavourites(false);
        bind.swipeRefresh.setOnRefreshListener(StarredFragment.this::onRefreshRequested);
    }

    /**
     * The layout animation applies to the next layout pass, so the data change is announced first
     * and the animation is then scheduled for it.
     */
    private void playLayoutAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(
                AnimationUtils.loadLayoutAnimation(
                        recyclerView.getContext(),
                        R.anim.layout_anim_fall_down));

        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * The type string is read back in onCreate and picks the category for the whole life of the
     * fragment.
     */
    public static StarredFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("type", str);
        StarredFragment fragment = new StarredFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupListeners() {
        handler = new Handler();
        bind.fastScroller.setRecyclerView(bind.recyclerView);
        // Starts hidden and only appears once the user scrolls vertically through a list of more
        // than two items.
        bind.fastScroller.setVisibility(View.GONE);
        this.bind.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // State 0 is SCROLL_STATE_IDLE: when scrolling stops while the scroller is shown
                // and not being dragged, any pending hide is replaced by a fresh one a second
                // later.
                if (StarredFragment.this.scrollState != i && i == 0 && !bind.fastScroller.dragging && bind.fastScroller.getVisibility() == View.VISIBLE) {
                    StarredFragment.this.handler.removeCallbacks(StarredFragment.this.r);
                    StarredFragment.this.handler.postDelayed(StarredFragment.this.r, 1000);
                }
                StarredFragment.this.scrollState = i;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                if (i2 != 0 && adapter != null) {
                    ArrayList<FavouriteModel> arrayList = adapter.favourites;
                    if (arrayList != null && arrayList.size() > 2) {
                        StarredFragment.this.bind.fastScroller.setVisibility(View.VISIBLE);
                    }
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // refreshing is only allowed while the list is scrolled to the top
                boolean atTop = linearLayoutManager == null
                        || linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                StarredFragment.this.bind.swipeRefresh.setEnabled(atTop);
            }
        });
        // Passes the scroller's show and instant flags straight through to onFastScrollerTouchUp.
        this.bind.fastScroller.setOnTouchUpListener((z, z2) -> onFastScrollerTouchUp(z, z2));
    }

    private void fadeIn(View view) {
        // Made visible before the alpha climbs from 0 so the fade is seen.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = valueAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        valueAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(1000);
        valueAnimator.start();
    }

    private void fadeOut(View view) {
        ObjectAnimator objectAnimator = valueAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        valueAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(1000);
        // Both the normal end and a cancel leave the view invisible and clear the shared field, so
        // a later fade does not cancel an animator that has already finished.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                view.setVisibility(View.INVISIBLE);
                valueAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);
                valueAnimator = null;
            }
        });
        valueAnimator.start();
    }

    /**
     * Hands each selected file to FileUtils.encryptFile with a category folder name and drops its
     * favourite record, raising the matching pending flag. It then removes the entries from the
     * list and resets the activity's selection, category and action mode to -1. Any exception is
     * printed, and list changes made before it stay in place.
     */
    public void moveSelected() {
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
        try {
            ArrayList<FavouriteModel> arrayList = new ArrayList<>();
            for (int i = 0; i < this.favourites.size(); i++) {
                if (this.favourites.get(i).isSelected) {
                    File file = new File(this.favourites.get(i).getMediaPath());
                    arrayList.add(this.favourites.get(i));
                    if (this.mFragmentLabelKey.equals("Audios")) {
                        FileUtils.encryptFile(this.activity, file, "Songs");
                        FilesDatabase.getInstance(this.activity).removeAudioFavourite(file.getAbsolutePath());
                        StorageOverviewFragment.audioPending = true;
                    } else if (this.mFragmentLabelKey.equals("Videos")) {
                        FileUtils.encryptFile(this.activity, file, "Videos");
                        FilesDatabase.getInstance(this.activity).removeVideoFavourite(file.getAbsolutePath());
                        StorageOverviewFragment.videosPending = true;
                    } else if (this.mFragmentLabelKey.equals("Images")) {
                        FileUtils.encryptFile(this.activity, file, "Images");
                        FilesDatabase.getInstance(this.activity).removeImageFavourite(file.getAbsolutePath());
                        StorageOverviewFragment.imagesPending = true;
                    } else if (this.mFragmentLabelKey.equals("Document")) {
                        FileUtils.encryptFile(this.activity, file, "Documents");
                        FilesDatabase.getInstance(this.activity).removeDocumentFavourite(file.getAbsolutePath());
                        StorageOverviewFragment.documentsPending = true;
                    }
                }
            }
            String[] strArr = new String[arrayList.size()];
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                strArr[i2] = arrayList.get(i2).getMediaPath();
                this.favourites.remove(arrayList.get(i2));
            }
            ((StarredActivity) getActivity()).selectedCount = -1;
            ((StarredActivity) getActivity()).category = -1;
            ((StarredActivity) getActivity()).actionMode = -1;
            ((StarredActivity) getActivity()).refreshSelection();
            StorageOverviewFragment.categoriesPending = true;
            updateSelectionCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    /**
     * Shows the helper from the base class, runs deleteSelected on the I/O scheduler and handles
     * the result or error on the main thread. The subscription is kept so onDestroyView can clear
     * it.
     */
    public void startDelete() {
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
        this.safeHelper.show();
        Disposable disposable = io.reactivex.Single.fromCallable(() -> deleteSelected()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteComplete(result), error -> onDeleteError(error));
        this.disposables.add(disposable);
    }

    public void showDeleteDialog() {
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
        Dialog dialog = new Dialog(this.activity);
        // Feature 1 is Window.FEATURE_NO_TITLE and colour 0 is fully transparent, so only the
        // inflated layout is seen.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CommonAskDialogBinding askBinding = CommonAskDialogBinding.inflate(this.activity.getLayoutInflater(), null, false);
        dialog.setContentView(askBinding.getRoot());
        // The positive button only closes the dialog; the delete itself is bound to the negative
        // button below.
        askBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        askBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected files on the SD card need a granted tree URI covering the SD card path.
                // Without it the activity records mnuDelete as its category and storage access is
                // requested instead of deleting.
                if (StarredFragment.this.hasSelectedInStorage()) {
                    Uri treeUri = StorageUtils.getSdCardTreeUri(StarredFragment.this.activity);
                    if (treeUri != null &&
                            treeUri.getPath().contains(StorageUtils.getSdCardPath(StarredFragment.this.activity))) {
                        StarredFragment.this.startDelete();
                    } else {
                        ((StarredActivity) StarredFragment.this.getActivity()).selectedCount = -1;
                        ((StarredActivity) StarredFragment.this.getActivity()).category = R.id.mnuDelete;
                        ((StarredActivity) StarredFragment.this.getActivity()).actionMode = -1;
                        FileUtils.requestStorageAccess(null, StarredFragment.this.activity);
                    }
                } else {
                    StarredFragment.this.startDelete();
                }
                // Runs right after the delete has only been started or access requested, so it
                // shows the count before the background removal has finished.
                StarredFragment.this.updateSelectionCount();
                dialog.dismiss();
            }
        });
        dialog.show();
        if (((StarredActivity) getActivity()).reloadPending != null) {
            throw null;
        }
    }

    /**
     * True as soon as any selected entry's path starts with the SD card path. An empty SD path
     * counts as no SD card and returns false at once.
     */
    public boolean hasSelectedInStorage() {
        String basePath = StorageUtils.getSdCardPath(this.activity);
        if (basePath.isEmpty()) {
            return false;
        }
        for (int i = 0; i < this.favourites.size(); i++) {
            if (this.favourites.get(i).isSelected && this.favourites.get(i).getMediaPath().startsWith(basePath)) {
                return true;
            }
        }
        return false;
    }
}
