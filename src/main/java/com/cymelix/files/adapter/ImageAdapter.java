/*
 * Binds a list of image models to grid or list rows in a RecyclerView and carries out the actions
 * offered from each row's popup menu: delete, move to a new folder, archive, hide in the safe and
 * edit. Each action works on the shared images list by index and removes the row with
 * notifyItemRemoved. It then either asks ImageActivity to reload or sets RESULT_OK on the host,
 * and raises ExplorerState.filesChanged. Moves copy the file on an IO thread behind a progress
 * dialog, then delete the source on the main thread. Whether selectedPositions holds entries
 * decides if taps open an image, start selection or show the menu.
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
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Single;

import syrevex.github.io.ananas.editimage.EditImageNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {


    /**
     * Public because ImageMenuListener reads items by position; updateImages replaces it
     * wholesale.
     */
    public List<ImageModel> images;
    /**
     * The host's concrete type (ImageActivity, SearchActivity or another) decides how each action
     * reports changes back.
     */
    final Activity activity;
    /**
     * ImageActivity callbacks go through this reference and are only reached after checking that
     * activity is an ImageActivity.
     */
    private final ImageActivity imageActivity;
    private final TextView emptyView;
    /**
     * Pixel width each grid thumbnail is fitted to, fixed at construction from the screen width
     * and orientation.
     */
    private final int thumbnailSize;
    /**
     * While this holds any entry, taps on a row or its menu button go to selection instead of
     * opening the image or menu.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    private final ProgressHelper loadingDialog;
    /**
     * Created anew by each showCreateFolderDialog call; onMoveFinished dismisses whichever dialog
     * was made last.
     */
    private AlertDialog createFolderDialog;
    private boolean longClickEnabled = false;
    /**
     * Chooses the row layout and the Glide size. Set it before holders are created, because
     * existing holders keep the layout they were inflated with.
     */
    private boolean listMode;


    public ImageAdapter(Activity activity, List<ImageModel> images, TextView emptyView, boolean longClickEnabled, ImageActivity imageActivity) {
        this.images = images;
        this.emptyView = emptyView;
        this.longClickEnabled = longClickEnabled;
        this.activity = activity;
        this.imageActivity = imageActivity;

        int screenWidth = FileUtils.getScreenWidth(activity);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen._1sdp) * 2;
        // Half the screen width in portrait, a third otherwise, less the padding. Example: a 1080
        // px portrait screen with _1sdp at 3 px gives 540 − 6 = 534.
        thumbnailSize = (ShareUtils.isPortrait(activity) ? screenWidth / 2 : screenWidth / 3) - padding;

        loadingDialog = new ProgressHelper(activity);
    }


    /**
     * With isFromSafeFeature true, files under the SD path first need a tree grant for that card;
     * without one it returns silently, otherwise it hands off to deleteImage. With false it
     * discards the file directly, drops the row and reports back. onMoveFinished uses this second
     * path to remove the source after a copy.
     */
    final void handleDelete(int position, boolean isFromSafeFeature) {
        if (isFromSafeFeature) {
            // Files on the SD card can only be changed once the tree URI has been granted
            String sdCardPath = StorageUtils.getSdCardPath(activity);
            // An empty SD path, or a file outside it, skips the grant check.
            if (!sdCardPath.isEmpty() && images.get(position).getUri().startsWith(sdCardPath)) {
                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                // The granted tree must contain this card's volume id; a missing or foreign grant
                // aborts the delete without a message.
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    return;
                }
            }
            deleteImage(position);
        } else {
            FileUtils.discardFile(activity, images.get(position).getUri(), isFromSafeFeature);
            images.remove(position);
            notifyItemRemoved(position);
            // ImageActivity reloads its list itself; other hosts only learn of the change through
            // the result code.
            if (activity instanceof ImageActivity) {
                imageActivity.reloadImagesDelayed();
            } else {
                activity.setResult(Activity.RESULT_OK);
            }

            // Static flag raised after each delete, archive, safe or move this adapter performs.
            ExplorerState.filesChanged = true;
        }
    }


    /**
     * Launches the image editor, writing to a new file beside the original named by the current
     * millisecond, e.g. /pics/a.png → /pics/<millis>.jpg. The row position travels as the
     * ImagePosition extra, and 9 is the request code passed to startEditor.
     */
    final void editImage(ImageModel imageFile, int position) {
        String path = imageFile.getUri();
        File inputFile = new File(path);
        File outputFile = new File(inputFile.getParentFile().getAbsolutePath() + File.separator + (System.currentTimeMillis()) + ".jpg");
        try {
            Intent intent = new syrevex.github.io.ananas.editimage.ImageEditorIntentBuilder(activity, inputFile.getAbsolutePath(), outputFile.getAbsolutePath())
                    .forcePortrait(true)
                    .build();
            intent.putExtra("ImagePosition", position);
            EditImageNewActivity.startEditor(activity, intent, 9);
        } catch (Exception e) {
            // Any failure building or starting the editor surfaces only as this toast.
            Toast.makeText(activity, R.string.syrevex_github_io_ananas_not_selected, Toast.LENGTH_SHORT).show();
            e.getMessage();
        }
    }

    /**
     * Runs on the IO thread from moveToFolder. It creates the target folder, copies the source to
     * IMG_<millis> with the source's extension (a.png → IMG_<millis>.png), and asks the media
     * scanner to index the copy. It returns true whatever the copy does, so only thrown exceptions
     * reach onMoveError through Rx.
     */
    private Boolean copyImageToFolder(File file, int position) {
        file.mkdirs();
        File mImageFile = new File(images.get(position).getUri());
        // Takes everything from the last dot; a path with no dot makes substring(-1) throw.
        String imgExt = mImageFile.getAbsolutePath().substring(mImageFile.getAbsolutePath().lastIndexOf("."));
        File mImageFileNew = new File(file.getPath() + "/IMG_" + System.currentTimeMillis() + "" + imgExt);
        FileUtils.copyFileStreams(images.get(position).getUri(), mImageFileNew.getAbsolutePath());
        // The empty callback only satisfies the API; nothing waits for the scan.
        MediaScannerConnection.scanFile(activity, new String[]{mImageFileNew.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        return true;
    }

    /**
     * Main-thread end of a move. On success it deletes the source via the direct branch of
     * handleDelete, then closes the folder dialog, shows the outcome toast and hides the progress
     * dialog.
     */
    private void onMoveFinished(int position, Boolean result) {
        if (result) {
            handleDelete(position, false);
        }
        if (createFolderDialog.isShowing()) {
            createFolderDialog.dismiss();
        }
        if (result) {
            Toast.makeText(activity, activity.getResources().getString(R.string.file_move), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        }
        loadingDialog.dismiss();
    }

    /**
     * On a failed copy only the progress dialog closes; the folder dialog stays open and the
     * source file is kept.
     */
    private void onMoveError(Throwable error) {
        loadingDialog.dismiss();
    }


    /**
     * The listener captures position now, so it refers to the row index as it was when the menu
     * opened.
     */
    private void showPopupMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.songs_list_item_menu, popup.getMenu());
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener(new ImageMenuListener(this, position));
        popup.show();
    }


    /**
     * Removes the file's MediaStore entry, rescans the path and drops the row. ImageActivity
     * reloads only once the list is empty; in every other case, including a non-empty
     * ImageActivity list, the host gets RESULT_OK. Exceptions are only logged.
     */
    public void addToArchives(int position) {
        File file = new File(images.get(position).getUri());
        try {
            FileUtils.deleteImageFromMediaStore(activity, file.getAbsolutePath());
            scanFile(file);
            images.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof ImageActivity && images.isEmpty()) {
                imageActivity.reloadImagesDelayed();
            } else {
                activity.setResult(Activity.RESULT_OK);
            }

            ExplorerState.filesChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as addToArchives, but first hands the file to encryptFile under the Images
     * category.
     */
    public void addToSafe(int position) {
        File file = new File(images.get(position).getUri());
        try {
            FileUtils.encryptFile(activity, file, "Images");
            images.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof ImageActivity && images.isEmpty()) {
                imageActivity.reloadImagesDelayed();
            } else {
                activity.setResult(Activity.RESULT_OK);
            }

            ExplorerState.filesChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteImage(int position) {
        // The URI is read before removal so SearchActivity can still drop its own matching entry.
        String uri = images.get(position).getUri();
        FileUtils.discardFile(activity, images.get(position).getUri(), true);
        images.remove(position);
        notifyItemRemoved(position);
        if (activity instanceof ImageActivity) {
            imageActivity.reloadImagesDelayed();
        } else if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).removeByUri(uri);
        } else {
            activity.setResult(Activity.RESULT_OK);
        }

        ExplorerState.filesChanged = true;
    }

    /**
     * Swaps in a new list and redraws everything. The empty view is updated 200 ms later from
     * whatever list the adapter holds then, so the latest swap decides.
     */
    public void updateImages(List<ImageModel> images) {
        this.images = images;
        notifyDataSetChanged();

        try {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<ImageModel> currentImages = ImageAdapter.this.images;
                        // A null list keeps the empty view hidden; only an empty, non-null list
                        // shows it.
                        if (currentImages != null && currentImages.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, runs the copy on Schedulers.io(), and returns to the main thread
     * for onMoveFinished or onMoveError.
     */
    public void moveToFolder(File file, int position) {

        loadingDialog.show("Moving file. Please wait...");

        Single.fromCallable(() -> copyImageToFolder(file, position)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    ImageAdapter.this.onMoveFinished(position, result);

                },
                ImageAdapter.this::onMoveError);

    }

    /**
     * Builds a fresh name prompt for moving the image at position into a new folder at the root of
     * external storage.
     */
    public void showCreateFolderDialog(int position) {
        View promptView = View.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(promptView).create();
        createFolderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        createFolderDialog.setCancelable(true);
        // Shown before the lookups below, because the dialog's views are only found after show.
        createFolderDialog.show();
        createFolderDialog.setCanceledOnTouchOutside(true);
        final EditText folderNameInput = createFolderDialog.findViewById(R.id.etFolderName);
        final Button noButton = createFolderDialog.findViewById(R.id.noButton);
        final Button yesButton = createFolderDialog.findViewById(R.id.yesButton);
        folderNameInput.setFocusable(true);
        folderNameInput.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                try {
                    // Leading spaces are trimmed, so an all-space name counts as empty and gets
                    // the folderCreateError toast.
                    String userText = FileUtils.trimLeadingSpaces(folderNameInput.getText().toString());
                    if (!TextUtils.isEmpty(userText)) {
                        // Example: typing Trips targets <external storage>/Trips.
                        File file = new File(Environment.getExternalStorageDirectory(), "/" + userText);
                        // An existing folder is refused with the folderCreate toast; moves only go
                        // into folders that do not exist yet.
                        if (!file.exists()) {
                            String sdCardPath = StorageUtils.getSdCardPath(activity);
                            // This check looks at the image's path, not the new folder's. Without
                            // a matching tree grant the click does nothing and the dialog stays
                            // open.
                            if (!sdCardPath.isEmpty() && images.get(position).getUri().startsWith(sdCardPath)) {
                                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    return;
                                }
                                moveToFolder(file, position);
                            } else {
                                moveToFolder(file, position);
                            }

                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createFolderDialog.isShowing()) {
                    createFolderDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills one row: the name or the unknown label, the formatted size, the thumbnail, the
     * selection state, and whether the menu button or the check icon shows.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        if (images.get(position).getDisplayname() != null && !TextUtils.isEmpty(images.get(position).getDisplayname())) {
            holder.nameText.setText(images.get(position).getDisplayname());
        } else {
            holder.nameText.setText(activity.getString(R.string.unknown));
        }

        if (images.get(position).getSize() != null && !TextUtils.isEmpty(images.get(position).getSize())) {
            // Size is held as a byte-count string; a null or empty one shows as zero, and a
            // non-numeric one makes parseLong throw.
            holder.sizeText.setText(ShareUtils.formatBytesBinary(Long.parseLong(images.get(position).getSize())));
        } else {
            holder.sizeText.setText(ShareUtils.formatBytesBinary(0));
        }
        // Glide decode size: 300 px for grid tiles, 180 px for list rows.
        int size = 300;
        if (listMode) {
            size = 180;
        }

        File file = new File(images.get(position).getUri());

        // Only grid tiles get a height, from the image scaled to thumbnailSize; the cast needs the
        // grid item's image inside a FrameLayout.
        if (!listMode) {
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) holder.thumbnail
                    .getLayoutParams();
            int imageheight = FileUtils.getScaledImageWidth(activity, Uri.fromFile(file), thumbnailSize);
            layoutparams.height = imageheight;
            holder.thumbnail.setLayoutParams(layoutparams);
        }

        // The cache key joins the path and modification time, e.g. /a.jpg@<mtime>, so an edited
        // file gets a new thumbnail instead of a cached one. Both listener callbacks return false,
        // so Glide still sets the image or placeholder itself.
        Glide.with(activity).load(file)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .override(size)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.thumbnail);

        // Uses the bind position, while the click handlers read getLayoutPosition at click time.
        holder.updateSelection(position);


        // In ImageActivity's selection mode the check icon replaces the menu button.
        if (activity instanceof ImageActivity && imageActivity.selectionMode) {
            holder.menuButton.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
        }


    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        // The layout follows listMode at creation time only.
        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item_layout_new, parent, false);
        }
        return new ImageViewHolder(view);
    }


    public void scanFile(File filePaths) {
        // Asks the media scanner to re-index one path, with no completion callback.
        MediaScannerConnection.scanFile(activity, new String[]{filePaths.getAbsolutePath()}, null, null);

    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    /**
     * Listeners are set once per holder and read the position at click time through
     * getLayoutPosition, so they follow rows that have shifted.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        TextView sizeText;
        ImageView menuButton;
        ImageView checkIcon;
        private final LinearLayout container;


        private ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.text);
            sizeText = itemView.findViewById(R.id.text2);
            container = itemView.findViewById(R.id.llMain);
            menuButton = itemView.findViewById(R.id.ivMenu);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            setupListeners();
        }

        private void setupListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With any selection active, a tap goes to startSelection in ImageActivity and
                    // does nothing in other hosts. Otherwise it opens the viewer over the whole
                    // list at this row.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof ImageActivity) {
                            imageActivity.startSelection(getLayoutPosition());
                        }
                    } else {
                        FileOpener.openImages(activity, images, getLayoutPosition());
                    }

                }
            });

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof ImageActivity) {
                            imageActivity.startSelection(getLayoutPosition());
                        }
                    } else {
                        // With no selection active, the popup opens for this row.
                        showPopupMenu(view, getLayoutPosition());
                    }
                }
            });

            // Long press is only wired when the constructor enabled it.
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
         * Marks both the container and the check icon as selected when position is in
         * selectedPositions, so their state drawables can show it.
         */
        void updateSelection(int position) {

            container.setSelected(selectedPositions.contains(position));
            checkIcon.setSelected(selectedPositions.contains(position));

        }
    }

}
