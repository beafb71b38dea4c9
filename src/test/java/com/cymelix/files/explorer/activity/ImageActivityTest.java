/*
 * Tests the photos browser: one tab per folder, rows grouped by day, opening the full-screen
 * viewer, sharing through FileProvider, and deleting into the recycle bin. It also checks that a
 * pinned shortcut reopens photos and that back from it leads home. A last test opens the
 * Screenshots card when no Screenshots folder exists. Photos are real PNGs registered in a fake
 * media store, and the tests wait for asynchronous loads.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;


import com.cymelix.files.R;
import com.cymelix.files.activity.FullImageViewActivity;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void photosShowATabPerFolderShareAndDeleteMovesToTheRecycleBin() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File dcim = MyFiles.publicDir(Environment.DIRECTORY_DCIM);
        File a = MediaFiles.writePng(new File(dcim, "Camera/a.png"), 4, 3);
        File b = MediaFiles.writePng(new File(dcim, "Camera/b.png"), 4, 3);
        File c = MediaFiles.writePng(new File(dcim, "Screenshots/c.png"), 4, 3);
        // b.png (16 Nov) is newest. On 14 Nov, c.png (18:00) comes before a.png (9:00).
        a.setLastModified(at(2023, 11, 14, 9));
        b.setLastModified(at(2023, 11, 16, 9));
        c.setLastModified(at(2023, 11, 14, 18));
        for (File f : new File[]{a, b, c}) media.add(f, "image/png");

        Intent intent = MyFiles.open(R.string.text_photo);
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        ImageActivity act = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Five rows: two day headers and three photos.
        MediaFiles.waitFor(() -> act.enabled != null && !act.enabled.fragments.isEmpty() && rows(act.enabled.fragments.get(0)).size() == 5);

        List<String> tabs = MyFiles.tabs(act.lockerDirs.tabLayout);
        assertEquals("ALL", tabs.get(0));
        // Only ALL's position is pinned; the folder tabs are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Camera", "Screenshots")), new HashSet<>(tabs));
        // newest first, one header per day
        assertEquals(Arrays.asList("# Thu, 16 Nov 2023", "b.png", "# Tue, 14 Nov 2023", "c.png", "a.png"),
                rows(act.enabled.fragments.get(0)));

        // Row 1 is b.png; a plain tap opens the full-screen viewer.
        MyFiles.row(act.enabled.fragments.get(0), 1).performClick();
        assertEquals(FullImageViewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Each bar action starts from its own long press on b.png.
        MyFiles.row(act.enabled.fragments.get(0), 1).performLongClick();
        Screens.barButton(act, "action_menu_share_layout").performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream must equal the FileProvider URI under the app's authority, not a file URI.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(act, "com.cymelix.files.fileprovider", b), share.getParcelableExtra(Intent.EXTRA_STREAM));

        MyFiles.row(act.enabled.fragments.get(0), 1).performLongClick();
        Screens.barButton(act, "action_menu_delete_layout").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !b.exists());
        assertFalse(b.exists());
        File trash = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash");
        // The trash holds exactly one entry, the moved b.png.
        assertTrue(trash.isDirectory() && trash.list().length == 1);
        // The images table drops from three rows to two, so b's media entry was removed.
        try (Cursor rows = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, rows.getCount());
        }
    }

    @Test
    public void aPinnedShortcutReopensPhotosAndBackThenLeadsHome() {
        ImageActivity act = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // what the overflow menu's "add to home screen" item runs
        FileUtils.createShortcut(act, ImageActivity.class, act.getString(R.string.text_image),
                FileUtils.drawableResToBitmap(act, R.drawable.ic_photos_home));
        List<ShortcutInfo> pinned = act.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals("com.cymelix.files.shortcut", shortcut.getAction());

        // With isAlive false, home counts as not running, so back from a shortcut-launched screen
        // should start HomeActivity.
        HomeActivity.isAlive = false;
        ImageActivity opened = Robolectric.buildActivity(ImageActivity.class, shortcut).setup().get();
        opened.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenshotsCardWithoutAScreenshotsFolderStillShowsThePhotos() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File a = MediaFiles.writePng(new File(MyFiles.publicDir(Environment.DIRECTORY_DCIM), "Camera/a.png"), 4, 3);
        media.add(a, "image/png");

        // The Screenshots card opens the photos screen. With only a Camera folder present, the
        // content and pager must still become visible.
        ImageActivity act = CleanTab.start(CleanTab.open(R.id.cvScreenshots));
        MediaFiles.waitFor(() -> act.enabled != null && act.lockerDirs.layoutContent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, act.lockerDirs.layoutContent.getVisibility());
        assertEquals(View.VISIBLE, act.lockerDirs.viewPager.getVisibility());
    }
}
