/*
 * Tests the search screen opened from home's search view. Typing a query searches the media store
 * by file name, and filter chips narrow the results by kind. A song's row menu changes with the
 * chosen chip. The type helper sets the query, then advances the main looper 600 ms so that work
 * scheduled after the edit runs. The results helper reads names from the bound rows.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ExplorerSearchActivityTest {

    /**
     * Collects the text of each bound row in adapter order.
     */
    private static List<String> results(ExplorerSearchActivity search) {
        RecyclerView rv = search.findViewById(R.id.rvSearchResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = CleanTab.row(rv, i);
            // A search result that lands while the rows are read changes the list: read it again.
            if (row == null) return results(search);
            names.add(CleanTab.text(row.itemView, R.id.text));
        }
        return names;
    }

    private static void type(ExplorerSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        // idleFor runs tasks posted to run within the next 600 ms of looper time, not just those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void homeSearchFindsFilesByNameAndFiltersByKind() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        store.add(Screens.write(Environment.DIRECTORY_DOWNLOADS, "Report.pdf", new byte[10]), "application/pdf");
        store.add(Screens.write(Environment.DIRECTORY_DOWNLOADS, "old_report.bin", new byte[20]), "application/octet-stream");
        store.add(Screens.write(Environment.DIRECTORY_DOWNLOADS, "notes.txt", new byte[30]), "text/plain");

        HomeActivity home = Screens.home();
        home.findViewById(R.id.searchView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ExplorerSearchActivity search = CleanTab.start(intent);

        // "report" matches Report.pdf and old_report.bin but not notes.txt, so matching is by
        // substring and ignores case.
        type(search, "report");
        MediaFiles.waitFor(() -> results(search).size() == 2);
        assertTrue(results(search).containsAll(Arrays.asList("Report.pdf", "old_report.bin")));

        // The Documents chip keeps only document files.
        RecyclerView chips = search.findViewById(R.id.filter_recycler_view);
        // The chip at position 3 is the Documents chip; only Report.pdf survives it, the .bin file
        // does not.
        CleanTab.row(chips, 3).itemView.findViewById(R.id.filter_tv).performClick();
        MediaFiles.waitFor(() -> results(search).size() == 1);
        assertEquals(Arrays.asList("Report.pdf"), results(search));

        // An empty query clears the list without searching.
        type(search, "  ");
        assertEquals(0, results(search).size());
    }

    @Test
    public void songFromSearchOffersMemoriesAndArchivesOnlyUnderItsChipAndSharesAsAudio() throws Exception {
        TestMediaStore.install().add(Screens.write(Environment.DIRECTORY_MUSIC, "tune.mp3", new byte[10]), "audio/mpeg");
        HomeActivity home = Screens.home();
        home.findViewById(R.id.searchView).performClick();
        ExplorerSearchActivity search = CleanTab.start(shadowOf(home).getNextStartedActivity());
        type(search, "tune");
        MediaFiles.waitFor(() -> results(search).equals(Arrays.asList("tune.mp3")));

        // No chip: nothing acts on these entries.
        CleanTab.row(search.findViewById(R.id.rvSearchResult), 0).itemView.findViewById(R.id.ivMenu).performClick();
        List<String> shown = Menus.shown();
        assertTrue(shown.contains("Share"));
        assertFalse(shown.contains("Add to memories"));
        assertFalse(shown.contains("Remove from memories"));
        assertFalse(shown.contains("Add to archives"));

        // Chip 0 is Audio, under which the same song gains archive and memories entries.
        CleanTab.row(search.findViewById(R.id.filter_recycler_view), 0).itemView.findViewById(R.id.filter_tv).performClick();   // Audio
        MediaFiles.waitFor(() -> results(search).equals(Arrays.asList("tune.mp3")));
        CleanTab.row(search.findViewById(R.id.rvSearchResult), 0).itemView.findViewById(R.id.ivMenu).performClick();
        assertTrue(Menus.shown().contains("Add to archives"));
        Menus.tap("Share");
        Intent send = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());

        CleanTab.row(search.findViewById(R.id.rvSearchResult), 0).itemView.findViewById(R.id.ivMenu).performClick();
        Menus.tap("Add to memories");
        assertEquals(search.getString(R.string.added_to_memories), ShadowToast.getTextOfLatestToast());
    }
}
