/*
 * Single-choice song list: rows show title, artist, formatted size and album art, with a check
 * mark on the song whose id equals selectedId. Tapping a row stores that song's id, rebinds every
 * row and calls the activity's updateDoneButton. updateSongs swaps in a new list and, 200 ms
 * later, shows the empty view if that list is empty.
 */
package com.cymelix.files.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CardItemBinding3;
import com.cymelix.files.explorer.activity.SelectSongForMemoryActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SongSelectAdapter extends RecyclerView.Adapter<SongSelectAdapter.SongViewHolder> {

    public List<SongModel> songs;
    /**
     * -1 marks no selection; each bound row compares its song id against this value.
     */
    public long selectedId = -1;
    private final TextView emptyView;
    private final SelectSongForMemoryActivity activity;
    /**
     * Picks 180 px art instead of 700 px; read on bind, so a change affects only rows bound
     * afterwards.
     */
    private boolean compactArt;

    public SongSelectAdapter(SelectSongForMemoryActivity activity, List<SongModel> songs, TextView emptyView) {
        this.songs = songs;
        this.emptyView = emptyView;
        this.activity = activity;
    }

    /**
     * A null list hides the empty view just as a non-empty one does; only an empty list shows it
     * and refreshes the done button. Exceptions are logged and swallowed.
     */
    private void updateEmptyState() {
        try {
            if (songs != null && songs.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                activity.updateDoneButton();
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSongs(List<SongModel> musicList) {
        // The list is kept by reference, and selectedId is not reset, so a song with the same id
        // stays checked in the new list.
        songs = musicList;
        notifyDataSetChanged();

        try {
            // new Handler() binds to the calling thread's Looper and throws if there is none,
            // which the catch logs; the delayed check runs on that thread.
            Handler handler = new Handler();
            handler.postDelayed(this::updateEmptyState, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {

        // Null or empty titles and artists show the localized unknown text.
        if (songs.get(position).title != null && !TextUtils.isEmpty(songs.get(position).title))
            holder.binding.text.setText(songs.get(position).title);
        else holder.binding.text.setText(activity.getString(R.string.unknown));


        // size must hold a decimal byte count, since Long.parseLong throws otherwise; a missing
        // size shows zero bytes.
        if (songs.get(position).size != null && !TextUtils.isEmpty(songs.get(position).size))
            holder.binding.tvSongDuration.setText(ShareUtils.formatBytesBinary(Long.parseLong(songs.get(position).size)));
        else holder.binding.tvSongDuration.setText(ShareUtils.formatBytesBinary(0L));

        if (songs.get(position).artistName != null && !TextUtils.isEmpty(songs.get(position).artistName))
            holder.binding.text2.setText(songs.get(position).artistName);
        else holder.binding.text2.setText(activity.getString(R.string.unknown));

        int imageSize = compactArt ? 180 : 700;
        // data must be non-null; the file's path and last-modified time form the Glide signature,
        // so cached art is replaced when the file changes.
        File file = new File(songs.get(position).data);


        // Placeholder and error images cycle through Constants.albumArtResIds by position; with 5
        // entries, position 7 uses index 2. Art is decoded at imageSize and center-cropped.
        Glide.with(activity)
                .load(ShareUtils.getAlbumArtUri(songs.get(position).albumId).toString())
                .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                .override(imageSize)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(holder.binding.image);


        holder.binding.ivCheck.setSelected(songs.get(position).id == selectedId);

    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_songs_list_item_layout, parent, false);
        return new SongViewHolder(view);
    }

    public void setCompactArt(boolean compactArt) {
        this.compactArt = compactArt;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        CardItemBinding3 binding;

        private SongViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = (CardItemBinding3) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this::selectSong);
        }

        private void selectSong(View view) {
            // Uses the adapter position at click time; notifyDataSetChanged rebinds every row, so
            // the previous check mark clears.
            selectedId = (int) songs.get(getAdapterPosition()).id;
            SongSelectAdapter.this.notifyDataSetChanged();
            activity.updateDoneButton();
        }
    }


}
