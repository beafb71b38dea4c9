/*
 * Lists memory videos, each with its formatted date, its file name and a frame taken from the
 * video. Tapping a row builds a VideoModel for every memory and opens the whole list in the video
 * opener, starting at the tapped row. Frames are extracted synchronously while binding, and
 * nothing here caches them.
 */
package com.cymelix.files.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.RelativeItemBinding;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MemoriesAdapter extends RecyclerView.Adapter<MemoriesAdapter.MemoriesHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<MemoriesModel> memories;

    public MemoriesAdapter(AppCompatActivity activity, ArrayList<MemoriesModel> memories) {
        this.activity = activity;
        this.memories = memories;
    }

    @Override
    public MemoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.memories_video_item_layout, parent, false);
        return new MemoriesHolder(v);
    }

    @Override
    public void onBindViewHolder(MemoriesHolder holder, int position) {

        File file = new File(memories.get(position).getMediaPath());

        // getDateTime is read as epoch milliseconds, which is what the Date(long) constructor
        // expects, and formatted with the shared Constants.dateFormat.
        Date memoryDate = new Date(memories.get(position).getDateTime());
        holder.binding.tvDate.setText(Constants.dateFormat.format(memoryDate));
        holder.binding.tvTitle.setText(String.format(Locale.ENGLISH, "%s", file.getName()));

        // When no frame comes back, the video placeholder is shown, so a recycled row never keeps
        // another row's thumbnail.
        Bitmap thumb = FileUtils.getVideoFrame(file.getAbsolutePath());
        if (thumb != null) {
            holder.binding.ivImage.setImageBitmap(thumb);
        } else {
            holder.binding.ivImage.setImageResource(R.drawable.video_placeholder);
        }

    }

    @Override
    public int getItemCount() {
        return memories.size();
    }

    class MemoriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeItemBinding binding;

        public MemoriesHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up a VideoModel for every memory path so the opener gets the full list. With
            // five memories and a tap on the third, the list has five entries and the start index
            // is 2.
            ArrayList<VideoModel> videos = new ArrayList<>();
            for (int i = 0; i < memories.size(); i++) {
                videos.add(ShareUtils.getVideoByPath(activity, memories.get(i).getMediaPath()));
            }
            FileOpener.openVideos(activity, videos, getAdapterPosition(), -1);
        }
    }
}
