/*
 * Shows one tab of a song list: every song from the host SongActivity, or only those whose parent
 * folder name matches this tab's bucket, grouped under header rows by the saved sort order.
 * onViewCreated fills songs from the activity's list. onResume calls loadSongs, which runs
 * sortAndGroupSongs off the main thread and passes the grouped rows to onSongsLoaded; that method
 * builds or refreshes the adapter and then calls updateDateHeaders to draw the label column beside
 * the fast scroller. Bulk actions (delete, move to a new folder, add to safe) work on the
 * adapter's selected positions. When a selected file lies on the SD card and no matching tree URI
 * is stored, the action is parked in pendingActionId and pendingPosition, storage access is
 * requested, and onActivityResult resumes it through handlePendingAction.
 */
package com.cymelix.files.sort2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SongListAdapter;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.SongFragmentBinding;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import com.google.gson.Gson;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Uses the inherited activity field as its context and casts it to SongActivity in most methods,
 * so it relies on being hosted by that activity.
 */
public class AudioListFragment extends BaseActivityFragment {
    /**
     * Results with this request code are routed to onSdCardPermissionResult.
     */
    private static final int REQUEST_SD_CARD_PERMISSION = 444;
    /**
     * Used when opening SearchActivity; any result with this code, whatever its resultCode,
     * schedules a reload in SongActivity.
     */
    private static final int REQUEST_RELOAD_AUDIOS = 1211;

    SongFragmentBinding binding;
    /**
     * Rows the adapter shows: header SongModels interleaved with songs. The adapter is built over
     * this same list, so it is cleared and refilled in place and never reassigned.
     */
    private final List<SongModel> displayedItems = new ArrayList<>();
    /**
     * This tab's ungrouped songs, filled in onViewCreated; sortAndGroupSongs reads only a copy of
     * it.
     */
    private final List<SongModel> songs = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Menu id of an action waiting for SD card access; -1 means nothing is waiting.
     */
    public int pendingActionId = -1;
    /**
     * Adapter row for a single-item pending action, or -1 when the action covers the whole
     * selection.
     */
    public int pendingPosition = -1;
    private int position;
    /**
     * Folder picked in showCreateFolderDialog that moveSelectedSongsToFolder copies into; it is
     * set back to null after the move.
     */
    public File targetFolder = null;
    private String bucketName;
    /**
     * Song rows only, without headers, rebuilt by onSongsLoaded on each load.
     */
    public List<SongModel> allSongs = new ArrayList<>();
    private DividerItemDecoration itemDecoration;
    private AlertDialog dialog;
    private Handler handler;
    /**
     * Posted with a 1000 ms delay after scrolling settles or the scroller is released; it hides
     * the fast scroller unless the user is still dragging it.
     */
    private final Runnable hideScrollerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!binding.fastscroller.dragging) {
                binding.fastscroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * The one running alpha animation, shared by fadeIn and fadeOut, so starting either cancels
     * the other.
     */
    private ObjectAnimator fadeAnimator = null;

    /**
     * Fades the view from alpha 1 to 0 over 1000 ms and makes it INVISIBLE when the animation ends
     * or is cancelled.
     */
    private void fadeOut(View view) {
        ObjectAnimator objectAnimator = fadeAnimator;
        if (objectAnimator != null) {
            // Cancelling a previous fadeOut animator runs its cancel listener, which hides the
            // view and clears fadeAnimator; the new animator is assigned right after, so the field
            // ends up pointing at it.
            objectAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });
        fadeAnimator.start();
    }
    /**
     * Distinct labels drawn beside the fast scroller, rebuilt by updateDateHeaders; while empty,
     * onScrollerTouchUp never shows the label column.
     */
    ArrayList<String> sectionLabels = new ArrayList<>();
    /**
     * Copy of SongActivity.songs taken in onViewCreated; openSearch serializes it for
     * SearchActivity.
     */
    private List<SongModel> originalSongs = new ArrayList<>();
    /**
     * Null until the first onSongsLoaded. Methods that use it without a null check (bulk actions,
     * getSelectedCount, toggleItemSelection, notifyAdapterChanged) need a load to have finished.
     */
    private SongListAdapter adapter = null;

    /**
     * Returns true as soon as one selected song's path starts with the SD card path, for example
     * "/storage/sd/Music/a.mp3" under "/storage/sd". It returns false when no SD card path is
     * known or no path matches. Callers use the result to decide whether SD card write access must
     * be checked first.
     */
    private boolean hasSongsInCurrentFolder() {
        List selectedPositions = adapter.getSelectedPositions();
        String sdCardPath = StorageUtils.getSdCardPath(activity);
        if (sdCardPath.isEmpty()) {
            return false;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            // Selected positions are adapter row positions, which count header rows too, so they
            // index adapter.songs and not a song-only list.
            if (adapter.songs.get((Integer) selectedPositions.get(i)).data.startsWith(sdCardPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This runs on a background thread from loadSongs. It fills local lists from a copy of songs,
     * and onSongsLoaded copies the result into the fields. With an unknown sort order, songs keeps its current order,
     * and the flags below are all false.
     */
    private List sortAndGroupSongs() {
        // The sort is applied to a local copy, so the field keeps its order while this runs on the
        // background thread.
        List<SongModel> songs = new ArrayList<>(this.songs);
        List<SongModel> displayedItems = new ArrayList<>();
        List<SongModel> allSongs = new ArrayList<>();
        // The preference is read again in each branch. The two date branches sort with a
        // comparator and then reverse the whole list, so the result is that comparator's order
        // turned around. If a sort throws, the error is printed and grouping goes on with the list
        // as it stands.
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("DATE_DESC")) {
            try {
                Collections.sort(songs, SongModel.BY_DATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Collections.reverse(songs);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("DATE_ASC")) {
            try {
                Collections.sort(songs, SongModel.BY_DATE_REV);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Collections.reverse(songs);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("NAME_DESC")) {
            try {
                Collections.sort(songs, SongModel.BY_NAME_ALPHABETICAL_REV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("NAME_ASC")) {
            try {
                Collections.sort(songs, SongModel.BY_NAME_ALPHABETICAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("SIZE_DESC")) {
            try {
                Collections.sort(songs, SongModel.BY_SIZE_REV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("SIZE_ASC")) {
            try {
                Collections.sort(songs, SongModel.BY_SIZE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Grouping walks the sorted songs once. lastHeaderIndex marks the latest header, and each
        // song is compared only with headers from there on, so a song joins the current group or
        // starts a new one. Example for NAME_ASC with "Alpha", "apple", "Beta": header "A", Alpha;
        // apple matches "A" ignoring case; Beta matches nothing, so lastHeaderIndex becomes 3 and
        // header "B", Beta are added, giving 5 rows.
        int lastHeaderIndex = 0;
        for (int i = 0; i < songs.size(); i++) {
            boolean matched = false;
            int startAt = lastHeaderIndex;
            boolean isNameAlphabetical = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("NAME_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("NAME_ASC");
            boolean isDateAlphabetical = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("DATE_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("DATE_ASC");
            boolean isSizeAlphabetical = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("SIZE_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO").equals("SIZE_ASC");
            for (int k = startAt; k < displayedItems.size(); k++) {
                // Match rules: a date header matches a song added on the same day by
                // FileUtils.isSameDay, and a null or "null" header never matches. A name header
                // matches the song title's first character, ignoring case. A size header matches
                // the song's full size-range label.
                if (displayedItems.get(k).isHeader && ((isDateAlphabetical && displayedItems.get(k).header != null && !displayedItems.get(k).header.equals("null") && FileUtils.isSameDay(Long.parseLong((String) displayedItems.get(k).header), songs.get(i).dateAdded)) || (isNameAlphabetical && ((String) displayedItems.get(k).header).equalsIgnoreCase(songs.get(i).title.substring(0, 1))) || (isSizeAlphabetical && ((String) displayedItems.get(k).header).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(Long.parseLong(songs.get(i).size)))))) {
                    matched = true;
                    break;
                }
            }

            if (matched) {
                displayedItems.add(songs.get(i));
            } else {
                lastHeaderIndex = displayedItems.size();
                // A date header stores the group's first dateAdded millis as a string, which
                // updateDateHeaders later parses back with Long.parseLong. A name header stores
                // the first title character in upper case; otherwise the full size-range label is
                // stored.
                displayedItems.add(new SongModel(true, "" + (isDateAlphabetical ? songs.get(i).dateAdded : isNameAlphabetical ? songs.get(i).title.substring(0, 1).toUpperCase() : FileUtils.getSizeRangeLabelFull(Long.parseLong(songs.get(i).size)))));
                displayedItems.add(songs.get(i));
            }

            allSongs.add(songs.get(i));

        }

        String log = "Total size = " + songs.size() + "Found Size = " + displayedItems.size();

        // Returned as a raw List of headers and songs; onSongsLoaded copies it into the fields on
        // the main thread.
        return displayedItems;
    }

    /**
     * Runs on the main thread with the grouped rows. It refills displayedItems and allSongs in
     * place, refreshes or creates the adapter, rebuilds the side labels, and toggles the empty
     * view.
     */
    private void onSongsLoaded(boolean fromAudioScan, List list) {
        displayedItems.clear();
        allSongs.clear();
        for (Object item : list) {
            displayedItems.add((SongModel) item);
            if (!((SongModel) item).isHeader) {
                allSongs.add((SongModel) item);
            }
        }
        // The logged count includes header rows as well as songs.
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("MY_FILES_AUDIOS_INSIDE", displayedItems.size());
        if (adapter != null) {
            // An existing adapter animates only when a load animation was requested (the activity
            // flag or an audio scan) and this tab is visible, added and the ViewPager's current
            // page. Clearing animateOnLoad afterwards lets only one tab use the flag.
            if ((((SongActivity) activity).animateOnLoad || fromAudioScan) && isVisible() && isAdded() && ((SongActivity) activity).binding.viewPager.getCurrentItem() == position) {
                runLayoutAnimation(binding.recyclerView);
                ((SongActivity) activity).animateOnLoad = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The adapter is given displayedItems itself along with the empty view and this
            // fragment, so later loads only need notifyDataSetChanged.
            adapter = new SongListAdapter(activity, displayedItems, binding.tvEmpty, this);
            adapter.setListMode(((SongActivity) activity).listMode);
            binding.recyclerView.setAdapter(adapter);

            // On the first load the current-page check is not made, so any visible, added tab can
            // animate.
            if ((((SongActivity) activity).animateOnLoad || fromAudioScan) && isVisible() && isAdded()) {
                runLayoutAnimation(binding.recyclerView);
                ((SongActivity) activity).animateOnLoad = false;
            }
        }
        // Called after the adapter is refreshed, so the labels come from the new displayedItems.
        updateDateHeaders();

        // The empty view is shown only when there are no rows at all, headers included.
        if (displayedItems.size() > 0) {
            binding.tvEmpty.setVisibility(View.GONE);
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last scroll state seen, so the hide timer is scheduled only when the state changes to idle.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Touch-up callback from the fast scroller. When canScroll is true, the label column is shown
     * unless it is already visible or there are no labels, at once while dragging and with a fade
     * otherwise. When false, it is hidden at once while dragging; otherwise the scroller hide is
     * rescheduled and the column fades out.
     */
    private void onScrollerTouchUp(boolean canScroll, boolean dragging) {
        if (canScroll) {
            if (binding.linDates.getVisibility() == View.VISIBLE || sectionLabels.isEmpty()) {
                return;
            }
            if (dragging) {
                binding.linDates.setVisibility(View.VISIBLE);
            } else {
                fadeIn(binding.linDates);
            }
        } else {
            if (dragging) {
                binding.linDates.setVisibility(View.INVISIBLE);
            } else {
                if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                    // Removing the pending callback first restarts the 1000 ms timer instead of
                    // queueing a second hide.
                    handler.removeCallbacks(hideScrollerRunnable);
                    handler.postDelayed(hideScrollerRunnable, 1000);
                }
                fadeOut(binding.linDates);
            }
        }
    }

    /**
     * Picks the fall-down animation in list mode and the grid-from-bottom one otherwise. The
     * notify comes before scheduleLayoutAnimation so the new rows animate on the next layout pass.
     */
    private void runLayoutAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), ((SongActivity) activity).listMode ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom));
        // requireNonNull throws if the RecyclerView has no adapter, so this is called only after
        // one has been set.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    private void setupRecyclerView() {
        // Built here, on the main thread, so the hide runnable runs on the UI thread.
        handler = new Handler();
        binding.fastscroller.setRecyclerView(binding.recyclerView);
        // The fast scroller starts GONE and appears only once the list scrolls vertically.
        binding.fastscroller.setVisibility(View.GONE);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollState != newState) {
                    // The hide is scheduled only on a change to IDLE while the scroller is visible
                    // and not being dragged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !binding.fastscroller.dragging && binding.fastscroller.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(hideScrollerRunnable);
                        handler.postDelayed(hideScrollerRunnable, 1000);
                    }
                }
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    // The fast scroller is shown only for lists of more than two adapter rows.
                    if (adapter != null && adapter.songs != null && adapter.songs.size() > 2) {
                        binding.fastscroller.setVisibility(View.VISIBLE);
                    }
                }
                boolean atTop = true;
                // The cast expects a LinearLayoutManager or a subclass such as GridLayoutManager,
                // as set in onViewCreated.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm != null) {
                    // Pull-to-refresh is enabled only while the first item is at the top of the list.
                    atTop = lm.findFirstVisibleItemPosition() == 0;
                }

                // getActivity is null once detached, so the swipe-refresh update is skipped then.
                if (getActivity() != null) {
                    ((SongActivity) getActivity()).binding.swipeRefresh.setEnabled(atTop);
                }
            }
        });
        // The method reference supplies both listener arguments to onScrollerTouchUp.
        binding.fastscroller.setOnTouchUpListener(this::onScrollerTouchUp);
    }

    /**
     * Makes the view visible before animating so the fade can be seen, cancels any running fade,
     * then animates alpha from 0 to 1 over 1000 ms.
     */
    private void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        fadeAnimator.start();
    }

    /**
     * Deletes the selected songs through FileUtils.deleteAudioByIds, then removes them from the
     * adapter and asks SongActivity to end action mode and reload.
     */
    private void deleteSelectedSongs() {
        List selectedPositions = adapter.getSelectedPositions();
        // Positions are sorted and turned into SongModels and media ids before anything is
        // removed, since removing rows would shift the positions of later ones.
        Collections.sort(selectedPositions);

        List<SongModel> selectedTempList = new ArrayList<>();
        // Filled in step with selectedTempList, one media id per selected song.
        long[] mediaIds = new long[selectedPositions.size()];

        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedTempList.add(adapter.songs.get((Integer) selectedPositions.get(i)));
            mediaIds[i] = adapter.songs.get((Integer) selectedPositions.get(i)).id;
        }

        FileUtils.deleteAudioByIds(getActivity(), mediaIds, true);

        // Rows are removed by object rather than by index, so earlier removals cannot shift the
        // later targets.
        for (int i = 0; i < selectedTempList.size(); i++) {
            adapter.songs.remove(selectedTempList.get(i));
        }

        adapter.notifyDataSetChanged();
        // This tells the storage overview to recount audio, because folder contents have changed.
        StorageOverviewFragment.audioPending = true;
        if (getActivity() instanceof SongActivity) {
            ((SongActivity) getActivity()).finishActionMode();
            ((SongActivity) getActivity()).scheduleReload();
        }
    }

    /**
     * Returns the adapter position of the first visible row, or 0 when there is no layout manager
     * or its type is not handled.
     */
    private int getFirstVisiblePosition() {
        if (binding.recyclerView.getLayoutManager() == null) {
            return 0;
        }

        int firstVisiblePosition;

        if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            firstVisiblePosition = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (binding.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // The array must have at least one slot per span of the staggered layout; only the
            // first span's position is used.
            int[] firstPositions = new int[3];
            ((StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(firstPositions);
            firstVisiblePosition = firstPositions[0];

        } else {
            firstVisiblePosition = 0;
        }

        return firstVisiblePosition;
    }

    /**
     * Resumes the parked action after SD card access is granted. A single-row position runs the
     * adapter's own method, and -1 runs the bulk method on the selection. An unknown id returns
     * without clearing anything.
     */
    private void handlePendingAction() {
        if (pendingActionId == R.id.mnuAddToSafe) {
            adapter.addToSafe(pendingPosition);
        } else if (pendingActionId == R.id.action_mode_add_to_safe) {
            addSelectedToSafe();
        } else if (pendingActionId == R.id.mnuMoveToFolder) {
            if (pendingPosition > -1) {
                adapter.moveSongToFolder(targetFolder, pendingPosition);
            } else {
                moveSelectedSongsToFolder();
            }
            // Returns before the reset below; moveSelectedSongsToFolder clears the pending fields
            // itself.
            return;
        } else if (pendingActionId == R.id.mnuDelete) {
            if (pendingPosition > -1) {
                adapter.deleteSong(pendingPosition);
            } else {
                deleteSelectedSongs();
            }
        } else if (pendingActionId == R.id.mnuAddToArchives) {
            adapter.deleteFromDevice(pendingPosition);
        } else {
            return;
        }
        // Cleared only after an action runs, so a later permission result cannot repeat it.
        pendingActionId = -1;
        pendingPosition = -1;
    }

    private void onSdCardPermissionResult(int resultCode, Intent data) {
        // On refusal a toast is shown and the pending action is left as it was.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(getContext(), getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        } else {
            Uri treeUri = data.getData();
            // Taking a persistable read/write grant keeps access to the picked tree after
            // restarts; then the parked action resumes.
            getActivity().grantUriPermission(getActivity().getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            handlePendingAction();
        }
    }

    /**
     * Hands the full song list, as Gson JSON, and the list or grid mode to SearchActivity through
     * the "audiolist" preferences instead of the intent. apply updates the in-memory preferences
     * at once before SearchActivity starts.
     */
    public void openSearch() {
        SharedPreferences.Editor editor = activity.getSharedPreferences("audiolist", Context.MODE_PRIVATE).edit();
        final Gson gson = new Gson();
        String list = gson.toJson(originalSongs);
        editor.putString("TYPE", ((SongActivity) activity).listMode ? "List" : "Grid");
        editor.putString("list", list);
        editor.apply();

        startActivityForResult(new Intent(activity, SearchActivity.class).putExtra("FROM_SCREEN", "Audio"), REQUEST_RELOAD_AUDIOS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each known request code; other codes are ignored here.
        if (requestCode == REQUEST_SD_CARD_PERMISSION) {
            onSdCardPermissionResult(resultCode, data);
        } else if (requestCode == REQUEST_RELOAD_AUDIOS) {
            ((SongActivity) activity).scheduleReload();
        }
    }

    /**
     * Created fragment to display it as tabs
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // parameter is passed when fragment is created indicate the position of a tab
        position = getArguments().getInt("position");
        // Tabs other than position 0 show only songs whose parent folder has this name.
        // getArguments must be set when the fragment is created.
        bucketName = getArguments().getString("bucketName");
    }

    /**
     * Needs targetFolder to be set. Each selected file is copied into it under a new name, its old
     * media entry is removed by id, and the new paths are scanned so the media store lists the
     * copies. Then the rows are dropped, the dialog is closed, action mode ends and a reload is
     * scheduled.
     */
    public void moveSelectedSongsToFolder() {
        File createDir = new File(targetFolder.getAbsolutePath());
        // mkdirs also creates missing parent folders; its result is not checked before copying.
        createDir.mkdirs();

        List selectedPositions = adapter.getSelectedPositions();
        Collections.sort(selectedPositions);

        List<SongModel> selectedTempList = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedTempList.add(adapter.songs.get((Integer) selectedPositions.get(i)));
        }

        String[] scanPaths = new String[selectedTempList.size()];
        long[] mediaIds = new long[selectedTempList.size()];

        for (int i = 0; i < selectedTempList.size(); i++) {
            File oldFile = new File(selectedTempList.get(i).data);
            // The extension is taken from the last dot onward, for example ".mp3" from
            // "/x/song.mp3".
            String extension = oldFile.getAbsolutePath().substring(oldFile.getAbsolutePath().lastIndexOf("."));
            // New names are built from the current millis and the song's index, so files copied
            // within the same millisecond still get distinct names.
            File newFile = new File(createDir.getPath() + "/" + "AUD_" + System.currentTimeMillis() + "_" + i + extension);

            scanPaths[i] = newFile.getAbsolutePath();
            FileUtils.copyFileStreams(oldFile.getAbsolutePath(), newFile.getAbsolutePath());

            mediaIds[i] = selectedTempList.get(i).id;
        }

        // Old entries are removed only after every copy has been attempted.
        FileUtils.deleteAudioByIds(activity, mediaIds, false);
        // Scanning the new paths with no MIME types and no callback lets the media store pick up
        // the copies.
        MediaScannerConnection.scanFile(activity, scanPaths, null, null);

        for (int i = 0; i < selectedTempList.size(); i++) {
            adapter.songs.remove(selectedTempList.get(i));
        }

        // The dialog is the create-folder dialog, if one was shown.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        adapter.notifyDataSetChanged();
        if (getActivity() instanceof SongActivity) {
            ((SongActivity) getActivity()).finishActionMode();
            ((SongActivity) activity).scheduleReload();
        }

        // Reset last so a later permission result does not repeat the move.
        targetFolder = null;
        pendingActionId = -1;
        pendingPosition = -1;
    }

    /**
     * Asks for a folder name under external storage and moves the selection into that new folder.
     * An empty name or an existing folder shows a toast and leaves the dialog open.
     */
    public void showCreateFolderDialog() {
        View dialogView = View.inflate(activity, R.layout.create_folder, null);
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        // The soft keyboard opens with the dialog so the name can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        // The views are looked up after show, when the dialog's content view is in place.
        EditText folderName = dialog.findViewById(R.id.etFolderName);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        folderName.setFocusable(true);
        folderName.requestFocus();
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Only leading spaces are trimmed, so "  Music" becomes "Music" and a name of
                    // only spaces becomes empty and is rejected.
                    String finalFolderName = FileUtils.trimLeadingSpaces(folderName.getText().toString());
                    if (TextUtils.isEmpty(finalFolderName)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The folder is resolved directly under the external storage root, for example
                    // "<root>/Music".
                    File addFolder = new File(Environment.getExternalStorageDirectory(), "/" + finalFolderName);
                    if (addFolder.exists()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Set before the SD check, so a move resumed after permission knows where
                        // to go.
                        targetFolder = addFolder;
                        if (hasSongsInCurrentFolder()) {
                            final Uri sdCardUri = StorageUtils.getSdCardTreeUri(activity);
                            // SD card access is requested when no tree URI is stored or it does
                            // not name the SD card. The action is saved in pendingActionId so
                            // onSdCardPermissionResult can resume it.
                            if (sdCardUri == null || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                pendingActionId = R.id.mnuMoveToFolder;
                                pendingPosition = -1;
                                FileUtils.requestStorageAccess(AudioListFragment.this, activity);
                                return;
                            }
                        }
                        moveSelectedSongsToFolder();
                        return;
                    }
                } catch (Resources.NotFoundException e) {
                    // A missing string resource is printed and the dialog stays open.
                    e.printStackTrace();
                    return;
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is kept so later methods reach the views through it.
        binding = SongFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void clearSelection() {
        if (adapter != null) {
            // Does nothing before the first load has created the adapter.
            adapter.clearSelection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a load still running, so its result is never delivered after destroy.
        disposables.dispose();
    }

    /**
     * Selects every row first, then returns how many rows are selected.
     */
    public int getSelectedCount() {
        adapter.selectAll();
        return adapter.getSelectedPositions().size();
    }

    public void playSelectedSongs() {
        try {
            List selectedPositions = adapter.getSelectedPositions();
            Collections.sort(selectedPositions);
            ArrayList<SongModel> songList = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                songList.add(adapter.songs.get((Integer) selectedPositions.get(i)));
            }
            // The first selected position is passed along with the sorted songs. With no
            // selection, get(0) throws, the catch prints it, and nothing is shared.
            FileUtils.shareSongs(activity, songList, (Integer) selectedPositions.get(0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the selected songs to SongListModel (size is not carried over), adds them to the
     * App, and opens the share screen. Action mode is ended even if that step throws.
     */
    public void setSelectedSongsForPlayback() {
        try {
            List selectedPositions = adapter.getSelectedPositions();
            Collections.sort(selectedPositions);
            ArrayList<SongListModel> songlist = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                SongModel tempSong = adapter.songs.get((Integer) selectedPositions.get(i));
                songlist.add(new SongListModel(tempSong.id, tempSong.albumId, tempSong.title, tempSong.artistName, tempSong.albumName, tempSong.data, tempSong.dateAdded, tempSong.mime));
            }
            ((App) activity.getApplicationContext()).addSongs(songlist);
            ((SongActivity) activity).openShareScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (activity != null) {
            ((SongActivity) activity).finishActionMode();
        }
    }

    /**
     * Rebuilds the label column beside the fast scroller. sectionLabels collects the distinct
     * header labels in order, and dateLabels holds one label per song in the same format. Each
     * label row is as tall as its song count times the column height divided by the number of
     * songs, but never less than _20sdp.
     */
    public void updateDateHeaders() {
        binding.linDates.removeAllViews();
        // The column stays hidden until a scroller touch-up shows it.
        binding.linDates.setVisibility(View.INVISIBLE);
        sectionLabels.clear();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);

        binding.linDates.setLayoutParams(lp);

        List<String> dateLabels = new ArrayList<>();
        for (int i = 0; i < displayedItems.size(); i++) {

            // The preference is read for every row; an order not listed here adds no labels.
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO")) {
                case "NAME_ASC":
                case "NAME_DESC":
                    if (displayedItems.get(i).isHeader) {
                        String header = (String) displayedItems.get(i).header;
                        if (FileUtils.isNotInList(sectionLabels, header)) {
                            sectionLabels.add(header);
                        }
                    } else {
                        dateLabels.add(displayedItems.get(i).title.substring(0, 1).toUpperCase());
                    }

                    break;
                case "DATE_DESC":
                case "DATE_ASC":
                    Calendar calendar = Calendar.getInstance();
                    if (displayedItems.get(i).isHeader) {
                        // The header holds the dateAdded millis as a string, as written by
                        // sortAndGroupSongs. Several day headers may format to one label, and
                        // isNotInList keeps only the first.
                        calendar.setTimeInMillis(Long.parseLong((String) displayedItems.get(i).header));
                        String date = Constants.yearFormat.format(calendar.getTime());
                        if (FileUtils.isNotInList(sectionLabels, date)) {
                            sectionLabels.add(date);
                        }
                    } else {
                        calendar.setTimeInMillis(displayedItems.get(i).dateAdded);
                        dateLabels.add(Constants.yearFormat.format(calendar.getTime()));
                    }

                    break;
                case "SIZE_DESC":
                case "SIZE_ASC":
                    if (displayedItems.get(i).isHeader) {
                        String header = FileUtils.shortenSizeLabel((String) displayedItems.get(i).header);
                        if (FileUtils.isNotInList(sectionLabels, header)) {
                            sectionLabels.add(header);
                        }
                    } else {
                        dateLabels.add(FileUtils.getSizeRangeLabel(Long.parseLong(displayedItems.get(i).size)));
                    }

                    break;
            }
        }

        for (int i = 0; i < sectionLabels.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.layout_recent_date, null);
            TextView textTv = rowView.findViewById(R.id.tvDate);
            textTv.setText(sectionLabels.get(i));

            // Example: a column 1000 px high, 10 songs and 4 of them labelled "A" gives 4 × (1000
            // / 10) = 400 px, using integer division. Every header is followed by at least one
            // song, so dateLabels is not empty whenever there is a label to draw.
            int totalWidth = Collections.frequency(dateLabels, sectionLabels.get(i)) * (binding.linDates.getHeight() / dateLabels.size());
            if (totalWidth < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                totalWidth = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, totalWidth);
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            rowView.setLayoutParams(layoutParams);
            binding.linDates.addView(rowView);
        }
    }

    /**
     * Toggles one row and returns the new selection count for the caller's action mode.
     */
    public int toggleItemSelection(int position) {
        adapter.toggleSelection(position);
        return adapter.getSelectedPositions().size();
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads when no bucket reload is pending, or when the pending bucket is this tab's, and then
     * clears the pending value. Afterwards it scrolls back to the first visible row. Any exception
     * is printed and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (((SongActivity) activity).pendingReloadBucket == null || bucketName.equals(((SongActivity) activity).pendingReloadBucket)) {
                ((SongActivity) activity).pendingReloadBucket = null;
                loadSongs(false);
            }

            int currentPosition = getFirstVisiblePosition();

            // loadSongs is asynchronous, so the count checked here is still from the previous
            // load.
            if (binding.recyclerView.getAdapter() != null && currentPosition <= binding.recyclerView.getAdapter().getItemCount()) {
                if (currentPosition > 0) {
                    binding.recyclerView.scrollToPosition(currentPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A vertical LinearLayoutManager with dividers; getFirstVisiblePosition and the scroll
        // listener expect this type.
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addItemDecoration(itemDecoration);

        setupRecyclerView();

        // A copy is taken so later changes to the activity's list do not affect this tab until the
        // view is created again.
        originalSongs = new ArrayList<>(((SongActivity) activity).songs);

        try {
            songs.clear();

            // Position 0 shows every song. Other tabs keep songs whose immediate parent folder
            // name equals bucketName, for example "Rock" for "/x/Music/Rock/a.mp3", rebuilt as new
            // SongModels.
            if (position == 0) {
                songs.addAll(originalSongs);
            } else {
                for (int i = 0; i < originalSongs.size(); i++) {
                    File file = new File(originalSongs.get(i).data);
                    if (file.getParentFile().getName().equals(bucketName)) {
                        songs.add(new SongModel(originalSongs.get(i).id, originalSongs.get(i).albumId, originalSongs.get(i).title, originalSongs.get(i).artistName, originalSongs.get(i).albumName, originalSongs.get(i).data, originalSongs.get(i).dateAdded, originalSongs.get(i).mime, originalSongs.get(i).size));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Encrypts each selected file into the "Songs" safe with FileUtils.encryptFile and drops its
     * row, then ends action mode and schedules a reload. An exception stops the remaining files,
     * and the rows already dropped are not refreshed.
     */
    public void addSelectedToSafe() {
        try {
            List selectedPositions = adapter.getSelectedPositions();
            Collections.sort(selectedPositions);
            List<SongModel> tempSelectedSongs = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                tempSelectedSongs.add(adapter.songs.get((Integer) selectedPositions.get(i)));
            }

            String[] filePaths = new String[tempSelectedSongs.size()];
            for (int i = 0; i < tempSelectedSongs.size(); i++) {
                filePaths[i] = tempSelectedSongs.get(i).data;

                File newFile = new File(tempSelectedSongs.get(i).data);
                FileUtils.encryptFile(activity, newFile, "Songs");

                adapter.songs.remove(tempSelectedSongs.get(i));
            }

            adapter.notifyDataSetChanged();
            // Lets the storage overview recount audio on its next refresh.
            StorageOverviewFragment.audioPending = true;
            if (activity instanceof SongActivity) {
                ((SongActivity) activity).finishActionMode();
                ((SongActivity) activity).scheduleReload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same SD card check as the move and delete flows: the action is parked and access requested
     * when no matching tree URI is stored; otherwise it runs at once.
     */
    public void requestAddToSafe() {
        if (hasSongsInCurrentFolder()) {
            final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
            if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                pendingActionId = R.id.action_mode_add_to_safe;
                pendingPosition = -1;
                FileUtils.requestStorageAccess(AudioListFragment.this, activity);
                return;
            }
        }

        addSelectedToSafe();
    }

    /**
     * Shows a confirmation dialog; the positive button only closes it, and the negative button
     * runs the delete.
     */
    public void showDeleteDialog() {
        final Dialog askDialog = new Dialog(activity);
        // The title feature is requested before setContentView, as Android requires.
        Objects.requireNonNull(askDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own shape visible.
        askDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CommonAskDialogBinding askDialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        askDialog.setContentView(askDialogBinding.getRoot());
        askDialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askDialog.dismiss();
            }
        });
        askDialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When access must be requested, the delete is parked for
                // onSdCardPermissionResult. In both branches the dialog closes right away.
                if (hasSongsInCurrentFolder()) {
                    final Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                    if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                        pendingActionId = R.id.mnuDelete;
                        pendingPosition = -1;
                        FileUtils.requestStorageAccess(AudioListFragment.this, activity);
                    } else {
                        deleteSelectedSongs();
                    }
                } else {
                    deleteSelectedSongs();
                }
                askDialog.dismiss();
            }
        });
        askDialog.show();
    }

    /**
     * isFromAudioScan goes through to onSongsLoaded, where it asks for the layout animation just
     * like SongActivity.animateOnLoad.
     */
    public void loadSongs(boolean isFromAudioScan) {
        // Both lists are replaced in onSongsLoaded on the main thread, because sortAndGroupSongs
        // builds new lists rather than touching them.
        // Sorting and grouping run on a background scheduler, and the result is delivered on the
        // main thread. The subscription is kept in disposables, which are released in onDestroy.
        disposables.add(Single.fromCallable(this::sortAndGroupSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onSongsLoaded(isFromAudioScan, result), Throwable::printStackTrace));
    }
}
