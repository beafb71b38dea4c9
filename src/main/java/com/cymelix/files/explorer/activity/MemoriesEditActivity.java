/*
 * Shows one saved photo memory for editing: its photos, title, cover photo and music. The edits
 * are written to FilesDatabase as soon as they are made. A RecyclerView with two grid columns is
 * built from the shared selectedPaths list and has three fixed rows before the photos: an animated
 * slideshow header, an options row and an add-photo tile. Dialogs and child activities change
 * memory and selectedPaths, persist the change, then refresh the matching adapter row. Any such
 * change sets resultCode to RESULT_OK, and that code is handed back when the screen closes. The
 * activity's onPause, onResume and onDestroy pause, restart and stop the header's slideshow
 * player.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityMemoriesEditBinding;
import com.cymelix.files.binding.ImageItemBinding6;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.ContentRowBinding;
import com.cymelix.files.binding.EditTitleDialogBinding;
import com.cymelix.files.binding.PhotoPreviewBinding;
import com.cymelix.files.binding.SelectCoverImageDialogBinding;
import com.cymelix.files.binding.SelectMusicDialogBinding;
import com.cymelix.files.binding.TwoImageBinding;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyGridLayoutManager;
import com.cymelix.files.adapter.PlayImageAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.render.MovieRenderer;
import com.hw.photomovie.util.MLog;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MemoriesEditActivity extends FloatingPlayerBase {

    /**
     * Grid adapter whose rows are derived from selectedPaths, offset by three fixed rows.
     */
    private MemoriesAdapter photoAdapter;
    /**
     * The memory being edited, read from the "photoModel" intent extra; every edit mutates this
     * object and then saves it with updateMemoriesCategory.
     */
    private MemoriesPhotosModel memory;
    private ActivityMemoriesEditBinding activityBinding;
    /**
     * Media paths of the memory's photos in database order; photo row n shows index n - 3, and
     * delete and cover operations index into it directly.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Index of the cover path in selectedPaths; indexOf makes it -1 when the cover is not in the
     * list.
     */
    private int coverIndex = 0;
    /**
     * Result returned by onBackPressed; it stays 0 (RESULT_CANCELED) unless a title, cover, music
     * or delete-of-cover edit sets RESULT_OK.
     */
    private int resultCode = 0;

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller can tell whether anything was saved and
        // reload it.
        setResult(resultCode);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is the shared context field used by the dialogs and the adapter below.
        activity = this;
        activityBinding = ActivityMemoriesEditBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, activityBinding.frameRoot);
        // memory must be set before loadMemoryPhotos, which queries the database by
        // memory.getId().
        memory = (MemoriesPhotosModel) getIntent().getSerializableExtra("photoModel");
        loadMemoryPhotos();
        GridLayoutManager layoutManager = new MyGridLayoutManager(activity, 2);
        // The header (position 0) and the options row (position 1) span both columns; the add tile
        // and every photo take one column, so the add tile sits in the first grid cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return 2;
                if (position == 1) return 2;
                return 1;
            }
        });
        activityBinding.recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new MemoriesAdapter();
        activityBinding.recyclerView.setAdapter(photoAdapter);
        Analytics.logEvent("MEMORY_DETAILS");
    }

    /** Set when onPause paused a playing header slideshow, so onResume plays it on. */
    private boolean resumeMosaic = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (photoAdapter != null && photoAdapter.headerHolder != null) {
            // isPlaying is captured before pause, so onResume restarts only a slideshow that was
            // actually running when the screen left the foreground.
            resumeMosaic = photoAdapter.headerHolder.mosaicView.isPlaying();
            photoAdapter.headerHolder.mosaicView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before start, so a later resume without a playing pause does not
        // restart the player.
        if (resumeMosaic && photoAdapter != null && photoAdapter.headerHolder != null) {
            resumeMosaic = false;
            photoAdapter.headerHolder.mosaicView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (photoAdapter != null && photoAdapter.headerHolder != null) {
            // The header player is stopped before the activity is torn down; headerHolder is null
            // if the header row was never created.
            photoAdapter.headerHolder.mosaicView.stop();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds selectedPaths from the database rows of this memory and recomputes coverIndex
     * against the fresh list.
     */
    private void loadMemoryPhotos() {
        selectedPaths.clear();
        List<FavouriteModel> memories =
                FilesDatabase.getInstance(activity).getImageMemoriesForCategory(memory.getId());
        for (FavouriteModel img : memories) {
            selectedPaths.add(img.getMediaPath());
        }
        coverIndex = selectedPaths.indexOf(memory.getCoverImage());
    }

    /**
     * Confirms removal of the photo at list index position and, if confirmed, deletes it from the
     * database and the list. Callers only reach this with more than five photos, so at least five
     * remain and selectedPaths.get(0) below is valid.
     */
    private void showDeleteDialog(int position) {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding binding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());
        binding.negativeText.setText(activity.getString(R.string.butn_delete));
        binding.positiveText.setText(activity.getString(R.string.are_you_sure_to_remove_from_memory));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks whose id matches neither branch return early and leave the dialog open.
                if (v.getId() == R.id.llCancel) {
                    Analytics.logEvent("CANCEL_BUTTON_CLICKED");
                } else if (v.getId() == R.id.llDone) {
                    // The database row is removed first; the in-memory list only changes if that
                    // succeeds, so both stay in step.
                    boolean success = FilesDatabase.getInstance(activity).removeImageMemory(memory.getId(), selectedPaths.get(position));
                    if (success) {
                        Analytics.logEvent("DELETE_BUTTON_CLICKED");
                        selectedPaths.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        // Check if deleted item was cover
                        if (coverIndex == position) {
                            coverIndex = 0;
                            memory.setCoverImage(selectedPaths.get(coverIndex));
                            resultCode = Activity.RESULT_OK;
                            FilesDatabase.getInstance(activity).updateMemoriesCategory(memory);
                            photoAdapter.notifyItemChanged(1);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.failed_to_remove_from_memory), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
                dialog.dismiss();
            }
        };

        binding.positiveButtonLayout.setOnClickListener(onClickListener);
        binding.negativeButtonLayout.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Edits the memory title. An empty or whitespace-only entry shows a toast and keeps the dialog
     * open; otherwise the text is saved untrimmed and header row 0 is rebound.
     */
    private void showTitleDialog() {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditTitleDialogBinding binding = EditTitleDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());
        if (memory.getTitle() != null && !memory.getTitle().isEmpty()) {
            binding.titleEditText.setText(memory.getTitle());
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.llDone) {
                    // The trimmed check rejects input such as "   " that the plain emptiness check
                    // would accept.
                    if (TextUtils.isEmpty(binding.titleEditText.getText()) || TextUtils.isEmpty(binding.titleEditText.getText().toString().trim())) {
                        Toast.makeText(activity, getString(R.string.please_enter_title), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    resultCode = Activity.RESULT_OK;
                    memory.setTitle(binding.titleEditText.getText().toString());
                    FilesDatabase.getInstance(activity).updateMemoriesCategory(memory);
                    photoAdapter.notifyItemChanged(0);
                    Analytics.logEvent("DONE_BUTTON_CLICKED");
                } else if (v.getId() != R.id.llCancel) {
                    return;
                }
                dialog.dismiss();
            }
        };

        binding.confirmLayout.setOnClickListener(onClickListener);
        binding.cancelLayout.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Lists the memory's photos in a two-column dialog with the current coverIndex passed in;
     * picking one saves that path as the cover and rebinds options row 1, which shows the cover.
     */
    public void showCoverPicker() {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SelectCoverImageDialogBinding binding = SelectCoverImageDialogBinding.inflate(activity.getLayoutInflater(), null, false);

        dialog.setContentView(binding.getRoot());
        PlayImageAdapter coverAdapter = new PlayImageAdapter(activity, selectedPaths, coverIndex);
        coverAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Analytics.logEvent("ADD_TITLE_PHOTO");
                coverIndex = position;
                memory.setCoverImage(selectedPaths.get(position));
                FilesDatabase.getInstance(activity).updateMemoriesCategory(memory);
                photoAdapter.notifyItemChanged(1);
                resultCode = Activity.RESULT_OK;
                dialog.dismiss();
            }
        });
        binding.rvImageList.setLayoutManager(new MyGridLayoutManager(activity, 2));
        binding.rvImageList.setAdapter(coverAdapter);
        dialog.show();
    }

    /**
     * Handles the two child screens started here: 1000 is the add-photos screen, 1211 is the song
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // After photos were added, the list is reloaded from the database instead of
                // merging, which also recomputes coverIndex.
                loadMemoryPhotos();
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1211 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("id")) {
            // this. is required because the resultCode parameter shadows the field of the same
            // name.
            this.resultCode = Activity.RESULT_OK;
            long id = data.getLongExtra("id", 0L);
            Analytics.logEvent("HEALTHY_MUSIC");
            // The picked id is stored as an int music value; any non-zero value makes the options
            // row show the custom-music label.
            memory.setMusic((int) id);
            FilesDatabase.getInstance(activity).updateMemoriesCategory(memory);
            photoAdapter.notifyItemChanged(1);
        }
    }

    class MemoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Square tile size for two columns: (screen width minus the _4sdp gap) / 2. For example, a
         * 1080 px screen with a 12 px gap gives 534 px tiles.
         */
        private final int itemSize = (FileUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen._4sdp)) / 2;

        /**
         * Last header holder created. The activity's lifecycle methods reach the slideshow player
         * through it.
         */
        private HeaderViewHolder headerHolder;

        public MemoriesAdapter() {

        }


        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof HeaderViewHolder) {
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof HeaderViewHolder) {
            }
        }

        // The header, the options row and the add button come before the photos
        @Override
        public int getItemCount() {
            // Example: 6 photos give 9 rows; rows 0 to 2 are fixed and rows 3 to 8 map to
            // selectedPaths indexes 0 to 5.
            return selectedPaths.size() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // View types follow position: 1 header, 2 options row, 3 add tile, 4 for every photo
            // from position 3 on.
            if (position == 0) return 1;
            if (position == 1) return 2;
            if (position == 2) return 3;
            return 4;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Each header bind rebuilds the slideshow from the current paths, so added or
                // removed photos appear after a rebind.
                updateMosaicPreview(headerViewHolder, selectedPaths);
                Date date = new Date(memory.getDateTaken());
                headerViewHolder.binding.tvDate.setText(Constants.dateFormat.format(date));
                if (memory.getTitle() == null || memory.getTitle().isEmpty()) {
                    // A memory with a null or empty title shows the fixed "Title here" text.
                    headerViewHolder.binding.tvTitle.setText("Title here");
                } else {
                    headerViewHolder.binding.tvTitle.setText(memory.getTitle());
                }
            } else if (holder instanceof OptionsViewHolder) {
                OptionsViewHolder viewHolder = (OptionsViewHolder) holder;
                // The cover's file name is only a fallback; if the cover path is in selectedPaths
                // the label becomes the ordinal of its 1-based position plus " Photo", for example
                // index 2 uses getOrdinalNumber(3).
                String cover = new File(memory.getCoverImage()).getName();

                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (memory.getCoverImage().equals(selectedPaths.get(i))) {
                        cover = FileUtils.getOrdinalNumber(i + 1) + " Photo";
                        break;
                    }
                }
                viewHolder.binding.sizeView.setText(cover);
                viewHolder.binding.countView.setText(selectedPaths.size() + " Photos");
                // Music value 0 shows the mindful-music label; any other value shows the
                // custom-music label.
                viewHolder.binding.subtitleView.setText(memory.getMusic() == 0 ? activity.getString(R.string.mindful_music) : activity.getString(R.string.custom_music));
            } else if (holder instanceof AddPhotoViewHolder) {

            } else if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // Photo rows are offset by the three fixed rows. Caching is turned off in memory
                // and on disk and the image is decoded at 300 px, so every bind reloads the file.
                Glide.with(activity)
                        .load(selectedPaths.get(position - 3))
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .override(300)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(photoViewHolder.binding.imageTwo);
            }
        }

        /**
         * Creates a MIX movie from the source on the holder's existing player and prepares it;
         * playback starts from the prepared listener set in initRenderer.
         */
        private void bindMosaicPreview(HeaderViewHolder holder, PhotoSource mediaSource) {
            PhotoMovieFactory.PhotoMovieType type = holder.mixType;
            holder.mosaic = PhotoMovieFactory.generatePhotoMovie(mediaSource, type);
            holder.mosaicView.setDataSource(holder.mosaic);
            holder.mosaicView.prepare();
        }

        /**
         * Wraps each path in SimplePhotoData and builds one PhotoSource for the player.
         */
        public void updateMosaicPreview(HeaderViewHolder holder, ArrayList<String> mMediaSourcePathList) {
            List<PhotoData> mediaSources = new ArrayList<>(mMediaSourcePathList.size());
            for (String path : mMediaSourcePathList) {
                mediaSources.add(new SimplePhotoData(activity, path, 2));
            }

            PhotoSource mediaSource = new PhotoSource(mediaSources);
            if (holder.mosaicView == null) {
                bindMosaicPreview(holder, mediaSource);
            } else {
                // The running movie is stopped before a GRADIENT movie from the new source
                // replaces it. The listener is re-registered so that playback starts once
                // preparation finishes.
                holder.mosaicView.stop();
                holder.mosaic = PhotoMovieFactory.generatePhotoMovie(mediaSource, PhotoMovieFactory.PhotoMovieType.GRADIENT);
                holder.mosaicView.setDataSource(holder.mosaic);
                holder.mosaicView.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                    @Override
                    public void onError(PhotoMoviePlayer mosaicView) {
                        MLog.i("onPrepare", "onPrepare error");
                    }

                    @Override
                    public void onPreparing(PhotoMoviePlayer mosaicView, float progress) {

                    }

                    @Override
                    public void onPrepared(PhotoMoviePlayer mosaicView, int width, int height) {
                        // The prepared callback posts start to the UI thread through runOnUiThread
                        // rather than calling it from the callback's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.mosaicView.start();
                            }
                        });
                    }
                });
                holder.mosaicView.prepare();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_edit_top_layout, parent, false);
                // The header holder is kept so the activity's onPause, onResume and onDestroy can
                // control its player.
                headerHolder = new HeaderViewHolder(view);
                return headerHolder;
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_edit_center_options_layout, parent, false);
                return new OptionsViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_image_edit_add_item_layout, parent, false);
                return new AddPhotoViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_image_edit_item_layout, parent, false);
                return new PhotoViewHolder(view);
            }
            // Only types 1 to 4 are produced by getItemViewType, so this fallback is not reached
            // with the shown view types.
            return null;
        }

        /**
         * Header row: renders the slideshow onto the binding's glTexture view and handles the
         * edit-title, play and back buttons.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            PhotoPreviewBinding binding;

            private PhotoMoviePlayer mosaicView;
            private MovieRenderer renderer;
            private PhotoMovie mosaic;
            /**
             * Movie type used by bindMosaicPreview; updateMosaicPreview uses GRADIENT instead.
             */
            private final PhotoMovieFactory.PhotoMovieType mixType = PhotoMovieFactory.PhotoMovieType.MIX;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                // The renderer and player are set up in the constructor, so mosaicView exists
                // before the first bind calls updateMosaicPreview.
                initRenderer();
                binding.ivEditName.setOnClickListener(this);
                binding.ivPlay.setOnClickListener(this);
                binding.ivBack.setOnClickListener(this);

            }

            private void initRenderer() {
                renderer = new GLTextureMovieRender(binding.glTexture);
                // The player is built with the application context and set to loop, so the preview
                // repeats until paused or stopped.
                mosaicView = new PhotoMoviePlayer(getApplicationContext());
                mosaicView.setMovieRenderer(renderer);
                mosaicView.setLoop(true);
                mosaicView.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                    @Override
                    public void onError(PhotoMoviePlayer mosaicView) {
                        MLog.i("onPrepare", "onPrepare error");
                    }

                    @Override
                    public void onPreparing(PhotoMoviePlayer mosaicView, float progress) {

                    }

                    @Override
                    public void onPrepared(PhotoMoviePlayer mosaicView, int width, int height) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HeaderViewHolder.this.mosaicView.start();
                            }
                        });
                    }
                });

            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ivEditName) {
                    Analytics.logEvent("ADD_MEMORY_TITLE");
                    showTitleDialog();
                } else if (id == R.id.ivPlay) {
                    Analytics.logEvent("SLIDESHOW_BUTTON_CLICKED");
                    // The full-screen player receives the same memory object under the
                    // "photoModel" key that this screen reads.
                    Intent photoPlayerIntent = new Intent(activity, MemoriesImagePlayerActivity.class);
                    photoPlayerIntent.putExtra("photoModel", memory);
                    startActivity(photoPlayerIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (id == R.id.ivBack) {
                    // Back goes through onBackPressed so the accumulated resultCode is returned.
                    activity.onBackPressed();
                }
            }
        }

        /**
         * Options row: one container opens the cover picker and the other opens the music dialog,
         * chosen by the clicked view's id.
         */
        class OptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ContentRowBinding binding;

            public OptionsViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                binding.rightContainer.setOnClickListener(this);
                binding.leftContainer.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rlTitlePhoto) {
                    showCoverPicker();
                } else if (v.getId() == R.id.rlMusic) {
                    Analytics.logEvent("ADD_MUSIC");
                    showMusicDialog();
                }
            }
        }

        class AddPhotoViewHolder extends RecyclerView.ViewHolder {
            ImageItemBinding6 binding;

            /**
             * The add tile uses the same square itemSize as the photos so the grid cells line up.
             */
            public AddPhotoViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.ivImage.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;

                itemView.setOnClickListener(view -> onAddPhotosClicked(view));
            }

            private void onAddPhotosClicked(View v) {
                Analytics.logEvent("ADD_MORE_PHOTOS_CLICKED");
                // Navigate to AddToMemoryImageActivity to add more photos
                Intent intent = new Intent(activity, AddToMemoryImageActivity.class);
                intent.putExtra("FROM_SCREEN", "Memory");
                intent.putExtra("photoModel", memory); // pass current memory
                // The current paths are passed along; on RESULT_OK, onActivityResult reloads the
                // list from the database under request 1000.
                intent.putExtra("selectedImageList", selectedPaths); // pass current selected images
                startActivityForResult(intent, 1000);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder {
            TwoImageBinding binding;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.imageTwo.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;

                // imageOne acts as the delete control for this photo.
                binding.imageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.logEvent("DELETE_PHOTO");
                        // Deletion is allowed only above five photos, so a memory never drops
                        // below five; the list index is the adapter position minus the three fixed
                        // rows.
                        if (selectedPaths.size() > 5) {
                            showDeleteDialog(getAdapterPosition() - 3);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.you_can_delete_if_photos_are_more_than_five), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Chooses between the built-in music (value 0) and a user-picked song, with the radio button
     * for the current value checked first.
     */
    private void showMusicDialog() {
        final Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SelectMusicDialogBinding binding = SelectMusicDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());

        if (memory.getMusic() == 0) {
            binding.firstRadio.setChecked(true);
        } else {
            binding.secondRadio.setChecked(true);
        }

        View.OnClickListener onClickListener = v -> {
            int id = v.getId();
            // Clicking either the radio button or its row does the same thing. The built-in option
            // is saved at once, and options row 1 is rebound.
            if (id == R.id.rbMusic1 || id == R.id.rlMusic1) {
                resultCode = Activity.RESULT_OK;
                Analytics.logEvent("MINDFUL_MUSIC");
                memory.setMusic(0);
                FilesDatabase.getInstance(activity).updateMemoriesCategory(memory);
                photoAdapter.notifyItemChanged(1);
                dialog.dismiss();
            } else if (id == R.id.rbMusic2 || id == R.id.rlMusic2) {
                // The song choice is not saved here; onActivityResult applies it under request
                // 1211 only if the picker returns RESULT_OK with an "id" extra.
                Intent intent = new Intent(activity, SelectSongForMemoryActivity.class);
                startActivityForResult(intent, 1211);
                dialog.dismiss();
            }
        };

        binding.firstRadio.setOnClickListener(onClickListener);
        binding.secondRadio.setOnClickListener(onClickListener);
        binding.rlMusic1.setOnClickListener(onClickListener);
        binding.rlMusic2.setOnClickListener(onClickListener);
        dialog.show();
    }
}
