/*
 * Queries the device's image media on an IO thread and shows the files that still exist in a grid,
 * with paths from the caller pre-checked. On Add it either returns the checked paths or writes
 * them into a memory in the files database. The images list is handed to the adapter and read by
 * onAddClicked for isSelected flags; loadImages refills it only in its main-thread callback.
 * Subscriptions live in one CompositeDisposable that onDestroy disposes.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.adapter.AddImageAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.AddToMemoryImageBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks images from the device for an album, a collage, a movie or a memory ("FROM_SCREEN").
 * Album, collage and movie get the chosen paths back as "list". For a memory the images are
 * stored here: into the memory passed as "photoModel", or into a new memory made from "title",
 * "dateTime" and "music"; the caller then gets RESULT_OK. Paths given in "selectedImageList" start
 * out checked.
 */
public class AddToMemoryImageActivity extends FloatingPlayerBase {

    private AddToMemoryImageBinding imageBinding;
    private AddImageAdapter adapter;
    /**
     * Handed to the adapter at construction and refilled in place, followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<ImageModel> images = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imageBinding = AddToMemoryImageBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, imageBinding.getRoot());
        // The layout's pager is hidden, and a grid built in code is placed in flContainer instead.
        imageBinding.viewPager.setVisibility(View.GONE);
        RecyclerView recyclerView = new RecyclerView(this);
        // Two columns in portrait, three otherwise.
        recyclerView.setLayoutManager(new GridLayoutManager(this, ShareUtils.isPortrait(this) ? 2 : 3));
        adapter = new AddImageAdapter(this, images);
        recyclerView.setAdapter(adapter);
        imageBinding.flContainer.addView(recyclerView);
        imageBinding.ivBack.setOnClickListener(v -> onBackPressed());
        imageBinding.btnAdd.setOnClickListener(v -> onAddClicked());
        loadImages();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a pending query result from touching the views of a finished
        // activity.
        disposables.dispose();
        super.onDestroy();
    }

    private void loadImages() {
        imageBinding.progressBar.setVisibility(View.VISIBLE);
        // Read before the async query so the callback can check each image against it; null means
        // nothing starts checked.
        ArrayList<String> preselected = getIntent().getStringArrayListExtra("selectedImageList");
        disposables.add(Single.fromCallable(this::queryImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    images.clear();
                    for (ImageModel image : result) {
                        image.isSelected = preselected != null && preselected.contains(image.getUri());
                        images.add(image);
                    }
                    adapter.notifyDataSetChanged();
                    imageBinding.progressBar.setVisibility(View.GONE);
                    // The empty view shows only when the query returned no existing file.
                    imageBinding.rlEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the grid keeps its previous content and the empty view is left as
                    // it was.
                    imageBinding.progressBar.setVisibility(View.GONE);
                }));
    }

    /**
     * The images of the media store, newest first; the model's uri is the file path.
     */
    private ArrayList<ImageModel> queryImages() {
        ArrayList<ImageModel> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver can return null; the caller then gets an empty list.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 name, 1 path, 2 id, 3 date added,
                // 4 size, 5 bucket name.
                String path = cursor.getString(1);
                // Rows whose file is gone from disk are skipped, so the grid lists only files that
                // exist at query time.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // DATE_ADDED is in seconds, so it is multiplied by 1000 to get milliseconds; for
                // example, 60 becomes 60000. The size is passed on as a string.
                result.add(new ImageModel(cursor.getString(0), path, cursor.getString(2), cursor.getLong(3) * 1000L,
                        String.valueOf(cursor.getLong(4)), cursor.getString(5)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private void onAddClicked() {
        ArrayList<String> selected = new ArrayList<>();
        for (ImageModel image : images) {
            if (image.isSelected) {
                selected.add(image.getUri());
            }
        }
        // With nothing checked, the screen stays open and the caller gets no result.
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        if ("Memory".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            FilesDatabase db = FilesDatabase.getInstance(this);
            MemoriesPhotosModel memory = (MemoriesPhotosModel) getIntent().getSerializableExtra("photoModel");
            long memoryId;
            // An existing memory keeps its id. Only a new memory is inserted, with the first
            // checked path as its cover.
            if (memory != null) {
                memoryId = memory.getId();
            } else {
                memory = new MemoriesPhotosModel();
                memory.setTitle(getIntent().getStringExtra("title"));
                // dateTime defaults to the current time when absent; music is read as a long and
                // cast to int.
                memory.setDateTaken(getIntent().getLongExtra("dateTime", Calendar.getInstance().getTimeInMillis()));
                memory.setMusic((int) getIntent().getLongExtra("music", 0L));
                memory.setCoverImage(selected.get(0));
                memory.setAutomatic(false);
                memoryId = db.addMemoriesCategory(memory);
            }
            // Every image added in one tap shares this one timestamp.
            long now = Calendar.getInstance().getTimeInMillis();
            // Photos the memory already holds start out checked; only the newly checked ones are added.
            ArrayList<String> held = getIntent().getStringArrayListExtra("selectedImageList");
            for (String path : selected) {
                // When the list is null, every checked path is added.
                if (held == null || !held.contains(path)) db.addImageMemory(now, path, memoryId);
            }
        } else {
            // Only non-memory callers receive the paths; the memory branch returns an intent with
            // no extras.
            result.putStringArrayListExtra("list", selected);
        }
        setResult(RESULT_OK, result);
        finish();
        // Swaps the default exit animation for a fade, applied right after finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
