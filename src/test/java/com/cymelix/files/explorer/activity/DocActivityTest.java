/*
 * Tests the documents browser: which files it lists and in what order, opening a row, deleting to
 * the recycle bin, starring through favourites, and sharing. Each test fills a fake media store,
 * starts DocActivity and waits until the first page's rows are loaded. Day headers count as rows.
 * The test then drives clicks through the row menu, the selection bar and the confirm dialog.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DocActivityTest {

    @Test
    public void documentsAreListedByDateOpenInAViewerAndDeleteToTheRecycleBin() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File report = Screens.write(Environment.DIRECTORY_DOCUMENTS, "report.pdf", new byte[500]);
        File notes = Screens.write(Environment.DIRECTORY_DOWNLOADS, "notes.txt", new byte[20]);
        File empty = Screens.write(Environment.DIRECTORY_DOCUMENTS, "empty.txt", new byte[0]);
        File photo = MediaFiles.writePng(new File(MyFiles.publicDir(Environment.DIRECTORY_DCIM), "p.png"), 2, 2);
        // notes.txt (15 Nov) is set newer than report.pdf (14 Nov). empty.txt keeps its default
        // time but should be dropped for being zero length, and the PNG for not being a document.
        report.setLastModified(at(2023, 11, 14, 9));
        notes.setLastModified(at(2023, 11, 15, 9));
        media.add(report, "application/pdf");
        media.add(notes, "text/plain");
        media.add(empty, "text/plain");
        media.add(photo, "image/png");

        Intent intent = MyFiles.open(R.string.documents_other);
        assertEquals(DocActivity.class.getName(), intent.getComponent().getClassName());
        DocActivity act = Robolectric.buildActivity(DocActivity.class, intent).setup().get();
        // Four rows: two day headers and two documents.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 4);

        // Compared as sets, so tab order is not checked; the tabs are ALL plus the two folders
        // that hold listed documents.
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Documents", "Download")), new HashSet<>(MyFiles.tabs(act.binding.tabLayout)));
        // empty files and non-documents are left out; newest first under day headers
        assertEquals(Arrays.asList("# Wed, 15 Nov 2023", "notes.txt", "# Tue, 14 Nov 2023", "report.pdf"), rows(act.pagerAdapter.fragments.get(0)));

        // Row 1 is notes.txt, the first file under the newest header. Tapping it should open a
        // chooser wrapping a view intent typed with the file's MIME type.
        MyFiles.row(act.pagerAdapter.fragments.get(0), 1).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", view.getType());

        // Row 3 is report.pdf, below the second header.
        MyFiles.row(act.pagerAdapter.fragments.get(0), 3).performLongClick();
        // The delete button is the menu item's action view, so its view is clicked, not the item.
        act.actionMode.getMenu().findItem(R.id.mnuDelete).getActionView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        // Deletion finishes off the main thread, so the test waits for the file to disappear.
        MediaFiles.waitFor(() -> !report.exists());
        assertFalse(report.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash").isDirectory());
        // Looks up the MediaStore row by its _data path; zero results means the media entry was
        // removed along with the file.
        try (Cursor c = act.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "_data=?",
                new String[]{report.getAbsolutePath()}, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void aDocumentIsOfferedForStarringOnlyUntilItIsStarred() throws Exception {
        // Clears FilesDatabase's static instance so favourites stored by an earlier test cannot
        // mark the report as starred already.
        ReflectionHelpers.setStaticField(FilesDatabase.class, "instance", null);
        TestMediaStore media = TestMediaStore.install();
        File report = Screens.write(Environment.DIRECTORY_DOCUMENTS, "report.pdf", new byte[500]);
        media.add(report, "application/pdf");
        DocActivity act = Robolectric.buildActivity(DocActivity.class, MyFiles.open(R.string.documents_other)).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 2);
        // Row 1 is the only document, just below its day header.
        View row = CleanTab.row(Screens.find(act.pagerAdapter.fragments.get(0).requireView(), RecyclerView.class), 1).itemView;
        FilesDatabase db = FilesDatabase.getInstance(act);

        row.findViewById(R.id.ivMenu).performClick();
        // Before starring, the menu offers only "Add to favourites"; after it, only "Remove from
        // favourites". Each tap is checked against the database.
        assertFalse(Menus.shown().contains("Remove from favourites"));
        Menus.tap("Add to favourites");
        assertTrue(db.isDocumentFavourite(report.getAbsolutePath()));

        row.findViewById(R.id.ivMenu).performClick();
        assertFalse(Menus.shown().contains("Add to favourites"));
        Menus.tap("Remove from favourites");
        assertFalse(db.isDocumentFavourite(report.getAbsolutePath()));
    }

    @Test
    public void sharingADocumentFromItsMenuHandsOverAContentUri() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File report = Screens.write(Environment.DIRECTORY_DOCUMENTS, "report.pdf", new byte[500]);
        media.add(report, "application/pdf");
        DocActivity act = Robolectric.buildActivity(DocActivity.class, MyFiles.open(R.string.documents_other)).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 2);
        View row = CleanTab.row(Screens.find(act.pagerAdapter.fragments.get(0).requireView(), RecyclerView.class), 1).itemView;

        row.findViewById(R.id.ivMenu).performClick();
        Menus.tap("Share");
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared stream must use the content scheme, not a file path.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }
}
