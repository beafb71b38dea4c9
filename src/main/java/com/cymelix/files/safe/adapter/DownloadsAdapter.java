/*
 * Lists downloaded files with their name, size, an icon chosen by file type and a selection
 * checkbox, using the shared list and grid item layouts. For each bind, the icon source is picked
 * in order: a folder image for directories, a rotating album-art drawable when
 * FileUtils.isAudioFile accepts the name, a fixed document icon from FileUtils, or else a Glide
 * thumbnail of the file. Each branch also sets the icon's scale type. listMode picks the layout at
 * creation and the thumbnail size at bind time. Row and checkbox taps go to one ItemClickListener
 * with the layout position.
 */
package com.cymelix.files.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.FileGridViewHolder> {

    /**
     * The empty list created here is replaced by the constructor argument, which may be null.
     * getItemCount covers that case by returning 0.
     */
    public List<FilesListModel> files = new ArrayList<>();
    private final Context context;
    private final ItemClickListener listener;
    private boolean listMode;

    public DownloadsAdapter(Context context, List<FilesListModel> files, ItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FileGridViewHolder holder, int position) {

        // The title is only written when the name is non-empty. When the name is empty, the title
        // view is left as it was.
        if (files.get(position) != null && !TextUtils.isEmpty((files.get(position).file.getName()))) {
            holder.titleView.setText(files.get(position).file.getName());
        }

        // File.length() is 0 for a file that does not exist, so such an entry shows the formatted
        // size for zero bytes.
        holder.sizeView.setText(DuplicateUtil.getStringSizeLengthFile(files.get(position).file.getAbsoluteFile().length()));

        if (files.get(position).file.isDirectory()) {
            // The scale type is set in every branch because a recycled holder keeps whatever scale
            // type the item it last showed left on it.
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconView.setImageResource(R.drawable.folder_image);
        } else if (FileUtils.isAudioFile(files.get(position).file.getName())) {
            // The position modulo the array length cycles the album-art drawables: with four
            // drawables, positions 0, 4 and 8 share index 0.
            holder.iconView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            int iconRes = FileUtils.getDocumentIconRes(files.get(position).file.getName());
            // A positive value is a drawable resource for a recognised document type. Anything
            // else falls through to loading the file as an image.
            if (iconRes > 0) {
                holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.iconView.setImageResource(iconRes);
            } else {
                int imageSize = listMode ? 180 : 300;
                // The view crops to fill its bounds, while Glide's fitCenter shapes the decoded
                // bitmap. The request is sized to imageSize pixels square: 180 in list mode and
                // 300 in grid mode.
                holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide
                        .with(context)
                        .load(files.get(position).file.getAbsoluteFile())
                        .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                        .error(R.drawable.ic_insert_drive_file_white_24dp)
                        .thumbnail(.3f)
                        .override(imageSize)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(holder.iconView);
            }
        }

        // Written on every bind so a recycled holder never shows a previous item's check state.
        holder.checkBox.setChecked(files.get(position).isSelected);
    }

    @Override
    public FileGridViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view;

        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_grid_item_layout, parent, false);
        }

        return new FileGridViewHolder(view);
    }

    /**
     * Only stores the flag and does not notify the adapter, so existing holders keep their layout
     * until they are recreated.
     */
    public void setListMode(boolean mode) {
        listMode = mode;
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    public class FileGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView iconView;
        private final TextView titleView;
        private final TextView sizeView;
        private final AppCompatCheckBox checkBox;

        private FileGridViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.ivAlbumArt);
            titleView = view.findViewById(R.id.tvTitle);
            sizeView = view.findViewById(R.id.tvVersion);
            checkBox = view.findViewById(R.id.cbSong);

            view.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Shared by the row and the checkbox. The listener receives the clicked view to tell
            // them apart.
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
