/*
 * Shows the favourite entries of one media type ("Images", "Audios", "Videos" or "Documents", from
 * the "type" argument) and acts on the rows the user selects. Entries load from FilesDatabase into
 * allItems, then the host search activity's query narrows them into filteredList, the list the
 * adapter draws. Selected rows can be unfavourited only, moved into the safe with
 * FileUtils.encryptFile, or deleted from disk on an RxJava io thread. If a selected file is on the
 * SD card and no matching tree URI is stored, the action is parked in
 * pendingMenuId/pendingPosition, access is requested, and onActivityResult with code 444 replays
 * it. The host is cast to SearchFavouriteActivity throughout, so it must be one.
 */
package com.cymelix.files.sort2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.FragmentSearchFavouriteBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.activity.SearchFavouriteActivity;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.adapter.FavouritesAdapter;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class FavouriteListFragment extends BaseActivityFragment {

	/**
	 * Menu action waiting for SD card access, and its row; -1 means none. A pending position of -1
	 * with a menu id means the action applies to the current selection.
	 */
	public int pendingMenuId = -1;
	public int pendingPosition = -1;

	/**
	 * Handed to the adapter once in onResume, so it is only cleared and refilled in place, never
	 * reassigned; a new list would leave the adapter drawing the old one.
	 */
	private final ArrayList<FavouriteModel> filteredList = new ArrayList<>();
	/**
	 * Every favourite of mediaType, before the search filter; filteredList holds a subset of these
	 * same objects.
	 */
	public ArrayList<FavouriteModel> allItems = new ArrayList<>();

	private FragmentSearchFavouriteBinding binding;
	private FavouritesAdapter adapter;
	private String mediaType;

	/**
	 * Passed to adapter.setListLayout on every resume.
	 */
	public boolean selectionEnabled = true;

	/**
	 * Stays 0 until something changes, then becomes -1, the value of Activity.RESULT_OK;
	 * finishWithResult hands it to the caller.
	 */
	public int resultCode = 0;

	private DividerItemDecoration itemDecoration;
	private FilesDatabase database;
	/**
	 * onResume runs many times, and each addItemDecoration call would stack one more divider, so
	 * the decoration is added only once.
	 */
	private boolean decorationAdded;

	/**
	 * Holds the delete subscriptions so onDestroy can dispose them and no callback reaches a
	 * destroyed fragment.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Replaces allItems with the database query matching mediaType; an unrecognised type leaves it
	 * empty. mediaType must already be set by onCreate, or equals throws.
	 */
	private void loadItems() {
		allItems.clear();
		if (mediaType.equals("Images")) {
			ArrayList<FavouriteModel> list = database.getImageFavourites();
			if (!list.isEmpty()) {
				allItems.addAll(list);
			}

		} else if (mediaType.equals("Audios")) {
			ArrayList<FavouriteModel> list = database.getAudioFavourites();
			if (!list.isEmpty()) {
				allItems.addAll(list);
			}
		} else if (mediaType.equals("Videos")) {
			ArrayList<FavouriteModel> list = database.getVideoFavourites();
			if (!list.isEmpty()) {
				allItems.addAll(list);
			}
		} else if (mediaType.equals("Documents")) {
			ArrayList<FavouriteModel> list = database.getDocumentFavourites();
			if (!list.isEmpty()) {
				allItems.addAll(list);
			}
		}
		// Refilters with the text already in the host's search box, so a reload keeps the user's
		// current filter.
		if (!allItems.isEmpty())
			filterByQuery(((SearchFavouriteActivity) activity).binding34.etSearch.getText().toString());
	}

	/**
	 * Keeps the type in the arguments Bundle, which the framework restores when it recreates the
	 * fragment; onCreate reads it back.
	 */
	public static FavouriteListFragment newInstance(String mediaType) {
		Bundle args = new Bundle();
		args.putString("type", mediaType);
		FavouriteListFragment fragment = new FavouriteListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Shows safeHelper, builds the Single on the io scheduler, and delivers the outcome on the
	 * main thread, where both callbacks dismiss it again.
	 */
	private void deleteSelectedAsync() {
		safeHelper.show();

		Disposable disposable = io.reactivex.Single.fromCallable(this::deleteSelectedInBackground)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(
						this::onDeleteSuccess,
						this::onDeleteError
				);

		disposables.add(disposable);
	}

	/**
	 * Case-insensitive substring match on the full media path; for example the query "DCIM" keeps
	 * "/storage/emulated/0/dcim/a.jpg". An empty query copies every item. It does not notify the
	 * adapter; callers do.
	 */
	private void filterByQuery(String query) {

		filteredList.clear();
		if (!allItems.isEmpty()) {
			if (query.isEmpty()) {
				filteredList.addAll(allItems);
			} else {
				for (int i = 0; i < allItems.size(); i++) {
					if (allItems.get(i).getMediaPath().toLowerCase().contains(query.toLowerCase())) {
						filteredList.add(allItems.get(i));
					}
				}
			}
		}
	}

	/**
	 * Replays the action parked before the access request; locals are read first, and an unknown
	 * id returns without clearing the pending state.
	 */
	private void runPendingMenuAction() {
		int menuId = pendingMenuId;
		int position = pendingPosition;

		// The stored position is passed to the adapter as is.
		if (menuId == R.id.mnuAddToSafe) {
			adapter.deleteFile(position);
		} else if (menuId == R.id.action_mode_add_to_safe) {
			// nothing to run here, only the pending state is reset below
		} else if (menuId == R.id.mnuDelete) {
			// Position -1 means a bulk action with no single row, so the selected rows are deleted.
			if (position > -1) {
				adapter.deleteItem(position);
			} else {
				deleteSelectedAsync();
			}
		} else {
			return;
		}

		pendingMenuId = -1;
		pendingPosition = -1;
	}

	/**
	 * On success the tree URI gets read and write grants, and takePersistableUriPermission keeps
	 * them across restarts, before the parked action runs. On refusal only a toast is shown and
	 * the pending state stays.
	 */
	private void handleSdCardPermission(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			Uri uri = data.getData();
			activity.grantUriPermission(activity.getPackageName(), uri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
							Intent.FLAG_GRANT_READ_URI_PERMISSION);

			activity.getContentResolver().takePersistableUriPermission(uri,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
							Intent.FLAG_GRANT_READ_URI_PERMISSION);
			runPendingMenuAction();
		} else {
			Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Looks for any selected visible row whose path starts with the SD card root; an empty root
	 * path means there is no card, so nothing can be on it.
	 */
	private boolean hasSelectedItemsOnSdCard() {
		String sdPath = StorageUtils.getSdCardPath(activity);
		if (sdPath.isEmpty()) return false;

		for (int i = 0; i < filteredList.size(); i++) {
			if (filteredList.get(i).isSelected &&
					filteredList.get(i).getMediaPath().startsWith(sdPath)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs on a background thread and reads the shared lists there; removal from them is posted to
	 * the main thread. Only audio files are trashed and removed from MediaStore here; other types
	 * are deleted through FileUtils after the loop.
	 */
	private String deleteSelectedInBackground() {
		// Absolute paths of the selected files, used by the bulk FileUtils deletes after the loop.
		ArrayList<String> paths = new ArrayList<>();
		ArrayList<FavouriteModel> list = new ArrayList<>();

		for (int i = 0; i < filteredList.size(); i++) {
			if (filteredList.get(i).isSelected) {
				File file = new File(filteredList.get(i).getMediaPath());
				list.add(filteredList.get(i));
				paths.add(file.getAbsolutePath());
				if (mediaType.equals("Audios")) {
					FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());

					FileUtils.moveFileToTrash(activity, file.getAbsolutePath());

					// From Android R the Bundle-based delete overload, added in API level 30, is
					// used; older releases take the selection string and arguments directly.
					if (ShareUtils.isAndroidROrLater()) {
						Bundle queryArgs = new Bundle();
						queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.DATA + "=?");
						queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
								new String[]{file.getAbsolutePath()});

						activity.getContentResolver().delete(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								queryArgs
						);
					} else {
						activity.getContentResolver().delete(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								MediaStore.Audio.Media.DATA + "=?",
								new String[]{file.getAbsolutePath()}
						);
					}

				} else if (mediaType.equals("Videos")) {
					FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
				} else if (mediaType.equals("Images")) {
					FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
				} else if (mediaType.equals("Documents")) {
					FilesDatabase.getInstance(activity).removeDocumentFavourite(file.getAbsolutePath());
				}
			}
		}
		// Audio files were already handled one by one inside the loop, so no bulk delete runs for
		// them here.
		if (mediaType.equals("Videos")) {
			FileUtils.deleteFiles(activity, paths);
		} else if (mediaType.equals("Images")) {
			FileUtils.deleteImages(activity, paths);
			// Flags read by StorageOverviewFragment, marking its figures for the affected category
			// as out of date.
			StorageOverviewFragment.imagesPending = true;
		} else if (mediaType.equals("Documents")) {
			FileUtils.deleteFiles(activity, paths);
			StorageOverviewFragment.documentsPending = true;
		}

		// Removal happens after the scan so the loop above does not skip items while indexing
		// filteredList. It runs on the main thread, where the adapter reads filteredList.
		activity.runOnUiThread(() -> {
			for (int i = 0; i < list.size(); i++) {
				allItems.remove(list.get(i));
				filteredList.remove(list.get(i));

			}
		});

		// The value is ignored, but Single.fromCallable treats a null result as an error, so an
		// empty string is returned.
		return "";
	}

	/**
	 * resultCode -1 lets finishWithResult report the change; categoriesPending marks the overview
	 * totals as out of date.
	 */
	private void onDeleteSuccess(String result) {
		safeHelper.dismiss();
		resultCode = -1;
		StorageOverviewFragment.categoriesPending = true;
		if (activity instanceof SearchFavouriteActivity)
			((SearchFavouriteActivity) activity).finishActionMode();
	}

	/**
	 * Only the progress is dismissed. If the callable threw, the removal from the lists was never
	 * posted, so the rows stay visible.
	 */
	private void onDeleteError(Throwable error) {
		safeHelper.dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// answer to the SD card access request
		if (requestCode == 444) {
			handleSdCardPermission(resultCode, data);
		}
	}

	/**
	 * Returns resultCode to the calling activity and fades out instead of the default transition.
	 */
	public void finishWithResult() {
		activity.setResult(resultCode);
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * adapter is null until the first onResume creates it.
	 */
	public void refreshAdapter() {
		if (adapter != null) adapter.clearSelection();
	}

	/**
	 * Removes only the favourite records; the files stay on disk. Matches are collected first and
	 * removed afterwards so the index loop does not skip rows. It does not notify the adapter
	 * itself.
	 */
	public void deleteSelectedFromList() {
		ArrayList<FavouriteModel> list = new ArrayList<>();

		for (int i = 0; i < filteredList.size(); i++) {
			if (filteredList.get(i).isSelected) {
				File file = new File(filteredList.get(i).getMediaPath());
				list.add(filteredList.get(i));
				if (mediaType.equals("Audios")) {
					FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
				} else if (mediaType.equals("Videos")) {
					FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
				} else if (mediaType.equals("Images")) {
					FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
				} else if (mediaType.equals("Documents")) {
					FilesDatabase.getInstance(activity).removeDocumentFavourite(file.getAbsolutePath());
				}
			}
		}

		for (int i = 0; i < list.size(); i++) {
			allItems.remove(list.get(i));
			filteredList.remove(list.get(i));

		}
		StorageOverviewFragment.categoriesPending = true;
		if (activity instanceof SearchFavouriteActivity)
			((SearchFavouriteActivity) activity).finishActionMode();

	}

	/**
	 * Only rows passing the current filter are selected, so the count shown in the action mode
	 * title equals filteredList.size(), e.g. 3 visible rows give "3".
	 */
	public void selectAll() {

		for (int i = 0; i < filteredList.size(); i++) {
			filteredList.get(i).isSelected = true;
		}
		adapter.notifyDataSetChanged();
		((SearchFavouriteActivity) activity).selectedCount = filteredList.size();
		((SearchFavouriteActivity) activity).actionMode.setTitle(String.format(Locale.ENGLISH, "%d", ((SearchFavouriteActivity) activity).selectedCount));
		((SearchFavouriteActivity) activity).actionMode.invalidate();
	}

	/**
	 * Converts each selected row into the share model for its type, stores the batch on App and
	 * binds the share service. Any exception is printed and swallowed, and the action mode closes
	 * either way.
	 */
	public void shareSelected() {
		try {
			if (mediaType.equals("Audios")) {
				ArrayList<SongListModel> list = new ArrayList<>();
				for (int i = 0; i < filteredList.size(); i++) {
					if (filteredList.get(i).isSelected) {
						list.add(ShareUtils.getSongByPath(activity, filteredList.get(i).getMediaPath()));
					}
				}

				((App) activity.getApplicationContext()).addSongs(list);

				((SearchFavouriteActivity) activity).bindShareService();
			} else if (mediaType.equals("Images")) {
				ArrayList<ImageListModel> list = new ArrayList<>();
				for (int i = 0; i < filteredList.size(); i++) {
					if (filteredList.get(i).isSelected) {
						list.add(ShareUtils.getImageFromFile(activity, filteredList.get(i).getMediaPath()));
					}
				}

				((App) activity.getApplicationContext()).addImages(list);

				((SearchFavouriteActivity) activity).bindShareService();
			} else if (mediaType.equals("Videos")) {
				ArrayList<VideoListModel> list = new ArrayList<>();
				for (int i = 0; i < filteredList.size(); i++) {
					if (filteredList.get(i).isSelected) {
						File file = new File(filteredList.get(i).getMediaPath());
						VideoModel model = ShareUtils.getVideoByPath(activity, file.getAbsolutePath());
						// Long.parseLong throws on an id that is not numeric; the catch below
						// absorbs it and the remaining items are skipped.
						list.add(new VideoListModel(Long.parseLong(model.getId()), model.getDisplayname(), Uri.fromFile(file), 0L, "", model.getBucketname()));
					}
				}

				((App) activity.getApplicationContext()).addVideos(list);

				((SearchFavouriteActivity) activity).bindShareService();
			} else if (mediaType.equals("Documents")) {
				ArrayList<FilesListModel> list = new ArrayList<>();
				for (int i = 0; i < filteredList.size(); i++) {
					if (filteredList.get(i).isSelected) {
						File file = new File(filteredList.get(i).getMediaPath());
						list.add(new FilesListModel(file, true));
					}
				}

				((App) activity.getApplicationContext()).addDocuments(list);

				((SearchFavouriteActivity) getActivity()).bindShareService();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (activity instanceof SearchFavouriteActivity)
			((SearchFavouriteActivity) activity).finishActionMode();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mediaType = getArguments().getString("type");
		}

	}


	public void scrollToItem(int position) {
		adapter.toggleSelection(position);
	}

	public void refreshList() {
		adapter.notifyDataSetChanged();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSearchFavouriteBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.dispose();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter == null) {
			loadItems();
			adapter = new FavouritesAdapter(activity, filteredList, mediaType, this);

		} else {
			filterByQuery(((SearchFavouriteActivity) activity).binding34.etSearch.getText().toString());

		}

		if (!decorationAdded) {
			// itemDecoration is created in onViewCreated, which runs before any onResume.
			binding.recyclerView.addItemDecoration(itemDecoration);
			decorationAdded = true;
		}

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);

		// A new layout manager is set and the adapter is reattached on every resume; the empty
		// text follows whether filteredList is empty.
		adapter.setListLayout(selectionEnabled);

		binding.recyclerView.setLayoutManager(mLayoutManager);
		binding.recyclerView.setAdapter(adapter);
		binding.emptyText.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Queries the database again with the current filter and marks the result as changed.
	 */
	public void reload() {
		resultCode = -1;
		loadItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		itemDecoration = new DividerItemDecoration(
				activity,
				DividerItemDecoration.VERTICAL
		);

		// loadItems depends on this field; the first call to it comes from onResume, after this
		// point.
		database = FilesDatabase.getInstance(activity);
	}

	/**
	 * Moves each selected file into the safe through FileUtils.encryptFile with its category name,
	 * drops its favourite record and marks that overview category as out of date.
	 */
	public void deleteSelectedItems() {
		try {
			ArrayList<FavouriteModel> list = new ArrayList<>();
			for (int i = 0; i < filteredList.size(); i++) {
				if (filteredList.get(i).isSelected) {
					File file = new File(filteredList.get(i).getMediaPath());
					list.add(filteredList.get(i));
					if (mediaType.equals("Audios")) {
						FileUtils.encryptFile(activity, file, "Songs");
						FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
						StorageOverviewFragment.audioPending = true;
					} else if (mediaType.equals("Videos")) {
						FileUtils.encryptFile(activity, file, "Videos");
						FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
						StorageOverviewFragment.videosPending = true;
					} else if (mediaType.equals("Images")) {
						FileUtils.encryptFile(activity, file, "Images");
						FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
						StorageOverviewFragment.imagesPending = true;
					} else if (mediaType.equals("Documents")) {
						FileUtils.encryptFile(activity, file, "Documents");
						FilesDatabase.getInstance(activity).removeDocumentFavourite(file.getAbsolutePath());
						StorageOverviewFragment.documentsPending = true;
					}
				}
			}

			String[] paths = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				paths[i] = list.get(i).getMediaPath();
				allItems.remove(list.get(i));
				filteredList.remove(list.get(i));
			}
			// Also clears any action parked for SD card access, since the move has now run.
			resultCode = -1;
			pendingMenuId = -1;
			pendingPosition = -1;
			StorageOverviewFragment.categoriesPending = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity instanceof SearchFavouriteActivity)
			((SearchFavouriteActivity) activity).finishActionMode();
	}

	/**
	 * Moves the selection into the safe, unless an SD card file is selected and the stored tree
	 * URI is missing or its path does not contain the card root; then the move is parked as
	 * mnuAddToSafe and access is requested instead.
	 */
	public void deleteWithSafeCheck() {
		if (hasSelectedItemsOnSdCard()) {
			Uri uri = StorageUtils.getSdCardTreeUri(activity);
			if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
				pendingMenuId = R.id.mnuAddToSafe;
				pendingPosition = -1;
				FileUtils.requestStorageAccess(this, activity);
				return;
			}
		}
		deleteSelectedItems();
	}

	/**
	 * Refilters, redraws and toggles the empty text on each change of the search text.
	 */
	public void onSearchQueryChanged(String newQuery) {
		filterByQuery(newQuery);
		adapter.notifyDataSetChanged();
		binding.emptyText.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The positive button layout only closes the dialog; the negative one runs the delete, first
	 * checking SD card access the same way as deleteWithSafeCheck.
	 */
	public void showDeleteDialog() {

		Dialog dialog = new Dialog(activity);
		// requestFeature must be called before setContentView, or the window throws.
		Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
		dialog.setContentView(dialogBinding.getRoot());

		dialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (hasSelectedItemsOnSdCard()) {
					Uri uri = StorageUtils.getSdCardTreeUri(activity);
					if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardPath(activity))) {
						pendingMenuId = R.id.mnuDelete;
						pendingPosition = -1;
						FileUtils.requestStorageAccess(FavouriteListFragment.this, activity);
					} else {
						deleteSelectedAsync();
					}
				} else {
					deleteSelectedAsync();
				}
				dialog.dismiss();
			}
		});


		dialog.show();
	}


}
