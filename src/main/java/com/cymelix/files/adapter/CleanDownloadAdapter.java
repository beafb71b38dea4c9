/*
 * Shows files in checkable card rows, each with the file name, a size string and a thumbnail, and
 * ticks the checkbox from each model's isSelected flag. Audio files get cycling album art, known
 * document types get a fixed icon, and other files get a Glide thumbnail. Taps on the card or its
 * checkbox are forwarded with the row position to an ItemClickListener.
 */
package com.cymelix.files.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckableCardBinding;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CleanDownloadAdapter extends RecyclerView.Adapter<CleanDownloadAdapter.CleanDownloadViewHolder> {
    private final AppCompatActivity context;
    /**
     * Public and replaceable; getItemCount treats a null list as empty, but binding expects
     * non-null entries.
     */
    public List<FilesListModel> files;

    private final ItemClickListener listener;

    public CleanDownloadAdapter(AppCompatActivity context, List<FilesListModel> list, ItemClickListener itemClickListener) {
        this.context = context;
        this.files = list;
        this.listener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CleanDownloadViewHolder cleanDownloadViewHolder, int i2) {
        // The name is written only when the model exists and the name is non-empty; otherwise the
        // holder keeps whatever text it already had.
        if (files.get(i2) != null && !TextUtils.isEmpty(files.get(i2).file.getName())) {
            cleanDownloadViewHolder.binding.firstText.setText(files.get(i2).file.getName());
        }
        // The size comes from the absolute file's length, formatted by DuplicateUtil.
        cleanDownloadViewHolder.binding.secondText.setText(DuplicateUtil.getStringSizeLengthFile(files.get(i2).file.getAbsoluteFile().length()));
        if (FileUtils.isAudioFile(files.get(i2).file.getName())) {
            // Album art is picked by position modulo the number of resources, so position 9 with 4
            // resources uses index 1.
            cleanDownloadViewHolder.binding.imageView.setImageResource(Constants.albumArtResIds[i2 % Constants.albumArtResIds.length]);
        } else {
            int iconRes = FileUtils.getDocumentIconRes(files.get(i2).file.getName());
            // A positive resource id marks a type with a fixed icon; any other file is loaded by
            // Glide at 180 px with full disk caching.
            if (iconRes > 0) {
                cleanDownloadViewHolder.binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                cleanDownloadViewHolder.binding.imageView.setImageResource(iconRes);
            } else {
                cleanDownloadViewHolder.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(files.get(i2).file.getAbsoluteFile()).placeholder(R.drawable.ic_insert_drive_file_white_24dp).error(R.drawable.ic_insert_drive_file_white_24dp).thumbnail(0.3f).override(180).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(cleanDownloadViewHolder.binding.imageView);
            }
        }
        // The checkbox is set on every bind so a recycled card cannot show another row's state.
        cleanDownloadViewHolder.binding.checkBox.setChecked(files.get(i2).isSelected);
    }

    @Override
    public CleanDownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new CleanDownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clean_download_list_item_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        List<FilesListModel> list = this.files;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class CleanDownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckableCardBinding binding;

        private CleanDownloadViewHolder(View view) {
            super(view);
            // The inflated layout must be a data-binding layout matching CheckableCardBinding, or
            // the cast fails.
            binding = (CheckableCardBinding) DataBindingUtil.bind(view);
            binding.getRoot().setOnClickListener(this);
            // The card and its checkbox both report the same layout position, so the listener
            // cannot tell which one was tapped except through the view argument.
            binding.checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, getLayoutPosition());
        }
    }
}
