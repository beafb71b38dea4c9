/*
 * Shows one album: its title, the span of modification dates of its files that still exist on
 * disk, and its paths in a list through AlbumPreviewAdapter. Tapping an item opens that file. The
 * edit control opens CreateAlbumActivity with the album and isEdit set, and a successful result
 * carries back an updated album that replaces the header and the adapter. The share control wraps
 * each path in an ImageModel and shares them all together.
 */
package com.cymelix.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.binding.AlbumPreviewBinding;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.adapter.AlbumPreviewAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class AlbumPreviewActivity extends FloatingPlayerBase implements ItemClickListener {

    /**
     * Deserialized from the launching intent's "album" extra in onCreate and replaced by the
     * edited copy in onActivityResult; the header, the adapter and the share list all read from
     * it.
     */
    private AlbumModel album;
    private AlbumPreviewAdapter adapter;
    /**
     * Request code for the edit screen; onActivityResult compares against it through this. because
     * its parameter has the same name.
     */
    private final int requestCode = 1;

    private AlbumPreviewBinding binding2;

    // Earliest modification date among the album's existing files
    private String formatOldestDate() {
        // Long.MIN_VALUE marks that no existing file has been seen yet, so the first one found
        // always replaces it; e.g. files modified at 900 and then 400 give 900, then 400.
        long minDate = Long.MIN_VALUE;
        for (int i = 0; i < album.getPathList().size(); i++) {
            File file = new File(album.getPathList().get(i));
            if (file.exists()) {
                if (minDate == Long.MIN_VALUE || file.lastModified() < minDate) {
                    minDate = file.lastModified();
                }
            }
        }
        Date date = new Date(minDate);
        return Constants.dateFormat.format(date);
    }

    // Latest modification date among the album's existing files
    private String formatNewestDate() {
        // Long.MAX_VALUE is the same kind of marker: the first existing file replaces it, and
        // after that only larger times do; e.g. 400 then 900 gives 400, then 900.
        long maxDate = Long.MAX_VALUE;
        for (int i = 0; i < album.getPathList().size(); i++) {
            File file = new File(album.getPathList().get(i));
            if (file.exists()) {
                if (maxDate == Long.MAX_VALUE || file.lastModified() > maxDate) {
                    maxDate = file.lastModified();
                }
            }
        }
        Date date = new Date(maxDate);
        return Constants.dateFormat.format(date);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads the path from the adapter's own list, which after an edit is the new album's list,
        // so the position matches what is on screen.
        FileOpener.openFile(activity, new File(adapter.paths.get(position)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Reports a change to this activity's caller even when no album comes back, so
            // AlbumsActivity reloads after any successful edit.
            setResult(RESULT_OK);
            if (data != null && data.hasExtra("album")) {
                album = (AlbumModel) data.getSerializableExtra("album");
                binding2.titleText.setText(album.getTitle());
                binding2.emptyText.setText(this.formatOldestDate() + " - " + this.formatNewestDate());
                // A new adapter is built rather than updating the old one, because the edited
                // album carries its own path list.
                adapter = new AlbumPreviewAdapter(activity, album.getPathList(), this);
                binding2.recyclerView.setAdapter(adapter);
                // Sets StorageOverviewFragment's static trackedCountPending flag whenever an
                // edited album comes back.
                StorageOverviewFragment.trackedCountPending = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing screen fades out instead of using the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnEdit:
                Analytics.logEvent("EDIT_BUTTON_CLICKED");
                Intent intentAdd = new Intent(activity, CreateAlbumActivity.class);
                // The current album goes along so the edit screen starts from its contents; the
                // result comes back to onActivityResult under requestCode.
                intentAdd.putExtra("album", album);
                intentAdd.putExtra("isEdit", true);
                startActivityForResult(intentAdd, requestCode);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

                case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivShare:
                Analytics.logEvent("SHARE_ICON_CLICKED");
                ArrayList<ImageModel> images = new ArrayList<>();
                // Every path of the album is wrapped, without the existence check that the date
                // range uses.
                for (int i = 0; i < album.getPathList().size(); i++) {
                    images.add(new ImageModel(album.getPathList().get(i)));
                }
                FileUtils.shareImages(activity, images);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set before the adapter, file opener and share calls below use it.
        activity = this;
        binding2 = AlbumPreviewBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, binding2.contentLayout);
        setClickListeners(binding2.backImage, binding2.doneButton, binding2.shareImage, binding2.deleteImage);

        // The launching intent must carry an AlbumModel under "album"; AlbumsActivity puts one
        // there.
        album = (AlbumModel) getIntent().getSerializableExtra("album");
        binding2.titleText.setText(album.getTitle());
        binding2.emptyText.setText(this.formatOldestDate() + " - " + this.formatNewestDate());
        adapter = new AlbumPreviewAdapter(activity, album.getPathList(), this);
        binding2.recyclerView.setAdapter(adapter);

        Analytics.logEvent("INSIDE_ALBUM_FOLDER");
    }
}
