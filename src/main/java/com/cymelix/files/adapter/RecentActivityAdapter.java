/*
 * Feeds a RecyclerView with a recent-files timeline. When folderList is non-empty, row 0 is a
 * single strip that hosts a nested RecentFolderAdapter over that same list, and every later row
 * maps to activityList at its position minus one; otherwise rows map one-to-one. Entries whose
 * isHeader() is true draw as date rows and the rest as file tiles: getItemViewType chooses the
 * type and onCreateViewHolder inflates the layout for it. Binding loads thumbnails through Glide,
 * keyed by path and modification time, and tapping a tile opens the file according to its MIME
 * type. getLabel supplies a day or month label for each row to a LabelProvider consumer.
 */
package com.cymelix.files.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.GridItemBinding;
import com.cymelix.files.binding.KeyedControlBinding;
import com.cymelix.files.binding.TextOnlyBinding2;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.explorer.model.RecentActivityMainModel;
import com.cymelix.files.explorer.model.RecentFolderModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.theme.activity.PreviewThemeActivity;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import syrevex.github.io.ananas.analytics.Analytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * View types used throughout: 0 is the folder strip, 1 a date header and 2 a file tile.
 */
public class RecentActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {

    private final Activity activity;
    /**
     * Timeline entries, read by position: getDate() is treated as seconds and multiplied by 1000
     * before use, and isHeader() decides whether an entry draws as a date row.
     */
    public final ArrayList<RecentActivityMainModel> activityList;
    /**
     * Both formats fix Locale.US, so month and weekday names stay in English whatever the device
     * locale.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d yyyy", Locale.US);
    /**
     * A third of the screen width in pixels, for example 360.0 on a 1080-pixel-wide display.
     */
    double itemWidth;
    private final ExplorerState host;
    /**
     * When non-empty, shifts every timeline row down by one to make room for the strip, and the
     * same list instance is handed to the nested adapter.
     */
    private final ArrayList<RecentFolderModel> folderList;

    public RecentActivityAdapter(ExplorerState host, Activity activity, ArrayList<RecentActivityMainModel> activityList, ArrayList<RecentFolderModel> folderList) {
        this.host = host;
        this.activity = activity;
        this.activityList = activityList;
        this.folderList = folderList;
        this.itemWidth = activity.getResources().getDisplayMetrics().widthPixels / 3.0d;
    }

    @Override // com.cymelix.files.share.core.LabelProvider
    public String getLabel(int position) {
        // Returns an empty string for the strip row, for an empty timeline, for positions past the
        // end and on any exception; otherwise it returns Today, Yesterday, or the month and year
        // from monthFormat.
        String string;
        try {
            if (position == 0 && this.folderList.size() > 0) {
                return "";
            }
            // the folder strip occupies the first row when present
            if (this.folderList.size() > 0) {
                // With the strip present, adapter position 3 reads activityList index 2.
                position--;
            }
            if (this.activityList == null || this.activityList.size() == 0) {
                return "";
            }
            // Guards against positions past the end, e.g. index 5 when the list holds 5 entries.
            if (position > this.activityList.size() - 1) {
                return "";
            }
            Calendar instance = Calendar.getInstance();
            // Converts seconds to the milliseconds Calendar expects; the 1000L literal makes the
            // multiplication run in long even if getDate returns an int.
            instance.setTimeInMillis(this.activityList.get(position).getDate() * 1000L);
            if (FileUtils.isToday(instance.getTimeInMillis())) {
                string = this.activity.getString(R.string.today);
            } else if (FileUtils.isYesterday(instance.getTimeInMillis())) {
                string = this.activity.getString(R.string.yesterday);
            } else {
                string = this.monthFormat.format(instance.getTime());
            }
            // An empty localized string is replaced by "#", so a real entry never gets a blank
            // label.
            return string.isEmpty() ? "#" : string;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Adds one row for the folder strip when any folders exist: 3 folders and 10 entries give
        // 11 rows, while 0 folders and 10 entries give 10.
        return (this.folderList.size() > 0 ? 1 : 0) + this.activityList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        try {
            if (position == 0 && this.folderList.size() > 0) {
                return 0;
            }
            // Both branches come down to one rule: check activityList[position − 1] when the strip
            // is present, or activityList[position] when it is not, and return 1 for a header and
            // 2 otherwise. For example, with folders present and position 4, index 3 is checked;
            // if it is a header, the outer condition is false and 1 is returned.
            if (this.folderList.size() <= 0 || !this.activityList.get(position - 1).isHeader()) {
                if (this.folderList.size() != 0) {
                    return 2;
                }
                if (!this.activityList.get(position).isHeader()) {
                    return 2;
                }
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure, such as an index out of range, draws the row as a file tile.
            return 2;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The nested adapter is created on the first bind and only refreshed after that; it
            // holds the same folderList, so notifyDataSetChanged picks up changes made to that
            // list.
            if (headerViewHolder.binding.control.recyclerView.getAdapter() == null) {
                headerViewHolder.binding.control.recyclerView.setAdapter(new RecentFolderAdapter(this.activity, this.folderList));
            } else {
                headerViewHolder.binding.control.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (holder instanceof DateViewHolder) {
            // Applies the same one-row shift as getLabel, so the header reads its own entry.
            if (this.folderList.size() > 0) {
                position--;
            }
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.activityList.get(position).getDate() * 1000L);
            // Headers show Today, Yesterday, or a full weekday-and-date string from dateFormat,
            // whereas getLabel gives only month and year.
            if (FileUtils.isToday(instance.getTimeInMillis())) {
                ((DateViewHolder) holder).binding.tvDate.setText(this.activity.getString(R.string.today));
            } else if (FileUtils.isYesterday(instance.getTimeInMillis())) {
                ((DateViewHolder) holder).binding.tvDate.setText(this.activity.getString(R.string.yesterday));
            } else {
                ((DateViewHolder) holder).binding.tvDate.setText(this.dateFormat.format(instance.getTime()));
            }
        } else if (holder instanceof FileViewHolder) {
            if (this.folderList.size() > 0) {
                position--;
            }
            File file = new File(this.activityList.get(position).getRecentActivityModel().getFilePath());
            ((FileViewHolder) holder).binding.tvTitle.setText(file.getName());
            String fileType = this.activityList.get(position).getRecentActivityModel().getFileType();
            // Audio, video and image types fill the full-bleed ivImage and return early; every
            // other type falls through to the document icon below.
            if (ShareUtils.isMediaMimeType(fileType)) {
                ((FileViewHolder) holder).binding.ivDoc.setVisibility(View.GONE);
                ((FileViewHolder) holder).binding.ivImage.setVisibility(View.VISIBLE);
                int placeholderRes = R.drawable.image_placeholder;
                Object source;
                if (ShareUtils.isAudioMimeType(fileType)) {
                    long albumId = this.activityList.get(position).getRecentActivityModel().getAlbumId();
                    // An album id of 0 triggers a lookup by path, and the result is written back
                    // into the model so a nonzero id found here saves the lookup on later binds.
                    if (albumId == 0L) {
                        albumId = ShareUtils.getAlbumIdByPath(this.activity, file.getAbsolutePath());
                        this.activityList.get(position).getRecentActivityModel().setAlbumId(albumId);
                    }
                    Uri albumArtUri = ShareUtils.getAlbumArtUri(albumId);
                    // When no album-art URI exists, the artwork embedded in the file is loaded
                    // instead.
                    source = albumArtUri == null ? FileUtils.getEmbeddedArtwork(this.activity, file.getAbsolutePath()) : albumArtUri.toString();
                    // The fallback art cycles through albumArtResIds by timeline index; if the
                    // array held 5 entries, index 7 would get entry 2. onItemClick computes the
                    // same index, so the player shows the same art as the tile.
                    placeholderRes = Constants.albumArtResIds[position % Constants.albumArtResIds.length];
                    ((FileViewHolder) holder).binding.ivType.setImageResource(R.drawable.ic_type_music);
                    ((FileViewHolder) holder).binding.tvTitle.setVisibility(View.VISIBLE);
                } else if (ShareUtils.isVideoMimeType(fileType)) {
                    placeholderRes = R.drawable.video_placeholder;
                    source = file;
                    ((FileViewHolder) holder).binding.ivType.setImageResource(R.drawable.ic_type_video);
                    ((FileViewHolder) holder).binding.tvTitle.setVisibility(View.VISIBLE);
                } else if (ShareUtils.isImageMimeType(fileType)) {
                    // Image tiles hide the title, so only the picture shows.
                    source = file;
                    ((FileViewHolder) holder).binding.ivType.setImageResource(R.drawable.ic_type_image);
                    ((FileViewHolder) holder).binding.tvTitle.setVisibility(View.GONE);
                } else {
                    // Other media types get an empty model, so placeholderRes, still the image
                    // placeholder here, is what the tile ends up showing.
                    source = "";
                }
                // The signature joins path and modification time, so a cached thumbnail is reused
                // until the file changes on disk; "/x/a.jpg@1234" becomes a new key once
                // lastModified changes.
                Glide.with(this.activity).load(source).error(placeholderRes).signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop().into(((FileViewHolder) holder).binding.ivImage);
                ((FileViewHolder) holder).binding.gridLayout.setBackgroundResource(R.drawable.square_transparent);
                // Returning here skips the document styling below, which would otherwise hide
                // ivImage again.
                return;
            }
            ((FileViewHolder) holder).binding.tvTitle.setVisibility(View.VISIBLE);
            ((FileViewHolder) holder).binding.ivType.setImageResource(R.drawable.ic_type_document);
            ((FileViewHolder) holder).binding.ivDoc.setVisibility(View.VISIBLE);
            ((FileViewHolder) holder).binding.ivImage.setVisibility(View.GONE);
            // A positive resource id means a bundled icon exists for this file name's type;
            // otherwise Glide tries the file itself, with the generic file icon as placeholder and
            // error drawable.
            int documentIconRes = FileUtils.getDocumentIconRes(file.getName());
            if (documentIconRes > 0) {
                Glide.with(this.activity).load(documentIconRes).placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                        .error(R.drawable.ic_insert_drive_file_white_24dp)
                        .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter().into(((FileViewHolder) holder).binding.ivDoc);
            } else {
                Glide.with(this.activity).load(file.getAbsoluteFile())
                        .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                        .error(R.drawable.ic_insert_drive_file_white_24dp)
                        .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fitCenter().into(((FileViewHolder) holder).binding.ivDoc);
            }
            ((FileViewHolder) holder).binding.gridLayout.setBackgroundResource(R.drawable.rounded_square_transparent);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        // viewType 0 inflates the folder strip, 1 a date header, and any other value a file tile.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_top_recent_category, viewGroup, false));
        }
        if (viewType == 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_actvity_main_item_layout, viewGroup, false);
            return new DateViewHolder(inflate);
        }
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_activity_grid_item_layout, viewGroup, false);
        return new FileViewHolder(inflate);
    }

    /**
     * Holds the folder strip; binding.control.recyclerView is where the nested RecentFolderAdapter
     * is attached.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        KeyedControlBinding binding;

        public HeaderViewHolder(View view) {
            super(view);
            this.binding = (KeyedControlBinding) DataBindingUtil.bind(view);
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        TextOnlyBinding2 binding;

        public DateViewHolder(View inflate) {
            super(inflate);
            this.binding = (TextOnlyBinding2) DataBindingUtil.bind(inflate);
        }
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        GridItemBinding binding;

        public FileViewHolder(View view) {
            super(view);
            this.binding = (GridItemBinding) DataBindingUtil.bind(view);
            // In the theme preview, tiles get no click listener, so they only display.
            if ((RecentActivityAdapter.this.activity instanceof PreviewThemeActivity)) {
                return;
            }
            binding.gridLayout.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            try {
                // Layout position minus one for the strip gives the same activityList index that
                // onBindViewHolder used.
                int adapterPosition = getLayoutPosition();
                if (RecentActivityAdapter.this.folderList.size() > 0) {
                    adapterPosition--;
                }
                File file = new File(activityList.get(adapterPosition).getRecentActivityModel().getFilePath());
                String fileType = activityList.get(adapterPosition).getRecentActivityModel().getFileType();
                if (ShareUtils.isImageMimeType(fileType)) {
                    Analytics.logEvent("INSIDE_IMAGE_FILE");
                    FileOpener.openImage(RecentActivityAdapter.this.activity, file);
                } else if (ShareUtils.isVideoMimeType(fileType)) {
                    Analytics.logEvent("INSIDE_VIDEO_FILE");
                    VideoModel videoByPath = ShareUtils.getVideoByPath(RecentActivityAdapter.this.activity, file.getAbsolutePath());
                    ArrayList<VideoModel> videoList = new ArrayList<>();
                    videoList.add(videoByPath);
                    // The video opener receives a one-item list, starting at index 0.
                    FileOpener.openVideos(RecentActivityAdapter.this.activity, videoList, 0, -1);
                } else if (ShareUtils.isAudioMimeType(fileType)) {
                    Analytics.logEvent("INSIDE_MUSIC_FILE");
                    ArrayList<SongModel> songList = new ArrayList<>();
                    SongListModel song = ShareUtils.getSongByPath(RecentActivityAdapter.this.activity, file.getAbsolutePath());
                    // When the media store lookup finds nothing, metadata is read from the file
                    // itself; that song then gets the store's file id, and a localized "unknown"
                    // title if it has none.
                    if (song == null && (song = ShareUtils.getSongFromFile(RecentActivityAdapter.this.activity, file.getAbsolutePath())) != null) {
                        song.id = ShareUtils.getFileIdByPath(RecentActivityAdapter.this.activity, file.getAbsolutePath());
                        if (song.title == null || song.title.isEmpty()) {
                            song.title = RecentActivityAdapter.this.activity.getString(R.string.unknown);
                        }
                    }
                    int albumArtRes = Constants.albumArtResIds[adapterPosition % Constants.albumArtResIds.length];
                    // If both lookups fail, a minimal SongModel is built from the path alone, with
                    // album id -1; in either case the size field is the file length as text.
                    songList.add(song != null ? new SongModel(song.id, song.albumId, song.title, song.artistName, song.albumName, song.data, song.dateAdded, song.mime, String.valueOf(file.length()), albumArtRes)
                            : new SongModel(ShareUtils.getFileIdByPath(RecentActivityAdapter.this.activity, file.getAbsolutePath()), -1L, null, null, null, file.getAbsolutePath(), 0L, null, String.valueOf(file.length()), albumArtRes));
                    FileOpener.openSongs(RecentActivityAdapter.this.activity, songList, 0);
                } else {
                    try {
                        // Starts from the mime_all string and swaps in the extension's MIME type
                        // when the file has an extension; dots are stripped first because
                        // MimeTypeMap takes the bare extension.
                        String string = RecentActivityAdapter.this.activity.getString(R.string.mime_all);
                        String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
                        if (!extension.isEmpty()) {
                            string = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                        // The content URI comes from the app's FileProvider authority, and the
                        // read-grant flag lets the chosen app open it.
                        Uri uri = FileProvider.getUriForFile(RecentActivityAdapter.this.activity, "com.cymelix.files.fileprovider", file);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, string);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        RecentActivityAdapter.this.activity.startActivity(Intent.createChooser(intent, RecentActivityAdapter.this.activity.getString(R.string.open_with)));
                    } catch (Throwable th) {
                        Activity activity = RecentActivityAdapter.this.activity;
                        Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Throwable e2) {
                // Any other failure, such as a stale index, is only logged.
                e2.printStackTrace();
            }
        }
    }
}
