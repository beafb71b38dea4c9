/*
 * Drives SongActivity over a test MediaStore and checks the song lists in its tabs. Each test
 * installs the store, writes short WAV files, registers them and waits until the first page shows
 * the expected rows. The rows come back as text, with "#" marking a section header. The tests
 * cover tabs per folder with hidden folders left out, date and name sorting, deleting from a
 * granted SD card tree, moving two songs into a new folder and sharing through a content Uri.
 */
package com.cymelix.files.sort2;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.EditText;


import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    /**
     * Running before and after each test keeps a sort order chosen in one test from changing the
     * lists in another.
     */
    @Before
    @After
    public void freshPreferences() throws Exception {
        MyFiles.freshPreferences();
    }

    @Test
    public void hiddenFoldersAreLeftOutAFolderTabKeepsItsSongsAndNameSortGroupsByLetter() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        // A folder starting with a dot is hidden, so Secret.wav must not show up in any tab.
        String[] names = {"Rock/Thunder.wav", "Rock/anthem.wav", "Jazz/Blue.wav", ".private/Secret.wav"};
        for (int i = 0; i < names.length; i++) {
            File f = MediaFiles.writeWav(new File(music, names[i]), 0.1, 8000);
            // Hours 9, 10, 11 and 12 on one day give distinct times that all fall under one date
            // header.
            f.setLastModified(at(2023, 11, 14, 9 + i));
            media.add(f, "audio/x-wav");
        }

        SongActivity act = Robolectric.buildActivity(SongActivity.class).setup().get();
        // Four rows are one date header plus the three visible songs; Secret.wav is not among
        // them.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 4);
        // The tabs are compared as a set, so their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Rock", "Jazz")), new HashSet<>(MyFiles.tabs(act.binding.tabLayout)));

        int rock = MyFiles.tabs(act.binding.tabLayout).indexOf("Rock");
        act.binding.viewPager.setCurrentItem(rock, false);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(rock)).size() == 3);
        // Both Rock songs share a day; anthem (hour 10) comes before Thunder (hour 9), so the
        // default order is newest first.
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "anthem", "Thunder"), rows(act.pagerAdapter.getRegisteredFragment(rock)));

        act.binding.viewPager.setCurrentItem(0, false);
        MyFiles.sortBy(act, "SF_SORT_AUDIO", R.id.rlName);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 6);
        // A header is added for each first letter, in descending order: T, B, A.
        assertEquals(Arrays.asList("# T", "Thunder", "# B", "Blue", "# A", "anthem"), rows(act.pagerAdapter.getRegisteredFragment(0)));
    }

    /** A removable card "1234-5678": the app's second external folder lies under <card>/Android/data. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class SdCardShadow extends ShadowContextImpl {
        /**
         * Static because Robolectric creates the shadow itself; each test sets it before the
         * activity asks for the folders.
         */
        static File card;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The first entry stays the emulated primary folder and the second is placed on the
            // card, so the app finds the card's volume through this folder.
            return new File[]{getExternalFilesDir(type), new File(card, "Android/data/com.cymelix.files/files")};
        }
    }

    @Test
    @Config(shadows = SdCardShadow.class)
    public void aSongOnAnSdCardWhoseTreeIsGrantedIsDeletedWithoutAskingForTheCardAgain() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        // The folder is named like a volume id, and the tree grant below names that same id.
        SdCardShadow.card = RuntimeEnvironment.getTempDirectory().create("storage").resolve("1234-5678").toFile();
        File appDir = new File(SdCardShadow.card, "Android/data/com.cymelix.files/files");
        appDir.mkdirs();
        // Marking the folder removable and mounted makes it count as a second storage volume.
        ShadowEnvironment.setExternalStorageRemovable(appDir, true);
        ShadowEnvironment.setExternalStorageState(appDir, Environment.MEDIA_MOUNTED);
        File song = MediaFiles.writeWav(new File(SdCardShadow.card, "Music/Card.wav"), 0.1, 8000);
        media.add(song, "audio/x-wav");

        SongActivity act = Robolectric.buildActivity(SongActivity.class).setup().get();
        // The grant covers the card's root tree ("1234-5678:"), which covers every file on the
        // card.
        act.getContentResolver().takePersistableUriPermission(
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-5678:"),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Two rows are the date header and Card.wav.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 2);
        // A long click on row 1, the song below the header, starts selection mode with that song
        // chosen.
        MyFiles.row(act.pagerAdapter.getRegisteredFragment(0), 1).performLongClick();
        act.actionMode.getMenu().findItem(R.id.mnuDelete).getActionView().performClick();
        // llDone confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();

        // the grant names the card's volume id, so no folder picker is opened and the song's row goes
        assertNull(shadowOf(act).getNextStartedActivity());
        // The song's MediaStore row is gone, so the delete went through and the store was updated.
        try (Cursor c = act.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** The move reads Robolectric's clock here, which stands still, so all its copies share one millisecond. */
    @Test
    @Config(instrumentedPackages = "com.cymelix.files.sort2")
    public void movingTwoSelectedSongsToANewFolderKeepsBoth() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        for (String name : new String[]{"One.wav", "Two.wav"}) {
            File f = MediaFiles.writeWav(new File(music, name), 0.1, 8000);
            // Both songs get the same time, so they sit under one header and rows 1 and 2 are the
            // songs.
            f.setLastModified(at(2023, 11, 14, 9));
            media.add(f, "audio/x-wav");
        }

        SongActivity act = Robolectric.buildActivity(SongActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 3);
        // The long click starts selection; the plain click then adds the second song to it.
        MyFiles.row(act.pagerAdapter.getRegisteredFragment(0), 1).performLongClick();
        MyFiles.row(act.pagerAdapter.getRegisteredFragment(0), 2).performClick();
        act.actionMode.getMenu().findItem(R.id.mnuList).getActionView().performClick();
        Menus.tap("Move to folder");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFolderName)).setText("Moved");
        // Confirming creates "Moved" at the storage root and moves the selected songs there.
        dialog.findViewById(R.id.yesButton).performClick();

        // each song gets its own name in the new folder, so neither copy overwrites the other
        File[] moved = new File(Environment.getExternalStorageDirectory(), "Moved").listFiles();
        // Two files show that the moved copies did not end up under one name.
        assertEquals(2, moved.length);
    }

    @Test
    public void sharingASongFromItsMenuHandsOverAContentUri() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        media.add(MediaFiles.writeWav(new File(MyFiles.publicDir(Environment.DIRECTORY_MUSIC), "Tune.wav"), 0.1, 8000), "audio/x-wav");
        SongActivity act = Robolectric.buildActivity(SongActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 2);

        // ivMenu opens the menu for that one row, outside selection mode.
        MyFiles.row(act.pagerAdapter.getRegisteredFragment(0), 1).findViewById(R.id.ivMenu).performClick();
        Menus.tap("Share");
        // The started activity is a chooser; the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The "content" scheme shows the song is passed through a provider and not as a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
