/*
 * Shows a list of SongModel entries in a RecyclerView and lets the user re-sort it through a popup
 * holding two radio groups. onViewCreated prepares the divider, copies the host activity's songs
 * into selectedSongs and sets sortKey to name ascending. onResume then builds the adapter once,
 * sorts, attaches it and restores the scroll position. showSortMenu turns the two radio choices
 * into one of six localized sort strings kept in sortKey, and reloadSongs calls sortSongs to
 * reorder the songs list in place before refreshing and animating. The host must be an
 * AddToMemoryAudioActivity, because several steps cast to it.
 */
package com.cymelix.files.sort2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.binding.FragmentListBinding;
import com.cymelix.files.explorer.activity.AddToMemoryAudioActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.adapter.AddAudioAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BucketSongsFragment extends BaseActivityFragment {
    private int position;
    private String bucketId;
    /**
     * Created in onViewCreated and added to the list at most once, guarded by decorationAdded.
     */
    private DividerItemDecoration itemDecoration;
    /**
     * Passed to the adapter when it is created; sortSongs reorders it in place and reloadSongs
     * then calls notifyDataSetChanged.
     */
    private final List<SongModel> songs = new ArrayList<>();
    /**
     * Stays null until the first onResume, which uses that null check to decide whether to sort
     * and build an adapter; later resumes reuse the existing one.
     */
    public AddAudioAdapter adapter = null;
    private List<SongModel> selectedSongs = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Holds one of six localized sort strings (name, date or size, each ascending or descending);
     * both sortSongs and the popup preselection match on it ignoring case.
     */
    private String sortKey;
    private FragmentListBinding binding;
    /**
     * Keeps the divider from being added on every resume, since each addItemDecoration call stacks
     * another decoration.
     */
    private boolean decorationAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set before the fragment is created, or these reads throw
        // NullPointerException; a missing "position" key yields 0 and a missing "bucketId" yields
        // null.
        position = getArguments().getInt("position");
        bucketId = getArguments().getString("bucketId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull
                             LayoutInflater inflater, @Nullable
                             ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // Inflates into container without attaching; the binding is kept so onResume and the sort
        // methods can reach recyclerView.
        binding = FragmentListBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    private void setupViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
        // A fresh LinearLayoutManager is made on every resume, so the scroll offset is carried
        // over by hand below.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        if (!decorationAdded) {
            // itemDecoration comes from onViewCreated, which runs before onResume, so it is not
            // null here.
            binding.recyclerView.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }
        boolean recreated = false;
        // Sorting and adapter creation run only while adapter is still null; recreated records
        // that case so the entrance animation below is limited to it.
        if (adapter == null) {
            recreated = true;
            sortSongs();
            adapter = new AddAudioAdapter(activity, songs);
        }
        // Read before setLayoutManager swaps in the new manager, so this is the first visible item
        // of the previous manager; when no manager is attached yet the result is 0.
        final int position = getFirstVisiblePosition();
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged updates rows without per-item change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        // Plays the fall-down animation only when the activity has set loaded and this resume
        // built the adapter, then clears the flag so later resumes skip it unless the activity
        // sets it again.
        if (((AddToMemoryAudioActivity) activity).loaded && recreated) {
            runLayoutAnimation(binding.recyclerView);
            ((AddToMemoryAudioActivity) activity).loaded = false;
        }
        // Skips scrolling for 0 and for -1 (RecyclerView.NO_POSITION), which
        // findFirstVisibleItemPosition returns when no item is visible; a list left showing item
        // 12 resumes scrolled to item 12.
        if (position > 0) binding.recyclerView.scrollToPosition(position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because it needs activity, and it must exist before onResume adds it.
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // A new ArrayList, so adding or removing entries here leaves the activity's songs list as
        // it was.
        selectedSongs = new ArrayList<>(((AddToMemoryAudioActivity) activity).songs);
        // The default order is name ascending; sortSongs compares against this exact localized
        // string.
        sortKey = getString(R.string.sort_ascending);
    }

    public void showSortMenu() {
        // A new popup and content view are inflated on each call, and the popupWindow field is
        // replaced, so the delayed dismiss below acts on the latest popup.
        final View contentView = View.inflate(activity, R.layout.album_menu_layout, null);
        // Width comes from a dimension resource, height wraps the content, and the final true
        // makes the popup focusable.
        popupWindow = new PopupWindow(contentView, getResources().getDimensionPixelSize(R.dimen._190sdp), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Anchors at the top of the activity container on the trailing edge: start in
        // right-to-left layouts, end otherwise.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            popupWindow.showAtLocation(((AddToMemoryAudioActivity) activity).binding.container, Gravity.START | Gravity.TOP, 0, 0);
        else
            popupWindow.showAtLocation(((AddToMemoryAudioActivity) activity).binding.container, Gravity.END | Gravity.TOP, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        final RadioGroup sortByGroup = contentView.findViewById(R.id.rgSortBy);
        final RadioGroup orderGroup = contentView.findViewById(R.id.rgOrderBy);
        // Preselects the pair of radio buttons matching sortKey; these check calls run before any
        // listener is set, so they trigger no reload, and an unmatched key leaves both groups
        // unchecked.
        if (getResources().getString(R.string.sort_ascending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_name);
            orderGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_descending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_name);
            orderGroup.check(R.id.sort_order_desc);
        } else if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_date);
            orderGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_date);
            orderGroup.check(R.id.sort_order_desc);
        } else if (getResources().getString(R.string.sort_size_ascending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_size);
            orderGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_size_descending).equalsIgnoreCase(sortKey)) {
            sortByGroup.check(R.id.sort_by_size);
            orderGroup.check(R.id.sort_order_desc);
        }
        sortByGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                // Combines the newly chosen field with the order group's current choice into one
                // key; switching to size while ascending is checked gives sort_size_ascending.
                switch (checkedId) {
                    case R.id.sort_by_date:
                        if (orderGroup.getCheckedRadioButtonId() == R.id.sort_order_asc)
                            sortKey = getString(R.string.sort_date_ascending);
                        else sortKey = getString(R.string.sort_date_descending);
                        break;
                    case R.id.sort_by_name:
                        if (orderGroup.getCheckedRadioButtonId() == R.id.sort_order_asc)
                            sortKey = getString(R.string.sort_ascending);
                        else sortKey = getString(R.string.sort_descending);
                        break;
                    case R.id.sort_by_size:
                        if (orderGroup.getCheckedRadioButtonId() == R.id.sort_order_asc)
                            sortKey = getString(R.string.sort_size_ascending);
                        else sortKey = getString(R.string.sort_size_descending);
                        break;
                    // An unknown id leaves sortKey unchanged, but the delayed reload below still
                    // runs.
                    default:
                        break;
                }
                // After 300 ms on this thread's looper the popup closes and the list is re-sorted;
                // each change posts its own delayed task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                        reloadSongs();
                    }
                }, 300);

            }
        });
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                // Mirrors the field listener by reading the field from sortByGroup and the
                // direction from checkedId; with name selected, tapping descending sets
                // sort_descending, which sortSongs maps to BY_NAME_ALPHABETICAL_REV.
                switch (sortByGroup.getCheckedRadioButtonId()) {
                    case R.id.sort_by_date:
                        if (checkedId == R.id.sort_order_asc)
                            sortKey = getString(R.string.sort_date_ascending);
                        else sortKey = getString(R.string.sort_date_descending);
                        break;
                    case R.id.sort_by_name:
                        if (checkedId == R.id.sort_order_asc) sortKey = getString(R.string.sort_ascending);
                        else sortKey = getString(R.string.sort_descending);
                        break;
                    case R.id.sort_by_size:
                        if (checkedId == R.id.sort_order_asc)
                            sortKey = getString(R.string.sort_size_ascending);
                        else sortKey = getString(R.string.sort_size_descending);
                        break;
                    default:
                        break;
                }
                // The same 300 ms dismiss-and-reload as in the field listener.
                new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                                reloadSongs();
                            }
                        },
                        300);
            }
        });
    }

    /**
     * Uses adapter and binding, which onResume and onCreateView set; any exception from sorting or
     * refreshing is caught here and goes no further.
     */
    private void reloadSongs() {
        try {
            sortSongs();
            adapter.notifyDataSetChanged();
            runLayoutAnimation(binding.recyclerView);
        } catch (Exception e) {
            final String msg = "" + e.getMessage();
        }
    }

    /**
     * Runs the fall-down layout animation on the given list.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down);
        // When the animation resource loads as null, nothing is scheduled.
        if (controller != null) {
            recyclerView.setLayoutAnimation(controller);
            // Rebinding every row forces a fresh layout so the controller animates the current
            // children; requireNonNull throws if the list has no adapter yet.
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Sorts songs in place by matching sortKey against the six localized strings, ignoring case; a
     * null or unmatched key leaves the order untouched, and Collections.sort is stable, so equal
     * items keep their previous relative order.
     */
    private void sortSongs() {
        if (getResources().getString(R.string.sort_ascending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_NAME_ALPHABETICAL);
        else if (getResources().getString(R.string.sort_descending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_NAME_ALPHABETICAL_REV);
        else if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_DATE);
        else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_DATE_REV);
        else if (getResources().getString(R.string.sort_size_ascending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_SIZE);
        else if (getResources().getString(R.string.sort_size_descending).equalsIgnoreCase(sortKey))
            Collections.sort(songs, SongModel.BY_SIZE_REV);
        else return;
    }

    /**
     * Returns the adapter position of the first visible item for the attached layout manager, or 0
     * when none is attached or it is not one of the three types checked.
     */
    private int getFirstVisiblePosition() {
        if ((binding.recyclerView.getLayoutManager()) != null) {
            if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                return linearLayoutManager.findFirstVisibleItemPosition();
            } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                return gridLayoutManager.findFirstVisibleItemPosition();
            } else if (binding.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // findFirstVisibleItemPositions writes one position per span into this array, and
                // the first span's value is returned.
                final int[] lastVisibleItems = new int[3];
                ((StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(lastVisibleItems);
                return lastVisibleItems[0];
            }
        }
        return 0;
    }
}
