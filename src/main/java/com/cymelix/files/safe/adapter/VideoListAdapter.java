/*
 * Shows videos that can be picked. Each row has a title, an album, a checkbox mirroring the
 * model's isSelected flag, and a thumbnail Glide loads from the model's data field. Taps on the
 * row or the checkbox go, with the position, to the ItemClickListener given at construction. The
 * adapter never changes isSelected itself. setListMode chooses the list or grid layout for holders
 * created afterwards and the thumbnail size used on the next bind.
 */
package com.cymelix.files.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.models.VideoListModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<VideoListModel> videos;
    private final ItemClickListener clickListener;
    private boolean listMode;

    public VideoListAdapter(AppCompatActivity act, ArrayList<VideoListModel> videos,
                            ItemClickListener clickListener) {
        activity = act;
        this.videos = videos;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        holder.title.setText(videos.get(position).title);
        holder.album.setText(videos.get(position).album);
        // The checkbox is set from the model on each bind. A tap may toggle it visually, but a
        // rebind restores whatever isSelected holds.
        holder.checkBox.setChecked(videos.get(position).isSelected);

        // Smaller thumbnails in list mode
        int queryLimit = listMode ? 180 : 300;

        // The same placeholder covers both loading and failure. override with one value requests a
        // square decode of queryLimit pixels, which is then center-cropped into the view.
        Glide.with(activity)
                .load(videos.get(position).data)
                .placeholder(R.drawable.video_placeholder)
                .error(R.drawable.video_placeholder)
                .override(queryLimit)
                .centerCrop()
                .into(holder.thumbnail);

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_video_list_item_layout,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_video_grid_item_layout,
                    parent, false);
        }
        return new VideoViewHolder(view);

    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView thumbnail;
        private final TextView title;
        private final TextView album;
        private final AppCompatCheckBox checkBox;

        public VideoViewHolder(@NonNull View v) {
            super(v);
            thumbnail = v.findViewById(R.id.image);
            title = v.findViewById(R.id.text);
            album = v.findViewById(R.id.text2);
            checkBox = v.findViewById(R.id.cbSong);

            v.setOnClickListener(this);
            // The checkbox gets its own listener so taps on it reach the same handler. The handler
            // receives the tapped view, so the listener can tell a row tap from a checkbox tap.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A position of -1 means the holder is no longer bound to an item, so the tap is
            // dropped.
            if (position > -1) {
                clickListener.onItemClick(v, position);
            }
        }
    }
}
