/*
 * Draws each safe category as a titled stack of three cards, tinted from one dominant color that
 * is taken from the icon. The icon depends on the category's latest file: audio gets bundled album
 * art, images and videos get a Glide-loaded preview, and anything else gets the category's own
 * icon. Tapping a card opens ArchivesActivity for a result with a fade transition.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.ArchivesActivity;
import com.cymelix.files.safe.model.SafeCategoryModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Locale;

public class SafeCategoryAdapter extends RecyclerView.Adapter<SafeCategoryAdapter.SafeCategoryHolder> {
    private final AppCompatActivity activity;
    private final ArrayList<SafeCategoryModel> categories;
    /**
     * The pixel size of 70sdp, used as the target width and height when drawables are decoded for
     * color sampling.
     */
    private final int imageSize;

    public SafeCategoryAdapter(AppCompatActivity activity, ArrayList<SafeCategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
        this.imageSize = activity.getResources().getDimensionPixelSize(R.dimen._70sdp);
    }

    @Override
    public SafeCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_category_list_item_layout, parent, false);
        return new SafeCategoryHolder(v);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(SafeCategoryHolder holder, int position) {
        // The title joins the name and the file count, for example "Photos (14)".
        holder.titleView.setText(String.format(Locale.ENGLISH, "%s (%d)", categories.get(position).getName(), categories.get(position).getFilesCount()));
        // A null latest file, or one that is not audio, video or image, falls through to the
        // category icon at the end of the method.
        if (categories.get(position).getLatestFile() != null) {
            if (FileUtils.isAudioFile(categories.get(position).getLatestFile().getName())) {

                // Audio categories cycle through the bundled album-art ids by position; if the
                // array held 4 ids, position 6 would use index 2.
                Bitmap albumBitmap = FileUtils.decodeSampledBitmap(activity.getResources(), Constants.albumArtResIds[position % Constants.albumArtResIds.length], imageSize, imageSize);
                int color = FileUtils.getDominantColor(activity, albumBitmap);

                holder.iconView.setImageBitmap(albumBitmap);
                holder.imageCard.setCardBackgroundColor(color);
                // All three cards share the dominant RGB but differ in alpha. The image card keeps
                // the color's own alpha, the middle card uses 150 and the last card uses 180, so
                // RGB 0x3366CC gives 0x963366CC and 0xB43366CC.
                holder.middleCard.setCardBackgroundColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
                holder.lastCard.setCardBackgroundColor(Color.argb(180, Color.red(color), Color.green(color), Color.blue(color)));
                // Returns early so the default-icon branch below cannot overwrite the album art or
                // the colors.
                return;
            } else if (FileUtils.isVideoFile(categories.get(position).getLatestFile().getName()) || FileUtils.isImageFile(categories.get(position).getLatestFile().getName())) {
                int placeholder = R.drawable.image_placeholder;
                // Videos switch to the video placeholder; images keep the image placeholder.
                if (FileUtils.isVideoFile(categories.get(position).getLatestFile().getName())) placeholder = R.drawable.video_placeholder;

                // The card colors are set inside the request listener because the dominant color
                // needs the loaded image, or the fallback image, which exists only once Glide
                // finishes.
                Glide.with(activity)
                        .load(categories.get(position).getLatestFile().getAbsoluteFile())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .override(300)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Repeats the placeholder choice here because the fallback color
                                // is sampled from that placeholder, decoded at imageSize.
                                int placeholder = R.drawable.image_placeholder;
                                if (FileUtils.isVideoFile(categories.get(position).getLatestFile().getName()))
                                    placeholder = R.drawable.video_placeholder;
                                holder.iconView.setImageResource(placeholder);

                                Bitmap defaultBitmap = FileUtils.decodeSampledBitmap(activity.getResources(), placeholder, imageSize, imageSize);
                                int color = FileUtils.getDominantColor(activity, defaultBitmap);

                                holder.imageCard.setCardBackgroundColor(color);
                                holder.middleCard.setCardBackgroundColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
                                holder.lastCard.setCardBackgroundColor(Color.argb(180, Color.red(color), Color.green(color), Color.blue(color)));
                                // Returning false lets Glide go on and show the error drawable in
                                // the target as well.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.iconView.setImageDrawable(resource);
                                // The loaded drawable is turned into a bitmap so
                                // FileUtils.getDominantColor can sample it.
                                Bitmap previewBitmap = FileUtils.drawableToBitmap(resource);
                                int color = FileUtils.getDominantColor(activity, previewBitmap);

                                holder.imageCard.setCardBackgroundColor(color);
                                holder.middleCard.setCardBackgroundColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
                                holder.lastCard.setCardBackgroundColor(Color.argb(180, Color.red(color), Color.green(color), Color.blue(color)));
                                // Returning false lets Glide also hand the drawable to the target,
                                // which sets it on the same view.
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.iconView);
                // Returns before the default-icon branch; the colors arrive later through the
                // listener callbacks.
                return;
            }
        }
        // Default path: the category's own icon resource gives both the image and the dominant
        // color.
        int res = categories.get(position).getIcon();
        holder.iconView.setImageResource(res);

        Bitmap defaultBitmap = FileUtils.decodeSampledBitmap(activity.getResources(), res, imageSize, imageSize);
        int color = FileUtils.getDominantColor(activity, defaultBitmap);

        holder.imageCard.setCardBackgroundColor(color);
        holder.middleCard.setCardBackgroundColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
        holder.lastCard.setCardBackgroundColor(Color.argb(180, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class SafeCategoryHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView;
        private final CardView lastCard;
        private final CardView middleCard;
        private final CardView imageCard;

        public SafeCategoryHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.ivIcon);
            titleView = v.findViewById(R.id.tvTitle);

            lastCard = v.findViewById(R.id.cvLast);
            middleCard = v.findViewById(R.id.cvMiddle);
            imageCard = v.findViewById(R.id.cvImage);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ArchivesActivity.class);
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("FROM_SCREEN", "Detail");
                    // The result returns to the hosting activity's onActivityResult under request
                    // code 1000.
                    activity.startActivityForResult(intent, 1000);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }
}
