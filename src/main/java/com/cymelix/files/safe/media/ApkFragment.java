/*
 * Lists the user-installed apps, leaving out this app and system apps, so they can be picked for
 * the safe. The list and adapter are built on the first onResume, after onCreateView has made the
 * binding. loadApps fills allApps sorted by label, and filter copies the apps matching the host's
 * search text into appList, the list the adapter shows. Taps flip an app's isSelected flag and
 * keep AddToSafeActivity's selectedCount in step, while toggleViewMode switches between list and
 * grid following the host's isListMode.
 */
package com.cymelix.files.safe.media;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.binding.ApplicationFragmentBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.AppListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apps tab of AddToSafeActivity: the user-installed apps whose APK files can be put into the safe.
 * appList is the list shown under the current search; AddToSafeActivity reads the selected ones
 * from allApps, so apps a later search hides are kept.
 */
public class ApkFragment extends BaseActivityFragment {

    public ArrayList<AppListModel> appList = new ArrayList<>();
    public final ArrayList<AppListModel> allApps = new ArrayList<>();
    private ApplicationFragmentBinding binding;
    private AppListAdapter adapter;
    private DividerItemDecoration itemDecoration;

    public static ApkFragment newInstance() {
        ApkFragment fragment = new ApkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ApplicationFragmentBinding.inflate(inflater, container, false);
        // The divider is made once so toggleViewMode always removes the same instance it added.
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created only once per fragment, so apps load on the first resume only;
        // later resumes just reapply the layout.
        if (adapter == null) {
            adapter = new AppListAdapter(activity, appList, new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    AddToSafeActivity host = (AddToSafeActivity) activity;
                    // The count changes before the flag flips: a selected app counts -1, an
                    // unselected one +1.
                    host.selectedCount += appList.get(position).isSelected ? -1 : 1;
                    host.updateSelectedCount();
                    appList.get(position).isSelected = !appList.get(position).isSelected;
                    adapter.notifyItemChanged(position);
                }
            });
            loadApps();
        }
        toggleViewMode();
    }

    private void loadApps() {
        allApps.clear();
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // Skips packages without application info, this app itself and anything with the
            // system flag.
            if (info == null || packageInfo.packageName.equals(activity.getPackageName())
                    || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            allApps.add(new AppListModel(String.valueOf(info.loadLabel(packageManager)), info,
                    packageInfo.versionName, packageInfo.packageName, new File(info.sourceDir)));
        }
        // Labels are compared lower-cased so letter case does not split the order.
        Collections.sort(allApps, (first, second) -> first.getLabel().toLowerCase().compareTo(second.getLabel().toLowerCase()));
        // Applies the host's current search text so a query typed before loading still holds.
        filter(((AddToSafeActivity) activity).binding.searchInput.getText().toString());
        // The empty message follows allApps, not the filtered list.
        binding.titleText.setVisibility(allApps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the apps whose label contains the query, ignoring case; an empty query shows all.
     */
    public void filter(String query) {
        String text = query.trim().toLowerCase();
        // appList is emptied and refilled in place because the adapter was built over this same
        // list.
        appList.clear();
        for (AppListModel app : allApps) {
            if (text.isEmpty() || app.getLabel().toLowerCase().contains(text)) {
                appList.add(app);
            }
        }
        // Before the first resume there is no adapter yet, and only the list is filled.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lays the apps out as a list or a grid, following the host's list mode.
     */
    public void toggleViewMode() {
        // Does nothing until both the view and the adapter exist.
        if (binding == null || adapter == null) {
            return;
        }
        boolean listMode = ((AddToSafeActivity) activity).isListMode;
        // The divider is removed first so repeated switches to list mode never add it twice; grid
        // mode shows none.
        binding.appList.removeItemDecoration(itemDecoration);
        if (listMode) {
            binding.appList.setLayoutManager(new LinearLayoutManager(activity));
            binding.appList.addItemDecoration(itemDecoration);
        } else {
            // Grids have 2 columns in portrait and 3 otherwise.
            binding.appList.setLayoutManager(new GridLayoutManager(activity, ShareUtils.isPortrait(activity) ? 2 : 3));
        }
        adapter.setListMode(listMode);
        // The adapter is set again after the layout manager changes.
        binding.appList.setAdapter(adapter);
    }
}
