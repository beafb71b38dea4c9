/*
 * Shows a row of path segments, one item per File in the list, each labelled with its name. The
 * item at the end of the list is drawn in the theme's primary text color and every earlier item in
 * the subtitle color. The activity supplies the theme, resources and layout direction. Taps are
 * passed as an adapter position to an optional PathClickListener registered through
 * setOnItemClickListener. The list is kept by reference, so callers change it and then notify the
 * adapter.
 */
package com.cymelix.files.safe.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageTextItemBinding;

import java.io.File;
import java.util.ArrayList;

public class FilePathAdapter extends RecyclerView.Adapter<FilePathAdapter.PathViewHolder> {

    private final ArrayList<File> paths;
    private final Activity activity;
    private PathClickListener clickListener;

    public FilePathAdapter(ArrayList<File> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {

        holder.binding.textView.setText(paths.get(position).getName());

        // White is the fallback. It stays in effect when the resolved text appearance style does
        // not define filesPrimaryTextColor.
        int defaultColor = Color.WHITE;
        TypedValue tv = new TypedValue();
        // Finds the style resource behind the theme's textAppearanceLarge attribute, so the color
        // below is read from that style rather than from the theme itself.
        activity.getTheme().resolveAttribute(android.R.attr.textAppearanceLarge, tv, true);
        int[] attribute = new int[]{R.attr.filesPrimaryTextColor};
        TypedArray values = activity.obtainStyledAttributes(tv.resourceId, attribute);
        defaultColor = values.getColor(0, defaultColor);
        // The last path segment is highlighted
        final int lastEntry = paths.size() - 1;
        // With three paths, position 2 gets the primary color and positions 0 and 1 get
        // colorSubTitle. Both branches set a color because a recycled holder would otherwise keep
        // the color from its previous row.
        if (position == lastEntry) {
            holder.binding.textView.setTextColor(defaultColor);
        } else {
            holder.binding.textView.setTextColor(ContextCompat.getColor(activity, R.color.colorSubTitle));
        }

    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_path_item_layout, parent, false));
    }

    public void setOnItemClickListener(PathClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero items.
        return paths != null ? paths.size() : 0;
    }

    public interface PathClickListener {
        void onItemClick(int position);
    }

    class PathViewHolder extends RecyclerView.ViewHolder {

        ImageTextItemBinding binding;

        public PathViewHolder(@NonNull View v) {
            super(v);
            binding = (ImageTextItemBinding) androidx.databinding.DataBindingUtil.bind(v);

            // Under a right-to-left configuration the icon's rotation is reset to zero.
            if (activity.getResources().getConfiguration().getLayoutDirection() ==
                    View.LAYOUT_DIRECTION_RTL) {
                binding.iconView.setRotation(0.0f);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one registered after the holders were
                    // built still receives clicks. The position passed can be -1 while an adapter
                    // update is pending.
                    if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
