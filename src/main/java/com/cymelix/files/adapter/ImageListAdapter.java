/*
 * Grid adapter for editing an album's images: position 0 is an add tile and each later position
 * shows the image at path index position minus one. Tapping the add tile calls onAddPhotos, and
 * tapping an image's imageFirst view calls onRemove with its path index; the adapter never changes
 * imagePaths itself. The add tile's size is computed once, from the screen width, in the
 * constructor.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.DualImageBinding;
import com.cymelix.files.binding.FrameImageBinding;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<String> imagePaths;
    private final SelectionListener listener;
    /**
     * Side in pixels of the square add tile, fixed at construction.
     */
    private final int imageSize;

    public ImageListAdapter(AppCompatActivity activity, ArrayList<String> imagePaths, SelectionListener listener) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.listener = listener;

        int screenWidth = FileUtils.getScreenWidth(activity);

        int columns = ShareUtils.isSmallScreen(activity) ? 2 : 3;

        int spacing = activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * columns;

        // Example: a 1080 px screen, 3 columns and R.dimen._5sdp resolving to 10 px give spacing
        // 30 and a tile of 360 - 30 = 330 px; the spacing is the dimension multiplied by the
        // column count.
        this.imageSize = (screenWidth / columns) - spacing;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile at position 0.
        return imagePaths.size() + 1;
    }

    // Position 0 holds the "add" tile, every following position an image
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 2;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageItemViewHolder) {
            // Images are decoded at 300 px and skip both Glide's disk and memory caches, so every
            // bind reloads from the path; the placeholder shows while loading and on error.
            Glide.with(activity)
                    .load(imagePaths.get(position - 1))
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .override(300)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(((ImageItemViewHolder) holder).binding.imageSecond);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the add tile; every other type inflates the image edit layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_album_add_item_layout, parent, false);
            return new ImageListAdapter.AddItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_album_image_edit_item_layout, parent, false);
            return new ImageItemViewHolder(view);
        }
    }

    public interface SelectionListener {
        void onAddPhotos();

        void onRemove(int position);
    }

    class ImageItemViewHolder extends RecyclerView.ViewHolder {
        DualImageBinding binding;

        public ImageItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (DualImageBinding) DataBindingUtil.bind(itemView);
            binding.imageFirst.setOnClickListener(this::onImageClicked);
        }

        private void onImageClicked(View view) {
            // Subtracting one skips the add tile, turning the row position into an imagePaths
            // index.
            listener.onRemove(getLayoutPosition() - 1);
        }
    }

    public class AddItemViewHolder extends RecyclerView.ViewHolder {
        FrameImageBinding binding;

        public AddItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = (FrameImageBinding) DataBindingUtil.bind(itemView);
            // The cast assumes flMain sits in a FrameLayout; any other parent layout throws
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flMain.getLayoutParams();
            // Makes the add tile an imageSize by imageSize square.
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            binding.flMain.setLayoutParams(layoutParams);

            binding.flMain.setOnClickListener(this::onAddClicked);
        }

        private void onAddClicked(View view) {
            listener.onAddPhotos();
        }
    }
}
