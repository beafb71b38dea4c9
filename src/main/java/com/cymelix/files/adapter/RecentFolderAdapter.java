/*
 * Shows recent folders as cards, each with its name and up to four thumbnails taken from a
 * colon-separated list of file paths. onBindViewHolder decides how many image slots to fill and
 * show from the path count, and passes each path to loadThumbnail. loadThumbnail resolves album
 * art for audio and otherwise hands the path straight to Glide. The square thumbnail area is sized
 * in each holder's constructor from the screen width, and tapping a card opens the image, video or
 * audio activity for that folder.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.RecentFolderModel;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.theme.activity.PreviewThemeActivity;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import syrevex.github.io.ananas.analytics.Analytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class RecentFolderAdapter extends RecyclerView.Adapter<RecentFolderAdapter.FolderViewHolder> {

    private final Context context;
    private final List<RecentFolderModel> list;
    public int selectedPosition = -1;
    /**
     * A third of the screen width, less that third divided by 5.5: on a 1080-pixel display, 360 −
     * 65.45 ≈ 294.5, truncated to 294.
     */
    private final int itemWidth;

    public RecentFolderAdapter(Context context, List<RecentFolderModel> list) {
        this.context = context;
        this.list = list;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        itemWidth = (int) (displayMetrics.widthPixels / 3f - (displayMetrics.widthPixels / 3f) / 5.5);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int position) {
        try {
            // A null file type throws here, and the catch skips the whole bind.
            String fileType = list.get(position).getFileType().toLowerCase();
            String filesPath = list.get(position).getFilesPath();
            String folderName = list.get(position).getFolderName();
            String[] paths = new String[0];
            // Paths are split on ':', so "/a.jpg:/b.jpg:/c.jpg" yields three entries, and split
            // drops trailing empty pieces, so "/a.jpg:" yields one. With a null filesPath the
            // array stays empty, and paths[0] below throws into the catch after the name has been
            // set.
            if (filesPath != null) {
                paths = filesPath.split(":");
            }
            // A folder named "0" is displayed as "Storage".
            if (folderName.equalsIgnoreCase("0")) {
                folderName = "Storage";
            }
            folderViewHolder.nameText.setText(folderName);
            // The default placeholder is a document icon, replaced for image and video types.
            int placeholderRes = R.drawable.ic_file_document_box_white_24dp;
            if (fileType.equalsIgnoreCase("image")) {
                placeholderRes = R.drawable.image_placeholder;
            } else if (fileType.equalsIgnoreCase("video")) {
                placeholderRes = R.drawable.video_placeholder;
            }
            ImageView firstImage = folderViewHolder.image1;
            String firstPath = paths[0];
            if (fileType.equalsIgnoreCase("audio")) {
                // Audio slots take albumArtResIds by slot index, 0 to 3, instead of the type
                // placeholder.
                placeholderRes = Constants.albumArtResIds[0 % Constants.albumArtResIds.length];
            }
            loadThumbnail(firstImage, firstPath, placeholderRes, fileType);
            folderViewHolder.image1.setVisibility(View.VISIBLE);
            // Slot visibility follows the path count: 1 shows image1 only, 2 adds image2, 3 adds
            // image3 and stackLayout, and 4 or more shows all four. Paths after the fourth are
            // ignored.
            if (paths.length == 1) {
                folderViewHolder.image2.setVisibility(View.GONE);
                folderViewHolder.image3.setVisibility(View.GONE);
                folderViewHolder.image4.setVisibility(View.GONE);
                folderViewHolder.stackLayout.setVisibility(View.GONE);
                return;
            } else if (paths.length == 2) {
                ImageView secondImage = folderViewHolder.image2;
                String secondPath = paths[1];
                if (fileType.equalsIgnoreCase("audio")) {
                    placeholderRes = Constants.albumArtResIds[1 % Constants.albumArtResIds.length];
                }
                loadThumbnail(secondImage, secondPath, placeholderRes, fileType);
                folderViewHolder.image2.setVisibility(View.VISIBLE);
                folderViewHolder.image3.setVisibility(View.GONE);
                folderViewHolder.image4.setVisibility(View.GONE);
                folderViewHolder.stackLayout.setVisibility(View.GONE);
                return;
            } else if (paths.length == 3) {
                ImageView secondImage = folderViewHolder.image2;
                String secondPath = paths[1];
                // A copy is used here, so placeholderRes still holds the type placeholder when the
                // next slot is loaded.
                int secondPlaceholderRes = placeholderRes;
                if (fileType.equalsIgnoreCase("audio")) {
                    secondPlaceholderRes = Constants.albumArtResIds[1 % Constants.albumArtResIds.length];
                }
                loadThumbnail(secondImage, secondPath, secondPlaceholderRes, fileType);
                ImageView thirdImage = folderViewHolder.image3;
                String thirdPath = paths[2];
                if (fileType.equalsIgnoreCase("audio")) {
                    placeholderRes = Constants.albumArtResIds[2 % Constants.albumArtResIds.length];
                }
                loadThumbnail(thirdImage, thirdPath, placeholderRes, fileType);
                folderViewHolder.image2.setVisibility(View.VISIBLE);
                folderViewHolder.image3.setVisibility(View.VISIBLE);
                folderViewHolder.image4.setVisibility(View.GONE);
                folderViewHolder.stackLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                ImageView secondImage = folderViewHolder.image2;
                String secondPath = paths[1];
                int secondPlaceholderRes = placeholderRes;
                if (fileType.equalsIgnoreCase("audio")) {
                    secondPlaceholderRes = Constants.albumArtResIds[1 % Constants.albumArtResIds.length];
                }
                loadThumbnail(secondImage, secondPath, secondPlaceholderRes, fileType);
                ImageView thirdImage = folderViewHolder.image3;
                String thirdPath = paths[2];
                int thirdPlaceholderRes = placeholderRes;
                if (fileType.equalsIgnoreCase("audio")) {
                    thirdPlaceholderRes = Constants.albumArtResIds[2 % Constants.albumArtResIds.length];
                }
                loadThumbnail(thirdImage, thirdPath, thirdPlaceholderRes, fileType);
                ImageView fourthImage = folderViewHolder.image4;
                String fourthPath = paths[3];
                if (fileType.equalsIgnoreCase("audio")) {
                    placeholderRes = Constants.albumArtResIds[3 % Constants.albumArtResIds.length];
                }
                loadThumbnail(fourthImage, fourthPath, placeholderRes, fileType);
                folderViewHolder.image2.setVisibility(View.VISIBLE);
                folderViewHolder.image3.setVisibility(View.VISIBLE);
                folderViewHolder.image4.setVisibility(View.VISIBLE);
                folderViewHolder.stackLayout.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e2) {
            // A failure is logged and leaves the remaining views as previously bound, so a
            // recycled card can keep thumbnails from an earlier bind.
            e2.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_grid_view, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        private final ImageView image4;
        private final TextView nameText;
        private final TextView typeText;
        private final LinearLayout stackLayout;
        private final FrameLayout imageContainer;

        public FolderViewHolder(View view) {
            super(view);
            image1 = view.findViewById(R.id.ivImage1);
            image2 = view.findViewById(R.id.ivImage2);
            image3 = view.findViewById(R.id.ivImage3);
            image4 = view.findViewById(R.id.ivImage4);
            stackLayout = view.findViewById(R.id.linStackTwo);
            imageContainer = view.findViewById(R.id.flImage);
            nameText = view.findViewById(R.id.name);
            typeText = view.findViewById(R.id.type);
            // The thumbnail container is made square at itemWidth before any bind.
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            // Cards in the theme preview get no click listener.
            if ((context instanceof PreviewThemeActivity)) {
                return;
            }
            view.setOnClickListener(this::onFolderClick);
        }

        private void onFolderClick(View view) {
            Analytics.logEvent("INSIDE_RECENT_SECTION_FOLDER");
            // getAdapterPosition indexes list directly, because this adapter has no extra rows.
            RecentFolderModel recentFolderModel = list.get(getAdapterPosition());
            String fileType = recentFolderModel.getFileType();
            Intent intent;
            String folderName;
            String extraKey;
            // The type match ignores case. Each target activity gets the folder name under its own
            // extra key ("name", "Video" or "Audio"), and any other type leaves the tap unhandled.
            if (fileType.equalsIgnoreCase("Image")) {
                intent = new Intent(context, ImageActivity.class);
                folderName = recentFolderModel.getFolderName();
                extraKey = "name";
            } else if (fileType.equalsIgnoreCase("Video")) {
                intent = new Intent(context, VideoActivity.class);
                folderName = recentFolderModel.getFolderName();
                extraKey = "Video";
            } else if (fileType.equalsIgnoreCase("Audio")) {
                intent = new Intent(context, SongActivity.class);
                folderName = recentFolderModel.getFolderName();
                extraKey = "Audio";
            } else {
                return;
            }
            intent.putExtra(extraKey, folderName);
            context.startActivity(intent);
        }
    }

    /**
     * Loads one thumbnail, center-cropped and sized to 300×300 pixels, showing placeholderRes on
     * error.
     */
    private void loadThumbnail(ImageView imageView, String path, int placeholderRes, String fileType) {
        RequestBuilder<?> request;
        if (ShareUtils.isAudioMimeType(fileType)) {
            long albumId = ShareUtils.getAlbumIdByPath(context, new File(path).getAbsolutePath());
            Object albumArt;
            // An album id of 0 gives an empty, non-null model, so embedded artwork is tried only
            // when the id is nonzero and getAlbumArtUri returns null.
            if (albumId != 0L) {
                albumArt = ShareUtils.getAlbumArtUri(albumId);
            } else {
                albumArt = "";
            }
            Object source = albumArt == null ? FileUtils.getEmbeddedArtwork(context, new File(path).getAbsolutePath()) : albumArt.toString();
            request = Glide.with(context).load(source).error(placeholderRes).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().override(300);
        } else {
            // Non-audio paths go to Glide as plain strings.
            request = Glide.with(context).load(path).error(placeholderRes).override(300).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        request.into(imageView);
    }
}
