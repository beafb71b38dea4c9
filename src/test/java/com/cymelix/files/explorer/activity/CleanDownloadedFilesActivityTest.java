/*
 * Tests the clean tab's file list for three cards: downloaded files, large files and WhatsApp
 * media. The first two tests write files into shared storage and register them in a fake media
 * store. The WhatsApp test only writes files on disk. Each test opens the screen through CleanTab
 * and waits for the asynchronous load. The listed helper then reads the names from the adapter's
 * backing list.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.*;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.adapter.CleanDownloadAdapter;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CleanDownloadedFilesActivityTest {

    /**
     * Reads the adapter's files list, not the bound rows, so every entry counts even if it has not
     * been laid out. The cast fails if rvList holds any adapter other than CleanDownloadAdapter.
     */
    private static List<String> listed(CleanDownloadedFilesActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        for (FilesListModel m : ((CleanDownloadAdapter) rv.getAdapter()).files) names.add(m.file.getName());
        return names;
    }

    @Test
    public void downloadedFilesAreListedAndTheChosenOneDeleted() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        File a = Screens.write(Environment.DIRECTORY_DOWNLOADS, "a.pdf", new byte[100]);
        File b = Screens.write(Environment.DIRECTORY_DOWNLOADS, "b.pdf", new byte[200]);
        // The file in a dot folder and the file under Music are both registered in the store, but
        // only the two visible Downloads files are expected to be listed.
        File hidden = Screens.write(Environment.DIRECTORY_DOWNLOADS, ".private/c.pdf", new byte[300]);
        File elsewhere = Screens.write(Environment.DIRECTORY_MUSIC, "d.pdf", new byte[400]);
        for (File f : new File[]{a, b, hidden, elsewhere}) store.add(f, "application/pdf");

        CleanDownloadedFilesActivity screen = CleanTab.start(CleanTab.open(R.id.cvDownloadFiles));
        MediaFiles.waitFor(() -> listed(screen).size() == 2);
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), listed(screen));

        RecyclerView rv = screen.findViewById(R.id.rvList);
        // Row index matches the files list with no header, so row 1 selects b.pdf and only b.pdf
        // should be deleted.
        CleanTab.row(rv, 1).itemView.performClick();
        screen.findViewById(R.id.btnDelete).performClick();
        // Deletion waits for confirmation in the dialog; llDone is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> listed(screen).size() == 1);
        assertEquals(Arrays.asList("a.pdf"), listed(screen));
        assertFalse(b.exists());
        assertTrue(a.exists());
    }

    @Test
    public void largeFilesListsOnlyFilesOverTenMegabytesLargestFirst() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        String[] names = {"movie.mkv", "backup.zip", "small.zip", "edge.bin"};
        // Sizes are 12, 20, 1 and 10 MiB (n << 20 is n × 1,048,576). edge.bin sits exactly at 10
        // MiB and is expected to be left out, so only sizes strictly over the limit count. Largest
        // first gives backup.zip (20) then movie.mkv (12).
        long[] sizes = {12L << 20, 20L << 20, 1L << 20, 10L << 20};
        for (int i = 0; i < names.length; i++) {
            File f = Screens.write(Environment.DIRECTORY_DOWNLOADS, names[i], new byte[0]);
            // setLength grows the empty file to its target size without writing the bytes from
            // memory.
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                raf.setLength(sizes[i]);
            }
            store.add(f, "application/octet-stream");
        }
        CleanDownloadedFilesActivity screen = CleanTab.start(CleanTab.open(R.id.cvLargeFiles));
        MediaFiles.waitFor(() -> listed(screen).size() == 2);
        assertEquals(Arrays.asList("backup.zip", "movie.mkv"), listed(screen));
    }

    @Test
    public void whatsAppListsItsPhotosAndVideosLargestFirst() throws Exception {
        // The WhatsApp card is fed from files on disk alone. The .nomedia file and the Audio
        // folder must not appear, and the 300-byte video must come before the 100-byte image.
        CleanTab.file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", new byte[100]);
        CleanTab.file("WhatsApp/Media/WhatsApp Video/Sent/VID-1.mp4", new byte[300]);
        CleanTab.file("WhatsApp/Media/WhatsApp Images/.nomedia", new byte[0]);      // hidden
        CleanTab.file("WhatsApp/Media/WhatsApp Audio/AUD-1.opus", new byte[500]);   // not scanned

        CleanDownloadedFilesActivity screen = CleanTab.start(CleanTab.open(R.id.cvWhatsapp));
        MediaFiles.waitFor(() -> listed(screen).size() == 2);
        assertEquals(Arrays.asList("VID-1.mp4", "IMG-1.jpg"), listed(screen));
    }
}
