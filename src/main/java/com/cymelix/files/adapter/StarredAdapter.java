/*
 * Binds one tab of starred files to rows and routes taps. Each row's file is rebuilt from the
 * model's media path, and its icon comes from the type of the file name. Selection is stored as
 * isSelected on the shared models, while the running count sits in StarredActivity.selectedCount;
 * that count decides both how clicks behave and whether rows show the check icon or the menu
 * button.
 */
package com.cymelix.files.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymelix.files.R;
import com.cymelix.files.activity.StarredActivity;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.sort2.StarredFragment;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of one Starred tab. A tap opens the file, a long press (or the row's menu button) toggles
 * its selection; while anything is selected a tap toggles too. The selection count lives in the
 * StarredActivity.
 */
public class StarredAdapter extends RecyclerView.Adapter<StarredAdapter.StarredViewHolder> {

    /**
     * Stored by reference, not copied, so changes made by the caller or by toggling are seen by
     * both.
     */
    public final ArrayList<FavouriteModel> favourites;
    private final StarredActivity activity;
    /**
     * Tab name: Audios, Images and Videos pick their own row layouts; any other value uses the
     * document layout.
     */
    private final String type;
    private final StarredFragment fragment;

    public StarredAdapter(StarredActivity activity, ArrayList<FavouriteModel> favourites, String type, StarredFragment fragment) {
        this.activity = activity;
        this.favourites = favourites;
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public StarredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (type.equals("Audios")) {
            layout = R.layout.starred_songs_list_item_layout;
        } else if (type.equals("Images")) {
            layout = R.layout.starred_images_list_item_layout;
        } else if (type.equals("Videos")) {
            layout = R.layout.starred_video_list_item_layout;
        } else {
            layout = R.layout.document_list_item_layout;
        }
        return new StarredViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(StarredViewHolder holder, int position) {
        // The row is built from the path alone; a missing file still shows its name, with a
        // last-modified time of 0.
        File file = new File(favourites.get(position).getMediaPath());
        holder.title.setText(file.getName());
        if (holder.subtitle != null) {
            holder.subtitle.setText(DateUtils.formatDateTime(activity, file.lastModified(), DateUtils.FORMAT_ABBREV_TIME));
        }
        // Images and videos get a Glide thumbnail scaled to 180 px and centre-cropped, with the
        // placeholder shown while loading or on error.
        if (FileUtils.isImageFile(file.getName()) || FileUtils.isVideoFile(file.getName())) {
            Glide.with(activity).load(file).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                    .override(180).centerCrop().into(holder.image);
        } else if (FileUtils.isAudioFile(file.getName())) {
            holder.image.setImageResource(R.drawable.ic_type_music_white_24dp);
        } else {
            int icon = FileUtils.getDocumentIconRes(file.getName());
            // A result of 0 or below falls back to the generic document icon.
            holder.image.setImageResource(icon > 0 ? icon : R.drawable.ic_doc);
        }
        boolean selected = favourites.get(position).isSelected;
        // Container, check icon, subtitle and menu may be absent from the inflated layout, hence
        // the null checks.
        if (holder.container != null) {
            holder.container.setSelected(selected);
        }
        if (holder.checkIcon != null) {
            holder.checkIcon.setSelected(selected);
            // While any item is selected the check icon shows and the menu button hides; with none
            // selected it is the other way round.
            holder.checkIcon.setVisibility(activity.selectedCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (holder.menu != null) {
            holder.menu.setVisibility(activity.selectedCount > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    private void toggleSelection(int position) {
        // Guards against RecyclerView.NO_POSITION (-1), which long presses pass in unchecked.
        if (position < 0) {
            return;
        }
        FavouriteModel item = favourites.get(position);
        // The count moves before the flag flips and uses the old flag: a selected item gives -1,
        // an unselected one +1, so a count of 2 becomes 1 when a selected row is tapped.
        activity.selectedCount += item.isSelected ? -1 : 1;
        item.isSelected = !item.isSelected;
        // The activity owns the redraw; this method does not notify the adapter itself.
        activity.refreshSelection();
    }

    private void open(int position) {
        File file = new File(favourites.get(position).getMediaPath());
        // Type is judged by file name only; files that match no media type go to the generic
        // opener.
        if (FileUtils.isImageFile(file.getName())) {
            FileOpener.openImage(activity, file);
        } else if (FileUtils.isVideoFile(file.getName())) {
            FileOpener.openVideo(activity, file);
        } else if (FileUtils.isAudioFile(file.getName())) {
            FileOpener.openAudio(activity, file);
        } else {
            FileOpener.openFile(activity, file);
        }
    }

    class StarredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final View container;
        private final ImageView image;
        private final ImageView menu;
        private final ImageView checkIcon;
        private final TextView title;
        private final TextView subtitle;

        StarredViewHolder(View itemView) {
            super(itemView);
            // Optional views come back null when missing from the layout; image and title are used
            // without checks, so every layout must have them.
            container = itemView.findViewById(R.id.llMain);
            image = itemView.findViewById(R.id.image);
            menu = itemView.findViewById(R.id.ivMenu);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            title = itemView.findViewById(R.id.text);
            subtitle = itemView.findViewById(R.id.text2);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The menu button shares this click handler, which tells it apart by view.
            if (menu != null) {
                menu.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or not yet laid out reports a negative position and is
            // ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // The menu button always toggles; once anything is selected, a tap on the row toggles
            // too instead of opening the file.
            if (v == menu || activity.selectedCount > 0) {
                toggleSelection(position);
            } else {
                open(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            toggleSelection(getAdapterPosition());
            // Returning true consumes the press, so no click follows it.
            return true;
        }
    }
}
