/*
 * Shows a mixed list of recent shares in a RecyclerView, picking a row layout from each item's
 * media type. getItemViewType hands that type to onCreateViewHolder, which maps it to one of eight
 * holder classes; onBindViewHolder then dispatches on the holder's class, so each layout and its
 * fill logic stay paired. Holders with a secondary button route taps to onItemActionClick or
 * onItemClick with the row position. The list is kept by reference, so callers that change it must
 * notify the adapter themselves.
 */
package com.cymelix.files.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CardItemBinding6;
import com.cymelix.files.binding.EmptyStateBinding;
import com.cymelix.files.binding.FileItemBinding;
import com.cymelix.files.binding.ImageCardItemBinding;
import com.cymelix.files.binding.ItemGridBinding;
import com.cymelix.files.binding.ShareItemBinding2;
import com.cymelix.files.binding.StorageProgressBinding;
import com.cymelix.files.binding.TextItemBinding;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.utility.Constants;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.ArrayList;

public class RecentShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;
    private final Activity activity;
    private final ItemClickListener itemClickListener;
    /**
     * Backing list shared with the caller; its order is the display order, and every index used
     * here is a RecyclerView position into it.
     */
    private final ArrayList<RecentShare> recentShares;

    public RecentShareAdapter(Activity activity2, ArrayList<RecentShare> arrayList, ItemClickListener itemClickListener) {
        this.activity = activity2;
        this.recentShares = arrayList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row for any media type without a dedicated layout in onCreateViewHolder; it shows only the
     * name and takes no clicks.
     */
    class RecentShareViewHolder extends RecyclerView.ViewHolder {
        TextItemBinding binding;

        RecentShareViewHolder(View view) {
            super(view);
            this.binding = (TextItemBinding) androidx.databinding.DataBindingUtil.bind(view);
        }
    }

    /**
     * Row for type 201; only its title is filled, from the item's media name, and it takes no
     * clicks.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        EmptyStateBinding binding;

        HeaderViewHolder(View view) {
            super(view);
            this.binding = (EmptyStateBinding) androidx.databinding.DataBindingUtil.bind(view);
        }
    }

    /**
     * Row for type 1001. The whole row and the imageFour button share one listener, and onClick
     * tells them apart by comparing the clicked view.
     */
    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FileItemBinding binding;

        public AppViewHolder(View view) {
            super(view);
            this.binding = (FileItemBinding) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.imageFour.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.imageFour == view) {
                // Taps on the secondary button go to onItemActionClick, any other tap on the row
                // to onItemClick, both with the row's laid-out position.
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for type 1002; thirdValue is the secondary button and the rest of the row is the main
     * click target.
     */
    class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        StorageProgressBinding binding;

        public FileViewHolder(View view) {
            super(view);
            this.binding = (StorageProgressBinding) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.thirdValue.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.thirdValue == view) {
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for type 1003, with imageThree as the secondary button.
     */
    class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardItemBinding6 binding;

        public SongViewHolder(View view) {
            super(view);
            this.binding = (CardItemBinding6) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.imageThree.setOnClickListener(this);
            // Divider and third text are hidden once at creation because no bind path shows them,
            // so recycled rows keep them hidden without extra work per bind.
            this.binding.divider.setVisibility(View.GONE);
            this.binding.textThree.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.imageThree == view) {
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for type 1004, with imageThree as the secondary button.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ShareItemBinding2 binding;

        public ImageViewHolder(View view) {
            super(view);
            this.binding = (ShareItemBinding2) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.imageThree.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.imageThree == view) {
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for type 1005, with imageBottomLeft as the secondary button.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageCardItemBinding binding;

        public VideoViewHolder(View view) {
            super(view);
            this.binding = (ImageCardItemBinding) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.imageBottomLeft.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.imageBottomLeft == view) {
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for type 1006, with ivMenu as the secondary button.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemGridBinding binding;

        public DocumentViewHolder(View view) {
            super(view);
            this.binding = (ItemGridBinding) androidx.databinding.DataBindingUtil.bind(view);
            view.setOnClickListener(this);
            this.binding.ivMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.binding.ivMenu == view) {
                RecentShareAdapter.this.itemClickListener.onItemActionClick(view, getLayoutPosition());
            } else {
                RecentShareAdapter.this.itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.recentShares.size();
    }

    @Override
    public int getItemViewType(int i2) {
        // The media type doubles as the view type, so values 201 and 1001 to 1006 get dedicated
        // layouts and any other value gets the plain text row.
        return this.recentShares.get(i2).getMediaType();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, final int i2) {
        // Each branch sets every view it uses, blank values included, because holders are recycled
        // and would otherwise keep text or images from an earlier item.
        final RecentShare recentShare = this.recentShares.get(i2);
        if (d0Var instanceof HeaderViewHolder) {
            ((HeaderViewHolder) d0Var).binding.tvTitle.setText(recentShare.getMediaName());
        } else if (d0Var instanceof RecentShareViewHolder) {
            ((RecentShareViewHolder) d0Var).binding.label.setText(recentShare.getMediaName());
        } else if (d0Var instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) d0Var;
            appViewHolder.binding.textOne.setText(recentShare.getMediaName());
            // App items without a model get the stock icon and an empty version line; the early
            // return skips the cast below.
            if (recentShare.getBaseModel() == null) {
                appViewHolder.binding.imageOne.setImageResource(R.drawable.ic_android_white_36dp);
                appViewHolder.binding.textTwo.setText("");
                return;
            }
            // The base model of a type 1001 item is cast to AppListModel, so a model of another
            // class would throw ClassCastException here.
            AppListModel appListModel = (AppListModel) recentShare.getBaseModel();
            ApplicationInfo appInfo = appListModel.getAppInfo();
            // With app info present, Glide loads it into a 160 by 160 pixel target cropped to fill
            // the view; without it the stock icon is shown.
            if (appInfo != null) {
            ((com.bumptech.glide.Glide.with(this.activity).load(appInfo).override(160)).centerCrop()).into(appViewHolder.binding.imageOne);
            } else {
                appViewHolder.binding.imageOne.setImageResource(R.drawable.ic_android_white_36dp);
            }
            // The version line is always reset, to empty when there is no version, so a recycled
            // row never shows a previous app's version.
            if (appListModel.getVersionName() == null) {
                appViewHolder.binding.textTwo.setText("");
            } else {
                appViewHolder.binding.textTwo.setText(appListModel.getVersionName());
            }
        } else if (d0Var instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) d0Var;
            fileViewHolder.binding.summaryLabel.setText(recentShare.getMediaName());
            File file = new File(recentShare.getMediaPath());
            // A path that does not exist gets the folder icon just like a real directory; only an
            // existing regular file gets the file icon, so a deleted file shows folder_image.
            if (!file.exists() || file.isDirectory()) {
                fileViewHolder.binding.firstIcon.setImageResource(R.drawable.folder_image);
            } else {
                fileViewHolder.binding.firstIcon.setImageResource(R.drawable.ic_files);
            }
        } else if (d0Var instanceof SongViewHolder) {
            SongViewHolder songViewHolder = (SongViewHolder) d0Var;
            songViewHolder.binding.textOne.setText(recentShare.getMediaName());
            // Artwork is picked in order: a bitmap already on the model, then album art by URI
            // when albumId is positive, otherwise position-based fallback art.
            SongListModel songListModel = (SongListModel) recentShare.getBaseModel();
            if (songListModel != null) {
                songViewHolder.binding.textTwo.setText(songListModel.artistName);
                Bitmap bitmap = songListModel.icon;
                // A bitmap on the model wins and no Glide load is started for this row.
                if (bitmap != null) {
                    songViewHolder.binding.imageOne.setImageBitmap(bitmap);
                } else if (songListModel.albumId > 0) {
                    (((com.bumptech.glide.Glide.with(this.activity).load(ShareUtils.getAlbumArtUri(songListModel.albumId).toString()).placeholder(Constants.albumArtResIds[i2 % Constants.albumArtResIds.length])).override(160)).centerCrop()).addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException qVar, Object obj, com.bumptech.glide.request.target.Target<Drawable> hVar, boolean z) {
                            // Returning false from both callbacks lets Glide update the view as
                            // usual; the listener changes nothing about the load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object obj, com.bumptech.glide.request.target.Target<Drawable> hVar, com.bumptech.glide.load.DataSource aVar, boolean z) {
                            return false;
                        }
                    }).into(songViewHolder.binding.imageOne);
                } else {
                    // Fallback art cycles through albumArtResIds by position: with five entries,
                    // position 7 uses index 7 % 5 = 2, so neighbouring rows differ; the same index
                    // serves as the placeholder while album art loads.
                    songViewHolder.binding.imageOne.setImageResource(Constants.albumArtResIds[i2 % Constants.albumArtResIds.length]);
                }
            } else {
                // Without a model the artist line reads as the unknown string and the
                // position-based fallback art is used.
                songViewHolder.binding.textTwo.setText(this.activity.getString(R.string.unknown));
                songViewHolder.binding.imageOne.setImageResource(Constants.albumArtResIds[i2 % Constants.albumArtResIds.length]);
            }
        } else if (d0Var instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) d0Var;
            imageViewHolder.binding.titleText.setText(recentShare.getMediaName());
            File file2 = new File(recentShare.getMediaPath());
            // Existing images load through Glide at 300 pixels, center-cropped, with
            // image_placeholder both while loading and on error; a missing file shows the
            // placeholder directly.
            if (file2.exists()) {
                com.bumptech.glide.Glide.with(this.activity).load(file2).apply((new com.bumptech.glide.request.RequestOptions().error(R.drawable.image_placeholder).override(300).placeholder(R.drawable.image_placeholder)).centerCrop()).into(imageViewHolder.binding.imageOne);
            } else {
                imageViewHolder.binding.imageOne.setImageResource(R.drawable.image_placeholder);
            }
            // File.length returns 0 for a missing file, so the size line then shows the formatted
            // value of zero bytes instead of failing.
            imageViewHolder.binding.subtitleText.setText(ShareUtils.formatBytesBinary(file2.length()));
        } else if (d0Var instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) d0Var;
            videoViewHolder.binding.tvPrimary.setText(recentShare.getMediaName());
            File file3 = new File(recentShare.getMediaPath());
            // Same loading rules as images, using video_placeholder and the imageTopLeft view.
            if (file3.exists()) {
                com.bumptech.glide.Glide.with(this.activity).load(file3).apply((new com.bumptech.glide.request.RequestOptions().error(R.drawable.video_placeholder).override(300).placeholder(R.drawable.video_placeholder)).centerCrop()).into(videoViewHolder.binding.imageTopLeft);
            } else {
                videoViewHolder.binding.imageTopLeft.setImageResource(R.drawable.video_placeholder);
            }
            videoViewHolder.binding.tvSecondary.setText(ShareUtils.formatBytesBinary(file3.length()));
        } else if (d0Var instanceof DocumentViewHolder) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) d0Var;
            documentViewHolder.binding.text.setText(recentShare.getMediaName());
            // Documents always get the generic file icon, and their path is not checked.
            documentViewHolder.binding.image.setImageResource(R.drawable.ic_insert_drive_file_white_24dp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View inflate;
        // 201 is the header row; 1001 falls through to the application layout below
        if (i2 == 201) {
            // Every layout is inflated with attachToRoot false so RecyclerView attaches the row
            // itself, using the parent only for layout params.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_items_header_layout, viewGroup, false);
            return new HeaderViewHolder(inflate);
        } else if (i2 != 1001) {
            if (i2 == 1002) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_file, viewGroup, false);
                return new FileViewHolder(inflate);
            } else if (i2 == 1003) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.songs_list_item_layout, viewGroup, false);
                return new SongViewHolder(inflate);
            } else if (i2 == 1004) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_list_item_layout, viewGroup, false);
                return new ImageViewHolder(inflate);
            } else if (i2 == 1005) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item_layout, viewGroup, false);
                return new VideoViewHolder(inflate);
            } else if (i2 == 1006) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_list_item_layout, viewGroup, false);
                return new DocumentViewHolder(inflate);
            } else {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_share_item_layout, viewGroup, false);
                return new RecentShareViewHolder(inflate);
            }
        }
        // Reached only for type 1001.
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_applications, viewGroup, false);
        return new AppViewHolder(inflate);
    }

    /**
     * Callback for row taps: onItemActionClick for a row's secondary button, onItemClick for the
     * row itself, both given the tapped view and the row position. Header and plain text rows
     * never call it.
     */
    public interface ItemClickListener {
        void onItemActionClick(View view, int i2);

        void onItemClick(View view, int i2);
    }
}
