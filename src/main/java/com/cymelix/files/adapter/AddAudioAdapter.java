/*
 * Shows a checkable list of songs and lets the user toggle each song's selection. Each row shows
 * album art, title, size and artist. onBindViewHolder reads the SongModel at a position and fills
 * the row. The view holder's click handler flips that model's isSelected flag in the shared songs
 * list and asks for the row to be rebound, so the checkbox always follows the model. The caller
 * keeps the same list and reads the chosen songs back from it.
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
import com.cymelix.files.binding.SelectableItemBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

public class AddAudioAdapter extends RecyclerView.Adapter<AddAudioAdapter.AddAudioViewHolder> {

    private final Activity activity;
    /**
     * Public and shared with the caller: selection flags written by row clicks land directly in
     * these SongModel objects.
     */
    public List<SongModel> songs;


    public AddAudioAdapter(Activity context, List<SongModel> songs) {
        this.songs = songs;
        this.activity = context;
    }

    @Override
    public AddAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_audio_to_memory_item_layout, parent, false);
        return new AddAudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddAudioViewHolder holder, int position) {
        // The path and last-modified time form the Glide signature below, so a cached image is
        // dropped once the file on disk changes.
        File file = new File(songs.get(position).data);

        // Art is loaded from the song's album id. While loading or on failure, a bundled image is
        // picked by position modulo the array length, so with five images row 7 uses index 2.
        Glide
                .with(activity)
                .load(ShareUtils.getAlbumArtUri(songs.get(position).albumId))
                .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .override(700)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(holder.binding.image);

        holder.binding.titleText.setText(songs.get(position).title);

        if (songs.get(position).title != null && !TextUtils.isEmpty(songs.get(position).title))
            holder.binding.titleText.setText(songs.get(position).title);
        else holder.binding.titleText.setText(activity.getString(R.string.unknown));

        // Size is a byte count kept as a decimal string. Null or empty shows as zero bytes, and a
        // non-numeric value makes parseLong throw.
        if (songs.get(position).size != null && !TextUtils.isEmpty(songs.get(position).size))
            holder.binding.durationText.setText(ShareUtils.formatBytesBinary(Long.parseLong(songs.get(position).size)));
        else holder.binding.durationText.setText(ShareUtils.formatBytesBinary(0));

        if (songs.get(position).artistName != null && !TextUtils.isEmpty(songs.get(position).artistName))
            holder.binding.subtitleText.setText(songs.get(position).artistName);
        else holder.binding.subtitleText.setText(activity.getString(R.string.unknown));

        holder.binding.cbSong.setChecked(songs.get(position).isSelected);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return  songs == null ? 0 : songs.size();
    }

    public class AddAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SelectableItemBinding binding;

        private AddAudioViewHolder(View view) {
            super(view);
            binding = (SelectableItemBinding) DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            binding.cbSong.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row and its checkbox share this handler. Flipping the model and calling
            // notifyItemChanged rebinds the row, so the checkbox is set from isSelected rather
            // than from its own click.
            int position = getLayoutPosition();
            songs.get(position).isSelected = !songs.get(position).isSelected;
            notifyItemChanged(position);
        }
    }
}
