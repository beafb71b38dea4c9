/*
 * Lists the device's music tracks from MediaStore inside either AddToSafeActivity or
 * AddToArchiveActivity, and lets the user toggle a selection on each row. onResume picks a list or
 * grid layout manager, creates the adapter on its first call, and then loads every music row into
 * songs. filterSongs copies the rows that match the host's search text into filteredSongs, which
 * is the list object handed to the adapter. The host's search field, its mode flag and its
 * selectedCount are shared state, reached through casts to one of the two activity types.
 * refreshLayout and onSearchTextChanged use the adapter, so they need onResume to have run at
 * least once.
 */
package com.cymelix.files.safe.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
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
import com.cymelix.files.binding.FragmentSongsBinding;
import com.cymelix.files.explorer.activity.AddToArchiveActivity;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.SongListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;

import java.util.ArrayList;
import java.util.Objects;

public class AudioListFragment extends BaseActivityFragment {

    /**
     * Holds every row from the last loadSongs call, before any search filter is applied.
     */
    public ArrayList<SongListModel> songs = new ArrayList<>();
    /**
     * This is the same list object given to the adapter's constructor, so filterSongs clears and
     * refills it in place instead of assigning a new list.
     */
    public ArrayList<SongListModel> filteredSongs = new ArrayList<>();

    /**
     * Tracks whether the divider is attached, so onResume does not add the same decoration again
     * on each resume while in list mode.
     */
    private boolean decorationAdded = false;
    private SongListAdapter adapter;
    private FragmentSongsBinding binding;
    private DividerItemDecoration itemDecoration;
    private ContentResolver contentResolver;

    /**
     * The arguments bundle is empty; the fragment reads all its settings from the host activity
     * instead.
     */
    public static AudioListFragment newInstance() {
        Bundle args = new Bundle();
        AudioListFragment fragment = new AudioListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the layout animation for the current mode, forces a full rebind and schedules the
     * animation for the next layout pass. requireNonNull throws if no adapter is set, so callers
     * must attach the adapter first, as restoreScrollPosition does.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        boolean listMode = false;

        // For AddToArchiveActivity the value comes from its gridMode field, and true still selects
        // the list animation here.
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
     * Rebuilds the layout manager for the current mode while keeping the user's place. A new
     * manager starts at the top, so the first visible position is read from the old one before it
     * is replaced and scrolled back to afterwards.
     */
    private void restoreScrollPosition() {
        // Save current scroll position
        int scrollPosition = 0;
        if (binding.rvMusicList.getLayoutManager() != null) {
            if (binding.rvMusicList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvMusicList.getLayoutManager();
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
            } else if (binding.rvMusicList.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.rvMusicList.getLayoutManager();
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
        // The adapter is re-set after its mode changes, so every row is rebound with the new item
        // layout.
        binding.rvMusicList.setAdapter(adapter);

        // GridLayoutManager is a subclass of LinearLayoutManager, so either kind fits this
        // variable. Grids use 2 columns in portrait and 3 otherwise.
        LinearLayoutManager layoutManager = listMode ? new LinearLayoutManager(activity) :
                ShareUtils.isPortrait(activity) ? new GridLayoutManager(activity, 2) :
                        new GridLayoutManager(activity, 3);

        binding.rvMusicList.setLayoutManager(layoutManager);
        // This must run after setAdapter above, because applyLayoutAnimation requires an adapter.
        applyLayoutAnimation(binding.rvMusicList);

        // Restore scroll position
        binding.rvMusicList.scrollToPosition(scrollPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, and onResume, refreshLayout and loadSongs all dereference
        // it, so they depend on onCreateView having run.
        binding = FragmentSongsBinding.inflate(inflater, container, false);
        // The vertical divider is built once and is only attached in list mode.
        itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    /**
     * Only the title is lowercased before the substring test, so the query must already be
     * lowercase to match. For example, the query "love" matches the title "Lovely", but "Love"
     * does not. An empty query copies every song.
     */
    private void filterSongs(String query) {
        filteredSongs.clear();

        if (!query.isEmpty()) {
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i).title.toLowerCase().contains(query)) {
                    filteredSongs.add(songs.get(i));
                }
            }
        } else {
            filteredSongs.addAll(songs);
        }
    }

    /**
     * Requires contentResolver, which is set in onViewCreated; it is first called from onResume,
     * which runs after the view exists.
     */
    private void loadSongs() {
        songs.clear();

        Cursor cursor;
        // From Android 8.0 the Bundle form of ContentResolver.query is available, so the selection
        // and its arguments are passed as query args. Older versions take them as plain selection
        // parameters, and both forms filter on the same IS_MUSIC = 1 condition.
        if (ShareUtils.isOreoOrLater()) {

            Bundle bundle = new Bundle();
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Audio.Media.IS_MUSIC + "=?");

            String[] selectionArgs = {
                    String.valueOf(1)
            };

            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            // A null projection returns all columns, which is why each column index is looked up
            // by name below.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
        } else {
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Audio.Media.IS_MUSIC + "=?",
                    new String[]{String.valueOf(1)}, null);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column positions are the same for every row, so they are resolved once,
                // before the loop.
                int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int songPathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int dateModifiedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
                int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);

                do {
                    SongListModel model = new SongListModel(cursor.getLong(idIndex),
                            cursor.getLong(albumIdIndex),
                            cursor.getString(titleIndex),
                            cursor.getString(artistIndex),
                            cursor.getString(albumIndex),
                            cursor.getString(songPathIndex),
                            (cursor.getLong(dateModifiedIndex)) * 1000L,
                            cursor.getString(mimeTypeIndex));
                    songs.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // tvEmpty is made visible here when nothing loaded; this method never hides it again.
        if (!songs.isEmpty()) {
            // The filter is re-applied with the host's current search text, trimmed and lowercased
            // as filterSongs expects, so a reload keeps the visible list in step with the search
            // box.
            String query = "";
            if (activity instanceof AddToSafeActivity) {
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else if (activity instanceof AddToArchiveActivity) {
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            }

            filterSongs(query);
            adapter.notifyDataSetChanged();
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads the host's mode on every resume, because the host may have changed it while the
     * fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();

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
                binding.rvMusicList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            layoutManager = (ShareUtils.isPortrait(activity)) ? new GridLayoutManager(activity, 2) :
                    new GridLayoutManager(activity, 3);
            // The flag is cleared in grid mode, so a later resume in list mode adds the divider
            // again.
            decorationAdded = false;
        }
        binding.rvMusicList.setLayoutManager(layoutManager);

        // The adapter is created and songs are loaded only on the first resume. Later resumes only
        // re-filter the existing songs, so new media does not appear until refreshLayout, which
        // also does not reload.
        if (adapter == null) {
            (adapter = new SongListAdapter(activity, filteredSongs, new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The host's count is adjusted from the row's state before it toggles. For
                    // example, an unselected row with a count of 2 raises the count to 3, and the
                    // flag then becomes true.
                    if (filteredSongs.get(position).isSelected) {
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

                    // updateSelectedCount runs before the row's flag flips, so the host sees only
                    // the new count, not the new row state.
                    if (activity instanceof AddToSafeActivity) {
                        ((AddToSafeActivity) activity).updateSelectedCount();
                    } else if (activity instanceof AddToArchiveActivity) {
                        ((AddToArchiveActivity) activity).updateSelectedCount();
                    }

                    filteredSongs.get(position).isSelected = !filteredSongs.get(position).isSelected;
                    // Only the clicked row is redrawn to show its new selection state.
                    adapter.notifyItemChanged(position);
                }
            })).setListMode(listMode);
            binding.rvMusicList.setAdapter(adapter);
            loadSongs();
        } else {
            String query = "";
            if (activity instanceof AddToSafeActivity) {
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            } else if (activity instanceof AddToArchiveActivity) {
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            }

            // No notify call follows because setAdapter below rebinds all rows.
            filterSongs(query);
            adapter.setListMode(listMode);
            binding.rvMusicList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Obtained here rather than in onCreateView, and loadSongs relies on it being set before
        // onResume.
        contentResolver = activity.getContentResolver();
    }

    /**
     * The caller must pass an already lowercased query for case-insensitive matching, because
     * filterSongs lowercases only the titles. This needs the adapter from onResume.
     */
    public void onSearchTextChanged(String query) {
        filterSongs(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Brings the divider in line with the host's current mode, then rebuilds the layout manager
     * through restoreScrollPosition, which keeps the scroll position.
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
            binding.rvMusicList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.rvMusicList.removeItemDecoration(itemDecoration);
        }

        restoreScrollPosition();
    }
}
