/*
 * Lists every file found under the public Downloads folder, subfolders included, for picking
 * inside an AddToSafeActivity host, to which the activity is cast throughout. On its first run,
 * onResume sets a layout manager, creates the adapter over filteredFiles and starts loadDownloads.
 * That method walks the folder on the io scheduler and fills files back on the main thread. Later
 * resumes only re-filter against the host's search box. Clicks flip a model's isSelected flag and
 * move the host's selectedCount by one, and the host drives search and updateLayoutMode.
 */
package com.cymelix.files.safe.media;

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
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.AddToSafeActivity;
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

import syrevex.github.io.ananas.editimage.utils.FileUtil;

public class DownloadsPickerFragment extends BaseActivityFragment {

    public static DownloadsPickerFragment newInstance() {

        Bundle args = new Bundle();
        DownloadsPickerFragment fragment = new DownloadsPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All files from the last Downloads walk. The adapter shows filteredFiles, which filterFiles
     * refills in place from this list.
     */
    public ArrayList<FilesListModel> files = new ArrayList<>();
    public ArrayList<FilesListModel> filteredFiles = new ArrayList<>();
    FragmentShareDownloadsBinding binding;
    private DownloadsAdapter adapter;
    private DividerItemDecoration itemDecoration;
    /**
     * True while the divider is attached, so list-mode resumes add it only once.
     */
    private boolean decorationAdded = false;
    /**
     * Holds the subscription of the Downloads walk so onDestroy can drop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void applyLayoutAnimation(RecyclerView recyclerView) {

        Context context = recyclerView.getContext();

        // The fall-down animation is used for list mode and the from-bottom animation for the
        // grid. Any host other than AddToSafeActivity fails the cast with ClassCastException.
        int res = ((AddToSafeActivity) activity).isListMode ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom;

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, res);

        recyclerView.setLayoutAnimation(controller);

        // Rebinding all rows makes the new layout animation play. A missing adapter throws here,
        // so the adapter must be set first.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Switches between list and grid, then scrolls back to the first item that was visible before
     * the switch.
     */
    private void rebuildLayoutManager() {
        int scrolledPosition = 0;

        if (binding.rvDownloadsList.getLayoutManager() != null) {
            if (binding.rvDownloadsList.getLayoutManager() instanceof LinearLayoutManager) {
                scrolledPosition =
                        ((LinearLayoutManager) binding.rvDownloadsList.getLayoutManager()).findFirstVisibleItemPosition();

            } else if (binding.rvDownloadsList.getLayoutManager() instanceof GridLayoutManager) {
                scrolledPosition = ((GridLayoutManager) binding.rvDownloadsList.getLayoutManager()).findFirstVisibleItemPosition();

            }
        }

        // The adapter receives the new mode and is attached again before the layout manager is
        // replaced.
        adapter.setListMode(((AddToSafeActivity) activity).isListMode);
        binding.rvDownloadsList.setAdapter(adapter);

        LinearLayoutManager layoutManager;
        if (((AddToSafeActivity) activity).isListMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            // Two columns in portrait and three in landscape. For example, 9 downloads take 5 rows
            // in portrait and 3 in landscape.
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        }

        binding.rvDownloadsList.setLayoutManager(layoutManager);

        applyLayoutAnimation(binding.rvDownloadsList);

        // Position 0 is used when no layout manager existed before, which opens the list at the
        // top.
        binding.rvDownloadsList.scrollToPosition(scrolledPosition);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentShareDownloadsBinding.inflate(inflater, container, false);
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);

        return binding.getRoot();
    }

    /**
     * Keeps files whose lowercased name contains the query, so the query must be lowercased too.
     * For example, "inv" keeps "Invoice.zip". An empty query keeps every file.
     */
    private void filterFiles(String query) {
        filteredFiles.clear();
        if (!query.isEmpty()) {
            for (int j = 0; j < files.size(); j++) {
                if (files.get(j).file.getName().toLowerCase().contains(query)) {
                    filteredFiles.add(files.get(j));
                }
            }
        } else {
            filteredFiles.addAll(files);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager;
        if (((AddToSafeActivity) activity).isListMode) {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.rvDownloadsList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            // Clearing the flag in grid mode lets a later list-mode resume add the divider again.
            decorationAdded = false;
        }

        binding.rvDownloadsList.setLayoutManager(layoutManager);

        // The first resume creates the adapter and starts the walk. Later resumes re-filter the
        // files already loaded against the host's search text.
        if (adapter == null) {
            adapter = new DownloadsAdapter(
                    activity,
                    filteredFiles,
                    new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // The old flag decides the direction: deselecting lowers the host's
                            // count by one and selecting raises it by one. The flag itself flips
                            // only afterwards.
                            if (filteredFiles.get(position).isSelected) {
                                ((AddToSafeActivity) activity).selectedCount -= 1;
                            } else {
                                ((AddToSafeActivity) activity).selectedCount += 1;
                            }

                            ((AddToSafeActivity) activity).updateSelectedCount();

                            // Flipping the model and redrawing only that row keeps the rest of the
                            // list in place.
                            filteredFiles.get(position).isSelected = !filteredFiles.get(position).isSelected;

                            adapter.notifyItemChanged(position);
                        }
                    }
            );
            adapter.setListMode(((AddToSafeActivity) activity).isListMode);
            binding.rvDownloadsList.setAdapter(adapter);
            loadDownloads();
        } else {
            filterFiles(((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
            adapter.setListMode(((AddToSafeActivity) activity).isListMode);
            binding.rvDownloadsList.setAdapter(adapter);
        }
    }

    private void loadDownloads() {
        // Shows the host's dialog, when it has one, until the walk's result is handled.
        if (((AddToSafeActivity) getActivity()).dialog != null) ((AddToSafeActivity) getActivity()).dialog.show();
        // Cleared so that a repeated load does not add each file twice.
        files.clear();
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ArrayList<File> filesList = new ArrayList<>();
        // The walk goes down every subfolder, so it runs on the io scheduler; the lists and views
        // are filled on the main thread once it is done.
        disposables.add(Single.fromCallable(() -> {
            if (path != null && path.exists()) {
                // collectFiles fills filesList from the folder tree. Hidden files are included
                // only when the app preference allows them, and nothing is walked when the folder
                // is missing.
                FileUtil.collectFiles(path, filesList, AppPreferences.getInstance(activity).isShowHidden());
            }
            return filesList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(found -> {

            // When the folder is empty, tvEmpty is shown and the previous filtered list stays as it
            // was.
            if (filesList.isEmpty()) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                // Each found File is wrapped as an unselected model.
                for (int i = 0; i < filesList.size(); i++) {
                    FilesListModel fileListModel = new FilesListModel(filesList.get(i), false);
                    files.add(fileListModel);
                }
                // The current search text is applied right away, so the list matches what the user
                // has already typed.
                String query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterFiles(query);
                adapter.notifyDataSetChanged();
            }
            // Dismissed on every successful completion, whether or not any files were found.
            if (((AddToSafeActivity) getActivity()).dialog != null) ((AddToSafeActivity) getActivity()).dialog.dismiss();
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a Downloads walk still running so its result does not reach a destroyed page.
        disposables.dispose();
    }

    /**
     * The host passes its search text here. It must be lowercased because matching compares
     * against lowercased names.
     */
    public void search(String query) {
        filterFiles(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Attaches the divider for list mode or removes it for the grid, then rebuilds the layout
     * manager to match the host's current flag.
     */
    public void updateLayoutMode() {
        if (((AddToSafeActivity) activity).isListMode) {
            decorationAdded = true;
            binding.rvDownloadsList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.rvDownloadsList.removeItemDecoration(itemDecoration);
        }
        rebuildLayoutManager();
    }
}
