/*
 * Shows a list of transferred items in a RecyclerView and opens them when tapped. Each
 * TransferDataModel's type string picks a view type, the view type picks a layout and view holder,
 * and onBindViewHolder fills that holder from the same list entry, loading thumbnails with Glide
 * or from decoded bytes. Every holder except the header sends its clicks to openItem. openItem
 * resolves the item to a file, first under ShareConfig.storagePath in a folder for its type and
 * then at the item's full path, and hands it to FileOpener or an Intent. isInStorage checks that
 * first choice, so a file from that location is used only when its path resolves inside the
 * storage root.
 */
package com.cymelix.files.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CardItemBinding6;
import com.cymelix.files.binding.ExplorerItemBinding;
import com.cymelix.files.binding.FileItemBinding;
import com.cymelix.files.binding.ItemGridBinding;
import com.cymelix.files.binding.LabelRowBinding;
import com.cymelix.files.binding.SelectableItemBinding6;
import com.cymelix.files.binding.StorageProgressBinding;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.TransferDataModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.RequestBuilder;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TransferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list itself, not a copy. RecyclerView positions index straight into it, so the
     * caller must notify the adapter after changing it.
     */
    private final ArrayList<TransferDataModel> items;
    /**
     * Serves as Glide's lifecycle owner and as the Context for the FileProvider and startActivity
     * calls in openItem.
     */
    private final Activity activity;

    public TransferListAdapter(Activity activity, ArrayList<TransferDataModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the type string to a view type code, and these codes must match the cases in
        // onCreateViewHolder. Any other type string falls to 201, which creates a
        // HeaderViewHolder.
        switch (items.get(position).getType()) {
            case "a":
                return 1003;
            case "i":
                return 1004;
            case "v":
                return 1005;
            case "d":
                return 1006;
            case "fl":
                return 1002;
            case "app":
                return 1001;
            default:
                return 201;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for each code returned by getItemViewType. The default case covers
        // 201 and any other value, so unknown types show as a header label. Inflating with
        // attachToRoot false lets RecyclerView add the view itself.
        switch (viewType) {
            case 1004:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_share_list_item_layout, parent, false));
            case 1005:
                return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_share_list_item_layout, parent, false));
            case 1003:
                return new SongViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.songs_list_item_layout, parent, false));
            case 1002:
                return new FileViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_file, parent, false));
            case 1006:
                return new DocumentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.document_list_item_layout, parent, false));
            case 1001:
                return new AppViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_applications, parent, false));
            default:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_common_header_layout_for_sharing, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the view type. Holders are recycled, so
        // each branch sets its views from the entry at position.
        if (holder instanceof ImageViewHolder) {

            ((ImageViewHolder) holder).binding.cbSong.setVisibility(View.INVISIBLE);
            ((ImageViewHolder) holder).binding.text.setText(items.get(position).getName());
            // Entries not yet downloaded only get the placeholder. Downloaded ones try the copy
            // under storagePath/Images first and fall back to getFullPath.
            if (!items.get(position).isDownload()) {
                ((ImageViewHolder) holder).binding.image
                        .setImageResource(R.drawable.image_placeholder);
            } else {
                // The preferred location is storagePath, a separator, Images/ and the name; for
                // example, /root/Images/a.jpg for the name a.jpg when storagePath is /root. It is
                // used only if it exists and its canonical path lies inside the storage root, so a
                // name containing ../ cannot point Glide outside it.
                File file = new File(ShareConfig.storagePath + File.separator + "Images/" + items.get(position).getName());
                File file1 = new File(items.get(position).getFullPath());
                if (file.exists() && isInStorage(file)) {
                    // override(300) has Glide decode the image for a 300 by 300 target, and
                    // centerCrop fills the square. The placeholder shows while loading and on
                    // error.
                    com.bumptech.glide.Glide.with(activity).load(file)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .error(R.drawable.image_placeholder)
                                    .override(300)
                                    .placeholder(R.drawable.image_placeholder)
                                    .centerCrop()).into(((ImageViewHolder) holder)
                            .binding.image);
                } else {
                    // Falls back to the full path. If that file is also missing, the static
                    // placeholder is set so a recycled view does not keep an old thumbnail.
                    if (file1.exists()) {
                        com.bumptech.glide.Glide.with(activity).load(file1)
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .error(R.drawable.image_placeholder)
                                        .override(300)
                                        .placeholder(R.drawable.image_placeholder)
                                        .centerCrop()).into(((ImageViewHolder) holder)
                                .binding.image);
                    } else {
                        ((ImageViewHolder) holder).binding.image
                                .setImageResource(R.drawable.image_placeholder);
                    }
                }
            }
        } else if (holder instanceof VideoViewHolder) {

            ((VideoViewHolder) holder).binding.cbSelect.setVisibility(View.INVISIBLE);
            ((VideoViewHolder) holder).binding.tvText.setText(items.get(position).getName());
            // Uses the same two-step lookup as images, with the Videos/ folder and the video
            // placeholder.
            if (!items.get(position).isDownload()) {
                ((VideoViewHolder) holder).binding.ivImage
                        .setImageResource(R.drawable.video_placeholder);
            } else {
                File file = new File(ShareConfig.storagePath + File.separator + "Videos/" + items.get(position).getName());
                File file1 = new File(items.get(position).getFullPath());
                if (file.exists() && isInStorage(file)) {
                    com.bumptech.glide.Glide.with(activity).load(file)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .error(R.drawable.video_placeholder)
                                    .override(300)
                                    .placeholder(R.drawable.video_placeholder)
                                    .centerCrop()).into(((VideoViewHolder) holder)
                            .binding.ivImage);
                } else {
                    if (file1.exists()) {
                        com.bumptech.glide.Glide.with(activity).load(file1)
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .error(R.drawable.video_placeholder)
                                        .override(300)
                                        .placeholder(R.drawable.video_placeholder)
                                        .centerCrop()).into(((VideoViewHolder) holder)
                                .binding.ivImage);
                    } else {
                        ((VideoViewHolder) holder).binding.ivImage
                                .setImageResource(R.drawable.video_placeholder);
                    }
                }
            }
        } else if (holder instanceof SongViewHolder) {

            ((SongViewHolder) holder).binding.textOne.setText(items.get(position).getName());
            // Songs not yet downloaded get an empty artist line and a default art picked by
            // position modulo the array length. For example, position 7 with 5 entries uses index
            // 2, so neighbouring rows vary and the index stays in range.
            if (!items.get(position).isDownload()) {
                ((SongViewHolder) holder).binding.textTwo.setText("");
                ((SongViewHolder) holder).binding.imageOne
                        .setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
            } else {
                // For downloaded songs, getData is read as a raw map: "artist" supplies the second
                // line, and "imageArr" may hold encoded image bytes.
                HashMap data = items.get(position).getData();
                if (data != null && !data.isEmpty()) {
                    ((SongViewHolder) holder).binding.textTwo.setText(data.get("artist").toString());
                    byte[] arr = (byte[]) data.get("imageArr");
                    Bitmap bmp = null;
                    // Bytes that fail to decode give a null bitmap, and absent bytes skip
                    // decoding. Both cases fall back to the position-based default art.
                    if (arr != null) {
                        bmp = decodeThumbnail(arr);
                    }
                    if (bmp != null) {
                        ((SongViewHolder) holder).binding.imageOne.setImageBitmap(bmp);
                    } else {
                        ((SongViewHolder) holder).binding.imageOne.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
                    }
                } else {
                    ((SongViewHolder) holder).binding.imageOne.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
                }
            }
        } else if (holder instanceof FileViewHolder) {

            ((FileViewHolder) holder).binding.summaryLabel.setText(items.get(position).getName());
            ((FileViewHolder) holder).binding.summaryValue.setText(ShareUtils.formatBytesDecimal(items.get(position).getSize()));
            // The path relative to storagePath is the entry's own path when set, else Files/ plus
            // the name. For example, the name report.pdf gives storagePath/Files/report.pdf.
            String test;
            if (items.get(position).getPath() != null && !items.get(position).getPath().isEmpty()) {
                test = items.get(position).getPath();
            } else {
                test = "Files/" + items.get(position).getName();
            }
            File file = new File(ShareConfig.storagePath + File.separator + test);
            // A file found inside the storage root gets its icon from whether it is a directory.
            if (file.exists() && isInStorage(file)) {
                if (file.isDirectory()) {
                    ((FileViewHolder) holder).binding.firstIcon.setImageResource(R.drawable.folder_image);
                } else {
                    ((FileViewHolder) holder).binding.firstIcon.setImageResource(R.drawable.ic_files);
                }
            } else {
                // Otherwise the icon comes from getFullPath. A null or empty path, or one naming a
                // directory, shows the folder icon; anything else, including a path that does not
                // exist, shows the file icon.
                if (items.get(position).getFullPath() == null || items.get(position).getFullPath().isEmpty()
                        || new File(items.get(position).getFullPath()).isDirectory()) {
                    ((FileViewHolder) holder).binding.firstIcon.setImageResource(R.drawable.folder_image);
                } else {
                    ((FileViewHolder) holder).binding.firstIcon.setImageResource(R.drawable.ic_files);
                }
            }
        } else if (holder instanceof DocumentViewHolder) {

            ((DocumentViewHolder) holder).binding.text2.setText(items.get(position).getName());
            ((DocumentViewHolder) holder).binding.image
                    .setImageResource(R.drawable.ic_insert_drive_file_white_24dp);
        } else if (holder instanceof AppViewHolder) {

            ((AppViewHolder) holder).binding.textOne.setText(items.get(position).getName());
            // The icon and version need both a finished download and a data map. Without either,
            // the generic Android icon and an empty version are shown.
            if (!items.get(position).isDownload() || items.get(position).getData() == null) {
                ((AppViewHolder) holder).binding.imageOne.setImageResource(R.drawable.ic_android_white_36dp);
                ((AppViewHolder) holder).binding.textTwo.setText("");
            } else {
                // The "applicationInfo" entry is passed to Glide as the model to load. If it is
                // absent, the generic icon is used.
                ApplicationInfo ai = (ApplicationInfo) items.get(position).getData().get("applicationInfo");
                if (ai != null) {
                    RequestBuilder<Drawable> drw = com.bumptech.glide.Glide.with(activity).load(ai);
                    ((drw.override(160)).centerCrop()).into(((AppViewHolder) holder).binding.imageOne);
                } else {
                    ((AppViewHolder) holder).binding.imageOne.setImageResource(R.drawable.ic_android_white_36dp);
                }
                // A missing "appVersion" clears the text, so a recycled row does not show another
                // app's version.
                String versionName = (String) items.get(position).getData().get("appVersion");
                if (versionName == null) {
                    ((AppViewHolder) holder).binding.textTwo.setText("");
                } else {
                    ((AppViewHolder) holder).binding.textTwo.setText(versionName);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {

            ((HeaderViewHolder) holder).binding.label.setText(items.get(position).getName());
        }
    }

    /**
     * Returns true only when the file's canonical path equals the storage root or lies beneath it.
     * Canonical paths resolve . and .. and symbolic links, so root/Images/../../x fails. Adding
     * the separator before startsWith keeps a sibling such as root2/x from matching root. An
     * IOException while resolving either path yields false, which makes callers use the full path
     * instead.
     */
    private boolean isInStorage(File file) {
        try {
            String base = new File(String.valueOf(ShareConfig.storagePath)).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodes the whole byte array into a bitmap and scales it to exactly 80 by 80 without
     * filtering, ignoring the aspect ratio. Returns null when the bytes are not a decodable image.
     */
    private Bitmap decodeThumbnail(byte[] arr) {

        Bitmap bmp = BitmapFactory.decodeByteArray(arr, 0, arr.length);
        if (bmp != null) {
            bmp = Bitmap.createScaledBitmap(bmp, 80, 80, false);
        }
        return bmp;
    }

    /**
     * Resolves the tapped entry to a file and opens it with the matching handler. Entries whose
     * isDownload is false are ignored, and any type not listed passes through the switch with no
     * action.
     */
    private void openItem(int position) {
        TransferDataModel model = items.get(position);
        File file = null;
        if (model.isDownload()) {
            switch (model.getType()) {
                case "a":
                    // For "a", the copy at storagePath/Songs/name is preferred when it exists
                    // inside the root. Otherwise the full path is used if it is non-empty; with no
                    // full path, file stays null and nothing opens. The "i" and "v" cases repeat
                    // this with Images/ and Videos/.
                    file = new File(ShareConfig.storagePath + File.separator + "Songs/" + model.getName());
                    File fileTwo = null;
                    if (model.getFullPath() != null && !model.getFullPath().isEmpty()) {
                        fileTwo = new File(model.getFullPath());
                    }
                    if (!file.exists() || !isInStorage(file)) {
                        file = fileTwo;
                    }
                    if (file != null) {
                        FileOpener.openAudio(activity, file);
                    }
                    break;
                case "i":
                    file = new File(ShareConfig.storagePath + File.separator + "Images/" + model.getName());
                    File fileThree = null;
                    if (model.getFullPath() != null && !model.getFullPath().isEmpty()) {
                        fileThree = new File(model.getFullPath());
                    }
                    if (!file.exists() || !isInStorage(file)) {
                        file = fileThree;
                    }
                    if (file != null) {
                        FileOpener.openImage(activity, file);
                    }
                    break;
                case "v":
                    file = new File(ShareConfig.storagePath + File.separator + "Videos/" + model.getName());
                    File fileFour = null;
                    if (model.getFullPath() != null && !model.getFullPath().isEmpty()) {
                        fileFour = new File(model.getFullPath());
                    }
                    if (!file.exists() || !isInStorage(file)) {
                        file = fileFour;
                    }
                    if (file != null) {
                        FileOpener.openVideo(activity, file);
                    }
                    break;
                case "d":
                case "fl":
                    String test;
                    // The relative path mirrors the bind step: the entry's path when set, else
                    // Files/ for "fl" or Documents/ for "d", plus the name.
                    if (model.getPath() != null && !model.getPath().isEmpty()) {
                        test = model.getPath();
                    } else {
                        if (model.getType().equals("fl")) {
                            test = "Files/" + model.getName();
                        } else {
                            test = "Documents/" + model.getName();
                        }
                    }
                    file = new File(ShareConfig.storagePath + File.separator + test);
                    // Here the full path is used only when that file exists. Otherwise file
                    // becomes null and the tap does nothing.
                    if (!file.exists() || !isInStorage(file)) {
                        if (model.getFullPath() != null && !model.getFullPath().isEmpty()
                                && new File(model.getFullPath()).exists()) {
                            file = new File(model.getFullPath());
                        } else {
                            file = null;
                        }
                    }
                    if (file != null) {
                        // The handler is chosen from the file name, so a "d" or "fl" entry holding
                        // a photo opens in the image viewer.
                        if (FileUtils.isImageFile(file.getName())) {
                            FileOpener.openImage(activity, file);
                        } else if (FileUtils.isVideoFile(file.getName())) {
                            FileOpener.openVideo(activity, file);
                        } else if (FileUtils.isAudioFile(file.getName())) {
                            FileOpener.openAudio(activity, file);
                        } else {
                            // Open any other file type with a generic viewer
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", file)
                                    : Uri.fromFile(file);
                            intent.setDataAndType(uri, "*/*");
                            // The read grant lets the receiving app open the content Uri, and
                            // NEW_TASK lets the viewer start in its own task.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                    break;
                case "app":
                    // An app entry needs its data map and an ApplicationInfo; without them the tap
                    // does nothing.
                    if (model.getData() != null) {
                        ApplicationInfo ai = (ApplicationInfo) items.get(position).getData().get("applicationInfo");
                        if (ai != null) {
                            Intent intent;
                            // If the package is already installed on this device, the tap opens
                            // its system details screen instead of installing it again.
                            if (FileUtils.isPackageInstalled(activity, ai.packageName)) {
                                // App already installed -> open app settings
                                Analytics.logEvent("SETTINGS_PERMISSION");
                                intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", ai.packageName, null));
                            } else {
                                // Otherwise the APK is looked for at storagePath/Apps/name, with
                                // the full path as the fallback. When neither is available, the
                                // break leaves the switch before startActivity runs.
                                file = new File(ShareConfig.storagePath + File.separator + "Apps/" + model.getName());
                                File fileApp = null;
                                if (model.getFullPath() != null && !model.getFullPath().isEmpty()) {
                                    fileApp = new File(model.getFullPath());
                                }
                                if (!file.exists() || !isInStorage(file)) {
                                    file = fileApp;
                                }
                                if (file == null) {
                                    break;
                                }
                                // On Android 7 and later, ACTION_INSTALL_PACKAGE is sent with a
                                // FileProvider content Uri and a read grant. Older versions use
                                // ACTION_VIEW on a file Uri with the APK MIME type.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri fileUri = FileProvider.getUriForFile(
                                            activity, "com.cymelix.files.fileprovider", file);
                                    intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                    intent.setData(fileUri);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    Uri fileUri = Uri.fromFile(file);
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                            }
                            // Both branches reach here with intent assigned, which is why the case
                            // with no file breaks out earlier.
                            activity.startActivity(intent);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Row for "app" entries. The whole item view takes clicks, and imageFour is hidden with
     * INVISIBLE so it still keeps its space in the layout.
     */
    class AppViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        FileItemBinding binding;

        public AppViewHolder(View v) {
            super(v);
            // DataBindingUtil.bind attaches a binding to the view that is already inflated. The
            // cast must match the binding class generated for that layout.
            binding = (FileItemBinding) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
            binding.imageFour.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position as currently laid out, and openItem uses it to
            // index items.
            openItem(getLayoutPosition());
        }
    }

    /**
     * Row for "d" entries; ivMenu is hidden so the item shows no menu control.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ItemGridBinding binding;

        public DocumentViewHolder(View v) {
            super(v);
            binding = (ItemGridBinding) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
            binding.ivMenu.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            openItem(getLayoutPosition());
        }
    }

    /**
     * Row for "i" entries. Its checkbox is hidden during binding rather than here.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ExplorerItemBinding binding;

        public ImageViewHolder(View v) {
            super(v);
            binding = (ExplorerItemBinding) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            openItem(getLayoutPosition());
        }
    }

    /**
     * Row for "v" entries. As with images, the selection checkbox is hidden in onBindViewHolder.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        SelectableItemBinding6 binding;

        public VideoViewHolder(View v) {
            super(v);
            binding = (SelectableItemBinding6) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            openItem(getLayoutPosition());
        }
    }

    /**
     * Row for "a" entries. imageThree is hidden once when the holder is created, since a holder is
     * only reused for the same view type.
     */
    class SongViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        CardItemBinding6 binding;

        public SongViewHolder(View v) {
            super(v);
            binding = (CardItemBinding6) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
            binding.imageThree.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            openItem(getLayoutPosition());
        }
    }

    /**
     * Row for "fl" entries; thirdValue is hidden so only the icon, name and formatted size show.
     */
    class FileViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        StorageProgressBinding binding;

        public FileViewHolder(View v) {
            super(v);
            binding = (StorageProgressBinding) androidx.databinding.DataBindingUtil.bind(v);
            v.setOnClickListener(this);
            binding.thirdValue.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            openItem(getLayoutPosition());
        }
    }

    /**
     * Header row for any type not recognised. It only shows the entry's name and has no click
     * handling, so taps on it never reach openItem.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        LabelRowBinding binding;

        public HeaderViewHolder(View v) {
            super(v);
            binding = (LabelRowBinding) androidx.databinding.DataBindingUtil.bind(v);
        }
    }

}
