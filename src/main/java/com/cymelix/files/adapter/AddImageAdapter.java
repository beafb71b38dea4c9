/*
 * Shows a grid of selectable images in square cells sized from the screen width, plus a
 * fast-scroll label for each position. The constructor computes one cell size that every view
 * holder applies to its image. Binding loads the file thumbnail and sets the checkbox from the
 * model. A click flips isSelected in the public images list and rebinds the cell. getLabel reads
 * the stored sort order so the label matches how the list is sorted: month and year, first letter,
 * or size range.
 */
package com.cymelix.files.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckableItemBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.AddImageViewHolder> implements LabelProvider {

    private final Activity activity;
    public List<ImageModel> images;
    /**
     * Side length in pixels for every image cell, computed once in the constructor from the screen
     * width and orientation.
     */
    private final int itemWidth;

    public AddImageAdapter(Activity context, List<ImageModel> images) {
        this.images = images;
        this.activity = context;

        int screenWidth = FileUtils.getScreenWidth(context);
        // Two columns in portrait, three in landscape, with one _1sdp of margin per column. On a
        // 1080 px portrait screen where _1sdp is 3 px, dimen is 6 and each cell is 540 - 6 = 534
        // px.
        int rowCount = (ShareUtils.isPortrait(context) ? 2 : 3);
        int dimen = context.getResources().getDimensionPixelSize(R.dimen._1sdp) * rowCount;
        itemWidth = screenWidth / rowCount - (dimen);
    }

    @Override
    public AddImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_image_to_memory_item_layout, parent, false);
        return new AddImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddImageViewHolder holder, int position) {
        // The value from getUri is treated as a file system path, so Glide can load it and the
        // signature can use its last-modified time.
        File file = new File(images.get(position).getUri());
        Glide
                .with(activity)
                .load(file)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .override(300)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.image);

        holder.binding.cbImage.setChecked(images.get(position).isSelected);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public String getLabel(int position) {
        String label = "";
        int position2 = position;
        try {
            // A null or empty list gives the empty label.
            if (images == null || images.size() == 0 || position2 > images.size()) return label;

            AppPreferences pref = AppPreferences.getInstance(activity);
            // The cases must match the values stored under this key. If nothing is stored,
            // sortOrder is null, the switch throws, and the catch returns the empty label. Any
            // unmatched value also leaves the label empty.
            String sortOrder = pref.getString("SF_SORT_ADD_PHOTOS", null);
            switch (sortOrder) {
                case "DATE_ASC":
                case "DATE_DESC":
                    Calendar cal = Calendar.getInstance();
                    // getDateTaken is cast to Long epoch milliseconds and formatted as month and
                    // year, so photos from the same month share one label.
                    cal.setTimeInMillis((Long) images.get(position2).getDateTaken());
                    label = Constants.monthYearFormat.format(cal.getTime());
                    break;
                case "NAME_ASC":
                case "NAME_DESC":
                    // The first character is upper-cased, so "beach.jpg" gives "B". An empty name
                    // throws and is caught, which leaves the label empty.
                    label = images.get(position2).getDisplayname().substring(0, 1).toUpperCase();
                    break;
                case "SIZE_ASC":
                case "SIZE_DESC":
                    String size = images.get(position2).getSize();
                    // The size string is parsed as bytes and mapped to a range label. A
                    // non-numeric value throws and is caught, which leaves the label empty.
                    long lfileSize = Long.parseLong(size);
                    label = FileUtils.getSizeRangeLabel(lfileSize);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    public class AddImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final CheckableItemBinding binding;

        private AddImageViewHolder(View view) {
            super(view);
            binding = (CheckableItemBinding) DataBindingUtil.bind(view);
            // The image must sit in a FrameLayout for this cast to work. Width and height both
            // take itemWidth, so every cell is square.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.image.getLayoutParams();
            params.height = itemWidth;
            params.width = itemWidth;

            binding.cbImage.setOnClickListener(this);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Flips the model's flag and rebinds, so the checkbox follows isSelected.
            int position = getLayoutPosition();
            images.get(position).isSelected = !images.get(position).isSelected;
            notifyItemChanged(position);
        }
    }
}
