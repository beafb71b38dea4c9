/*
 * Shows image paths as thumbnails with a radio button, marking the one at the position given at
 * construction. Each cell's height comes from the screen width. Clicks on the cell or its radio
 * are passed, with the adapter position, to an ItemClickListener. The adapter never moves the mark
 * itself.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.RadioItemBinding;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class PlayImageAdapter extends RecyclerView.Adapter<PlayImageAdapter.PlayImageViewHolder> {

    private final AppCompatActivity context;
    private final ArrayList<String> paths;
    private final int thumbHeight;
    /**
     * Final, so showing a different selection needs a new adapter.
     */
    private final int selectedPosition;
    private ItemClickListener listener;

    public PlayImageAdapter(AppCompatActivity context, ArrayList<String> paths, int selectedPosition) {
        this.context = context;
        this.paths = paths;
        // Half of 90% of the screen width; on a 1080 px screen that is 1080 × 0.9 / 2 = 486 px.
        this.thumbHeight = (int) (FileUtils.getScreenWidth(context) * 0.9 / 2);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public PlayImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_image_item_layout, parent, false);
        return new PlayImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlayImageViewHolder holder, int position) {
        // Decoded at a 300 px target size with no disk or memory caching, so every bind reloads
        // the image from its path.
        com.bumptech.glide.Glide.with(context)
                .load(paths.get(position))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .override(300)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.binding.icon);

        // At most one radio is checked, and only when selectedPosition is within range.
        holder.binding.radio.setChecked(selectedPosition == position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class PlayImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RadioItemBinding binding;

        public PlayImageViewHolder(View view) {
            super(view);
            binding = (RadioItemBinding) DataBindingUtil.bind(view);
            // The icon must sit in a FrameLayout for this cast. Only the height is set; the width
            // comes from the layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.icon.getLayoutParams();
            params.height = thumbHeight;

            binding.radio.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwarded only once a listener has been set.
            if (listener!=null)listener.onItemClick(view, getAdapterPosition());
        }
    }
}
