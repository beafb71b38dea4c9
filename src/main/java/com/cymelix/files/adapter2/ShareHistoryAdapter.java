/*
 * Lists share-history entries, each row showing a message as its title and the name as its
 * subtitle, with one range of the name bold and colored, plus a letter avatar built from the name.
 * The click listener is optional and set after construction through setOnItemClickListener. Each
 * tap checks for it, so taps made before it is set, or after it is set to null, are ignored.
 */
package com.cymelix.files.adapter2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.IconTitleRowBinding;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.ShareHistory;

import java.util.ArrayList;

public class ShareHistoryAdapter extends RecyclerView.Adapter<ShareHistoryAdapter.ShareHistoryViewHolder> {
    /**
     * Every avatar in this list uses the default style's palette.
     */
    private final AvatarStyle avatarStyle = AvatarStyle.DEFAULT;
    private final Activity activity;
    private final ArrayList<ShareHistory> shareHistories;
    private ItemClickListener itemClickListener;

    class ShareHistoryViewHolder extends RecyclerView.ViewHolder {
        IconTitleRowBinding binding;

        ShareHistoryViewHolder(View view) {
            super(view);
            this.binding = (IconTitleRowBinding) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ShareHistoryAdapter.this.itemClickListener != null) {
                        // getAdapterPosition gives the item's current index in the adapter, which
                        // is RecyclerView.NO_POSITION (-1) while an update is pending.
                        ShareHistoryAdapter.this.itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public ShareHistoryAdapter(Activity activity2, ArrayList<ShareHistory> arrayList) {
        this.activity = activity2;
        this.shareHistories = arrayList;
    }

    @Override
    public void onBindViewHolder(ShareHistoryAdapter.ShareHistoryViewHolder shareHistoryViewHolder, int i2) {
        ShareHistory shareHistory = this.shareHistories.get(i2);

        Spannable spannable = new SpannableString(shareHistory.getName());
        // No font family, bold style, size -1 to keep the text's own size, and a color list whose
        // only state set is empty, so it matches every state and colorPlaySong applies in all of
        // them.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, new ColorStateList(new int[][]{new int[0]}, new int[]{androidx.core.content.ContextCompat.getColor(this.activity, R.color.colorPlaySong)}), null);
        // startPos and endPos come from the model and must lie within the name, with start not
        // after end, or setSpan throws; the exclusive flags keep text inserted at either edge
        // outside the highlight.
        spannable.setSpan(textAppearanceSpan, shareHistory.startPos, shareHistory.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareHistoryViewHolder.binding.subtitleView.setText(spannable);
        shareHistoryViewHolder.binding.titleView.setText(shareHistory.getMessage());

        // The avatar letter is the first character after trimming, upper-cased, so "  box" gives
        // "B"; an empty or blank name would make substring throw.
        String letterIcon = shareHistory.getName().trim().substring(0, 1).toUpperCase();
        // The fill color comes from the style's getRandomColor, called again on every bind.
        LetterAvatarDrawable letterAvatarDrawable = LetterAvatarDrawable.builder().build(letterIcon, this.avatarStyle.getRandomColor());
        shareHistoryViewHolder.binding.iconView.setImageDrawable(letterAvatarDrawable);

    }

    @Override
    public ShareHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new ShareHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_history_item_layout, viewGroup, false));
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    @Override
    public int getItemCount() {
        return this.shareHistories.size();
    }
}
