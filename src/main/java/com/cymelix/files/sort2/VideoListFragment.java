/*
 * Shows a videos list in a RecyclerView and lets the user re-sort it from a popup. onViewCreated
 * prepares the divider and sets the default sort key. onResume attaches the divider once, builds
 * the adapter over the sorted videos on the first resume only, and reattaches it with a new linear
 * layout manager. showSortMenu turns the two radio group choices into one sortOrder string, and
 * refreshVideos re-sorts videos in place and redraws. The host activity must be
 * AddToMemoryVideoActivity, because its loaded flag, videos list and container are read through
 * casts.
 */
package com.cymelix.files.sort2;

import android.content.Context;
import android.graphics.Color;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentListBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.activity.AddToMemoryVideoActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class VideoListFragment extends BaseActivityFragment {

    private int position;
    private String bucketName;
    private final List<VideoModel> videos = new ArrayList<>();
    private FragmentListBinding binding;
    /**
     * Holds one of six localized sort strings taken from resources. sortVideos and showSortMenu
     * match it case-insensitively, and it stays null until onViewCreated sets the name-ascending
     * default.
     */
    private String sortOrder;
    private PopupWindow sortPopup;
    private DividerItemDecoration itemDecoration;

    /**
     * Created on the first onResume and kept afterwards, so later resumes reuse it together with
     * the list's current ordering.
     */
    public VideoAdapter adapter = null;
    /**
     * Copied from the activity's videos list when the view is created; the adapter is built over
     * videos, not over this copy.
     */
    private List<VideoModel> initialVideos = new ArrayList<>();
    /**
     * Guards addItemDecoration, since each call adds another divider and repeated resumes would
     * otherwise stack them.
     */
    private boolean decorationAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a Bundle, so these reads
        // then throw; a missing "position" key reads as 0.
        position = getArguments().getInt("position");
        bucketName = getArguments().getString("bucketName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareList();
        LinearLayoutManager lLayout = new LinearLayoutManager(activity);

        boolean adapterCreated = false;
        if (!decorationAdded) {
            binding.recyclerView.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }

        // Sorting happens before the adapter is built, so the first display already follows
        // sortOrder. Later resumes skip both steps and keep the existing order.
        if (adapter == null) {
            sortVideos();
            adapter = new VideoAdapter(activity, videos);
            adapterCreated = true;
        }

        // Read before setLayoutManager replaces the old manager, because the position comes from
        // whichever manager is attached now. On the first resume there is none, and this yields 0.
        int firstVisiblePosition = getFirstVisiblePosition();
        binding.recyclerView.setLayoutManager(lLayout);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, inserts, removals and changes appear without per-item animation.
        binding.recyclerView.setItemAnimator(null);

        // The fall-down animation plays only when the activity has flagged fresh data and this
        // resume created the adapter. Clearing the flag keeps it from replaying on later resumes.
        if (((AddToMemoryVideoActivity) activity).loaded && adapterCreated) {
            runLayoutAnimation(binding.recyclerView);
            ((AddToMemoryVideoActivity) activity).loaded = false;
        }

        // findFirstVisibleItemPosition returns -1 when nothing is visible, and position 0 needs no
        // scroll, so only positive values restore the previous spot.
        if (firstVisiblePosition > 0) {
            binding.recyclerView.scrollToPosition(firstVisiblePosition);
        }
    }

    /**
     * Function to get first visible item position
     *
     * @return int
     */
    private int getFirstVisiblePosition() {
        int firstVisiblePosition = 0;
        // With no layout manager, or one of a type not listed below, the method falls back to 0.
        if (binding.recyclerView.getLayoutManager() != null) {
            if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (binding.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                int[] firstVisiblePositions = new int[3];
                ((StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(firstVisiblePositions);
                firstVisiblePosition = firstVisiblePositions[0];
            }
        }
        return firstVisiblePosition;
    }

    private void prepareList() {
    }

    private void sortVideos() {
        // Sorts videos in place with the VideoModel comparator that matches sortOrder.
        // Collections.sort is stable, so videos with equal keys keep their previous relative
        // order. A sortOrder that matches none of the six strings, including null, leaves the list
        // as it is.
        if (getResources().getString(R.string.sort_ascending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_NAME_ALPHABETICAL);
        } else if (getResources().getString(R.string.sort_descending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_NAME_ALPHABETICAL_REV);
        } else if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_DATE);
        } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_DATE_REV);
        } else if (getResources().getString(R.string.sort_size_ascending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_SIZE);
        } else if (getResources().getString(R.string.sort_size_descending).equalsIgnoreCase(sortOrder)) {
            Collections.sort(videos, VideoModel.BY_SIZE_REV);
        }
    }

    private void refreshVideos() {
        // Any exception from sorting, notifying or animating is caught here, so a failure inside
        // the delayed popup callback does not propagate to the Handler.
        try {
            sortVideos();
            adapter.notifyDataSetChanged();
            runLayoutAnimation(binding.recyclerView);
        } catch (Exception e) {
            String message = "" + e.getMessage();
        }
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down);
        if (controller == null)
            return;
        recyclerView.setLayoutAnimation(controller);
        // Rebinding every row after the controller is set makes the animation apply to the freshly
        // laid-out children. requireNonNull throws if no adapter is attached.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // new ArrayList copies the activity's list, so later changes to that list do not reach
        // this snapshot.
        initialVideos = new ArrayList<>(((AddToMemoryVideoActivity) activity).videos);
        // Name ascending is the default. This runs before onResume, so the first sortVideos call
        // has a key.
        sortOrder = getString(R.string.sort_ascending);
        binding.swipeRefresh.setRefreshing(false);
        // Pull-to-refresh is turned off, which leaves the sort popup as the only caller of
        // refreshVideos in this class.
        binding.swipeRefresh.setEnabled(false);
    }

    public void showSortMenu() {
        final View view = View.inflate(activity, R.layout.album_menu_layout, null);
        // A new popup and view are built on every call, replacing the sortPopup reference. The
        // width comes from a dimension resource and the height wraps the content.
        sortPopup = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen._190sdp), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            sortPopup.showAtLocation(((AddToMemoryVideoActivity) activity).binding.container, Gravity.START | Gravity.TOP, 0, 0);
        } else {
            sortPopup.showAtLocation(((AddToMemoryVideoActivity) activity).binding.container, Gravity.END | Gravity.TOP, 0, 0);
        }
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RadioGroup sortByGroup = view.findViewById(R.id.rgSortBy);
        final RadioGroup orderByGroup = view.findViewById(R.id.rgOrderBy);

        // The radio buttons are pre-checked from sortOrder before any listener is attached, so
        // this initial selection does not trigger a sort or dismiss the popup.
        if (getResources().getString(R.string.sort_ascending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_name);
            orderByGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_descending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_name);
            orderByGroup.check(R.id.sort_order_desc);
        } else if (getResources().getString(R.string.sort_date_ascending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_date);
            orderByGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_date_descending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_date);
            orderByGroup.check(R.id.sort_order_desc);
        } else if (getResources().getString(R.string.sort_size_ascending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_size);
            orderByGroup.check(R.id.sort_order_asc);
        } else if (getResources().getString(R.string.sort_size_descending).equalsIgnoreCase(sortOrder)) {
            sortByGroup.check(R.id.sort_by_size);
            orderByGroup.check(R.id.sort_order_desc);
        }

        sortByGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Combines the newly checked field with the order group's current choice.
                // Ascending selects the asc key; anything else, including no checked button,
                // selects the descending one. For example, checking date while desc is selected
                // gives sort_date_descending, which sortVideos maps to VideoModel.BY_DATE_REV.
                switch (id) {
                    case R.id.sort_by_name:
                        if (orderByGroup.getCheckedRadioButtonId() == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_descending);
                        }
                        break;
                    case R.id.sort_by_date:
                        if (orderByGroup.getCheckedRadioButtonId() == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_date_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_date_descending);
                        }
                        break;
                    case R.id.sort_by_size:
                        if (orderByGroup.getCheckedRadioButtonId() == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_size_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_size_descending);
                        }
                        break;
                }
                // Dismissal and re-sort wait 300 ms so the new selection can be seen. The Handler
                // is bound to the looper of the calling thread, here the UI thread that delivers
                // the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sortPopup.dismiss();
                        refreshVideos();
                    }
                }, 300);
            }
        });

        orderByGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int rgViewId) {
                // Mirrors the field listener with the roles swapped: the new order id is paired
                // with the field group's checked id. If no field is checked, no case matches and
                // sortOrder stays unchanged, but the list is still re-sorted after the delay.
                switch (sortByGroup.getCheckedRadioButtonId()) {
                    case R.id.sort_by_name:
                        if (rgViewId == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_descending);
                        }
                        break;
                    case R.id.sort_by_date:
                        if (rgViewId == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_date_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_date_descending);
                        }
                        break;
                    case R.id.sort_by_size:
                        if (rgViewId == R.id.sort_order_asc) {
                            sortOrder = getString(R.string.sort_size_ascending);
                        } else {
                            sortOrder = getString(R.string.sort_size_descending);
                        }
                        break;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sortPopup.dismiss();
                        refreshVideos();
                    }
                }, 300);
            }
        });

    }
}
