/*
 * Shows installed apps in a RecyclerView, grouped under header rows that follow the "SF_SORT_APP"
 * sort order (install date, name or size, each ascending or descending). onViewCreated builds the
 * adapter and asks AppInfoRepository for the apps. setApps copies them into the apps field, and
 * loadApplications then runs AppListModelListSortTask on an io thread with this fragment and an
 * empty list; onAppsReady passes the result to the adapter and rebuilds the linDates label strip.
 * sortApps sorts the apps field in place and fills a separate output list in which each header row
 * comes before its apps, using findHeaderEnd to pick insertion points. Scroll and touch listeners
 * show and hide the fast scroller and fade the label strip in and out.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.appDetails.activity.ApkActivity;
import com.cymelix.files.appDetails.activity.AppsDetailsActivity;
import com.cymelix.files.appDetails.model.ApplicationEntity;
import com.cymelix.files.apps.analytics.Analytics;
import com.cymelix.files.loader.AppInfoRepository;
import com.cymelix.files.binding.ApplicationsFragmentBinding;
import com.cymelix.files.binding.FileItemBinding;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Keeps its state in fields that several callbacks share. apps is the unsorted and then sorted
 * source list, adapter.items is the grouped list on screen, and dateHeaders holds the labels of
 * the side strip.
 */
public class AppListFragment2 extends BaseActivityFragment {

    /**
     * Holds every sort subscription made by loadApplications, so that onDestroy can dispose all of
     * them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ApplicationsFragmentBinding binding;
    private AppsAdapter adapter;
    /**
     * Set in onAttach. It is used for the popup menu, Glide, the repository load, and the casts to
     * App and ApkActivity.
     */
    private Context context;
    /**
     * Distinct group labels for the linDates strip, rebuilt by updateDateHeaders. While it is
     * empty, setFabVisible(true, …) leaves the strip hidden.
     */
    ArrayList<String> dateHeaders = new ArrayList<>();
    /**
     * Created in setupRecyclerView on the thread that runs onCreateView. All delayed hides of the
     * fast scroller are posted through it.
     */
    private Handler handler;

    /**
     * Posted with a one-second delay after scrolling goes idle or the strip fades out. It does
     * nothing while the user is still dragging the scroller, so a drag is never cut off.
     */
    private final Runnable hideFabRunnable = new Runnable() {
        @Override
        public void run() {

            if (!binding.fastscroller.dragging) {
                binding.fastscroller.setVisibility(View.INVISIBLE);
            }

        }
    };

    /**
     * Used as the error path of the sort subscription. It only stops the refresh spinner and
     * leaves the adapter's items untouched.
     */
    private void onLoadError(Throwable throwable) {

        throwable.printStackTrace();
        binding.swipeRefresh.setRefreshing(false);
    }
    /**
     * Source list for grouping. setApps refills it in place and appsObserver replaces it. sortApps
     * sorts it in place, and findHeaderEnd reads it by index.
     */
    private List<ApplicationEntity> apps = new ArrayList<>();

    /**
     * Looks up both install times on every comparison and swaps the arguments to get newest first.
     * For example, with times 100 for the first item and 200 for the second, the call is
     * compare(200, 100), which returns 1, so the first item sorts after the second.
     */
    private int dateDescComparator(ApplicationEntity firstItem, ApplicationEntity secondItem) {
        return Long.compare(FileUtils.getPackageInstallTime(activity, secondItem.appInfo.packageName)
                , FileUtils.getPackageInstallTime(activity, firstItem.appInfo.packageName));
    }
    
    /**
     * Same lookup as dateDescComparator without the swap, so the oldest install comes first.
     */
    private int dateAscComparator(ApplicationEntity firstItem, ApplicationEntity secondItem) {

        return Long.compare(FileUtils.getPackageInstallTime(activity, firstItem.appInfo.packageName),
                FileUtils.getPackageInstallTime(activity, secondItem.appInfo.packageName));
    }

    /**
     * Stores the emitted list by reference and starts a non-animated regrouping. A null list
     * clears the adapter, stops the spinner and hides the overlay, which gives the same empty
     * state as setApps.
     */
    androidx.lifecycle.Observer<List<ApplicationEntity>> appsObserver = new androidx.lifecycle.Observer<List<ApplicationEntity>>() {
        @Override
        public void onChanged(List<ApplicationEntity> apps) {
            if (apps != null) {
                AppListFragment2.this.apps = apps;
                loadApplications(false);
            } else {
                binding.swipeRefresh.setRefreshing(false);
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
                binding.overlayFrame.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Callback target of loadApps. It copies into the existing list instead of keeping the
     * caller's list, so the apps field keeps the same object that sortApps and findHeaderEnd
     * index.
     */
    private void setApps(List<ApplicationEntity> apps) {
        if (apps != null) {
            this.apps.clear();
            this.apps.addAll(apps);
    
            loadApplications(false);

        } else {
            binding.swipeRefresh.setRefreshing(false);
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            binding.overlayFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the popup's info item via OnAppActionListener. It passes the holder's icon
     * view to AppsDetailsActivity.start, and it runs only while the fragment is attached to an
     * activity.
     */
    private void openAppDetails(View v, ApplicationEntity applicationEntity, AppViewHolder holder) {
        if (getActivity() != null) {
            AppsDetailsActivity.start(getActivity(),
                    applicationEntity.id, applicationEntity.name, holder.binding.imageOne);

            Analytics.onAppDetailsOpened(getActivity());
        }

    }

    /**
     * Sets animateList on the host before reloading, so that onAppsReady plays the fall-down
     * animation for the refreshed list. The cast requires the host to be an ApkActivity.
     */
    private void onRefresh() {
        ((ApkActivity) activity).animateList = true;
        loadApps();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The binding has to exist before setupRecyclerView runs, because that method wires the fast
     * scroller and scroll listeners onto binding views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ApplicationsFragmentBinding.inflate(inflater, container, false);
        // setHasOptionsMenu(true) is called before the recycler view is set up.
        setHasOptionsMenu(true);
        setupRecyclerView();
        return binding.getRoot();
    }

    /**
     * Disposing here drops any sort still in flight, so onAppsReady cannot run against a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }



    /**
     * The hide flag picks an instant visibility change when true and a one-second fade when false.
     * Showing is skipped when the strip is already visible or there are no labels. Fading out also
     * restarts the delayed hide of the fast scroller when that scroller is visible.
     */
    private void setFabVisible(boolean isVisible, boolean hide) {

        if (isVisible) {

            // Avoids restarting the fade-in on every touch-up and avoids showing an empty strip.
            if (binding.linDates.getVisibility() == View.VISIBLE || dateHeaders.isEmpty())
                return;

            if (hide) {

                binding.linDates.setVisibility(View.VISIBLE);

            } else {
                fadeIn(binding.linDates);
                return;
            }

        } else {

            if (hide) {

                binding.linDates.setVisibility(View.INVISIBLE);

            } else {

                // Removing the pending callback first keeps only one hide queued, so the hide
                // happens one second after the latest touch-up.
                if (binding.fastscroller.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideFabRunnable);
                    handler.postDelayed(hideFabRunnable, 1000);
                }

                fadeOut(binding.linDates);
                return;
            }
        }
    }

    /**
     * Rebuilds the side strip of group labels in linDates from the adapter's current items. Each
     * label's height is proportional to the number of apps in its group. Call it after
     * adapter.items is set.
     */
    public void updateDateHeaders() {

        // The strip is emptied and hidden first. This way a rebuild never shows stale labels, and
        // setFabVisible has to show the strip again on purpose.
        binding.linDates.removeAllViews();
        binding.linDates.setVisibility(View.INVISIBLE);
        dateHeaders.clear();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        binding.linDates.setLayoutParams(params);
        // Collects one group key per app row. The number of times a label appears in it sets that
        // label's height below.
        final ArrayList<String> duplicate = new ArrayList<>();

        for (int i = 0; i < adapter.items.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            // The sort order is read again on every row. It has to match the order that sortApps
            // used, or header texts and app keys come from different schemes.
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {

                case "DATE_DESC":
                case "DATE_ASC":
                    // Date headers store epoch milliseconds as text. The strip groups them by
                    // year, so all install days in the same year share one label.
                    if (adapter.items.get(i).isHeader) {
                        // The string "null" shows up when sortApps built a header with ""+null for
                        // an app without appInfo. Such a header gives no label.
                        if (adapter.items.get(i).date == null || adapter.items.get(i).date.equals("null"))
                            break;
                        calendar.setTimeInMillis(Long.parseLong((String) adapter.items.get(i).date));
                        if (FileUtils.isNotInList(dateHeaders, Constants.yearFormat.format(calendar.getTime())))
                            dateHeaders.add(Constants.yearFormat.format(calendar.getTime()));
                    } else if (adapter.items.get(i).appInfo != null) {
                        calendar.setTimeInMillis(FileUtils.getPackageInstallTime(activity, adapter.items.get(i).appInfo.packageName));
                        duplicate.add(Constants.yearFormat.format(calendar.getTime()));
                    }
                    break;

                case "NAME_DESC":
                case "NAME_ASC":
                    // Name headers already hold the uppercased first letter. The app key uses the
                    // same uppercase letter so that frequency counts match.
                    if (adapter.items.get(i).isHeader) {
                        if (FileUtils.isNotInList(dateHeaders, (String) adapter.items.get(i).date))
                            dateHeaders.add((String) adapter.items.get(i).date);
                    } else {
                        duplicate.add(adapter.items.get(i).getName().substring(0, 1).toUpperCase());
                    }
                    break;


                case "SIZE_DESC":
                case "SIZE_ASC":
                    // Size headers hold the full range label. The strip shows the shortened form,
                    // and app rows are keyed with getSizeRangeLabel.
                    if (adapter.items.get(i).isHeader) {
                        if (FileUtils.isNotInList(dateHeaders, FileUtils.shortenSizeLabel((String) adapter.items.get(i).date)))
                            dateHeaders.add(FileUtils.shortenSizeLabel((String) adapter.items.get(i).date));
                    } else {
                        duplicate.add(FileUtils.getSizeRangeLabel(adapter.items.get(i).packageSize));
                    }

            }

        }

        // Runs after the loop has collected labels in list order, so the strip shows groups top to
        // bottom in the same order as the list.
        for (int i = 0; i < dateHeaders.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.layout_recent_date, null);
            TextView textView = view.findViewById(R.id.tvDate);
            textView.setText(dateHeaders.get(i));
            // Integer math. With a strip 1000 px tall and 40 app keys, each app is worth 25 px, so
            // a label with 6 matching apps gets 150 px. A label that no key matches gets 0 px and
            // is raised to the minimum below.
            int a = Collections.frequency(duplicate, dateHeaders.get(i)) * (binding.linDates.getHeight() / duplicate.size());
            // The minimum of _20sdp keeps small groups tall enough to read and tap.
            if (a < getResources().getDimensionPixelOffset(R.dimen._20sdp))
                a = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, a);
            params2.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            view.setLayoutParams(params2);
            binding.linDates.addView(view);
        }
    }

    /**
     * Loads with context and two null arguments. The result goes to setApps, which starts the sort
     * and grouping.
     */
    private void loadApps() {
        AppInfoRepository.getInstance()
                .loadApplications(context, null, null, list -> setApps(list));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The adapter is created only once, so it survives view recreation. The recycler of the
        // new binding is attached to it again below.
        if (adapter == null) {
            adapter = new AppsAdapter((v, applicationEntity, holder) -> openAppDetails(v, applicationEntity, holder));
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(adapter);
        // Each new view starts a fresh load. The refresh listener is set after this, so a pull can
        // only trigger a later reload.
        loadApps();
        binding.swipeRefresh.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Builds the overflow menu for one app row. The listener argument is the adapter's
     * clickListener, which routes the info item to openAppDetails.
     */
    private void showPopupMenu(ImageView imageView, ApplicationEntity application, AppViewHolder holder, OnAppActionListener listener) {
        final PopupMenu popup = new PopupMenu(context, imageView);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        // Hides the share item before the popup is shown.
        popup.getMenu().findItem(R.id.mnuShare).setVisible(false);


        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.mnuShare:
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            // The APK source path is exposed through the app's FileProvider
                            // authority. The read-permission flag lets the chosen target open the
                            // content URI.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.cymelix.files.fileprovider", new File(application.getSourcePath())));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share app via"));
                        } catch (Throwable e) {
                            Toast.makeText(context, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.mnuNearByShare:

                        // Wraps the single app with its name, version, id and source file, and
                        // passes it to the App instance before nearby sharing starts.
                        AppListModel listModel = new AppListModel(application.getName(), null,
                                application.version, application.id, new File(application.sourcePath));

                        ArrayList<AppListModel> list = new ArrayList<>();
                        list.add(listModel);
                        ((App)context.getApplicationContext()).addApps(list);
                        // context comes from onAttach. Nearby share starts only when the host
                        // activity is an ApkActivity, so other hosts only queue the app.
                        if (context instanceof ApkActivity){
                            ((ApkActivity)context).startNearbyShare();
                        }
                        break;

                    case R.id.info:

                        try {
                            if (listener != null) {
                                listener.onItemAction(imageView, application, holder);
                            }
                            // The dismiss is delayed by 300 ms after the details screen has been
                            // started. The Handler uses the looper of the click thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popup.dismiss();
                                }
                            }, 300);
                        } catch (Exception ignored) {
                        }
                        break;
                }
                // Returns true for every item, including ids that match no case, so the menu
                // treats each click as handled.
                return true;
            }
        });

        popup.show();
    }

    /**
     * Serves two row kinds from one list. The isHeader flag chooses view type 0 for headers and 1
     * for apps, and onCreateViewHolder maps these to the two layouts.
     */
    private class AppsAdapter extends RecyclerView.Adapter implements LabelProvider {
        /**
         * Assigned by setItems without any notify call. Callers must notify themselves, as
         * onAppsReady and the null branches do.
         */
        public List<ApplicationEntity> items;

        private final OnAppActionListener clickListener;

        /**
         * Locale.US keeps the day and month names in English whatever the device locale is.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);

        AppsAdapter(OnAppActionListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setItems(List<ApplicationEntity> apps) {
            this.items = apps;
        }

        /**
         * Opens the system application-details settings screen for the package named by
         * application.id. Request code 102 identifies the result.
         */
        private void openAppSettings(ApplicationEntity application, View view) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", application.id, null));

            startActivityForResult(i, 102);
        }

        @Override
        public int getItemCount() {
            // Null items count as zero rows. This allows setItems(null) to clear the list.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position).isHeader) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

            // A tap on an app row opens system settings. Details are reached only through the
            // overflow icon's info item.
            if (holder instanceof AppViewHolder) {

                try {
                    final ApplicationEntity application = items.get(position);
                    ((AppViewHolder) holder).binding.textOne.setText(application.getName());
                    ((AppViewHolder) holder).binding.textTwo.setText(FileUtils.formatFileSize(application.packageSize, activity));
                    ((AppViewHolder) holder).binding.frameRoot.setOnClickListener(view -> openAppSettings(application, view));
                    // Glide loads from the app's info object, resizes to 180 px and center-crops
                    // the image into the row icon.
                    com.bumptech.glide.Glide.with(context)
                            .load(application.getAppInfo())
                            .override(180)
                            .centerCrop()
                            .into(((AppViewHolder) holder).binding.imageOne);
                    ((AppViewHolder) holder).binding.imageFour.setVisibility(View.VISIBLE);

                    ((AppViewHolder) holder).binding.imageFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopupMenu(((AppViewHolder) holder).binding.imageFour, application, (AppViewHolder)holder, clickListener);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof HeaderViewHolder) {

                // Header text follows the current sort order. For dates, the header shows today,
                // yesterday or the pattern "EEE, dd MMM yyyy" instead of the year that the side
                // strip uses.
                if (items.get(position).date != null && !items.get(position).date.equals("null")) {
                    switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {

                        case "DATE_DESC":
                        case "DATE_ASC":
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(Long.parseLong((String) items.get(position).date));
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

                        case "SIZE_DESC":
                        case "SIZE_ASC":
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
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

            // View type 0 comes from getItemViewType for header rows. Every other value gives an
            // app row.
            if (viewType == 0) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_image, parent, false));
            } else {

                return new AppViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_applications, parent, false));
            }
        }

        /**
         * Returns the LabelProvider text for a position. Headers and apps in date mode give today,
         * yesterday or month and year, while name and size modes give the same keys as the strip.
         * Any exception, or a header without a date, returns "".
         */
        @Override
        public String getLabel(int position) {
            try {
                if (items == null || items.size() == 0 || position > items.size())
                    return "";
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")) {

                    case "DATE_DESC":
                    case "DATE_ASC":
                        if (items.get(position).isHeader) {
                            if (items.get(position).date != null && !items.get(position).date.equals("null")) {
                                final Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(Long.parseLong((String) items.get(position).date));
                                if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                    return activity.getString(R.string.today);
                                } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                    return activity.getString(R.string.yesterday);
                                } else {
                                    return Constants.monthYearFormat.format(calendar.getTime());
                                }
                            }
                        } else {
                            final Calendar calendar = Calendar.getInstance();
                            // App rows use their own install time instead of the header's. This
                            // gives a label even when the header holds "null".
                            calendar.setTimeInMillis(FileUtils.getPackageInstallTime(activity, items.get(position).appInfo.packageName));
                            return Constants.monthYearFormat.format(calendar.getTime());
                        }
                        break;

                    case "NAME_DESC":
                    case "NAME_ASC":
                        if (items.get(position).isHeader) {
                            if (items.get(position).date != null && !items.get(position).date.equals("null"))
                                return (String) items.get(position).date;
                        } else {

                            return items.get(position).getName().substring(0, 1).toUpperCase();
                        }
                        break;


                    case "SIZE_DESC":
                    case "SIZE_ASC":
                        if (items.get(position).isHeader) {
                            if (items.get(position).date != null && !items.get(position).date.equals("null"))
                                return FileUtils.shortenSizeLabel((String) items.get(position).date);
                        } else {

                            return FileUtils.getSizeRangeLabel(items.get(position).packageSize);
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }


        /**
         * A plain holder. onBindViewHolder writes straight to its itemView as a TextView.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Callback from the popup's info item, carrying the row's icon view, app and holder.
     */
    private interface OnAppActionListener {
        public void onItemAction(View imageView, ApplicationEntity application, AppViewHolder holder);
    }

    /**
     * Shared by fadeIn and fadeOut, so starting one fade cancels the other and the two never
     * animate the strip's alpha at the same time.
     */
    private ObjectAnimator animator = null;

    // Returns the index at which an app belonging to the header at startPosition is inserted
    private int findHeaderEnd(int startPosition, int loopCount, List<ApplicationEntity> mInnerData) {

        // Scans from the matched header. Reaching the last index returns the list size, which
        // appends the app. A later header of another group returns j - 1 instead. For example, in
        // [H_A, a1, H_B, b1], an app matching H_A goes in at index 1, ahead of a1. The final
        // return is reached only when startPosition is not below the list size.
        for (int j = startPosition; j < mInnerData.size(); j++) {
            if (j == mInnerData.size() - 1) {
                return j + 1;
            } else if (apps.get(loopCount).appInfo != null && mInnerData.get(j).isHeader && ((
                    (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                            || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))
                            && mInnerData.get(j).date != null && !mInnerData.get(j).date.equals("null") && !FileUtils.isSameDay(Long.parseLong((String) mInnerData.get(j).date)
                            , FileUtils.getPackageInstallTime(activity, apps.get(loopCount).appInfo.packageName))
                            || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                            || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                            && !((String) mInnerData.get(j).date).equalsIgnoreCase(apps.get(loopCount).getName().substring(0, 1))
                            || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")
                            || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC"))
                            && !((String) mInnerData.get(j).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(apps.get(loopCount).packageSize))
            ))) {

                return j - 1;
            }
        }

        return startPosition;
    }

    /**
     * The view is made visible before alpha goes from 0 to 1, so the fade can be seen.
     */
    private void fadeIn(final View view) {
        view.setVisibility(View.VISIBLE);

        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1.f).setDuration(1000);

        animator.start();
    }

    private void fadeOut(final View view) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(view, "alpha", 1.f, 0f).setDuration(1000);
        // Both end and cancel leave the view INVISIBLE and clear the shared animator, so a
        // fade-out that is interrupted still hides the strip.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                animator = null;
            }
        });

        animator.start();
    }

    /**
     * Last scroll state seen. It lets onScrollStateChanged react only when the state really
     * changes.
     */
    private int scrollState = 0;

    private void setupRecyclerView() {

        handler = new Handler();
        // The fast scroller starts GONE and appears only after the first real vertical scroll.
        binding.fastscroller.setRecyclerView(binding.recycler);
        binding.fastscroller.setVisibility(View.GONE);
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Requires more than two rows, so short lists never show the scroller.
                if (dy != 0 && adapter != null && adapter.items != null && adapter.items.size() > 2) {
                    binding.fastscroller.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Pull-to-refresh is allowed only when the layout manager is missing or its findFirstVisibleItemPosition()
                // returns 0. Otherwise swiping down inside the list would start a refresh.
                boolean isAtTop = linearLayoutManager == null || linearLayoutManager.findFirstVisibleItemPosition() == 0;
                binding.swipeRefresh.setEnabled(isAtTop);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollState != newState) {
                    // Waits one second after the list goes idle before hiding the scroller. While
                    // a drag is running, the hide is skipped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        if (!binding.fastscroller.dragging && binding.fastscroller.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideFabRunnable);
                            handler.postDelayed(hideFabRunnable, 1000);
                        }

                    }
                }
                scrollState = newState;
            }

        });

        // A touch-up on the scroller shows or hides the label strip. The second flag chooses an
        // instant change over a fade.
        binding.fastscroller.setOnTouchUpListener((isDragged, hide) -> {
            setFabVisible(isDragged, hide);

        });

    }

    /**
     * Public wrappers that give outside comparator objects access to the private install-time
     * comparators.
     */
    public int compareDateDesc(ApplicationEntity firstItem, ApplicationEntity secondItem){
        return dateDescComparator(firstItem, secondItem);
    }
    public int compareDateAsc(ApplicationEntity firstItem, ApplicationEntity secondItem){
        return dateAscComparator(firstItem, secondItem);
    }

    /**
     * Both name comparators lowercase first, so case does not affect order. For example, "apple"
     * sorts before "Banana".
     */
    static int compareNameDesc(ApplicationEntity first, ApplicationEntity second) {
        return second.getName().toLowerCase().compareTo(first.getName().toLowerCase());
    }

    static int compareNameAsc(ApplicationEntity first, ApplicationEntity second) {
        return first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
    }

    /**
     * Swapping the arguments to Long.compare puts the largest package first.
     */
    static int compareByStorageSizeDescending(ApplicationEntity first, ApplicationEntity second) {
        return Long.compare(second.packageSize, first.packageSize);
    }

    static int compareSizeAsc(ApplicationEntity first, ApplicationEntity second) {
        return Long.compare(first.packageSize, second.packageSize);
    }


    /**
     * Sorting and grouping run through the chain below with an empty list to fill. The result goes
     * to onAppsReady, and errors go to onLoadError, which stops the refresh spinner. The
     * subscription is kept in disposables, which onDestroy disposes.
     */
    public void loadApplications(final boolean showAll) {

        // A new output list for each call. Each subscription is added to disposables, and none of
        // them is cancelled here.
        final List<ApplicationEntity> apps = new ArrayList<>();
        final Disposable disposable = Single.fromCallable(
               new AppListModelListSortTask(this, apps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onAppsReady(showAll,result);
                }, error -> {
                    onLoadError(error);
                });

        disposables.add(disposable);
    }

    /**
     * sortApps fills the passed list in place and returns that same list, so returning apps gives
     * the grouped result.
     */
    public List sortAndGroup(List<ApplicationEntity> apps) {
        sortApps(apps);
        return apps;
    }
        /**
         * The apps parameter is the output list and hides the field, so this.apps is the source
         * sorted in place. For example, with NAME_ASC and apps Alpha, apple and Beta, all with
         * appInfo, the output is [A, Alpha, apple, B, Beta].
         */
        private List sortApps(List<ApplicationEntity> apps){
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP")
                .equals("DATE_DESC")) {
            // Date comparators look up install times, so an exception from those sorts is printed
            // and grouping goes on with whatever order the list has.
            try {
                Collections.sort(this.apps, new AppEntityDateDescendingComparator(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC")) {
            try {
                Collections.sort(this.apps, new EntityComparatorDelegate(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")) {
            Collections.sort(this.apps, EntityNameDescComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC")) {
            Collections.sort(this.apps, EntityNameAscComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")) {
            Collections.sort(this.apps, AppEntityStorageSizeDescendingComparator.INSTANCE);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC")) {
            Collections.sort(this.apps, EntityPackageSizeAscComparator.INSTANCE);
        }

        // Each source app is placed under the first header in the output list that matches its
        // group. Otherwise a new header row and the app are appended together.
        for (int i = 0; i < this.apps.size(); i++) {

            boolean isHeaderFound = false;

            int j = 0;

            for (j = 0; j < apps.size(); j++) {


                // Only apps with appInfo can join an existing header. An app without appInfo
                // always gets a new header of its own.
                if (this.apps.get(i).appInfo != null && apps.get(j).isHeader && ((
                        (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                                || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))
                                && apps.get(j).date != null && !apps.get(j).date.equals("null") && FileUtils.isSameDay(Long.parseLong((String) apps.get(j).date)
                                , FileUtils.getPackageInstallTime(activity, this.apps.get(i).appInfo.packageName))
                                || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                                || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                                && ((String) apps.get(j).date).equalsIgnoreCase(this.apps.get(i).getName().substring(0, 1))
                                || (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_DESC")
                                || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("SIZE_ASC"))
                                && ((String) apps.get(j).date).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(this.apps.get(i).packageSize))
                ))) {

                    isHeaderFound = true;
                    // i is passed so that findHeaderEnd can read the same source app from the apps
                    // field.
                    int headerIndex = findHeaderEnd(j, i, apps);
                    apps.add(headerIndex, this.apps.get(i));
                    break;
                }
            }
            if (!isHeaderFound) {

                // The header text is built with "" + value. Date modes store the install time as
                // text, or "null" when appInfo is null. Name mode stores the uppercased first
                // letter, and size mode stores the full range label.
                apps.add(new ApplicationEntity(true, "" + ((
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_DESC")
                                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("DATE_ASC"))
                                ? (this.apps.get(i).appInfo != null ? FileUtils.getPackageInstallTime(activity, this.apps.get(i).appInfo.packageName) : null)
                                : (
                                (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_DESC")
                                        || AppPreferences.getInstance(activity).getSortOrder("SF_SORT_APP").equals("NAME_ASC"))
                                        ? this.apps.get(i).getName().substring(0, 1).toUpperCase()
                                        : FileUtils.getSizeRangeLabelFull(this.apps.get(i).packageSize)))
                ));

                apps.add(this.apps.get(i));

            }
        }

        String info = "Total size = "+this.apps.size()+"Found Size = "+apps.size();
        return apps;
    }

    /**
     * Applies the grouped list, then rebuilds the label strip from it. updateDateHeaders reads
     * adapter.items, so it has to run after setItems. The animation runs only while animateList or
     * showAll is set and both isVisible() and isAdded() are true. The flag is then reset so later loads just
     * refresh.
     */
    private void onAppsReady(boolean showAll, List<ApplicationEntity> result) {
        // result.size() in the analytics call counts header rows as well as apps.
        binding.swipeRefresh.setRefreshing(false);
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("MY_FILES_APPLICATIONS_INSIDE", result.size());
        adapter.setItems(result);
        // isVisible and isAdded keep the animation from running on a fragment that is hidden or
        // detached. The cast requires the host to be an ApkActivity.
        if ((((ApkActivity) activity).animateList || showAll) && isVisible() && isAdded()) {
            runLayoutAnimation(binding.recycler);
            ((ApkActivity) activity).animateList = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        binding.overlayFrame.setVisibility(View.GONE);
        updateDateHeaders();
    }

    /**
     * The layout animation is set before the notify, so the rows laid out again by
     * notifyDataSetChanged are the ones that scheduleLayoutAnimation animates.
     */
    private void runLayoutAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_anim_fall_down));

        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Binds item_applications through data binding. onBindViewHolder and openAppDetails use its
     * textOne, textTwo, frameRoot, imageOne and imageFour views.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        FileItemBinding binding;

        AppViewHolder(View itemView) {
            super(itemView);
            binding = androidx.databinding.DataBindingUtil.bind(itemView);
        }

    }
}
