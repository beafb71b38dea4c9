/*
 * Shows every path of an album as an image whose width comes from the screen width and whose
 * height is scaled per image, and reports taps to an optional ItemClickListener. The width is
 * computed once in the constructor, so it reflects the orientation at the time the adapter was
 * created.
 */
package com.cymelix.files.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.SimpleImageBinding;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class AlbumPreviewAdapter extends RecyclerView.Adapter<AlbumPreviewAdapter.PreviewHolder> {
    /**
     * Public so callers can read or replace the list; getItemCount reads it on each call.
     */
    public ArrayList<String> paths;
    private final AppCompatActivity activity;
    private final ItemClickListener listener;
    private final int thumbnailSize;

    public AlbumPreviewAdapter(AppCompatActivity activity, ArrayList<String> paths, ItemClickListener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;

        int width = FileUtils.getScreenWidth(activity);
        // Two columns in portrait and three otherwise; each column gives up spanCount times 1sdp
        // as spacing.
        int spanCount = ShareUtils.isPortrait(activity)? 2 : 3;
        int space = (spanCount * activity.getResources().getDimensionPixelSize(R.dimen._1sdp));
        // On a 1080-pixel-wide portrait screen where 1sdp is 3 pixels, space is 6 and
        // thumbnailSize is 540 − 6 = 534.
        thumbnailSize = width / spanCount - space;
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_preview_photos_item_layout, viewGroup, false);
        return new PreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewHolder scanHolder, int i) {

        File file = new File(paths.get(i));

        // The cast needs the image view's parent to be a FrameLayout. Only the height changes, and
        // it comes from FileUtils.getScaledImageWidth for this file and the thumbnail size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scanHolder.binding.imageView.getLayoutParams();
        params.height = FileUtils.getScaledImageWidth(activity, Uri.fromFile(file), thumbnailSize);
        scanHolder.binding.imageView.setLayoutParams(params);

        // Uses override(300) and skips both caches, so each bind reloads the image from the file.
        Glide.with(activity)
                .load(file.getAbsolutePath())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .override(300)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(scanHolder.binding.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        SimpleImageBinding binding;

        public PreviewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing; the position is read at tap time.
                    if (listener != null)
                        listener.onItemClick(v, getAdapterPosition());
                }
            });
        }

    }
}
