/*
 * Shows APK files from a list stored as JSON in private shared preferences, as a sorted
 * RecyclerView with a header row before each group. onResume parses the stored list, rebuilds each
 * entry from the archive's package info and calls reloadApps. reloadApps sorts and groups a copy
 * on the io scheduler in buildDisplayList and hands the result to onAppsLoaded on the main thread.
 * The "SF_SORT_APP" preference picks the comparator and the group key: install day, first letter
 * of the file name, or a size-range label. refreshDateHeaders fills a side strip with one label
 * per group, which the fast scroller shows and hides; row taps and a row menu open, install or
 * share the APK.
 */
package com.cymelix.files.sort;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.appDetails.activity.ApkActivity;
import com.cymelix.files.binding.FileItemBinding;
import com.cymelix.files.binding.VideoFragmentBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public class AppListFragment extends BaseActivityFragment {
    /**
     * Apps rebuilt from the stored list in onResume. After each finished load it holds them in the
     * last sort order, which is the starting order for the next sort.
     */
    private final ArrayList<AppListModel> installedApps = new ArrayList<>();
    /**
     * Holds the pending load subscription; reloadApps clears it before adding, so at most one load
     * is tracked at a time.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Header rows and app rows mixed in display order. The adapter, the row click handler and the
     * popup menu all index into it by adapter position.
     */
    ArrayList<AppListModel> displayList = new ArrayList<>();
    /**
     * Distinct group labels for the side strip, in the order their headers appear in displayList.
     * While it is empty, updateScrollIndicator never shows the strip.
     */
    ArrayList<String> dateHeaders = new ArrayList<>();
    private VideoFragmentBinding binding;
    private Handler handler;
    /**
     * Posted with a one-second delay after scrolling stops or a touch ends. It reads dragging when
     * it runs, so a drag started during the delay keeps the scroller visible.
     */
    private final Runnable hideIndicatorTask = new Runnable() {
        @Override
        public void run() {
            if (!binding.fastScroller.dragging) {
                binding.fastScroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * The single alpha animation shared by fadeIn and fadeOut; each cancels the one before it, so
     * two fades never run on the strip together.
     */
    private ObjectAnimator fadeAnimator = null;
    AppListAdapter adapter;
    /**
     * Starts at 0, which equals RecyclerView.SCROLL_STATE_IDLE, so the scroll listener ignores
     * repeat callbacks for a state it has already handled.
     */
    private int lastScrollState = 0;


    /**
     * displayList takes the list that was just built, and a new adapter wraps it, so the later
     * sizes and positions all read that list.
     */
    private void onAppsLoaded(boolean isForceRefresh, ArrayList<AppListModel> result) {
        displayList = result;
        binding.refreshLayout.setRefreshing(false);
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("MY_FILES_APPLICATIONS_INSIDE", result.size());
        binding.emptyText.setVisibility(View.GONE);
        // A new layout manager and a new adapter are set on every load rather than refreshing the
        // old adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AppListAdapter(activity, displayList);
        binding.recyclerView.setAdapter(adapter);

        // animateListOnLoad is set by pull to refresh, and the caller can force the animation. The
        // animation also needs the fragment attached and visible. The flag is reset, so a later
        // plain reload just notifies.
        if ((((ApkActivity) activity).animateListOnLoad || isForceRefresh) && isVisible() && isAdded()) {
            runLayoutAnimation(binding.recyclerView);
            ((ApkActivity) activity).animateListOnLoad = false;
        } else {
            adapter.notifyDataSetChanged();
        }

        // The strip is rebuilt after displayList and the adapter are replaced, because it counts
        // rows from the new list.
        refreshDateHeaders();
    }

    /**
     * A failure while building the list only stops the spinner; the list already on screen is
     * kept.
     */
    private void onLoadError(Throwable t) {
        t.printStackTrace();
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Pull to refresh asks for the load animation and then runs onResume directly. That rereads
     * the stored JSON and rebuilds every entry, as on returning to the screen.
     */
    private void onRefreshRequested() {
        ((ApkActivity) activity).animateListOnLoad = true;
        onResume();
    }

    /**
     * Called from the fast scroller's touch-up listener. When animate is false the strip fades
     * over one second; when it is true its visibility switches at once.
     */
    private void updateScrollIndicator(boolean show, boolean animate) {
        if (show) {
            // Shows the strip only if it is hidden and has at least one label, so an empty strip
            // never appears.
            if (binding.containerLayout.getVisibility() != View.VISIBLE && !dateHeaders.isEmpty()) {
                if (!animate) {
                    fadeIn(binding.containerLayout);
                } else {
                    binding.containerLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!animate) {
                if (binding.fastScroller.getVisibility() == View.VISIBLE) {
                    // Removing first keeps a single pending hide task, and a new touch-up restarts
                    // the one-second delay.
                    handler.removeCallbacks(hideIndicatorTask);
                    handler.postDelayed(hideIndicatorTask, 1000);
                }
                fadeOut(binding.containerLayout);
            } else {
                binding.containerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void setupListeners() {
        // Created with no Looper, so it posts to the thread that runs onCreateView, which is the
        // main thread. hideIndicatorTask is posted here.
        handler = new Handler();

        binding.fastScroller.setRecyclerView(binding.recyclerView);
        // The scroller starts hidden and appears only once the list is scrolled.
        binding.fastScroller.setVisibility(View.GONE);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The listener acts only on a change of state, and the last state is stored at the
                // end of the method.
                if (lastScrollState == newState) return;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!binding.fastScroller.dragging && binding.fastScroller.getVisibility() == View.VISIBLE) {
                        // Each stop of a scroll restarts the one-second delay; nothing is posted
                        // while the user drags the scroller thumb.
                        handler.removeCallbacks(hideIndicatorTask);
                        handler.postDelayed(hideIndicatorTask, 1000);
                    }
                }

                lastScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Needs vertical movement and more than two rows, so a single group of one header
                // and one app never shows the scroller.
                if (dy != 0 && displayList != null && displayList.size() > 2) {
                    binding.fastScroller.setVisibility(View.VISIBLE);
                }

                boolean isTopReached = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Pull to refresh is enabled only while the first row is visible, so a
                    // downward swipe inside the list scrolls instead of refreshing. With no layout
                    // manager it stays enabled.
                    isTopReached = layoutManager.findFirstVisibleItemPosition() == 0;
                }
                binding.refreshLayout.setEnabled(isTopReached);
            }
        });

        binding.fastScroller.setOnTouchUpListener((show, animate) -> updateScrollIndicator(show, animate));
    }

    // Runs on the io scheduler on a copy of installedApps, and builds into a list of its own; both
    // stand in for the fields of the same names, which only the main thread touches.
    private ArrayList<AppListModel> buildDisplayList(ArrayList<AppListModel> installedApps) {
        // Sorts the given list in place, then builds groups by scanning it once. Each app joins
        // the group whose header key matches, or else a new header is appended for it. Example,
        // NAME_ASC with Alpha.apk, apex.apk, Beta.apk: Alpha adds header "A" and itself; apex
        // matches "A" ignoring case, and findInsertIndex returns 2, giving [A, Alpha, apex]; Beta
        // matches no header, giving [A, Alpha, apex, B, Beta].
        ArrayList<AppListModel> displayList = new ArrayList<>();

        // The date comparators take this fragment because they look up install times through it;
        // the name and size comparators are shared instances. An order outside these six leaves
        // the input order as it is.
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")) {
            Collections.sort(installedApps, new AppListModelDescendingComparator(this));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")) {
            Collections.sort(installedApps, new AppListModelAscendingComparator(this));
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")) {
            Collections.sort(installedApps, AppListModelNameDescendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC")) {
            Collections.sort(installedApps, AppListModelNameAscendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")) {
            Collections.sort(installedApps, AppListModelSizeDescendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC")) {
            Collections.sort(installedApps, AppListModelSizeAscendingComparator.INSTANCE);
        }

        for (int i = 0; i < installedApps.size(); i++) {
            boolean added = false;

            for (int j = 0; j < displayList.size(); j++) {

                // One clause per pair of orders, each needing a header row. Date headers hold a
                // Long install time and are matched by calendar day; name headers hold an
                // uppercase letter and size headers a full size-range label, both compared as
                // strings ignoring case. The name key is the first character of the file name, not
                // the app label.
                if (displayList.get(j).isHeader && (((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")) || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))) && (FileUtils.isSameDay((Long) displayList.get(j).date, FileUtils.getPackageInstallTime(activity, installedApps.get(i).getPackageName()))))


                        ||

                        displayList.get(j).isHeader && (((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")) || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))) && (((String) displayList.get(j).date).equalsIgnoreCase(installedApps.get(i).getFile().getName().substring(0, 1))))


                        ||

                        displayList.get(j).isHeader && (((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")) || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC"))) && (((String) displayList.get(j).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(new File(installedApps.get(i).getAppInfo().publicSourceDir).length())))))


                {


                    // The header index j is where findInsertIndex starts looking for the end of
                    // this group.
                    displayList.add(findInsertIndex(displayList, installedApps, j, i), installedApps.get(i));
                    added = true;
                    break; // Exit the loop after adding appData to the corresponding main header
                }


            }

            if (!added) {
                // The new header's key follows the order: for dates the install time of this app,
                // which stands for its whole day; for names the uppercased first character; for
                // any other order the full size-range label.
                Object isFileTimeObj = (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")) ? FileUtils.getPackageInstallTime(activity, installedApps.get(i).getPackageName()) :
                        (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                                ? installedApps.get(i).getFile().getName().substring(0, 1).toUpperCase()
                                : FileUtils.getSizeRangeLabelFull(new File(installedApps.get(i).getAppInfo().publicSourceDir).length());

                displayList.add(new AppListModel(true, isFileTimeObj));
                displayList.add(installedApps.get(i));
            }
        }

        String s = "Total size = " + installedApps.size() + "Found Size = " + displayList.size();

        return displayList;

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = VideoFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        setHasOptionsMenu(true);

        // Must run after binding exists, since it wires the fast scroller and scroll listener to
        // the inflated views. The first load comes later, from onResume.
        setupListeners();

        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        return root;
    }

    private void fadeIn(View view) {
        // The view is made visible first so the fade from alpha 0 to 1 can be seen; the fade
        // always starts from 0, whatever the current alpha.
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) fadeAnimator.cancel();

        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration(1000);
        fadeAnimator.start();
    }

    /**
     * Starts at the matching header and walks forward through its group. When it reaches the last
     * row, it returns the list size so the app is appended. At the first header of another group
     * it returns k - 1. If startIndex is already past the end, startIndex is returned.
     */
    private int findInsertIndex(ArrayList<AppListModel> displayList, ArrayList<AppListModel> installedApps, int startIndex, int i) {
        for (int k = startIndex; k < displayList.size(); k++) {

            if (k == displayList.size() - 1) {
                return k + 1;
            }

            // A header of another group marks where this group ends
            if (displayList.get(k).isHeader && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")) && (!FileUtils.isSameDay((Long) displayList.get(k).date, FileUtils.getPackageInstallTime(activity, installedApps.get(i).getPackageName()))))

                    || displayList.get(k).isHeader && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC")) && (!((String) displayList.get(k).date).equalsIgnoreCase(installedApps.get(i).getFile().getName().substring(0, 1))))

                    || displayList.get(k).isHeader && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC") || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC")) && (!((String) displayList.get(k).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(new File(installedApps.get(i).getAppInfo().publicSourceDir).length()))))) {

                return k - 1;

            }
        }
        return startIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any load still running so its result is not delivered to this fragment's views
        // after destruction. A disposed CompositeDisposable also disposes anything added to it
        // later.
        disposables.dispose();
    }

    private void fadeOut(View view) {
        if (fadeAnimator != null) fadeAnimator.cancel();

        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                .setDuration(1000);
        // Both end and cancel hide the view and clear the field, so a fade-out that is interrupted
        // still leaves the strip hidden.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });

        fadeAnimator.start();
    }

    public void refreshDateHeaders() {
        // Starts from an empty, hidden strip; updateScrollIndicator shows it again on touch-up.
        binding.containerLayout.removeAllViews();
        binding.containerLayout.setVisibility(View.INVISIBLE);
        dateHeaders.clear();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(0, 0, 0, 0);
        binding.containerLayout.setLayoutParams(params);

        // One label per app row, used to count how many apps fall under each label in dateHeaders.
        ArrayList<String> dateHeadersVar = new ArrayList<>();

        for (int i = 0; i < displayList.size(); i++) {

            // The order is read again for each row, so the labels follow the current preference.
            String sortOrder = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP");

            switch (sortOrder) {
                case "DATE_DESC":
                case "DATE_ASC": {
                    Calendar calendar = Calendar.getInstance();
                    if (displayList.get(i).isHeader) {
                        calendar.setTimeInMillis((Long) displayList.get(i).date);
                        // Several day headers can format to the same Constants.yearFormat text;
                        // duplicates are skipped, so they share one strip label.
                        if (FileUtils.isNotInList(dateHeaders, Constants.yearFormat.format(calendar.getTime()))) {
                            dateHeaders.add(Constants.yearFormat.format(calendar.getTime()));
                        }
                    } else {
                        // If the install-time lookup throws, that row is left out of the counts.
                        try {
                            calendar.setTimeInMillis(FileUtils.getPackageInstallTime(activity, displayList.get(i).getPackageName()));
                            dateHeadersVar.add(Constants.yearFormat.format(calendar.getTime()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case "NAME_DESC":
                case "NAME_ASC": {
                    if (displayList.get(i).isHeader) {
                        if (FileUtils.isNotInList(dateHeaders, (String) displayList.get(i).date)) {
                            dateHeaders.add((String) displayList.get(i).date);
                        }
                    } else {
                        String group = displayList.get(i).getFile().getName().substring(0, 1).toUpperCase();
                        dateHeadersVar.add(group);
                    }
                    break;
                }
                case "SIZE_DESC":
                case "SIZE_ASC": {
                    if (displayList.get(i).isHeader) {
                        // Headers are shortened with shortenSizeLabel while app rows use
                        // getSizeRangeLabel, and a label's count includes only the rows whose text
                        // equals the shortened header.
                        String entry = FileUtils.shortenSizeLabel((String) displayList.get(i).date);
                        if (FileUtils.isNotInList(dateHeaders, entry)) {
                            dateHeaders.add(entry);
                        }
                    } else {
                        String rnage = FileUtils.getSizeRangeLabel(new File(displayList.get(i).getAppInfo().publicSourceDir).length());
                        dateHeadersVar.add(rnage);
                    }
                    break;
                }
            }


        }


        for (int i = 0; i < dateHeaders.size(); i++) {
            // Inflated with no parent, so its layout params are set by hand below.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dateView = inflater.inflate(R.layout.layout_recent_date, null);

            TextView dateText = dateView.findViewById(R.id.tvDate);
            dateText.setText(dateHeaders.get(i));

            // Each label gets its share of the strip height by app count. Example: strip 1000 px,
            // 10 apps, 3 apps in a group: 3 × (1000 / 10) = 300 px. The division is on integers,
            // so 1000 / 3 gives 333. Labels are given at least 20sdp.
            int height = (Collections.frequency(dateHeadersVar, dateHeaders.get(i)) * (binding.containerLayout.getHeight() / dateHeadersVar.size()));
            if (height < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                height = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height
            );
            // The right margin keeps each label clear of the right edge of the strip.
            itemParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            dateView.setLayoutParams(itemParams);

            binding.containerLayout.addView(dateView);

        }

    }

    /**
     * Both delegate to install-time comparison through the fragment's activity.
     */
    public int compareAppsAsc(AppListModel a1, AppListModel a2) {
        return compareInstallDateAsc(a1, a2);
    }

    public int compareAppsDesc(AppListModel a1, AppListModel a2) {
        return compareInstallDateDesc(a1, a2);
    }

    /**
     * Case is ignored by lowercasing both file names, so "apex.apk" sorts after "Alpha.apk".
     */
    static int compareByNameDescending(AppListModel first, AppListModel second) {
        return second.getFile().getName().toLowerCase().compareTo(first.getFile().getName().toLowerCase());
    }

    static int compareByNameAscending(AppListModel first, AppListModel second) {
        return first.getFile().getName().toLowerCase().compareTo(second.getFile().getName().toLowerCase());
    }

    /**
     * Size is the length of the file at publicSourceDir, which onResume sets to the APK path;
     * File.length returns 0 for a file that does not exist.
     */
    static int compareBySizeDescending(AppListModel first, AppListModel second) {
        return Long.compare(new File(second.getAppInfo().publicSourceDir).length(), new File(first.getAppInfo().publicSourceDir).length());
    }

    static int compareBySizeAscending(AppListModel first, AppListModel second) {
        return Long.compare(new File(first.getAppInfo().publicSourceDir).length(), new File(second.getAppInfo().publicSourceDir).length());
    }

    private int compareInstallDateAsc(AppListModel a1, AppListModel a2) {
        // Install times are looked up on every comparison, so sorting n apps asks for them about n
        // log n times.
        long t1 = FileUtils.getPackageInstallTime(activity, a1.getPackageName());
        long t2 = FileUtils.getPackageInstallTime(activity, a2.getPackageName());
        return Long.compare(t1, t2);
    }

    private int compareInstallDateDesc(AppListModel a1, AppListModel a2) {
        long t1 = FileUtils.getPackageInstallTime(activity, a1.getPackageName());
        long t2 = FileUtils.getPackageInstallTime(activity, a2.getPackageName());
        return Long.compare(t2, t1);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The "list" entry of the "AppList" preferences file holds the JSON that Gson turns
            // into AppListModel objects.
            SharedPreferences sharedPref = getActivity().getSharedPreferences("AppList", Context.MODE_PRIVATE);

            String json = sharedPref.getString("list", "");

            ArrayList<AppListModel> apps = new ArrayList<>();

            if (json != null && !json.isEmpty()) {
                try {
                    // A parse failure is only logged; apps stays empty and the empty text is shown
                    // below.
                    apps.addAll(new Gson().fromJson(
                            json, new TypeToken<ArrayList<AppListModel>>() {
                            }.getType()));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            PackageManager packageManager = activity.getPackageManager();
            if (!apps.isEmpty()) {
                // Cleared only when stored data exists, then refilled from the archives on disk.
                installedApps.clear();

                for (int i = 0; i < apps.size(); i++) {
                    // Each stored file is read again as an archive; entries that return no package
                    // info are dropped.
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apps.get(i).getFile().getAbsolutePath(), 0);
                    if (packageInfo != null) {
                        final ApplicationInfo appInfo = packageInfo.applicationInfo;
                        // Pointing both source directories at the APK path lets loadLabel and icon
                        // loading read resources from the archive itself instead of from an
                        // installed copy.
                        appInfo.sourceDir = apps.get(i).getFile().getAbsolutePath();
                        appInfo.publicSourceDir = apps.get(i).getFile().getAbsolutePath();

                        AppListModel appListModel = new AppListModel(String.valueOf(appInfo.loadLabel(packageManager)), appInfo, packageInfo.versionName, packageInfo.packageName, apps.get(i).getFile());
                        installedApps.add(appListModel);
                    }
                }

                // Not forced, so the list animates only if animateListOnLoad was set.
                reloadApps(false);
            } else {
                binding.refreshLayout.setRefreshing(false);
                binding.emptyText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure in this method, including a null activity, stops the refresh spinner.
            binding.refreshLayout.setRefreshing(false);
            e.printStackTrace();
        }

    }

    public void reloadApps(boolean isForceRefresh) {
        // A load still running is dropped, so it cannot deliver after this one. The list on
        // screen stays as it is until the new one is delivered.
        disposables.clear();
        // The io thread sorts this copy, so installedApps is never touched off the main thread.
        ArrayList<AppListModel> apps = new ArrayList<>(installedApps);

        // Building the list and delivering the result go through separate schedulers. The
        // subscription is kept in disposables so that onDestroy can act on it.
        Disposable disposable = Single.fromCallable(() -> buildDisplayList(apps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The sorted copy is kept, so that apps that tie under the next order stay in
                    // this one.
                    installedApps.clear();
                    installedApps.addAll(apps);
                    onAppsLoaded(isForceRefresh, result);
                }, this::onLoadError);

        disposables.add(disposable);
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        // The adapter must already be set; requireNonNull throws otherwise. Notifying and then
        // scheduling makes the next layout pass run the fall-down animation on the rows.
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(),
                R.anim.layout_anim_fall_down));

        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * Binds header and app rows from the list it was given, which is the same object as the
     * fragment's displayList. As a LabelProvider it gives the fast scroller its bubble text for a
     * position.
     */
    private class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {

        private final Context context;
        /**
         * Day format for date header rows; the US locale keeps day and month names in English.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);

        ArrayList<AppListModel> apps;

        public AppListAdapter(Context context, ArrayList<AppListModel> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public int getItemViewType(int position) {

            // View type 0 is a header and 1 an app row; onCreateViewHolder maps the same numbers
            // to the two holders.
            if (apps.get(position).isHeader) {

                return 0;
            } else {
                return 1;
            }

        }

        @Override
        public int getItemCount() {
            return apps != null ? apps.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {

            if (holder instanceof AppViewHolder) {
                try {
                    // The ApplicationInfo itself is the Glide model; the icon is loaded at 160 px
                    // with ic_apk shown until it arrives.
                    com.bumptech.glide.Glide.with(context).load(apps.get(position).getAppInfo())
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.ic_apk)
                            .override(160)
                            .into(((AppViewHolder) holder).binding.imageOne);
                    String fileName = apps.get(position).getFile().getName();
                    ((AppViewHolder) holder).binding.textOne.setText(fileName);

                    // The size shown is the APK file length, formatted for the activity's locale.
                    final String size = FileUtils.formatFileSize(new File(apps.get(position).getAppInfo().publicSourceDir).length(), activity);
                    final String str = size;

                    ((AppViewHolder) holder).binding.textTwo.setText(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof HeaderViewHolder) {
                // A null key, or the text "null", gives an empty header.
                if (apps.get(position).date != null && !apps.get(position).date.equals("null")) {
                    String sortOrder = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP");

                    switch (sortOrder) {
                        case "DATE_DESC":
                        case "DATE_ASC": {
                            Calendar calendar = Calendar.getInstance();
                            // A date header holds the install time of the first app in its group;
                            // it shows today or yesterday by name, else a full day.
                            calendar.setTimeInMillis((Long) apps.get(position).date);

                            if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                ((TextView) holder.itemView).setText(activity.getString(R.string.today));
                            } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                ((TextView) holder.itemView).setText(activity.getString(R.string.yesterday));
                            } else {
                                final String str = dateFormat.format(calendar.getTime());
                                ((TextView) holder.itemView).setText(str);
                            }
                            break;
                        }
                        case "NAME_DESC":
                        case "NAME_ASC":
                            ((TextView) holder.itemView).setText(((String) apps.get(position).date));
                            break;

                        case "SIZE_DESC":
                        case "SIZE_ASC":
                            ((TextView) holder.itemView).setText((String) apps.get(position).date);

                            break;
                    }

                } else {
                    ((TextView) holder.itemView).setText("");
                }
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 0) {
                // The header layout's root is used as a TextView in onBindViewHolder, so it must
                // be one.
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_image, parent, false));
            } else {
                return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applications, parent, false));
            }
        }

        @Override
        public String getLabel(int position) {
            String label = "";
            try {
                // Any exception inside, such as a bad position or cast, gives an empty label.
                if (apps != null && apps.size() != 0 && position <= apps.size()) {
                    String sortOrder = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP");

                    switch (sortOrder) {
                        case "DATE_DESC":
                        case "DATE_ASC": {
                            if (apps.get(position).isHeader) {
                                if (apps.get(position).date != null && !apps.get(position).date.equals("null")) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis((Long) apps.get(position).date);

                                    if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                        label = activity.getString(R.string.today);
                                    } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                        label = activity.getString(R.string.yesterday);
                                    } else {
                                        // The bubble shows month and year from
                                        // Constants.monthYearFormat, for header rows and app rows
                                        // alike, while the header rows show whole days.
                                        label = Constants.monthYearFormat.format(calendar.getTime());
                                    }
                                }
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(FileUtils.getPackageInstallTime(activity, apps.get(position).getPackageName()));
                                label = Constants.monthYearFormat.format(calendar.getTime());
                            }
                            break;
                        }
                        case "NAME_DESC":
                        case "NAME_ASC": {
                            if (apps.get(position).isHeader) {
                                if (apps.get(position).date != null && !apps.get(position).date.equals("null")) {
                                    label = (String) apps.get(position).date;
                                }
                            } else {
                                // The bubble letter for a row is the uppercased first character of
                                // its file name, the same key buildDisplayList uses.
                                label = apps.get(position).getFile().getName().substring(0, 1).toUpperCase();
                            }
                            break;
                        }

                        case "SIZE_DESC":
                        case "SIZE_ASC": {

                            if (apps.get(position).isHeader) {
                                if (apps.get(position).date != null && !apps.get(position).date.equals("null")) {
                                    label = FileUtils.shortenSizeLabel((String) apps.get(position).date);
                                }
                            } else {
                                // App rows use the short range label and headers are shortened
                                // from the full one, so one group shows one label while dragging.
                                label = FileUtils.getSizeRangeLabel(new File(apps.get(position).getAppInfo().publicSourceDir).length());
                            }
                            break;
                        }
                    }

                }

                return label;

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            HeaderViewHolder(View view) {
                super(view);

            }
        }

    }

    /**
     * Holds the binding for an app row. The click handler and menu button read the row's data from
     * the fragment's displayList by adapter position.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        FileItemBinding binding;

        AppViewHolder(View view) {
            super(view);
            binding = (FileItemBinding) androidx.databinding.DataBindingUtil.bind(view);
            // The third image of the shared file-row layout has no use in this list.
            binding.imageThree.setVisibility(View.GONE);

            binding.frameRoot.setOnClickListener(view1 -> {

                try {
                    // getAdapterPosition is read at click time, so the row's current position is
                    // used. During a change it may return NO_POSITION, and the get then throws
                    // into the catch below.
                    final String packageName = AppViewHolder.this.getOuter()
                            .displayList
                            .get(getAdapterPosition())
                            .getPackageName();
                    if (FileUtils.isPackageInstalled(activity, packageName)) {
                        syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                        // For an installed package, the system app-details screen is opened for
                        // it.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                AppViewHolder.this
                                        .getOuter()
                                        .displayList
                                        .get(getAdapterPosition())
                                        .getPackageName(),
                                null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24, passing a file URI to another app throws
                        // FileUriExposedException, so the APK goes out as a FileProvider content
                        // URI with read permission granted.
                        final Uri path2 = FileProvider.getUriForFile(activity,
                                "com.cymelix.files.fileprovider",
                                new File(AppViewHolder
                                                .this
                                                .getOuter()
                                                .displayList
                                                .get(getAdapterPosition())
                                                .getFile()
                                                .getPath()));

                        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        install.setData(path2);
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(install);
                    } else {
                        // Below API 24 a plain file URI with the APK MIME type is passed to the
                        // viewer.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(new File(AppViewHolder
                                .this
                                .getOuter()
                                .displayList
                                .get(getAdapterPosition())
                                .getFile()
                                .getPath()));
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure on this path, including no app to handle the intent, ends in
                    // this toast.
                    Toast.makeText(activity,
                            activity.getString(R.string.noappfound),
                            Toast.LENGTH_SHORT).show();
                }
            });

            // The position is read when the button is tapped and passed to the menu, which keeps
            // it.
            binding.imageFour.setOnClickListener(view12 -> AppViewHolder.this
                    .getOuter()
                    .showItemMenu(view12, getAdapterPosition()));

        }

        /**
         * Gives the click lambdas the fragment's displayList and showItemMenu.
         */
        final AppListFragment getOuter() {
            return AppListFragment.this;
        }
    }


    private void showItemMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(activity, view);

        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        MenuItem menuItem = popup.getMenu().findItem(R.id.info);
        // The info entry of the shared popup menu is hidden for apps.
        menuItem.setVisible(false);

        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.mnuShare) {
                try {
                    Intent in = new Intent(Intent.ACTION_SEND);
                    // A wildcard type with a FileProvider content URI and a read grant lets the
                    // receiving app open the APK.
                    in.setType("*/*");
                    final String path = displayList.get(position).getFile().getAbsolutePath();
                    in.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(path)));
                    in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(in, "Share app via"));
                } catch (final Throwable t) {
                    // Any failure, including a path FileProvider cannot map, shows a toast instead
                    // of a crash.
                    Toast.makeText(this.activity,
                            getResources().getString(R.string.cant_share),
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (id == R.id.mnuNearByShare) {
                ArrayList<AppListModel> selected = new ArrayList<>();
                // The one selected app is handed to the App object, and the activity then opens
                // nearby share, if it is an ApkActivity.
                selected.add(displayList.get(position));
                ((App) activity.getApplicationContext()).addApps(selected);

                if (activity instanceof ApkActivity) {
                    Context context = activity;
                    ((ApkActivity) context).openNearbyShare();

                }
                return true;
            }
            return false;
        });
        popup.show();
    }

}
