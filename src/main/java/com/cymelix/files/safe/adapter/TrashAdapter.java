/*
 * Binds a shared list of TrashFileModel rows to one of several layouts chosen by category name,
 * filling in name, modification time and a type icon. Selection lives in each model's isSelected
 * and in the activity's public selectedCount, which every toggle updates. With a count of zero, a
 * tap opens the file or its menu through the fragment; otherwise a tap toggles. Views a layout
 * lacks come back null from findViewById, and binding skips them.
 */
package com.cymelix.files.safe.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.safe.SearchSafeActivity;
import com.cymelix.files.safe.media.TrashFragment;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of one safe category on the safe's search screen. A tap opens the file (or folder) through
 * the fragment, the menu icon opens its item menu, and a long press (or any tap while something is
 * selected) toggles the row's selection, which the activity counts.
 */
public class TrashAdapter extends RecyclerView.Adapter<TrashAdapter.TrashViewHolder> {

    private final SearchSafeActivity activity;
    private final ArrayList<TrashFileModel> files;
    private final TrashFragment fragment;
    private final String category;
    /**
     * While false, toggles are ignored, so long presses do nothing until the caller enables
     * selection.
     */
    private boolean selectionEnabled;

    public TrashAdapter(SearchSafeActivity activity, ArrayList<TrashFileModel> files, TrashFragment fragment, String category) {
        this.activity = activity;
        this.files = files;
        this.fragment = fragment;
        this.category = category;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Drops every selection of this list, as when the action mode ends or the user changes tabs.
     */
    public void release() {
        // Clears the models and the activity-wide count together, so the next bind shows no
        // selection and hides the check icons.
        for (TrashFileModel file : files) {
            file.isSelected = false;
        }
        activity.selectedCount = 0;
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TrashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any category not named here gets the document row layout.
        int layout;
        if (category.equals("Songs")) {
            layout = R.layout.starred_songs_list_item_layout;
        } else if (category.equals("Images")) {
            layout = R.layout.starred_images_list_item_layout;
        } else if (category.equals("Videos")) {
            layout = R.layout.starred_video_list_item_layout;
        } else if (category.equals("Applications")) {
            layout = R.layout.item_applications;
        } else if (category.equals("Files")) {
            layout = R.layout.list_file_safe;
        } else {
            layout = R.layout.document_list_item_layout;
        }
        return new TrashViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrashViewHolder holder, int position) {
        File file = files.get(position).getmCurrentFile();
        holder.title.setText(file.getName());
        if (holder.subtitle != null) {
            holder.subtitle.setText(DateUtils.formatDateTime(activity, file.lastModified(), DateUtils.FORMAT_ABBREV_TIME));
        }
        if (holder.favourite != null) {
            holder.favourite.setVisibility(View.GONE);
        }
        holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Directories are checked first, so a folder named like a media file still gets the folder
        // icon. Other files are classified by name through FileUtils.
        if (file.isDirectory()) {
            holder.image.setImageResource(R.drawable.folder_blue);
        } else if (FileUtils.isAudioFile(file.getName())) {
            holder.image.setImageResource(R.drawable.ic_type_music_white_24dp);
        } else if (FileUtils.isVideoFile(file.getName())) {
            holder.image.setImageResource(R.drawable.video_placeholder);
        } else if (FileUtils.isImageFile(file.getName())) {
            holder.image.setImageResource(R.drawable.image_placeholder);
        } else if (FileUtils.isApk(file.getName())) {
            holder.image.setImageResource(R.drawable.ic_apk);
        } else {
            holder.image.setImageResource(R.drawable.ic_insert_drive_file_white_24dp);
        }
        // Selection mode comes from the activity's count, not from selectionEnabled. Once any item
        // is selected, every row shows its check icon and hides its menu icon.
        boolean selecting = activity.selectedCount > 0;
        if (holder.container != null) {
            holder.container.setSelected(files.get(position).isSelected);
        }
        if (holder.checkIcon != null) {
            holder.checkIcon.setSelected(files.get(position).isSelected);
            holder.checkIcon.setVisibility(selecting ? View.VISIBLE : View.GONE);
        }
        if (holder.menu != null) {
            holder.menu.setVisibility(selecting ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void toggleSelection(int position) {
        // A negative position means the holder is no longer bound to an item, as during removal.
        if (!selectionEnabled || position < 0) {
            return;
        }
        TrashFileModel file = files.get(position);
        // Adjusts the count from the old flag before flipping it: a selected item decrements and
        // an unselected one increments. The activity then receives the position.
        activity.selectedCount += file.isSelected ? -1 : 1;
        file.isSelected = !file.isSelected;
        activity.onItemSelected(position);
    }

    class TrashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final View container;
        private final ImageView image;
        private final ImageView menu;
        private final TextView title;
        private final TextView subtitle;
        private final ImageView checkIcon;
        private final ImageView favourite;

        TrashViewHolder(@NonNull View v) {
            super(v);
            container = v.findViewById(R.id.llMain);
            image = v.findViewById(R.id.image);
            menu = v.findViewById(R.id.ivMenu);
            title = v.findViewById(R.id.text);
            subtitle = v.findViewById(R.id.text2);
            checkIcon = v.findViewById(R.id.ivCheck);
            favourite = v.findViewById(R.id.ivFavourite);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            if (menu != null) {
                menu.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // Opening a file and the item menu work only when nothing is selected. Otherwise the
            // tap toggles this row, and because the menu icon is hidden then, only row taps reach
            // here.
            if (activity.selectedCount <= 0) {
                if (v == menu) {
                    fragment.showItemMenu(v, position);
                } else {
                    fragment.openItem(files.get(position).getmCurrentFile());
                }
                return;
            }
            toggleSelection(position);
        }

        @Override
        public boolean onLongClick(View v) {
            toggleSelection(getAdapterPosition());
            // Returning true consumes the long press even when selection is disabled, so no click
            // follows it.
            return true;
        }
    }
}
