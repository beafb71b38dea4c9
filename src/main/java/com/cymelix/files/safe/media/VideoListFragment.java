/*
 * Lists every video in MediaStore's external collection inside either AddToSafeActivity or
 * AddToArchiveActivity, and lets the user toggle a selection on each row. onResume sets a list or
 * grid layout, creates the adapter on its first call, and loads all rows into videos. filterVideos
 * then copies the rows whose title matches the host's search text into filteredVideos, the list
 * object the adapter was built with. The host's search field, its mode flag and its selectedCount
 * are read or changed through casts to one of the two activity types. refreshLayout and
 * onSearchTextChanged need onResume to have created the adapter first.
 */
package com.cymelix.files.safe.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.VideoShareFragmentBinding;
import com.cymelix.files.explorer.activity.AddToArchiveActivity;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.VideoListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.VideoListModel;

import java.util.ArrayList;
import java.util.Objects;

public class VideoListFragment extends BaseActivityFragment {

    /**
     * Holds the full result of the last loadVideos call, unfiltered.
     */
    public ArrayList<VideoListModel> videos = new ArrayList<>();
    /**
     * This is the list object passed to the adapter, so filterVideos refills it in place and never
     * reassigns it.
     */
    public ArrayList<VideoListModel> filteredVideos = new ArrayList<>();

    /**
     * Prevents onResume from attaching the divider a second time while list mode stays on.
     */
    private boolean decorationAdded = false;
    private VideoListAdapter adapter;
    private VideoShareFragmentBinding binding;
    private DividerItemDecoration itemDecoration;
    private ContentResolver contentResolver;

    public static VideoListFragment newInstance() {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the mode's layout animation and rebinds every item so the animation covers them. This
     * requires an adapter on the view, otherwise requireNonNull throws.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        boolean listMode = false;

        if (activity instanceof AddToSafeActivity) {
            listMode = (((AddToSafeActivity) activity).isListMode);
        } else if (activity instanceof AddToArchiveActivity) {
            listMode = (((AddToArchiveActivity) activity).gridMode);
        }

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                listMode ? R.anim.layout_anim_fall_down :
                        R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * The first visible position is captured before the layout manager is swapped, because the new
     * manager would otherwise start from the top.
     */
    private void restoreScrollPosition() {
        // Save current scroll position
        int scrollPosition = 0;
        if (binding.videoList.getLayoutManager() != null) {
            if (binding.videoList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.videoList.getLayoutManager();
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
            } else if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.videoList.getLayoutManager();
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
            }
        }

        boolean listMode = false;

        if (activity instanceof AddToSafeActivity) {
            listMode = (((AddToSafeActivity) activity).isListMode);
        } else if (activity instanceof AddToArchiveActivity) {
            listMode = (((AddToArchiveActivity) activity).gridMode);
        }

        adapter.setListMode(listMode);
        binding.videoList.setAdapter(adapter);

        // Grids have 2 columns in portrait and 3 in landscape; a list uses a plain
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = listMode ? new LinearLayoutManager(activity) :
                ShareUtils.isPortrait(activity) ? new GridLayoutManager(activity, 2) :
                        new GridLayoutManager(activity, 3);

        binding.videoList.setLayoutManager(layoutManager);
        // This is called only after setAdapter, which the adapter check inside
        // applyLayoutAnimation needs.
        applyLayoutAnimation(binding.videoList);

        // Restore scroll position
        binding.videoList.scrollToPosition(scrollPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoShareFragmentBinding.inflate(inflater, container, false);
        // This divider is shared by onResume and refreshLayout and is attached only in list mode.
        itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    /**
     * Titles are lowercased but the query is not, so callers pass a lowercase query; for example,
     * "trip" finds "Road Trip". An empty query shows all videos.
     */
    private void filterVideos(String query) {
        filteredVideos.clear();

        if (!query.isEmpty()) {
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).title.toLowerCase().contains(query)) {
                    filteredVideos.add(videos.get(i));
                }
            }
        } else {
            filteredVideos.addAll(videos);
        }
    }

    private void loadVideos() {
        videos.clear();

        Cursor cursor;
        // The Bundle form of query is used from Android 8.0. The bundle is empty, so, like the
        // null selection in the older call, it applies no filter and returns every video row.
        if (ShareUtils.isOreoOrLater()) {

            Bundle bundle = new Bundle();
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
        } else {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                // Column indexes are resolved once, because a null projection returns all columns
                // in an order not fixed here.
                int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int titleIndex = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int dateModifiedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                int bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                do {
                    VideoListModel model = new VideoListModel(cursor.getLong(idIndex),
                            cursor.getString(titleIndex),
                            Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getInt(idIndex)),
                            (cursor.getLong(dateModifiedIndex)) * 1000L,
                            cursor.getString(mimeTypeIndex),
                            cursor.getString(bucketNameIndex));
                    videos.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // When rows exist, the visible list is rebuilt from the host's trimmed, lowercased search
        // text. When there are none, emptyText is shown and is not hidden again here.
        if (!videos.isEmpty()) {
            String query = "";
            if (activity instanceof AddToSafeActivity) {
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else if (activity instanceof AddToArchiveActivity) {
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            }

            filterVideos(query);
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The mode is taken from the host on every resume, so a change made while the fragment was
        // paused is applied.
        boolean listMode = false;

        if (activity instanceof AddToSafeActivity) {
            listMode = (((AddToSafeActivity) activity).isListMode);
        } else if (activity instanceof AddToArchiveActivity) {
            listMode = (((AddToArchiveActivity) activity).gridMode);
        }

        LinearLayoutManager layoutManager;
        if (listMode) {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.videoList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            layoutManager = (ShareUtils.isPortrait(activity)) ? new GridLayoutManager(activity, 2) :
                    new GridLayoutManager(activity, 3);
            decorationAdded = false;
        }
        binding.videoList.setLayoutManager(layoutManager);

        // Only the first resume builds the adapter and queries MediaStore; later resumes re-filter
        // the existing videos and re-set the adapter.
        if (adapter == null) {
            (adapter = new VideoListAdapter(activity, filteredVideos, new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The selection count moves in the direction opposite to the row's current
                    // flag: a selected row lowers the host's count by one, and an unselected row
                    // raises it by one.
                    if (filteredVideos.get(position).isSelected) {
                        if (!(activity instanceof AddToSafeActivity)) {
                            if (activity instanceof AddToArchiveActivity) {
                                ((AddToArchiveActivity) activity).selectedCount -= 1;
                            }
                        } else {
                            ((AddToSafeActivity) activity).selectedCount -= 1;
                        }
                    } else {
                        if (!(activity instanceof AddToSafeActivity)) {
                            if (activity instanceof AddToArchiveActivity) {
                                ((AddToArchiveActivity) activity).selectedCount += 1;
                            }
                        } else {
                            ((AddToSafeActivity) activity).selectedCount += 1;
                        }
                    }

                    // The host refreshes its count display before the row's flag is toggled.
                    if (activity instanceof AddToSafeActivity) {
                        ((AddToSafeActivity) activity).updateSelectedCount();
                    } else if (activity instanceof AddToArchiveActivity) {
                        ((AddToArchiveActivity) activity).updateSelectedCount();
                    }

                    // The flag flips after the count update, and notifyItemChanged redraws only
                    // this row.
                    filteredVideos.get(position).isSelected = !filteredVideos.get(position).isSelected;
                    adapter.notifyItemChanged(position);
                }
            })).setListMode(listMode);
            binding.videoList.setAdapter(adapter);
            loadVideos();
        } else {
            String query = "";
            if (activity instanceof AddToSafeActivity) {
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else if (activity instanceof AddToArchiveActivity) {
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            }

            // A rebind comes from setAdapter below, so no notify call is needed after filtering.
            filterVideos(query);
            adapter.setListMode(listMode);
            binding.videoList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The resolver must be set before loadVideos runs from onResume, which follows
        // onViewCreated.
        contentResolver = activity.getContentResolver();
    }

    /**
     * The query is matched against lowercased titles, so it should arrive in lowercase; the
     * adapter must already exist.
     */
    public void onSearchTextChanged(String query) {
        filterVideos(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the divider to match the host's mode, then rebuilds the layout manager and
     * restores the scroll position through restoreScrollPosition.
     */
    public void refreshLayout() {
        boolean listModeEnabled = false;

        if (activity instanceof AddToSafeActivity) {
            listModeEnabled = (((AddToSafeActivity) activity).isListMode);
        } else if (activity instanceof AddToArchiveActivity) {
            listModeEnabled = (((AddToArchiveActivity) activity).gridMode);
        }

        if (listModeEnabled) {
            decorationAdded = true;
            binding.videoList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.videoList.removeItemDecoration(itemDecoration);
        }

        restoreScrollPosition();
    }
}
