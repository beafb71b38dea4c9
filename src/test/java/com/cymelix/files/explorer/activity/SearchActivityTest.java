/*
 * Robolectric tests of the search screen opened from the audio and documents lists. In the first
 * test, typed text narrows audio results by file name regardless of case, and clearing it brings
 * back every song. In the second, a file deleted from a result's row menu is removed from disk and
 * drops out of the results. The shown helper reads result names from the list for both tests.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns the text of each result row in adapter order. Rows whose item view is itself a
     * TextView are left out, so only rows with a text child are listed.
     */
    private static List<String> shown(SearchActivity search) {
        RecyclerView rv = search.findViewById(R.id.rvSearchResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = CleanTab.row(rv, i).itemView;
            if (!(row instanceof TextView)) names.add(CleanTab.text(row, R.id.text));
        }
        return names;
    }

    @Test
    public void audioSearchKeepsOnlySongsWhoseFileNameMatches() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        // Two short 8000 Hz WAV files in separate Music subfolders, both registered as audio.
        media.add(MediaFiles.writeWav(new File(music, "Rock/Thunder.wav"), 0.2, 8000), "audio/x-wav");
        media.add(MediaFiles.writeWav(new File(music, "Jazz/Blue.wav"), 0.2, 8000), "audio/x-wav");

        SongActivity songs = CleanTab.start(MyFiles.open(R.string.text_audio));
        MediaFiles.waitFor(() -> songs.pagerAdapter != null && !songs.pagerAdapter.fragments.isEmpty()
                && MyFiles.rows(songs.pagerAdapter.fragments.get(0)).size() == 3);   // one day header, two songs
        // The search button starts the search screen for a result, and that intent is reused to
        // build the search screen.
        songs.findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(songs).getNextStartedActivityForResult().intent;
        // The intent tags its origin as "Audio" under FROM_SCREEN.
        assertEquals("Audio", intent.getStringExtra("FROM_SCREEN"));
        SearchActivity search = CleanTab.start(intent);
        assertEquals(2, shown(search).size());

        ((EditText) search.findViewById(R.id.etSearch)).setText("THUN");
        // "THUN" matches only Thunder.wav, although the case differs. The row shows the name
        // without its extension.
        assertEquals(Arrays.asList("Thunder"), shown(search));
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        assertEquals(2, shown(search).size());
    }

    @Test
    public void aFileDeletedFromTheDocumentsSearchIsGoneFromItsFolder() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File report = Screens.write(Environment.DIRECTORY_DOCUMENTS, "report.pdf", new byte[500]);
        media.add(report, "application/pdf");

        DocActivity docs = CleanTab.start(MyFiles.open(R.string.documents_other));
        MediaFiles.waitFor(() -> docs.pagerAdapter != null && !docs.pagerAdapter.fragments.isEmpty()
                && MyFiles.rows(docs.pagerAdapter.fragments.get(0)).size() == 2);   // a day header, the file
        docs.findViewById(R.id.tvSearch).performClick();
        SearchActivity search = CleanTab.start(shadowOf(docs).getNextStartedActivity());
        assertEquals(Arrays.asList("report.pdf"), shown(search));

        RecyclerView rv = search.findViewById(R.id.rvSearchResult);
        CleanTab.row(rv, 0).itemView.findViewById(R.id.ivMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Deletes through the row menu's own listener; llDone then confirms the dialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mnuDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        // Polls until the file is gone from disk before the list is read.
        MediaFiles.waitFor(() -> !report.exists());
        assertFalse(report.exists());
        assertEquals(0, shown(search).size());
    }
}
