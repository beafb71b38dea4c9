/*
 * Adds grouping on top of BaseListFragment's sorted list. When the view is created, the group mode
 * stored in preferences becomes the adapter's sort mode. The options menu gains a grouping section
 * whenever a subclass supplies entries through populateGroupMenu.
 */
package com.cymelix.files.sort2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.collection.ArrayMap;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SortedFileAdapter;

import java.util.Map;

public abstract class GroupedListFragment<Q extends SortedFileAdapter.SortableItem,
        T extends SortedFileAdapter.ItemViewHolder,
        E extends SortedFileAdapter<Q, T>> extends
        BaseListFragment<Q, T, E> {

    /**
     * Fallback for getGroupBy when no preference is stored; setGroupBy changes only this field,
     * never the stored preference.
     */
    private int groupBy = 100;

    private final Map<String, Integer> groupCounts = new ArrayMap<>();

    public int getGroupBy() {
        return getPreferences().getInt(getPreferenceKey("GroupBy"), groupBy);
    }

    /**
     * Subclasses put their grouping entries into the map; the grouping menu
     * is only shown when the map is not empty.
     */
    public void populateGroupMenu(Map<String, Integer> values) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ArrayMap<String, Integer> values = new ArrayMap<>();
        populateGroupMenu(values);

        // The map is cleared and refilled on each menu creation, so entries from an earlier call
        // do not linger.
        groupCounts.clear();
        groupCounts.putAll(values);

        if (groupCounts.size() > 0) {
            inflater.inflate(R.menu.actions_abs_group_shareable_list, menu);
        }
    }

    public void setGroupBy(int sortBy) {
        groupBy = sortBy;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int groupId = item.getGroupId();

        if (groupId == R.id.actions_abs_group_shareable_group_grouping) {
            // Items in the grouping group are consumed here with no further action; all other
            // items go to the base class.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        E adapter = getAdapter();
        int groupBy = getGroupBy();
        // The group mode is passed straight to the adapter as its sort mode, without going through
        // mapSortMode.
        adapter.setSortMode(groupBy);
    }

    @Override
    public int mapSortMode(int mode, int defaultMode) {
        switch (mode) {
            // Modes 100 and 110, including the default groupBy of 100, map to defaultMode rather
            // than to the base class mapping.
            case 100:
            case 110:
                return defaultMode;

            default:
                return super.mapSortMode(mode, defaultMode);
        }
    }
}
