/*
 * Binds image models into a RecyclerView, showing each image's title, album and check state, with
 * a square Glide thumbnail loaded from the model's data field. listMode selects the image list or
 * grid item layout when holders are created and the thumbnail size when they are bound. Taps on a
 * row or its checkbox go to one ItemClickListener with the adapter position, skipped when the
 * position is -1.
 */
package com.cymelix.files.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.models.ImageListModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Stored as passed in, so the caller's changes appear only after the caller notifies the
     * adapter.
     */
    private final ArrayList<ImageListModel> images;
    private final ItemClickListener listener;
    private final AppCompatActivity activity;
    private boolean listMode;

    public ImageListAdapter(AppCompatActivity activity, ArrayList<ImageListModel> images, ItemClickListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.titleView.setText(images.get(position).title);
        holder.albumView.setText(images.get(position).album);
        holder.checkBox.setChecked(images.get(position).isSelected);

        // Square request size in pixels: 180 for list rows and 300 for grid cells.
        int imageSize = listMode ? 180 : 300;
        // The same placeholder covers both the loading state and a failed decode. centerCrop fills
        // the square so images of any aspect ratio share one cell shape.
        Glide
                .with(activity)
                .load(images.get(position).data)
                .override(imageSize)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        if (listMode) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_safe_image_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_safe_image_grid_item_layout, parent, false);
        }
        return new ImageViewHolder(view);
    }

    /**
     * Only stores the flag. Already inflated holders keep their layout until they are recreated.
     */
    public void setListMode(boolean mode) {
        listMode = mode;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView imageView;
        private final TextView titleView;
        private final TextView albumView;
        private final AppCompatCheckBox checkBox;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivAlbumArt);
            titleView = itemView.findViewById(R.id.tvTitle);
            albumView = itemView.findViewById(R.id.tvVersion);
            checkBox = itemView.findViewById(R.id.cbSong);

            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the item is being removed or a layout is pending. In
            // that case the tap is dropped instead of being passed to the listener.
            int position = getAdapterPosition();
            if (position > -1) {
                listener.onItemClick(v, position);
            }
        }
    }
}
