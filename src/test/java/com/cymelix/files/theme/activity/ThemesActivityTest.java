/*
 * Opens ThemesActivity from the home drawer and tests two paths. Option 3 opens a preview with
 * type 2; setting that theme stores themeNames[2], and the preview's OK result finishes the themes
 * screen with OK. Option 5 with no wallpaper yet asks for an image, then opens a crop screen, and
 * after Done exactly one file is left in themesPath. Each result is passed back by hand with
 * receiveResult, as the system would deliver it.
 */
package com.cymelix.files.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    @Test
    public void aChosenThemeAndACroppedWallpaperApply() throws Exception {
        // This home instance serves only as the context for reading preferences below, because
        // openFromDrawer starts its own home screen.
        HomeActivity home = Screens.home();
        Intent start = Screens.openFromDrawer(R.id.llTheme);
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, start).setup().get();

        // the dark theme: preview it and set it
        themes.findViewById(R.id.llOption3).performClick();
        Intent previewIntent = shadowOf(themes).getNextStartedActivityForResult().intent;
        // Option 3 sends type 2, the same index checked in themeNames below.
        assertEquals(2, previewIntent.getIntExtra("type", -1));
        PreviewThemeActivity preview = Robolectric.buildActivity(PreviewThemeActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.flSetTheme).performClick();
        assertEquals(Constants.themeNames[2], AppPreferences.getInstance(home).getThemeValue());
        // Passes the preview's OK result to the themes screen, which must then finish and report
        // OK itself.
        shadowOf(themes).receiveResult(previewIntent, Activity.RESULT_OK, null);
        assertTrue(themes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());

        // the custom theme with no wallpaper yet asks for an image, crops it 1:2 and keeps it
        File image = MediaFiles.writePng(new File(Screens.deviceStorage(), "Pictures/w.png"), 100, 200);
        // Started with no intent, as a fresh screen on which the custom theme still has no
        // wallpaper.
        ThemesActivity again = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        again.findViewById(R.id.llOption5).performClick();
        Intent chooser = shadowOf(again).getNextStartedActivityForResult().intent;
        // The picker's answer is a file Uri to the PNG written above.
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent cropIntent = shadowOf(again).getNextStartedActivityForResult().intent;
        CropThemeActivity crop = Robolectric.buildActivity(CropThemeActivity.class, cropIntent).setup().get();
        // Runs two seconds of the main looper's clock so the crop screen's posted and delayed work
        // is done before Done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        crop.findViewById(R.id.tvDone).performClick();
        // The crop screen may finish only after work off the main thread, so this polls until it
        // does.
        MediaFiles.waitFor(crop::isFinishing);
        shadowOf(again).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Exactly one file in the themes folder means the crop result was kept once.
        File[] saved = new File(Constants.themesPath).listFiles();
        assertEquals(1, saved.length);
    }
}
