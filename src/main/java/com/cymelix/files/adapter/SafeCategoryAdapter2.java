/*
 * Shows favourite categories as tiles, each titled with its name and file count and pictured by a
 * thumbnail of its latest file. The picture is chosen by file type: album art for audio, a decoded
 * frame for video, the image itself, an APK's icon, or otherwise the category's own icon. Tapping
 * a tile opens FavouritesActivity for that category's type with request code 1000. The listMode
 * flag picks the list or grid layout when holders are created and the thumbnail size when they are
 * bound.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.FavouritesActivity;
import com.cymelix.files.explorer.model.FavouritesCategoryModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Locale;

public class SafeCategoryAdapter2 extends RecyclerView.Adapter<SafeCategoryAdapter2.SafeCategoryViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<FavouritesCategoryModel> categories;
    private boolean listMode;

    public SafeCategoryAdapter2(AppCompatActivity activity, ArrayList<FavouritesCategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull SafeCategoryViewHolder holder, int position) {
        // Locale.ENGLISH fixes the number formatting whatever the device locale, giving for
        // example "Images (12)".
        holder.title.setText(String.format(Locale.ENGLISH, "%s (%d)", categories.get(position).getName(), categories.get(position).getFilesCount()));

        if (categories.get(position).getLatestFile() != null) {
            // 180 pixels in list mode and 300 in grid mode. Only the image and APK branches use
            // this size.
            int size = (listMode) ? 180 : 300;
            if (FileUtils.isAudioFile(categories.get(position).getLatestFile().getName())) {
                long albumId = ShareUtils.getAlbumIdByPath(activity, categories.get(position).getLatestFile().getAbsolutePath());
                // An albumId of 0 is treated as no album. Only a null result from getAlbumArtUri
                // sends the code to the embedded-artwork lookup. Any other object is loaded by its
                // string form.
                Object obj = (albumId != 0) ? ShareUtils.getAlbumArtUri(albumId) : "";
                Object model = (obj == null)
                        ? FileUtils.getEmbeddedArtwork(activity, categories.get(position).getLatestFile().getAbsolutePath())
                        : obj.toString();
                // The fallback art cycles by position; with 5 ids, position 7 uses index 7 % 5 =
                // 2. The signature joins path and lastModified, so a file edited in place gets a
                // new cache key instead of stale art.
                Glide.with(activity)
                        .load(model)
                        .placeholder(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                        .error(Constants.albumArtResIds[position % Constants.albumArtResIds.length])
                        .signature(new ObjectKey(categories.get(position).getLatestFile().getAbsolutePath() + "@" + categories.get(position).getLatestFile().lastModified()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .into(holder.icon);
            } else if (FileUtils.isVideoFile(categories.get(position).getLatestFile().getName())) {
                // The frame is fetched synchronously inside onBindViewHolder, on the thread doing
                // the binding. A null frame falls back to the video placeholder.
                Bitmap bitmap = FileUtils.getVideoFrame(categories.get(position).getLatestFile().getAbsolutePath());
                if (bitmap != null)
                    holder.icon.setImageBitmap(bitmap);
                else
                    holder.icon.setImageResource(R.drawable.video_placeholder);
            } else if (FileUtils.isImageFile(categories.get(position).getLatestFile().getName())) {
                Glide.with(activity)
                        .load(categories.get(position).getLatestFile())
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .override(size)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.icon);
            } else if (FileUtils.isApk(categories.get(position).getLatestFile().getName())) {
                // A null ApplicationInfo falls back to the generic APK drawable. Otherwise Glide
                // loads the info object at the chosen size.
                ApplicationInfo appInfo = FileUtils.getApkInfo(activity, categories.get(position).getLatestFile());
                if (appInfo != null) {
                    Glide.with(activity)
                            .load(appInfo)
                            .override(size)
                            .centerCrop()
                            .into(holder.icon);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_apk);
                }
            } else {
                // Clearing cancels any Glide request still pending on this recycled view, so it
                // cannot later overwrite the category icon set next.
                Glide.with(activity).clear(holder.icon);
                holder.icon.setImageResource(categories.get(position).getIcon());
            }
        } else {
            // With no latest file, the category's own icon is shown.
            holder.icon.setImageResource(categories.get(position).getIcon());
        }
    }

    @NonNull
    @Override
    public SafeCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (listMode)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_category_list_item_layout, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_category_grid_item_layout, parent, false);
        return new SafeCategoryViewHolder(view);
    }

    class SafeCategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;

        public SafeCategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FavouritesActivity.class);
                    // getAdapterPosition is read at click time, so the category matches the row's
                    // current position rather than the one it was first bound to.
                    intent.putExtra("type", categories.get(getAdapterPosition()).getType());
                    // Request code 1000 is the value the activity receives back with the result.
                    activity.startActivityForResult(intent, 1000);
                }
            });
        }
    }

    /**
     * Nothing is notified here. Holders already created keep their old layout and size until they
     * are bound or created again.
     */
    public void setListMode(boolean isList) {
        this.listMode = isList;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
