/*
 * Lists MediaStore audio rows marked IS_MUSIC = 1 and lets the user toggle selection, keeping a
 * running count in ExportSelectFilesActivity. allSongs holds every loaded song and filteredSongs
 * the subset matching the host's search text; the adapter is bound to filteredSongs, so every
 * refilter must be followed by a notify. onViewCreated takes the ContentResolver and, under the
 * export host, calls onResume. On its first run onResume builds the adapter and loads songs; on
 * later runs it refilters and rebinds. applySearchQuery and updateDecoration let the host refilter
 * or switch layout later.
 */
package com.cymelix.files.fragments;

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
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.SongListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;

import java.util.ArrayList;
import java.util.Objects;

public class SongListFragment extends BaseActivityFragment {

    /**
     * Stays null until the first onResume, and that null check decides whether first-time setup
     * runs.
     */
    private SongListAdapter adapter;
    // content resolver used to retrieve song details
    private ContentResolver contentResolver;
    /**
     * Every song from the last query, refilled only by loadSongs.
     */
    public ArrayList<SongListModel> allSongs = new ArrayList<>();
    /**
     * Bound to the adapter, so click positions index into this list, not allSongs.
     */
    public ArrayList<SongListModel> filteredSongs = new ArrayList<>();
    private FragmentSongsBinding binding;
    private DividerItemDecoration dividerDecoration;
    /**
     * Keeps the shared divider from being added more than once.
     */
    private boolean decorationAdded = false;

    /**
     * Case-insensitive only if the query is already lower case, since just the title is lowered:
     * "love" matches "Lovely Day" but "Love" does not.
     */
    private void filterSongs(String query) {
        filteredSongs.clear();
        if (!query.isEmpty()) {
            for (int i = 0; i < allSongs.size(); i++) {
                if (allSongs.get(i).title.toLowerCase().contains(query))
                    filteredSongs.add(allSongs.get(i));
            }
        } else {
            // An empty query shows every song.
            filteredSongs.addAll(allSongs);
        }
    }

    /**
     * Queries MediaStore synchronously on the calling thread and rebuilds allSongs from scratch.
     */
    private void loadSongs() {
        allSongs.clear();

        Cursor musicCursor = null;
        // The Bundle overload of query with QUERY_ARG_SQL_SELECTION exists from API 26; older
        // releases use the selection-string overload with the same filter.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "=?";
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            String[] selectionArgs = {String.valueOf(1)};
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            // A null projection returns all columns, so every column read below is present.
            musicCursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
        } else {
            String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "=?";
            String[] selectionArgs = {String.valueOf(1)};
            musicCursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        }
        if (musicCursor != null) {
            if (musicCursor.moveToFirst()) {
                int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn =
                        musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int songColumn =
                        musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int musicColumn =
                        musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);

                int albumIdColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumNameColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int dateColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
                int mimeColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);

                do {
                    // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, e.g.
                    // 1600000000 becomes 1600000000000.
                    SongListModel modelItem = new SongListModel(musicCursor.getLong(idColumn),
                            musicCursor.getLong(albumIdColumn),
                            musicCursor.getString(songColumn),
                            musicCursor.getString(artistColumn),
                            musicCursor.getString(albumNameColumn),
                            musicCursor.getString(musicColumn),
                            (musicCursor.getLong(dateColumn) * 1000),
                            musicCursor.getString(mimeColumn));

                    // Under the export host every song starts selected.
                    if (activity instanceof ExportSelectFilesActivity) {
                        modelItem.isSelected = true;
                    }

                    allSongs.add(modelItem);

                } while (musicCursor.moveToNext());
            }
            // Closed only after the loop has read every row.
            musicCursor.close();

            // Adds every loaded song to the host's count, matching the preselection above: a count
            // of 3 plus 12 songs gives 15.
            if (activity instanceof ExportSelectFilesActivity) {
                ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + allSongs.size();
                ((ExportSelectFilesActivity) activity).updateSelectedCountText();
            }
        }

        if (!allSongs.isEmpty()) {
            if (activity instanceof ExportSelectFilesActivity) {
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterSongs(query);
            }

            if (activity instanceof ExportSelectFilesActivity) {
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterSongs(query);
            }

            adapter.notifyDataSetChanged();
        } else {
            // Shown when the query found no music.
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes no arguments; the songs come from MediaStore.
     */
    public static SongListFragment newInstance() {
        Bundle args = new Bundle();
        SongListFragment fragment = new SongListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Under the export host the first test is already true, so the fall-down animation is used.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final int resId;
        // The cast to ExportSelectFilesActivity runs for any activity that is not the export one,
        // so this fragment expects one of those two hosts.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            resId = R.anim.layout_anim_fall_down;
        } else {
            resId = R.anim.grid_layout_animation_from_bottom;
        }
        final LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, resId);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        // Throws if no adapter is set; setupRecyclerView sets one before calling this.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = FragmentSongsBinding.inflate(inflater, container, false);
        // One divider instance per view, so removeItemDecoration later finds the same object that
        // was added.
        dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        // Keeps the first visible position across the layout manager swap; GridLayoutManager
        // extends LinearLayoutManager, so the first branch already handles grids.
        int index = 0;

        if (binding.rvMusicList.getLayoutManager() != null) {
            if (binding.rvMusicList.getLayoutManager() instanceof LinearLayoutManager) {
                index = ((LinearLayoutManager) binding.rvMusicList.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (binding.rvMusicList.getLayoutManager() instanceof GridLayoutManager) {
                index = ((GridLayoutManager) binding.rvMusicList.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }

        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(true);
        }

        // Overrides the call just above, so the list mode ends up equal to gridMode.
        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        }
        binding.rvMusicList.setAdapter(adapter);

        final RecyclerView.LayoutManager layoutManager;
        if (!(activity instanceof ExportSelectFilesActivity) && !((ExportSelectFilesActivity) activity).gridMode) {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        } else if (activity instanceof ExportSelectFilesActivity) {
            // The export host always gets a linear list.
            layoutManager = new LinearLayoutManager(activity);
        } else {
            layoutManager = new LinearLayoutManager(activity);
        }
        binding.rvMusicList.setLayoutManager(layoutManager);
        // Replays the layout animation on the rebuilt list, then restores the saved scroll
        // position.
        applyLayoutAnimation(binding.rvMusicList);
        binding.rvMusicList.scrollToPosition(index);
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager = null;
        if (!(activity instanceof ExportSelectFilesActivity) && !((ExportSelectFilesActivity) activity).gridMode) {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }

            decorationAdded = false;
        } else if (activity instanceof ExportSelectFilesActivity) {
            // The linear layout gets the divider, added at most once thanks to decorationAdded.
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.rvMusicList.addItemDecoration(dividerDecoration);
                decorationAdded = true;
            }
        } else {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.rvMusicList.addItemDecoration(dividerDecoration);
                decorationAdded = true;
            }
        }
        binding.rvMusicList.setLayoutManager(layoutManager);

        // First run: create the adapter, bind it, then load, so loadSongs' notify reaches a bound
        // adapter.
        if (adapter == null) {
            adapter = new SongListAdapter(activity, filteredSongs, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The count changes before the flag flips: with a count of 5, tapping a
                    // selected song gives 4 and clears its flag.
                    if (filteredSongs.get(position).isSelected) {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        }
                    } else {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        }
                    }
                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    } else if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }
                    filteredSongs.get(position).isSelected = !filteredSongs.get(position).isSelected;
                    // Redraws only the toggled row.
                    adapter.notifyItemChanged(position);
                }
            });

            if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(true);
            }
            // Overrides the call just above, so the mode follows gridMode.
            if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            binding.rvMusicList.setAdapter(adapter);
            loadSongs();
        } else {
            // Later resumes refilter with the host's current search text, trimmed and lower-cased
            // to suit filterSongs.
            if (activity instanceof ExportSelectFilesActivity) {
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterSongs(query);
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            // Runs after the block above for the same host, so the final list mode is true, not
            // gridMode.
            if (activity instanceof ExportSelectFilesActivity) {
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterSongs(query);
                adapter.setListMode(true);
            }
            binding.rvMusicList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before onResume reaches loadSongs, which queries through it.
        contentResolver = activity.getContentResolver();

        // The export host calls onResume directly so the list is built as soon as the view exists.
        if (activity instanceof ExportSelectFilesActivity) {
            onResume();
        }
    }

    /**
     * The query is used as given, so callers must pass it lower-cased for matches to work.
     */
    public void applySearchQuery(String query) {
        filterSongs(query);
        // The adapter is absent until the first onResume, so filtering earlier only updates
        // filteredSongs.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Under the export host the first test is false, so the divider is added if missing before the
     * list is rebuilt by setupRecyclerView.
     */
    public void updateDecoration() {
        if (!(activity instanceof ExportSelectFilesActivity) && !((ExportSelectFilesActivity) activity).gridMode) {
            decorationAdded = false;
            binding.rvMusicList.removeItemDecoration(dividerDecoration);
        } else if (!decorationAdded) {
            decorationAdded = true;
            binding.rvMusicList.addItemDecoration(dividerDecoration);
        }
        setupRecyclerView();
    }
}
