/*
 * Builds its own views in code: a FrameLayout holds a SwipeRefreshLayout around a RecyclerView,
 * with a hidden empty view laid over it. onCreateView gets the adapter from the subclass, gives it
 * this fragment as selector and the stored sort modes, and onViewCreated then starts the first
 * load. refreshList reads items on an io thread and hands them to the adapter on the main thread.
 * Sort changes go to the default SharedPreferences under keys prefixed with the runtime class
 * name, so each subclass keeps its own order. Row clicks pass through a chain of overridable
 * methods that by default returns false.
 */
package com.cymelix.files.sort2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.adapter.BaseEditableAdapter;
import com.cymelix.files.explorer.model.Editable;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A fragment showing the items of a BaseEditableAdapter in a pull-to-refresh list with an empty
 * view. Items are loaded off the main thread by refreshList; the sort order (criteria 100 name,
 * 110 date, 120 size; order 100 ascending, 110 descending) and the search query are applied by
 * the adapter, which reads them through this fragment as its ListState.
 */
public abstract class BaseListFragment<T extends Editable, V extends BaseEditableAdapter.EditableViewHolder,
        E extends BaseEditableAdapter<T, V>> extends Fragment implements ListState<T> {

    private E adapter;
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Zero means no image; initEmptyView then leaves the ImageView as it is.
     */
    private int emptyImageRes;
    private CharSequence emptyMessage;
    /**
     * False until a subclass enables it; while false, changeSortOrder neither saves nor applies
     * anything.
     */
    private boolean sortingSupported;
    /**
     * Used only when nothing is stored under the SortBy key; to affect the first list it must be
     * set before onCreateView runs.
     */
    private int defaultSortCriteria = 100;
    private int defaultOrderCriteria = 100;
    private int defaultGroupingCriteria = 100;
    private SelectionCallback<V> selectionCallback;
    private PathChangeCallback pathChangeCallback;
    private final SearchFilter<T> searchFilter = new SearchFilter<>();
    /**
     * Holds every load subscription and is disposed in onDestroy; RxJava disposes anything added
     * after that at once, so a late refreshList shows nothing.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called once in each onCreateView; the returned adapter replaces any earlier one.
     */
    public abstract E createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        refreshLayout = new SwipeRefreshLayout(requireContext());
        listView = new RecyclerView(requireContext());
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new LinearLayout(requireContext());
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(requireContext());
        emptyText = new TextView(requireContext());
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The adapter is built only here, so before the view exists refreshList returns early and
        // changeSortOrder only saves the preferences.
        adapter = createAdapter();
        adapter.setSelector(this);
        // Stored values are passed unchanged, without mapSortMode; the defaults fill in when
        // nothing is stored yet.
        adapter.setSortModes(getPreferences().getInt(getPreferenceKey("SortBy"), defaultSortCriteria),
                getPreferences().getInt(getPreferenceKey("OrderBy"), defaultOrderCriteria));
        listView.setAdapter(adapter);
        // A pull calls refreshList, whose success and error paths both turn the spinner off.
        refreshLayout.setOnRefreshListener(this::refreshList);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter exists and the first load always starts.
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public E getAdapter() {
        return adapter;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public SelectionCallback<V> getSelectionCallback() {
        return selectionCallback;
    }

    public PathChangeCallback getPathChangeCallback() {
        return pathChangeCallback;
    }

    public SearchFilter<T> getSearchFilter() {
        return searchFilter;
    }

    @Override
    public Filter<T> getFilter() {
        return searchFilter;
    }

    @Override
    public SelectionEngine<T> getSelectionEngine() {
        // No selection engine is offered; callers through ListState get null.
        return null;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(requireContext());
    }

    public String getPreferenceKey(String key) {
        // getClass is the runtime subclass, so one whose simple name is FooFragment stores its
        // order under FooFragment_SortBy and FooFragment_OrderBy.
        return getClass().getSimpleName() + "_" + key;
    }

    /**
     * Loads the adapter's items off the main thread and shows them; onContentRefreshed runs after.
     */
    public void refreshList() {
        if (adapter == null)
            return;
        // loadItems runs on an io thread and all view work comes back to the main thread. An error
        // only stops the spinner and prints the trace, leaving the shown items as they were.
        disposables.add(Single.fromCallable(adapter::loadItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    refreshLayout.setRefreshing(false);
                    // The adapter gets the new items and is told to rebind every row before the
                    // subclass hook runs.
                    adapter.onUpdate(items);
                    adapter.notifyDataSetChanged();
                    onContentRefreshed();
                }, throwable -> {
                    refreshLayout.setRefreshing(false);
                    throwable.printStackTrace();
                }));
    }

    /** Re-filters the list after the search query changed. */
    public void applySearch() {
        // There is no separate filtering step: the whole list is loaded again, so anything reading
        // the query through getFilter sees the new one.
        refreshList();
    }

    /**
     * Hook for subclasses, called on the main thread after each successful load; empty by default.
     */
    protected void onContentRefreshed() {
    }

    public void setSortingSupported(boolean sortingSupported) {
        this.sortingSupported = sortingSupported;
    }

    public void setDefaultSortCriteria(int criteria) {
        defaultSortCriteria = criteria;
    }

    public void setDefaultOrderCriteria(int criteria) {
        defaultOrderCriteria = criteria;
    }

    public void setDefaultGroupingCriteria(int criteria) {
        defaultGroupingCriteria = criteria;
    }

    public void setDefaultSortOrder(int sortCriteria, int orderCriteria) {
        defaultSortCriteria = sortCriteria;
        defaultOrderCriteria = orderCriteria;
    }

    /** Saves and applies a new sort order, then reloads the list. */
    public void changeSortOrder(int sortCriteria, int orderCriteria) {
        if (!sortingSupported)
            return;
        // Saved before the adapter is touched, so the choice is kept even while the adapter is
        // still null; apply writes in the background.
        getPreferences().edit()
                .putInt(getPreferenceKey("SortBy"), sortCriteria)
                .putInt(getPreferenceKey("OrderBy"), orderCriteria)
                .apply();
        if (adapter != null) {
            // Only the sort criterion goes through mapSortMode; the order value is applied
            // unchanged, and the preference keeps the unmapped criterion.
            adapter.setSortModes(mapSortMode(sortCriteria, defaultSortCriteria), orderCriteria);
            refreshList();
        }
    }

    /**
     * Identity by default; a subclass can translate a criterion, with defaultMode there as its
     * fallback.
     */
    public int mapSortMode(int mode, int defaultMode) {
        return mode;
    }

    public void setEmptyImage(int resId) {
        emptyImageRes = resId;
    }

    public void setEmptyText(CharSequence text) {
        emptyMessage = text;
    }

    /**
     * Needs onCreateView to have run, since the empty views are created there; a null message
     * clears the text.
     */
    public void initEmptyView() {
        if (emptyImageRes != 0)
            emptyImage.setImageResource(emptyImageRes);
        emptyText.setText(emptyMessage);
    }

    public void updateEmptyView() {
        // A null adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Row taps go to onItemTouched and long presses to onItemLongPress. */
    public void registerClickListeners(V holder) {
        // The holder, not a position, is passed on, so the handlers see the row as it is when
        // tapped.
        holder.itemView.setOnClickListener(v -> onItemTouched(holder));
        holder.itemView.setOnLongClickListener(v -> onItemLongPress(holder));
    }

    public boolean onItemTouched(V holder) {
        // A tap runs onItemTouched, onItemClick and performDefaultClick in turn; a subclass can
        // override any level.
        return onItemClick(holder);
    }

    public boolean onItemClick(V holder) {
        return performDefaultClick(holder);
    }

    public boolean performDefaultClick(V holder) {
        return false;
    }

    public boolean onItemLongPress(V holder) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public Snackbar showMessage(int resId, Object... formatArgs) {
        // The Snackbar comes back unshown, so the caller must call show; it is anchored on the
        // list and formats the string resource with formatArgs.
        return Snackbar.make(listView, getString(resId, formatArgs), Snackbar.LENGTH_SHORT);
    }

    /** Toggles the selection of the row behind the holder. */
    public interface SelectionCallback<V> {
        boolean toggleSelection(V holder);
    }

    /** Told when the shown folder changes. */
    public interface PathChangeCallback {
        void onPathChanged();
    }

    /** The search query, split at spaces into the keywords the adapter filters with. */
    public static class SearchFilter<T> implements Filter<T> {
        /**
         * Never null: setQuery turns null into the empty string.
         */
        private String query = "";

        public void setQuery(String query) {
            this.query = query == null ? "" : query;
        }

        @Override
        public String[] getKeywords(ListState<T> state) {
            // The state argument is ignored. A blank query gives null, not an empty array; "  red
            // car " trims to "red  car" and splits on runs of whitespace into "red" and "car".
            return query.trim().isEmpty() ? null : query.trim().split("\\s+");
        }
    }
}
