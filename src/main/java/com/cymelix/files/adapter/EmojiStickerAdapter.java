/*
 * Shows sticker drawable resource ids in a RecyclerView and forwards a tap on one to the fragment.
 * Each cell's ImageView carries its resource id as a tag, written at bind time. The click
 * listener, attached once per holder, reads that tag back and passes the id to loadResourceBitmap
 * on the fragment.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.sort2.ImageEditFragment;

import syrevex.github.io.ananas.editimage.utils.StickerUtils;

import java.util.ArrayList;

public class EmojiStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ImageEditFragment listener;
    private final ArrayList<Integer> emojis;

    public EmojiStickerAdapter(ImageEditFragment important) {
        listener = important;
        // The list comes from StickerUtils.getStickerList() once at construction; later changes to that source are not
        // seen until a new adapter is made.
        emojis = StickerUtils.getStickerList();
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    /**
     * The tag is rewritten along with the image on every bind. The holder's click listener reads
     * the tag instead of a captured position, so a recycled view always reports the id it
     * currently shows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EmojiViewHolder) holder).icon.setImageResource(emojis.get(position));
        ((EmojiViewHolder) holder).icon.setTag(emojis.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_emoji_item, parent, false);
        return new EmojiViewHolder(view);
    }


    /**
     * emoji adapter VH
     */
    class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public EmojiViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img);
            // One listener per holder is enough, since it resolves the id from the tapped view's
            // tag at click time.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.loadResourceBitmap((Integer) v.getTag());
                }
            });
        }
    }

}
