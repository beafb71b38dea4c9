/*
 * Lists the files held in one safe category for SafeListActivity. It picks a list or grid layout
 * per category and draws thumbnails, placeholders or document icons by file type. Selection state
 * is shared with the activity. Each model's isSelected flag lives in the list, while the
 * activity's selectedCount and reloadPending fields decide whether taps open an item, show its
 * menu or toggle selection, and whether rows show the menu or a check icon. setListMode affects
 * holders created after the call, because the layout is chosen in onCreateViewHolder. Section
 * labels for LabelProvider follow the saved sort order.
 */
package com.cymelix.files.safe.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.safe.SafeListActivity;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class SafeFileAdapter extends RecyclerView.Adapter<SafeFileAdapter.FileViewHolder>
         implements LabelProvider {

    private final SafeListActivity activity;
    /**
     * Public and non-final, so it can be replaced from outside. Every bind, label and click reads
     * through this reference.
     */
    public ArrayList<TrashFileModel> files;
    /**
     * Compared against "Songs", "Images", "Videos", "Applications" and "Files" to choose layouts.
     * Any other value falls back to the document layouts.
     */
    private final String category;
    private boolean listMode;

    public SafeFileAdapter(SafeListActivity act, ArrayList<TrashFileModel> fileModelArrayList,
                           String category) {
        activity = act;
        files = fileModelArrayList;
        this.category = category;
    }

    /**
     * Leaves selection mode. It clears every isSelected flag, sets the activity's count to zero
     * and turns off reloadPending, which the bind step uses to bring back menus and hide check
     * icons. A full data-set change is needed because any row may have been selected.
     */
    public void clearSelection() {
        activity.reloadPending = false;
        for (int i = 0; i < files.size(); i++) {
            files.get(i).isSelected = false;
        }
        activity.selectedCount = 0;
        notifyDataSetChanged();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

        // Optional views are null-checked because not every inflated layout contains them. The
        // favourite marker is always hidden here.
        if (holder.favourite != null)
            holder.favourite.setVisibility(View.GONE);

        holder.title.setText(files.get(position).getmCurrentFile().getName());
        // The subtitle shows the file's last-modified time, formatted with an abbreviated time
        // style.
        if (holder.subtitle != null)
            holder.subtitle.setText(DateUtils.formatDateTime(activity, files.get(position).getmCurrentFile().lastModified(),
                    DateUtils.FORMAT_ABBREV_TIME));

        // container and menu are used without a null check, so every layout chosen in
        // onCreateViewHolder has to contain llMain and ivMenu.
        holder.container.setSelected(files.get(position).isSelected);
        if (holder.checkIcon != null)
            holder.checkIcon.setSelected(files.get(position).isSelected);

        // Directories always show the folder drawable and skip every thumbnail lookup.
        if (files.get(position).getmCurrentFile().isDirectory()) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.image.setImageResource(R.drawable.folder_blue);
        } else {
            if (FileUtils.isAudioFile(files.get(position).getmCurrentFile().getName())
                    || FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName())
                    || FileUtils.isImageFile(files.get(position).getmCurrentFile().getName())
                    || FileUtils.isApk(files.get(position).getmCurrentFile().getName())) {
                // Cached thumbnails are decoded at a smaller bound in list mode: 180 pixels
                // against 300 in grid mode.
                int queryLimit = listMode ? 180 : 300;
                final Bitmap bmp = ImageUtils.decodeBitmap(Constants.thumbsPath + File.separator + FileUtils.hashFileName(files.get(position).getmCurrentFile().getName()),
                        queryLimit, queryLimit);
                if (bmp != null) {
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.image.setImageBitmap(bmp);
                } else {
                    // Placeholders are fitted inside the view. Audio switches back to CENTER_CROP
                    // for album art, picked by position modulo the art count in the same way as
                    // the category tiles.
                    holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (FileUtils.isAudioFile(files.get(position).getmCurrentFile().getName())) {
                        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.image.setImageResource(Constants.albumArtResIds[(position % Constants.albumArtResIds.length)]);
                    } else if (FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName())) {
                        holder.image.setImageResource(R.drawable.video_placeholder);
                    } else if (FileUtils.isImageFile(files.get(position).getmCurrentFile().getName())) {
                        holder.image.setImageResource(R.drawable.image_placeholder);
                    } else if (FileUtils.isApk(files.get(position).getmCurrentFile().getName())) {
                        holder.image.setImageResource(R.drawable.ic_apk);
                    }
                }
            } else {
                // Other files first ask for a document icon, where a value of zero or less means
                // none. Without one, Glide decodes the file itself at 200 pixels. The signature is
                // the path plus lastModified, so a changed file gets a fresh cache entry instead
                // of a stale image.
                int imageRes = FileUtils.getDocumentIconRes(files.get(position).getmCurrentFile().getName());
                if (imageRes <= 0) {
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    File file = files.get(position).getmCurrentFile();
                    Glide.with(activity)
                            .load(file.getAbsoluteFile())
                            .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                            .error(R.drawable.ic_insert_drive_file_white_24dp)
                            .thumbnail(0.3f)
                            .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                            .override(200)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .fitCenter()
                            .into(holder.image);
                } else {
                    holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.image.setImageResource(imageRes);
                }
            }
        }

        // reloadPending acts as the selection-mode flag. While it is on, rows swap the overflow
        // menu for the check icon.
        if (activity.reloadPending) {
            holder.menu.setVisibility(View.GONE);
            if (holder.checkIcon != null)
                holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.menu.setVisibility(View.VISIBLE);
            if (holder.checkIcon != null)
                holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Layout depends on both the display mode and the category. Unmatched categories use the
        // document list or grid layout.
        if (listMode) {
            if (category.equals("Songs")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.starred_songs_list_item_layout,
                        parent, false);
            } else if (category.equals("Images")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.starred_images_list_item_layout,
                        parent, false);
            } else if (category.equals("Videos")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.starred_video_list_item_layout,
                        parent, false);
            } else if (category.equals("Applications")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applications,
                        parent, false);
            } else if (category.equals("Files")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_safe,
                        parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item_layout,
                        parent, false);
            }
        } else {
            if (category.equals("Songs")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_grid_item_layout,
                        parent, false);
            } else if (category.equals("Images")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item_layout,
                        parent, false);
            } else if (category.equals("Videos")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item_layout,
                        parent, false);
            } else if (category.equals("Applications")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applications_grid,
                        parent, false);
            } else if (category.equals("Files")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_file,
                        parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_grid_item_layout,
                        parent, false);
            }
        }
        return new FileViewHolder(view);

    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    /**
     * A negative position such as -1 is ignored. The count is adjusted from the flag before it
     * flips: a selected item takes the count from 3 to 2 and then becomes unselected. Only that
     * row is rebound.
     */
    public void toggleSelection(int pos) {
        if (pos > -1) {
            activity.selectedCount = files.get(pos).isSelected ? activity.selectedCount - 1 : activity.selectedCount + 1;
            files.get(pos).isSelected = !files.get(pos).isSelected;
            notifyItemChanged(pos);
        }
    }

    // Section label depends on the saved sort order: date, first letter or size range
    @Override
    public String getLabel(int position) {
        try {
            String dateKey = "";
            // An empty or missing list yields an empty label.
            if (files == null || files.size() == 0 || position > files.size()) {
                return dateKey;
            }
            // The sort order saved under "SF_SORT_LOCKED" picks the label kind. Any value not
            // listed leaves the label empty.
            switch (AppPreferences.getInstance(activity)
                    .getSortOrder("SF_SORT_LOCKED")) {
                case "DATE_DESC":
                case "DATE_ASC":
                    Calendar p = Calendar.getInstance();
                    p.setTimeInMillis(files.get(position).getmCurrentFile().lastModified());
                    // Recent files are grouped as Today or Yesterday. Older ones fall into
                    // month-and-year buckets from Constants.monthYearFormat.
                    if (FileUtils.isToday(p.getTimeInMillis())) {
                        dateKey = activity.getString(R.string.today);
                    } else if (FileUtils.isYesterday(p.getTimeInMillis())) {
                        dateKey = activity.getString(R.string.yesterday);
                    } else {
                        dateKey = Constants.monthYearFormat.format(p.getTime());
                    }
                    break;
                case "NAME_ASC":
                case "NAME_DESC":
                    // Names are grouped by their first character in upper case, so "notes.txt"
                    // gives "N". An empty name throws and ends in the catch below.
                    dateKey = files.get(position).getmCurrentFile().getName().substring(0, 1).toUpperCase();
                    break;
                case "SIZE_ASC":
                case "SIZE_DESC":
                    // Sizes are grouped into the range labels that FileUtils.getSizeRangeLabel
                    // derives from the byte length.
                    dateKey = FileUtils.getSizeRangeLabel(files.get(position).getmCurrentFile().length());
                    break;
            }
            return dateKey;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final LinearLayout container;
        private final AppCompatImageView image;
        private final AppCompatImageView menu;
        private final TextView title;
        private final TextView subtitle;
        private final AppCompatImageView checkIcon;
        private final ImageView favourite;

        public FileViewHolder(@NonNull View v) {
            super(v);
            container = v.findViewById(R.id.llMain);
            image = v.findViewById(R.id.image);
            menu = v.findViewById(R.id.ivMenu);
            title = v.findViewById(R.id.text);
            subtitle = v.findViewById(R.id.text2);
            checkIcon = v.findViewById(R.id.ivCheck);
            favourite = v.findViewById(R.id.ivFavourite);
            // Song layouts contain a dot and a duration view, which are hidden here. Those ids
            // must exist in every song layout, or this throws.
            if (category.equals("Songs")) {
                v.findViewById(R.id.vDot).setVisibility(View.GONE);
                v.findViewById(R.id.tvSongDuration).setVisibility(View.GONE);
            }
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            menu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With nothing selected, the menu button opens the item menu and a row tap opens the
            // file. Once anything is selected, both kinds of tap fall through to toggle the item
            // through the activity.
            if (v == menu) {
                if (activity.selectedCount <= 0) {
                    activity.showItemMenu(v, getAdapterPosition());
                    return;
                }
            } else {
                if (activity.selectedCount <= 0) {
                    activity.openItem(files.get(getAdapterPosition()).getmCurrentFile());
                    return;
                }
            }
            activity.onItemSelected(getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press always goes to the activity's selection handler. Returning true
            // consumes the event so no click follows it.
            activity.onItemSelected(getLayoutPosition());
            return true;
        }
    }
}
