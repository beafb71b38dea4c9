/*
 * List adapter for album-art search results. Each model's type picks the row: type 1 gives an
 * image card loaded from the model's URL, and any other type gives a static attribution row with
 * no binding or click handling. Taps on image cards go to the optional ItemClickListener along
 * with the row's adapter position.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageCardBinding;
import com.cymelix.files.explorer.model.SearchAlbumArtModel;
import com.cymelix.files.share.core.ItemClickListener;

import java.util.ArrayList;

public class SearchAlbumArtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional and set after construction; clicks are ignored while it is null.
     */
    private ItemClickListener itemClickListener;
    private final ArrayList<SearchAlbumArtModel> albumArts;

    public SearchAlbumArtAdapter(ArrayList<SearchAlbumArtModel> albumArts) {
        this.albumArts = albumArts;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return albumArts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is the view type; every value other than 1 gets the attribution row.
        return albumArts.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SearchImageViewHolder) {

            SearchImageViewHolder viewHolder = (SearchImageViewHolder) holder;

            // Universal Image Loader loads the URL asynchronously, caches it in memory and on
            // disk, and shows the placeholder while loading, for an empty URI and on failure;
            // ImageLoader must be initialised with a configuration before this call.
            ImageLoader.getInstance().displayImage(albumArts.get(position).getImageUrl(), viewHolder.binding.imageView, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.image_placeholder)
                    .showImageForEmptyUri(R.drawable.image_placeholder)
                    .showImageOnFail(R.drawable.image_placeholder)
                    .cacheOnDisk(true)
                    .build());

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_image_item_layout, parent, false);
            return new SearchAlbumArtAdapter.SearchImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.power_by_google_item_layout, parent, false);
            return new PoweredByGoogleViewHolder(view);
        }
    }

    class SearchImageViewHolder extends RecyclerView.ViewHolder {

        ImageCardBinding binding;

        SearchImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast assumes the search image layout generates an ImageCardBinding.
            binding = (ImageCardBinding) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, SearchImageViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holds nothing, since the attribution row is never bound.
     */
    class PoweredByGoogleViewHolder extends RecyclerView.ViewHolder {

        PoweredByGoogleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
