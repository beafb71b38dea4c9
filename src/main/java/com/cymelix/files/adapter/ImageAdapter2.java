/*
 * Binds a mixed list of header rows and image rows to a RecyclerView, in a grid or a list layout,
 * and carries out the per-image actions chosen from each row's popup menu. ImageMenuClickListener
 * calls back into trashItem, deleteAndRemove, addToSafe, editImage and showCreateFolderDialog; the
 * deleting and moving ones drop the row from images, notify the view and set static refresh flags
 * in ExplorerState or StorageOverviewFragment. When an image lies on the SD card and no matching
 * tree URI is stored, the action, position and folder are parked in the fragment's pending fields
 * and storage access is requested instead. Selected rows live in selectedPositions, while
 * ImageActivity owns the selectionMode flag that switches rows between menu button and check icon.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.activity.EditImageActivity;
import com.cymelix.files.sort2.ImageFragment;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Single;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {
    /**
     * Adapter positions of selected rows, stored as boxed Integers; nothing here shifts these
     * entries when a row is removed, so they match the list only until it changes.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Header text for date-sorted groups older than yesterday: abbreviated weekday, two-digit day,
     * abbreviated month and four-digit year, always in US English.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
    private final TextView emptyView;
    /**
     * Pixel width for grid thumbnails, fixed at construction from the screen width and orientation
     * at that moment.
     */
    private final int thumbnailSize;
    /**
     * Progress indicator shown while moveToNewFolder copies the file in the background.
     */
    private final ProgressHelper progressHelper;
    private final ImageActivity imageActivity;
    /**
     * Only the constructor sets it; when false no long-press listener is attached to any holder.
     */
    private boolean longClickEnabled = false;
    /**
     * When true, tapping an image opens EditImageActivity for a result instead of the full-screen
     * viewer.
     */
    private boolean pickMode = false;
    private boolean listMode;
    /**
     * Header and image rows in display order; every position passed in from views or the menu
     * listener indexes this list, and the menu listener reads it directly.
     */
    public List<ImageModel> images;
    /**
     * Hosting screen; several methods cast it to ImageActivity without checking, so those paths
     * assume that activity type.
     */
    final Activity activity;
    /**
     * Fragment holding pendingActionId, pendingPosition and pendingFolder while storage access is
     * requested; it can be null, and the reset blocks check for that.
     */
    final ImageFragment operationState;
    /**
     * Create-folder dialog set by showCreateFolderDialog; onMoveComplete dismisses it, so a move
     * must have been started from that dialog before it finishes.
     */
    private AlertDialog dialog;


    public ImageAdapter2(Activity activity,
                         List<ImageModel> imageModels,
                         TextView emptyView,
                         boolean longClickEnabled,
                         ImageFragment fragment,
                         ImageActivity imageActivity,
                         boolean pickMode) {
        this.images = imageModels;
        this.emptyView = emptyView;
        this.pickMode = pickMode;
        this.longClickEnabled = longClickEnabled;
        this.activity = activity;
        this.operationState = fragment;
        this.imageActivity = imageActivity;
        // Example: on a 1080px portrait screen with a 4px _2sdp, the column is 1080 / 2 = 540 and
        // the thumbnail 540 - 8 = 532; landscape divides by 3 instead.
        int screenWidth = FileUtils.getScreenWidth(activity);
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen._2sdp);
        int gridItemSpacing = spacing * 2;
        int columnWidth = ShareUtils.isPortrait(activity) ? screenWidth / 2 : screenWidth / 3;
        this.thumbnailSize = columnWidth - gridItemSpacing;
        this.progressHelper = new ProgressHelper(activity);
    }

    /**
     * @param list {@code true} if you wish to use list layout, {@code false} for grid layout
     */
    public void setListMode(boolean list) {
        // Only holders created afterwards use the new layout; rows already inflated keep theirs
        // until the RecyclerView recreates them, while binding switches the Glide size and grid
        // height logic at once.
        this.listMode = list;
    }

    public void toggleSelection(int position) {
        // A holder's position is -1 (RecyclerView.NO_POSITION) when it is not bound, so such calls
        // are ignored; header positions are not filtered here.
        if (position > -1) {
            if (selectedPositions.contains(position)) {
                // The cast picks List.remove(Object); remove(int) would remove by index and could
                // throw or drop the wrong entry.
                selectedPositions.remove((Integer) position);
            } else {
                selectedPositions.add(position);
            }

            // Only the toggled row rebinds, and updateSelection redraws its highlight.
            notifyItemChanged(position);
        }
    }

    public void clearSelection() {
        // selectionMode lives on ImageActivity, so under other hosts only the stored positions are
        // cleared.
        if (activity instanceof ImageActivity) {
            imageActivity.selectionMode = false;
        }
        selectedPositions.clear();
        // A full rebind is needed because every visible row switches back from check icon to menu
        // button.
        notifyDataSetChanged();
    }

    public void selectAllImages() {
        selectedPositions.clear();
        for (int i = 0; i < images.size(); i++) {
            // Header rows can't be selected, so they are left out; for rows [header, A, B] the
            // selection becomes positions 1 and 2.
            if (!images.get(i).isHeader) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }


    @Override
    public int getItemViewType(int position) {
        // 0 marks a header and 1 an image; onCreateViewHolder branches on these values.
        return images.get(position).isHeader ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Headers use one layout in both modes; HeaderViewHolder makes them span every column.
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_image, parent, false));
        } else {
            View rootView;
            if (listMode) {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_layout, parent, false);
            } else {
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item_layout_new, parent, false);
            }
            return new ImageViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {

            ImageModel imageModel = images.get(position);
            // Names that are null or empty show the unknown string.
            if (imageModel.getDisplayname() != null && !TextUtils.isEmpty(imageModel.getDisplayname())) {
                ((ImageViewHolder) holder).titleView.setText(imageModel.getDisplayname());
            } else {
                ((ImageViewHolder) holder).titleView.setText(activity.getString(R.string.unknown));
            }

            // Size is stored as a decimal byte count string; a non-numeric value makes
            // Long.parseLong throw during the bind, and a missing size displays as zero bytes.
            if (imageModel.getSize() != null && !TextUtils.isEmpty(imageModel.getSize())) {
                ((ImageViewHolder) holder).subtitleView.setText(ShareUtils.formatBytesBinary(Long.parseLong(imageModel.getSize())));
            } else {
                ((ImageViewHolder) holder).subtitleView.setText(ShareUtils.formatBytesBinary(0L));
            }

            // Glide below decodes at 180px in list mode and 300px in grid mode; its cache
            // signature joins path and last-modified time, so a file rewritten in place gets a new
            // cache key instead of a stale thumbnail.
            int targetSize = listMode ? 180 : 300;

            // getUri holds a filesystem path here, used both as the Glide source and for the cache
            // key.
            File imageFile = new File(imageModel.getUri());

            if (!listMode) {
                Uri imageUri = Uri.fromFile(imageFile);
                // In the grid, the thumbnail height is derived from the image at the column width
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                        ((ImageViewHolder) holder).thumbnail.getLayoutParams();
                // The thumbnail's layout params must be FrameLayout params for the cast above to
                // hold.
                params.height = FileUtils.getScaledImageWidth(activity, imageUri, thumbnailSize);
                ((ImageViewHolder) holder).thumbnail.setLayoutParams(params);
            }
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder)
                    Glide.with(activity)
                            .load(imageFile)
                            .placeholder(R.drawable.image_placeholder))
                            .error(R.drawable.image_placeholder))
                            .signature(new ObjectKey(imageFile.getAbsolutePath() + "@" + imageFile.lastModified())))
                            .override(targetSize))
                            .dontAnimate())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, which shows the
                            // error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the ImageView
                            // itself.
                            return false;
                        }
                    })
                    .into(((ImageViewHolder) holder).thumbnail);

            ((ImageViewHolder) holder).updateSelection(position);
            // Only ImageActivity has a selection mode; under any other host rows always show the
            // menu button.
            if (activity instanceof ImageActivity) {
                if (imageActivity.selectionMode) {
                    ((ImageViewHolder) holder).menuButton.setVisibility(View.GONE);
                    ((ImageViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                } else {
                    ((ImageViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).checkIcon.setVisibility(View.GONE);
                }
            } else {
                ((ImageViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).checkIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            // For headers getDateTaken holds the group key, whose meaning depends on the sort
            // order; a missing key or the literal string "null" leaves the header blank.
            if (images.get(position).getDateTaken() != null && !images.get(position).getDateTaken().equals("null")) {

                // Sort orders other than these six set no text, so a recycled header keeps its
                // previous text.
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_IMAGE")) {
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar calendar = Calendar.getInstance();
                        // Under date sorts the key is epoch milliseconds as a string; a key from
                        // earlier today shows Today, one from the previous day Yesterday, anything
                        // older uses dateFormat.
                        calendar.setTimeInMillis(Long.parseLong((String) images.get(position).getDateTaken()));

                        if (FileUtils.isToday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.today));
                        } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.yesterday));
                        } else {
                            ((TextView) holder.itemView).setText(dateFormat.format(calendar.getTime()));
                        }
                        break;
                    case "SIZE_ASC":
                    case "SIZE_DESC":
                        ((TextView) holder.itemView).setText((String) images.get(position).getDateTaken());
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        ((TextView) holder.itemView).setText((CharSequence) images.get(position).getDateTaken());
                        break;
                }
            } else {
                ((TextView) holder.itemView).setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return images == null ? 0 : images.size();
    }

    /**
     * With deleteImmediately true the file goes through deleteImage, unless it sits on the SD card
     * without a matching tree URI, in which case nothing is deleted yet; with false it goes
     * through discardFile with false and the row is removed at once.
     */
    final void trashItem(int position, boolean deleteImmediately) {
        if (deleteImmediately) {
            String path = StorageUtils.getSdCardPath(activity);
            // An empty SD-card path means no card, so the file is handled as internal storage.
            if (!path.isEmpty() && images.get(position).getUri().startsWith(path)) {

                Uri sdCardtreeUri = StorageUtils.getSdCardTreeUri(activity);
                // Access counts as granted only when a tree URI is stored and its path contains
                // the card's volume id.
                if (sdCardtreeUri != null && sdCardtreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    deleteImage(position);
                } else {

                    if (activity instanceof ImageActivity) {
                        // The action id and position are stored in the fragment before access is
                        // requested; operationState is used here without a null check and nothing
                        // is deleted on this path.
                        operationState.pendingActionId = R.id.mnuDelete;
                        operationState.pendingPosition = position;
                        FileUtils.requestStorageAccess(operationState, activity);
                        return;
                    } else if (activity instanceof SearchActivity) {
                        return;
                    }

                }
            } else {
                deleteImage(position);
            }
        } else {
            StorageOverviewFragment.imagesPending = true;
            FileUtils.discardFile(activity, images.get(position).getUri(), deleteImmediately);
            // The row is removed and notified before the delayed reload, so the view updates at
            // once.
            images.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof ImageActivity) {
                imageActivity.reloadImagesDelayed();
            }
            ExplorerState.imagesChanged = true;
        }
    }

    final void editImage(ImageModel imageModel, int currentImageModelPosition) {
        // Example: editing /x/DCIM/a.png targets /x/DCIM/<current millis>.jpg, leaving the source
        // file as the editor input.
        String path = imageModel.getUri();
        File file = new File(path);
        // requireNonNull throws if the path has no parent directory.
        String abPath2 = Objects.requireNonNull(file.getParentFile()).getAbsolutePath();
        final String newPath = abPath2 + File.separator + System.currentTimeMillis() + ".jpg";
        File newFile = new File(newPath);
        try {
            Intent intent = new syrevex.github.io.ananas.editimage.ImageEditorIntentBuilder(activity,
                    file.getAbsolutePath(),
                    newFile.getAbsolutePath()
            )
                    .forcePortrait(true)
                    .build();
            // The row position is added as the ImagePosition extra; 9 is the request code given to
            // startEditor.
            intent.putExtra("ImagePosition", currentImageModelPosition);
            EditImageNewActivity.startEditor(activity, intent, 9);
        } catch (Exception e) {
            // Any failure to build or start the editor ends in a short toast.
            Toast.makeText(activity, R.string.syrevex_github_io_ananas_not_selected, Toast.LENGTH_SHORT).show();
            String error = e.getMessage();
        }
    }

    private Boolean copyImageToFolder(File folder, int position) {
        // mkdirs returns false when the folder already exists or can't be made, and that result is
        // ignored; a failed copy surfaces only if copyFileStreams throws.
        folder.mkdirs();
        File original = new File(images.get(position).getUri());

        // The extension keeps its dot: /x/photo.png gives ".png" and a copy named
        // IMG_<millis>.png; a path with no dot makes substring(-1) throw, which reaches
        // onMoveError.
        String ext = original.getAbsolutePath().substring(original.getAbsolutePath().lastIndexOf("."));
        File destination = new File(folder.getPath() + "/IMG_" + System.currentTimeMillis() + ext);
        String copyPath = destination.getAbsolutePath();
        FileUtils.copyFileStreams(images.get(position).getUri(), copyPath);

        File copyFile = new File(copyPath);
        // The dot is stripped because MimeTypeMap expects a bare extension such as "png".
        String format = com.genonbeta.android.framework.util.FileUtils.getFileExtension(copyFile.getName()).replace(".", "");
        String mimeType;
        if (!format.isEmpty()) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mimeType = mimeTypeMap.getMimeTypeFromExtension(format);
        } else {
            mimeType = null;
        }
        // With a null MIME array the scanner infers the type; the completion callback here does
        // nothing.
        MediaScannerConnection.scanFile(activity, new String[]{
                copyFile.getAbsolutePath(),
        }, mimeType != null ? new String[]{
                mimeType
        } : null, (paths, uri) -> {
        });

        // Returns true whenever no step threw; a thrown exception goes to onMoveError instead.
        return true;
    }

    /**
     * Runs on the main thread through observeOn; a move is a copy followed by trashItem(position,
     * false) on the original, so the source is discarded only after the copy step returned.
     */
    private void onMoveComplete(int position, Boolean success) {
        if (success) {
            trashItem(position, false);
        }
        // Closes the create-folder dialog if it is still open.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Clears the parked move fields whether or not this move came from them.
        if (operationState != null) {
            operationState.pendingFolder = null;
            operationState.pendingActionId = -1;
            operationState.pendingPosition = -1;
        }

        if (success) {
            Toast.makeText(activity, activity.getResources().getString(R.string.file_move), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        }

        progressHelper.dismiss();

        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * Only the progress indicator is cleared; the folder dialog stays open and no message is
     * shown.
     */
    private void onMoveError(Throwable throwable) {
        progressHelper.dismiss();
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * Callback for scanMediaFile once the scanner has processed the file; it schedules a list
     * reload and marks explorer data as changed.
     */
    private void onScanComplete(String s, Uri uri) {
        if (activity instanceof ImageActivity) {
            imageActivity.reloadImagesDelayed();
        }
        ExplorerState.imagesChanged = true;
    }

    private void showItemMenu(View anchor, int position) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenuInflater().inflate(R.menu.songs_list_item_menu, popup.getMenu());
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        // The listener keeps the position from when the menu opened, not the holder.
        popup.setOnMenuItemClickListener(new ImageMenuClickListener(this, position));
        popup.show();
    }

    /**
     * Backs the archive menu item: removes the file's MediaStore record, rescans the path, then
     * drops the row; if any step throws, the stack trace is printed and the row remains, and the
     * pending fields are reset either way.
     */
    public void deleteAndRemove(int position) {
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }

        String imagePath = images.get(position).getUri();
        File image = new File(imagePath);

        try {
            FileUtils.deleteImageFromMediaStore(activity, image.getAbsolutePath());
            scanMediaFile(image);
            images.remove(position);
            notifyItemRemoved(position);
            StorageOverviewFragment.imagesPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (operationState != null) {
            operationState.pendingActionId = -1;
            operationState.pendingPosition = -1;
        }
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * The copy runs on an io thread and its result is delivered on the main thread to
     * onMoveComplete or onMoveError, both of which close the progress indicator.
     */
    public void moveToNewFolder(File targetFolder, int position) {
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }

        progressHelper.show("Moving file. Please wait...");

        Single.fromCallable(() -> copyImageToFolder(targetFolder, position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        status -> onMoveComplete(position, status),
                        this::onMoveError
                );
    }

    public void showCreateFolderDialog(int position) {
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }

        final View dialogView = View.inflate(activity, R.layout.create_folder, null);
        dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();
        // Asks for the keyboard to open with the dialog so the name field is ready for typing.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // Views are looked up after show(), by which point the dialog has installed its content;
        // looking them up earlier would return null.
        final EditText folderNameInput = dialog.findViewById(R.id.etFolderName);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        folderNameInput.setFocusable(true);
        folderNameInput.requestFocus();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View view) {
                if (((ImageActivity) activity).placeholderHolder != null) {
                    throw null;
                }
                try {
                    // Leading spaces are dropped, so a name of only spaces becomes empty and is
                    // rejected below.
                    String folderName = FileUtils.trimLeadingSpaces(folderNameInput.getText().toString());
                    if (!TextUtils.isEmpty(folderName)) {
                        // The folder is placed at the root of primary external storage whatever
                        // volume the image is on; "Trips" becomes <external root>/Trips.
                        File audioFolder = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
                        // An existing folder is rejected with the folderCreate message rather than
                        // moved into.
                        if (!audioFolder.exists()) {
                            String path = StorageUtils.getSdCardPath(activity);
                            // Same SD-card access test as trashItem; internal files and cards with
                            // a matching tree URI move at once.
                            if (!path.isEmpty() && images.get(position).getUri().startsWith(path)) {
                                Uri sdCardtreeUri = StorageUtils.getSdCardTreeUri(activity);
                                if (sdCardtreeUri != null && sdCardtreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    moveToNewFolder(audioFolder, position);
                                } else {
                                    if (activity instanceof ImageActivity) {
                                        // The target folder is stored along with the action id and
                                        // position before access is requested; the dialog stays
                                        // open on this path.
                                        operationState.pendingFolder = audioFolder;
                                        operationState.pendingActionId = R.id.mnuMoveToFolder;
                                        operationState.pendingPosition = position;
                                        FileUtils.requestStorageAccess(operationState, activity);
                                    } else if (activity instanceof SearchActivity) {
                                        return;
                                    }
                                }
                            } else {
                                moveToNewFolder(audioFolder, position);
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty name shows folderCreateError and keeps the dialog open.
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    // Only missing resources are caught; other exceptions from the move setup
                    // propagate out of the click.
                    e.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((ImageActivity) activity).placeholderHolder != null) {
                    throw null;
                }
                // Cancelling only closes the dialog; no pending state was written.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void addToSafe(int position) {
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }

        File imageFile = new File(images.get(position).getUri());

        try {
            // Only when encryptFile returns normally is the row removed and the refresh flags
            // raised; the pending fields are reset whether or not it succeeded.
            FileUtils.encryptFile(activity, imageFile, "Images");

            images.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof ImageActivity) {
                imageActivity.reloadImagesDelayed();
            }
            ExplorerState.imagesChanged = true;
            StorageOverviewFragment.imagesPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (operationState != null) {
            operationState.pendingActionId = -1;
            operationState.pendingPosition = -1;
        }
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    public void deleteImage(int position) {
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
        // true selects immediate deletion in discardFile, unlike trashItem(position, false).
        FileUtils.discardFile(activity, images.get(position).getUri(), true);
        images.remove(position);
        notifyItemRemoved(position);
        if (activity instanceof ImageActivity) {
            imageActivity.reloadImagesDelayed();
        }
        ExplorerState.imagesChanged = true;
        StorageOverviewFragment.imagesPending = true;
        if (((ImageActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    public void scanMediaFile(File file) {
        String fileName = file.getName();
        // Extension to MIME lookup as in copyImageToFolder, e.g. "shot.jpeg" gives "jpeg" and
        // image/jpeg; no extension leaves the type to the scanner.
        String format = com.genonbeta.android.framework.util.FileUtils.getFileExtension(fileName).replace(".", "");
        String mimeType;
        if (!format.isEmpty()) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mimeType = mimeTypeMap.getMimeTypeFromExtension(format);
        } else {
            mimeType = null;
        }
        // Unlike the copy scan, completion is routed to onScanComplete, which reloads the list.
        MediaScannerConnection.scanFile(activity, new String[]{
                file.getAbsolutePath(),
        }, mimeType != null ? new String[]{
                mimeType
        } : null, (paths, uri) -> onScanComplete(paths, uri));
    }

    @Override
    public String getLabel(int position) {
        // Any exception, such as an unparsable date or size or an empty name, yields an empty
        // label.
        try {
            String label = "";
            if (this.images != null && this.images.size() != 0 && position <= this.images.size()) {
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_IMAGE")) {
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar calendar = Calendar.getInstance();
                        // Header rows give Today, Yesterday or the Constants.monthYearFormat text;
                        // image rows always use that format on their own timestamp, which must be
                        // numeric.
                        if (this.images.get(position).isHeader) {
                            if (this.images.get(position).getDateTaken() != null && !this.images.get(position).getDateTaken().equals("null")) {
                                calendar.setTimeInMillis(Long.parseLong((String) this.images.get(position).getDateTaken()));
                                if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                    label = activity.getString(R.string.today);
                                } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                    label = activity.getString(R.string.yesterday);
                                } else {
                                    label = Constants.monthYearFormat.format(calendar.getTime());
                                }
                            }
                        } else {
                            calendar.setTimeInMillis(Long.parseLong((String) this.images.get(position).getDateTaken()));
                            label = Constants.monthYearFormat.format(calendar.getTime());

                        }
                        break;
                    case "SIZE_ASC":
                    case "SIZE_DESC":
                        // Size headers pass their key through shortenSizeLabel; image rows map
                        // their byte count to a range label.
                        if (this.images.get(position).isHeader) {
                            if (this.images.get(position).getDateTaken() != null && !this.images.get(position).getDateTaken().equals("null")) {
                                label = FileUtils.shortenSizeLabel((String) this.images.get(position).getDateTaken());
                            }
                        } else {
                            label = FileUtils.getSizeRangeLabel(Long.parseLong(this.images.get(position).getSize()));
                        }
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        if (this.images.get(position).isHeader) {
                            if (this.images.get(position).getDateTaken() != null && !this.images.get(position).getDateTaken().equals("null")) {
                                label = (String) this.images.get(position).getDateTaken();
                            }
                        } else {
                            // Image rows use the upper-cased first character of the name, e.g.
                            // "beach.jpg" gives "B"; an empty name throws and yields "".
                            label = this.images.get(position).getDisplayname().substring(0, 1).toUpperCase();
                        }
                        break;
                }
            }
            return label;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Marked full-span so a header stretches across every column; the cast requires a
     * StaggeredGridLayoutManager, whose layout params the view receives when inflated against the
     * RecyclerView.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds one image row; listeners are attached once per holder and read getLayoutPosition at
     * click time, so they follow whichever row the holder is currently bound to.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView subtitleView;
        ImageView menuButton;
        ImageView checkIcon;
        /**
         * Row background whose selected state marks the row as selected.
         */
        private final LinearLayout container;

        private ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.text);
            subtitleView = view.findViewById(R.id.text2);
            container = view.findViewById(R.id.llMain);
            menuButton = view.findViewById(R.id.ivMenu);
            checkIcon = view.findViewById(R.id.ivCheck);

            bindClickListeners();
        }

        private void bindClickListeners() {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While anything is selected, taps are handed to ImageActivity.startSelection
                    // instead of opening; under other hosts such a tap does nothing.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof ImageActivity) {
                            imageActivity.startSelection(getLayoutPosition());
                        }
                    } else {

                        if (!pickMode) {
                            // The viewer receives only image rows, so the tapped row's index is
                            // found again by matching paths; rows [header, A, B, header, C] with C
                            // tapped give [A, B, C] and index 2, and with no match the index stays
                            // 0.
                            int imageIndex = 0;
                            ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                            for (int i = 0; i < images.size(); i++) {
                                if (!images.get(i).isHeader) {
                                    imageModelArrayList.add(images.get(i));
                                }
                            }
                            for (int j = 0; j < imageModelArrayList.size(); j++) {
                                if (images.get(getLayoutPosition()).getUri().equals(imageModelArrayList.get(j).getUri())) {
                                    imageIndex = j;
                                    break;
                                }
                            }
                            if (activity != null &&
                                    activity instanceof ImageActivity
                                    && ((ImageActivity) activity).filterQuery != null) {
                                ((ImageActivity) activity).filterQuery.isEmpty();
                            }
                            FileOpener.openImages(activity, imageModelArrayList, imageIndex);
                        } else {
                            // 2001 is the request code the host activity receives with the result;
                            // the whole model travels as the imageModel extra.
                            activity.startActivityForResult(new Intent(activity, EditImageActivity.class).putExtra("imageModel", images.get(getLayoutPosition())), 2001);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                }
            });

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as a tap: while a selection exists, the menu is not shown.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof ImageActivity) {
                            imageActivity.startSelection(getLayoutPosition());
                        }
                    } else {
                        showItemMenu(view, getLayoutPosition());
                    }
                }
            });

            // When disabled no long-press listener is set, so a long press gets the view's default
            // handling.
            if (longClickEnabled) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (activity instanceof ImageActivity) {
                            imageActivity.startSelection(getLayoutPosition());
                        }
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }

        }

        /**
         * Uses the position passed to onBindViewHolder, so it matches the row only when called
         * from a bind.
         */
        void updateSelection(int position) {
            container.setSelected(selectedPositions.contains(position));
            checkIcon.setSelected(selectedPositions.contains(position));
        }
    }
}
