/*
 * Handles the popup menu for one favourites row and works directly on the package-visible items,
 * mediaType, activity and searchState fields of FavouritesAdapter. The position is fixed when the
 * popup is built, and each action looks up the row's file from it. Open-with and share build
 * chooser intents through FileProvider. Nearby share queues the file in the App and binds the
 * host's share service. Add-to-safe checks removable-storage access and then calls
 * adapter.deleteFile. Remove-from-favourites deletes the database record and both lists. Delete
 * only shows a confirmation dialog whose buttons get their own listeners.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.explorer.activity.FavouritesActivity;
import com.cymelix.files.explorer.activity.SearchFavouriteActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;

class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Kept so each action can reach the adapter's list, media type and host, and can notify it
     * after a removal.
     */
    final FavouritesAdapter adapter;
    /**
     * Captured when the popup was built; items.get(position) throws if the list has shrunk below
     * it by the time an entry is tapped.
     */
    final int position;

    OptionsMenuListener(FavouritesAdapter favouritesaAdapter, int position) {
        this.adapter = favouritesaAdapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Resolved for every id, including ones handled by the default branch.
        File mediaFile = new File(adapter.items.get(position).getMediaPath());
        switch (item.getItemId()) {
            case R.id.mnuOpenWith:
                try {
                    // Kept only when a non-media file has no extension. For an unknown extension
                    // MimeTypeMap returns null instead.
                    String mimeType = "*/*";
                    if (adapter.mediaType.equals("Audios")) {
                        mimeType = "audio/*";
                    } else if (adapter.mediaType.equals("Videos")) {
                        mimeType = "video/*";
                    } else if (adapter.mediaType.equals("Images")) {
                        mimeType = "image/*";
                    } else {
                        String fileExtension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(mediaFile.getName()).replace(".", "");
                        if (!fileExtension.isEmpty()) {
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                        }
                    }
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", mediaFile), mimeType);
                    // The read grant lets the chosen app open the content URI, which it could not
                    // read without it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.open_with)));
                } catch (Throwable ignored) {

                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuShare:
                try {
                    // Default type and chooser title for files that are neither audio nor images.
                    String mimeType = adapter.activity.getString(R.string.mime_all);
                    String title = adapter.activity.getString(R.string.share_file);
                    if (adapter.mediaType.equals("Audios")) {
                        mimeType = adapter.activity.getString(R.string.mime_audio);
                        title = adapter.activity.getString(R.string.share_song);
                    } else if (adapter.mediaType.equals("Images")) {
                        mimeType = adapter.activity.getString(R.string.mime_image);
                        title = adapter.activity.getString(R.string.share_image);
                    } else {
                        String fileExtension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(mediaFile.getName()).replace(".", "");
                        if (!fileExtension.isEmpty()) {
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                        }
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType(mimeType);
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", mediaFile));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, title));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;
            // Each media type puts a one-element list into the App, then binds the host's share
            // service. A host that is neither known activity returns before binding, though the
            // item has already been added.
            case R.id.mnuNearByShare:
                FloatingPlayerBase baseActivity;
                if (adapter.mediaType.equals("Audios")) {
                    SongListModel song = ShareUtils.getSongByPath(adapter.activity, mediaFile.getAbsolutePath());
                    ArrayList<SongListModel> songs = new ArrayList<>();
                    songs.add(song);
                    ((App) adapter.activity.getApplicationContext()).addSongs(songs);
                    if (adapter.activity instanceof FavouritesActivity) {
                        baseActivity = (FavouritesActivity) adapter.activity;
                    } else if (adapter.activity instanceof SearchFavouriteActivity) {
                        baseActivity = (SearchFavouriteActivity) adapter.activity;
                    } else {
                        return true;
                    }
                } else if (adapter.mediaType.equals("Images")) {
                    ImageListModel image = ShareUtils.getImageFromFile(adapter.activity, mediaFile.getAbsolutePath());
                    ArrayList<ImageListModel> images = new ArrayList<>();
                    images.add(image);
                    ((App) adapter.activity.getApplicationContext()).addImages(images);
                    if (adapter.activity instanceof FavouritesActivity) {
                        baseActivity = (FavouritesActivity) adapter.activity;
                    } else if (adapter.activity instanceof SearchFavouriteActivity) {
                        baseActivity = (SearchFavouriteActivity) adapter.activity;
                    } else {
                        return true;
                    }
                } else if (adapter.mediaType.equals("Videos")) {
                    VideoModel video = ShareUtils.getVideoByPath(adapter.activity, mediaFile.getAbsolutePath());
                    // Long.parseLong throws for a non-numeric id, and nothing here catches it.
                    VideoListModel videoListModel = new VideoListModel(Long.parseLong(video.getId()), video.getDisplayname(), Uri.fromFile(mediaFile), 0, "", video.getBucketname());
                    ArrayList<VideoListModel> videos = new ArrayList<>();
                    videos.add(videoListModel);
                    ((App) adapter.activity.getApplicationContext()).addVideos(videos);
                    if (adapter.activity instanceof FavouritesActivity) {
                        baseActivity = (FavouritesActivity) adapter.activity;
                    } else if (adapter.activity instanceof SearchFavouriteActivity) {
                        baseActivity = (SearchFavouriteActivity) adapter.activity;
                    } else {
                        return true;
                    }
                } else if (adapter.mediaType.equals("Documents")) {
                    ArrayList<FilesListModel> files = new ArrayList<>();
                    files.add(new FilesListModel(mediaFile, true));
                    ((App) adapter.activity.getApplicationContext()).addDocuments(files);
                    if (adapter.activity instanceof FavouritesActivity) {
                        baseActivity = (FavouritesActivity) adapter.activity;
                    } else if (adapter.activity instanceof SearchFavouriteActivity) {
                        baseActivity = (SearchFavouriteActivity) adapter.activity;
                    } else {
                        return true;
                    }
                } else {
                    // Any other mediaType queues nothing and binds nothing.
                    return true;
                }
                // Called only after the item has been added to the App.
                baseActivity.bindShareService();
                return true;
            case R.id.mnuAddToSafe: {
                final String safeRoot = StorageUtils.getSdCardPath(adapter.activity);
                // Same removable-storage check as requestDelete, but the stored menu id is this
                // entry's own, so the host replays add-to-safe rather than delete.
                if (!safeRoot.isEmpty() && adapter.items.get(position).getMediaPath().startsWith(safeRoot)) {
                    Uri safTree = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (safTree == null || !safTree.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).pendingAction = item.getItemId();
                            ((FavouritesActivity) adapter.activity).pendingPosition = position;
                            FileUtils.requestStorageAccess(null, adapter.activity);
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.pendingMenuId = item.getItemId();
                            adapter.searchState.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.searchState, adapter.activity);
                        }
                        return true;
                    }
                }
                // Reached when the file is not on removable storage or access is already granted.
                adapter.deleteFile(position);
            }
            return true;

            case R.id.mnuRemoveFromFavourite:
                // Each branch changes the lists only when the database reports the record was
                // removed. On false the row stays and nothing is notified.
                if (adapter.mediaType.equals("Audios")) {
                    if (FilesDatabase.getInstance(adapter.activity).removeAudioFavourite(mediaFile.getAbsolutePath())) {
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).allFiles.remove(adapter.items.get(position));
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.allItems.remove(adapter.items.get(position));
                        }
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Only the result code is reset here; the pending action and position are
                        // left as they were.
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).resetResultCode();
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.resultCode = -1;
                        }
                    }
                } else if (adapter.mediaType.equals("Videos")) {
                    if (FilesDatabase.getInstance(adapter.activity).removeVideoFavourite(mediaFile.getAbsolutePath())) {
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).allFiles.remove(adapter.items.get(position));
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.allItems.remove(adapter.items.get(position));
                        }
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).resetResultCode();
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.resultCode = -1;
                        }
                    }
                } else if (adapter.mediaType.equals("Images")) {
                    if (FilesDatabase.getInstance(adapter.activity).removeImageFavourite(mediaFile.getAbsolutePath())) {
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).allFiles.remove(adapter.items.get(position));
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.allItems.remove(adapter.items.get(position));
                        }
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).resetResultCode();
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.resultCode = -1;
                        }
                    }
                } else if (adapter.mediaType.equals("Documents")) {
                    if (FilesDatabase.getInstance(adapter.activity).removeDocumentFavourite(mediaFile.getAbsolutePath())) {
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).allFiles.remove(adapter.items.get(position));
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.allItems.remove(adapter.items.get(position));
                        }
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (adapter.activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) adapter.activity).resetResultCode();
                        } else if (adapter.activity instanceof SearchFavouriteActivity) {
                            adapter.searchState.resultCode = -1;
                        }
                    }
                }
                // Set even when the database removal failed or the type matched no branch.
                StorageOverviewFragment.categoriesPending = true;
                return true;

            case R.id.mnuDelete:
                final Dialog dialog = new Dialog(adapter.activity);
                CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                // requestFeature must be called before setContentView, or Android throws.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the inflated layout supply its own shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(binding.getRoot());
                // Each button's listener gets this menu listener and the dialog, so it can reach
                // the adapter and position and dismiss the dialog.
                binding.positiveButtonLayout.setOnClickListener(new OptionsMenuDismissClickListener(this, dialog));
                binding.negativeButtonLayout.setOnClickListener(new OptionsMenuDeleteConfirmListener(this, dialog));
                dialog.show();
                return true;

            default:
                // Returning false tells PopupMenu the id was not handled here.
                return false;
        }
    }
}
