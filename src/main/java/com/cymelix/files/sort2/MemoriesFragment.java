/*
 * Lists the audio memories stored in the app database, sorted by date. onViewCreated builds the
 * adapter on the fragment's memories list, sets the sort order to newest first and calls
 * loadMemories. loadMemories refills that same list in place and tells the adapter to redraw. It
 * uses adapter and binding, so it can only run after onViewCreated has set them.
 */
package com.cymelix.files.sort2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelix.files.R;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.binding.MemoriesPhotosBinding;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.adapter.MemoriesAudioAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MemoriesFragment extends BaseActivityFragment {
    /**
     * Final, so the list object passed to the adapter's constructor stays the one that
     * loadMemories clears and refills.
     */
    private final ArrayList<MemoriesModel> memories = new ArrayList<>();
    private MemoriesPhotosBinding binding;
    private MemoriesAudioAdapter adapter;
    private String sortOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = MemoriesPhotosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new MemoriesAudioAdapter(activity, memories);
        this.binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        this.binding.recyclerView.setAdapter(this.adapter);

        // Must be set before loadMemories, which matches it against the ascending and descending
        // resource strings.
        sortOrder = getString(R.string.sort_date_descending);

        this.loadMemories();
        binding.swipeRefresh.setRefreshing(false);
        // Pull-to-refresh is turned off, so a swipe gesture never starts a reload.
        binding.swipeRefresh.setEnabled(false);
    }

    public void loadMemories() {
        this.memories.clear();
        ArrayList<MemoriesModel> all = FilesDatabase.getInstance(this.activity).getAudioMemories();


        if (!all.isEmpty()) {
            Comparator<MemoriesModel> comparator = null;

            // The match ignores case. If sortOrder equals neither resource string, no sort runs
            // and the rows keep the order the database returned.
            if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortOrder)) {
                comparator = new Comparator<MemoriesModel>() {
                    @Override
                    public int compare(MemoriesModel m1, MemoriesModel m2) {
                        // Oldest first: with dates 100 and 300, Long.compare(100, 300) is
                        // negative, so 100 comes first.
                        return Long.compare(m1.getDateTime(), m2.getDateTime());
                    }
                };
                Collections.sort(all, comparator);
            } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortOrder)) {
                comparator = new Comparator<MemoriesModel>() {
                    @Override
                    public int compare(MemoriesModel m1, MemoriesModel m2) {
                        // The arguments are swapped for newest first: with m1 at 100 and m2 at
                        // 300, Long.compare(300, 100) is positive, so 300 comes first.
                        return Long.compare(m2.getDateTime(), m1.getDateTime());
                    }
                };
                Collections.sort(all, comparator);
            }
            this.memories.addAll(all);
        }
        // This runs even when the query returned nothing, so rows from an earlier load also vanish
        // from the screen.
        this.adapter.notifyDataSetChanged();

        // Shows the empty-state text only when no rows were loaded.
        binding.firstText.setVisibility(memories.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
