/*
 * Builds a pager that previews one theme kind and saves it as the app theme when the user
 * confirms. onCreate first copies the storage size texts from StorageOverviewFragment into this
 * class's static fields. It then picks the pages from the type extra: types 0 to 3 use a built-in
 * array of drawable ids, and any other type lists the images saved in Constants.themesPath.
 * ThemesPagerAdapter receives the type, the id array (null for saved images) and the image list
 * (empty for built-in kinds). Tapping the frame container stores the kind's name in
 * AppPreferences, returns RESULT_OK and closes with a fade.
 */
package com.cymelix.files.theme.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.PagerLayoutBinding;
import com.cymelix.files.imageutil.WallpaperSettings;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.themes.adapters.ThemesPagerAdapter;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the home screen in one kind of theme ("type": an index of Constants.themeNames), one page
 * per wallpaper of that kind, and applies the kind when the set button is pressed. The storage
 * figures the preview pages show are the ones the My files tab last measured.
 */
public class PreviewThemeActivity extends FloatingPlayerBase {

    /**
     * Static so that other classes can read these texts without a reference to this activity; each
     * onCreate overwrites all six.
     */
    public static String imagesSizeText = "0 MB";
    public static String videosSizeText = "0 MB";
    public static String audioSizeText = "0 MB";
    public static String documentsSizeText = "0 MB";
    public static String downloadsSizeText = "0 MB";
    public static String totalSizeText = "0 MB";

    private PagerLayoutBinding pagerBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        imagesSizeText = StorageOverviewFragment.imagesSizeText;
        videosSizeText = StorageOverviewFragment.videosSizeText;
        audioSizeText = StorageOverviewFragment.audioSizeText;
        documentsSizeText = StorageOverviewFragment.documentsSizeText;
        downloadsSizeText = StorageOverviewFragment.downloadsSizeText;
        totalSizeText = StorageOverviewFragment.cacheSizeText;
        // The type must be a valid index of Constants.themeNames, since it is used as one for the
        // title and for the saved value; the default 0 selects the first kind.
        final int type = getIntent().getIntExtra("type", 0);
        int[] resIds = null;
        ArrayList<WallpaperSettings> themes = new ArrayList<>();
        if (type == 0) {
            resIds = Constants.backgroundResIds;
        } else if (type == 1) {
            resIds = Constants.solidResIds;
        } else if (type == 2) {
            resIds = Constants.darkThemeBackgroundResIds;
        } else if (type == 3) {
            resIds = Constants.lightThemeBackgroundResIds;
        } else {
            File[] files = new File(Constants.themesPath).listFiles();
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // list empty and the pager with no saved-image pages.
            if (files != null) {
                for (File file : files) {
                    WallpaperSettings settings = new WallpaperSettings();
                    settings.setImagePath(file.getAbsolutePath());
                    themes.add(settings);
                }
            }
        }
        // Attached straight into the base class's baseBinding.frameLayout rather than set as the
        // content view.
        pagerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_preview_theme, baseBinding.frameLayout, true);
        pagerBinding.tvPageTitle.setText(Constants.themeNames[type]);
        pagerBinding.viewPager.setAdapter(new ThemesPagerAdapter(this, type, resIds, themes));
        pagerBinding.ivToolbarBack.setOnClickListener(v -> onBackPressed());
        pagerBinding.frameContainer.setOnClickListener(v -> {
            AppPreferences.getInstance(this).setThemeValue(Constants.themeNames[type]);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }
}
