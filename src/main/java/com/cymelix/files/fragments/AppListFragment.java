/*
 * Lists the device's installed non-system apps, leaving out this app itself, and lets the user
 * toggle each one's selection while the hosting ExportSelectFilesActivity keeps a running selected
 * count. allApps holds the full sorted list and filteredApps holds the subset that matches the
 * host's search text; the adapter reads filteredApps, so that list is rebuilt before each refresh.
 * onViewCreated caches the PackageManager, the first onResume builds the adapter and then calls
 * loadApps, and later resumes only refilter and reattach. The host drives searching through
 * applySearch and switches layouts through updateLayoutMode.
 */
package com.cymelix.files.fragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ApplicationFragmentBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.AppListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListFragment extends BaseActivityFragment {

    private ApplicationFragmentBinding binding;
    private AppListAdapter adapter;
    private PackageManager packageManager;
    /**
     * Both lists hold references to the same model objects, so flipping isSelected through
     * filteredApps also changes the entry in allApps.
     */
    public ArrayList<AppListModel> allApps = new ArrayList<>();
    public ArrayList<AppListModel> filteredApps = new ArrayList<>();
    /**
     * Records whether itemDecoration is attached, so repeated resumes in list layout do not stack
     * a second divider on top of the first.
     */
    private boolean decorationAdded = false;
    private DividerItemDecoration itemDecoration;

    /**
     * The arguments Bundle is attached empty because the fragment takes no parameters.
     */
    public static AppListFragment newInstance() {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears and refills the existing list instead of replacing it, because the adapter was built
     * over this exact list object. Only the labels are lowercased, so the query must already be
     * lowercase: "cam" matches "Camera". An empty query copies every app.
     */
    private void filterApps(String query) {
        filteredApps.clear();
        if (!query.isEmpty()) {
            for (int a = 0; a < allApps.size(); a++) {
                if (allApps.get(a).getLabel().toLowerCase().contains(query)) {
                    filteredApps.add(allApps.get(a));
                }
            }
        } else filteredApps.addAll(allApps);
    }

    /**
     * Skips this app's own package and system apps, and builds one model per remaining package
     * from its label, version name, package name and APK file at sourceDir. It must run after
     * onViewCreated, since loadLabel uses packageManager, and after the adapter exists, since it
     * notifies the adapter.
     */
    private void loadApps() {
        allApps.clear();
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(activity.getPackageName())) {
                continue;
            }
            ApplicationInfo ai = packageInfo.applicationInfo;
            // Skip system apps
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                continue;
            }
            String appName = String.valueOf(ai.loadLabel(packageManager));
            AppListModel item = new AppListModel(appName, ai, packageInfo.versionName, packageInfo.packageName, new File(ai.sourceDir));
            // Export starts with every app selected
            if (activity instanceof ExportSelectFilesActivity) {
                item.isSelected = true;
            }
            allApps.add(item);
        }

        // Every loaded app starts selected, so the host's count grows by the number loaded: 40
        // apps found adds 40 before the label is refreshed.
        if (activity instanceof ExportSelectFilesActivity) {
            ((ExportSelectFilesActivity) activity).selectedCount += allApps.size();
            ((ExportSelectFilesActivity) activity).updateSelectedCountText();
        }

        // When no app qualifies, the sort and refresh are skipped and titleText is made visible in
        // their place.
        if (!allApps.isEmpty()) {
            // Both labels are lowercased before comparing, so "apple" sorts ahead of "Banana"
            // instead of after every capitalised label.
            Collections.sort(allApps, new Comparator<AppListModel>() {
                @Override
                public int compare(AppListModel lhs, AppListModel rhs) {
                    return lhs.getLabel().toLowerCase().compareTo(rhs.getLabel().toLowerCase());
                }
            });
            if (activity instanceof ExportSelectFilesActivity) {
                // Reapplies the host's current search text, trimmed and lowercased, so the rebuilt
                // list agrees with the search box.
                filterApps(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());

                // When the host flags a fresh connection and the fragment is on screen, the list
                // appears through the layout animation, which also notifies the adapter. The flag
                // is then cleared so the animation plays only once; otherwise the list gets a
                // plain refresh.
                if (((ExportSelectFilesActivity) activity).connecting && isVisible() && isAdded()) {
                    runLayoutAnimation(binding.appList);
                    ((ExportSelectFilesActivity) activity).connecting = false;
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterApps(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());

                if (((ExportSelectFilesActivity) activity).selectionChanged && isVisible() && isAdded()) {
                    runLayoutAnimation(binding.appList);
                    ((ExportSelectFilesActivity) activity).selectionChanged = false;
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container. The divider is created
        // here so that it already exists when onResume adds it.
        binding = ApplicationFragmentBinding.inflate(inflater, container, false);
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayoutManager layoutManager;
        // The list branch adds the divider only once, guarded by decorationAdded. The grid branch
        // uses two columns in portrait and three otherwise, and clears the flag.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.appList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) layoutManager = new GridLayoutManager(activity, 2);
            else layoutManager = new GridLayoutManager(activity, 3);
            decorationAdded = false;
        }
        binding.appList.setLayoutManager(layoutManager);
        // The first resume builds the adapter over filteredApps and loads the apps. Later resumes
        // keep the loaded data and only refilter from the search text, set the mode and reattach
        // the adapter.
        if (adapter == null) {
            adapter = new AppListAdapter(activity, filteredApps, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The count changes before the flag flips: tapping a selected row decrements
                    // it and tapping an unselected row increments it. The host label is updated,
                    // then isSelected is toggled and only that row is rebound.
                    if (filteredApps.get(position).isSelected) {
                        if (!(activity instanceof ExportSelectFilesActivity)) {
                            if (activity instanceof ExportSelectFilesActivity) {
                                ((ExportSelectFilesActivity) activity).selectedCount--;
                            }
                        } else ((ExportSelectFilesActivity) activity).selectedCount--;
                    } else {
                        if (!(activity instanceof ExportSelectFilesActivity)) {
                            if (activity instanceof ExportSelectFilesActivity) {
                                ((ExportSelectFilesActivity) activity).selectedCount++;
                            }
                        } else ((ExportSelectFilesActivity) activity).selectedCount++;
                    }

                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    } else if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }

                    filteredApps.get(position).isSelected = !filteredApps.get(position).isSelected;
                    adapter.notifyItemChanged(position);
                }
            });

            if (activity instanceof ExportSelectFilesActivity) {
                // The host's gridMode value is passed straight through as the adapter's list-mode
                // flag.
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(true);
            }

            binding.appList.setAdapter(adapter);
            loadApps();
        } else {
            if (activity instanceof ExportSelectFilesActivity) {
                filterApps(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterApps(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(true);
            }

            binding.appList.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here for loadLabel in loadApps; onResume, which calls loadApps, runs after this.
        packageManager = activity.getPackageManager();
    }

    /**
     * Picks the fall-down animation for the list layout or the bottom-up grid animation, notifies
     * the adapter so that every row rebinds, then schedules the animation for the next layout
     * pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(
                context,
                activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode
                        ? R.anim.layout_anim_fall_down
                        : R.anim.grid_layout_animation_from_bottom
        ));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Saves the first visible position before the layout manager is swapped, so the user stays
     * near the same app across a list and grid switch: if row 12 is at the top, the new layout
     * scrolls to row 12. The position stays 0 when no layout manager is set.
     */
    private void resetLayoutManager() {
        int pos = 0;
        if (binding.appList.getLayoutManager() != null) {
            if (binding.appList.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.appList.getLayoutManager();
                pos = layoutManager.findFirstVisibleItemPosition();
            } else if (binding.appList.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.appList.getLayoutManager();
                pos = layoutManager.findFirstVisibleItemPosition();
            }
        }
        adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        binding.appList.setAdapter(adapter);
        LinearLayoutManager layoutManager = null;
        if (((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else layoutManager = new GridLayoutManager(activity, 2);
        binding.appList.setLayoutManager(layoutManager);
        runLayoutAnimation(binding.appList);
        // The scroll runs after the new layout manager is set, because the old manager's position
        // is not carried across.
        binding.appList.scrollToPosition(pos);
    }

    /**
     * Passes the text straight to filterApps, which lowercases only the labels, so callers supply
     * lowercased text; the whole list is then redrawn.
     */
    public void applySearch(String s) {
        filterApps(s);
        adapter.notifyDataSetChanged();
    }

    /**
     * Attaches the divider when gridMode is true, which selects the list layout, and removes it
     * otherwise, keeping decorationAdded in step with the onResume check before the layout manager
     * is rebuilt.
     */
    public void updateLayoutMode() {
        if (((ExportSelectFilesActivity) activity).gridMode) {
            decorationAdded = true;
            binding.appList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.appList.removeItemDecoration(itemDecoration);
        }
        resetLayoutManager();
    }
}
