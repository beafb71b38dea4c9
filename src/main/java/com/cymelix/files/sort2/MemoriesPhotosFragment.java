/*
 * Lists image memory categories from FilesDatabase in a one-column grid and opens
 * MemoriesEditActivity for a tapped entry. loadMemories refills the shared memories list, sorts it
 * with the comparator chosen from sortOrder and refreshes the adapter. It plays a fall-down layout
 * animation on first load and on swipe refresh. A RESULT_OK answer to request 101 reloads the list
 * without animation.
 */
package com.cymelix.files.sort2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.binding.MemoriesPhotosBinding;
import com.cymelix.files.explorer.activity.MemoriesEditActivity;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyGridLayoutManager;
import com.cymelix.files.adapter.MemoriesPhotosAdapter;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class MemoriesPhotosFragment extends BaseActivityFragment {

    private final ArrayList<MemoriesPhotosModel> memories = new ArrayList<>();
    private MemoriesPhotosAdapter adapter;
    private String sortOrder;
    private MemoriesPhotosBinding binding;

    // Oldest first by date taken.
    public static int compareOldestFirst(MemoriesPhotosModel first, MemoriesPhotosModel second) {
        // Long.compare on the dateTaken values: 100 against 300 gives a negative result, so the
        // 100 entry comes first.
        return Long.compare(first.getDateTaken(), second.getDateTaken());
    }

    // Newest first by date taken.
    public static int compareNewestFirst(MemoriesPhotosModel first, MemoriesPhotosModel second) {
        // The arguments are swapped, so 300 sorts ahead of 100.
        return Long.compare(second.getDateTaken(), first.getDateTaken());
    }

    public static MemoriesPhotosFragment newInstance() {
        Bundle args = new Bundle();
        MemoriesPhotosFragment fragment = new MemoriesPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playLayoutAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(),
                com.cymelix.files.R.anim.layout_anim_fall_down
        ));
        // requireNonNull throws if no adapter is set; notifying before scheduling makes the
        // animation run on the rebound rows at the next layout.
        RecyclerView.Adapter<?> adapter = Objects.requireNonNull(recyclerView.getAdapter());
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the edit screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK)
            loadMemories(false);
    }

    /**
     * Used as the swipe-refresh listener, so each pull asks for the animated reload.
     */
    private void reloadMemories() {
        loadMemories(true);
    }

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
        binding.headerLayout.setVisibility(View.GONE);
        adapter = new MemoriesPhotosAdapter(activity, memories);
        binding.recyclerView.setAdapter(adapter);
        // A span count of 1 gives one item per row.
        binding.recyclerView.setLayoutManager(new MyGridLayoutManager(activity, 1));
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked model travels as a Serializable extra under photoModel; the cast
                // fails at runtime if the model type does not implement Serializable.
                Intent intent = new Intent(activity, MemoriesEditActivity.class);
                intent.putExtra("photoModel", (Serializable) memories.get(position));
                startActivityForResult(intent, 101);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Set to the descending resource string, so loadMemories always takes that branch when
        // called from here.
        sortOrder = getString(R.string.sort_date_descending);
        loadMemories(true);
        binding.swipeRefresh.setOnRefreshListener(this::reloadMemories);
    }

    /**
     * Replaces the list with the database contents. When true, shouldReload plays the layout
     * animation if isVisible() and isAdded() both hold; otherwise the adapter is only notified.
     */
    public void loadMemories(boolean shouldReload) {
        // Cleared first so a reload replaces the rows rather than appending to them; the list is
        // the adapter's own.
        memories.clear();
        memories.addAll(FilesDatabase.getInstance(activity).getImageMemoryCategories(false));
        if (!memories.isEmpty()) {
            binding.firstText.setVisibility(View.GONE);
            // The comparator is picked by a case-insensitive match of sortOrder against the
            // resource strings; with no match the database order stays.
            if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortOrder)) {
                Collections.sort(memories, MemoriesPhotosDescComparator.instance);
            } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortOrder)) {
                Collections.sort(memories, MemoriesPhotosAscComparator.instance);
            }
        } else {
            binding.firstText.setVisibility(View.VISIBLE);
        }
        if (shouldReload && isVisible() && isAdded()) {
            playLayoutAnimation(binding.recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Logs the loaded count, zero included, on every load.
        Analytics.logEventValue("INSIDE_MEMORIES", memories.size());
        // Stops the swipe indicator, which a pull-to-refresh leaves spinning until this point.
        binding.swipeRefresh.setRefreshing(false);
    }

}
