/*
 * Adapts a list of file models into RecyclerView rows for one category, and works with the owning
 * ArchivesActivity to run multi-selection. Selection state is split between the adapter and the
 * activity: each model's isSelected flag lives in the list, while the activity holds
 * refreshPending (the selection-mode flag read at bind time) and selectedCount. Clicks are
 * answered in the view holder: while nothing is selected they go to the FileActionListener,
 * otherwise they go to the activity's startSelection. The category string picks both the row
 * layout and the detail text format, and getLabel builds a section label from the saved archive
 * sort order.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.ArchivesActivity;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;

public class ArchivesAdapter extends RecyclerView.Adapter<ArchivesAdapter.FileViewHolder> implements LabelProvider {
    /**
     * The list and its isSelected flags are shared with the caller, so any change made outside
     * needs a notify call before rows reflect it.
     */
    public final ArrayList<TrashFileModel> files;
    private final ArchivesActivity activity;
    private final FileActionListener listener;
    /**
     * Compared with "Images", "Videos" and "Songs" on every bind and create, so it must not be
     * null; any other value gets the document layout and the size-plus-date detail text.
     */
    private final String category;
    /**
     * Read only when a row is bound, so a change takes effect on the next bind; setGridMode does
     * not call notify itself.
     */
    private boolean gridMode;

    public ArchivesAdapter(ArchivesActivity activity, ArrayList<TrashFileModel> files, String category, FileActionListener fileActionListener) {
        this.activity = activity;
        this.files = files;
        this.category = category;
        this.listener = fileActionListener;
    }

    /**
     * Leaves selection mode by clearing the activity's flag, unmarking every model and zeroing the
     * count, then rebinds all rows so check icons hide and menu buttons return.
     */
    public void clearSelection() {
        this.activity.refreshPending = false;
        for (int i = 0; i < this.files.size(); i++) {
            this.files.get(i).isSelected = false;
        }
        this.activity.selectedCount = 0;
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(FileViewHolder fileViewHolder, int i) {
        fileViewHolder.nameText.setText(this.files.get(i).getmCurrentFile().getName());
        // Images and Videos show only the size, Songs shows only the modified date, and every
        // other category shows "size, date".
        if (this.category.equals("Images") || this.category.equals("Videos")) {
            fileViewHolder.detailText.setText(FileUtils.formatBytes(this.files.get(i).getmCurrentFile().length()));
        } else if (this.category.equals("Songs")) {
            fileViewHolder.detailText.setText(DateUtils.formatDateTime(this.activity, this.files.get(i).getmCurrentFile().lastModified(), 16384));
        } else {
            fileViewHolder.detailText.setText(FileUtils.formatBytes(this.files.get(i).getmCurrentFile().length()) + ", " + DateUtils.formatDateTime(this.activity, this.files.get(i).getmCurrentFile().lastModified(), 16384));
        }

        // The row and its check icon both take the model's selected state, so a recycled holder
        // does not keep the previous row's highlight.
        fileViewHolder.layout.setSelected(this.files.get(i).isSelected);
        fileViewHolder.checkIcon.setSelected(this.files.get(i).isSelected);

        // Glide decodes image and video thumbnails at 300 px in list mode and 180 px in grid mode.
        int dimension = 300;
        if (this.gridMode) {
            dimension = 180;
        }
        if (FileUtils.isAudioFile(this.files.get(i).getmCurrentFile().getName())) {
            fileViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Audio rows cycle through the bundled album art by position; for example, position 7
            // with 5 resources uses index 2.
            fileViewHolder.image.setImageResource(Constants.albumArtResIds[i % Constants.albumArtResIds.length]);
        } else if (FileUtils.isVideoFile(this.files.get(i).getmCurrentFile().getName()) || FileUtils.isImageFile(this.files.get(i).getmCurrentFile().getName())) {
            // Images and videos use their own placeholder, which also serves as the error image;
            // these loads skip the disk cache entirely.
            int i2 = R.drawable.image_placeholder;
            if (FileUtils.isVideoFile(this.files.get(i).getmCurrentFile().getName())) {
                i2 = R.drawable.video_placeholder;
            }
            fileViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((((Glide.with(this.activity).load(this.files.get(i).getmCurrentFile().getAbsoluteFile()).placeholder(i2)).error(i2)).override(dimension)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(fileViewHolder.image);
        } else {
            int iconRes = FileUtils.getDocumentIconRes(this.files.get(i).getmCurrentFile().getName());
            // A positive resource id means the file type has a fixed icon, so no Glide load is
            // made.
            if (iconRes > 0) {
                fileViewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.image.setImageResource(iconRes);
            } else {
                // The signature joins the absolute path and the last-modified time, so a file
                // rewritten with a new timestamp gets a new cache key instead of a stale
                // thumbnail.
                fileViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((((((Glide.with(this.activity).load(this.files.get(i).getmCurrentFile().getAbsoluteFile()).placeholder(R.drawable.ic_insert_drive_file_white_24dp)).error(R.drawable.ic_insert_drive_file_white_24dp)).thumbnail(0.3f).signature(new com.bumptech.glide.signature.ObjectKey(this.files.get(i).getmCurrentFile().getAbsolutePath() + "@" + this.files.get(i).getmCurrentFile().lastModified()))).override(200)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).fitCenter()).into(fileViewHolder.image);
            }
        }
        // While the activity is in selection mode, every row shows its check icon instead of the
        // menu button.
        if (this.activity.refreshPending) {
            fileViewHolder.menuButton.setVisibility(View.GONE);
            fileViewHolder.checkIcon.setVisibility(View.VISIBLE);
            return;
        }
        fileViewHolder.menuButton.setVisibility(View.VISIBLE);
        fileViewHolder.checkIcon.setVisibility(View.GONE);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The nested conditional chooses the item layout in the same category order that
        // onBindViewHolder uses.
        return new FileViewHolder(this.category.equals("Songs") ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.songs_list_item_layout, viewGroup, false) : this.category.equals("Images") ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.starred_images_list_item_layout, viewGroup, false) : this.category.equals("Videos") ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.starred_video_list_item_layout, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_list_item_layout, viewGroup, false));
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    /**
     * A negative position, such as RecyclerView.NO_POSITION, is ignored.
     */
    public void toggleSelection(int i) {
        if (i > -1) {
            // The count is changed before the flag flips; for example, an unselected item with a
            // count of 2 raises the count to 3 and then becomes selected.
            this.activity.selectedCount = this.files.get(i).isSelected ? this.activity.selectedCount - 1 : this.activity.selectedCount + 1;
            this.files.get(i).isSelected = !this.files.get(i).isSelected;
            notifyItemChanged(i);
        }
    }

    @Override
    public String getLabel(int i) {
        String str = "";
        try {
            // An empty or null list gives an empty label, as does any position that then throws.
            if (this.files == null || this.files.size() == 0 || i > this.files.size()) {
                return str;
            }
            // The saved sort order is mapped to a code: 0 and 1 for date, 2 and 3 for name, 4 and
            // 5 for size, and -1 for anything else.
            String sortOrder = AppPreferences.getInstance(this.activity).getSortOrder("SF_SORT_ARCHIVE");
            int sortType = -1;
            switch (sortOrder) {
                case "DATE_DESC":
                    sortType = 0;
                    break;
                case "DATE_ASC":
                    sortType = 1;
                    break;
                case "NAME_DESC":
                    sortType = 2;
                    break;
                case "NAME_ASC":
                    sortType = 3;
                    break;
                case "SIZE_DESC":
                    sortType = 4;
                    break;
                case "SIZE_ASC":
                    sortType = 5;
                    break;
                default:
                    break;
            }
            if (sortType != 0 && sortType != 1) {
                if (sortType == 2 || sortType == 3) {
                    // Name sorts use the uppercased first character; for example, "report.pdf"
                    // gives "R".
                    return this.files.get(i).getmCurrentFile().getName().substring(0, 1).toUpperCase();
                }

                if (sortType == 4 || sortType == 5) {
                    return FileUtils.getSizeRangeLabel(this.files.get(i).getmCurrentFile().length());
                }
                return str;
            }
            // Date sorts give "today" or "yesterday" strings for recent files, and otherwise the
            // month and year from the shared formatter.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.files.get(i).getmCurrentFile().lastModified());
            return FileUtils.isToday(instance.getTimeInMillis()) ?
                    this.activity.getString(R.string.today) : FileUtils.isYesterday(instance.getTimeInMillis()) ?
                    this.activity.getString(R.string.yesterday) :
                    Constants.monthYearFormat.format(instance.getTime());
        } catch (Exception e) {
            // Any exception is printed and the label falls back to an empty string, so label
            // lookup never throws.
            e.printStackTrace();
            return str;
        }
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public interface FileActionListener {
        void onItemClick(View view, int i);

        void onMenuClick(View view, int i);
    }

    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final AppCompatImageView image;

        private final AppCompatImageView menuButton;

        private final LinearLayout layout;

        private final TextView nameText;
        private final AppCompatImageView checkIcon;
        private final TextView detailText;

        public FileViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.llMain);
            image = view.findViewById(R.id.image);
            menuButton = view.findViewById(R.id.ivMenu);
            nameText = view.findViewById(R.id.text);
            detailText = view.findViewById(R.id.text2);
            checkIcon = view.findViewById(R.id.ivCheck);
            // Some item layouts include a favourite icon, and it is always hidden in this list.
            if (view.findViewById(R.id.ivFavourite) != null) {
                view.findViewById(R.id.ivFavourite).setVisibility(View.GONE);
            }
            if (detailText != null) detailText.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // The row and its menu button share one listener, and onClick tells them apart by
            // comparing the clicked view with menuButton.
            menuButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With nothing selected, a menu tap goes to onMenuClick and a row tap goes to
            // onItemClick; once selectedCount is positive, either tap is passed to the activity's
            // startSelection instead.
            if (view == menuButton) {
                if (activity.selectedCount <= 0) {
                    listener.onMenuClick(view, getAdapterPosition());
                    return;
                }
            } else if (activity.selectedCount <= 0) {
                listener.onItemClick(view, getAdapterPosition());
                return;
            }
            activity.startSelection(getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press always goes to startSelection and consumes the event, so no ordinary
            // click follows.
            activity.startSelection(getLayoutPosition());
            return true;
        }
    }
}
