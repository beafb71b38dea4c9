/*
 * Lets the user build a new album, or edit an existing one, from a title and a set of image paths,
 * then saves it through FilesDatabase. onCreate reads the intent's album and isEdit extras. When
 * editing, it fills in the title and selection. It then builds a grid whose adapter shares the
 * selectedPaths list. Picking more images goes to AddToMemoryImageActivity with request code 1000
 * and comes back through onActivityResult, which adds the new paths without duplicates. onClick
 * then either updates or adds the album and finishes with RESULT_OK.
 */
package com.cymelix.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CreateAlbumActivityBinding;
import com.cymelix.files.explorer.activity.AddToMemoryImageActivity;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.ImageListAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.FileUtils;

import java.util.ArrayList;

public class CreateAlbumActivity extends FloatingPlayerBase{

    private CreateAlbumActivityBinding binding5;
    private ImageListAdapter adapter;
    /**
     * Shared by reference with the grid adapter and sent to the picker, so it is only changed in
     * place and each change is followed by an adapter notify.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The album being edited, read from the intent; used only when isEdit is true.
     */
    private AlbumModel album;
    private boolean isEdit;
    public PlaceholderHolder shareHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onAddPhotos uses to launch the picker, so only that result is
        // handled here.
        if(requestCode == 1000){
            if (shareHelper != null) {
                throw null;
            }
            if(resultCode == RESULT_OK) {
                final ArrayList<String> list = data.getStringArrayListExtra("list");

                // A cancelled pick or an empty list leaves both the selection and the button state
                // as they were.
                if(list!=null && !list.isEmpty()) {

                    // Keeps the existing order and appends only unseen paths, e.g. selected [a, b]
                    // plus returned [b, c] gives [a, b, c].
                    if (selectedPaths.isEmpty()) {
                        selectedPaths.addAll(list);
                    } else{
                        for(String path: list){
                            if(!selectedPaths.contains(path)){
                                selectedPaths.add(path);
                            }
                        }
                    }
                    // A full refresh, because any number of items may have been appended.
                    adapter.notifyDataSetChanged();
                    // Same rule as the title watcher: a title of only spaces trims to length 0 and
                    // keeps the button disabled.
                    binding5.btnCreateAlbum.setEnabled(binding5.etTitle.getText().toString().trim().length() > 0 && selectedPaths.size()>0);
                }
            }
            if (shareHelper != null) {
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btnCreateAlbum) {
            if (shareHelper != null) {
                throw null;
            }
            // Checked here as well because in edit mode the button can be enabled without this
            // check having run.
            if(selectedPaths.size()>0) {
                if (isEdit) {
                    // The edited album gets the trimmed title and the current selection, and on
                    // success that same object goes back to the caller as the album extra.
                    album.setTitle(binding5.etTitle.getText().toString().trim());
                    album.setPathList(selectedPaths);
                    if (FilesDatabase.getInstance(activity).updateAlbum(album)) {
                        syrevex.github.io.ananas.analytics.Analytics.logEvent(binding5.etTitle.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtra("album", album);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        Toast.makeText(activity, "Updated Album Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        // The screen stays open with this toast, so the user can try again.
                        Toast.makeText(activity, "Failed to update Album", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlbumModel item = new AlbumModel();
                    item.setTitle(binding5.etTitle.getText().toString().trim());
                    item.setPathList(selectedPaths);
                    // A new album returns RESULT_OK with no data, while the edit path also returns
                    // the album.
                    if (FilesDatabase.getInstance(activity).addAlbum(item)) {
                        syrevex.github.io.ananas.analytics.Analytics.logEvent(binding5.etTitle.getText().toString().trim());
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        Toast.makeText(activity, "Created Album Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Failed to create Album", Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                if (isEdit) {
                    Toast.makeText(activity, "Please add images to edit album", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, "Please add images to create album", Toast.LENGTH_SHORT).show();
                }
            }
            if (shareHelper != null) {
                throw null;
            }
        }else if(view.getId()==R.id.ivBack){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything that takes activity as a Context, such as the adapter and
        // ShareUtils.isPortrait.
        activity = this;

        binding5 =
            CreateAlbumActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        if (shareHelper != null) {
            throw null;
        }
        ImageUtils.setWallpaper(this, binding5.relativeOne);
        album = (AlbumModel) getIntent().getSerializableExtra("album");
        // When false, album is never read, so it may be absent when creating.
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        FileUtils.setTopMarginToStatusBar(this,binding5.rlTopbar);

        binding5.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding5.btnCreateAlbum.setEnabled(s.toString().trim().length() > 0 && selectedPaths.size()>0);
            }
        });

        binding5.btnCreateAlbum.setOnClickListener(this);

        GridLayoutManager layoutManager;
        // The column count is fixed when the screen is created: 2 in portrait, 3 in landscape.
        if (ShareUtils.isPortrait(activity)) {
            layoutManager = new GridLayoutManager(this, 2);
        }else{
            layoutManager = new GridLayoutManager(this, 3);
        }
        // the first cell spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returning the full column count makes position 0 one whole row: in portrait it
                // takes 2 of 2 spans and every other cell takes 1, so images sit two per row below
                // it.
                if (ShareUtils.isPortrait(activity)) {
                    if (position == 0) {
                        return 2;
                    }else{
                        return 1;
                    }
                }else{
                    if (position == 0) {
                        return 3;
                    }else{
                        return 1;
                    }
                }
            }
        });

        if(isEdit){
            binding5.name.setText(getString(R.string.edit_album));
            binding5.etTitle.setText(album.getTitle());
            // The setText call above fires the watcher while selectedPaths is still empty, which
            // disables the button, so it is enabled again here.
            binding5.btnCreateAlbum.setEnabled(true);
            // Cleared first so the list holds only the album's paths before the adapter is built
            // over it.
            selectedPaths.clear();
            selectedPaths.addAll(album.getPathList());
            binding5.btnCreateAlbum.setText(getString(R.string.save));
        }

        adapter = new ImageListAdapter(activity, selectedPaths, new ImageListAdapter.SelectionListener() {

            @Override
            public void onRemove(int position) {
                // position indexes selectedPaths, but the grid item notified is one higher because
                // grid position 0 is the full-width cell, e.g. removing the first image removes
                // grid position 1.
                selectedPaths.remove(position);
                adapter.notifyItemRemoved(position + 1);
            }

            @Override
            public void onAddPhotos() {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SELECT_ALBUM_PHOTOS");
                Intent intent = new Intent(activity, AddToMemoryImageActivity.class);
                intent.putExtra("FROM_SCREEN","Album");
                // The current selection is sent so the picker can start from it; whatever comes
                // back still goes through the duplicate filter in onActivityResult.
                intent.putExtra("selectedImageList",selectedPaths);
                startActivityForResult(intent, 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        binding5.rvImageList.setAdapter(adapter);
        binding5.rvImageList.setLayoutManager(layoutManager);
        binding5.ivBack.setOnClickListener(this);
        if (shareHelper != null) {
            throw null;
        }
    }
}
