/*
 * Drives a file-browser RecyclerView in which each entry shows an icon, its name, its
 * last-modified time and a selection checkbox. Directories get a folder image plus an optional app
 * icon that FileUtils.getAppIcon finds by folder name and that is cached on the model. Files get
 * album art, a document icon or a Glide thumbnail, depending on the type FileUtils reports. Clicks
 * are split by view: checkbox taps call onCheckClick and row taps call onItemClick on the
 * OnFileClickListener. listMode selects the layout at creation and the thumbnail size at bind
 * time.
 */
package com.cymelix.files.safe.adapter;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileBrowserViewHolder> {

    /**
     * Public so callers can replace or edit the list directly. getItemCount treats null as empty.
     */
    public ArrayList<FilesListModel> files;
    private final OnFileClickListener listener;
    private final AppCompatActivity activity;
    private boolean listMode;

    public FileListAdapter(AppCompatActivity activity, ArrayList<FilesListModel> files, OnFileClickListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    /**
     * Suppresses lint's restricted-API warning for this method.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(FileBrowserViewHolder holder, int position) {

        FilesListModel model = files.get(position);

        if (model.file.isDirectory()) {
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconView.setImageResource(R.drawable.folder_blue);
            // Look up the folder's app icon once and cache it on the model
            if (model.dirDrawable == null) {
                // A null result leaves the cache empty, so for folders with no app icon the lookup
                // runs again on every bind.
                model.dirDrawable = FileUtils.getAppIcon(activity, model.file.getName());
            }
            if (model.dirDrawable != null) {
                holder.appIconView.setImageDrawable(model.dirDrawable);
                holder.appIconView.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled holder may still show the app icon of the
                // folder it displayed before.
                holder.appIconView.setVisibility(View.GONE);
            }
        } else {
            // Files never show the app icon. It is hidden here for the same reason of recycled
            // holders.
            holder.appIconView.setVisibility(View.GONE);
            if (FileUtils.isAudioFile(model.file.getName())) {
                // The position modulo the array length cycles the drawables: with four drawables,
                // position 6 uses index 2.
                holder.iconView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
                holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int iconRes = FileUtils.getDocumentIconRes(model.file.getName());
                // A positive value is a drawable resource for a known document type. Zero or less
                // means the file is loaded as an image instead.
                if (iconRes > 0) {
                    holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.iconView.setImageResource(iconRes);
                } else {
                    int imageSize = listMode ? 180 : 300;
                    // The scale type is reset in each branch because recycled views keep the last
                    // one set. Thumbnails are requested at 180 pixels square in list mode and 300
                    // in grid mode.
                    holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide
                            .with(activity)
                            .load(model.file)
                            .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                            .error(R.drawable.ic_insert_drive_file_white_24dp)
                            .thumbnail(.3f)
                            .override(imageSize)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .into(holder.iconView);
                }
            }
        }

        holder.nameView.setText(model.file.getName());
        // lastModified() returns 0 when the file is missing, and that value formats as the epoch
        // moment.
        holder.dateView.setText(DateUtils.formatDateTime(activity, model.file.lastModified(), DateUtils.FORMAT_ABBREV_TIME));
        // A TextView scrolls its marquee only while selected, so this keeps long names moving
        // where the layout enables marquee ellipsizing.
        holder.nameView.setSelected(true);
        holder.checkBox.setChecked(model.isSelected);
    }

    @Override
    public FileBrowserViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view;
        if (listMode) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_safe_files_list_item_layout, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_safe_files_grid_item_layout, parent, false);
        }
        return new FileBrowserViewHolder(view);
    }

    public void setListMode(boolean mode) {
        listMode = mode;
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    public class FileBrowserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView iconView;
        TextView nameView;
        AppCompatCheckBox checkBox;
        TextView dateView;
        AppCompatImageView appIconView;

        public FileBrowserViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            nameView = itemView.findViewById(R.id.tvName);
            checkBox = itemView.findViewById(R.id.cbSong);
            dateView = itemView.findViewById(R.id.text2);
            appIconView = itemView.findViewById(R.id.ivAppIcon);
            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position > -1) {
                // The checkbox is identified by its id. Any other clicked view, the whole row
                // included, counts as an item click.
                if (v.getId() == R.id.cbSong) {
                    listener.onCheckClick(v, position);
                } else {
                    listener.onItemClick(v, position);
                }
            }
        }
    }

    /**
     * Separates a tap on the row from a tap on its checkbox, both reported with the adapter
     * position.
     */
    public interface OnFileClickListener {
        void onItemClick(View view, int position);

        void onCheckClick(View view, int position);
    }
}
