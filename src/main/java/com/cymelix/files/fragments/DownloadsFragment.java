/*
 * Lists the files of the public Downloads folder so the user can pick them. FileUtil.collectFiles
 * fills a list on the io scheduler, taking the app's show-hidden preference into account. Back on
 * the main thread, each file is wrapped in a FilesListModel in allFiles and filtered into
 * visibleFiles, the list the adapter shows. onResume builds the layout and, the first time, the
 * adapter, then starts the load; later calls refilter from the export host's search box. Under
 * ExportSelectFilesActivity loaded files start selected and raise the host's selectedCount, and
 * the load's subscription is kept in disposables until onDestroy.
 */
package com.cymelix.files.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentShareDownloadsBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.DownloadsAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.utility.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the files of the public Downloads folder for the share and export pickers; any host that
 * is not ExportSelectFilesActivity is cast to ExportSelectFilesActivity.
 */
public class DownloadsFragment extends BaseActivityFragment {
    FragmentShareDownloadsBinding binding;
    /**
     * Filled only inside the main-thread subscriber, so it is never touched from the io thread.
     */
    public ArrayList<FilesListModel> allFiles = new ArrayList<>();
    public ArrayList<FilesListModel> visibleFiles = new ArrayList<>();
    private DownloadsAdapter adapter;
    private DividerItemDecoration dividerDecoration;
    private boolean decorationAttached = false;
    /**
     * Holds the subscription of the Downloads load. Once disposed in onDestroy, any Disposable
     * later added to a CompositeDisposable is disposed at once, so a load started afterwards would
     * never deliver.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DownloadsFragment newInstance() {
        Bundle args = new Bundle();
        DownloadsFragment fragment = new DownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same matching as the documents page: a case-sensitive substring test against the lower-cased
     * name, so callers pass a lower-cased query; an empty query shows every file.
     */
    private void filterFiles(String query) {
        visibleFiles.clear();
        if (!query.isEmpty()) {
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).file.getName().toLowerCase().contains(query)) {
                    visibleFiles.add(allFiles.get(i));
                }
            }
        } else {
            visibleFiles.addAll(allFiles);
        }
    }

    /**
     * Returns immediately; allFiles is cleared now, but it is refilled only when the background
     * walk finishes on the main thread.
     */
    private void loadFiles() {
        allFiles.clear();
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The callable returns this same list, so the subscriber reading files sees exactly what
        // found holds.
        ArrayList<File> files = new ArrayList<>();
        // The walk goes down every subfolder, so it runs on the io scheduler; the lists and views
        // are filled on the main thread once it is done.
        disposables.add(Single.fromCallable(() -> {
            // A null or missing Downloads folder yields an empty list, which the subscriber shows
            // as the empty state.
            if (downloadDir != null && downloadDir.exists()) {
                // Collects the files of the Downloads folder into the list
                syrevex.github.io.ananas.editimage.utils.FileUtil.collectFiles(downloadDir, files,
                        AppPreferences.getInstance(activity).isShowHidden());
            }
            return files;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(found -> {

            // On an empty result, the empty-state text is shown and the count is left unchanged.
            if (files.isEmpty()) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < files.size(); i++) {
                    FilesListModel model = new FilesListModel(files.get(i), false);
                    if (activity instanceof ExportSelectFilesActivity) {
                        model.isSelected = true;
                    }
                    allFiles.add(model);
                }

                // The export host filters by its trimmed, lower-cased search text; other hosts
                // show every file.
                if (activity instanceof ExportSelectFilesActivity) {
                    filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                } else {
                    filterFiles("");
                }
                // The count is raised only after the list is shown. For example, with three files
                // loaded and selectedCount 2 beforehand, it becomes 5.
                adapter.notifyDataSetChanged();
                // In export mode every loaded file starts out selected
                if (activity instanceof ExportSelectFilesActivity) {
                    ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + allFiles.size();
                    ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // The disposal comes after super.onDestroy, and the subscriber touches views and the
        // activity, so an unfinished load must not reach it.
        super.onDestroy();
        // Drops a Downloads walk still running so its result does not reach a destroyed page.
        disposables.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentShareDownloadsBinding.inflate(inflater, container, false);
        // The vertical divider is created once per view, and that same instance is added and
        // removed later.
        dividerDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the export screen builds the list here; under the share screen onResume is left for its
        // own call.
        if (activity instanceof ExportSelectFilesActivity) {
            // Calling onResume early creates the adapter and starts the load; the lifecycle
            // onResume that follows sees a non-null adapter and only refilters.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager;

        // For the export host the first operand is already true, so it gets the single-column list
        // with one divider, guarded by decorationAttached.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAttached) {
                binding.rvDownloadsList.addItemDecoration(dividerDecoration);
                decorationAttached = true;
            }
        } else {
            // The grid uses two columns in portrait and three in landscape.
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            decorationAttached = false;
        }

        binding.rvDownloadsList.setLayoutManager(layoutManager);

        // The adapter is created once per fragment instance, and its existence stops later resumes
        // from walking the folder again.
        if (adapter == null) {
            adapter = new DownloadsAdapter(activity, visibleFiles, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The count changes by one from the state before the toggle, then the tapped
                    // row is flipped and redrawn alone.
                    if (visibleFiles.get(position).isSelected) {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        }
                    } else {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        }
                    }

                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    } else if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }

                    visibleFiles.get(position).isSelected = !visibleFiles.get(position).isSelected;
                    adapter.notifyItemChanged(position);
                }
            });
            if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(true);
            }
            binding.rvDownloadsList.setAdapter(adapter);

            // Called after setAdapter, so the subscriber's notifyDataSetChanged reaches an
            // attached adapter.
            loadFiles();
        } else {
            if (activity instanceof ExportSelectFilesActivity) {
                // Reapplies the current search text so the list matches what was typed while the
                // page was hidden.
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(true);
            }

            binding.rvDownloadsList.setAdapter(adapter);
        }
    }

    /**
     * Needs the adapter from the first onResume; it filters, then redraws every row.
     */
    public void search(String query) {
        filterFiles(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Under the export host the divider is added and the flag set before the layout manager is
     * rebuilt.
     */
    public void refreshLayout() {
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            decorationAttached = true;
            binding.rvDownloadsList.addItemDecoration(dividerDecoration);
        } else {
            decorationAttached = false;
            binding.rvDownloadsList.removeItemDecoration(dividerDecoration);
        }

        updateLayoutManager();
    }

    private void updateLayoutManager() {
        // Defaults to 0 when no manager is set; otherwise it is the first visible position, read
        // through LinearLayoutManager, which GridLayoutManager extends.
        int scrollPosition = 0;
        // If a layout manager has already been set, get current scroll position.
        if (binding.rvDownloadsList.getLayoutManager() != null) {
            if (binding.rvDownloadsList.getLayoutManager() instanceof LinearLayoutManager) {
                scrollPosition = ((LinearLayoutManager) binding.rvDownloadsList.getLayoutManager())
                        .findFirstVisibleItemPosition();
            } else if (binding.rvDownloadsList.getLayoutManager() instanceof GridLayoutManager) {
                scrollPosition = ((GridLayoutManager) binding.rvDownloadsList.getLayoutManager())
                        .findFirstVisibleItemPosition();
            }
        }

        LinearLayoutManager layoutManager;
        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        }
        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(true);
        }

        // The adapter is reset before the new layout manager so every row rebinds in the chosen
        // mode.
        binding.rvDownloadsList.setAdapter(adapter);
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        }
        binding.rvDownloadsList.setLayoutManager(layoutManager);

        //animate
        animateLayout(binding.rvDownloadsList);

        // Scroll to position where the user previously was.
        binding.rvDownloadsList.scrollToPosition(scrollPosition);
    }

    /**
     * Chooses the fall-down animation when the first condition holds and the from-bottom grid
     * animation otherwise. It then notifies the adapter, which must be set or requireNonNull
     * throws, so the animation plays over the rebound rows.
     */
    private void animateLayout(RecyclerView recyclerView) {
        int resId = R.anim.grid_layout_animation_from_bottom;
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            resId = R.anim.layout_anim_fall_down;
        }

        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);

        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
