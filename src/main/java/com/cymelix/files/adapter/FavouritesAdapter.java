/*
 * Displays one category of favourite media as RecyclerView rows or grid cells and runs the row
 * actions that remove entries. mediaType picks the layouts and the media-specific calls: "Audios",
 * "Videos" and "Images" each have their own branches, and any other value gets the document
 * layouts. The adapter shares state with its host, either FavouritesActivity or
 * SearchFavouriteActivity together with the FavouriteListFragment passed as searchState, and reads
 * and writes their selection counters, full lists and pending-action fields directly. Each removal
 * follows the same order: database and file work, then the host's full list, then items, then a
 * notification, then the pending fields are reset to -1.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.sort2.FavouriteListFragment;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.explorer.activity.FavouritesActivity;
import com.cymelix.files.explorer.activity.SearchFavouriteActivity;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {
    /**
     * The constructor stores the caller's list itself rather than a copy, so every removal here
     * also changes the list the caller holds.
     */
    final ArrayList<FavouriteModel> items;
    final AppCompatActivity activity;
    /**
     * Compared with equals against literal strings, so a value outside the four expected names
     * silently gets document layouts and skips the media-specific file calls.
     */
    final String mediaType;
    final FavouriteListFragment searchState;
    /**
     * Defaults to false, which gives grid layouts and 300-pixel thumbnails; setListLayout does not
     * notify, so holders inflated before a change keep the old layout.
     */
    private boolean listLayout;

    public FavouritesAdapter(AppCompatActivity activity, ArrayList<FavouriteModel> favourites, String mediaType, FavouriteListFragment searchState) {
        this.activity = activity;
        this.items = favourites;
        this.mediaType = mediaType;
        this.searchState = searchState;
    }

    /**
     * Entry point for deleting a row: removable-storage files need a granted tree URI first, and
     * all other files go straight to deleteItem.
     */
    final void requestDelete(int position) {
        // Files on removable storage need a granted tree URI before they can be deleted
        String safeRoot = StorageUtils.getSdCardPath(activity);
        // An empty safeRoot means no removable volume was found, so the check is skipped;
        // otherwise the test is a plain string prefix, e.g. safeRoot "/storage/X" matches
        // "/storage/X/a.mp3".
        if (!safeRoot.isEmpty() && items.get(position).getMediaPath().startsWith(safeRoot)) {
            Uri safTree = StorageUtils.getSdCardTreeUri(activity);
            // Access counts as granted only when a tree URI exists and its path contains the
            // current volume id; a stale grant for another card fails the contains test.
            if (safTree == null || !safTree.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                // The menu id and position are stored on the host so it can replay the delete
                // after the access request comes back; FavouritesActivity keeps them itself, while
                // the search screen keeps them in searchState.
                if (activity instanceof FavouritesActivity) {
                    ((FavouritesActivity) activity).pendingAction = R.id.mnuDelete;
                    ((FavouritesActivity) activity).pendingPosition = position;
                    FileUtils.requestStorageAccess(null, activity);
                } else if (activity instanceof SearchFavouriteActivity) {
                    searchState.pendingMenuId = R.id.mnuDelete;
                    searchState.pendingPosition = position;
                    FileUtils.requestStorageAccess(searchState, activity);
                }
                // Returns without deleting even when the host is neither known activity type, so
                // nothing happens in that case.
                return;
            }
        }
        deleteItem(position);
    }

    /**
     * The popup is rebuilt on every tap, and the position passed to OptionsMenuListener is fixed
     * at this moment.
     */
    private void showPopupMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.favourites_list_item_menu, popupMenu.getMenu());
        // Videos hide Share, so OptionsMenuListener's share branch is never reached for that type.
        if (mediaType.equals("Videos")) {
            popupMenu.getMenu().findItem(R.id.mnuShare).setVisible(false);
        }
        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);
        popupMenu.setOnMenuItemClickListener(new OptionsMenuListener(this, position));
        popupMenu.show();
    }

    /**
     * Reached from the menu's add-to-safe entry: it hands the file to FileUtils.encryptFile with a
     * category label and drops the matching favourite record. Any exception is printed and the
     * lists stay unchanged.
     */
    public void deleteFile(int position) {
        File file = new File(items.get(position).getMediaPath());
        try {
            if (mediaType.equals("Audios")) {
                FileUtils.encryptFile(activity, file, "Songs");
                FilesDatabase.getInstance(activity).removeAudioFavourite(file.getAbsolutePath());
            } else if (mediaType.equals("Videos")) {
                FileUtils.encryptFile(activity, file, "Videos");
                FilesDatabase.getInstance(activity).removeVideoFavourite(file.getAbsolutePath());
            } else if (mediaType.equals("Images")) {
                FileUtils.encryptFile(activity, file, "Images");
                FilesDatabase.getInstance(activity).removeImageFavourite(file.getAbsolutePath());
            } else if (mediaType.equals("Documents")) {
                FileUtils.encryptFile(activity, file, "Documents");
                FilesDatabase.getInstance(activity).removeDocumentFavourite(file.getAbsolutePath());
            }

            // The model must be removed from the host's full list before items.remove(position),
            // because items.get(position) is needed to find it.
            if (activity instanceof FavouritesActivity) {
                ((FavouritesActivity) activity).allFiles.remove(items.get(position));
            } else if (activity instanceof SearchFavouriteActivity) {
                searchState.allItems.remove(items.get(position));
            }

            // The removal and notifyItemRemoved use the same index, so RecyclerView animates the
            // right row out and later positions shift down by one.
            items.remove(position);
            // This static flag is raised after every removal, whichever screen made it.
            StorageOverviewFragment.categoriesPending = true;
            notifyItemRemoved(position);
            // -1 marks that no action is pending and no result is held, so a later access grant
            // does not replay this delete.
            if (activity instanceof FavouritesActivity) {
                ((FavouritesActivity) activity).resetResultCode();
                ((FavouritesActivity) activity).pendingAction = -1;
                ((FavouritesActivity) activity).pendingPosition = -1;
            } else if (activity instanceof SearchFavouriteActivity) {
                searchState.resultCode = -1;
                searchState.pendingMenuId = -1;
                searchState.pendingPosition = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves selection mode on both hosts. On the search host it clears searchActive, which
     * onBindViewHolder reads as the selection flag.
     */
    public void clearSelection() {
        if (activity instanceof FavouritesActivity) {
            ((FavouritesActivity) activity).isSelectionMode = false;
            ((FavouritesActivity) activity).selectedCount = 0;
        } else if (activity instanceof SearchFavouriteActivity) {
            ((SearchFavouriteActivity) activity).searchActive = false;
            ((SearchFavouriteActivity) activity).selectedCount = 0;
        }
        for (int index = 0; index < items.size(); index++) {
            items.get(index).isSelected = false;
        }
        // A full rebind is needed because every visible row must switch from the check icon back
        // to the menu button.
        notifyDataSetChanged();
    }

    /**
     * Deletes the file through a different FileUtils call per type, then removes the favourite
     * record. Unlike deleteFile, there is no try/catch, so failures propagate to the caller.
     */
    public void deleteItem(int position) {
        if (mediaType.equals("Audios")) {
            FileUtils.moveFileToTrash(activity, items.get(position).getMediaPath());
            // Binding the path as a selection argument matches the MediaStore row by its _data
            // column without putting the path into the SQL text.
            String where = "_data=?";
            activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, new String[]{items.get(position).getMediaPath()});
            FilesDatabase.getInstance(activity).removeAudioFavourite(items.get(position).getMediaPath());
        } else if (mediaType.equals("Videos")) {
            FileUtils.deleteFile(activity, items.get(position).getMediaPath(), true);
            FilesDatabase.getInstance(activity).removeVideoFavourite(items.get(position).getMediaPath());
        } else if (mediaType.equals("Images")) {
            FileUtils.discardFile(activity, items.get(position).getMediaPath(), true);
            FilesDatabase.getInstance(activity).removeImageFavourite(items.get(position).getMediaPath());
        } else if (mediaType.equals("Documents")) {
            FileUtils.removeFile(activity, items.get(position).getMediaPath(), true);
            FilesDatabase.getInstance(activity).removeDocumentFavourite(items.get(position).getMediaPath());
        }

        if (activity instanceof FavouritesActivity) {
            ((FavouritesActivity) activity).allFiles.remove(items.get(position));
        } else if (activity instanceof SearchFavouriteActivity) {
            searchState.allItems.remove(items.get(position));
        }

        items.remove(position);
        StorageOverviewFragment.categoriesPending = true;
        notifyItemRemoved(position);
        if (activity instanceof FavouritesActivity) {
            ((FavouritesActivity) activity).pendingAction = -1;
            ((FavouritesActivity) activity).pendingPosition = -1;
            ((FavouritesActivity) activity).resetResultCode();
        } else if (activity instanceof SearchFavouriteActivity) {
            searchState.pendingMenuId = -1;
            searchState.pendingPosition = -1;
            searchState.resultCode = -1;
        }
    }

    @Override
    public FavouritesAdapter.FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (listLayout) {
            if (mediaType.equals("Audios")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_list_item_layout, parent, false);
            } else if (mediaType.equals("Images")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_layout, parent, false);
            } else if (mediaType.equals("Videos")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_layout, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item_layout, parent, false);
            }
        } else {
            if (mediaType.equals("Audios")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_grid_item_layout, parent, false);
            } else if (mediaType.equals("Images")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item_layout, parent, false);
            } else if (mediaType.equals("Videos")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item_layout, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_grid_item_layout, parent, false);
            }
        }
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        File mediaFile = new File(items.get(position).getMediaPath());
        holder.containerLayout.setSelected(items.get(position).isSelected);
        holder.selectionIcon.setSelected(items.get(position).isSelected);
        holder.title.setText(String.format(Locale.ENGLISH, "%s", mediaFile.getName()));
        // File.lastModified returns 0 for a missing file, so such a row shows the earliest
        // representable time rather than failing.
        holder.subtitle.setText(DateUtils.formatDateTime(activity, mediaFile.lastModified(), DateUtils.FORMAT_ABBREV_TIME));

        // Pixel size handed to Glide's override for images and APK icons: 180 in list rows, 300 in
        // grid cells.
        int size = listLayout ? 180 : 300;

        if (FileUtils.isAudioFile(mediaFile.getName())) {
            // An album id of 0 means none was found, and the album-art URI is then not built.
            long albumId = ShareUtils.getAlbumIdByPath(activity, mediaFile.getAbsolutePath());
            Object albumArt = "";
            if (albumId != 0) {
                albumArt = ShareUtils.getAlbumArtUri(albumId);
            }

            // The embedded-artwork lookup runs only when getAlbumArtUri itself returned null.
            if (albumArt == null) {
                albumArt = FileUtils.getEmbeddedArtwork(activity, mediaFile.getAbsolutePath());
            }

            // The placeholder and error drawables cycle through albumArtResIds by position; with 5
            // entries, position 7 uses index 2. openItem uses the same formula for the player.
            Glide.with(activity)
                    .load(albumArt)
                    .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                    .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                    .signature(new ObjectKey(mediaFile.getAbsolutePath() + "@" + mediaFile.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .into(holder.thumbnail);

        } else if (FileUtils.isVideoFile(mediaFile.getName())) {
            // The frame is taken synchronously while binding, and the placeholder is used when
            // none can be read.
            Bitmap thumbnailBitmap = FileUtils.getVideoFrame(mediaFile.getAbsolutePath());
            if (thumbnailBitmap != null) {
                holder.thumbnail.setImageBitmap(thumbnailBitmap);
            } else {
                holder.thumbnail.setImageResource(R.drawable.video_placeholder);
            }

        } else if (FileUtils.isImageFile(mediaFile.getName())) {
            Glide.with(activity)
                    .load(mediaFile)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .override(size)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.thumbnail);

        } else if (FileUtils.isApk(mediaFile.getName())) {
            // A null ApplicationInfo, for example from an unreadable APK, falls back to the
            // generic APK icon.
            ApplicationInfo appInfo = FileUtils.getApkInfo(activity, mediaFile);
            if (appInfo != null) {
                Glide.with(activity)
                        .load(appInfo)
                        .override(size)
                        .centerCrop()
                        .into(holder.thumbnail);
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_apk);
            }

        } else if (FileUtils.isDocumentFile(mediaFile.getName())) {
            int resourceId = FileUtils.getDocumentIconRes(mediaFile.getName());
            // A resource id of 0 or less means no specific icon exists for the extension.
            if (resourceId > 0) {
                holder.thumbnail.setImageResource(resourceId);
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_doc);
            }
        }

        // Each host keeps its own selection flag, and in selection mode the check icon replaces
        // the menu button.
        boolean isSelectionStarted = (activity instanceof FavouritesActivity && ((FavouritesActivity) activity).isSelectionMode) ||
                (activity instanceof SearchFavouriteActivity && ((SearchFavouriteActivity) activity).searchActive);
        if (isSelectionStarted) {
            holder.menuButton.setVisibility(View.GONE);
            holder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.selectionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListLayout(boolean listLayout) {
        this.listLayout = listLayout;
    }

    /**
     * Adjusts the host's selectedCount from the old selected state before flipping it. A position
     * of -1 is ignored.
     */
    public void toggleSelection(int position) {
        if (position > -1) {
            if (items.get(position).isSelected) {
                if (activity instanceof FavouritesActivity) {
                    ((FavouritesActivity) activity).selectedCount--;
                } else if (activity instanceof SearchFavouriteActivity) {
                    ((SearchFavouriteActivity) activity).selectedCount--;
                }
            } else {
                if (activity instanceof FavouritesActivity) {
                    ((FavouritesActivity) activity).selectedCount++;
                } else if (activity instanceof SearchFavouriteActivity) {
                    ((SearchFavouriteActivity) activity).selectedCount++;
                }
            }
            // notifyItemChanged rebinds only this row so its selected background and check icon
            // update.
            items.get(position).isSelected = !items.get(position).isSelected;
            notifyItemChanged(position);
        }
    }

    /**
     * Non-static so it can read the adapter's items, activity and mediaType. It handles clicks on
     * the whole row and on the menu icon through one listener.
     */
    class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final LinearLayout containerLayout;
        private final AppCompatImageView menuButton;
        private final AppCompatImageView selectionIcon;

        private final AppCompatImageView thumbnail;

        private final TextView title;
        private final TextView subtitle;

        public FavouriteViewHolder(View itemView) {
            super(itemView);

            containerLayout = itemView.findViewById(R.id.llMain);


            thumbnail = itemView.findViewById(R.id.image);


            this.menuButton = itemView.findViewById(R.id.ivMenu);
            title = itemView.findViewById(R.id.text);
            subtitle = itemView.findViewById(R.id.text2);
            selectionIcon = itemView.findViewById(R.id.ivCheck);

            // Song layouts carry duration views that favourites do not fill, so they are hidden
            // once when the holder is created.
            if (mediaType.equals("Audios")) {
                itemView.findViewById(R.id.vDot).setVisibility(View.GONE);
                itemView.findViewById(R.id.tvSongDuration).setVisibility(View.GONE);
            }

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The menu icon shares onClick with the row and is told apart there by view identity.
            menuButton.setOnClickListener(this);
        }

        /**
         * Opens the tapped file in a viewer for its type, passing every item converted to that
         * type with position as the starting index.
         */
        private void openItem() {
            int position = getLayoutPosition();
            File mediaFile = new File(items.get(position).getMediaPath());
            if (FileUtils.isImageFile(mediaFile.getName())) {
                ArrayList<ImageModel> imageFiles = new ArrayList<>();
                // Every item is converted to an image model, not only the images, so the starting
                // index lines up with the list position.
                for (int index = 0; index < items.size(); index++) {
                    File imageFile = new File(items.get(index).getMediaPath());
                    imageFiles.add(new ImageModel(imageFile.getName(), imageFile.getPath(), "0", String.valueOf(imageFile.lastModified()), String.valueOf(imageFile.length()), imageFile.getParentFile().getName()));
                }
                FileOpener.openImages(activity, imageFiles, position);
            } else if (FileUtils.isVideoFile(mediaFile.getName())) {
                ArrayList<VideoModel> videoFiles = new ArrayList<>();
                for (int index = 0; index < items.size(); index++) {
                    videoFiles.add(ShareUtils.getVideoByPath(activity, items.get(index).getMediaPath()));
                }
                FileOpener.openVideos(activity, videoFiles, position, -1);
            } else if (FileUtils.isAudioFile(mediaFile.getName())) {
                ArrayList<SongModel> songFiles = new ArrayList<>();
                for (int index = 0; index < items.size(); index++) {
                    File songFile = new File(items.get(index).getMediaPath());
                    SongListModel song = ShareUtils.getSongByPath(activity, songFile.getAbsolutePath());
                    // Uses the same modulo as onBindViewHolder, so the player shows the
                    // placeholder art the row showed.
                    int artResId = Constants.albumArtResIds[index % Constants.albumArtResIds.length];
                    songFiles.add(new SongModel(song.id, song.albumId, song.title, song.artistName, song.albumName, song.data, song.dateAdded, song.mime, String.valueOf(songFile.length()), artResId));
                }
                FileOpener.openSongs(activity, songFiles, position);
            } else {
                // Other files go to a chooser. The MIME type comes from the extension, and
                // mime_all is used when the name has none.
                try {
                    String mimeType = activity.getString(R.string.mime_all);
                    String fileExtension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(mediaFile.getName()).replace(".", "");
                    if (!fileExtension.isEmpty()) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    }
                    // FileProvider throws if the file lies outside its configured paths. That,
                    // like a missing handler, is caught by the Throwable handler and shown as a
                    // toast.
                    Uri fileUri = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", mediaFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
                } catch (Throwable ignored) {
                    Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onClick(View view) {
            // In selection mode the menu icon selects the row instead of opening the popup.
            if (view == menuButton) {
                if (activity instanceof FavouritesActivity && ((FavouritesActivity) activity).isSelectionMode) {
                    ((FavouritesActivity) activity).onItemSelected(getLayoutPosition());
                } else if (activity instanceof SearchFavouriteActivity && ((SearchFavouriteActivity) activity).searchActive) {
                    ((SearchFavouriteActivity) activity).selectItem(getLayoutPosition());
                } else {
                    showPopupMenu(view, getLayoutPosition());
                }
            } else if (activity instanceof FavouritesActivity && ((FavouritesActivity) activity).isSelectionMode) {
                ((FavouritesActivity) activity).onItemSelected(getLayoutPosition());
            } else if (activity instanceof SearchFavouriteActivity && ((SearchFavouriteActivity) activity).searchActive) {
                ((SearchFavouriteActivity) activity).selectItem(getLayoutPosition());
            } else {
                openItem();
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press selects the row on either host whether or not selection mode is already
            // on.
            if (activity instanceof FavouritesActivity) {
                ((FavouritesActivity) activity).onItemSelected(getLayoutPosition());
            } else if (activity instanceof SearchFavouriteActivity) {
                ((SearchFavouriteActivity) activity).selectItem(getLayoutPosition());
            }
            // Returning true consumes the long press so the click listener does not also fire.
            return true;
        }
    }
}
