/*
 * Renders a breadcrumb trail, one row per path segment in the paths list. The first entry, when it
 * is the literal "0", is shown as the localized folder label. The last entry is the current
 * folder: it takes the theme's primary text color and its separator icon is hidden. Every other
 * crumb is grey with a visible separator. A tap reports the crumb's position to the
 * OnCrumbClickListener, if one has been set.
 */
package com.cymelix.files.adapter2;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageTextItemBinding;

import java.util.ArrayList;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {

    /**
     * May be null, which getItemCount turns into an empty list. Positions index straight into it.
     */
    private final ArrayList<String> paths;
    private final Activity activity;
    private OnCrumbClickListener listener;

    public PathAdapter(ArrayList<String> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PathViewHolder holder, int position) {

        // Only the root crumb gets this check. For example, ["0", "Music", "Rock"] shows the
        // folder label, then "Music", then "Rock".
        if (position == 0 && paths.get(position).equals("0")) {
            holder.binding.textView.setText(activity.getString(R.string.text_folder));
        } else {
            holder.binding.textView.setText(paths.get(position));
        }

        // The color comes from the filesPrimaryTextColor attribute read out of the theme's
        // textAppearanceLarge style. If the attribute is missing, the default -1 gives opaque
        // white (0xFFFFFFFF).
        final TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.textAppearanceLarge, typedValue, true);
        final int[] textColorTertiaryAttr = {R.attr.filesPrimaryTextColor};
        final TypedArray textColorTertiaryAppearance = activity.obtainStyledAttributes(typedValue.resourceId, textColorTertiaryAttr);
        int textColorTertiary = textColorTertiaryAppearance.getColor(0, -1);

        // The last crumb is the current folder and is highlighted without a separator
        if (position == (paths.size() - 1)) {
            holder.binding.textView.setTextColor(textColorTertiary);
        } else {
            holder.binding.textView.setTextColor(ContextCompat.getColor(activity, R.color.colorSubTitle));
        }

        // Uses the same last-position test as the color above. In the three-crumb example only
        // index 2 ("Rock") hides its icon.
        holder.binding.iconView.setVisibility(position == (paths.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_path_item_layout, parent, false);
        return new PathViewHolder(view);
    }

    class PathViewHolder extends RecyclerView.ViewHolder {

        ImageTextItemBinding binding;

        public PathViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // In right-to-left layouts the separator icon's rotation is reset to 0. Otherwise it
            // keeps whatever rotation the row layout gives it.
            if (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                binding.iconView.setRotation(0);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read at click time, so it matches the index into paths
                        // as it is now.
                        listener.onCrumbClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Optional. Until it is set, taps on crumbs do nothing.
     */
    public void setOnCrumbClickListener(OnCrumbClickListener listener) {
        this.listener = listener;
    }

    public interface OnCrumbClickListener {
        /**
         * Receives the index into paths of the tapped crumb. The receiver can use it to trim the
         * trail back to that folder.
         */
        void onCrumbClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never reached in that case.
        return paths != null ? paths.size() : 0;
    }
}
