/*
 * Lists trashed files in a RecyclerView and supplies fast-scroll section labels through
 * LabelProvider. Each row has a checkbox, a size line and a thumbnail chosen by file type.
 * Checkbox changes write the selection flag onto the TrashFileModel and then ask
 * RecentlyDeletedFragment to refresh its select-all checkbox. Binding takes one of three paths:
 * audio files get a bundled album-art bitmap, video and image files get a Glide-loaded thumbnail,
 * and other files get a document icon or, if none exists, a Glide attempt with a generic file
 * placeholder. Tapping the thumbnail of an image file opens it in EnlargedImageActivity.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.EnlargedImageActivity;
import com.cymelix.files.activity.RecentlyDeletedActivity;
import com.cymelix.files.binding.SongItemBaseBinding;
import com.cymelix.files.sort2.RecentlyDeletedFragment;
import com.cymelix.files.explorer.model.TrashFileModel;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class RecentlyDeletedAdapter extends RecyclerView.Adapter<RecentlyDeletedAdapter.RecentlyDeletedViewHolder> implements LabelProvider {

    private final RecentlyDeletedActivity activity;
    /**
     * Public and not copied, so the caller and this adapter share one list. Selection lives on
     * each model's isSelected field.
     */
    public ArrayList<TrashFileModel> files;
    RecentlyDeletedFragment callback;
    /**
     * Starts false. It is read only in the generic-file branch, where it picks the Glide override
     * size.
     */
    private boolean reducedMotion;

    public RecentlyDeletedAdapter(RecentlyDeletedActivity activity,RecentlyDeletedFragment callback, ArrayList<TrashFileModel> files) {
        this.activity = activity;
        this.files = files;
        this.callback = callback;

    }

    /**
     * The flag is stored on the model rather than the view so it survives recycling. The fragment
     * is called after the write so its select-all state sees the new value.
     */
    private void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked) {
        files.get(position).isSelected = isChecked;
        callback.updateSelectAllCheckbox();

    }

    @Override
    public RecentlyDeletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trash_list, parent, false);

        return new RecentlyDeletedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecentlyDeletedViewHolder h, final int position) {

        h.binding.titleText.setText(files.get(position).getmCurrentFile().getName());

        // Despite the view's name, this line shows the formatted file size.
        h.binding.dateText.setText(FileUtils.formatFileSize(files.get(position).getmCurrentFile().length(), activity));

        h.binding.rootLayout.setSelected(files.get(position).isSelected);

        // Detaching first matters because the listener from this holder's previous bind would
        // otherwise fire on setChecked and write the value into the model at the old position.
        h.binding.checkBox.setOnCheckedChangeListener(null);
        h.binding.checkBox.setChecked(files.get(position).isSelected);
        h.binding.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onItemChecked(position, compoundButton, isChecked));
        // The badge overlay is shown only for videos; the null check covers layouts whose binding
        // lacks this view.
        if (h.binding.thumbImage != null)
            h.binding.thumbImage.setVisibility(FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName()) ? View.VISIBLE : View.GONE);

        // The 70sdp dimension in pixels is the target width and height for decoding the bundled
        // album art.
        int glideSize = activity.getResources().getDimensionPixelSize(R.dimen._70sdp);

        //show album art
        if (FileUtils.isAudioFile(files.get(position).getmCurrentFile().getName())) {
            // The position modulo the array length cycles through the bundled art. For example,
            // with 5 ids, position 7 uses index 2, so neighbouring audio rows differ.
            Bitmap bitmap = FileUtils.decodeSampledBitmap(activity.getResources(),
                    Constants.albumArtResIds[position % Constants.albumArtResIds.length], glideSize, glideSize);
            // Clearing cancels any Glide request still pending on this recycled view, so a late
            // image load cannot overwrite the bitmap set next.
            Glide.with(activity).clear(h.binding.playIcon);
            h.binding.playIcon.setImageBitmap(bitmap);
            h.binding.albumArtImage.setVisibility(View.GONE);
            h.binding.albumArtCard.setVisibility(View.VISIBLE);
            h.binding.moreImage.setVisibility(View.GONE);
            // Every branch sets the icon size (50sdp here and for documents, 70sdp for media)
            // because holders are reused and would otherwise keep the previous row's size.
            h.binding.playIcon.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen._50sdp);
            h.binding.playIcon.getLayoutParams().width = activity.getResources().getDimensionPixelOffset(R.dimen._50sdp);
        } else if (FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName())
                || FileUtils.isImageFile(files.get(position).getmCurrentFile().getName())) {
            h.binding.playIcon.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen._70sdp);
            h.binding.playIcon.getLayoutParams().width = activity.getResources().getDimensionPixelOffset(R.dimen._70sdp);
            //load image thumbnail

            int placeHolderResId = R.drawable.image_placeholder;
            // The video placeholder replaces the image one for video names; the same choice is
            // made again on failure.
            if (FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName()))
                placeHolderResId = R.drawable.video_placeholder;
            // override(300) caps the decoded size, and DiskCacheStrategy.NONE keeps thumbnails of
            // trashed files out of Glide's disk cache.
            Glide.with(activity)
                    .load(files.get(position).getmCurrentFile().getAbsoluteFile())
                    .placeholder(placeHolderResId).error(placeHolderResId).override(300)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Re-derives the placeholder inside the callback. The try block stops
                            // a changed list from throwing out of Glide's failure path.
                            int placeHolderResId = R.drawable.image_placeholder;
                            try {
                                if (FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName()))
                                    placeHolderResId = R.drawable.video_placeholder;
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                            h.binding.playIcon.setImageResource(placeHolderResId);
                            // Returning false lets Glide go on with its normal handling, including
                            // applying the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Returning false after setting the drawable still lets Glide deliver
                            // the resource to the target itself.
                            h.binding.playIcon.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(h.binding.playIcon);
            h.binding.albumArtImage.setVisibility(View.GONE);
            h.binding.albumArtCard.setVisibility(View.VISIBLE);
            h.binding.moreImage.setVisibility(View.GONE);
        } else {

            h.binding.playIcon.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(R.dimen._50sdp);
            h.binding.playIcon.getLayoutParams().width = activity.getResources().getDimensionPixelOffset(R.dimen._50sdp);
            // A positive resource id means FileUtils knows an icon for this name. Zero or less
            // falls to the Glide attempt below.
            final int iconres = FileUtils.getDocumentIconRes(files.get(position).getmCurrentFile().getName());
            if (iconres > 0) {
                h.binding.albumArtImage.setImageResource(iconres);
                h.binding.albumArtImage.setVisibility(View.VISIBLE);
                h.binding.albumArtCard.setVisibility(View.GONE);
                h.binding.moreImage.setVisibility(View.VISIBLE);
                // APK and PDF files get dedicated badges; any other known document reuses its own
                // icon as the badge.
                if (FileUtils.isApk(files.get(position).getmCurrentFile().getName())) {
                    h.binding.moreImage.setImageResource(R.drawable.ic_android_white_36dp);
                } else if (FileUtils.isPdfFile(files.get(position).getmCurrentFile().getName())) {
                    h.binding.moreImage.setImageResource(R.drawable.ic_picture_as_pdf_white_24dp);
                } else {
                    h.binding.moreImage.setImageResource(iconres);
                }
            } else {
                // Reduced motion lowers the decoded size from 300 to 180 pixels.
                int glideOverride = reducedMotion ? 180 : 300;

                h.binding.albumArtImage.setVisibility(View.GONE);
                h.binding.albumArtCard.setVisibility(View.VISIBLE);
                final File file = files.get(position).getmCurrentFile();

                Glide.with(activity)
                        .load(file.getAbsoluteFile())
                        .placeholder(R.drawable.ic_insert_drive_file_white_24dp).error(R.drawable.ic_insert_drive_file_white_24dp)
                        .thumbnail(0.3f)
                        .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                        .override(glideOverride)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(h.binding.playIcon);
                h.binding.moreImage.setVisibility(View.VISIBLE);

                // change icon based on type
                if (FileUtils.isVideoFile(files.get(position).getmCurrentFile().getName()))
                    h.binding.moreImage.setImageResource(R.drawable.ic_video_white_24dp);
                else if (FileUtils.isImageFile(files.get(position).getmCurrentFile().getName()))
                    h.binding.moreImage.setImageResource(R.drawable.ic_photo_white_24dp);
                else
                    h.binding.moreImage.setImageResource(R.drawable.ic_file_document_box_white_24dp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Enables or disables reduced motion for generic file thumbnails.
     */
    public void setReducedMotion(boolean reducedMotion) {
        this.reducedMotion = reducedMotion;
    }


    class RecentlyDeletedViewHolder extends RecyclerView.ViewHolder {
        SongItemBaseBinding binding;

        public RecentlyDeletedViewHolder(View v) {
            super(v);
            // Binds the generated SongItemBaseBinding to the already inflated row view.
            binding = DataBindingUtil.bind(v);

            // Set once per holder; the click reads the adapter position at tap time rather than at
            // bind time.
            binding.playIcon.setOnClickListener(this::openEnlargedImage);
        }

        private void openEnlargedImage(View v) {
            // NO_POSITION means the holder is being removed or its layout is pending, and it would
            // index the list at -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only image files open the enlarged view; taps on other thumbnails do nothing.
            if (FileUtils.isImageFile(files.get(getAdapterPosition()).getmCurrentFile().getName())) {
                // The whole TrashFileModel is passed as the "imageModel" extra, and the transition
                // is replaced with a cross-fade.
                activity.startActivity(new Intent(activity, EnlargedImageActivity.class)
                        .putExtra("imageModel", files.get(getAdapterPosition())));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }

    }

    @Override
    public String getLabel(int pos) {
        try {
            if (files == null || files.size() == 0 || pos > files.size()) return "";

            final String sort = AppPreferences.getInstance(activity)
                    .getSortOrder("SF_SORT_RECENTLY_DELETED");

            switch (sort) {
                case "DATE_ASC":
                case "DATE_DESC":
                    Calendar cal = Calendar.getInstance();
                    // The Calendar only carries the file's last-modified time into the today,
                    // yesterday and month-year checks.
                    cal.setTimeInMillis(files.get(pos).getmCurrentFile().lastModified());
                    if (FileUtils.isToday(cal.getTimeInMillis()))
                        return activity.getString(R.string.today);
                    else if (FileUtils.isYesterday(cal.getTimeInMillis()))
                        return activity.getString(R.string.yesterday);
                    else
                        return Constants.monthYearFormat.format(cal.getTime());

                case "NAME_ASC":
                case "NAME_DESC":
                    return files.get(pos).getmCurrentFile().getName().substring(0, 1).toUpperCase();
                case "SIZE_ASC":
                case "SIZE_DESC":
                    return FileUtils.getSizeRangeLabel(files.get(pos).getmCurrentFile().length());

                default:
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
