/*
 * Shows a fixed array of drawable resource ids in a RecyclerView, one theme_recycler_item row per
 * entry, setting each row's image from the id at its position.
 */
package com.cymelix.files.themes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageBaseBinding;

public class ThemeIconAdapter extends RecyclerView.Adapter<ThemeIconAdapter.IconViewHolder> {


    /**
     * Drawable resource ids; the array's length is the item count, and this class never changes
     * it.
     */
    private final int[] icons;
    Context context;

    public ThemeIconAdapter(final Context context, final int[] icons) {
        this.icons = icons;
        this.context = context;
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        ImageBaseBinding binding;

        public IconViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind needs the inflated layout to be a data-binding layout; the
            // binding is kept so onBindViewHolder doesn't look the views up again.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ThemeIconAdapter.IconViewHolder holder, final int position) {
        holder.binding.themeImgView.setImageResource(icons[position]);
    }

    @Override
    public ThemeIconAdapter.IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_recycler_item, parent, false);
        return new ThemeIconAdapter.IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }
}
