/*
 * Collects a title and a set of image paths for a collage and shows them in a grid. Picking images
 * launches AddToMemoryImageActivity with request code 1000. onActivityResult then appends the
 * returned paths that are not already selected and refreshes both the grid and the create button.
 * The button is enabled only while the trimmed title is non-empty and at least one path is
 * selected. The column count follows orientation, and cells the adapter reports as view type 2
 * take a full row.
 */
package com.cymelix.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CreateCollageBinding;
import com.cymelix.files.explorer.activity.AddToMemoryImageActivity;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.ImageListAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.FileUtils;

import java.util.ArrayList;

public class CreateCollageActivity extends FloatingPlayerBase {

    private CreateCollageBinding binding6;
    private ImageListAdapter adapter;
    /**
     * Handed to the adapter by reference, so it is only ever changed in place.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled pick or another request code is ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            final ArrayList<String> list = data.getStringArrayListExtra("list");

            if (list != null && !list.isEmpty()) {

                // Order of first appearance is kept, e.g. selected [a] plus returned [a, b] ends
                // as [a, b].
                if (selectedPaths.isEmpty()) {
                    selectedPaths.addAll(list);
                } else {
                    for (String path : list) {
                        if (!selectedPaths.contains(path)) {
                            selectedPaths.add(path);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Checked again here because adding paths can satisfy the rule without any edit to
                // the title.
                binding6.btnCreateAlbum.setEnabled(binding6.etTitle.getText().toString().trim().length() > 0 && selectedPaths.size() > 0);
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
            // the create button only reads the selection, nothing is created
            selectedPaths.size();
        } else if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter and ShareUtils.isPortrait receive it as a Context.
        activity = this;

        binding6 =
            CreateCollageBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, binding6.relativeOne);
        FileUtils.setTopMarginToStatusBar(this, binding6.rlTopbar);

        binding6.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // e.g. a title of two spaces with three images keeps the button disabled, since
                // trimming leaves length 0.
                binding6.btnCreateAlbum.setEnabled(s.toString().trim().length() > 0 && selectedPaths.size() > 0);
            }
        });

        binding6.btnCreateAlbum.setOnClickListener(this);

        // The adapter shares selectedPaths, so changing that list and calling notifyDataSetChanged() is how the
        // grid updates.
        adapter = new ImageListAdapter(activity, selectedPaths, new ImageListAdapter.SelectionListener() {

            @Override
            public void onRemove(int position) {
            }

            @Override
            public void onAddPhotos() {
                // No current selection is sent to the picker, so repeated paths are dropped only
                // when the result is merged.
                Intent intent = new Intent(activity, AddToMemoryImageActivity.class);
                intent.putExtra("FROM_SCREEN", "Album");
                startActivityForResult(intent, 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        GridLayoutManager layoutManager;
        // 2 columns in portrait and 3 in landscape, decided once when the screen is created.
        if (ShareUtils.isPortrait(activity)) {
            layoutManager = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new GridLayoutManager(this, 3);
        }
        // cells of view type 2 span the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (ShareUtils.isPortrait(activity)) {
                    // The lookup reads the adapter field only during layout, which comes after the
                    // adapter has been assigned above.
                    if (adapter.getItemViewType(position) == 2) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    // Returning the column count (3 here, 2 in portrait) makes a type-2 cell a
                    // full row; every other cell takes one column.
                    if (adapter.getItemViewType(position) == 2) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            }
        });

        binding6.rvImageList.setLayoutManager(layoutManager);
        binding6.rvImageList.setAdapter(adapter);
        binding6.ivBack.setOnClickListener(this);
    }
}
