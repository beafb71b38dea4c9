package com.cymelix.files.duplicatefiles;

import android.os.Bundle;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ActivityDuplicateBinding;
import com.cymelix.files.duplicatefiles.adapter.TabPagerAdapter;
import com.cymelix.files.duplicatefiles.screen.DuplicateFragment;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.services.RxDuplicateFindWorker;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Clean → Duplicate files: one DuplicateFragment tab each for images, videos, audio and other
 * files. Groups come from the background scan when it has finished, otherwise from a fresh scan;
 * a reload after a delete always scans again.
 */
public class DuplicateActivity extends FloatingPlayerBase {

    /**
     * Tab types are these names via toString(), and they are also the keys looked up in the scan
     * result. The fourth tab uses "" instead.
     */
    public enum MediaType {
        IMAGES,
        VIDEOS,
        AUDIOS
    }

    /** Stays null; the fragments throw when it is set. */
    public PlaceholderHolder selectionTracker;
    /** Set for every load so the fragment plays its list animation once. */
    public boolean loaded = false;

    private ActivityDuplicateBinding duplicateBinding;
    private final ArrayList<DuplicateFragment> fragments = new ArrayList<>();
    private final ArrayList<String> tabTypes = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        duplicateBinding = ActivityDuplicateBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        addTab(pagerAdapter, MediaType.IMAGES.toString(), getString(R.string.text_photo));
        addTab(pagerAdapter, MediaType.VIDEOS.toString(), getString(R.string.text_video));
        addTab(pagerAdapter, MediaType.AUDIOS.toString(), getString(R.string.text_audio));
        // The empty key selects the "other files" group from the scan result.
        addTab(pagerAdapter, "", getString(R.string.documents_other));
        duplicateBinding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so the pager keeps every tab's page instead of dropping
        // the ones out of view.
        duplicateBinding.viewPager.setOffscreenPageLimit(fragments.size());
        duplicateBinding.tabLayout.setupWithViewPager(duplicateBinding.viewPager);

        duplicateBinding.imageBack.setOnClickListener(v -> onBackPressed());
        duplicateBinding.swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once. Reloading is not tied to it.
            duplicateBinding.swipeRefresh.setRefreshing(false);
            // Clearing the stored result keeps the loads below from reusing the previous scan,
            // even though they pass refresh as false.
            RxDuplicateFindWorker.lastResult = null;
            for (DuplicateFragment fragment : fragments)
                startLoading(false, fragment);
        });

        for (DuplicateFragment fragment : fragments)
            startLoading(false, fragment);
    }

    private void addTab(TabPagerAdapter pagerAdapter, String type, String title) {
        DuplicateFragment fragment = new DuplicateFragment();
        fragments.add(fragment);
        tabTypes.add(type);
        pagerAdapter.addFragment(fragment, title);
    }

    /**
     * Loads the groups of the fragment's tab off the main thread and hands them to the fragment.
     * With refresh false the result of the background scan is used when there is one.
     */
    public void startLoading(boolean refresh, DuplicateFragment fragment) {
        // A fragment not added through addTab has no tab type, so the call does nothing.
        int index = fragments.indexOf(fragment);
        if (index < 0)
            return;
        String type = tabTypes.get(index);
        disposables.add(Single.fromCallable(() -> {
                    // One scan serves every tab: loads waiting there reuse the result just stored.
                    Map<String, ArrayList<ModelClass>> result = RxDuplicateFindWorker.lastOrFind(refresh);
                    ArrayList<ModelClass> items = result.get(type);
                    // A type missing from the result gives an empty list, so the tab is cleared
                    // rather than keeping its old groups.
                    return items == null ? new ArrayList<ModelClass>() : items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    loaded = true;
                    fragment.clearAllItems();
                    fragment.addItems(items);
                    // The empty view is hidden as soon as any tab finishes, even when its list is
                    // empty.
                    duplicateBinding.layoutEmpty.setVisibility(View.GONE);
                }, Throwable::printStackTrace));
    }

    /**
     * Deletes one duplicate copy from storage and the media index; runs on the fragment's
     * background thread.
     */
    public void deleteDuplicate(ModelClass item) {
        FileUtils.deleteFile(this, item.getPath(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops loads still running, so no fragment is filled after the activity is
        // gone.
        disposables.dispose();
    }
}
