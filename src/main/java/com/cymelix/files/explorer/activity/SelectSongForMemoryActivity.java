/*
 * Lets the user pick one song from the device's music library and returns its id to the caller.
 * Songs are queried from MediaStore on an IO thread, newest first, and stored in loadedSongs; on
 * the main thread onSongsLoaded copies them into allSongs, the list the adapter was built with.
 * Typing filters by title, and the current selection is cleared when the selected song drops out
 * of the results. The Done button is enabled only while adapter.selectedId is not -1, and pressing
 * it returns that id as the "id" extra.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.SearchActivityBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.SongSelectAdapter;
import com.cymelix.files.base.FloatingPlayerBase;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Lets the user pick a song from the device's music library and returns its id.
 */
public class SelectSongForMemoryActivity extends FloatingPlayerBase {

    public SearchActivityBinding binding35;
    /**
     * Passed to the adapter at creation and only changed in place, so the adapter's reference to
     * it stays valid.
     */
    private List<SongModel> allSongs = new ArrayList<>();
    private SongSelectAdapter adapter = null;
    /**
     * Reused on every filter: cleared, refilled from allSongs, then handed to adapter.updateSongs.
     */
    private final List<SongModel> filteredSongs = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written on the IO thread and read on the main thread in onSongsLoaded; volatile makes the
     * new list visible across the two.
     */
    private volatile List<SongModel> loadedSongs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setWallpaper and the layout manager use it.
        activity = this;
        binding35 = SearchActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(activity, binding35.ivImage);

        binding35.etSearch.setFocusable(true);
        binding35.etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).showSoftInput(binding35.etSearch, 1);

        binding35.ivBack.setOnClickListener(this);
        binding35.btnDone.setOnClickListener(this);
        binding35.btnDone.setVisibility(View.VISIBLE);

        // allSongs is still empty here; the loaded songs arrive later through onSongsLoaded.
        adapter = new SongSelectAdapter(this, allSongs, binding35.tvEmpty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        adapter.setCompactArt(true);

        binding35.rvSearchResult.setAdapter(adapter);
        binding35.rvSearchResult.setLayoutManager(linearLayoutManager);

        // Runs after the adapter exists, since onSongsLoaded notifies it.
        startLoading();

        binding35.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable query) {
                try {
                    filterSongs(query.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the IO thread; only rows with IS_MUSIC = 1 are kept, newest DATE_ADDED first. It
     * always returns true, and a null cursor or an empty result leaves an empty list.
     */
    private Boolean loadSongsFromMediaStore() {
        // A fresh list so a reload does not duplicate songs.
        List<SongModel> songs = new ArrayList<>();

        Cursor cursor;

        // Oreo and later pass the selection and sort order as Bundle query arguments; older
        // versions use the plain query form with the same filter and order.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Audio.Media.DATE_ADDED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Audio.Media.IS_MUSIC + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    new String[]{String.valueOf(1)});
            cursor = getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
        } else {
            cursor = getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Audio.Media.IS_MUSIC + "=?",
                    new String[]{String.valueOf(1)},
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");
        }

        if (cursor != null) {
            // moveToFirst is false for an empty result, which leaves the list empty rather than
            // reading missing rows.
            if (cursor.moveToFirst()) {
                int idCol      = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistCol  = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleCol   = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int dataCol    = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumIdCol = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumCol   = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int addedCol   = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
                int mimeCol    = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
                int sizeCol    = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);

                do {
                    // DATE_ADDED is in seconds and is multiplied by 1000 into milliseconds; a
                    // value of 1500 becomes 1500000.
                    SongModel song = new SongModel(
                            cursor.getLong(idCol),
                            cursor.getLong(albumIdCol),
                            cursor.getString(titleCol),
                            cursor.getString(artistCol),
                            cursor.getString(albumCol),
                            cursor.getString(dataCol),
                            cursor.getLong(addedCol) * 1000L,
                            cursor.getString(mimeCol),
                            cursor.getString(sizeCol));
                    songs.add(song);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // The whole list is published in one write after the cursor is read and closed.
        loadedSongs = songs;
        return true;
    }

    private void onSongsLoaded(Boolean isLoaded) {
        // Called on the main thread, so touching views and the adapter here is allowed.
        binding35.progressBar.setVisibility(View.GONE);
        allSongs.clear();
        allSongs.addAll(loadedSongs);
        adapter.notifyDataSetChanged();
        // A query typed during the load filtered the still empty list; it is applied again now.
        if (adapter.songs != allSongs)
            filterSongs(binding35.etSearch.getText().toString());
        updateDoneButton(); // Set initial button state
    }

    /**
     * The song list stays as it was; only the button state is recomputed from the current
     * selection.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        updateDoneButton(); // Set initial button state
    }

    private void startLoading() {
        // The query runs on an IO thread, and both the result and the error callback are delivered
        // on the main thread.
        Disposable disposable = Single.fromCallable(() -> loadSongsFromMediaStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSongsLoaded,
                        this::onLoadError);

        disposables.add(disposable);
    }

    /**
     * Matching is a case-insensitive substring test on the title: "lo" keeps "Hello" and "Lovely".
     * An empty query matches every title. Any exception is caught and printed, leaving the
     * previous list on screen.
     */
    private void filterSongs(String query) {
        try {
            filteredSongs.clear();

            boolean foundSelected = false;

            for (SongModel song : allSongs) {
                if (song.title.toLowerCase().contains(query.toLowerCase())) {
                    filteredSongs.add(song);
                    // A selected song that is still among the matches keeps its selection.
                    if (adapter.selectedId == song.id && !foundSelected) {
                        foundSelected = true;
                    }
                }
            }

            // When the selected song is filtered out, the selection drops to -1, which disables
            // Done.
            if (!foundSelected) {
                adapter.selectedId = -1;
                updateDoneButton();
            }

            if (adapter != null) adapter.updateSongs(filteredSongs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * -1 in selectedId means nothing is selected: Done is then disabled and drawn with btn_round;
     * any other id enables it with send_btn_round_rect.
     */
    public void updateDoneButton() {
        if (adapter == null || adapter.selectedId == -1) {
            binding35.btnDone.setClickable(false);
            binding35.btnDone.setEnabled(false);
            binding35.btnDone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_round, null));
        } else {
            binding35.btnDone.setClickable(true);
            binding35.btnDone.setEnabled(true);
            binding35.btnDone.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.send_btn_round_rect, null));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.ivBack) {
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.btnDone) {
            // Without a selection the activity finishes without setting a result, so the caller
            // gets the default RESULT_CANCELED.
            if (adapter != null && adapter.selectedId != -1) {
                setResult(Activity.RESULT_OK,
                        new Intent().putExtra("id", adapter.selectedId));
            }
            finish();
        }
    }
}
