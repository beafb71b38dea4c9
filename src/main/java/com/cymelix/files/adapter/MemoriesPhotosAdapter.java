/*
 * Shows photo memories as rows with an optional title, a date and a cover image. Taps are reported
 * through an ItemClickListener set by the caller. The adapter only displays rows; what a tap does
 * is left to the listener, which receives the clicked view and the adapter position.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageTextRowBinding;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.utility.Constants;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Date;

public class MemoriesPhotosAdapter extends RecyclerView.Adapter<MemoriesPhotosAdapter.MemoriesPhotosViewHolder> {

    private final AppCompatActivity context;
    private final ArrayList<MemoriesPhotosModel> memories;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private ItemClickListener listener;


    public MemoriesPhotosAdapter(AppCompatActivity context, ArrayList<MemoriesPhotosModel> memories) {
        this.context = context;
        this.memories = memories;
    }

    @Override
    public MemoriesPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memories_photos_item_layout, parent, false);
        return new MemoriesPhotosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemoriesPhotosViewHolder holder, int position) {

        MemoriesPhotosModel memoriesPhotosModel = memories.get(position);

        // A null title hides the view with GONE so the row collapses. Here tvDate holds the title
        // and tvTitle holds the date.
        if (memoriesPhotosModel.getTitle()!=null){
            holder.binding.tvDate.setText(memoriesPhotosModel.getTitle());
            holder.binding.tvDate.setVisibility(View.VISIBLE);
        }else{
            holder.binding.tvDate.setVisibility(View.GONE);
        }

        Date date = new Date(memoriesPhotosModel.getDateTaken());
        holder.binding.tvTitle.setText(Constants.dateFormat.format(date));


        // Caching is off both on disk and in memory, so each bind reloads the cover from its
        // source.
        com.bumptech.glide.Glide.with(context)
                .load(memoriesPhotosModel.getCoverImage())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.binding.ivImage);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.memories.size();
    }

    public class MemoriesPhotosViewHolder extends RecyclerView.ViewHolder {

        ImageTextRowBinding binding;

        public MemoriesPhotosViewHolder(View view) {
            super(view);
            binding = (ImageTextRowBinding) DataBindingUtil.bind(view);

            // Only rowLayout listens, so taps on other parts of the item view are not reported.
            binding.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
