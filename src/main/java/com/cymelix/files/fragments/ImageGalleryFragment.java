/*
 * Loads every image row from the media store into allImages and copies the rows whose title
 * matches the host's search text into filteredImages. That list is handed to the RecyclerView
 * adapter and is only ever cleared and refilled in place, never replaced, so each filter pass is
 * followed by an adapter notify. onViewCreated must set contentResolver before the first onResume,
 * which creates the adapter once and runs loadImages; later resumes only re-filter and reattach.
 * On the export host every loaded image starts selected and the host's selectedCount grows by the
 * image count, after which each item click moves that count by one. updateLayoutManager switches
 * between a single-column list with dividers and a 2- or 3-column grid, keeping the scroll
 * position.
 */
package com.cymelix.files.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.cymelix.files.binding.ImageFragmentBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.ImageListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.ImageListModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists images from the device media store for the share and export picker screens, filtered by
 * the host activity's search box. The host activity must be ExportSelectFilesActivity or
 * ExportSelectFilesActivity, since several branches cast to the share activity whenever the host
 * is not the export one.
 */
public class ImageGalleryFragment extends BaseActivityFragment {

    /**
     * Full result of the last loadImages, unfiltered; every filter pass starts again from this
     * list.
     */
    public ArrayList<ImageListModel> allImages = new ArrayList<>();
    /**
     * List handed to the adapter; positions passed to the item click callback index into this
     * list.
     */
    public ArrayList<ImageListModel> filteredImages = new ArrayList<>();
    private ImageFragmentBinding binding;
    private ContentResolver contentResolver;
    private ImageListAdapter imageAdapter;
    private DividerItemDecoration itemDecoration;
    /**
     * Tracks whether the divider decoration is attached, so repeated onResume calls add it at most
     * once.
     */
    private boolean decorationAdded = false;

    /**
     * Keeps each image whose lowercased title contains query as a substring; callers in this class
     * pass trimmed, lowercased text. Example: query "cat" keeps "My Cat" (compared as "my cat")
     * and drops "Dog". An empty query copies every image. The adapter is not notified here; each
     * caller does that.
     */
    private void filterImages(String query) {
        try {
            filteredImages.clear();
            if (!query.isEmpty()) {
                for (int i = 0; i < allImages.size(); i++) {
                    if (allImages.get(i).title.toLowerCase().contains(query)) {
                        filteredImages.add(allImages.get(i));
                    }
                }
            } else {
                filteredImages.addAll(allImages);
            }
        } catch (Throwable th) {
            // Any exception stops the pass and leaves filteredImages holding only the matches
            // added before it.
            th.printStackTrace();
        }
    }

    /**
     * Re-reads all images from the media store, applies the current search text and refreshes the
     * adapter, which must already exist because the method ends by notifying it.
     */
    private void loadImages() {
        Cursor query;

        // Cleared first so that a reload replaces the list instead of appending to it.
        allImages.clear();
        if (ShareUtils.isOreoOrLater()) {
            // Empty query args bundle
            Bundle argsBundle = new Bundle();

            // The Bundle overload is used on Oreo and later; with an empty bundle there is no
            // selection or sort order, and the null projection returns all columns.
            query =
                    contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null, // All columns
                            argsBundle,
                            null);
        } else {
            query =
                    contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        }

        if (query != null) {
            // An empty cursor fails moveToFirst, which skips the loop; the cursor is still closed
            // below.
            if (query.moveToFirst()) {
                // Column indexes are looked up once, before the loop, and reused for every row.
                int idColumn = query.getColumnIndex(MediaStore.Images.Media._ID);
                int titleColumn = query.getColumnIndex(MediaStore.Images.Media.TITLE);
                int bucketNameColumn =
                        query.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dateAddedColumn = query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                int mimeTypeColumn = query.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                do {
                    // The content URI is the collection URI plus "/" and the row id, so id 42
                    // gives a URI ending in "/42". DATE_ADDED is in seconds and is multiplied to
                    // milliseconds: 1,600,000,000 becomes 1,600,000,000,000.
                    ImageListModel imageFile =
                            new ImageListModel(
                                    query.getLong(idColumn),
                                    query.getString(titleColumn),
                                    Uri.parse(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                                    + "/"
                                                    + query.getInt(idColumn)),
                                    query.getLong(dateAddedColumn) * 1000,
                                    query.getString(mimeTypeColumn),
                                    query.getString(bucketNameColumn));
                    // The export screen starts with every image selected.
                    if (activity instanceof ExportSelectFilesActivity) {
                        imageFile.isSelected = true;
                    }
                    allImages.add(imageFile);
                } while (query.moveToNext());
            }
            query.close();
            // The count grows by the full list size to match the preselection; loading 30 images
            // adds 30.
            if (activity instanceof ExportSelectFilesActivity) {
                ((ExportSelectFilesActivity) activity).selectedCount += allImages.size();
                ((ExportSelectFilesActivity) activity).updateSelectedCountText();
            }
        }

        // With no images the empty view is shown and the method returns before filtering or
        // notifying.
        if (allImages.isEmpty()) {
            binding.listEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // Re-applies the host's current search text, so a reload keeps the visible list consistent
        // with the query.
        if (activity instanceof ExportSelectFilesActivity) {
            filterImages(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
        } else if (activity instanceof ExportSelectFilesActivity) {
            filterImages(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ImageGalleryFragment newInstance() {
        Bundle bundle = new Bundle();
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies the entry animation matching the current list or grid layout and replays it.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        final int resId;
        // An export host always gets the fall-down animation; any other host chooses by its
        // gridMode value.
        if ((activity instanceof ExportSelectFilesActivity) || ((ExportSelectFilesActivity) activity).gridMode) {
            resId = R.anim.layout_anim_fall_down;
        } else {
            resId = R.anim.grid_layout_animation_from_bottom;
        }

        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, resId);

        recyclerView.setLayoutAnimation(controller);
        // The full refresh starts a new layout pass, and scheduleLayoutAnimation plays the
        // controller on it; requireNonNull throws if no adapter is attached, so callers set the
        // adapter first.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Rebuilds the adapter attachment and layout manager after a mode change, then restores the
     * first visible position captured before the swap.
     */
    private void refreshLayoutManager() {
        int position = 0;
        if (binding.rvImageList.getLayoutManager() != null) {
            // GridLayoutManager is a LinearLayoutManager subclass, so either kind of manager gives
            // its first visible position here.
            if (binding.rvImageList.getLayoutManager() instanceof LinearLayoutManager) {
                position =
                        ((LinearLayoutManager) binding.rvImageList.getLayoutManager())
                                .findFirstVisibleItemPosition();
            } else if (binding.rvImageList.getLayoutManager() instanceof GridLayoutManager) {
                position =
                        ((GridLayoutManager) binding.rvImageList.getLayoutManager())
                                .findFirstVisibleItemPosition();
            }

        }

        if (activity instanceof ExportSelectFilesActivity) {
            imageAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        }
        // On the export host both calls run, so the adapter ends with setListMode(true).
        if (activity instanceof ExportSelectFilesActivity) {
            imageAdapter.setListMode(true);
        }
        binding.rvImageList.setAdapter(imageAdapter);

        LinearLayoutManager manager;
        // One column when the host is the export activity or gridMode is true; otherwise a grid of
        // 2 columns in portrait and 3 in landscape.
        if ((activity instanceof ExportSelectFilesActivity) || ((ExportSelectFilesActivity) activity).gridMode) {
            manager = new LinearLayoutManager(activity);
        } else {
            if (ShareUtils.isPortrait(activity)) {
                manager = new GridLayoutManager(activity, 2);
            } else {
                manager = new GridLayoutManager(activity, 3);
            }
        }

        binding.rvImageList.setLayoutManager(manager);

        // Runs after the adapter and manager are set, because runLayoutAnimation requires an
        // attached adapter.
        runLayoutAnimation(binding.rvImageList);

        // Scrolls back to the position captured before the manager was replaced.
        binding.rvImageList.scrollToPosition(position);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageFragmentBinding.inflate(inflater, container, false);
        // One divider instance is created and reused, so later addItemDecoration and
        // removeItemDecoration calls act on the same object.
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayoutManager manager;
        // Chooses the layout manager on every resume; the divider goes only on the single-column
        // path.
        if ((activity instanceof ExportSelectFilesActivity) || ((ExportSelectFilesActivity) activity).gridMode) {
            manager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.rvImageList.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                manager = new GridLayoutManager(activity, 2);
            } else {
                manager = new GridLayoutManager(activity, 3);
            }
            // Only the flag is reset on the grid path; updateLayoutManager is where the divider is
            // removed.
            decorationAdded = false;
        }
        binding.rvImageList.setLayoutManager(manager);

        // The adapter and the first load happen once; later resumes take the else branch.
        if (imageAdapter == null) {
            imageAdapter =
                    new ImageListAdapter(
                            activity,
                            filteredImages,
                            new ItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    // The count is adjusted from the state before the toggle: a
                                    // selected item decrements it and an unselected one increments
                                    // it. Example: with a count of 5, tapping a selected image
                                    // gives 4, and the item then becomes unselected.
                                    if (filteredImages.get(position).isSelected) {
                                        if (!(activity instanceof ExportSelectFilesActivity)) {
                                            if (activity instanceof ExportSelectFilesActivity) {
                                                ((ExportSelectFilesActivity) activity).selectedCount--;
                                            }
                                        } else {
                                            ((ExportSelectFilesActivity) activity).selectedCount--;
                                        }
                                    } else {
                                        if (!(activity instanceof ExportSelectFilesActivity)) {
                                            if (activity instanceof ExportSelectFilesActivity) {
                                                ((ExportSelectFilesActivity) activity).selectedCount++;
                                            }

                                        } else {
                                            ((ExportSelectFilesActivity) activity).selectedCount++;
                                        }
                                    }
                                    if (activity instanceof ExportSelectFilesActivity) {
                                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                                    } else if (activity instanceof ExportSelectFilesActivity) {
                                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                                    }
                                    // The flag flips after the count is updated, and only the
                                    // tapped row is redrawn.
                                    filteredImages.get(position).isSelected =
                                            !filteredImages.get(position).isSelected;
                                    imageAdapter.notifyItemChanged(position);
                                }
                            });
            if (activity instanceof ExportSelectFilesActivity) {
                imageAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            if (activity instanceof ExportSelectFilesActivity) {
                imageAdapter.setListMode(true);
            }
            binding.rvImageList.setAdapter(imageAdapter);

            // Loads after the adapter is attached, so the notify at the end of loadImages reaches
            // the list.
            loadImages();
        } else {
            // On later resumes the list is re-filtered against the search box text as it stands
            // now.
            if (activity instanceof ExportSelectFilesActivity) {
                filterImages(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                imageAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterImages(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                imageAdapter.setListMode(true);
            }
            binding.rvImageList.setAdapter(imageAdapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The resolver must be set before onResume, because the first onResume runs loadImages,
        // which queries through it.
        contentResolver = activity.getContentResolver();
        // Only the export screen sets itself up here; the share screen triggers onResume separately.
        if (activity instanceof ExportSelectFilesActivity) {
            onResume();
        }
    }

    /**
     * Filters with query exactly as given; titles are lowercased before matching, so only
     * lowercase text can match letters. Before the first onResume the adapter is null, and only
     * the list is updated.
     */
    public void onSearchQueryChanged(String query) {
        filterImages(query);
        RecyclerView.Adapter adapter = imageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the divider for the single-column mode or removes it for the grid, then rebuilds the
     * manager and restores the scroll position through refreshLayoutManager.
     */
    public void updateLayoutManager() {
        if ((activity instanceof ExportSelectFilesActivity) || ((ExportSelectFilesActivity) activity).gridMode) {
            decorationAdded = true;
            binding.rvImageList.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.rvImageList.removeItemDecoration(itemDecoration);
        }
        refreshLayoutManager();
    }
}
