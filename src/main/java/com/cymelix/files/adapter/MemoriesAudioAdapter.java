/*
 * Lists saved audio memories with the file name, date, artist and embedded artwork, and plays them
 * on tap. Each bind reads metadata from the audio file itself. A click rebuilds a SongModel for
 * every memory in order. It then hands the whole list to FileOpener.openSongs with the tapped
 * index, so playback starts at that song within the full set.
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
import com.cymelix.files.binding.CardItemBinding4;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MemoriesAudioAdapter extends RecyclerView.Adapter<MemoriesAudioAdapter.MemoriesAudioViewHolder> {

    private final AppCompatActivity context;
    private final ArrayList<MemoriesModel> memories;

    public MemoriesAudioAdapter(AppCompatActivity context, ArrayList<MemoriesModel> memories) {
        this.context = context;
        this.memories = memories;
    }

    @Override
    public MemoriesAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_audio_list_item_layout, parent, false);
        return new MemoriesAudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemoriesAudioViewHolder holder, int position) {

        File file = new File(memories.get(position).getMediaPath());

        holder.binding.infoLayout.setSelected(memories.get(position).isSelected);
        // The view named sizeText holds the file name here.
        holder.binding.sizeText.setText(String.format(Locale.ENGLISH, "%s", file.getName()));

        Date date = new Date(memories.get(position).getDateTime());
        holder.binding.subtitleText.setText(Constants.dateFormat.format(date));

        // Metadata is extracted from the file on every bind. The "image" entry holds the embedded
        // art as a Bitmap when there is one. Otherwise a bundled image cycles by position.
        HashMap<String, Object> metadataMap = FileUtils.getMediaMetadataMap(context, file.getAbsolutePath());
        Bitmap thumbnail = (Bitmap) metadataMap.get("image");
        if (thumbnail != null) {
            holder.binding.imageView.setImageBitmap(thumbnail);
        } else {
            holder.binding.imageView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
        }

        Object metaData = metadataMap.get("artist");
        // titleText shows the artist, or the unknown string when no artist entry exists.
        holder.binding.titleText.setText(metaData != null ? (String) metadataMap.get("artist") : context.getString(R.string.unknown));
    }

    @Override
    public int getItemCount() {
        // Unlike the add adapters, this expects a non-null list.
        return this.memories.size();
    }

    class MemoriesAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardItemBinding4 binding;

        public MemoriesAudioViewHolder(View view) {
            super(view);
            binding = (CardItemBinding4) DataBindingUtil.bind(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The playlist covers all memories, not just the tapped one. List indices therefore
            // match adapter positions, so getAdapterPosition can pick the starting song.
            ArrayList<SongModel> list = new ArrayList<>();
            for (int i = 0; i < memories.size(); i++) {
                File audio = new File(memories.get(i).getMediaPath());
                // Looks up the media entry for this path and copies its fields into a SongModel.
                // The size is the current file length as a string, and the image index is chosen
                // the same way as in bind.
                SongListModel model = ShareUtils.getSongByPath(context, audio.getAbsolutePath());

                int imageRes = Constants.albumArtResIds[i % Constants.albumArtResIds.length];
                SongModel song = new SongModel(model.id, model.albumId, model.title, model.artistName, model.albumName, model.data,
                        model.dateAdded, model.mime, String.valueOf(audio.length()), imageRes);

                list.add(song);
            }

            FileOpener.openSongs(context, list, getAdapterPosition());
        }
    }
}
