package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.find;
import static com.cymelix.files.testutil.Screens.openFromDrawer;
import static com.cymelix.files.testutil.Screens.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.sort2.ArchiveFragment;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ArchivesActivityTest {

    private static ArchiveFragment page(ArchivesActivity activity, String dir) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArchiveFragment && dir.equals(f.getArguments().getString("Dir"))) {
                return (ArchiveFragment) f;
            }
        }
        throw new AssertionError("no page " + dir);
    }

    private static int shown(ArchiveFragment page) {
        return find(page.getView(), RecyclerView.class).getAdapter().getItemCount();
    }

    @Test
    public void archivedFileLeavesItsFolderShowsUnderItsCategoryAndComesBack() throws Exception {
        byte[] bytes = {4, 8, 15, 16, 23, 42};
        File photo = write(Environment.DIRECTORY_DCIM, "Camera/beach.jpg", bytes);
        ArchivesActivity probe = Robolectric.buildActivity(ArchivesActivity.class).get();
        assertTrue(FileUtils.archiveFile(probe, photo.getAbsolutePath(), "Images"));   // a list's "Archive"
        assertFalse(photo.exists());

        Intent intent = openFromDrawer(R.id.llArchive);
        assertEquals(ArchivesActivity.class.getName(), intent.getComponent().getClassName());
        ArchivesActivity archives = Robolectric.buildActivity(ArchivesActivity.class, intent).setup().get();
        ArchiveFragment images = page(archives, "Images");
        waitFor(() -> shown(images) == 1);
        assertEquals(1, shown(images));

        images.restoreItem(0);
        waitFor(photo::exists);
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        File archiveRoot = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Archive/Images");
        assertEquals(0, archiveRoot.list().length);
    }

    @Test
    public void archiveKeepsTheOriginalPathUnderCategoryAndTimestamp() throws Exception {
        ArchivesActivity activity = Robolectric.buildActivity(ArchivesActivity.class).get();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "Work/tax.pdf", new byte[]{1});
        FileUtils.archiveFile(activity, doc.getAbsolutePath(), "Documents");
        File[] stamps = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Archive/Documents").listFiles();
        assertEquals(1, stamps.length);
        assertTrue(new File(stamps[0], doc.getParent() + "/com_cymelix_files_archive_content/tax.pdf").exists());
        assertFalse(doc.exists());
    }
}
