/*
 * Shows files in a RecyclerView with their name, size, a type icon and a selection checkbox,
 * reusing the app adapter's list and grid item layouts. onBindViewHolder picks the icon in a fixed
 * order: a folder image for directories, a rotating album-art drawable for names containing an
 * audio extension, a document icon from FileUtils when one exists, and otherwise a Glide thumbnail
 * of the file itself. listMode chooses the layout in onCreateViewHolder and the thumbnail size in
 * onBindViewHolder. Clicks on the row or the checkbox go to one ItemClickListener with the layout
 * position.
 */
package com.cymelix.files.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.FileViewHolder> {

    /**
     * Public so callers can replace or edit the list directly. getItemCount treats a null list as
     * empty.
     */
    public List<FilesListModel> files;
    private final Context context;
    private final ItemClickListener listener;
    private boolean listMode;

    public DocumentAdapter(Context context, List<FilesListModel> files, ItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // The title is only written when the name is non-empty. When the name is empty, the title
        // view is left as it was.
        if (files.get(position) != null && !TextUtils.isEmpty((files.get(position).file.getName()))) {
            holder.titleView.setText(files.get(position).file.getName());
        }

        // File.length() gives 0 for a file that does not exist, so a missing file shows the
        // formatted size for zero bytes.
        holder.sizeView.setText(DuplicateUtil.getStringSizeLengthFile(files.get(position).file.getAbsoluteFile().length()));

        if (files.get(position).file.isDirectory()) {
            holder.iconView.setImageResource(R.drawable.folder_image);
        } else if (files.get(position).file.getName().contains(".mp3") || files.get(position).file.getName().contains(".ac3")
                || files.get(position).file.getName().contains(".aac")) {
            // The audio check above uses contains, so both "track.mp3" and "track.mp3.bak" get
            // album art. The position modulo the array length cycles through the drawables: with
            // four drawables, position 9 uses index 1.
            holder.iconView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
        } else {
            int iconRes = FileUtils.getDocumentIconRes(files.get(position).file.getName());
            // A positive value is a drawable resource for a known document type. Zero or less
            // falls through to loading the file itself as an image.
            if (iconRes > 0) {
                holder.iconView.setImageResource(iconRes);
            } else {
                int imageSize = listMode ? 180 : 300;
                // Glide first shows a thumbnail at 30% of the requested size and caches both the
                // source data and the resized result on disk. It shows the generic file icon while
                // loading and when the file cannot be decoded.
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

        // Set on every bind because holders are recycled and would otherwise keep another item's
        // check state.
        holder.checkBox.setChecked(files.get(position).isSelected);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;

        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_grid_item_layout, parent, false);
        }

        return new FileViewHolder(view);
    }

    /**
     * Only stores the flag. Layouts already inflated stay as they are until their holders are
     * recreated.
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

    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView iconView;
        private final TextView titleView;
        private final TextView sizeView;
        private final AppCompatCheckBox checkBox;

        private FileViewHolder(View view) {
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
            // The row and the checkbox both call here, so the listener tells them apart by the
            // view it receives.
            listener.onItemClick(v, getLayoutPosition());
        }
    }
}
