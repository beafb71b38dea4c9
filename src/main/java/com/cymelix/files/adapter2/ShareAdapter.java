/*
 * Shows a sectioned list of items that can be picked for sharing: apps, files, songs, images and
 * videos, with header rows between sections and a checkbox on every item row. getItemViewType
 * picks a code from the class of each entry's data. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the data and passes it to that holder's bind.
 * Selection state lives in each model's isSelected flag, which both the checkbox and a click on
 * the row can toggle. Each change goes to the SelectionListener with the adapter position, a type
 * code and the model. Reported codes match the view-type codes, except for file rows, which report
 * 1002, 1006 or 1007 depending on their section title.
 */
package com.cymelix.files.adapter2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckableCardBinding;
import com.cymelix.files.binding.IconTextItemBinding;
import com.cymelix.files.binding.CheckableCardBinding3;
import com.cymelix.files.binding.ItemCheckableBinding;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.ShareSelectedCommonModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every selection change from all five item row kinds; it is called from both the
     * checkbox listener and the row click handler.
     */
    private final SelectionListener listener;
    /**
     * Stored as passed, not copied, so the rows reflect the caller's list. Each entry is either an
     * item whose getData holds a model or a header whose getTitle is displayed.
     */
    private final ArrayList<ShareSelectedCommonModel> list;
    private final Activity activity;

    /**
     * position is the holder's adapter position when the change happens, type is one of the codes
     * 1001 to 1007, isSelected is the model's new flag and model is the item object itself.
     */
    public interface SelectionListener {
        void onSelectionChanged(Integer position, int type, boolean isSelected, Object model);
    }

    public ShareAdapter(Activity activity,
                        ArrayList<ShareSelectedCommonModel> list,
                        SelectionListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * AppListModel maps to 1001, FilesListModel to 1002, SongListModel to 1003, ImageListModel to
     * 1004 and VideoListModel to 1005. Any other data, including null because instanceof is false
     * for null, becomes 201, a header row.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.list.get(position).getData() instanceof AppListModel) {
            return 1001;
        } else if (this.list.get(position).getData() instanceof FilesListModel) {
            return 1002;
        } else if (this.list.get(position).getData() instanceof SongListModel) {
            return 1003;
        } else if (this.list.get(position).getData() instanceof ImageListModel) {
            return 1004;
        } else if (this.list.get(position).getData() instanceof VideoListModel) {
            return 1005;
        } else {
            return 201;
        }
    }

    /**
     * Dispatch goes by holder class, not by view type, so it depends on onCreateViewHolder having
     * built the holder that matches the entry's type. FileViewHolder gets the whole entry rather
     * than just its data, because it needs the section title to choose which type code to report.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind((AppListModel) list.get(position).getData(), position);
        } else if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind(list.get(position), position);
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind((ImageListModel) list.get(position).getData(), position);
        } else if (holder instanceof SongViewHolder) {
            ((SongViewHolder) holder).bind((SongListModel) list.get(position).getData(), position);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind((VideoListModel) list.get(position).getData(), position);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(list.get(position).getTitle());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Apps, files and songs share one row layout, while images, videos and headers each use
        // their own. The case labels must stay equal to the codes returned by getItemViewType.
        switch (viewType) {
            case 1001:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
                return new AppViewHolder(view);
            case 1002:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
                return new FileViewHolder(view);
            case 1003:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
                return new SongViewHolder(view);
            case 1004:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_safe_image_list_item_layout, parent, false);
                return new ImageViewHolder(view);
            case 1005:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_safe_video_list_item_layout, parent, false);
                return new VideoViewHolder(view);
            case 201:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.share_common_header_layout, parent, false);
                return new HeaderViewHolder(view);
        }
        return null;
    }

    /**
     * Row for an installed app: the version name goes in the second line, a Glide-loaded icon in
     * the image, and the label in bold with the colorPlaySong color.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        CheckableCardBinding binding;

        AppViewHolder(View v) {
            super(v);
            binding = androidx.databinding.DataBindingUtil.bind(v);
        }

        /**
         * The checkbox listener is rebuilt on every bind so that it closes over this model. Both
         * the listener and the row click change the same isSelected flag and report type 1001.
         */
        void bind(AppListModel model, int position) {
            binding.secondText.setText(model.getVersionName());
            CompoundButton.OnCheckedChangeListener checkedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            model.isSelected = b;
                            listener.onSelectionChanged(getAdapterPosition(), 1001, model.isSelected, model);
                        }
                    };
            // A recycled holder still carries the previous item's listener, so setChecked would
            // fire it and change and report the old model. Detaching first, then setting, then
            // reattaching avoids that.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(model.isSelected);
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            // override(180) asks Glide for a 180 by 180 pixel result, and centerCrop fills that
            // square, cropping the overflow. The source is whatever getAppInfo returns.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(model.getAppInfo())
                    .override(180)
                    .centerCrop();
            requestBuilder.into(binding.imageView);
            Spannable wordtoSpan = new SpannableString(model.getLabel());
            // The single state set, an empty int array, matches every view state, so the label is
            // always drawn in colorPlaySong. In the span below, a size of -1 keeps the text's own
            // size and the null family keeps its typeface family.
            final ColorStateList[] greenColor = {
                    new ColorStateList(new int[][]{new int[0]},
                            new int[]{ContextCompat.getColor(activity, R.color.colorPlaySong)})};
            // The span runs from 0 to the full label length, so the whole label is bold and
            // colored.
            wordtoSpan.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, greenColor[0], null),
                    0, (model).getLabel().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.firstText.setText(wordtoSpan);
            // A click anywhere on the row toggles the model directly instead of relying on the
            // checkbox listener, then updates the box and reports the change itself.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detach the listener so the manual toggle reports the change only once
                    binding.checkBox.setOnCheckedChangeListener(null);
                    model.isSelected = !model.isSelected;
                    ((CheckBox) v.findViewById(R.id.cbSong)).setChecked(model.isSelected);
                    // getAdapterPosition is read at click time rather than using the bind-time
                    // position, so the reported index follows inserts or moves above this row.
                    listener.onSelectionChanged(getAdapterPosition(), 1001, model.isSelected, model);
                    // Reattaching restores the listener, so later taps on the box itself are
                    // reported again.
                    binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                }
            });
        }
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        CheckableCardBinding binding;

        FileViewHolder(View v) {
            super(v);
            binding = androidx.databinding.DataBindingUtil.bind(v);
        }

        /**
         * Row for a file or folder: shows the name, a human-readable size and an icon or
         * thumbnail. The section title decides which type code the selection reports.
         */
        void bind(ShareSelectedCommonModel commonModel, int position) {
            FilesListModel model = (FilesListModel) commonModel.getData();
            // java.io.File.length returns 0 for a missing file or one that cannot be read, so such
            // a row shows the size text for zero.
            binding.secondText.setText(DuplicateUtil.getStringSizeLengthFile(model.file.getAbsoluteFile().length()));

            // The section title decides which type is reported: files, documents or downloads
            CompoundButton.OnCheckedChangeListener checkedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            model.isSelected = b;
                            // If the title matches none of the three strings, the flag still
                            // changes but no callback is made.
                            if (commonModel.getTitle().equals(activity.getString(R.string.text_files))) {
                                listener.onSelectionChanged(getAdapterPosition(), 1002, model.isSelected, model);
                            } else if (commonModel.getTitle().equals(activity.getString(R.string.text_documents))) {
                                listener.onSelectionChanged(getAdapterPosition(), 1006, model.isSelected, model);
                            } else if (commonModel.getTitle().equals(activity.getString(R.string.text_downloads))) {
                                listener.onSelectionChanged(getAdapterPosition(), 1007, model.isSelected, model);
                            }

                        }
                    };
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(model.isSelected);
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);

            // Cancels any Glide load still pending on this recycled view, so a late thumbnail from
            // an earlier item cannot overwrite the resource icons set below.
            Glide.with(activity).clear(binding.imageView);
            // The icon is chosen in this order: a folder image for directories, an album-art
            // drawable for audio names, a document icon if one exists for the name, and otherwise
            // a Glide thumbnail of the file itself.
            if (model.file.isDirectory()) {
                binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.imageView.setImageResource(R.drawable.folder_image);
            } else if (FileUtils.isAudioFile(model.file.getName())) {
                // Picks art by cycling through the array using the bind position. For example,
                // with five entries, position 7 gives index 7 % 5 = 2, so neighbouring audio rows
                // get different art.
                binding.imageView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
                binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int docIconRes = FileUtils.getDocumentIconRes(model.file.getName());
                // Resource ids are positive, so a value of 0 or less means there is no document
                // icon and the file is loaded as an image.
                if (docIconRes > 0) {
                    binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    binding.imageView.setImageResource(docIconRes);
                } else {
                    binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // thumbnail(0.30f) shows a 30 percent sized load first. The placeholder
                    // appears while the load runs and the error drawable if decoding fails.
                    // DiskCacheStrategy.ALL caches both the source and the resized result.
                    Glide.with(activity)
                            .load(model.file.getAbsoluteFile())
                            .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                            .error(R.drawable.ic_insert_drive_file_white_24dp)
                            .thumbnail(0.30f)
                            .override(180)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .fitCenter()
                            .into(binding.imageView);
                }
            }

            // An empty name leaves firstText untouched, which on a recycled row means the previous
            // item's name stays visible.
            if (!TextUtils.isEmpty(model.file.getName())) {
                binding.firstText.setText(model.file.getName());
            }
            // Mirrors the checkbox listener's title check, so a click and a box tap report the
            // same code for the same section.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.checkBox.setOnCheckedChangeListener(null);
                    model.isSelected = !model.isSelected;
                    ((CheckBox) v.findViewById(R.id.cbSong)).setChecked(model.isSelected);
                    if (commonModel.getTitle().equals(activity.getString(R.string.text_files))) {
                        listener.onSelectionChanged(getAdapterPosition(), 1002, model.isSelected, model);
                    } else if (commonModel.getTitle().equals(activity.getString(R.string.text_documents))) {
                        listener.onSelectionChanged(getAdapterPosition(), 1006, model.isSelected, model);
                    } else if (commonModel.getTitle().equals(activity.getString(R.string.text_downloads))) {
                        listener.onSelectionChanged(getAdapterPosition(), 1007, model.isSelected, model);
                    }
                    binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                }
            });
        }
    }

    class SongViewHolder extends RecyclerView.ViewHolder {
        CheckableCardBinding binding;

        public SongViewHolder(View view) {
            super(view);
            binding = androidx.databinding.DataBindingUtil.bind(view);
        }

        /**
         * Row for a song: the artist goes in the second line, album art is loaded from the album
         * id, and the bold colored title goes in the first line. Changes report type 1003.
         */
        void bind(SongListModel model, int position) {
            CompoundButton.OnCheckedChangeListener checkedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            model.isSelected = b;
                            listener.onSelectionChanged(getAdapterPosition(), 1003, model.isSelected, model);
                        }
                    };

            binding.secondText.setText(model.artistName);
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(model.isSelected);
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            // getAlbumArtUri builds a URI from albumId, and its string form is what Glide loads,
            // at 180 pixels with center crop.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(ShareUtils.getAlbumArtUri(model.albumId).toString())
                    .override(180)
                    .centerCrop();
            requestBuilder.into(binding.imageView);
            Spannable wordtoSpan = new SpannableString(model.title);
            final ColorStateList[] greenColor = {
                    new ColorStateList(new int[][]{new int[0]},
                            new int[]{ContextCompat.getColor(activity, R.color.colorPlaySong)})};
            // Same full-length bold colored span as app labels, applied here to the song title.
            wordtoSpan.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, greenColor[0], null),
                    0, model.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.firstText.setText(wordtoSpan);
            // Same detach, toggle, report and reattach sequence as for app rows.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.checkBox.setOnCheckedChangeListener(null);
                    model.isSelected = !model.isSelected;
                    ((CheckBox) v.findViewById(R.id.cbSong)).setChecked(model.isSelected);
                    listener.onSelectionChanged(getAdapterPosition(), 1003, model.isSelected, model);
                    binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                }
            });
        }
    }

    /**
     * Grid-style card for an image, bound through a different binding class with title, subtitle,
     * thumbnail and card fields.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        CheckableCardBinding3 binding;

        ImageViewHolder(View v) {
            super(v);
            binding = androidx.databinding.DataBindingUtil.bind(v);
        }

        /**
         * The title and album go in the two text fields, and the image at model.data is loaded
         * into the thumbnail. Changes report type 1004.
         */
        void bind(ImageListModel model, int position) {
            CompoundButton.OnCheckedChangeListener checkedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            model.isSelected = b;
                            listener.onSelectionChanged(getAdapterPosition(), 1004, model.isSelected, model);
                        }
                    };
            // The listener is detached before any field is set, and reattached only after
            // setChecked, so binding never fires a callback.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.titleText.setText(model.title);
            binding.subtitleText.setText(model.album);
            binding.checkBox.setChecked(model.isSelected);
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            // image_placeholder is used both while loading and when the load fails, so a failed
            // load still fills the card.
            Glide.with(activity).load(model.data)
                    .override(180)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .centerCrop()
                    .into(binding.thumbnail);

            // The click target is the card rather than a root layout. The checkbox is found under
            // the card by the id cbSong.
            binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.checkBox.setOnCheckedChangeListener(null);
                    model.isSelected = !model.isSelected;
                    ((CheckBox) v.findViewById(R.id.cbSong)).setChecked(model.isSelected);
                    listener.onSelectionChanged(getAdapterPosition(), 1004, model.isSelected, model);
                    binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
                }
            });
        }
    }

    /**
     * Row for a video, bound through its own binding class, whose checkbox field is cbSong.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ItemCheckableBinding binding;

        VideoViewHolder(View view) {
            super(view);
            binding = androidx.databinding.DataBindingUtil.bind(view);
        }

        /**
         * The title and album go in text and text2, and the thumbnail is loaded from model.data.
         * Changes report type 1005.
         */
        void bind(VideoListModel model, int position) {
            CompoundButton.OnCheckedChangeListener checkedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            model.isSelected = b;
                            listener.onSelectionChanged(getAdapterPosition(), 1005, model.isSelected, model);
                        }
                    };
            binding.text.setText(model.title);
            binding.text2.setText(model.album);
            binding.cbSong.setOnCheckedChangeListener(null);
            binding.cbSong.setChecked(model.isSelected);
            binding.cbSong.setOnCheckedChangeListener(checkedChangeListener);
            // video_placeholder covers both the loading and the error state, at 180 pixels with
            // center crop.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(model.data)
                    .placeholder(R.drawable.video_placeholder)
                    .error(R.drawable.video_placeholder)
                    .override(180)
                    .centerCrop();
            requestBuilder.into(binding.image);

            // The click target is the album-art card, cvAlbumArt, which is also the view searched
            // for cbSong.
            binding.cvAlbumArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.cbSong.setOnCheckedChangeListener(null);
                    model.isSelected = !model.isSelected;
                    ((CheckBox) v.findViewById(R.id.cbSong)).setChecked(model.isSelected);
                    listener.onSelectionChanged(getAdapterPosition(), 1005, model.isSelected, model);
                    binding.cbSong.setOnCheckedChangeListener(checkedChangeListener);
                }
            });
        }
    }

    /**
     * Section header row showing the title text on a background color chosen from the title.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        IconTextItemBinding binding;

        HeaderViewHolder(View v) {
            super(v);
            binding = androidx.databinding.DataBindingUtil.bind(v);
            // The icon is hidden once, at creation, because a holder of type 201 is only ever
            // bound to headers.
            binding.imageView.setVisibility(View.GONE);
        }

        /**
         * The title is compared with the localized section strings, and each match gets its own
         * color resource. A title matching none of them keeps whatever background the row last
         * had.
         */
        void bind(String title) {
            binding.textView.setText(title);
            if (title.equals(activity.getString(R.string.text_application))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_song_header));
            } else if (title.equals(activity.getString(R.string.text_files))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_artist_header));
            } else if (title.equals(activity.getString(R.string.text_music))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_album_header));
            } else if (title.equals(activity.getString(R.string.text_image))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_folder_header));
            } else if (title.equals(activity.getString(R.string.text_video))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_playlist_header));
            } else if (title.equals(activity.getString(R.string.text_documents))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_audiobooks_header));
            } else if (title.equals(activity.getString(R.string.text_downloads))) {
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sharing_ringtone_header));
            }
        }
    }
}
