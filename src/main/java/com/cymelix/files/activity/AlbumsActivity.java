/*
 * Lists the albums stored in FilesDatabase and lets the user open or create them. The albums list
 * is the single instance handed to AlbumAdapter, so loadAlbums clears and refills it in place and
 * then only notifies the adapter. Opening an album and creating one both start activities for a
 * result; a RESULT_OK from either reloads the list without animation. A pull-to-refresh reloads it
 * with the bottom-up layout animation.
 */
package com.cymelix.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityAlbumBinding;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.adapter.AlbumAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import syrevex.github.io.ananas.analytics.Analytics;

import java.util.ArrayList;
import java.util.Objects;

public class AlbumsActivity extends FloatingPlayerBase {

    /**
     * Two distinct codes let onActivityResult tell the create screen from the preview screen,
     * though both lead to the same reload.
     */
    private final int createRequestCode = 1;
    private final int editRequestCode = 2;
    /**
     * Final and shared with the adapter, so it must be refilled rather than replaced, or the
     * adapter would keep showing the old list.
     */
    private final ArrayList<AlbumModel> albums = new ArrayList<>();
    private ActivityAlbumBinding binding3;
    private AlbumAdapter adapter;
    public PlaceholderHolder presenter;

    private void openAlbumPreview(View v, int position) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        // Passes the AlbumModel itself, which AlbumPreviewActivity reads back from the "album"
        // extra; editRequestCode makes its OK result trigger a reload here.
        intent.putExtra("album", albums.get(position));
        startActivityForResult(intent, editRequestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void onRefresh() {
        this.loadAlbums(true);
    }

    private void loadAlbums(boolean animate) {
        if (presenter != null) {
            throw null;
        }
        albums.clear();

        // Replaces the whole contents with a fresh read from the database.
        albums.addAll(FilesDatabase.getInstance(activity).getAlbums());

        // Shows bottomLayout only when no album was loaded, and hides it otherwise.
        binding3.bottomLayout.setVisibility(albums.size() > 0 ? View.GONE : View.VISIBLE);
        // The animated path notifies the adapter inside runLayoutAnimation, so each branch
        // refreshes the list exactly once.
        if (animate) {
            this.runLayoutAnimation(binding3.recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Stops the pull-to-refresh spinner after either kind of load.
        binding3.refreshLayout.setRefreshing(false);
        if (presenter != null) {
            throw null;
        }
    }

    private void runLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        // The layout animation is set before the data change and scheduled after it, so the
        // rebound items play it on the next layout; requireNonNull fails fast if no adapter is
        // attached.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a newly created album and an edited one (the preview reports OK after an edit)
        // require a fresh read of the database.
        if ((requestCode == createRequestCode || requestCode == editRequestCode) && resultCode == RESULT_OK) {
            this.loadAlbums(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fabAdd:
                Analytics.logEvent("CREATE_ALBUM");
                Intent intentAdd = new Intent(activity, CreateAlbumActivity.class);
                startActivityForResult(intentAdd, createRequestCode);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding3 = ActivityAlbumBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(this, binding3.toolbarLayout);
        if (presenter != null) {
            throw null;
        }

        setClickListeners(binding3.backIcon, binding3.addButton);
        // The adapter must exist before loadAlbums runs, since loadAlbums calls
        // adapter.notifyDataSetChanged on its non-animated path.
        adapter = new AlbumAdapter(activity, albums, this::openAlbumPreview);
        binding3.recyclerView.setAdapter(adapter);

        this.loadAlbums(false);

        Analytics.logEvent("INSIDE_ALBUMS");

        // Pull-to-refresh routes to onRefresh, which reloads with the animation.
        binding3.refreshLayout.setOnRefreshListener(this::onRefresh);
    }
}
