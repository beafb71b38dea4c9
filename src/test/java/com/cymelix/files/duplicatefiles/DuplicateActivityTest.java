/*
 * Tests duplicate finding: files count as one group only when their sizes and bytes are equal.
 * Groups are filed by media kind, and each group's rows start with a header row. One test runs the
 * scan through the duplicate screen's "other files" tab, deletes one copy and sees the group
 * vanish. Another calls the finder directly to check grouping rules. A third checks that hashing a
 * missing file returns null.
 */
package com.cymelix.files.duplicatefiles;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.duplicatefiles.screen.DuplicateFragment;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.services.RxDuplicateFindWorker;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DuplicateActivityTest {

    /**
     * Builds a file body of size bytes, all set to value, so equal arguments give files with equal
     * size and equal content.
     */
    private static byte[] bytes(int size, int value) {
        byte[] b = new byte[size];
        Arrays.fill(b, (byte) value);
        return b;
    }

    /** "# name" for a group header, else the file name. */
    private static List<String> rows(List<ModelClass> items) {
        List<String> rows = new ArrayList<>();
        // Headers get a "# " prefix so assertions can tell a group's header from its files while
        // still seeing its file name.
        for (ModelClass m : items) rows.add((m.isHeader() ? "# " : "") + m.getFile().getName());
        return rows;
    }

    @Test
    public void sameBytesMakeOneGroupAndDeletingOneCopyKeepsTheOther() throws Exception {
        // lastResult is static, so it is cleared before the screen opens, making this test scan
        // the files it writes itself.
        RxDuplicateFindWorker.lastResult = null;
        TestMediaStore.install();   // a delete also drops the file's media row
        File one = CleanTab.file("A/one.dat", bytes(1000, 1));
        File two = CleanTab.file("B/two.dat", bytes(1000, 1));
        File other = CleanTab.file("C/other.dat", bytes(1000, 2));

        DuplicateActivity screen = CleanTab.start(CleanTab.open(R.id.cvDuplicate));
        ViewPager pager = Screens.find(screen.getWindow().getDecorView(), ViewPager.class);
        DuplicateFragment others = (DuplicateFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        pager.setCurrentItem(3, false);   // the "other files" tab
        // Three display items means one header row plus the two equal .dat files. other.dat has
        // the same size but different bytes.
        MediaFiles.waitFor(() -> others.displayItems.size() == 3);
        List<String> rows = rows(others.displayItems);
        assertTrue(rows.get(0).startsWith("# "));
        assertTrue(rows.containsAll(Arrays.asList("one.dat", "two.dat")));
        assertFalse(rows.contains("other.dat"));

        View page = others.requireView();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The row position is taken from displayItems, which assumes the list shows items in that
        // same order.
        CleanTab.row(list, rows.indexOf("two.dat")).itemView.findViewById(R.id.checkBox).performClick();
        page.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes off the main thread, so the test polls for both the file gone and the
        // empty view shown.
        MediaFiles.waitFor(() -> !two.exists() && page.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertFalse(two.exists());
        assertTrue(one.exists() && other.exists());
        // With one copy left there is no group any more.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void groupsNeedEqualSizeAndEqualBytesAndAreFiledByKind() throws Exception {
        CleanTab.file("p/a.jpg", bytes(500, 7));
        CleanTab.file("q/b.jpg", bytes(500, 7));
        CleanTab.file("r/c.jpg", bytes(500, 8));       // same size, other bytes
        CleanTab.file("s/d.mp3", bytes(600, 7));
        CleanTab.file("t/e.mp3", bytes(600, 7));
        CleanTab.file(".hidden/f.mp3", bytes(600, 7)); // hidden folders are not scanned
        CleanTab.file("u/empty1.txt", new byte[0]);    // empty files are never duplicates
        CleanTab.file("u/empty2.txt", new byte[0]);

        // Calls the finder without the screen. The result is keyed by MediaType names, and every
        // looked-up key must be present or the get returns null.
        Map<String, ArrayList<ModelClass>> groups = RxDuplicateFindWorker.findDuplicates();
        List<String> images = rows(groups.get(DuplicateActivity.MediaType.IMAGES.toString()));
        // One header plus a.jpg and b.jpg. c.jpg has the same 500-byte size but other bytes, so it
        // is left out.
        assertEquals(3, images.size());
        assertTrue(images.containsAll(Arrays.asList("a.jpg", "b.jpg")));
        List<String> audio = rows(groups.get(DuplicateActivity.MediaType.AUDIOS.toString()));
        // d.mp3 and e.mp3 plus a header; f.mp3 has the same bytes but sits in a folder starting
        // with a dot.
        assertEquals(3, audio.size());
        assertFalse(audio.contains("f.mp3"));
        assertTrue(groups.get(DuplicateActivity.MediaType.VIDEOS.toString()).isEmpty());
        // empty1.txt and empty2.txt have equal size and equal (no) bytes, yet no group under this
        // key holds them.
        assertTrue(groups.get("").isEmpty());
    }

    @Test
    public void hashingAMissingFileGivesNoHashInsteadOfACrash() {
        // A file that cannot be read yields null rather than an exception.
        assertNull(DuplicateUtil.fileHashUniqueString(new File("/no/such/file.dat")));
    }
}
