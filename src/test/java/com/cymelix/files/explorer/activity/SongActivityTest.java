/*
 * One Robolectric test walks the audio screen. It writes two WAV songs in different Music
 * subfolders, a day apart, and checks for tabs named ALL, Rock and Jazz. The ALL page must list
 * the songs newest day first, each under its own day header. Tapping a song starts the player and
 * saves its position, and deleting the other song by long press removes its file and leaves a
 * Trash folder.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;


import com.cymelix.files.R;
import com.cymelix.files.activity.SongPlayerActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {

    @Test
    public void audioShowsATabPerFolderPlaysTheTappedSongAndDeletesToTheRecycleBin() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        File rock = MediaFiles.writeWav(new File(music, "Rock/Thunder.wav"), 0.5, 8000);
        File jazz = MediaFiles.writeWav(new File(music, "Jazz/Blue.wav"), 0.5, 8000);
        // Different days, so each song gets its own day header.
        rock.setLastModified(at(2023, 11, 14, 9));
        jazz.setLastModified(at(2023, 11, 15, 9));
        media.add(rock, "audio/x-wav");
        media.add(jazz, "audio/x-wav");

        Intent intent = MyFiles.open(R.string.text_audio);
        assertEquals(SongActivity.class.getName(), intent.getComponent().getClassName());
        SongActivity act = Robolectric.buildActivity(SongActivity.class, intent).setup().get();
        // The Cast button stays hidden.
        assertFalse(act.findViewById(R.id.fabCast).isShown());   // Cast is off
        // Four rows on the ALL page: two day headers and two songs.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 4);

        assertEquals("ALL", MyFiles.tabs(act.binding.tabLayout).get(0));
        // Compared as sets, because only the position of ALL is fixed.
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Rock", "Jazz")), new HashSet<>(MyFiles.tabs(act.binding.tabLayout)));
        // Blue, on 15 Nov, is newer than Thunder, on 14 Nov, so its day comes first.
        assertEquals(Arrays.asList("# Wed, 15 Nov 2023", "Blue", "# Tue, 14 Nov 2023", "Thunder"), rows(act.pagerAdapter.fragments.get(0)));

        MyFiles.row(act.pagerAdapter.fragments.get(0), 1).performClick();
        assertEquals(SongPlayerActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Row 1 is Blue. The saved position is 0, its index among songs with headers skipped: rows
        // are header, Blue, header, Thunder.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(act).getInt("position", -1));

        // Row 3 is Thunder; a long press starts the selection mode whose delete action is used
        // next.
        MyFiles.row(act.pagerAdapter.fragments.get(0), 3).performLongClick();
        act.actionMode.getMenu().findItem(R.id.mnuDelete).getActionView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !rock.exists());
        assertFalse(rock.exists());
        assertTrue(jazz.exists());
        // After the delete, a Trash folder exists under the hidden app folder on external storage,
        // while Blue stays on disk.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash").isDirectory());
    }
}
