/*
 * Lists groups of duplicate files in a RecyclerView and records which entries the user ticks. Each
 * ModelClass is drawn either as a group header (file name, folder, size, thumbnail) or as a
 * selectable entry with a checkbox. The entry list is the owning DuplicateFragment's list
 * instance, and checkbox clicks write straight into the model's selected flag and the fragment's
 * selectedItems list before calling the SelectionListener. Thumbnails come from album-art
 * resources for audio, Glide for images and videos, and a document icon for anything else.
 */
package com.cymelix.files.duplicatefiles.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.duplicatefiles.screen.DuplicateFragment;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.ArrayList;

public class DuplicateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fragment whose selectedItems list each checkbox click adds to or removes from.
     */
    private final DuplicateFragment owner;
    private final Context context;
    /**
     * When true every entry is drawn ticked, whatever its own selected flag; the fragment changes
     * it through setSelectAll before notifying.
     */
    private boolean selectAll;
    /**
     * Held by reference, so the caller must change this list in place and then notify; a new list
     * given elsewhere is never seen here.
     */
    public ArrayList<ModelClass> items;
    /**
     * Passed to Glide as the override size, so image and video thumbnails are decoded at about 180
     * px.
     */
    private int imageSize = 180;
    private final SelectionListener listener;

    /**
     * In the fragment shown here, the same DuplicateFragment is passed as both listener and owner.
     */
    public DuplicateAdapter(SelectionListener listener,Context mContext, DuplicateFragment owner, ArrayList<ModelClass> duplicateList,boolean selectAll) {
        this.listener=listener;
        this.owner=owner;
        this.context=mContext;
        this.selectAll=selectAll;
        this.items=duplicateList;
    }
    public void setSelectAll(boolean selectAll){
        this.selectAll=selectAll;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header and 0 an entry; onCreateViewHolder relies on these two values to
        // choose the layout.
        return this.items.get(position).isHeader() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int i) {
        File currentFile =new File(this.items.get(i).getPath());
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            headerHolder.header.setText(currentFile.getName());
            loadThumbnail(context,headerHolder.image,imageSize,i,items.get(i));
            // For a root path getParentFile() is null, so the file itself is used and the label
            // shows its own name.
            File folder = currentFile.getAbsoluteFile().getParentFile() != null ? currentFile.getAbsoluteFile().getParentFile() : currentFile;
            headerHolder.imagePath.setText(folder.getName());
            // Reads the size from disk at bind time, so a file deleted since loading shows zero.
            headerHolder.fileSize.setText(DuplicateUtil.getStringSizeLengthFile(items.get(i).getFile().length()));
        } else if (holder instanceof ItemHolder) {
            // The checkbox follows the adapter-wide selectAll flag and the model's own selected
            // flag, so a single tick made by hand is kept when the view is rebound.
            if (selectAll || items.get(i).getSelected())
                ((ItemHolder) holder).checkBox.setChecked(true);
            else
                ((ItemHolder) holder).checkBox.setChecked(false);
            // The list position also chooses the fallback art and tint, so one entry keeps the
            // same colour across rebinds.
            loadThumbnail(context,((ItemHolder)holder).image,imageSize,i,items.get(i));
            File folder = currentFile.getAbsoluteFile().getParentFile() != null ? currentFile.getAbsoluteFile().getParentFile() : currentFile;
            ((ItemHolder)holder).imagePath.setText(folder.getName());
            ((ItemHolder)holder).fileSize.setText(DuplicateUtil.getStringSizeLengthFile(items.get(i).getFile().length()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 falls through to the entry layout.
        if (viewType == 1) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, parent, false);
            return new HeaderHolder(view);
        }
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item, parent, false);
        return new ItemHolder(view);
    }


    /**
     * Has no checkbox, so headers can never be selected or added to selectedItems.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView fileSize;
        AppCompatImageView image;
        TextView imagePath;

        public HeaderHolder(View view) {
            super(view);
            this.header = (TextView) view.findViewById(R.id.header);
            this.fileSize = (TextView) view.findViewById(R.id.file_size);
            this.image = (AppCompatImageView) view.findViewById(R.id.img);
            this.imagePath = (TextView) view.findViewById(R.id.imgPath);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        FrameLayout frame;
        TextView fileSize;
        AppCompatImageView image;
        TextView imagePath;

        ItemHolder(View view) {
            super(view);
            frame=(FrameLayout)view.findViewById(R.id.flMain);
            this.fileSize = (TextView) view.findViewById(R.id.file_size);
            this.image = (AppCompatImageView) view.findViewById(R.id.img);
            this.imagePath = (TextView) view.findViewById(R.id.imgPath);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION (-1) is returned while the holder is being removed or not yet
                    // bound; such clicks are ignored so get() is never called with -1.
                    int adapterPosition = ItemHolder.this.getBindingAdapterPosition();
                    if (adapterPosition > -1) {
                        // By the time onClick runs the CheckBox has already toggled itself, so
                        // isChecked() is the new state the user wants.
                        if (!ItemHolder.this.checkBox.isChecked()) {
                            ItemHolder.this.checkBox.setChecked(false);
                            DuplicateAdapter.this.items.get(adapterPosition).setSelected(false);
                            owner.selectedItems.remove(DuplicateAdapter.this.items.get(adapterPosition));
                        } else {
                            owner.selectedItems.add(DuplicateAdapter.this.items.get(adapterPosition));
                            ItemHolder.this.checkBox.setChecked(true);
                            DuplicateAdapter.this.items.get(adapterPosition).setSelected(true);
                        }
                        // Runs after selectedItems has been updated, so the listener sees the new
                        // count.
                        listener.onSelectionChanged();
                    }
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    private void loadThumbnail(Context mContext, final AppCompatImageView imageView, int i, final int position, final ModelClass item) {
        // A recycled view may still carry the tint set by an earlier failed load, so the tint is
        // cleared before anything new is drawn.
        imageView.setSupportImageTintList((ColorStateList) null);
        if (DuplicateActivity.MediaType.AUDIOS.toString().equals(item.getMimeType())) {
            // Cycles through the album-art array by position; for example, with four ids, position
            // 5 uses index 1.
            imageView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
        } else if (DuplicateActivity.MediaType.VIDEOS.toString().equals(item.getMimeType()) || DuplicateActivity.MediaType.IMAGES.toString().equals(item.getMimeType())) {
            // thumbnail(0.1f) shows a tenth-size preview while the full image loads; the launcher
            // icon stands in while loading and on error.
            Glide.with(mContext).load(item.getFile().getAbsoluteFile()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).thumbnail(0.1f).override(i).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter().addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean z) {
                    Context context = mContext;
                    // Tints the error icon with a colour picked by position modulo the colour
                    // array; returning false lets Glide still show the error drawable.
                    imageView.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, Constants.colors[position % Constants.colors.length])));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                    // Clears any tint so a real thumbnail is not coloured; false leaves the
                    // drawable for Glide to set.
                    imageView.setSupportImageTintList((ColorStateList) null);
                    return false;
                }
            }).centerCrop().into(imageView);
        } else {
            // The icon is looked up by the lower-case file name, so "A.PDF" and "a.pdf" get the
            // same icon.
            int iconRes = FileUtils.getDocumentIconRes(item.getFile().getName().toLowerCase());
            // A non-positive id means no icon matched the name, so the generic file icon is used.
            if (iconRes <= 0) {
                iconRes = R.drawable.ic_insert_drive_file_white_24dp;
            }
            imageView.setImageResource(iconRes);
        }
    }


    public interface SelectionListener {
        void onSelectionChanged();
    }
}
