/*
 * Lists WallpaperSettings entries as theme slots and reports taps to a
 * ThemesActivity.ThemeSlotListener. Entries whose isCustom() is true are drawn with the add-theme
 * placeholder and firstIcon, and tapping their row asks the listener to pick a theme for that
 * slot. Other entries show a preview decoded from their image path and a secondIcon whose tap asks
 * the listener to clear the slot. While no listener is set, taps do nothing.
 */
package com.cymelix.files.themes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.IconBarBinding;
import com.cymelix.files.theme.activity.ThemesActivity;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.imageutil.WallpaperSettings;

import java.util.ArrayList;

public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder> {


    /**
     * The caller's list is kept as is, not copied, so after changing it the caller must notify the
     * adapter.
     */
    private final ArrayList<WallpaperSettings> themes;
    private final Context context;
    /**
     * Optional; it stays null until setOnThemeClickListener is called.
     */
    private ThemesActivity.ThemeSlotListener themeClickListener;

    public ThemesAdapter(final Context context, final ArrayList<WallpaperSettings> themes) {
        this.themes = themes;
        this.context = context;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        IconBarBinding binding;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the item was removed or its position isn't known yet, so
                    // the tap is dropped.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only entries whose isCustom() is true react to a row tap.
                    if (themes.get(position).isCustom() && themeClickListener != null) {
                        themeClickListener.onSlotPickRequested(getAdapterPosition());
                    }
                }
            });

            binding.secondIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // secondIcon is made visible only on entries where isCustom() is false, so
                    // this callback comes from those slots.
                    if (themeClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        themeClickListener.onSlotCleared(getAdapterPosition());
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(ThemesAdapter.ThemeViewHolder holder, final int position) {
        final WallpaperSettings theme = themes.get(position);
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous entry gave it.
        if (theme.isCustom()) {
            holder.binding.secondIcon.setVisibility(View.GONE);
            holder.binding.firstIcon.setVisibility(View.VISIBLE);
            holder.binding.fourthIcon.setImageResource(R.drawable.add_theme_backround);
        } else {
            holder.binding.firstIcon.setVisibility(View.GONE);
            holder.binding.secondIcon.setVisibility(View.VISIBLE);
            // The preview is decoded again from the stored image path on every bind.
            holder.binding.fourthIcon.setImageBitmap(ImageUtils.decodePreviewBitmap(theme.getImagePath()));
        }
    }

    @Override
    public ThemesAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_custom_recycler_item, parent, false);
        return new ThemesAdapter.ThemeViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnThemeClickListener(ThemesActivity.ThemeSlotListener listener) {
        this.themeClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
