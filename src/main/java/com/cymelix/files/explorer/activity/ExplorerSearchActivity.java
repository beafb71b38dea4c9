/*
 * Debounces typing in the search box, then runs a name search through MediaStore on an IO thread
 * and shows the matching files in a list. Typing schedules search after 500 ms, while a chip
 * change calls it at once. Each search cancels the queued run and any running query before
 * starting, so only the latest result reaches the list. The pending fields are public so row
 * actions can fill them, and runPendingAction reads them back once SD card access is granted.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.FileListAdapter;
import com.cymelix.files.adapter.FilterItemAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ExplorerSearchBinding;
import com.cymelix.files.explorer.model.FilterItemsModel;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.FilterType;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Global search from the home toolbar: files whose name contains the typed text, limited to the
 * chosen filter chip (audio, images, video or documents; all files when no chip is chosen). An
 * empty query clears the results without searching. Row actions that need SD card access park
 * themselves in pendingMenuId/pendingPosition/pendingFile and are replayed from onActivityResult.
 */
public class ExplorerSearchActivity extends FloatingPlayerBase implements FilterItemAdapter.FilterSelectionListener {

    /**
     * null means no chip is chosen, which searches all files.
     */
    public FilterType selectedFilter = null;
    /**
     * -1 in the menu id and position means no action is waiting.
     */
    public int pendingMenuId = -1;
    public int pendingPosition = -1;
    public File pendingFile = null;

    private ExplorerSearchBinding searchBinding;
    private FileListAdapter fileAdapter;
    private FilterItemAdapter filterAdapter;
    private final List<FilterItemsModel> filters = new ArrayList<>();
    /**
     * Created on the thread running onCreate, so the delayed search runs on the main thread.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Sharing one Runnable instance lets removeCallbacks cancel the earlier delay.
     */
    private final Runnable searchRunnable = this::search;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        searchBinding = ExplorerSearchBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        // All chips start unselected; their order here is their order in the strip.
        filters.add(new FilterItemsModel(getString(R.string.text_audio), FilterType.AUDIO, false, true));
        filters.add(new FilterItemsModel(getString(R.string.text_photo), FilterType.IMAGE, false, true));
        filters.add(new FilterItemsModel(getString(R.string.text_video), FilterType.VIDEO, false, true));
        filters.add(new FilterItemsModel(getString(R.string.documents_other), FilterType.DOCUMENT, false, true));
        filterAdapter = new FilterItemAdapter(this, filters, this);
        searchBinding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchBinding.filterRecyclerView.setAdapter(filterAdapter);

        fileAdapter = new FileListAdapter(this, new ArrayList<>());
        searchBinding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchBinding.rvSearchResult.setAdapter(fileAdapter);
        // Hidden until a non-empty query starts.
        searchBinding.progressBar.setVisibility(View.GONE);

        searchBinding.ivBack.setOnClickListener(v -> onBackPressed());
        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts the wait. For example, keys at 0, 300 and 600 ms give a
                // single search at 1100 ms.
                scheduleDelayedSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchBinding.etSearch.requestFocus();
    }

    /**
     * Restarts the half-second wait, so a search runs once typing pauses.
     */
    public void scheduleDelayedSearch() {
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 500);
    }

    /**
     * Only one chip is chosen at a time; choosing the chosen one again clears the filter.
     */
    @Override
    public void onFilterChanged(FilterItemsModel filter, int pos) {
        // The tapped chip keeps the state it arrives with; every other chip is cleared.
        for (FilterItemsModel item : filters) {
            if (item != filter)
                item.setFilterSelection(false);
        }
        // The tapped chip's own state decides: selected sets the filter, and deselected sets it to
        // null.
        selectedFilter = filter.getFilterSelection() ? filter.getFilterType() : null;
        filterAdapter.setItems(filters);
        // Runs at once, without the debounce, on the text already typed.
        search();
    }

    private void search() {
        // Drops a queued debounced run, so a chip tap does not trigger a second search.
        searchHandler.removeCallbacks(searchRunnable);
        String query = searchBinding.etSearch.getText().toString().trim();
        // clear disposes an in-flight query while keeping the container usable. A slow earlier
        // search therefore cannot overwrite newer results, and new subscriptions can still be
        // added.
        disposables.clear();
        if (query.isEmpty()) {
            searchBinding.progressBar.setVisibility(View.GONE);
            fileAdapter.setFiles(new ArrayList<>(), searchBinding.rvSearchResult);
            return;
        }
        searchBinding.progressBar.setVisibility(View.VISIBLE);
        // Copied so a chip change while the query runs does not alter this search.
        final FilterType filter = selectedFilter;
        disposables.add(Single.fromCallable(() -> findFiles(query, filter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchFinished, Throwable::printStackTrace));
    }

    private void onSearchFinished(List<File> files) {
        searchBinding.progressBar.setVisibility(View.GONE);
        fileAdapter.setFiles(files, searchBinding.rvSearchResult);
    }

    /**
     * Runs off the main thread. Media types come from their MediaStore tables; documents and the
     * unfiltered search from the Files table. Only files whose name contains the query are kept.
     */
    private List<File> findFiles(String query, FilterType filter) {
        ArrayList<String> paths = new ArrayList<>();
        // Each media branch asks FileUtils for rows matching the name and keeps their paths.
        if (filter == FilterType.AUDIO) {
            for (SongModel song : FileUtils.querySongsByName(this, query))
                paths.add(song.data);
        } else if (filter == FilterType.IMAGE) {
            for (ImageModel image : FileUtils.queryImagesByName(this, query))
                paths.add(image.getUri());
        } else if (filter == FilterType.VIDEO) {
            for (VideoModel video : FileUtils.queryVideosByName(this, query))
                paths.add(video.getUri());
        } else {
            // Documents and the unfiltered search match the query anywhere in the full path
            // through LIKE, so folder names match too; the name check below narrows that.
            Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA}, MediaStore.Files.FileColumns.DATA + " LIKE ?",
                    new String[]{"%" + query + "%"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // With no filter every non-null path is kept; with the document filter, only
                    // paths FileUtils counts as documents.
                    if (path != null && (filter == null || FileUtils.isDocumentFile(path)))
                        paths.add(path);
                }
                cursor.close();
            }
        }
        List<File> files = new ArrayList<>();
        // Both sides are lowercased, so "Rep" matches report.pdf.
        String lowerQuery = query.toLowerCase();
        for (String path : paths) {
            if (path == null)
                continue;
            File file = new File(path);
            // Drops directories and files whose own name lacks the query. For example, query "cat"
            // keeps /x/cat.jpg but drops /cat/dog.jpg.
            if (file.getName().toLowerCase().contains(lowerQuery) && !file.isDirectory())
                files.add(file);
        }
        return files;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 444 is the SD card access request made by the row actions.
        if (requestCode == 444) {
            // A cancelled or empty picker result only shows a toast; the pending action stays
            // parked.
            if (resultCode != Activity.RESULT_OK || data == null) {
                Toast.makeText(this, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            } else {
                Uri uri = data.getData();
                // Takes persistable read and write access to the picked uri so the grant outlasts
                // this process.
                grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                runPendingAction();
            }
        }
    }

    private void runPendingAction() {
        // Returns without acting if the parked row no longer exists; the pending fields are then
        // kept.
        if (pendingPosition < 0 || pendingPosition >= fileAdapter.getItemCount())
            return;
        if (pendingMenuId == R.id.mnuDelete) {
            fileAdapter.deleteAsync(pendingPosition, true);
        } else if (pendingMenuId == R.id.mnuAddToSafe) {
            fileAdapter.moveToSafe(pendingPosition);
        } else if (pendingMenuId == R.id.mnuAddToArchives) {
            fileAdapter.deleteFile(pendingPosition);
        } else if (pendingMenuId == R.id.mnuMoveToFolder && pendingFile != null) {
            // The move returns early and leaves the pending fields set. Without pendingFile
            // nothing runs, and the fields are reset below.
            fileAdapter.moveFileAsync(pendingFile, pendingPosition);
            return;
        }
        // Reached after the delete, safe and archive actions, and for any id that matches no
        // branch.
        pendingMenuId = -1;
        pendingPosition = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a queued search so it cannot run after the views are gone; disposing stops
        // delivery of an in-flight result.
        searchHandler.removeCallbacks(searchRunnable);
        disposables.dispose();
    }
}
