/*
 * Binds song models into a RecyclerView, showing title, artist and check state, and loads album
 * art through Glide from a URI that ShareUtils builds from the song's album id. When art is
 * missing or still loading, the view shows one of the built-in album-art drawables, chosen by
 * position. listMode picks the shared list or grid item layout at creation and the art size at
 * bind time. Row and checkbox taps go to one ItemClickListener with the adapter position.
 */
package com.cymelix.files.safe.adapter;

import android.graphics.drawable.Drawable;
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
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    private final ArrayList<SongListModel> songs;
    private final ItemClickListener listener;
    private final AppCompatActivity activity;
    private boolean listMode;

    public SongListAdapter(AppCompatActivity activity, ArrayList<SongListModel> songs, ItemClickListener listener) {
        this.activity = activity;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        holder.titleView.setText(songs.get(position).title);
        holder.artistView.setText(songs.get(position).artistName);
        holder.checkBox.setChecked(songs.get(position).isSelected);

        // Grid cells request 700 pixels square, well above the other adapters' 300, while list
        // rows request 180.
        int imageSize = listMode ? 180 : 700;
        Glide
                .with(activity)
                .load(ShareUtils.getAlbumArtUri(songs.get(position).albumId).toString())
                .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .override(imageSize)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .centerCrop()
                .into(holder.iconView);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_grid_item_layout, parent, false);
        }

        return new SongViewHolder(view);
    }

    public void setListMode(boolean mode) {
        listMode = mode;
    }

    @Override
    public int getItemCount() {
        // The song list is used without a null check, so it must be non-null from construction on.
        return songs.size();
    }

    class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView iconView;
        private final TextView titleView;
        private final TextView artistView;
        private final AppCompatCheckBox checkBox;

        public SongViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivAlbumArt);
            titleView = itemView.findViewById(R.id.tvTitle);
            // The artist name goes into the view the shared layout calls tvVersion.
            artistView = itemView.findViewById(R.id.tvVersion);
            checkBox = itemView.findViewById(R.id.cbSong);

            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the item is being removed or a layout is pending.
            // Such taps are dropped.
            int position = getAdapterPosition();
            if (position > -1) {
                listener.onItemClick(v, position);
            }
        }
    }
}
