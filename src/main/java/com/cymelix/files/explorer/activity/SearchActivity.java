/*
 * Loads the list a category screen saved to preferences, shows it in a list or a three-column
 * grid, and narrows it as the user types. onCreate uses FROM_SCREEN to pick the preferences file,
 * the Gson element type and the adapter. It fills allItems once and copies it into shownItems, the
 * list handed to the adapter. Each text edit calls filter, which rebuilds shownItems from allItems
 * by file name and then refreshes the adapter and the empty label. The deletion callbacks drop
 * matching entries from allItems and set the result.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.adapter.DocumentListAdapter;
import com.cymelix.files.adapter.ImageAdapter;
import com.cymelix.files.adapter.SongListAdapter;
import com.cymelix.files.adapter.VideoListAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.SearchActivityBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * In-category search. The calling list screen stores its items as JSON under "list" (and "List"
 * or "Grid" under "TYPE") in the preferences of its category (audiolist, imagelist, videolist,
 * documentlist) and starts this screen with FROM_SCREEN Audio, Image, Video, Document or Download.
 * Typing keeps the items whose file name contains the text; an empty query keeps every item.
 * Deleting an item here sets RESULT_OK so the caller reloads its list.
 */
public class SearchActivity extends FloatingPlayerBase {

    private SearchActivityBinding searchBinding;
    private String fromScreen;
    private final List<Object> allItems = new ArrayList<>();
    private final ArrayList<Object> shownItems = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        searchBinding = SearchActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        // A missing extra is treated as Document, so the equals calls below never see null.
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        if (fromScreen == null)
            fromScreen = "Document";

        // Download has no case of its own here and reads documentlist, the same as Document.
        String prefsName = fromScreen.equals("Audio") ? "audiolist" : fromScreen.equals("Image") ? "imagelist"
                : fromScreen.equals("Video") ? "videolist" : "documentlist";
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        // Only an exact "Grid" selects the grid; a missing TYPE defaults to "List".
        boolean listMode = !"Grid".equals(prefs.getString("TYPE", "List"));
        String json = prefs.getString("list", "[]");
        // The element type must match the preferences file picked above; Document and Download
        // both parse as a list of File.
        Type type = fromScreen.equals("Audio") ? new TypeToken<List<SongModel>>() {}.getType()
                : fromScreen.equals("Image") ? new TypeToken<List<ImageModel>>() {}.getType()
                : fromScreen.equals("Video") ? new TypeToken<List<VideoModel>>() {}.getType()
                : new TypeToken<List<File>>() {}.getType();
        try {
            // Gson returns null for the JSON literal null, hence the check. A parse failure leaves
            // allItems empty, and the screen then shows the empty label.
            List<?> list = new Gson().fromJson(json, type);
            if (list != null)
                allItems.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shownItems.addAll(allItems);

        // Items are loaded synchronously above, so the progress bar and done button are hidden
        // straight away.
        searchBinding.progressBar.setVisibility(View.GONE);
        searchBinding.btnDone.setVisibility(View.GONE);
        searchBinding.rvSearchResult.setLayoutManager(listMode ? new LinearLayoutManager(this) : new GridLayoutManager(this, 3));
        adapter = createAdapter();
        searchBinding.rvSearchResult.setAdapter(adapter);
        updateEmptyView();

        searchBinding.ivBack.setOnClickListener(v -> onBackPressed());
        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable query) {
                filter(query.toString());
            }
        });
        searchBinding.etSearch.requestFocus();
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.Adapter<?> createAdapter() {
        // A raw view of shownItems allows the unchecked cast to each adapter's element type. Every
        // adapter is given the same list object that filter later refills.
        List raw = shownItems;
        switch (fromScreen) {
            case "Audio":
                return new SongListAdapter(this, (List<SongModel>) raw, searchBinding.tvEmpty, null);
            case "Image":
                return new ImageAdapter(this, (List<ImageModel>) raw, searchBinding.tvEmpty, false, null);
            case "Video":
                return new VideoListAdapter(this, (List<VideoModel>) raw, searchBinding.tvEmpty, false, null);
            default:
                return new DocumentListAdapter(this, shownItems, searchBinding.tvEmpty, fromScreen, null);
        }
    }

    /**
     * Yields the path used both for name matching and for the deletion lookup. An item of any
     * other type gives null, so it never matches either.
     */
    private static String pathOf(Object item) {
        if (item instanceof SongModel)
            return ((SongModel) item).data;
        if (item instanceof ImageModel)
            return ((ImageModel) item).getUri();
        if (item instanceof VideoModel)
            return ((VideoModel) item).getUri();
        if (item instanceof File)
            return ((File) item).getAbsolutePath();
        return null;
    }

    private void filter(String query) {
        // Only the last path segment is matched, case-insensitively. For example, the query "
        // Beach " becomes "beach" and matches /DCIM/beach_2.jpg but not /beach/a.jpg, whose name
        // is a.jpg. A blank query becomes "", which every name contains.
        String lowerQuery = query.trim().toLowerCase();
        shownItems.clear();
        for (Object item : allItems) {
            String path = pathOf(item);
            if (path != null && new File(path).getName().toLowerCase().contains(lowerQuery))
                shownItems.add(item);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        searchBinding.tvEmpty.setVisibility(shownItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void removeByPath(String path) {
        // Walking backwards keeps the indexes valid while removing, so every entry with the path
        // is removed, duplicates included.
        for (int i = allItems.size() - 1; i >= 0; i--) {
            if (path != null && path.equals(pathOf(allItems.get(i))))
                allItems.remove(i);
        }
        updateEmptyView();
        setResult(Activity.RESULT_OK);
    }

    /**
     * Each deletion callback below, whatever media it is named for, passes the deleted item's path
     * or URI to removeByPath.
     */
    public void onFileDeleted(String path) {
        removeByPath(path);
    }

    public void removeByUri(String uri) {
        removeByPath(uri);
    }

    public void onSongDeleted(String path) {
        removeByPath(path);
    }

    public void onVideoDeleted(String path) {
        removeByPath(path);
    }
}
