/*
 * Feeds a RecyclerView with a mix of header rows and video rows, shown as a list or a staggered
 * grid, and carries out the file actions behind each video's popup menu. The public videos list is
 * the shared data: header entries keep their section key in getDate. Each file operation that
 * completes removes its entry, calls notifyItemRemoved and sets ExplorerState.needsRefresh. Moving
 * to a new folder copies the file on an RxJava io thread and finishes on the main thread while a
 * progress dialog is shown. Operations on SD card files without a stored tree URI for the card
 * write the pending action into activityState and request storage access instead of running.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.ItemHeaderImageBinding;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.sort2.ActivityState;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Single;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoListAdapter2 extends RecyclerView.Adapter implements LabelProvider {

    /**
     * deleteVideo, moveToSafe and the folder dialog cast this straight to VideoActivity, so they
     * require that host; other methods check with instanceof first.
     */
    final Activity activity;
    private final TextView titleView;
    private final boolean longPressEnabled;
    /**
     * The adapter changes this list in place on removals, so any positions held elsewhere shift
     * after each remove.
     */
    public List<VideoModel> videos;
    /**
     * Shared with the host; holds pendingActionId, pendingPosition and pendingTargetFolder while
     * storage access is requested, and a finished move resets them to -1 and null.
     */
    final ActivityState activityState;
    /**
     * Adapter positions of selected video rows; while it is non-empty, row and menu taps change
     * the selection instead of opening a video or the popup.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Read when views are created and bound, so changing it affects only rows created or bound
     * afterwards.
     */
    private boolean listMode;
    /**
     * Kept as a field because the move callback dismisses it after the background copy finishes.
     */
    private AlertDialog createFolderDialog;
    private final ProgressHelper progressHelper;
    /**
     * Formats date headers that are neither today nor yesterday; Locale.US keeps day and month
     * names in English.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);


    public VideoListAdapter2(Activity activity, List<VideoModel> videos, TextView titleView, boolean longPressEnabled, ActivityState activityState) {
        this.videos = videos;
        this.titleView = titleView;
        this.longPressEnabled = longPressEnabled;
        this.activity = activity;
        this.activityState = activityState;
        // One ProgressHelper bound to the activity is reused for every move.
        progressHelper = new ProgressHelper(activity);


    }

    /**
     * deleteFile chooses between the trash path (true) and the move path, which calls removeFile
     * with false and drops the entry after the file has been copied.
     */
    final void removeItem(final int position, boolean deleteFile) {
        if (deleteFile) {
            final String root = StorageUtils.getSdCardPath(activity);
            // A file counts as on the SD card when its path starts with the card root; an empty
            // root skips the check entirely.
            if (!root.isEmpty() && videos.get(position).getUri().startsWith(root)) {
                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    if (activity instanceof VideoActivity) {
                        // Recorded as mnuDelete whatever the caller, so the pending state names
                        // the delete action for this row.
                        activityState.pendingActionId = R.id.mnuDelete;
                        activityState.pendingPosition = position;
                        FileUtils.requestStorageAccess(activityState, activity);
                    } else if (activity instanceof SearchActivity) {
                    }
                    return;
                }
            }
            // Reached when the file is internal or the card's access is already granted.
            moveToTrash(position);
        } else {
            FileUtils.removeFile(activity, videos.get(position).getUri(), deleteFile);
            videos.remove(position);
            // The entry is removed before notifying so the RecyclerView's count matches videos
            // when it animates.
            notifyItemRemoved(position);
            if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).reloadVideosDelayed();
            }
            ExplorerState.needsRefresh = true;
        }
    }

    /**
     * Works in whole seconds: current 90500 ms and max 181000 ms become 90 and 181, 90/181*100 is
     * 49.7, and intValue truncates it to 49.
     */
    private int toPercent(long current, long max) {
        long current_second = (int) (current / 1000);
        long max_second = (int) (max / 1000);
        double percent = ((double) current_second / (double) max_second) * 100;
        return Double.valueOf(percent).intValue();
    }

    /**
     * Runs on the io scheduler from moveVideoInBackground; copies the source under a new name into
     * targetFolder and asks the media scanner to index the copy.
     */
    private Boolean moveVideo(File targetFolder, final int position) {
        Boolean isFileMoved = true;
        // mkdirs creates the folder and any missing parents; its result is not checked, so a
        // folder that already exists passes too.
        targetFolder.mkdirs();

        File f = new File(videos.get(position).getUri());
        String cutImageName = f.getAbsolutePath();
        // Keeps the dot, e.g. /sdcard/Movies/clip.mp4 yields .mp4.
        String ext = cutImageName.substring(cutImageName.lastIndexOf("."));

        // The name comes from the current time, VID_ then the millisecond count then the
        // extension, so moves made in different milliseconds get distinct names.
        File destination = new File(targetFolder.getPath() + "/" + "VID_" + System.currentTimeMillis() + ext);

        FileUtils.copyFileStreams(videos.get(position).getUri(), destination.getAbsolutePath());

        String path = destination.getAbsolutePath();
        // The dot is stripped because MimeTypeMap looks up extensions without one, e.g. mp4 maps
        // to video/mp4.
        String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(destination.getName()).replace(".", "");

        String mime = null;
        if (!extension.isEmpty()) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // A null MIME array lets the scanner work out the type itself; the completion callback
        // does nothing.
        MediaScannerConnection.scanFile(activity,
                new String[]{
                        path
                }, mime != null ? new String[]{mime} : null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        return isFileMoved;
    }

    /**
     * Runs on the main thread via observeOn; removeItem with false drops the moved entry from the
     * list without sending it to trash.
     */
    private void onMoveFinished(final int position, Boolean isFileMoved) {
        if (isFileMoved) {
            removeItem(position, false);
        }
        // Dismissed here rather than on the click, so the folder dialog stays up until the copy
        // returns.
        if (createFolderDialog.isShowing()) {
            createFolderDialog.dismiss();
        }
        // Puts the pending fields back to the null and -1 values that mean no action is
        // outstanding.
        if (activityState != null) {
            activityState.pendingTargetFolder = null;
            activityState.pendingActionId = -1;
            activityState.pendingPosition = -1;
        }
        // The folderCreate message is shown when the result is false.
        if (isFileMoved) {
            Toast.makeText(activity, activity.getResources().getString(R.string.file_move), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        }
        progressHelper.dismiss();
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * Only hides the progress dialog; the folder dialog and the pending fields are left as they
     * were.
     */
    private void onMoveError(Throwable e) {       // error handling
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        progressHelper.dismiss();
    }

    /**
     * Asks for a folder name; the yes button validates it, checks SD card access and then starts
     * the background move into that folder at the top of external storage.
     */
    final void showCreateFolderDialog(final int position) {
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        View view = View.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(view).create();
        // Shows the keyboard together with the dialog, since the name field takes focus.
        createFolderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        createFolderDialog.setCancelable(true);
        createFolderDialog.show();
        createFolderDialog.setCanceledOnTouchOutside(true);
        // The lookups run after show() because an AlertDialog installs its content view only once
        // it is shown.
        final EditText folderName = createFolderDialog.findViewById(R.id.etFolderName);
        final Button noButton = createFolderDialog.findViewById(R.id.noButton);
        Button yesButton = createFolderDialog.findViewById(R.id.yesButton);
        folderName.setFocusable(true);
        folderName.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onClick(View view) {
                if (((VideoActivity) activity).placeholderHolder != null) {
                    throw null;
                }
                try {
                    // Only leading spaces are trimmed; an empty result shows folderCreateError.
                    String folderNameString = FileUtils.trimLeadingSpaces(folderName.getText().toString());
                    if (!TextUtils.isEmpty(folderNameString)) {
                        // The folder always goes directly under primary external storage, e.g. the
                        // name Clips gives Clips at that root.
                        final File targetFolder = new File(Environment.getExternalStorageDirectory(), "/" + folderNameString);
                        // An existing folder is refused with the folderCreate message, and the
                        // dialog stays open.
                        if (targetFolder.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        boolean canShowProgress = true;
                        final String root = StorageUtils.getSdCardPath(activity);
                        // Same SD card rule as removeItem; when access is missing, the target
                        // folder is parked along with the action and row.
                        if (!root.isEmpty() && videos.get(position).getUri().startsWith(root)) {
                            Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                            if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                canShowProgress = false;
                                if (activity instanceof VideoActivity) {
                                    activityState.pendingTargetFolder = targetFolder;
                                    activityState.pendingActionId = R.id.mnuMoveToFolder;
                                    activityState.pendingPosition = position;
                                    FileUtils.requestStorageAccess(activityState, activity);
                                } else if (activity instanceof SearchActivity) {
                                }
                            }
                        }

                        // False only when a storage access request was made instead.
                        if (canShowProgress) {
                            moveVideoInBackground(targetFolder, position);
                        }

                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    // Only a missing resource is caught here; other exceptions reach the click
                    // dispatcher.
                    e.printStackTrace();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((VideoActivity) activity).placeholderHolder != null) {
                    throw null;
                }
                if (createFolderDialog.isShowing()) {
                    createFolderDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each popup gets a new MenuItemListener bound to this adapter and to the row's position at
     * the time of the tap.
     */
    private void showPopupMenu(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.video_list_item_menu, popupMenu.getMenu());
        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);
        popupMenu.setOnMenuItemClickListener(new MenuItemListener(this, position));
        popupMenu.show();
    }

    /**
     * Sends the file to FileUtils.archiveFile under the Videos category, rescans its old path,
     * then drops the row; an exception before the remove leaves the list unchanged.
     */
    public void deleteVideo(int position) {
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        File file = new File(videos.get(position).getUri());
        try {
            FileUtils.archiveFile(activity, file.getAbsolutePath(), "Videos");
            notifyMediaScanner(file);
            videos.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).reloadVideosDelayed();
            }
            ExplorerState.needsRefresh = true;
            // Also flags StorageOverviewFragment.videosPending, as moveToSafe and moveToTrash do,
            // which the plain removal in removeItem does not.
            StorageOverviewFragment.videosPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }

    /**
     * Passes the file to FileUtils.encryptFile under Videos, then removes the row; any Throwable
     * is printed, and the row stays if it happens before the remove.
     */
    public void moveToSafe(int position) {
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        try {
            File file = new File(videos.get(position).getUri());
            FileUtils.encryptFile(activity, file, "Videos");
            videos.remove(position);
            notifyItemRemoved(position);
            if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).reloadVideosDelayed();
            }
            ExplorerState.needsRefresh = true;
            StorageOverviewFragment.videosPending = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }

    }

    /**
     * Leaves selection mode and redraws every row so check icons and menu buttons switch back.
     */
    public void clearSelection() {
        if (activity instanceof VideoActivity) {
            ((VideoActivity) activity).selectionMode = false;
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Calls removeFile with the true flag; this is the path removeItem takes once SD card access
     * is settled.
     */
    public void moveToTrash(int position) {
        if (activity instanceof VideoActivity && ((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        FileUtils.removeFile(activity, videos.get(position).getUri(), true);
        videos.remove(position);
        notifyItemRemoved(position);
        if (activity instanceof VideoActivity) {
            ((VideoActivity) activity).reloadVideosDelayed();
        }
        ExplorerState.needsRefresh = true;
        StorageOverviewFragment.videosPending = true;
        if (activity instanceof VideoActivity && ((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
    }


    /**
     * Returns the live list, not a copy, so callers see and can change the adapter's selection.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }


    /**
     * Gives the text for the row at position under the current video sort order; any exception
     * yields an empty string.
     */
    @Override
    public String getLabel(int position) {
        try {
            String labelText = "";
            // A null or empty list gives an empty label.
            if (videos == null || videos.size() == 0 || !(position <= videos.size())) {

            } else {
                // A sort value that matches no case leaves the label empty.
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_VIDEO")) {
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar calendar = Calendar.getInstance();
                        // Headers keep their section key in getDate: a millisecond timestamp
                        // string for date sorts, the label text for name sorts and a size string
                        // for size sorts.
                        if (videos.get(position).isHeader) {
                            // A missing key, including the literal string null, breaks out with an
                            // empty label.
                            if (videos.get(position).getDate() == null || videos.get(position).getDate().equals("null"))
                                break;
                            calendar.setTimeInMillis(Long.parseLong((String) videos.get(position).getDate()));
                            if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                labelText = activity.getString(R.string.today);
                            } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                labelText = activity.getString(R.string.yesterday);
                            } else {
                                labelText = Constants.monthYearFormat.format(calendar.getTime());
                            }
                        } else {
                            // Video rows are labelled by the month and year of their own date,
                            // never by today or yesterday.
                            calendar.setTimeInMillis(Long.parseLong((String) videos.get(position).getDate()));
                            labelText = Constants.monthYearFormat.format(calendar.getTime());
                        }
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        if (videos.get(position).isHeader) {
                            if (videos.get(position).getDate() == null || videos.get(position).getDate().equals("null"))
                                break;
                            labelText = (String) videos.get(position).getDate();
                        } else {
                            // First character upper-cased, e.g. beach.mp4 gives B; an empty name
                            // throws, and the catch returns an empty label.
                            labelText = videos.get(position).getDisplayname().substring(0, 1).toUpperCase();
                        }
                        break;
                    case "SIZE_DESC":
                    case "SIZE_ASC":
                        if (videos.get(position).isHeader) {
                            if (videos.get(position).getDate() == null
                                    || videos.get(position).getDate().equals("null"))
                                break;
                            // Headers shorten their stored size text, while video rows map their
                            // byte count, parsed from getSize, to a range label.
                            labelText = FileUtils.shortenSizeLabel((String) videos.get(position).getDate());
                        } else
                            labelText = FileUtils.getSizeRangeLabel(Long.parseLong(videos.get(position).getSize()));
                        break;

                }
            }
            return labelText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a progress dialog, then runs moveVideo off the main thread and sends the result or the
     * error back to the main thread.
     */
    public void moveVideoInBackground(final File targetFolder, final int position) {
        if (((VideoActivity) activity).placeholderHolder != null) {
            throw null;
        }
        progressHelper.show("Moving file. Please wait...");
        // fromCallable defers moveVideo until subscribe, so the copy starts only after the
        // progress dialog is up.
        Single.fromCallable(() -> moveVideo(targetFolder, position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onMoveFinished(position, result),
                        throwable -> onMoveError(throwable));

    }

    /**
     * With null MIME types and a null callback, the scanner works out the type and nothing is
     * notified when it is done.
     */
    public void notifyMediaScanner(File file) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Selects every video row by position and skips headers, e.g. [header, A, B] selects 1 and 2.
     */
    public void selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < videos.size(); i++) {
            if (!videos.get(i).isHeader)
                selectedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }


    public void toggleSelection(int position) {
        // -1 is RecyclerView.NO_POSITION, which getLayoutPosition returns for a row that is not
        // laid out.
        if (position > -1) {
            if (selectedPositions.contains(position)) {
                // Boxing to Integer makes remove match by value; remove(int) would treat it as an
                // index.
                selectedPositions.remove((Integer) position);
            } else {
                selectedPositions.add(position);
            }
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    /**
     * 0 for headers and 1 for videos; onCreateViewHolder relies on these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (videos.get(position).isHeader)    // check if item at position is header.
            return 0;
        else
            return 1;
    }


    /**
     * Headers and videos take separate branches by holder type, matching getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            if (videos.get(position).getDisplayname() != null && !TextUtils.isEmpty(videos.get(position).getDisplayname())) {
                ((VideoViewHolder) holder).titleText.setText(videos.get(position).getDisplayname());
            } else {
                ((VideoViewHolder) holder).titleText.setText(activity.getString(R.string.unknown));
            }
            // A missing size falls back to showing zero bytes.
            if (videos.get(position).getDisplayname() != null && !TextUtils.isEmpty(videos.get(position).getSize())) {
                ((VideoViewHolder) holder).sizeText.setText(ShareUtils.formatBytesBinary(Long.parseLong(videos.get(position).getSize())));
            } else {
                ((VideoViewHolder) holder).sizeText.setText(ShareUtils.formatBytesBinary(0L));
            }

            // The bar is set only when the layout has one and a duration is known.
            if (((VideoViewHolder) holder).progressBar != null && videos.get(position).getDuration() != null && !videos.get(position).getDuration().isEmpty())
                ((VideoViewHolder) holder).progressBar.setProgress(toPercent(videos.get(position).getBookmark(), Long.parseLong(videos.get(position).getDuration())));

            // Pixel size passed to Glide's override: 180 for list rows, 340 for grid tiles.
            int thumbnailSize;
            if (listMode) {
                thumbnailSize = 180;
            } else {
                thumbnailSize = 340;
            }
            File file = new File(videos.get(position).getUri());
            // thumbnail(0.3f) first shows a version at 30% of full size. The signature joins path
            // and lastModified, so a changed file gets a new cache entry. The later AUTOMATIC call
            // is the disk cache strategy that applies.
            Glide.with(activity)
                    .load(file)
                    .thumbnail(0.3f)
                    .placeholder(R.drawable.video_placeholder)
                    .error(R.drawable.video_placeholder)
                    .override(thumbnailSize)
                    .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .into(((VideoViewHolder) holder).thumbnail);
            ((VideoViewHolder) holder).updateSelection(position);
            // In selection mode the menu button is hidden and the check icon shown; otherwise it
            // is the other way round.
            if (activity instanceof VideoActivity && ((VideoActivity) activity).selectionMode) {
                ((VideoViewHolder) holder).menuButton.setVisibility(View.GONE);
                ((VideoViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            } else {
                ((VideoViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).checkIcon.setVisibility(View.GONE);
            }

        } else if (holder instanceof HeaderViewHolder) {
            // Same null and literal null check as getLabel; it also clears text left over in a
            // recycled header.
            if (videos.get(position).getDate() == null
                    || videos.get(position).getDate().equals("null"))
                ((TextView) holder.itemView).setText("");
            else {
                // Name and size headers show their stored text as it is; only date headers
                // reformat the timestamp.
                switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_VIDEO")) {
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(Long.parseLong((String) videos.get(position).getDate()));

                        if (FileUtils.isToday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.today));
                        } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.yesterday));
                        } else {
                            ((TextView) holder.itemView).setText(dateFormat.format(calendar.getTime()));
                        }
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        ((TextView) holder.itemView).setText((CharSequence) videos.get(position).getDate());
                        break;
                    case "SIZE_DESC":
                    case "SIZE_ASC":
                        ((TextView) holder.itemView).setText((String) videos.get(position).getDate());
                        break;
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * Here we inflate the corresponding
         * layout of the viewType.
         */
        if (viewType == 0) {
            // The header is inflated with its parent so it receives StaggeredGridLayoutManager
            // layout params, which the header holder casts.
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_image, parent, false));
        } else {
            View view;
            // Both video layouts must contain the view ids that VideoViewHolder looks up.
            if (listMode) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_layout, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item_layout_new, parent, false);
            }
            return new VideoViewHolder(view);
        }
    }

    /**
     * Header row that spans every column of the staggered grid.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        ItemHeaderImageBinding binding;

        HeaderViewHolder(View itemView) {
            super(itemView);
            binding = ItemHeaderImageBinding.bind(itemView);
            // The cast requires the RecyclerView to use StaggeredGridLayoutManager; any other
            // manager throws ClassCastException here.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inner class, so its listeners can read the adapter's videos, selection and activity.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final TextView titleText;
        private final TextView sizeText;
        private ImageView menuButton;
        private final ImageView checkIcon;
        private final LinearLayout container;
        /**
         * May be null when the inflated layout has no progressBar view; onBindViewHolder checks
         * for that.
         */
        private final ProgressBar progressBar;

        private VideoViewHolder(final View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.text);
            sizeText = itemView.findViewById(R.id.text2);
            menuButton = itemView.findViewById(R.id.ivMenu);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            container = itemView.findViewById(R.id.llMain);
            menuButton = itemView.findViewById(R.id.ivMenu);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            // Listeners are set once per holder and read getLayoutPosition on each tap, so a
            // recycled holder acts on the row it currently shows.
            setupClickListeners();
        }

        private void setupClickListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While any row is selected, a tap changes the selection instead of opening
                    // the player.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof VideoActivity) {
                            ((VideoActivity) activity).onItemSelectionChanged(getLayoutPosition());
                        }
                    } else {
                        // The player receives only video rows, so the tapped row is found again by
                        // id: in [header, A, B, header, C], tapping C at position 4 gives the list
                        // [A, B, C] and index 2.
                        ArrayList<VideoModel> videoList = new ArrayList<>();
                        for (int i = 0; i < videos.size(); i++) {
                            if (!videos.get(i).isHeader) {
                                videoList.add(videos.get(i));
                            }
                        }
                        // Stays 0 if no id matches.
                        int position = 0;
                        for (int i = 0; i < videoList.size(); i++) {
                            if (videos.get(getLayoutPosition()).getId().equals(videoList.get(i).getId())) {
                                position = i;
                                break;
                            }
                        }
                        if (activity instanceof VideoActivity && ((VideoActivity) activity).targetVideo != null) {
                            boolean empty = ((VideoActivity) activity).targetVideo.isEmpty();
                        }
                        FileOpener.openVideos(activity, videoList, position, -1);
                    }
                }
            });
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu button follows the same selection rule as a row tap.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof VideoActivity) {
                            ((VideoActivity) activity).onItemSelectionChanged(getLayoutPosition());
                        }
                    } else {
                        showPopupMenu(v, getLayoutPosition());
                    }
                }
            });
            if (longPressEnabled) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (activity instanceof VideoActivity) {
                            ((VideoActivity) activity).onItemSelectionChanged(getLayoutPosition());
                        }
                        // Returning true consumes the long press, so the ordinary click handling
                        // does not run after it.
                        return true;
                    }
                });
            }

        }

        void updateSelection(int position) {
            // The container and the check icon both show selection through their selected state,
            // which the layouts' state drawables draw.
            container.setSelected(selectedPositions.contains(position));
            checkIcon.setSelected(selectedPositions.contains(position));
        }

    }
}
