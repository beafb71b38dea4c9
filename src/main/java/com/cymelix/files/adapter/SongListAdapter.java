/*
 * Feeds a RecyclerView with SongModel rows, where header rows are view type 0 and songs type 1,
 * and carries out each per-song action. Row taps start playback, long taps and taps during
 * selection report to SongActivity, and the menu button builds a SongMenuItemClickListener that
 * calls back into removeSong, showCreateFolderDialog, addToSafe or deleteFromDevice. Actions on
 * files under the SD-card root need a matching tree URI; without one, SongActivity hosts store the
 * action in the AudioListFragment's pending fields and request access. Actions that remove a row
 * also set static flags in ExplorerState and StorageOverviewFragment.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.sort2.AudioListFragment;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Single;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Positions passed to every action index straight into songs, headers included, so each removal is
 * followed at once by notifyItemRemoved at that same index.
 */
public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {

    /**
     * Reassigned by setSongs, which keeps the caller's list itself; SongMenuItemClickListener
     * reads rows from it by position.
     */
    public List<SongModel> songs;
    /**
     * Package-private so the menu and dialog listeners can reach it; whether it is a SongActivity,
     * a SearchActivity or something else decides how each action reports back.
     */
    final Activity activity;
    /**
     * May be null; when set, taps play from its allSongs list, header rows get the header layout,
     * and its pending fields record an action held back while SD-card access is requested.
     */
    final AudioListFragment actionState;
    private final TextView emptyView;
    /**
     * Adapter positions of selected rows; a non-empty list switches row and menu taps into
     * selection mode.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    private final ProgressHelper progressHelper;
    private boolean listMode;
    /**
     * Holds the dialog from the latest showCreateFolderDialog call; onMoveFinished dismisses it
     * without a null check, so a move must start after that dialog exists.
     */
    private AlertDialog folderDialog;
    /**
     * Locale.US keeps weekday and month names in header rows the same whatever the device
     * language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);


    public SongListAdapter(Activity activity, List<SongModel> songList, TextView textView, AudioListFragment audioListFragment) {
        this.songs = songList;
        emptyView = textView;
        this.activity = activity;
        this.actionState = audioListFragment;
        progressHelper = new ProgressHelper(activity);
    }

    /**
     * Keeps no child views; onBindViewHolder casts itemView itself to TextView, so the header
     * layout's root must be a TextView.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder{

        HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Non-static so its click handlers read selectedPositions, songs, activity and actionState of
     * the owning adapter.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder{
        private final AppCompatImageView albumArt;
        private final TextView artistView;
        private final TextView durationView;
        private final LinearLayout mainLayout;
        private final ImageView menuButton;
        private final ImageView checkIcon;
        private final TextView titleView;

        private SongViewHolder(View songLayout) {
            super(songLayout);
            titleView = songLayout.findViewById(R.id.text);
            artistView = songLayout.findViewById(R.id.text2);
            durationView = songLayout.findViewById(R.id.tvSongDuration);
            menuButton = songLayout.findViewById(R.id.ivMenu);
            checkIcon = songLayout.findViewById(R.id.ivCheck);
            albumArt = songLayout.findViewById(R.id.image);
            mainLayout = songLayout.findViewById(R.id.llMain);
            // Listeners are set once per holder; each handler calls getLayoutPosition at click
            // time, so after recycling it acts on the row now shown.
            menuButton.setOnClickListener(this::onMenuClick);
            songLayout.setOnClickListener(this::onItemClick);
            songLayout.setOnLongClickListener(this::onItemLongClick);
        }

        /**
         * Sets or clears the selected state of both the row and its check icon, so a recycled
         * holder never keeps a stale mark.
         */
        void updateSelectionState(int position) {
            mainLayout.setSelected(selectedPositions.contains(position));
            checkIcon.setSelected(selectedPositions.contains(position));
        }

        private void onMenuClick(View view) {
            // In selection mode the menu button acts like a row tap and reports the row to
            // SongActivity; other hosts ignore it until selection ends.
            if(selectedPositions.size() > 0){
                    if(activity instanceof SongActivity){
                        ((SongActivity)activity).onSelectionChanged(getLayoutPosition());
                    }
            }else {
                showItemMenu(view, getLayoutPosition());
            }
        }

        private void onItemClick(View view) {
            if(selectedPositions.size() > 0){
                    if(activity instanceof SongActivity){
                        ((SongActivity)activity).onSelectionChanged(getLayoutPosition());
                    }
            }else{
                // With a fragment, playback runs over its full allSongs list; the loop finds the
                // tapped song by id, and startPosition stays 0 when no id matches.
                if(actionState != null) {
                    int startPosition = 0;
                    for (int i = 0; i < actionState.allSongs.size(); i++) {
                        if (songs.get(getLayoutPosition()).id == actionState.allSongs.get(i).id) {
                            startPosition = i;
                            // Gives the queued song the same fallback art index onBindViewHolder
                            // used for this row; row 7 with five art ids uses index 7 % 5 = 2.
                            actionState.allSongs.get(i).placeholder = Constants.albumArtResIds[getLayoutPosition() % Constants.albumArtResIds.length];
                            break;
                        }
                    }
                    FileOpener.openSongs(activity, actionState.allSongs, startPosition);
                }else {
                    // Without a fragment the queue is this list itself, started at the tapped
                    // index.
                    FileOpener.openSongs(activity, songs, getLayoutPosition());
                }
            }
        }
        /**
         * Returning true consumes the long click, so no click follows it.
         */
        private boolean onItemLongClick(View view) {
            // A long press reports the row to SongActivity even outside selection mode; other
            // hosts only consume the press.
            if(activity instanceof SongActivity){
                ((SongActivity)activity).onSelectionChanged(getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * id is a list position. With deleteFromDisc true, a song under the SD-card root reaches
     * deleteSong only when a matching tree URI exists, otherwise SongActivity stores
     * R.id.mnuDelete and the position and requests access; other songs go straight to deleteSong.
     * With false, deleteAudioByIds gets false and the row is removed here.
     */
    final void removeSong(int id, boolean deleteFromDisc) {
        if (deleteFromDisc) {
            String rootPath = StorageUtils.getSdCardPath(activity);
            // The isEmpty guard matters because startsWith with an empty root is true for every
            // path.
            if((!rootPath.isEmpty() && songs.get(id).data.startsWith(rootPath))){
                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                // A granted tree counts only if its path contains the current card's volume id; a
                // tree for another card leads to the access branch.
                if(treeUri != null && treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))){
                    deleteSong(id);
                }else{
                    if(activity instanceof SongActivity){
                        actionState.pendingActionId = R.id.mnuDelete;
                        actionState.pendingPosition = id;
                        FileUtils.requestStorageAccess(actionState, activity);
                    }else if(activity instanceof SearchActivity){
                    }

                }
            }else{
                deleteSong(id);
            }
        }else{
            long[] ids = new long[1];
            ids[0] = songs.get(id).id;
            FileUtils.deleteAudioByIds(activity, ids, deleteFromDisc);
            // Removal and notifyItemRemoved happen together so the RecyclerView's count matches
            // songs before the next layout.
            songs.remove(id);
            notifyItemRemoved(id);
            if(activity instanceof SongActivity){
                ((SongActivity)activity).scheduleReload();
            }else {
                // The activity that started this one with startActivityForResult sees RESULT_OK
                // once this screen closes.
                activity.setResult(Activity.RESULT_OK);
            }
            ExplorerState.needsRefresh = true;
            StorageOverviewFragment.audioPending = true;
        }
    }

    /**
     * Copies the song into folder as AUD_, the current millisecond time and the source extension:
     * an .mp3 copied at time 1700000000000 becomes AUD_1700000000000.mp3. Returns true unless
     * something throws; a path with no dot makes substring(-1) throw, which reaches onMoveError
     * through the Single.
     */
    private Boolean copySongToFolder(File folder, int position) {

        folder.mkdirs();
        File file = new File(songs.get(position).data);

        String fileName = file.getAbsolutePath();
        String extension = fileName.substring(fileName.lastIndexOf("."));
        File destFile = new File(folder.getPath() + "/AUD_"+System.currentTimeMillis()+extension);
        FileUtils.copyFileStreams(songs.get(position).data, destFile.getAbsolutePath());
        // Scanning makes the media store index the new copy; the completion callback does nothing.
        MediaScannerConnection.scanFile(
                activity,
                new String[]{destFile.getAbsolutePath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        return true;

    }

    /**
     * Runs on the main thread via observeOn. A true result drops the source row through
     * removeSong(position, false); then the folder dialog closes, actionState's pending move
     * fields are reset and a toast reports the outcome.
     */
    private void onMoveFinished(int position, Boolean result) {
        if(result) {
            removeSong(position, false);
        }
        if (folderDialog.isShowing())
            folderDialog.dismiss();
        if(actionState != null){
            actionState.targetFolder = null;
            actionState.pendingActionId = -1;
            actionState.pendingPosition = -1;
        }
        String message = result ? activity.getResources().getString(R.string.file_move) : activity.getResources().getString(R.string.folderCreate);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        progressHelper.dismiss();
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity)activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
    }

    /**
     * Only hides the progress view; the folder dialog stays open and no message is shown.
     */
    private void onMoveError(Throwable throwable) {
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity)activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
        progressHelper.dismiss();
    }

    /**
     * Called when the scan started by scanMediaFile ends; reports like removeSong but sets only
     * ExplorerState.needsRefresh, as deleteFromDevice already set audioPending.
     */
    private void onScanComplete(String path, Uri uri) {
        if (activity instanceof SongActivity) {
            ((SongActivity) activity).scheduleReload();
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        ExplorerState.needsRefresh = true;
    }

    /**
     * Show create folder dialog.
     */
    final void showCreateFolderDialog(int position) {
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
        View dialogView;
        dialogView = View.inflate(activity, R.layout.create_folder, null);
        // A new dialog replaces folderDialog on each call; soft input is set visible so the
        // keyboard opens with the name field focused.
        folderDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        // noinspection ConstantConditions
        folderDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        folderDialog.setCancelable(true);
        // show comes before the findViewById calls because the dialog installs the view passed to
        // setView only while being shown, so earlier lookups would return null.
        folderDialog.show();
        folderDialog.setCanceledOnTouchOutside(true);
        EditText folderInput = folderDialog.findViewById(R.id.etFolderName);
        Button cancel = folderDialog.findViewById(R.id.noButton);
        Button create = folderDialog.findViewById(R.id.yesButton);
        folderInput.setFocusable(true);
        folderInput.requestFocus();
        create.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                if(activity instanceof SongActivity){
                    PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
                    if(holder != null) {
                        throw null;
                    }
                }
                try {
                    // A name left empty after FileUtils.trimLeadingSpaces gets the
                    // folderCreateError toast.
                    String folderName = FileUtils.trimLeadingSpaces(folderInput.getText().toString());
                    if (!TextUtils.isEmpty(folderName)) {
                        // The folder always sits at the external storage root; if one of that name
                        // exists, the folderCreate toast shows and nothing moves.
                        File folder = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
                        if (((folder != null)) && (!folder.exists())) {
                            String rootPath = StorageUtils.getSdCardPath(activity);
                            // The SD-card check looks at the song's own path, not the new
                            // folder's; without a matching tree, SongActivity stores the folder,
                            // R.id.mnuMoveToFolder and the position before requesting access.
                            if((!rootPath.isEmpty() && songs.get(position).data.startsWith(rootPath))){
                                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                                if(treeUri != null && treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))){
                                    moveSongToFolder(folder, position);
                                }else{
                                    if(activity instanceof SongActivity){
                                        actionState.targetFolder = folder;
                                        actionState.pendingActionId = R.id.mnuMoveToFolder;
                                        actionState.pendingPosition = position;
                                        FileUtils.requestStorageAccess(actionState, activity);
                                    }else if(activity instanceof SearchActivity){

                                    }
                                }
                            }else {
                                moveSongToFolder(folder, position);
                            }
                        }else{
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity instanceof SongActivity){
                    PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
                    if(holder != null) {
                        throw null;
                    }
                }
                if (folderDialog.isShowing())
                    folderDialog.dismiss();
            }

        });
    }

    /**
     * Fallback when the ACTION_VIEW chooser fails: offers two app-defined actions, the first as
     * the chooser's main intent and the second through EXTRA_INITIAL_INTENTS.
     */
    final void showOpenWithChooser() {
        Intent txtIntent1 = new Intent("com.cymelix.files.action_download");
        Intent txtIntent = new Intent("com.cymelix.files.action_download_hash");
        Intent chooser = Intent.createChooser(txtIntent1, activity.getString(R.string.open_with));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { txtIntent });
        activity.startActivity(chooser);
    }

    /**
     * position is fixed when the menu opens, and SongMenuItemClickListener uses it for whichever
     * item is picked.
     */
    private void showItemMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.songs_list_item_menu, popupMenu.getMenu());
        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);
        popupMenu.setOnMenuItemClickListener(new SongMenuItemClickListener(this, position));
        popupMenu.show();
    }

    /**
     * Archives the file under the Songs category, then rescans its old path so the media store
     * catches up; onScanComplete reports the change later. Any exception is logged and the row
     * stays.
     */
    public void deleteFromDevice(int position) {
        File mediaFile = new File(songs.get(position).data);
        try {
            FileUtils.archiveFile(activity, mediaFile.getAbsolutePath(), "Songs");
            scanMediaFile(mediaFile);
            songs.remove(position);
            notifyItemRemoved(position);
            StorageOverviewFragment.audioPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the file to FileUtils.encryptFile under the Songs category, then removes the row and
     * reports like deleteSong; if encryptFile throws, the row and flags stay unchanged.
     */
    public void addToSafe(int position) {

        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }

        File mediaFile = new File(songs.get(position).data);
        try {
            FileUtils.encryptFile(activity, mediaFile, "Songs");
            songs.remove(position);

            notifyItemRemoved(position);
            if(activity instanceof SongActivity){
                ((SongActivity)activity).scheduleReload();
            }else {
                activity.setResult(Activity.RESULT_OK);
            }

            ExplorerState.needsRefresh = true;
            StorageOverviewFragment.audioPending = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }

    }

    /**
     * Clearing SongActivity.selectionStarted makes onBindViewHolder show menu buttons again; the
     * full refresh is needed because any row may have held a mark.
     */
    public void clearSelection() {
        if(activity instanceof SongActivity){
            ((SongActivity) activity).selectionStarted = false;
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Deletes through deleteAudioByIds with true. The path is read before removal because
     * SearchActivity is told which file went after the row is gone; SongActivity reloads instead,
     * and other hosts get RESULT_OK.
     */
    public void deleteSong(int position) {
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
        String path = songs.get(position).data;
        long[] ids = new long[1];
        ids[0] = songs.get(position).id;
        FileUtils.deleteAudioByIds(activity, ids, true);
        songs.remove(position);
        notifyItemRemoved(position);
        if(activity instanceof SongActivity){
            ((SongActivity)activity).scheduleReload();
        }else if(activity instanceof SearchActivity){
            ((SearchActivity)activity).onSongDeleted(path);
        }else {
            activity.setResult(Activity.RESULT_OK);
        }

        ExplorerState.needsRefresh = true;
        StorageOverviewFragment.audioPending = true;
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }

    }

    /**
     * The empty view is updated 200 ms later on a Handler bound to the calling thread's Looper, so
     * this must run on a thread with a Looper, normally the main one.
     */
    public void setSongs(List<SongModel> songList) {
        songs = songList;
        notifyDataSetChanged();
        try {
            new Handler().postDelayed((Runnable) () -> {
                try {
                    // A null list hides the empty view, while an empty one shows it.
                    if (songs != null && songs.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, so changes by the caller alter the adapter's selection without any
     * notify.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Builds a short label from the sort order stored under SF_SORT_AUDIO: date orders give today,
     * yesterday or month and year; name orders give the header text or the title's first letter;
     * size orders give a shortened header or a size range. Unknown orders and any exception give
     * an empty string.
     */
    @Override
    public String getLabel(int position) {
        try {
            String label = "";
            if(songs == null || songs.size() == 0 || position > songs.size()){
                return label;
            }
            String sortType = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO");
            switch (sortType){
                case "DATE_DESC":
                case "DATE_ASC":
                    Calendar calendar = Calendar.getInstance();
                    if(songs.get(position).isHeader){
                        if (songs.get(position).header != null && !songs.get(position).header.equals("null")) {
                            calendar.setTimeInMillis((long) songs.get(position).header);
                            if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                label = activity.getString(R.string.today);
                            } else {
                                if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                    label = activity.getString(R.string.yesterday);
                                } else {
                                    label = Constants.monthYearFormat.format(calendar.getTime());
                                }
                            }
                        }
                    }else {
                        // Song rows under a date order always use their dateAdded month and year,
                        // never today or yesterday.
                        calendar.setTimeInMillis(songs.get(position).dateAdded);
                        label = Constants.monthYearFormat.format(calendar.getTime());
                    }
                    break;
                case "NAME_ASC":
                case "NAME_DESC":
                    if(songs.get(position).isHeader){
                        if (songs.get(position).header != null && !songs.get(position).header.equals("null")) {
                            label = (String) songs.get(position).header;
                        }
                    }else {
                        // A title such as abba gives A; an empty or null title throws and ends in
                        // the catch.
                        label = songs.get(position).title.substring(0, 1).toUpperCase();
                    }
                    break;
                case "SIZE_DESC":
                case "SIZE_ASC":

                    if(songs.get(position).isHeader){
                        if (songs.get(position).header != null && !songs.get(position).header.equals("null")) {
                            label = FileUtils.shortenSizeLabel((String) songs.get(position).header);
                        }
                    }else {
                        // size is stored as text and parsed here; a non-numeric value ends in the
                        // catch.
                        label = FileUtils.getSizeRangeLabel(Long.parseLong(songs.get(position).size));
                    }
                    break;
            }
            return label;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The copy runs on the io scheduler and its result returns on the main thread, where
     * onMoveFinished or onMoveError closes the progress view opened just before.
     */
    public void moveSongToFolder(File folder, int position) {
        if(activity instanceof SongActivity){
            PlaceholderHolder holder = ((SongActivity) activity).dirHistory;
            if(holder != null) {
                throw null;
            }
        }
        progressHelper.show("Moving file. Please wait...");
        Single.fromCallable(() -> copySongToFolder(folder, position)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onMoveFinished(position, result), this::onMoveError);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the header layout only when a fragment is attached; otherwise header
        // rows are inflated and bound as song rows.
        if(viewType == 0 && actionState != null){
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_image, parent, false));
        }else{
            if (listMode) {
                return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_list_item_layout, parent, false));
            } else {
                return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_grid_item_layout, parent, false));
            }
        }
    }

    public void scanMediaFile(File file) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, (path, uri) -> onScanComplete(path, uri));
    }

    public void selectAll() {
        selectedPositions.clear();
        // Header rows are skipped: for rows header, song, song, header, song the selection becomes
        // 1, 2 and 4.
        for (int i = 0; i < songs.size(); i++) {
            if (!songs.get(i).isHeader){
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No notify is sent, so holders already created keep their old layout until recreated.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if(holder instanceof SongViewHolder){
            // Missing title and artist fall back to the unknown string and a missing size to zero;
            // durationView shows the file size, not a duration.
            if(songs.get(i).title != null && !TextUtils.isEmpty(songs.get(i).title)){
                ((SongViewHolder)holder).titleView.setText(songs.get(i).title);
            }else{
                ((SongViewHolder)holder).titleView.setText(activity.getString(R.string.unknown));
            }

            if(songs.get(i).size != null && !TextUtils.isEmpty(songs.get(i).size)){
                ((SongViewHolder)holder).durationView.setText(ShareUtils.formatBytesBinary(Long.parseLong(songs.get(i).size)));
            }else{
                ((SongViewHolder)holder).durationView.setText(ShareUtils.formatBytesBinary(0));
            }


            if(songs.get(i).artistName != null && !TextUtils.isEmpty(songs.get(i).artistName)){
                ((SongViewHolder)holder).artistView.setText(songs.get(i).artistName);
            }else{
                ((SongViewHolder)holder).artistView.setText(activity.getString(R.string.unknown));
            }
            // Album art is requested at 700 pixels for grid cells and 180 for list rows.
            int size = 700;
            if(listMode){
                size = 180;
            }

            File audioFile = new File(songs.get(i).data);
            // The placeholder index i % length matches the art onItemClick assigns; the signature
            // joins path and lastModified, so a changed file gets fresh art instead of the cached
            // image.
            Glide.with(activity)
                    .load(ShareUtils.getAlbumArtUri(songs.get(i).albumId).toString())
                    .placeholder(Constants.albumArtResIds[i % Constants.albumArtResIds.length])
                    .error(Constants.albumArtResIds[i % Constants.albumArtResIds.length])
                    .override(size)
                    .signature(new ObjectKey(audioFile.getAbsolutePath() + "@" + audioFile.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .into(((SongViewHolder)holder).albumArt);
            ((SongViewHolder)holder).updateSelectionState(i);
            // While SongActivity is selecting, the check icon replaces the menu button on every
            // bound row.
            if(activity instanceof SongActivity && ((SongActivity) activity).selectionStarted){
                ((SongViewHolder)holder).menuButton.setVisibility(View.GONE);
                ((SongViewHolder)holder).checkIcon.setVisibility(View.VISIBLE);
            }else{
                ((SongViewHolder)holder).menuButton.setVisibility(View.VISIBLE);
                ((SongViewHolder)holder).checkIcon.setVisibility(View.GONE);
            }
        }
        else if(holder instanceof HeaderViewHolder){
            // A header stored as the text null blanks the row. Date orders parse the header as
            // millisecond text and show today, yesterday or dateFormat's pattern; name and size
            // orders show the text as-is.
            if(songs.get(i).header != null && !songs.get(i).header.equals("null")){
                String sortType = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_AUDIO");
                switch (sortType){
                    case "DATE_DESC":
                    case "DATE_ASC":
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(Long.parseLong((String) songs.get(i).header));
                        if (FileUtils.isToday(calendar.getTimeInMillis())) {
                            ((TextView)holder.itemView).setText(activity.getString(R.string.today));
                        } else {
                            if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                ((TextView)holder.itemView).setText(activity.getString(R.string.yesterday));
                            } else {
                                ((TextView)holder.itemView).setText(dateFormat.format(calendar.getTime()));
                            }
                        }
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        ((TextView)holder.itemView).setText((String) songs.get(i).header);
                        break;
                    case "SIZE_DESC":
                    case "SIZE_ASC":
                        ((TextView)holder.itemView).setText((String) songs.get(i).header);
                        break;
                }
            }else {
                ((TextView)holder.itemView).setText("");
            }
        }
    }

    public void toggleSelection(int position) {
        // -1 is RecyclerView.NO_POSITION, which getLayoutPosition returns for a holder without a
        // current position.
        if(position > -1) {
            if (selectedPositions.contains(position)) {
                // The Integer cast picks remove(Object); with a plain int, selection [3, 7] and
                // position 7 would be read as index 7 and throw.
                selectedPositions.remove((Integer) position);
            } else {
                selectedPositions.add(position);
            }
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(songs.get(position).isHeader)
            return 0;
        return 1;
    }

}
