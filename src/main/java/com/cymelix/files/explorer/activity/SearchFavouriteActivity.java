/*
 * Shows favourite files as tabs, one for each non-empty category among images, audio, video and
 * documents, read from the favourites database when the activity is created. Search text, back
 * presses, matching activity results and selection changes are all forwarded to whichever
 * FavouriteListFragment sits on the current page, found through the pager adapter. Selection mode
 * works in two steps: selectItem starts an ActionMode on its first call, then
 * updateFragmentSelection reads selectedCount, which is not changed here, and either ends the mode
 * at zero or shows the count as the title. loadCategories must run before the pager adapter is
 * built, because the adapter takes the categories list.
 */
package com.cymelix.files.explorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.binding.SearchFavouriteBinding;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.FavouritesCategoryModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.adapter.FavouritesPagerAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.FavouriteListFragment;
import com.cymelix.files.utility.ActionModeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches favourite files, with one tab for each category that has favourites.
 */
public class SearchFavouriteActivity extends FloatingPlayerBase {

    public SearchFavouriteBinding binding34;
    /**
     * Maps page indices to live fragments through getRegisteredFragment; every forward to the
     * current page depends on it.
     */
    public FavouritesPagerAdapter pagerAdapter;
    /**
     * Filled by loadCategories before the adapter is created; the adapter receives this same list
     * instance.
     */
    private final ArrayList<FavouritesCategoryModel> categories = new ArrayList<>();
    private ActionModeCallback activityHelper;

    private FilesDatabase favouriteRepository;

    /**
     * Non-null only while selection mode runs; finishActionMode sets it back to null so the next
     * selectItem starts a new mode.
     */
    public ActionMode actionMode;

    /** Set once selection mode has been started. */
    public boolean searchActive = false;

    /** Number of selected items, shown as the action mode title; 0 ends selection mode. */
    public int selectedCount = 0;

    @Override
    public void onBackPressed() {
        // A FavouriteListFragment page handles back itself through finishWithResult; only other
        // pages fall through to closing the activity with a fade.
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding34.viewPager.getCurrentItem());
        if (fragment instanceof FavouriteListFragment) {
            ((FavouriteListFragment) fragment).finishWithResult();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three request codes with RESULT_OK trigger a reload, and only the visible
        // page is reloaded, not the other tabs.
        if ((requestCode == 2001 || requestCode == 2002 || requestCode == 2003)
                && resultCode == RESULT_OK) {
            Fragment fragment = pagerAdapter.getRegisteredFragment(binding34.viewPager.getCurrentItem());
            if (fragment instanceof FavouriteListFragment) {
                ((FavouriteListFragment) fragment).reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true attaches the inflated layout to the base class's frame layout.
        binding34 = SearchFavouriteBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding34.ivImage);

        favouriteRepository = FilesDatabase.getInstance(activity);
        activityHelper = new ActionModeCallback(this);

        // The repository must already be set, and this must run before the adapter is built from
        // the list.
        loadCategories();

        pagerAdapter = new FavouritesPagerAdapter(getSupportFragmentManager(), categories);
        binding34.viewPager.setAdapter(pagerAdapter);
        // The limit equals the category count so all tabs stay alive; with 3 categories, for
        // example, 3 pages on each side are kept. ViewPager raises a limit below 1 to 1, which
        // covers an empty category list.
        binding34.viewPager.setOffscreenPageLimit(categories.size());
        binding34.tabLayout.setupWithViewPager(binding34.viewPager);

        binding34.ivBack.setOnClickListener(this);

        binding34.etSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query reaches only the page shown while typing; switching tabs does not send
                // the current text to the new page.
                Fragment fragment = pagerAdapter.getRegisteredFragment(binding34.viewPager.getCurrentItem());
                if (fragment instanceof FavouriteListFragment) {
                    ((FavouriteListFragment) fragment).onSearchQueryChanged(s.toString());
                }
            }
        });

    }

    /**
     * Each of the four queries adds a tab only when it returns entries, and the order of the
     * blocks fixes the tab order. For 5 image favourites, filesCount is 5 and latestFile comes
     * from the entry at index 4, the last one in the returned list.
     */
    private void loadCategories() {
        // Clearing first keeps a repeated call from adding the same categories twice.
        categories.clear();

        ArrayList<FavouriteModel> imageFavs = favouriteRepository.getImageFavourites();
        if (!imageFavs.isEmpty()) {
            FavouritesCategoryModel model = new FavouritesCategoryModel();
            model.setName(getString(R.string.text_image));
            model.setIcon(R.drawable.ic_photo_white_24dp);
            model.setType("Images");
            model.setFilesCount(imageFavs.size());
            // The isEmpty check above guarantees size() - 1 is at least 0.
            model.setLatestFile(new File(imageFavs.get(imageFavs.size() - 1).getMediaPath()));
            categories.add(model);
        }

        ArrayList<FavouriteModel> audioFavs = favouriteRepository.getAudioFavourites();
        if (!audioFavs.isEmpty()) {
            FavouritesCategoryModel model = new FavouritesCategoryModel();
            model.setName(getString(R.string.text_audio));
            model.setIcon(R.drawable.ic_type_music_white_24dp);
            model.setType("Audios");
            model.setFilesCount(audioFavs.size());
            model.setLatestFile(new File(audioFavs.get(audioFavs.size() - 1).getMediaPath()));
            categories.add(model);
        }

        ArrayList<FavouriteModel> videoFavs = favouriteRepository.getVideoFavourites();
        if (!videoFavs.isEmpty()) {
            FavouritesCategoryModel model = new FavouritesCategoryModel();
            model.setName(getString(R.string.text_video));
            model.setIcon(R.drawable.video_icon);
            model.setType("Videos");
            model.setFilesCount(videoFavs.size());
            model.setLatestFile(new File(videoFavs.get(videoFavs.size() - 1).getMediaPath()));
            categories.add(model);
        }

        ArrayList<FavouriteModel> docFavs = favouriteRepository.getDocumentFavourites();
        if (!docFavs.isEmpty()) {
            FavouritesCategoryModel model = new FavouritesCategoryModel();
            model.setName(getString(R.string.text_documents));
            model.setIcon(R.drawable.ic_file_document_box_white_24dp);
            model.setType("Documents");
            model.setFilesCount(docFavs.size());
            model.setLatestFile(new File(docFavs.get(docFavs.size() - 1).getMediaPath()));
            categories.add(model);
        }

    }

    private void refreshCurrentFragment() {
        // The flag is set before the fragment refreshes, and nothing in this class sets it back to
        // false.
        searchActive = true;
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding34.viewPager.getCurrentItem());
        if (fragment instanceof FavouriteListFragment) {
            ((FavouriteListFragment) fragment).refreshList();
        }

    }

    /**
     * Only the first call while no mode exists starts the ActionMode and refreshes the page; every
     * call then updates the selection.
     */
    public void selectItem(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(activityHelper);
            refreshCurrentFragment();
        }
        updateFragmentSelection(position);
    }

    public void finishActionMode() {
        if (actionMode != null) {
            // Ending the mode first and then dropping the reference lets selectItem start a fresh
            // one later.
            actionMode.finish();
            actionMode = null;
        }
    }

    private void updateFragmentSelection(int position) {
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding34.viewPager.getCurrentItem());
        if (fragment instanceof FavouriteListFragment) {
            ((FavouriteListFragment) fragment).scrollToItem(position);
        }

        // If selectedCount is 0 even on the first selectItem, the newly started mode ends
        // immediately.
        if (selectedCount == 0) {
            finishActionMode();
        } else {
            // Locale.US keeps the digits ASCII; a count of 3 shows as "3", and invalidate lets the
            // callback update its menu.
            actionMode.setTitle(String.format(Locale.US, "%d", selectedCount));
            actionMode.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back icon goes through onBackPressed so the current fragment's own back handling
        // applies.
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
}
