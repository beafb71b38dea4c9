/*
 * Shows selectable video cards with a thumbnail, name, size and checkbox. Tapping the card or its
 * checkbox flips the model's isSelected flag and rebinds that row, so the selection lives in the
 * VideoModel list, not in the views. Callers read the public list to find which videos were
 * picked.
 */
package com.cymelix.files.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckableCardBinding4;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.share.core.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    /**
     * Public so callers can read selections or replace the list; a null list counts as zero items.
     */
    public List<VideoModel> videos;
    private final Activity activity;

    public VideoAdapter(Activity activity, List<VideoModel> videos) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_video_to_memory_item_layout, viewGroup, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder scanHolder, int i) {

        // getUri is used as a plain file path. Unlike the other adapters, thumbnails here use
        // Glide's automatic disk cache.
        File file = new File(videos.get(i).getUri());
        // path and modification time form the cache key, so edited files reload
        Glide.with(activity)
                .load(file)
                .placeholder(R.drawable.video_placeholder)
                .error(R.drawable.video_placeholder)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .override(300)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(scanHolder.binding.imageView1);

        // TextUtils.isEmpty already covers null; a missing or empty name shows the "unknown"
        // string.
        if (videos.get(i).getDisplayname() != null && !TextUtils.isEmpty(videos.get(i).getDisplayname())) {
            scanHolder.binding.textView1.setText(videos.get(i).getDisplayname());
        } else {
            scanHolder.binding.textView1.setText(activity.getString(R.string.unknown));
        }
        long longSize = 0;
        // The size is kept as a decimal string of bytes. Null or empty becomes 0, and a
        // non-numeric string makes parseLong throw NumberFormatException.
        if (videos.get(i).getSize() != null && !TextUtils.isEmpty(videos.get(i).getSize()))
            longSize = Long.parseLong(videos.get(i).getSize());
        scanHolder.binding.textView2.setText(ShareUtils.formatBytesBinary(longSize));
        // The checkbox is restored from the model on every bind, so recycled rows show the right
        // selection.
        scanHolder.binding.checkBox.setChecked(videos.get(i).isSelected);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CheckableCardBinding4 binding;

        private VideoHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            v.setOnClickListener(this);
            // The card and the checkbox share one handler, so a tap on either toggles the
            // selection once.
            binding.checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int i = getLayoutPosition();
            videos.get(i).isSelected = !videos.get(i).isSelected;
            // Rebinding the row makes the checkbox show the flipped flag; an unchecked video at
            // position 3 becomes selected and row 3 redraws checked.
            notifyItemChanged(i);
        }
    }
}
