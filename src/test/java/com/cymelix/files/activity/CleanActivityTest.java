/*
 * Robolectric tests of CleanActivity's junk-file task. Each test opens the junk card, runs the
 * task through the clean button's dialog, and checks the size total in the toast and which files
 * remain. Analysing (the negative button) only reports, and cleaning (the positive button)
 * deletes. The second test checks that a total above the int range is still reported right.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * Creates a zero-filled file of the given size at path through CleanTab.
     */
    private static File write(String path, int size) throws Exception {
        return CleanTab.file(path, new byte[size]);
    }

    private static void runTask(CleanActivity clean, int button, String toastPrefix) throws Exception {
        // The clean button opens a choice dialog, and the chosen button starts the task; the test
        // then waits until a toast with the expected prefix appears.
        clean.findViewById(R.id.btnClean).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(button).performClick();
        MediaFiles.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(toastPrefix));
    }

    @Test
    public void analyzeTotalsJunkAndCleanDeletesOnlyJunk() throws Exception {
        File log = write("app/run.log", 100);
        File tmp = write("x.tmp", 200);
        File cached = write("Games/cache/level.dat", 300);
        File bak = write("Docs/letter.bak", 400);
        File keep = write("Docs/letter.txt", 50);
        File guarded = write("Backup/old.log", 70);   // protected folder: never scanned

        // The expected total is 100 + 200 + 300 + 400 = 1000 bytes: the .log, .tmp, cache and .bak
        // files, without letter.txt and the file in the protected folder.
        CleanActivity clean = CleanTab.start(CleanTab.open(R.id.cvJunkFiles));
        String total = FileUtils.formatFileSize(1000, clean);

        // Analysis only counts, so every junk file must still exist afterwards.
        runTask(clean, DialogInterface.BUTTON_NEGATIVE, clean.getString(R.string.found));
        assertEquals(clean.getString(R.string.found) + " " + total, ShadowToast.getTextOfLatestToast());
        assertTrue(log.exists() && tmp.exists() && cached.exists() && bak.exists());
        // The bar shows the finished scan as full.
        assertEquals(100, ((ProgressBar) clean.findViewById(R.id.progressBar)).getProgress());

        ShadowToast.reset();
        // Cleaning reports the same total as freed and removes exactly the four junk files.
        runTask(clean, DialogInterface.BUTTON_POSITIVE, clean.getString(R.string.freed));
        assertEquals(clean.getString(R.string.freed) + " " + total, ShadowToast.getTextOfLatestToast());
        assertFalse(log.exists() || tmp.exists() || cached.exists() || bak.exists());
        assertTrue(keep.exists() && guarded.exists());
        // Runs any main-thread work still queued so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void analyzeTotalsJunkOverTwoGigabytes() throws Exception {
        File big = write("Movies/export.tmp", 0);
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(3L << 30);   // sparse: 3 GiB long, no disk used
        }

        CleanActivity clean = CleanTab.start(CleanTab.open(R.id.cvJunkFiles));
        runTask(clean, DialogInterface.BUTTON_NEGATIVE, clean.getString(R.string.found));
        // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE, so the expected text is
        // matched only when the total is kept as a long.
        assertEquals(clean.getString(R.string.found) + " " + FileUtils.formatFileSize(3L << 30, clean),
                ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
