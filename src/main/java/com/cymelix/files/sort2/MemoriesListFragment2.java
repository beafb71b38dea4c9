/*
 * Shows the video memories stored in FilesDatabase as a vertical list, sorted by their date-time
 * in the direction named by sortOrder. onViewCreated wires the adapter to the shared memories
 * list, sets sortOrder to the descending resource string and calls loadSortedList once. Swipe
 * refresh is switched off, so the gesture never reloads the list.
 */
package com.cymelix.files.sort2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymelix.files.R;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.binding.MemoriesPhotosBinding;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.adapter.MemoriesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MemoriesListFragment2 extends BaseActivityFragment {

    /**
     * Owned by this fragment and handed to MemoriesAdapter, so it is refilled in place rather than
     * replaced.
     */
    private final ArrayList<MemoriesModel> memories = new ArrayList<>();
    private MemoriesAdapter adapter;
    private String sortOrder;
    private MemoriesPhotosBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MemoriesPhotosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MemoriesAdapter(activity, memories);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        sortOrder = getString(R.string.sort_date_descending);
        loadSortedList();
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(false);
    }

    public void loadSortedList() {
        // Needs adapter and binding from onViewCreated; clearing first keeps a repeated call from
        // duplicating rows.
        memories.clear();
        ArrayList<MemoriesModel> models = FilesDatabase.getInstance(activity).getVideoMemories();
        if (!models.isEmpty()) {
            // sortOrder is matched case-insensitively against the resource strings; a value
            // matching neither keeps the database order.
            if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortOrder)) {
                class AscendingDateComparator
                        implements Comparator<MemoriesModel> {
                    @Override
                    public int compare(MemoriesModel model1, MemoriesModel model2) {
                        // Long.compare avoids the overflow that subtracting two longs could cause;
                        // dates 300 and 100 give a positive result, so 100 sorts first.
                        return Long.compare(model1.getDateTime(), model2.getDateTime());
                    }
                }
                Collections.sort(models, new AscendingDateComparator());
            } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortOrder)) {
                class DescendingDateComparator implements Comparator<MemoriesModel> {
                    @Override
                    public int compare(MemoriesModel model1, MemoriesModel model2) {
                        // The swapped arguments reverse the order, putting 300 ahead of 100.
                        return Long.compare(model2.getDateTime(), model1.getDateTime());
                    }
                }
                Collections.sort(models, new DescendingDateComparator());
            }
            memories.addAll(models);
        }
        adapter.notifyDataSetChanged();
        // The empty-state text is shown only when no rows were loaded.
        binding.firstText.setVisibility(memories.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
