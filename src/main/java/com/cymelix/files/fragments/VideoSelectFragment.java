/*
 * Loads the video rows from the MediaStore external video table into videos, keeps filteredVideos
 * as the subset whose lowercased title contains the search text, and shows that subset in a
 * RecyclerView through VideoListAdapter. The adapter holds filteredVideos itself, so filtering
 * rewrites that list in place and then notifies the adapter. The host activity owns the search
 * box, the gridMode flag and the selectedCount shown to the user. This fragment reads the first
 * two and keeps the count in step when videos are loaded pre-selected or are toggled by a click.
 * onViewCreated must set contentResolver before onResume builds the adapter and runs the query,
 * and search and refreshLayoutManager assume the adapter already exists.
 */
package com.cymelix.files.fragments;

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
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.VideoListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.VideoListModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the device's videos for the share or export picker; it assumes the host activity is either
 * ExportSelectFilesActivity or ExportSelectFilesActivity, since several casts to
 * ExportSelectFilesActivity run unchecked.
 */
public class VideoSelectFragment extends BaseActivityFragment {

    /**
     * Set in onCreateView; the other methods reach the list and the empty-state text through it,
     * so none of them may run before the view exists.
     */
    private VideoShareFragmentBinding binding;
    /**
     * Obtained in onViewCreated; loadVideos queries through it, so it must be set before the first
     * onResume.
     */
    private ContentResolver contentResolver;
    /**
     * A single divider instance per view, so the same object can be added in list mode and later
     * removed in grid mode.
     */
    private DividerItemDecoration itemDecoration;
    /**
     * Created lazily on the first onResume; once it is non-null, videos have been loaded and later
     * resumes only re-filter.
     */
    private VideoListAdapter adapter;
    /**
     * Full result of the last MediaStore query, cleared and refilled by each loadVideos call.
     */
    public ArrayList<VideoListModel> videos = new ArrayList<>();
    /**
     * Within this class, filterVideos rebuilds this list in place by clearing and refilling it, so
     * the adapter's reference to the same list object stays valid.
     */
    public ArrayList<VideoListModel> filteredVideos = new ArrayList<>();
    /**
     * Tracks whether itemDecoration is currently on the list, so onResume doesn't add the divider
     * twice.
     */
    private boolean decorationAdded = false;

    /**
     * Rebuilds filteredVideos from videos, keeping their order: an empty query copies every video,
     * otherwise it keeps those whose lowercased title contains searchText. Only the title is
     * lowercased, so callers pass an already lowercased query; for example, the title "Beach Trip"
     * matches "beach" but not "Beach".
     */
    private void filterVideos(String searchText) {
        filteredVideos.clear();

        if (searchText.isEmpty()) {
            filteredVideos.addAll(videos);
        } else {
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).title.toLowerCase().contains(searchText)) {
                    filteredVideos.add(videos.get(i));
                }
            }
        }
    }

    /**
     * Re-reads the videos from MediaStore, adds them to the host's selection count when picking
     * for export, then filters by the host's current search text and refreshes the adapter. If no
     * videos were found, it shows the empty text instead. Expects contentResolver, binding and
     * adapter to be set.
     */
    private void loadVideos() {
        videos.clear();
        Cursor cursor;
        // Oreo and later use the overload that takes a Bundle; the empty Bundle gives no selection
        // or sort, like the all-null call below.
        if (ShareUtils.isOreoOrLater()) {
            final Bundle queryArgs = new Bundle();
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
        } else {
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        }
        // A null cursor skips reading and leaves videos empty, which leads to the empty-state text
        // further down.
        if (cursor != null) {
            // moveToFirst is false for an empty result, so the do-while loop only runs when there
            // is at least one row.
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once before the loop and reused for each row.
                int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int titleColumn = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int data = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
                int mimeType = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                int nameText = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                do {
                    long thisId = cursor.getLong(idColumn);
                    String title = cursor.getString(titleColumn);
                    // The same _ID column is read again as an int, used only to build the item
                    // Uri.
                    int id = cursor.getInt(idColumn);
                    long date = cursor.getLong(data);
                    String type = cursor.getString(mimeType);
                    String directName = cursor.getString(nameText);

                    // Builds the item Uri by appending the id to the external video content Uri;
                    // for example, id 42 gives that Uri followed by /42.
                    Uri thisUri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);
                    // DATE_MODIFIED is held in seconds, so it is scaled by 1000 to milliseconds;
                    // for example, 5 becomes 5000.
                    VideoListModel VideoListModel = new VideoListModel(thisId, title, thisUri, date*1000, type, directName);

                    // In the export picker every loaded video starts out selected.
                    if (activity instanceof ExportSelectFilesActivity){
                        VideoListModel.isSelected = true;
                    }

                    videos.add(VideoListModel);
                } while (cursor.moveToNext());
            }
            // The cursor is closed after the rows are copied into models, whether or not any row
            // was read.
            cursor.close();
            // The pre-selected videos are added to the host's existing selectedCount rather than
            // replacing it, and the on-screen count is refreshed.
            if (activity instanceof ExportSelectFilesActivity){
                ((ExportSelectFilesActivity)activity).selectedCount = ((ExportSelectFilesActivity)activity).selectedCount + videos.size();
                ((ExportSelectFilesActivity)activity).updateSelectedCountText();
            }
        }

        // Filtering uses the host's search box, trimmed and lowercased to match filterVideos; a
        // host of any other type returns here without filtering.
        if (!videos.isEmpty()){
            String s;
            if (activity instanceof ExportSelectFilesActivity){
                s = ((ExportSelectFilesActivity)activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else if (activity instanceof ExportSelectFilesActivity){
                s = ((ExportSelectFilesActivity)activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else {
                return;
            }
            filterVideos(s);
            adapter.notifyDataSetChanged();
        } else {
            // Reached when the query produced no cursor or no rows.
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the fragment with an empty arguments Bundle; it takes no parameters.
     */
    public static VideoSelectFragment newInstance() {
        final Bundle args = new Bundle();
        final VideoSelectFragment fragment = new VideoSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the fall-down animation when the list test is true and the grid-from-bottom animation
     * otherwise, then notifies the adapter and schedules the animation so the rebound items
     * animate in. The adapter must already be attached, or requireNonNull throws.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // True whenever the host is ExportSelectFilesActivity; otherwise the host's gridMode flag
        // is used as the list condition, the same test the layout managers use.
        boolean forList = activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity)activity).gridMode;
        final int animationId = forList ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom;
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationId);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Reads the position via findFirstVisibleItemPosition before the layout manager is replaced so it can be scrolled back
     * to afterwards; 0 when no manager was set yet.
     */
    private void setupRecyclerView() {
        int countU = 0;
        if (binding.videoList.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so this branch reads the first
            // visible position for both layouts.
            if (binding.videoList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) binding.videoList.getLayoutManager();
                countU = manager.findFirstVisibleItemPosition();
            } else if (binding.videoList.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) binding.videoList.getLayoutManager();
                countU = manager.findFirstVisibleItemPosition();
            }
        }

        // With the export host both calls run in order, so the adapter is left with
        // setListMode(true).
        if (activity instanceof ExportSelectFilesActivity) adapter.setListMode(((ExportSelectFilesActivity)activity).gridMode);
        if (activity instanceof ExportSelectFilesActivity) adapter.setListMode(true);
        // Attached before applyLayoutAnimation, which requires a non-null adapter.
        binding.videoList.setAdapter(adapter);
        // Declared as LinearLayoutManager so that either a plain list manager or a
        // GridLayoutManager can be assigned to it.
        LinearLayoutManager layoutManager;
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity)activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else if (ShareUtils.isPortrait(activity)) {
            layoutManager = new GridLayoutManager(activity, 2);
        } else {
            layoutManager = new GridLayoutManager(activity, 3);
        }
        binding.videoList.setLayoutManager(layoutManager);
        applyLayoutAnimation(binding.videoList);

        // Restore the previous scroll position after swapping the layout manager
        int finalCountU = countU;
        binding.videoList.scrollToPosition(finalCountU);
    }

    /**
     * Inflates without attaching to container, since the fragment manager adds the root view
     * itself. It also creates the one divider decoration that onResume and refreshLayoutManager
     * reuse.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        binding = VideoShareFragmentBinding.inflate(inflater, container, false);
        itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    // Sets up the layout manager and either creates the adapter and loads videos or re-applies the current filter
    @Override
    public void onResume() {
        super.onResume();
        final LinearLayoutManager lm;
        // Same list/grid test as setupRecyclerView; in list mode the divider is added only when
        // decorationAdded says it isn't on yet.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity)activity).gridMode) {
            lm = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.videoList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                lm = new GridLayoutManager(activity, 2);
            } else {
                lm = new GridLayoutManager(activity, 3);
            }
            // Grid mode resets the flag, so a later list-mode resume adds the divider again.
            decorationAdded = false;
        }
        // The layout manager is replaced on every resume, so a change of orientation picks up the
        // 2 or 3 column count.
        binding.videoList.setLayoutManager(lm);

        // Only the first resume creates the adapter over filteredVideos and queries MediaStore;
        // later resumes skip the query.
        if (adapter == null) {
            adapter = new VideoListAdapter(activity, filteredVideos, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (filteredVideos.get(position).isSelected){
                        if (!(activity instanceof ExportSelectFilesActivity)) {
                            if (activity instanceof ExportSelectFilesActivity) {
                                ((ExportSelectFilesActivity)activity).selectedCount = ((ExportSelectFilesActivity)activity).selectedCount - 1;
                            }
                        } else {
                            ((ExportSelectFilesActivity)activity).selectedCount = ((ExportSelectFilesActivity)activity).selectedCount - 1;
                        }
                    } else {
                        if (!(activity instanceof ExportSelectFilesActivity)) {
                            if (activity instanceof ExportSelectFilesActivity) {
                                ((ExportSelectFilesActivity)activity).selectedCount = ((ExportSelectFilesActivity)activity).selectedCount + 1;
                            }
                        } else {
                            ((ExportSelectFilesActivity)activity).selectedCount = ((ExportSelectFilesActivity)activity).selectedCount + 1;
                        }
                    }
                    if (activity instanceof ExportSelectFilesActivity) ((ExportSelectFilesActivity)activity).updateSelectedCountText();
                    else if(activity instanceof ExportSelectFilesActivity) ((ExportSelectFilesActivity)activity).updateSelectedCountText();
                    // Flipped only after the count change, because the branch above reads the old
                    // value.
                    filteredVideos.get(position).isSelected = !filteredVideos.get(position).isSelected;
                    // Rebinds just this row so that its selected look updates.
                    adapter.notifyItemChanged(position);
                }
            });
            if (activity instanceof ExportSelectFilesActivity) adapter.setListMode(((ExportSelectFilesActivity)activity).gridMode);
            if (activity instanceof ExportSelectFilesActivity) adapter.setListMode(true);
            binding.videoList.setAdapter(adapter);
            // The adapter is attached before loading so that loadVideos can notify it after
            // filtering.
            loadVideos();
        } else {
            // A later resume re-filters the videos already loaded, using the host's current search
            // text, and re-applies the list mode without querying again.
            if (activity instanceof ExportSelectFilesActivity) {
                filterVideos(((ExportSelectFilesActivity)activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(((ExportSelectFilesActivity)activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterVideos(((ExportSelectFilesActivity)activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(true);
            } else {
                return;
            }
            binding.videoList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here, before onResume can run, because loadVideos queries through it.
        contentResolver = activity.getContentResolver();
        // The export picker sets itself up as soon as the view exists; the share host calls onResume
        // itself.
        if (activity instanceof ExportSelectFilesActivity){
            // onResume can run again when the lifecycle resumes the fragment; that second call
            // finds the adapter already built and only re-filters, so videos are not loaded or
            // counted twice.
            onResume();
        }
    }

    /**
     * Filters with the query exactly as given, so it should already be lowercased because only
     * titles are lowercased; needs the adapter created by onResume.
     */
    public void search(String query){
        filterVideos(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the divider to match the current list/grid mode, then rebuilds the layout
     * manager and animation while keeping the scroll position.
     */
    public void refreshLayoutManager() {
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity)activity).gridMode) {
            decorationAdded = true;
            binding.videoList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.videoList.removeItemDecoration(itemDecoration);
        }
        setupRecyclerView();
    }

}
