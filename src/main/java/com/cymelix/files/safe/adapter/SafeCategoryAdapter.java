/*
 * Renders the safe's category tiles. Each tile shows a name, a file count, and a cover picked from
 * the category's directory key and its latest file. Covers come from cached thumbnails under
 * Constants.thumbsPath, named by a hash of the file name. When no thumbnail decodes, a placeholder
 * chosen by file type is used instead. Tapping a tile starts SafeListActivity with that category's
 * directory as the "Dir" extra, request code 1000 and a fade transition, so the result comes back
 * to the hosting activity.
 */
package com.cymelix.files.safe.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.safe.SafeListActivity;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.utility.Constants;

import java.io.File;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.ImageUtils;

import java.util.ArrayList;
import java.util.Locale;

public class SafeCategoryAdapter extends RecyclerView.Adapter<SafeCategoryAdapter.CategoryViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<SafeCategoryModel> categories;
    private final int thumbnailSize;
    private boolean listMode;

    public SafeCategoryAdapter(AppCompatActivity act, ArrayList<SafeCategoryModel> categories) {
        activity = act;
        this.categories = categories;
        // The _70sdp dimension is converted to whole pixels once, at construction.
        this.thumbnailSize = act.getResources().getDimensionPixelSize(R.dimen._70sdp);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        holder.title.setText(categories.get(position).getName());
        // The count label repeats the category name after the number, so 12 files in "Images"
        // reads "12 Images". Locale.ENGLISH keeps the digits in ASCII whatever the device locale
        // is.
        holder.count.setText(String.format(Locale.ENGLISH, "%d %s", categories.get(position).getFilesCount(), categories.get(position).getName()));

        // The play overlay appears only on the "Videos" tile. It is hidden explicitly everywhere
        // else because holders are recycled between tiles.
        if (categories.get(position).getDir().equals("Videos")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else holder.playIcon.setVisibility(View.GONE);

        // "Files" and "Documents" get fixed drawables and then fall through to the colored
        // background at the end. Every other category returns early from one of the branches
        // inside the final else.
        if (categories.get(position).getDir().equals("Files")) {
            holder.icon.setImageResource(R.drawable.folder_blue);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (categories.get(position).getDir().equals("Documents")) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.icon.setImageResource(R.drawable.ic_documents_home);
        } else {
            // Thumbnail covers use a transparent background so no tint from a recycled holder
            // shows behind the bitmap.
            holder.icon.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (categories.get(position).getLatestFile() != null) {
                // Looks for the latest file's cached thumbnail, decoded within a 300 by 300 bound.
                // A null result falls through to a placeholder chosen by file type.
                Bitmap bmp = ImageUtils.decodeBitmap(Constants.thumbsPath + File.separator + FileUtils.hashFileName(categories.get(position).getLatestFile().getName()), 300, 300);
                if (bmp != null) {
                    holder.icon.setImageBitmap(bmp);
                    return;
                }
                // This icon is kept for a latest file that is not audio, video, image or APK.
                int defaultIcon = R.drawable.ic_documents_home;
                if (FileUtils.isAudioFile(categories.get(position).getLatestFile().getName())) {
                    // Audio covers rotate through albumArtResIds by tile position. With 4 entries,
                    // position 5 takes index 1.
                    defaultIcon = Constants.albumArtResIds[(position % Constants.albumArtResIds.length)];
                } else if (FileUtils.isVideoFile(categories.get(position).getLatestFile().getName())) {
                    defaultIcon = R.drawable.video_placeholder;
                } else if (FileUtils.isImageFile(categories.get(position).getLatestFile().getName())) {
                    defaultIcon = R.drawable.image_placeholder;
                } else if (FileUtils.isApk(categories.get(position).getLatestFile().getName()))
                    defaultIcon = R.drawable.ic_apk;
                holder.icon.setImageResource(defaultIcon);
                return;
            } else {
                // With no latest file the tile shows the icon resource stored on the category
                // model.
                int imageRes = categories.get(position).getIcon();
                holder.icon.setImageResource(imageRes);
                return;
            }
        }
        // Reached only for the "Files" and "Documents" tiles, since every other path has already
        // returned.
        holder.icon.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSubTitle));

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.safe_category_grid_item_layout, parent, false);
        return new CategoryViewHolder(view);

    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView playIcon;
        private final ImageView icon;
        private final TextView title;
        private final TextView count;

        public CategoryViewHolder(@NonNull View v) {
            super(v);

            playIcon = v.findViewById(R.id.ivPlay);
            icon = v.findViewById(R.id.ivIcon);
            title = v.findViewById(R.id.tvTitle);
            count = v.findViewById(R.id.tvImageTotal);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SafeListActivity.class);
                    // getAdapterPosition() gives the holder position; a tap during removal could pass -1 here and
                    // throw.
                    intent.putExtra("Dir", categories.get(getAdapterPosition()).getDir());
                    // Request code 1000 identifies this launch when the list screen returns its
                    // result.
                    activity.startActivityForResult(intent, 1000);
                    // Replaces the default activity transition with a cross-fade.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }
}
