/*
 * Shows the installed apps in a RecyclerView grouped under header rows, with order and grouping
 * taken from the SF_SORT_APP preference: install day, first letter of the name, or a size range.
 * AppRepository delivers the loaded apps into entities; fetchApps then runs AppEntityListSortTask,
 * built from this fragment and an empty list, on an RxJava io thread and hands its result to
 * onAppsLoaded on the main thread. onAppsLoaded gives that result to AppsAdapter and rebuilds the
 * linDates strip of section tags. Each header is an ApplicationEntity whose date field holds the
 * group key as text, and the sorting, the scroller labels, the strip and the header binding all
 * read that key under the same preference. Scrolling drives a fast scroller, a swipe-to-refresh
 * control and shared fade and hide timers, and each row opens the system app settings or a popup
 * menu for details and sharing.
 */
package com.cymelix.files.sort;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.appDetails.activity.ApkActivity;
import com.cymelix.files.appDetails.activity.AppsDetailsActivity;
import com.cymelix.files.appDetails.model.ApplicationEntity;
import com.cymelix.files.apps.analytics.Analytics;
import com.cymelix.files.appsize.AppRepository;
import com.cymelix.files.binding.ApplicationsFragmentBinding;
import com.cymelix.files.binding.FileItemBinding;
import com.cymelix.files.share.core.ApplicationsListener;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses the activity field inherited from BaseActivityFragment as its context throughout, and casts
 * it to ApkActivity for the visibleItems flag and for nearby sharing.
 */
public class AppListFragment3 extends BaseActivityFragment {

    /**
     * Set in onCreateView; every view access below goes through it, so each method that touches
     * binding assumes the view has been created.
     */
    private ApplicationsFragmentBinding binding;
    private AppsAdapter adapter;
    /**
     * Holds the sort subscriptions from fetchApps. onDestroyView clears it so a sort still in
     * flight cannot reach onAppsLoaded after the view is gone, and the container stays usable for
     * a later view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Source list from the last load. It is cleared and refilled on each load, sorted in place by
     * sortAndAddHeaders, and indexed by position in findSectionEnd.
     */
    private final List<ApplicationEntity> entities = new ArrayList<>();
    /**
     * Created in setupViews on the thread that builds the view, and used only to post and cancel
     * hideScrollbarRunnable.
     */
    private Handler handler;
    /**
     * Distinct labels shown as tags in the linDates strip, rebuilt by updateDateIndicator. When it
     * is empty, setFastScrollVisible with visible true does nothing.
     */
    ArrayList<String> dateHeaders = new ArrayList<>();
    /**
     * Posted with a one-second delay after scrolling settles or a scroller touch ends. It leaves
     * the scroller shown while the user is still dragging it.
     */
    private final Runnable hideScrollbarRunnable = new Runnable() {
        @Override
        public void run() {
            if (!binding.fastscroller.dragging) {
                binding.fastscroller.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * The single fade currently running on linDates, shared by fadeIn and fadeOut so that a new
     * fade cancels the previous one; fadeOut's listener resets it to null.
     */
    private ObjectAnimator fadeAnimator = null;
    /**
     * Last scroll state seen. It starts at 0, which is RecyclerView.SCROLL_STATE_IDLE, so only a
     * real change of state can schedule the hide.
     */
    private int scrollState = 0;

    /**
     * Callback for the details action of a row's popup menu; the adapter receives openAppDetails
     * as its implementation.
     */
    private interface OnAppMenuListener {
        void onMenuAction(View anchor, ApplicationEntity entity, AppViewHolder holder);
    }

    /**
     * Starts the details screen with the app id, the name and the row's icon view, then records
     * the analytics event. It does nothing once getActivity returns null.
     */
    private void openAppDetails(View parent, ApplicationEntity entity, AppViewHolder holder) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                AppsDetailsActivity.start(fragmentActivity, entity.id, entity.name, holder.binding.imageOne);
                Analytics.onAppDetailsOpened(getActivity());
            }
    }

    /**
     * Newest install first: the operands are swapped relative to compareDateAsc. Install times are
     * looked up inside every comparison, so each compare costs two lookups.
     */
    private int compareDateDesc(ApplicationEntity a, ApplicationEntity b) {
        return Long.compare(
                FileUtils.getPackageInstallTime(activity, b.appInfo.packageName),
                FileUtils.getPackageInstallTime(activity, a.appInfo.packageName)
        );
    }

    private int compareDateAsc(ApplicationEntity a, ApplicationEntity b) {
        return Long.compare(
                FileUtils.getPackageInstallTime(activity, a.appInfo.packageName),
                FileUtils.getPackageInstallTime(activity, b.appInfo.packageName)
        );
    }

    /**
     * Case-insensitive, done by lowercasing both names in the default locale. Names that are equal
     * compare as 0 and keep their relative order, because Collections.sort is stable.
     */
    static int compareNameDesc(ApplicationEntity a, ApplicationEntity b) {
        return b.getName().toLowerCase().compareTo(a.getName().toLowerCase());
    }

    static int compareNameAsc(ApplicationEntity a, ApplicationEntity b) {
        return a.getName().toLowerCase().compareTo(b.getName().toLowerCase());
    }

    /**
     * Largest package first; Long.compare avoids the overflow that subtracting two sizes could
     * hit.
     */
    static int compareSizeDesc(ApplicationEntity a, ApplicationEntity b) {
        return Long.compare(b.packageSize, a.packageSize);
    }

    static int compareSizeAsc(ApplicationEntity a, ApplicationEntity b) {
        return Long.compare(a.packageSize, b.packageSize);
    }

    // Returns the insert position at the end of the header section that starts at index.
    private int findSectionEnd(int index, int location, @NonNull List<ApplicationEntity> entities) {
        // The parameter list is the output being built and shadows the entities field. The scan
        // starts at the matched header, and location indexes the sorted field whose item is being
        // placed.
        for (int i = index; i < entities.size(); i++) {
            // Reaching the last element means no later header from another group exists, so the
            // item goes at position size, the end of the list.
            if (i == entities.size() - 1) {
                return i + 1;
            }
            // True for a header whose key differs from the item's key under the current order: a
            // different install day, a different first letter ignoring case, or a different full
            // size range label.
            if (AppListFragment3.this.entities.get(location).appInfo != null
                    && entities.get(i).isHeader
                    && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                    || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))
                    && entities.get(i).date != null
                    && !FileUtils.isSameDay(Long.parseLong((String) entities.get(i).date), FileUtils.getPackageInstallTime(activity, AppListFragment3.this.entities.get(location).appInfo.packageName))
                    || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                    || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                    && !((String) entities.get(i).date).equalsIgnoreCase(AppListFragment3.this.entities.get(location).getName().substring(0, 1))
                    || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")
                    || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC"))
                    && !((String) entities.get(i).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(AppListFragment3.this.entities.get(location).packageSize)))) {
                // Returns one before the next header, which is ahead of the section's last
                // element. With [H_A, a1, H_B, b1], index 0 and an item starting with A, i stops
                // at 2 and the item goes in at 1, before a1.
                return i - 1;
            }
        }
        // Reached only when index is at or past the end of list, so the loop never ran.
        return index;
    }

    /**
     * Touch-up handler of the fast scroller. The second argument false selects a one-second fade,
     * while true switches visibility at once. When hiding with a fade, a scroller that is still
     * visible also has its hide rescheduled one second out.
     */
    private void setFastScrollVisible(boolean visible, boolean animate) {
        if (visible) {
            // Nothing to show when the strip is already up or updateDateIndicator found no
            // headers.
            if (binding.linDates.getVisibility() == View.VISIBLE || dateHeaders.isEmpty()) {
                return;
            } else {
                if (!animate) {
                    fadeIn(binding.linDates);
                    return;
                } else {
                    binding.linDates.setVisibility(View.VISIBLE);
                }
            }
        } else if (!animate) {
            if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                // Removing the pending hide first keeps only one in the queue, so the scroller
                // disappears one second after the last touch rather than the first.
                handler.removeCallbacks(hideScrollbarRunnable);
                handler.postDelayed(hideScrollbarRunnable, 1000);

            }
            fadeOut(binding.linDates);

            return;
        } else {
            binding.linDates.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the view visible before animating alpha from 0 to 1 over 1000 ms, cancelling whatever
     * fade was running.
     */
    private void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        ObjectAnimator duration = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(1000);
        fadeAnimator = duration;
        duration.start();
    }

    /**
     * Animates alpha from 1 to 0 over 1000 ms. The view becomes invisible only when this fade ends
     * or is cancelled, so during the fade it keeps its visible state.
     */
    private void fadeOut(final View view) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        ObjectAnimator duration = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(1000);
        fadeAnimator = duration;
        duration.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

        });
        // Reads the field, which was reassigned above after the cancel listener may have set it to
        // null.
        fadeAnimator.start();
    }

    /**
     * Wires the fast scroller to the recycler, starts it hidden and installs the scroll listener.
     * It runs from onCreateView before onViewCreated sets the adapter, which is why the listener
     * checks for a null adapter.
     */
    private void setupViews() {
        handler = new Handler();
        this.binding.fastscroller.setRecyclerView(this.binding.recycler);
        this.binding.fastscroller.setVisibility(View.GONE);
        this.binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Only vertical movement reveals the scroller, and only when the adapter holds
                // more than two items.
                if (i2 != 0) {
                    if (AppListFragment3.this.adapter != null && AppListFragment3.this.adapter.items != null && AppListFragment3.this.adapter.items.size() > 2) {
                        AppListFragment3.this.binding.fastscroller.setVisibility(View.VISIBLE);
                    }
                }
                // Pull-to-refresh is enabled only while item 0 is fully visible.
                // findFirstCompletelyVisibleItemPosition returns -1 when no item fits entirely,
                // which also disables it. The cast relies on the LinearLayoutManager set in
                // onViewCreated.
                boolean z = true;
                if (recyclerView.getLayoutManager() != null) {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
                        z = false;
                    }
                }
                AppListFragment3.this.binding.swipeRefresh.setEnabled(z);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only on a change of state. When scrolling settles to idle, a visible
                // scroller that is not being dragged is hidden one second later.
                if (scrollState != newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!AppListFragment3.this.binding.fastscroller.dragging && binding.fastscroller.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideScrollbarRunnable);
                            handler.postDelayed(hideScrollbarRunnable, 1 * 1000);

                        }
                    }
                }
                scrollState = newState;
            }
        });


        // Ties showing and hiding the strip to the scroller's touch-up, passing its two flags
        // straight into setFastScrollVisible.
        this.binding.fastscroller.setOnTouchUpListener(this::setFastScrollVisible);
    }


    /**
     * Fills list in place with header and app entries and returns that same list. The entities
     * field must already hold the loaded apps.
     */
    public List applySort(List list) {
        sortAndAddHeaders(list);
        return list;
    }

    /**
     * Sorts entities by the stored order, then builds list app by app. An app whose key matches an
     * existing header is inserted through findSectionEnd; otherwise a new header and the app are
     * appended. With any other stored value nothing is sorted and no header ever matches, so every
     * app gets its own header keyed by its size range label.
     */
    private List sortAndAddHeaders(List list) {
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")) {
            // A failure in one of the date comparators is printed, and header building below still
            // runs.
            try {
                Collections.sort(entities, new AppEntityComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")) {
            try {
                Collections.sort(entities, new AppEntityDateAscendingComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")) {
            Collections.sort(entities, AppEntityNameDescendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC")) {
            Collections.sort(entities, AppEntityNameAscendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")) {
            Collections.sort(entities, AppEntitySizeDescendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC")) {
            Collections.sort(entities, AppEntitySizeAscendingComparator.INSTANCE);
        }
        // The outer loop visits apps in sorted order. The inner loop scans list for a header with
        // this app's key, using the same three per-order tests as findSectionEnd but checking for
        // equality.
        for (int j = 0; j < entities.size(); j++) {
            boolean found = false;
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if (entities.get(j).appInfo != null
                        && ((ApplicationEntity) list.get(i)).isHeader
                        && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))
                        && ((ApplicationEntity) list.get(i)).date != null
                        && FileUtils.isSameDay(Long.parseLong((String) ((ApplicationEntity) list.get(i)).date), FileUtils.getPackageInstallTime(activity, entities.get(j).appInfo.packageName))
                        || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                        && ((String) ((ApplicationEntity) list.get(i)).date).equalsIgnoreCase(entities.get(j).getName().substring(0, 1))
                        || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")
                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC"))
                        && ((String) ((ApplicationEntity) list.get(i)).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(entities.get(j).packageSize)))) {
                    // Inserts into the matched section rather than appending, so an app whose key
                    // appears again later still lands under its first header.
                    list.add(findSectionEnd(i, j, list), entities.get(j));
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!found) {
                // The key text depends on the order: install time in milliseconds for date orders,
                // the uppercased first letter for name orders, and otherwise the full size range
                // label. For example, an app named mail under NAME_ASC yields the key M.
                list.add(new ApplicationEntity(true, "" + (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")
                        ? FileUtils.getPackageInstallTime(activity, entities.get(j).appInfo.packageName)
                        : AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC")
                        ? entities.get(j).getName().substring(0, 1).toUpperCase()
                        : FileUtils.getSizeRangeLabelFull(entities.get(j).packageSize)).toString()));
                list.add(entities.get(j));
            }
        }
        String str = "Total size = " + entities.size() + "Found Size = " + list.size();
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews runs, because setupViews reads its views.
        binding = ApplicationsFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        setHasOptionsMenu(true);
        setupViews();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }


    /**
     * Rebuilds the linDates strip from adapter.items: one tag for each distinct header label, with
     * a height set by how many app rows share that label. The strip is left invisible until
     * setFastScrollVisible shows it on a scroller touch.
     */
    public void updateDateIndicator() {

        binding.linDates.removeAllViews();
        binding.linDates.setVisibility(View.INVISIBLE);
        dateHeaders.clear();

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params1.setMargins(0, 0, 0, 0);
        binding.linDates.setLayoutParams(params1);
        // Collects one label for each app row, with headers excluded, in the same form as the
        // header labels, so rows can be counted per tag.
        ArrayList<String> allHeadeers = new ArrayList<>();

        for (int i = 0; i < adapter.items.size(); i++) {

            // Date orders format both headers and rows with Constants.yearFormat, so headers that
            // format alike share one tag. Name orders use letters, and size orders use the
            // shortened size label for headers and the range label for rows.
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {
                case "NAME_ASC":
                case "NAME_DESC":
                    if (adapter.items.get(i).isHeader) {
                        if (FileUtils.isNotInList(dateHeaders, (String) adapter.items.get(i).date)) {
                            dateHeaders.add((String) adapter.items.get(i).date);
                        }
                    } else {
                        String s = adapter.items.get(i).getName().substring(0, 1).toUpperCase();
                        allHeadeers.add(s);
                    }
                    break;
                case "SIZE_ASC":
                case "SIZE_DESC":
                    if (adapter.items.get(i).isHeader) {
                        String shortSizeLabel = FileUtils.shortenSizeLabel((String) adapter.items.get(i).date);
                        if (FileUtils.isNotInList(dateHeaders, shortSizeLabel)) {
                            dateHeaders.add(shortSizeLabel);
                        }
                    } else {
                        String rangeLabel = FileUtils.getSizeRangeLabel(adapter.items.get(i).packageSize);
                        allHeadeers.add(rangeLabel);
                    }
                    break;
                case "DATE_ASC":
                case "DATE_DESC":
                    Calendar calendar = Calendar.getInstance();
                    if (adapter.items.get(i).isHeader) {
                        calendar.setTimeInMillis(Long.parseLong((String) adapter.items.get(i).date));
                        if (FileUtils.isNotInList(dateHeaders, Constants.yearFormat.format(calendar.getTime()))) {
                            dateHeaders.add(Constants.yearFormat.format(calendar.getTime()));
                        }
                    } else {
                        calendar.setTimeInMillis(FileUtils.getPackageInstallTime(activity, adapter.items.get(i).appInfo.packageName));
                        String dateString = Constants.yearFormat.format(calendar.getTime());
                        allHeadeers.add(dateString);
                    }
                    break;
            }
        }

        for (int i = 0; i < dateHeaders.size(); i++) {
            // Inflates with a null parent, which is why the layout params are set explicitly
            // below.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alphaTag = layoutInflater.inflate(R.layout.layout_recent_date, null);
            ((TextView) alphaTag.findViewById(R.id.tvDate)).setText(dateHeaders.get(i));
            // Tag height is proportional to how many items fall under this header.
            int frequency = Collections.frequency(allHeadeers, dateHeaders.get(i)) * (binding.linDates.getHeight() / allHeadeers.size());

            // Example: a strip 1000 px tall with 50 app rows gives 1000 / 50 = 20 px per row in
            // integer division, so a tag over 10 rows is 200 px. Tags smaller than _20sdp are
            // raised to it, which happens to every tag when the strip's height is still 0.
            if (frequency < getResources().getDimensionPixelOffset(R.dimen._20sdp)) {
                frequency = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            }


            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, frequency);
            params2.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);

            alphaTag.setLayoutParams(params2);
            binding.linDates.addView(alphaTag);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built only once per fragment instance, so it survives a recreated view; its menu
        // listener is openAppDetails.
        if (adapter == null) {
            adapter = new AppsAdapter((parent, entity, holder) ->
                    openAppDetails(parent, entity, holder));
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(adapter);

        // Loads on every view creation; the refresh gesture reloads later through
        // onRefreshRequested.
        loadApplications();
        binding.swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
    }

    private void loadApplications() {

        // A non-null list replaces entities and starts the sort. Null stops the spinner, empties
        // the adapter and removes the overlay.
        AppRepository.getInstance().load(activity, null, null, new ApplicationsListener() {
            @Override
            public void onApplicationsLoaded(List<ApplicationEntity> apps) {
                if (apps != null) {
                    entities.clear();
                    entities.addAll(apps);
                    fetchApps(false);
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                    binding.overlayFrame.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the activity's visibleItems flag so that the next onAppsLoaded plays the fall-down
     * animation.
     */
    private void onRefreshRequested() {
        ((ApkActivity) activity).visibleItems = true;
        loadApplications();
    }

    /**
     * Runs AppEntityListSortTask with a fresh empty output list on an io thread and observes on
     * the main thread. The disposable goes into disposables so that destroying the view cancels
     * it.
     */
    public void fetchApps(boolean visibleItems) {
        List<ApplicationEntity> newList = new ArrayList<>();
        Disposable disposable = Observable.fromCallable(new AppEntityListSortTask(this, newList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onAppsLoaded(visibleItems, list), throwable -> onLoadError(throwable));
        disposables.add(disposable);
    }

    /**
     * Runs on the main thread with the sort result. The animation plays only when a flag is set
     * and the fragment is added and visible, and it then clears the activity flag. Otherwise a
     * plain notify refreshes the rows, and a request made while hidden keeps the flag for a later
     * load.
     */
    private void onAppsLoaded(boolean visibleItems, List list) {
        binding.swipeRefresh.setRefreshing(false);
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("MY_FILES_APPLICATIONS_INSIDE", list.size());
        adapter.setItems(list);
        if (((ApkActivity) activity).visibleItems || visibleItems) {
            if (isAdded() && isVisible()) {
                runLayoutAnimation(binding.recycler);
                ((ApkActivity) activity).visibleItems = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        binding.overlayFrame.setVisibility(View.GONE);

        // Must come after setItems, because the strip is computed from adapter.items.
        updateDateIndicator();
    }


    /**
     * Only prints the error and stops the spinner; the adapter keeps its previous items.
     */
    private void onLoadError(Throwable err) {
        err.printStackTrace();
        binding.swipeRefresh.setRefreshing(false);
    }


    /**
     * Exposes the private date comparisons to code outside this class.
     */
    public int compareDateAscending(ApplicationEntity entity1, ApplicationEntity entity2) {
        return compareDateAsc(entity1, entity2);
    }

    public int compareDateDescending(ApplicationEntity entity1, ApplicationEntity entity2) {
        return compareDateDesc(entity1, entity2);

    }


    /**
     * Builds the row's overflow popup. Info forwards to listener and dismisses the menu 300 ms
     * later. Nearby share registers the app with the application object and asks ApkActivity to
     * open sharing. Share sends the APK file through FileProvider. Every click is reported as
     * consumed.
     */
    private void showAppMenu(final ImageView anchor, final ApplicationEntity app, final AppViewHolder holder, final OnAppMenuListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.mnuShare).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.info) {
                    // Any exception from the listener is ignored and also skips the delayed
                    // dismiss.
                    try {
                        if (listener != null) {
                            listener.onMenuAction(anchor, app, holder);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupMenu.dismiss();
                            }
                        }, 300);
                    } catch (Exception ex) {
                    }
                } else if (itemId == R.id.mnuNearByShare) {

                    ApplicationEntity entity = app;
                    // Only this app goes into the one-element list handed to the application
                    // object.
                    AppListModel appListModel = new AppListModel(app.getName(), null, entity.version, entity.id, new File(app.sourcePath));
                    ArrayList<AppListModel> appslist = new ArrayList<>();
                    appslist.add(appListModel);
                    ((App) activity.getApplicationContext()).addApps(appslist);
                    if (activity instanceof ApkActivity) {
                        ((ApkActivity) activity).openNearbyShare();
                    }
                } else if (itemId == R.id.mnuShare) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");
                        // The authority must match a declared provider. getUriForFile throws when
                        // the file lies outside the provider's configured paths, and the catch
                        // turns that into the cant_share toast.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(app.getSourcePath())));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Share app via"));
                    } catch (Throwable e) {
                        Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sets the fall-down layout animation, notifies the adapter so that every row is laid out
     * again, then schedules the animation on that layout. requireNonNull fails at once if no
     * adapter is attached.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows a flat list of header and app entries. It also implements LabelProvider to supply the
     * fast scroller's bubble text for each position.
     */
    private class AppsAdapter extends RecyclerView.Adapter implements LabelProvider {

        /**
         * Formats day headers with a weekday, day, month and year pattern in the US locale.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
        private final OnAppMenuListener itemClickListener;
        /**
         * Assigned by setItems without copying. Null is allowed and gives zero rows.
         */
        public List<ApplicationEntity> items;

        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        AppsAdapter(OnAppMenuListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Opens the system settings page for app.id through a package URI, with request code 102.
         * If the launch throws, the error is printed and the noappfound toast is shown.
         */
        private void openAppSettings(ApplicationEntity app, View v) {
            try {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
                Uri uri = Uri.fromParts("package", app.id, null);
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingsIntent.setData(uri);
                startActivityForResult(appSettingsIntent, 102);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Callers must notify the adapter afterwards, as onAppsLoaded and the load callback do.
         */
        public void setItems(List<ApplicationEntity> items1) {
            this.items = items1;
        }


        /**
         * Mirrors the header keys: shortened size label; today, yesterday or month and year; or
         * first letter. Out-of-range positions and any exception give an empty string. A pos equal
         * to the size passes the guard, fails in get and is caught.
         */
        @Override
        public String getLabel(int pos) {
            try {
                String apps = "";
                if (items == null || items.size() == 0 || pos > items.size())
                    return apps;
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {
                    case "SIZE_ASC":
                    case "SIZE_DESC":
                        if (items.get(pos).isHeader) {
                            // A header with no key, or whose key is the text null, leaves the
                            // label empty.
                            if (items.get(pos).date != null && !items.get(pos).date.equals("null"))
                                apps = FileUtils.shortenSizeLabel((String) items.get(pos).date);
                        } else {
                            apps = FileUtils.getSizeRangeLabel(items.get(pos).packageSize);
                        }
                        break;
                    case "DATE_ASC":
                    case "DATE_DESC":
                        if (items.get(pos).isHeader) {
                            if (items.get(pos).date != null && !items.get(pos).date.equals("null")) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong((String) items.get(pos).date));
                                if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                    apps = activity.getString(R.string.today);
                                } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                    apps = activity.getString(R.string.yesterday);
                                } else {
                                    apps = Constants.monthYearFormat.format(calendar.getTime());
                                }
                            }
                        } else {
                            // App rows use their own install time, so the bubble stays correct
                            // between headers.
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.setTimeInMillis(FileUtils.getPackageInstallTime(activity, items.get(pos).appInfo.packageName));
                            apps = Constants.monthYearFormat.format(calendar2.getTime());
                        }
                        break;

                    case "NAME_DESC":
                    case "NAME_ASC":
                        if (items.get(pos).isHeader) {
                            if (items.get(pos).date != null && !items.get(pos).date.equals("null"))
                                apps = (String) items.get(pos).date;
                        } else {
                            apps = items.get(pos).getName().substring(0, 1).toUpperCase();
                        }
                        break;

                }
                return apps;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }


        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        // Headers use view type 0, app rows view type 1.
        @Override
        public int getItemViewType(int position) {
            return items.get(position).isHeader ? 0 : 1;
        }

        /**
         * Dispatches on the holder class rather than on the view type; both come from
         * onCreateViewHolder, so they agree.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AppViewHolder) {
                try {
                    ApplicationEntity entity = items.get(position);
                    ((AppViewHolder) holder).binding.textOne.setText(entity.getName());
                    ((AppViewHolder) holder).binding.textTwo.setText(FileUtils.formatFileSize(entity.packageSize,activity));
                    ((AppViewHolder) holder).binding.frameRoot.setOnClickListener(v -> {
                        // Tapping the row opens the system settings page, while the overflow icon
                        // opens the popup menu.
                        openAppSettings(entity, v);
                    });
                    // Glide loads the icon from the app info object, sized to 180 px and without a
                    // crossfade.
                    Glide.with(activity).load(entity.getAppInfo()).override(180).dontAnimate().into(((AppViewHolder) holder).binding.imageOne);
                    ((AppViewHolder) holder).binding.imageFour.setVisibility(View.VISIBLE);
                    ((AppViewHolder) holder).binding.imageFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAppMenu(((AppViewHolder) holder).binding.imageFour, entity, (AppViewHolder) holder, itemClickListener);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (holder instanceof HeaderViewHolder) {
                // The header's itemView is cast to TextView, so the header layout's root must be a
                // TextView. A missing key shows empty text.
                if (items.get(position).date != null && !items.get(position).date.equals("null")) {
                    switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {
                        case "DATE_ASC":
                        case "DATE_DESC":
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(Long.parseLong((String) items.get(position).date));

                            // Recent days read as today or yesterday; other days use dateFormat.
                            if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                ((TextView) holder.itemView).setText(activity.getString(R.string.today));
                            } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                ((TextView) holder.itemView).setText(activity.getString(R.string.yesterday));
                            } else {
                                ((TextView) holder.itemView).setText(dateFormat.format(calendar.getTime()));
                            }
                            break;
                        case "NAME_DESC":
                        case "NAME_ASC":
                            ((TextView) holder.itemView).setText((CharSequence) items.get(position).date);
                            break;

                        case "SIZE_ASC":
                        case "SIZE_DESC":
                            ((TextView) holder.itemView).setText((String) items.get(position).date);
                            break;

                    }
                } else {
                    ((TextView) holder.itemView).setText("");
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Type 0 is a header; any other type is an app row bound through FileItemBinding.
            if (viewType == 0) {
                return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_image, viewGroup, false));
            }
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_applications, viewGroup, false));
        }
    }

    /**
     * Holds the data binding for an app row. It is a non-static inner class, so each instance
     * belongs to this fragment.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        FileItemBinding binding;

        AppViewHolder(View itemView) {
            super(itemView);
            // Attaches to the inflated row, whose layout must be a data-binding layout for a
            // binding to be returned.
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
