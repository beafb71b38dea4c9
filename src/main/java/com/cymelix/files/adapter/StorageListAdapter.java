/*
 * Lists storage entries as a mix of section-title rows and file rows, with each item's own
 * viewType choosing the row kind. File rows show name, modified date and selection state. Their
 * picture is either a Glide thumbnail (images, videos, audio album art) or a tinted type icon.
 * Selection state is shared with the host StorageNewActivity: the adapter writes its paused flag
 * and selectedCount, and reads paused to decide whether taps select a row or open it. getLabel
 * supplies fast-scroll labels that follow the current sort preference.
 */
package com.cymelix.files.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.LabelBinding;
import com.cymelix.files.binding.StorageProgressBinding;
import com.cymelix.files.explorer.activity.StorageNewActivity;
import com.cymelix.files.explorer.model.StorageItem;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class StorageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {

    /**
     * Many methods cast this to StorageNewActivity, so the adapter only works when hosted by that
     * activity.
     */
    private AppCompatActivity activity;
    private ArrayList<StorageItem> items;
    private StorageNewActivity.ItemClickListener listener;
    /**
     * Compared with each item's viewType; any other value produces a file row.
     */
    private static final int VIEW_TYPE_LABEL = 1;


    public StorageListAdapter(AppCompatActivity activity, ArrayList<StorageItem> list, StorageNewActivity.ItemClickListener listener) {
        this.activity = activity;
        this.items = list;
        this.listener = listener;
    }

    /**
     * Returns true only when a Glide load was started; false tells the caller to show the type
     * icon instead. The type is split on File.separator ("/" on Android), so "audio/mpeg" gives
     * "audio". The length check rejects a type made only of separators, such as "/", whose split
     * is empty. A null type, or a top-level type such as "application", yields false.
     */
    private boolean loadThumbnail(ImageView imageView, int position, StorageItem item) {
        if (item.type != null && item.type.split(File.separator).length > 0) {
            RequestBuilder<Drawable> request;
            String s = item.type.split(File.separator)[0];
            if ("image".equals(s) || "video".equals(s)) {
                request = Glide.with(imageView.getContext())
                        .load(item.mFile)
                        .error(R.drawable.ic_file_document_box_white_24dp)
                        .placeholder(R.drawable.ic_file_document_box_white_24dp)
                        .override(160)
                        .centerCrop();
            } else if ("audio".equals(s)) {
                SongListModel song = ShareUtils.getSongByPath(imageView.getContext(), item.mFile.getAbsolutePath());
                // With no matching song the model is an empty string. A song whose album art Uri
                // comes back null falls through to the embedded artwork.
                Object obj = (song != null) ? ShareUtils.getAlbumArtUri(song.albumId) : "";
                Object model = (obj == null)
                        ? FileUtils.getEmbeddedArtwork(imageView.getContext(), item.mFile.getAbsolutePath())
                        : obj.toString();
                request = Glide.with(imageView.getContext())
                        .load(model)
                        .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                        .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                        .signature(new ObjectKey(item.mFile.getAbsolutePath() + "@" + item.mFile.lastModified()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop();
            } else {
                return false;
            }
            // The request is built in either branch but started only here.
            request.into(imageView);
            return true;
        }
        return false;
    }

    // clear the selection
    public void clearSelection() {
        ((StorageNewActivity) activity).paused = false;
        ((StorageNewActivity) activity).selectedCount = 0;
        for (int i = 0; i < items.size(); i++)
            items.get(i).isSelected = false;
        // A full rebind is needed because paused changes which of thirdValue and thirdIcon is
        // visible on every row, not only on selected ones.
        notifyDataSetChanged();
    }

    // select all
    public void selectAll() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // Rows without a file, such as section titles, are neither selected nor counted. The
            // count is recomputed from scratch, so rows already selected are not counted twice.
            if (items.get(i).mFile != null) {
                items.get(i).isSelected = true;
                count++;
            }
        }
        ((StorageNewActivity) activity).selectedCount = count;
        notifyDataSetChanged();
    }

    // invert the selection
    public void toggleSelection(int position) {
        // A position of -1, as getBindingAdapterPosition reports for a detached holder, is
        // ignored.
        if (position > -1) {
            // The count is adjusted from the old state before the flag flips. A selected row
            // decrements the count and then becomes unselected.
            if (items.get(position).isSelected)
                ((StorageNewActivity) activity).selectedCount--;
            else
                ((StorageNewActivity) activity).selectedCount++;
            items.get(position).isSelected = !items.get(position).isSelected;
            notifyItemChanged(position);
        }
    }


    @Override
    public String getLabel(int position) {
        // Any exception, including a position outside the list, is caught and produces an empty
        // label.
        try {
            if (items != null && items.size() != 0 && position <= items.size()) {
                if (items.get(position).mFile != null) {
                    // The sort key is stored separately for SD card and internal storage and
                    // defaults to NAME_ASC.
                    String sortBy = AppPreferences.getInstance(activity).getString(((StorageNewActivity) activity).onSdCard ? "SF_SORT_SD_CARD" : "SF_SORT_INTERNAL", "NAME_ASC");
                    switch (sortBy) {
                        case "DATE_DESC":
                        case "DATE_ASC":
                            // Both date orders label a row with the month and year of its last
                            // modification.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(items.get(position).mFile.lastModified());
                            return Constants.monthYearFormat.format(calendar.getTime());
                        case "NAME_ASC":
                        case "NAME_DESC":
                            // Both name orders use the uppercased first character, so "report.pdf"
                            // gives "R". An empty name makes substring throw, which the catch
                            // turns into "".
                            if (items.get(position).mFile.getName() != null)
                                return items.get(position).mFile.getName().substring(0, 1).toUpperCase();
                            break;
                        case "SIZE_DESC":
                        case "SIZE_ASC":
                            // Both size orders group rows into ranges by file length.
                            return FileUtils.getSizeRangeLabel(items.get(position).mFile.length());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        // Reached for title rows, an empty list, or a sort value that matches no case.
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType decides which holder onCreateViewHolder builds for this
        // position.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).binding.label.setText(items.get(position).mTitle);
        } else if (holder instanceof FileViewHolder) {

            StorageItem item = items.get(position);
            ((FileViewHolder) holder).binding.summaryLabel.setText(item.mFile.getName());
            ((FileViewHolder) holder).binding.panelTwo.setSelected(item.isSelected);
            ((FileViewHolder) holder).binding.thirdIcon.setSelected(item.isSelected);

            // While paused (selection mode), the selection icon replaces thirdValue. Outside it,
            // thirdValue is shown and the icon hidden.
            if (((StorageNewActivity) activity).paused) {
                ((FileViewHolder) holder).binding.thirdValue.setVisibility(View.GONE);
                ((FileViewHolder) holder).binding.thirdIcon.setVisibility(View.VISIBLE);
            } else {
                ((FileViewHolder) holder).binding.thirdValue.setVisibility(View.VISIBLE);
                ((FileViewHolder) holder).binding.thirdIcon.setVisibility(View.GONE);
            }

            // Folders get an icon looked up by folder name. A non-null result is cached on the
            // item, while a null result is looked up again on the next bind.
            if (item.mFile.isDirectory()) {
                if (item.dirDrawable == null)
                    item.dirDrawable = FileUtils.getAppIcon(activity, item.mFile.getName());
                if (item.dirDrawable != null) {
                    ((FileViewHolder) holder).binding.secondIcon.setImageDrawable(item.dirDrawable);
                    ((FileViewHolder) holder).binding.secondIcon.setVisibility(View.VISIBLE);
                } else
                    ((FileViewHolder) holder).binding.secondIcon.setVisibility(View.GONE);
            } else
                ((FileViewHolder) holder).binding.secondIcon.setVisibility(View.GONE);

            ((FileViewHolder) holder).binding.firstIcon.setImageTintList(null);

            // The tint was cleared just above because a recycled row may carry the file tint. Only
            // regular files are tinted again, so folder icons stay untinted. Without a thumbnail
            // the card is hidden and the old summary image dropped.
            if (!loadThumbnail(((FileViewHolder) holder).binding.summaryIcon, position, item)) {
                if (item.mFile.isFile()) {
                    // The theme attribute resolves to a color resource id, which is then turned
                    // into a single-color tint.
                    TypedValue tv = new TypedValue();
                    activity.getTheme().resolveAttribute(R.attr.filesIconColor, tv, true);
                    ((FileViewHolder) holder).binding.firstIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, tv.resourceId)));
                }
                ((FileViewHolder) holder).binding.firstIcon.setImageResource(item.iconRes);
                ((FileViewHolder) holder).binding.summaryIcon.setImageDrawable(null);
                ((FileViewHolder) holder).binding.firstCard.setVisibility(View.GONE);
            } else {
                ((FileViewHolder) holder).binding.firstCard.setVisibility(View.VISIBLE);
                ((FileViewHolder) holder).binding.firstIcon.setImageDrawable(null);
            }

            ((FileViewHolder) holder).binding.panelOne.setVisibility(View.VISIBLE);
            ((FileViewHolder) holder).binding.panelThree.setVisibility(View.GONE);
            ((FileViewHolder) holder).binding.summaryValue.setText(DateUtils.formatDateTime(activity, item.mFile.lastModified(), 16384));
            ((FileViewHolder) holder).binding.panelOne.setBackground(null);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only viewType 1 gets the title layout.
        if (viewType == VIEW_TYPE_LABEL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file, parent, false);
            return new FileViewHolder(view);
        }
    }

    // text label type
    class TitleViewHolder extends RecyclerView.ViewHolder {
        LabelBinding binding;

        public TitleViewHolder(View view) {
            super(view);
            binding = (LabelBinding) DataBindingUtil.bind(view);
        }
    }

    // file list type
    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        StorageProgressBinding binding;

        public FileViewHolder(View view) {
            super(view);
            binding = (StorageProgressBinding) DataBindingUtil.bind(view);
            // The whole row handles tap and long press. thirdValue gets its own tap handler, which
            // onClick tells apart by view identity.
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.thirdValue.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on thirdValue is reported through onItemLongClick, the same callback used for
            // row options, not onItemClick.
            if (v == binding.thirdValue)
                listener.onItemLongClick(v, getBindingAdapterPosition());
            else {
                // In selection mode a tap extends the selection through the activity instead of
                // opening the item.
                if (((StorageNewActivity) activity).paused)
                    ((StorageNewActivity) activity).startSelection(getBindingAdapterPosition());
                else
                    listener.onItemClick(v, getBindingAdapterPosition());
            }
        }

        /**
         * A long press starts selection whether or not selection mode is already on.
         */
        @Override
        public boolean onLongClick(View v) {
            ((StorageNewActivity) activity).startSelection(getBindingAdapterPosition());
            // Returning true consumes the long press so no click follows it.
            return true;
        }
    }
}
