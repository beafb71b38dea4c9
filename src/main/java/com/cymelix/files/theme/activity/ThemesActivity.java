/*
 * Lists the theme kinds and manages the custom wallpapers saved on disk. onCreate wires five rows
 * to Constants.themeNames by index, checks the row whose name matches the stored theme, and fills
 * a three-column grid from customThemes. Rows open the preview through previewLauncher, whose
 * RESULT_OK is passed on to the caller. Adding a wallpaper takes three steps through the
 * launchers: pick an image, crop it, then copy the crop into Constants.themesPath. Every change to
 * that folder ends in loadCustomThemes, which rebuilds the list the adapter shows.
 */
package com.cymelix.files.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ThemesBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.imageutil.WallpaperSettings;
import com.cymelix.files.themes.adapters.ThemesAdapter;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.UriPathResolver;

import java.io.File;
import java.util.ArrayList;

/**
 * The theme chooser (drawer, Themes): one row per entry of Constants.themeNames, each opening
 * PreviewThemeActivity for that kind, and the custom wallpaper slots of Constants.themesPath, which
 * are filled from an image cropped by CropThemeActivity. A theme applied in the preview is
 * returned to HomeActivity as RESULT_OK.
 */
public class ThemesActivity extends FloatingPlayerBase {

    /**
     * Clicks on the custom slots of ThemesAdapter.
     */
    public interface ThemeSlotListener {
        /**
         * Position is the index into customThemes of the tapped slot; picking ignores it.
         */
        void onSlotPickRequested(int position);

        /**
         * Position of the slot whose saved file is deleted before the list is reloaded.
         */
        void onSlotCleared(int position);
    }

    private ThemesBinding themesBinding;
    private ThemesAdapter themesAdapter;
    /**
     * Handed to ThemesAdapter at construction and afterwards only cleared and refilled in place,
     * each time followed by notifyDataSetChanged.
     */
    private final ArrayList<WallpaperSettings> customThemes = new ArrayList<>();

    /**
     * The launchers are registered in field initializers, which run before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);

    ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImageCropped);

    ActivityResultLauncher<Intent> previewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A theme applied in the preview closes this screen too and passes RESULT_OK
                // upward; a back press from the preview leaves this screen open.
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        themesBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_themes, baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, themesBinding.getRoot());
        // The three arrays are read by the same index i, which is also the type handed to the
        // preview. themeNames therefore needs at least five entries, and index 4 reaches the
        // saved-image branch of PreviewThemeActivity.
        View[] rows = {themesBinding.llOption1, themesBinding.llOption2, themesBinding.llOption3, themesBinding.llOption4, themesBinding.llOption5};
        RadioButton[] radios = {themesBinding.rbOption1, themesBinding.rbOption2, themesBinding.rbOption3, themesBinding.rbOption4, themesBinding.rbOption5};
        TextView[] labels = {themesBinding.tvLabel1, themesBinding.tvLabel2, themesBinding.tvLabel3, themesBinding.tvLabel4, themesBinding.tvLabel5};
        String current = AppPreferences.getInstance(this).getThemeValue();
        for (int i = 0; i < rows.length; i++) {
            final int type = i;
            labels[i].setText(Constants.themeNames[i]);
            // The match against the stored name ignores case; if nothing matches, no radio is
            // checked.
            radios[i].setChecked(Constants.themeNames[i].equalsIgnoreCase(current));
            rows[i].setOnClickListener(v -> openPreview(type));
            radios[i].setOnClickListener(v -> openPreview(type));
        }
        themesBinding.rlHeader.setOnClickListener(v -> onBackPressed());
        // The adapter must exist before loadCustomThemes runs, because that method notifies it.
        themesAdapter = new ThemesAdapter(this, customThemes);
        themesAdapter.setOnThemeClickListener(new ThemeSlotListener() {
            @Override
            public void onSlotPickRequested(int position) {
                pickWallpaper();
            }

            @Override
            public void onSlotCleared(int position) {
                clearSlot(position);
            }
        });
        themesBinding.rvThemes.setLayoutManager(new GridLayoutManager(this, 3));
        themesBinding.rvThemes.setAdapter(themesAdapter);
        loadCustomThemes();
    }

    /**
     * The saved wallpapers, then one empty slot to add another.
     */
    private void loadCustomThemes() {
        // Cleared first so that each reload mirrors the folder, without entries left over from
        // earlier loads.
        customThemes.clear();
        File[] files = new File(Constants.themesPath).listFiles();
        if (files != null) {
            for (File file : files) {
                WallpaperSettings settings = new WallpaperSettings();
                settings.setImagePath(file.getAbsolutePath());
                customThemes.add(settings);
            }
        }
        // The add slot is appended last and marked custom, so a list size of one means no
        // wallpaper is saved.
        WallpaperSettings emptySlot = new WallpaperSettings();
        emptySlot.setCustom(true);
        customThemes.add(emptySlot);
        themesAdapter.notifyDataSetChanged();
    }

    private void openPreview(int type) {
        // The custom kind has nothing to preview until a wallpaper is saved.
        if (type == 4 && customThemes.size() <= 1) {
            pickWallpaper();
            return;
        }
        previewLauncher.launch(new Intent(this, PreviewThemeActivity.class).putExtra("type", type));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void pickWallpaper() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Falls back to a generic image picker through ACTION_GET_CONTENT when no app handles
        // ACTION_PICK on the media store.
        if (!FileUtils.isIntentResolvable(this, pickIntent)) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
        }
        pickImageLauncher.launch(Intent.createChooser(pickIntent, getString(R.string.select_image)));
    }

    private void clearSlot(int position) {
        File file = new File(customThemes.get(position).getImagePath());
        if (file.exists()) {
            file.delete();
        }
        // Reloads from disk rather than removing the entry, so the list matches the folder even if
        // the delete did not succeed.
        loadCustomThemes();
    }

    private void onImagePicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The content URI is turned into a file path, which CropThemeActivity receives as the
            // imagePath extra.
            String path = UriPathResolver.getPath(this, result.getData().getData());
            cropLauncher.launch(new Intent(this, CropThemeActivity.class).putExtra("imagePath", path));
        }
    }

    /**
     * The cropped wallpaper is moved from the temp folder into Constants.themesPath.
     */
    private void onImageCropped(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            File cropped = new File(result.getData().getStringExtra("imagePath"));
            File themesDir = new File(Constants.themesPath);
            if (!themesDir.exists()) themesDir.mkdirs();
            // The name carries the current time in milliseconds, so crops saved at different
            // moments get different files, e.g. theme_1000.png and then theme_2000.png.
            File target = new File(themesDir, "theme_" + System.currentTimeMillis() + ".png");
            FileUtils.copyFileStreams(cropped.getAbsolutePath(), target.getAbsolutePath());
            // The temporary crop is removed after it has been copied into the themes folder.
            cropped.delete();
            loadCustomThemes();
        }
    }
}
