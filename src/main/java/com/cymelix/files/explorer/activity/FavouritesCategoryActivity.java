/*
 * Shows one tile for each kind of favourite media (images, audio and videos) that has at least one
 * entry in FilesDatabase, with its count and its last file. loadCategories builds the tiles into a
 * list that the adapter displays. The layout switches between one column and a grid, with the mode
 * stored in its own preference. Opening search starts SearchFavouriteActivity for request 1000,
 * and a RESULT_OK return rebuilds the tiles.
 */
package com.cymelix.files.explorer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.FavouritesCategoryBinding;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.FavouritesCategoryModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.SafeCategoryAdapter2;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class FavouritesCategoryActivity extends FloatingPlayerBase {

    /**
     * Cleared and refilled in place by loadCategories, after which the adapter is notified rather
     * than replaced.
     */
    private final ArrayList<FavouritesCategoryModel> categories = new ArrayList<>();
    private FilesDatabase database;
    private SafeCategoryAdapter2 adapter;
    private boolean isGridMode;
    private FavouritesCategoryBinding binding30;
    private DividerItemDecoration itemDecoration;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the search screen reloads; any other result keeps the tiles as
        // they were.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                loadCategories();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fade runs after super has finished the activity, replacing the default exit
        // transition.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivViewMode:

                // Uses the same mapping as the favourites list: preference 1 with a divider for
                // the one-column state, and 2 with no divider for the grid.
                if (isGridMode) {
                    binding30.iconSecond.setImageResource(R.drawable.list);
                    isGridMode = false;
                    AppPreferences.getInstance(activity).setFavouriteCategoryViewMode(2);
                    binding30.recyclerView.removeItemDecoration(itemDecoration);
                } else {
                    binding30.iconSecond.setImageResource(R.drawable.grid);
                    isGridMode = true;
                    AppPreferences.getInstance(activity).setFavouriteCategoryViewMode(1);
                    binding30.recyclerView.addItemDecoration(itemDecoration);
                }

                switchLayoutMode();
                break;
            case R.id.tvSearch:
                // Launched for a result, so an OK return triggers the reload in onActivityResult.
                startActivityForResult(new Intent(activity, SearchFavouriteActivity.class), 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding30 = FavouritesCategoryBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        ImageUtils.setWallpaper(activity, binding30.emptyLayout);

        database = FilesDatabase.getInstance(activity);

        binding30.backIcon.setOnClickListener(this);
        binding30.iconSecond.setOnClickListener(this);
        binding30.iconFirst.setOnClickListener(this);
        binding30.titleView.setOnClickListener(this);

        itemDecoration = new DividerItemDecoration(activity, LinearLayoutCompat.VERTICAL);

        // A value of 1 selects the one-column LinearLayoutManager with dividers. Anything else
        // selects a grid of 2 columns in portrait or 3 in landscape.
        isGridMode = AppPreferences.getInstance(activity).getFavouriteCategoryViewMode() == 1;

        LinearLayoutManager gridLayoutManager;
        if (isGridMode) {
            gridLayoutManager = new LinearLayoutManager(activity);
            binding30.recyclerView.addItemDecoration(itemDecoration);
            binding30.iconSecond.setImageResource(R.drawable.grid);
        } else {
            gridLayoutManager = ShareUtils.isPortrait(activity) ? new GridLayoutManager(activity, 2)
                    : new GridLayoutManager(activity, 3);
            binding30.iconSecond.setImageResource(R.drawable.list);

        }

        binding30.recyclerView.setLayoutManager(gridLayoutManager);

        loadCategories();

        adapter = new SafeCategoryAdapter2(activity, categories);
        adapter.setListMode(isGridMode);
        binding30.recyclerView.setAdapter(adapter);

        // The empty view is shown once, when no kind has any favourites.
        if (categories.isEmpty()) {
            binding30.linearContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries the three favourite tables in the order images, audio, videos, so tiles appear in
     * that order and a kind with no entries gets no tile. The latest file is the last entry
     * returned: with 4 images it is the one at index 3.
     */
    private void loadCategories() {
        categories.clear();

        ArrayList<FavouriteModel> allImages = database.getImageFavourites();
        if (!allImages.isEmpty()) {
            FavouritesCategoryModel imageCategory = new FavouritesCategoryModel();
            imageCategory.setName(getString(R.string.text_image));
            imageCategory.setIcon(R.drawable.ic_photo_white_24dp);
            imageCategory.setType("Images");
            imageCategory.setFilesCount(allImages.size());
            imageCategory.setLatestFile(new File(allImages.get(allImages.size() - 1).getMediaPath()));
            categories.add(imageCategory);
        }

        ArrayList<FavouriteModel> allAudios = database.getAudioFavourites();
        if (!allAudios.isEmpty()) {
            FavouritesCategoryModel audioCategory = new FavouritesCategoryModel();
            audioCategory.setName(getString(R.string.text_audio));
            audioCategory.setIcon(R.drawable.ic_type_music_white_24dp);
            audioCategory.setType("Audios");
            audioCategory.setFilesCount(allAudios.size());
            audioCategory.setLatestFile(new File(allAudios.get(allAudios.size() - 1).getMediaPath()));
            categories.add(audioCategory);
        }


        ArrayList<FavouriteModel> allVideos = database.getVideoFavourites();
        if (!allVideos.isEmpty()) {
            FavouritesCategoryModel videoCategory = new FavouritesCategoryModel();
            videoCategory.setName(getString(R.string.text_video));
            videoCategory.setIcon(R.drawable.video_icon);
            videoCategory.setType("Videos");
            videoCategory.setFilesCount(allVideos.size());
            videoCategory.setLatestFile(new File(allVideos.get(allVideos.size() - 1).getMediaPath()));
            categories.add(videoCategory);
        }

    }

    /**
     * The fall-down animation goes with the one-column layout and the from-bottom one with the
     * grid. Notifying the adapter forces the relayout that plays it.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                isGridMode ? R.anim.layout_anim_fall_down :
                        R.anim.grid_layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Keeps the first visible position and re-sets the adapter so views are recreated for the new
     * mode. It then swaps in the matching layout manager, animates, and scrolls back.
     */
    public void switchLayoutMode() {
        int pos = 0;
        if (binding30.recyclerView.getLayoutManager() != null) {
            if (binding30.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                pos = ((LinearLayoutManager) Objects.requireNonNull(binding30.recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
            } else if (binding30.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                pos = ((GridLayoutManager) Objects.requireNonNull(binding30.recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
            }
        }

        adapter.setListMode(isGridMode);
        binding30.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = isGridMode ? new LinearLayoutManager(activity)
                : (ShareUtils.isPortrait(activity) ? new GridLayoutManager(activity, 2)
                : new GridLayoutManager(activity, 3));

        binding30.recyclerView.setLayoutManager(layoutManager);

        runLayoutAnimation(binding30.recyclerView);

        binding30.recyclerView.scrollToPosition(pos);
    }

}
