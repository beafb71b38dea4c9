/*
 * Lists the favourite images, audio files or videos of one media kind, chosen by the intent's
 * "type" extra, and lets the user search them, switch between a one-column and a multi-column
 * layout, and act on a multi-selection. Favourites are read from FilesDatabase into allFiles, and
 * filterFiles copies the matching entries into filteredList, which is the list the adapter shows
 * and the one every selection action walks. Delete runs on an RxJava io thread and its result is
 * applied on the main thread, while encrypting and sharing run inline. Deleting or encrypting sets
 * resultCode to RESULT_OK, and onBackPressed hands resultCode back to the caller through
 * setResult.
 */
package com.cymelix.files.explorer.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityFavouritesBinding;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.adapter.FavouritesAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.ActionModeCallback;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class FavouritesActivity extends FloatingPlayerBase {

    /**
     * The action waiting for SD card permission, stored as a menu id, and the row it targets. A
     * pendingAction of -1 means nothing is waiting, and a pendingPosition of -1 means the action
     * applies to the current selection instead of one row.
     */
    public int pendingAction = -1;
    public int pendingPosition = -1;
    /**
     * Returned in onBackPressed. The initial 0 is RESULT_CANCELED, while the -1 written by
     * resetResultCode and the RESULT_OK set after a delete or encrypt are the same value,
     * Activity.RESULT_OK.
     */
    public int resultCode = 0;
    public boolean isSelectionMode = false;
    private boolean isGridMode;

    /**
     * toggleItemSelection reads this after the adapter has toggled a row, and selectAll sets it to
     * the filtered size.
     */
    public int selectedCount = 0;
    /**
     * Holds all favourites when the search is empty and only the name matches otherwise. Every
     * selection action walks this list, so rows hidden by the search are never acted on.
     */
    private final ArrayList<FavouriteModel> filteredList = new ArrayList<>();
    public FavouritesAdapter adapter;
    private String type;
    private FilesDatabase database;
    private ActionModeCallback actionModeCallback;
    public ActionMode actionMode;
    ActivityFavouritesBinding binding29;
    /**
     * Holds the background delete subscription so onDestroy can dispose it and the main-thread
     * callbacks do not run on a destroyed activity.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private DividerItemDecoration itemDecoration;

    /**
     * Every favourite of the current type as loaded by loadFiles; filteredList is rebuilt from it.
     */
    public ArrayList<FavouriteModel> allFiles = new ArrayList<>();

    /**
     * The flag is set before every row is rebound, so rows bound afterwards see selection mode.
     */
    private void enterSelectionMode() {
        isSelectionMode = true;
        adapter.notifyDataSetChanged();
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // The fall-down animation goes with the one-column layout used while isGridMode is true,
        // and the from-bottom one goes with the column grid.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                isGridMode ? R.anim.layout_anim_fall_down :
                        R.anim.grid_layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        // Forces a full relayout so the newly scheduled animation plays. It throws if no adapter
        // is attached, so callers must set the adapter first.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows llNoFiles only when no item matches, so an empty search result and an empty
     * favourites list look the same.
     */
    private void refreshSearchResults(String query) {
        filterFiles(query);
        adapter.notifyDataSetChanged();
        binding29.llNoFiles.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void filterFiles(String text) {
        filteredList.clear();
        // The emptiness test is on the raw text. A query of only spaces trims to an empty pattern,
        // which every name contains, so it also shows everything.
        if (text.isEmpty()) {
            filteredList.addAll(allFiles);
        } else {
            String filterPattern = text.trim().toLowerCase();

            for (int i = 0; i < allFiles.size(); i++) {
                // Matches on the file name only, ignoring case. The query " Cat" becomes "cat",
                // which matches /sdcard/Pictures/MyCat.jpg but not a file that merely sits in a
                // folder named Cat.
                String mediaName = new File(allFiles.get(i).getMediaPath()).getName().toLowerCase();
                if (mediaName.contains(filterPattern)) {
                    filteredList.add(allFiles.get(i));
                }
            }
        }
    }


    /**
     * safeHelper is shown here and dismissed by whichever of the two callbacks runs.
     */
    public void deleteSelectedInBackground() {
        safeHelper.show();

        // collectAndDeleteSelected runs on the io scheduler. Its returned list reaches
        // onDeleteSuccess on the main thread, and any exception it throws goes to onDeleteError.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(this::collectAndDeleteSelected)

                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(this::onDeleteSuccess, this::onDeleteError);

        disposables.add(disposable);
    }

    /**
     * Runs off the main thread. It removes each selected visible item from its favourites table
     * and deletes the file, then returns the selected models so the caller can drop them from both
     * lists.
     */
    private ArrayList collectAndDeleteSelected() {

        ArrayList<FavouriteModel> temp = new ArrayList<>();
        ArrayList<String> path_list = new ArrayList<>();

        for (int i = 0; i < filteredList.size(); i++) {

            if (filteredList.get(i).isSelected) {
                File file = new File(filteredList.get(i).getMediaPath());
                path_list.add(filteredList.get(i).getMediaPath());
                temp.add(filteredList.get(i));

                // Audio files are handled one at a time: the favourite row is removed, the file is
                // moved to trash, and the MediaStore audio row whose DATA column equals the path
                // is deleted.
                if (type.equals("Audios")) {
                    FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
                    FileUtils.moveFileToTrash(activity, file.getAbsolutePath());
                    String whereClause = android.provider.MediaStore.Audio.Media.DATA + "=?";
                    String[] whereArgs = {file.getAbsolutePath()};

                    // Newer releases receive the selection through a Bundle holding the SQL
                    // selection keys, and older ones use the where-clause overload; both target
                    // the same row.
                    if (ShareUtils.isAndroidQOrLater()) {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, whereClause);
                        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, whereArgs);
                        activity.getContentResolver().delete(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queryArgs);
                    } else {
                        activity.getContentResolver().delete(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, whereClause, whereArgs);
                    }


                    // Notifies observers of the external audio collection that rows were removed.
                    activity.getContentResolver().notifyChange(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
                } else if (type.equals("Videos")) {
                    // Videos and images only lose their favourite row inside the loop; their files
                    // are deleted in one batch afterwards.
                    FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
                } else if (type.equals("Images")) {
                    FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
                }
            }
        }

        // path_list holds every selected path, so the batch covers exactly the items collected
        // into temp.
        if (type.equals("Videos")) {
            FileUtils.deleteFiles(activity, path_list);
        } else if (type.equals("Images")) {
            FileUtils.deleteImages(activity, path_list);
        }

        return temp;
    }

    /**
     * Removes the returned models from both lists using equals. filteredList is filled with
     * entries taken from allFiles, so the same entries leave both lists.
     */
    private void onDeleteSuccess(ArrayList file_list) {
        safeHelper.dismiss();

        for (int i = 0; i < file_list.size(); i++) {
            allFiles.remove(file_list.get(i));
            filteredList.remove(file_list.get(i));
        }

        // On back, this tells the caller that the favourites changed.
        resultCode = RESULT_OK;

        finishActionMode();
    }


    /**
     * On failure only the progress helper is dismissed; the lists and the open selection stay as
     * they were.
     */
    private void onDeleteError(Throwable throwable) {
        safeHelper.dismiss();
    }

    // Resumes the action that was waiting for SD card access
    private void executePendingAction() {
        // A single-row action goes to the adapter. A selection action returns at once, because
        // addSelectedToSafe clears the pending fields itself.
        if (pendingAction == R.id.mnuAddToSafe) {
            if (pendingPosition > -1) {
                adapter.deleteFile(pendingPosition);
            } else {
                addSelectedToSafe();
                return;
            }
        } else if (pendingAction == R.id.mnuDelete) {
            if (pendingPosition > -1) {
                adapter.deleteItem(pendingPosition);
            } else {
                deleteSelectedInBackground();
            }
        } else if (pendingAction != R.id.action_mode_add_to_safe) {
            return;
        }

        pendingAction = -1;
        pendingPosition = -1;
    }

    private void handleSdCardPermission(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The granted URI gets read and write access, taken as persistable so the grant
            // outlives the process, before the waiting action is retried.
            Uri uri = data.getData();
            activity.grantUriPermission(activity.getPackageName(), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.getContentResolver()
                    .takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            executePendingAction();
        } else {
            // On refusal the pending action stays recorded but is not run.
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    /**
     * Refills allFiles from the database for the current type. filteredList is left untouched, so
     * callers must re-filter afterwards. An empty result, or a type other than the three names,
     * leaves allFiles empty.
     */
    private void loadFiles() {
        allFiles.clear();

        if (type.equals("Images")) {
            ArrayList<FavouriteModel> allImages = database.getImageFavourites();
            if (allImages.isEmpty()) return;
            allFiles.addAll(allImages);
        } else if (type.equals("Audios")) {
            ArrayList<FavouriteModel> allAudios = database.getAudioFavourites();
            if (allAudios.isEmpty()) return;
            allFiles.addAll(allAudios);
        } else if (type.equals("Videos")) {
            ArrayList<FavouriteModel> allVideos = database.getVideoFavourites();
            if (allVideos.isEmpty()) return;
            allFiles.addAll(allVideos);
        }
    }

    /**
     * Saves the first visible position, rebuilds the list for the layout the isGridMode flag now
     * selects, and scrolls back so the user keeps their place.
     */
    public void switchLayoutMode() {
        int pos = 0;
        if (binding29.rvFavouriteList.getLayoutManager() != null) {
            if (binding29.rvFavouriteList.getLayoutManager() instanceof LinearLayoutManager) {
                pos = ((LinearLayoutManager) Objects.requireNonNull(binding29.rvFavouriteList.getLayoutManager())).findFirstVisibleItemPosition();
            } else if (binding29.rvFavouriteList.getLayoutManager() instanceof GridLayoutManager) {
                pos = ((GridLayoutManager) Objects.requireNonNull(binding29.rvFavouriteList.getLayoutManager())).findFirstVisibleItemPosition();
            }
        }

        adapter.setListLayout(isGridMode);
        // Setting the adapter again drops the views bound for the previous layout, so rows are
        // recreated with the new item layout.
        binding29.rvFavouriteList.setAdapter(adapter);

        // isGridMode true gives a single column. Otherwise the grid has 2 columns in portrait and
        // 3 in landscape.
        LinearLayoutManager layoutManager = isGridMode ? new LinearLayoutManager(activity)
                : (ShareUtils.isPortrait(activity) ?
                new GridLayoutManager(activity, 2) :
                new GridLayoutManager(activity, 3));

        binding29.rvFavouriteList.setLayoutManager(layoutManager);

        runLayoutAnimation(binding29.rvFavouriteList);

        // Restores the saved item position. If a 2-column grid showed row 5 (counting from 0)
        // first, pos is 10 and that item is brought back into view.
        binding29.rvFavouriteList.scrollToPosition(pos);
    }

    /**
     * The adapter flips the row first and the count is read afterwards. A count of 0 closes the
     * action bar; otherwise the bar's title shows the count, such as "3", and its menu is prepared
     * again.
     */
    private void toggleItemSelection(int position) {
        adapter.toggleSelection(position);

        if (selectedCount == 0) {
            finishActionMode();
        } else {
            actionMode.setTitle(String.format(Locale.US, "%d", selectedCount));
            actionMode.invalidate();
        }

    }

    /**
     * Encrypts each selected visible file through FileUtils.encryptFile under the category for its
     * type ("Songs" for audio) and removes its favourite. The processed items are then dropped
     * from both lists.
     */
    public void addSelectedToSafe() {
        try {
            ArrayList<FavouriteModel> selectedList = new ArrayList<>();

            for (int i = 0; i < filteredList.size(); i++) {
                if (filteredList.get(i).isSelected) {

                    File file = new File(filteredList.get(i).getMediaPath());
                    selectedList.add(filteredList.get(i));

                    if (type.equals("Audios")) {
                        FileUtils.encryptFile(activity, file, "Songs");
                        FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
                    } else if (type.equals("Videos")) {
                        FileUtils.encryptFile(activity, file, "Videos");
                        FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
                    } else if (type.equals("Images")) {
                        FileUtils.encryptFile(activity, file, "Images");
                        FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
                    }
                }
            }

            String[] paths = new String[selectedList.size()];

            for (int i = 0; i < selectedList.size(); i++) {
                paths[i] = selectedList.get(i).getMediaPath();
                allFiles.remove(selectedList.get(i));
                filteredList.remove(selectedList.get(i));
            }

            // Reached only when no exception was thrown, so after a failure resultCode and the
            // pending fields keep their values; the action bar closes either way.
            resultCode = RESULT_OK;
            pendingAction = -1;
            pendingPosition = -1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        finishActionMode();
    }

    /**
     * Selects every row the current search shows, so the count is that of the filtered list.
     */
    public void selectAll() {
        // Marks the models directly instead of using the adapter's toggle, then rebinds all rows
        // once.
        for (int i = 0; i < filteredList.size(); i++) {
            filteredList.get(i).isSelected = true;
        }
        selectedCount = filteredList.size();
        adapter.notifyDataSetChanged();
        actionMode.setTitle(String.format(Locale.US, "%d", selectedCount));
        actionMode.invalidate();
    }

    /**
     * Queues the selected files for nearby sharing and binds the share service, as the search
     * screen does. A failure is only logged; the selection bar closes in either case.
     */
    public void shareSelected() {
        try {
            // Only the list for the current type receives entries; the other two stay empty but
            // are still passed to the App.
            ArrayList<SongListModel> songs = new ArrayList<>();
            ArrayList<ImageListModel> images = new ArrayList<>();
            ArrayList<VideoListModel> videos = new ArrayList<>();
            for (int i = 0; i < filteredList.size(); i++) {
                if (filteredList.get(i).isSelected) {
                    File file = new File(filteredList.get(i).getMediaPath());
                    if (type.equals("Audios")) {
                        songs.add(ShareUtils.getSongByPath(activity, file.getAbsolutePath()));
                    } else if (type.equals("Images")) {
                        images.add(ShareUtils.getImageFromFile(activity, file.getAbsolutePath()));
                    } else if (type.equals("Videos")) {
                        VideoModel model = ShareUtils.getVideoByPath(activity, file.getAbsolutePath());
                        // The video id is parsed as a long. If that throws, the catch below skips
                        // both the queuing and the service binding for the whole selection.
                        videos.add(new VideoListModel(Long.parseLong(model.getId()), model.getDisplayname(), Uri.fromFile(file), 0L, "", model.getBucketname()));
                    }
                }
            }
            ((App) getApplicationContext()).addSongs(songs);
            ((App) getApplicationContext()).addImages(images);
            ((App) getApplicationContext()).addVideos(videos);
            bindShareService();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishActionMode();
    }

    /**
     * The first selection opens the action bar and switches rows into selection mode before the
     * toggle; later calls only toggle.
     */
    public void onItemSelected(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
            enterSelectionMode();
        }
        toggleItemSelection(position);
    }

    public void finishActionMode() {
        // Nulling the field lets the next onItemSelected start a fresh action mode, and makes
        // repeated calls do nothing.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    public void resetResultCode() {
        // -1 is the value of Activity.RESULT_OK, so after this call onBackPressed reports success.
        resultCode = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 444 carries the SD card grant. 1000 and 2001 to 2003 reload the favourites, only on
        // RESULT_OK, and re-apply the search text still in the box.
        if (requestCode == 444) {
            handleSdCardPermission(resultCode, data);
        } else if (requestCode == 1000) {
            if (resultCode != RESULT_OK) return;
            resetResultCode();

            loadFiles();
            refreshSearchResults(binding29.etSearch.getText().toString());

            if (!filteredList.isEmpty()) return;
            binding29.llNoFiles.setVisibility(View.VISIBLE);

        } else if (requestCode == 2001 || requestCode == 2002 || requestCode == 2003) {
            if (resultCode != RESULT_OK) return;

            // this.resultCode names the field, because the parameter of the same name hides it.
            this.resultCode = resultCode;

            resetResultCode();
            loadFiles();
            refreshSearchResults(binding29.etSearch.getText().toString());

            if (!filteredList.isEmpty()) return;
            binding29.llNoFiles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, back only closes it and the activity stays open. Clearing
        // the text fires the watcher, which restores the full list.
        if (binding29.rlTopBarSearch.getVisibility() == View.VISIBLE) {
            binding29.etSearch.setText("");

            ShareUtils.hideKeyboard(binding29.etSearch);

            binding29.rlTopBarSearch.setVisibility(View.GONE);
            binding29.rlTopBar.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the stored resultCode goes back to the caller before the activity finishes
            // with a fade.
            setResult(resultCode);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.ivSearchBack:
                onBackPressed();
                break;
            case R.id.ivSearch: {

                binding29.rlTopBarSearch.setVisibility(View.VISIBLE);
                binding29.rlTopBar.setVisibility(View.GONE);

                // Posted so that focus and the keyboard are requested after the bar has become
                // visible.
                binding29.etSearch.post(() -> {
                    binding29.etSearch.requestFocus();
                    ShareUtils.showKeyboard(binding29.etSearch);
                });
            }
            break;
            case R.id.ivViewMode:

                // The divider is attached only while isGridMode is true, matching onCreate.
                // Preference 1 records that state and 2 records the grid.
                if (isGridMode) {
                    binding29.ivViewMode.setImageResource(R.drawable.list);
                    isGridMode = false;
                    AppPreferences.getInstance(activity).setFavouriteViewMode(2);

                    binding29.rvFavouriteList.removeItemDecoration(itemDecoration);
                } else {
                    binding29.ivViewMode.setImageResource(R.drawable.grid);
                    isGridMode = true;
                    AppPreferences.getInstance(activity).setFavouriteViewMode(1);

                    binding29.rvFavouriteList.addItemDecoration(itemDecoration);
                }

                switchLayoutMode();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Inflates this screen's views into the base class's frame layout.
        binding29 = ActivityFavouritesBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(activity, binding29.emptyLayout);

        database = FilesDatabase.getInstance(activity);

        actionModeCallback = new ActionModeCallback(this);

        // Must be "Images", "Audios" or "Videos" for any list to load, since every type check
        // compares against these names.
        type = getIntent().getStringExtra("type");

        itemDecoration = new DividerItemDecoration(activity, LinearLayoutCompat.VERTICAL);
        // A stored view mode of 1 sets isGridMode, which uses a one-column LinearLayoutManager
        // with dividers. Any other value gives a grid of 2 or 3 columns depending on orientation.
        isGridMode = AppPreferences.getInstance(activity).getFavouriteViewMode() == 1;
        LinearLayoutManager gridLayoutManager;
        if (isGridMode) {
            gridLayoutManager = new LinearLayoutManager(activity);
            binding29.rvFavouriteList.addItemDecoration(itemDecoration);
            binding29.ivViewMode.setImageResource(R.drawable.grid);
        } else {
            gridLayoutManager = ShareUtils.isPortrait(activity) ? new GridLayoutManager(activity, 2)
                    : new GridLayoutManager(activity, 3);
            binding29.ivViewMode.setImageResource(R.drawable.list);

        }

        binding29.rvFavouriteList.setLayoutManager(gridLayoutManager);

        binding29.ivBack.setOnClickListener(this);
        binding29.ivViewMode.setOnClickListener(this);
        binding29.ivSearch.setOnClickListener(this);
        binding29.ivSearchBack.setOnClickListener(this);

        loadFiles();
        // The empty query copies all of allFiles into filteredList before the adapter is built
        // from it.
        filterFiles("");

        adapter = new FavouritesAdapter(activity, filteredList, type, null);
        adapter.setListLayout(isGridMode);
        binding29.rvFavouriteList.setAdapter(adapter);

        // The empty view is only shown here; later calls to refreshSearchResults can show or hide
        // it.
        if (filteredList.isEmpty()) {
            binding29.llNoFiles.setVisibility(View.VISIBLE);
        }

        binding29.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-filters using the whole current text.
                FavouritesActivity.this.refreshSearchResults(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
