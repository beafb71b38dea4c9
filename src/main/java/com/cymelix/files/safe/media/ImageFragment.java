/*
 * Lists every image in the MediaStore external collection so the user can tick some for an
 * AddToSafeActivity or AddToArchiveActivity host. With any other host the mode flag reads false,
 * the query is empty and taps change no count. loadImages fills allImages from a cursor, and
 * filterImages copies images whose title contains the search text into visibleImages, which the
 * adapter draws. Selection is kept only in each model's isSelected flag and the host's
 * selectedCount. onViewCreated must set contentResolver before the first onResume builds the
 * adapter and calls loadImages.
 */
package com.cymelix.files.safe.media;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageFragmentBinding;
import com.cymelix.files.explorer.activity.AddToArchiveActivity;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.ImageListAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.fragments.BaseActivityFragment;

import java.util.ArrayList;
import java.util.Objects;

public class ImageFragment extends BaseActivityFragment {
  /**
   * Every image from the last load; visibleImages is the search subset holding the same objects,
   * so a tick shows in both.
   */
  public ArrayList<ImageListModel> allImages = new ArrayList<>();
  public ArrayList<ImageListModel> visibleImages = new ArrayList<>();
  private ContentResolver contentResolver;
  private ImageListAdapter imageAdapter;
  private ImageFragmentBinding binding;
  private DividerItemDecoration dividerDecoration;
  /**
   * Keeps onResume from adding dividerDecoration more than once to the same view.
   */
  private boolean decorationAdded = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ImageFragmentBinding.inflate(inflater, container, false);

    dividerDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    boolean isList = false;
    // The mode flag comes from whichever host is attached: isListMode on the safe screen and
    // gridMode on the archive screen, used as given.
    if (activity instanceof AddToSafeActivity) {
      isList = ((AddToSafeActivity) activity).isListMode;
    } else if (activity instanceof AddToArchiveActivity) {
      isList = ((AddToArchiveActivity) activity).gridMode;
    }
    LinearLayoutManager layoutManager;
    if (isList) {
      layoutManager = new LinearLayoutManager(activity);
      if (!decorationAdded) {
        binding.rvImageList.addItemDecoration(dividerDecoration);
        decorationAdded = true;
      }
    } else {
      if (ShareUtils.isPortrait(activity)) {
        layoutManager = new GridLayoutManager(activity, 2);
      } else {
        layoutManager = new GridLayoutManager(activity, 3);
      }
      decorationAdded = false;
    }
    binding.rvImageList.setLayoutManager(layoutManager);

    // Only the first resume builds the adapter and queries images; later resumes re-filter with
    // the host's current search text and reattach the adapter.
    if (imageAdapter == null) {
      imageAdapter =
          new ImageListAdapter(
              activity,
              visibleImages,
              new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                  // The count changes according to the flag before it flips, so a ticked image
                  // lowers it and an unticked one raises it. updateSelectedCount then runs, and
                  // the flag flips last.
                  if (visibleImages.get(position).isSelected) {
                    if (activity instanceof AddToSafeActivity) {
                      ((AddToSafeActivity) activity).selectedCount--;
                    } else if (activity instanceof AddToArchiveActivity) {
                      ((AddToArchiveActivity) activity).selectedCount--;
                    }
                  } else {
                    if (activity instanceof AddToSafeActivity) {
                      ((AddToSafeActivity) activity).selectedCount++;
                    } else if (activity instanceof AddToArchiveActivity) {
                      ((AddToArchiveActivity) activity).selectedCount++;
                    }
                  }
                  if (activity instanceof AddToSafeActivity) {
                    ((AddToSafeActivity) activity).updateSelectedCount();
                  } else if (activity instanceof AddToArchiveActivity) {
                    ((AddToArchiveActivity) activity).updateSelectedCount();
                  }
                  visibleImages.get(position).isSelected = !visibleImages.get(position).isSelected;
                  imageAdapter.notifyItemChanged(position);
                }
              });
      imageAdapter.setListMode(isList);
      binding.rvImageList.setAdapter(imageAdapter);
      loadImages();
    } else {
      String str = "";
      if (activity instanceof AddToSafeActivity) {
        str = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
      } else if (activity instanceof AddToArchiveActivity) {
        str = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
      }
      filterImages(str);
      imageAdapter.setListMode(isList);
      binding.rvImageList.setAdapter(imageAdapter);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // loadImages needs this resolver; its first call comes from onResume, which runs after this.
    contentResolver = activity.getContentResolver();
  }

  /**
   * Expects lowercase text, since titles are lowercased before the substring test and the query is
   * not; an empty query copies every image.
   */
  private void filterImages(String query) {
    visibleImages.clear();
    if (!query.isEmpty()) {
      for (int i = 0; i < allImages.size(); i++) {
        if (allImages.get(i).title.toLowerCase().contains(query)) {
          visibleImages.add(allImages.get(i));
        }
      }
    } else {
      visibleImages.addAll(allImages);
    }
  }

  /**
   * Entry point for the host's search box; pass trimmed, lowercased text as onResume does.
   */
  public void applySearch(String query) {
    filterImages(query);
    imageAdapter.notifyDataSetChanged();
  }

  private void loadImages() {
    // The progress dialog is handled only when getActivity() is an AddToSafeActivity that has a dialog.
    if (getActivity() instanceof AddToSafeActivity && ((AddToSafeActivity) getActivity()).dialog != null) {
      ((AddToSafeActivity) getActivity()).dialog.show();
    }
    // Each load starts from empty, so repeated calls never duplicate images.
    allImages.clear();
    Cursor cursor;
    // When ShareUtils.isOreoOrLater() holds, sorting goes through a query-argument bundle, where
    // direction 1 is ContentResolver's descending constant, so the newest DATE_ADDED comes first.
    // The other branch passes no sort order, and a null projection asks for all columns.
    if (ShareUtils.isOreoOrLater()) {
      Bundle queryArgs = new Bundle();
      queryArgs.putStringArray(
          ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] {MediaStore.Images.Media.DATE_ADDED});
      queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 1);
      cursor =
          contentResolver.query(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
    } else {
      cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    }
    if (cursor != null) {
      // An empty cursor leaves allImages empty, which shows listEmpty below.
      if (cursor.moveToFirst()) {
        // Column indexes are looked up once, before the loop, and reused for every row.
        int idColumn =
            cursor.getColumnIndex(MediaStore.Images.Media._ID);
        int titleColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
        int folderColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int dateColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
        int mimeTypeColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
        do {
          ImageListModel newItem =
              new ImageListModel(
                  cursor.getLong(idColumn),
                  cursor.getString(titleColumn),
                  Uri.parse(
                      MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                          + "/"
                          + cursor.getInt(idColumn)),
                  cursor.getLong(dateColumn) * 1000,
                  cursor.getString(mimeTypeColumn),
                  cursor.getString(folderColumn));
          allImages.add(newItem);
        } while (cursor.moveToNext());
      }
      cursor.close();
    }
    // With no rows only listEmpty is shown; otherwise the host's search text picks visibleImages
    // and the adapter redraws.
    if (allImages.isEmpty()) {
      binding.listEmpty.setVisibility(View.VISIBLE);
    } else {
      String query = "";
      if (activity instanceof AddToSafeActivity) {
        query =
            ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
      } else if (activity instanceof AddToArchiveActivity) {
        query =
            ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
      }
      filterImages(query);
      imageAdapter.notifyDataSetChanged();
    }
    if (getActivity() instanceof AddToSafeActivity && ((AddToSafeActivity) getActivity()).dialog != null) {
      ((AddToSafeActivity) getActivity()).dialog.dismiss();
    }
  }

  public static ImageFragment newInstance() {
    Bundle args = new Bundle();
    ImageFragment fragment = new ImageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Starts from the from-bottom grid animation and switches to fall-down only when the host's flag
   * is true. Rebinding all items lets the scheduled animation play on the next layout pass.
   */
  private void runLayoutAnimation(final RecyclerView recyclerView) {
    final Context context = recyclerView.getContext();
    int animationId = R.anim.grid_layout_animation_from_bottom;
    boolean isList = false;
    if (activity instanceof AddToSafeActivity) {
      isList = ((AddToSafeActivity) activity).isListMode;
    } else if (activity instanceof AddToArchiveActivity) {
      isList = ((AddToArchiveActivity) activity).gridMode;
    }
    if (isList) {
      animationId = R.anim.layout_anim_fall_down;
    }
    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationId);
    recyclerView.setLayoutAnimation(controller);
    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    recyclerView.scheduleLayoutAnimation();
  }

  /**
   * Reads the first visible position from the old manager before replacing it, then scrolls back
   * to it after the animation is queued; the position stays 0 when no manager is set.
   */
  private void resetList() {
    int position = 0;
    if (binding.rvImageList.getLayoutManager() != null) {
      if (binding.rvImageList.getLayoutManager() instanceof LinearLayoutManager) {
        LinearLayoutManager manager = (LinearLayoutManager) binding.rvImageList.getLayoutManager();
        position = manager.findFirstVisibleItemPosition();
      } else if (binding.rvImageList.getLayoutManager() instanceof GridLayoutManager) {
        GridLayoutManager manager = (GridLayoutManager) binding.rvImageList.getLayoutManager();
        position = manager.findFirstVisibleItemPosition();
      }
    }
    boolean isList = false;
    if (activity instanceof AddToSafeActivity) {
      isList = ((AddToSafeActivity) activity).isListMode;
    } else if (activity instanceof AddToArchiveActivity) {
      isList = ((AddToArchiveActivity) activity).gridMode;
    }
    imageAdapter.setListMode(isList);
    binding.rvImageList.setAdapter(imageAdapter);
    LinearLayoutManager layoutManager;
    if (isList) {
      layoutManager = new LinearLayoutManager(activity);
    } else {
      // Two grid columns in portrait, three otherwise.
      if (ShareUtils.isPortrait(activity)) {
        layoutManager = new GridLayoutManager(activity, 2);
      } else {
        layoutManager = new GridLayoutManager(activity, 3);
      }
    }
    binding.rvImageList.setLayoutManager(layoutManager);
    runLayoutAnimation(binding.rvImageList);
    binding.rvImageList.scrollToPosition(position);
  }

  /**
   * Run when the host's mode flag changes: list mode adds the divider and grid mode removes it,
   * then resetList rebuilds the layout.
   */
  public void updateLayoutMode() {
    boolean isList = false;
    if (activity instanceof AddToSafeActivity) {
      isList = ((AddToSafeActivity) activity).isListMode;
    } else if (activity instanceof AddToArchiveActivity) {
      isList = ((AddToArchiveActivity) activity).gridMode;
    }
    if (isList) {
      decorationAdded = true;
      binding.rvImageList.addItemDecoration(dividerDecoration);
    } else {
      decorationAdded = false;
      binding.rvImageList.removeItemDecoration(dividerDecoration);
    }
    resetList();
  }
}
