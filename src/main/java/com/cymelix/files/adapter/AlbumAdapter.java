/*
 * Shows one grid cell per album, with the album title, a photo count and a thumbnail of the
 * album's first path. Taps go to the supplied ItemClickListener with the row's position. The
 * adapter keeps the caller's list itself, so later changes appear only after the caller notifies
 * the adapter.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.DialogRowBinding;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.share.core.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    private final AppCompatActivity context;
    private final ArrayList<AlbumModel> albums;
    private final ItemClickListener listener;

    public AlbumAdapter(AppCompatActivity context, ArrayList<AlbumModel> albums, ItemClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_image_grid_item_layout, parent, false);
        return new AlbumHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.AlbumHolder holder, int position) {
        // Each album's path list needs at least one entry, because the first path is the cover; an
        // empty list throws at get(0).
        AlbumModel model = albums.get(position);
        holder.binding.subtitleText.setText(model.getTitle());
        ArrayList<String> list = model.getPathList();
        // The count is the path list size, so an album with 12 paths reads "12 Photos".
        holder.binding.titleText.setText(list.size() + " Photos");
        loadImage(holder.binding.iconLeft, list.get(0));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * A non-static inner class, so its click handler can reach the adapter's listener.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {
        DialogRowBinding binding;

        public AlbumHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(v->{
                onItemClick(v);
            });
            binding.iconRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        private void onItemClick(View v) {
            // Reads the layout position when the tap happens, not the position at bind time, so
            // the index matches the row the user sees.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * Loads a thumbnail with a 300-pixel target and the same placeholder for loading and error,
     * skipping both disk and memory caches, so every bind decodes the file again.
     */
    private void loadImage(ImageView view, String path) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .override(300)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(view);
    }
}
