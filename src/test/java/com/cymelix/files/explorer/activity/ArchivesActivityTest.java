/*
 * Tests the archive feature, which moves a file out of its folder into a hidden archive tree on
 * device storage under its category. Files can be archived directly through FileUtils.archiveFile
 * or picked in AddToArchiveActivity. Archived files are checked as they show up per category in
 * ArchivesActivity and ArchiveCategoryActivity, and as they return through "Put back". Results of
 * started activities are not delivered by Robolectric on its own, so the tests feed RESULT_OK back
 * by hand to make the category screen reload.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.find;
import static com.cymelix.files.testutil.Screens.openFromDrawer;
import static com.cymelix.files.testutil.Screens.tapFirstRow;
import static com.cymelix.files.testutil.Screens.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.sort2.ArchiveFragment;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.testutil.DeviceStorageShadow;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * DeviceStorageShadow stands in for the device's storage paths used by write, deviceStorage and
 * the archive code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStorageShadow.class)
public class ArchivesActivityTest {

    private static ArchiveFragment page(ArchivesActivity activity, String dir) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each archive page is told its category through the "Dir" argument, which is how the
            // matching page is found.
            if (f instanceof ArchiveFragment && dir.equals(f.getArguments().getString("Dir"))) {
                return (ArchiveFragment) f;
            }
        }
        throw new AssertionError("no page " + dir);
    }

    private static int shown(ArchiveFragment page) {
        // The page must have been created with a view and a list adapter, or this throws.
        return find(page.getView(), RecyclerView.class).getAdapter().getItemCount();
    }

    @Test
    public void archivedFileLeavesItsFolderShowsUnderItsCategoryAndComesBack() throws Exception {
        byte[] bytes = {4, 8, 15, 16, 23, 42};
        File photo = write(Environment.DIRECTORY_DCIM, "Camera/beach.jpg", bytes);
        // The activity is built but never created; it serves only as the context archiveFile
        // needs.
        ArchivesActivity probe = Robolectric.buildActivity(ArchivesActivity.class).get();
        // archiveFile reports success with true and removes the file from its original place.
        assertTrue(FileUtils.archiveFile(probe, photo.getAbsolutePath(), "Images"));   // a list's "Archive"
        assertFalse(photo.exists());

        Intent intent = openFromDrawer(R.id.llArchive);
        assertEquals(ArchivesActivity.class.getName(), intent.getComponent().getClassName());
        ArchivesActivity archives = Robolectric.buildActivity(ArchivesActivity.class, intent).setup().get();
        assertFalse(archives.findViewById(R.id.fabCast).isShown());   // Cast is off
        ArchiveFragment images = page(archives, "Images");
        // The page loads its rows asynchronously, so the count is polled before it is asserted.
        waitFor(() -> shown(images) == 1);
        assertEquals(1, shown(images));

        View row = CleanTab.row(find(images.getView(), RecyclerView.class), 0).itemView;
        row.findViewById(R.id.ivMenu).performClick();
        assertEquals(Arrays.asList("Put back", "Delete"), Menus.shown());
        // A long click starts selection mode, whose bar menu adds "Select all" to the row menu's
        // two actions.
        row.performLongClick();     // the selection bar's list button puts it back
        Screens.barButton(archives, "action_menu_layout").performClick();
        assertEquals(Arrays.asList("Put back", "Delete", "Select all"), Menus.shown());
        Menus.tap("Put back");
        waitFor(photo::exists);
        // Put back restores the exact original bytes at the original path.
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        File archiveRoot = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Archive/Images");
        // After the only file is put back, no entry is left in the Images archive folder.
        assertEquals(0, archiveRoot.list().length);
    }

    @Test
    public void archiveShortcutAddsAPickedSongThenListsItsCategory() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File song = MediaFiles.writeWav(new File(Screens.deviceStorage(), "Music/night.mp3"), 0.2, 8000);
        media.add(song, "audio/mpeg");
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), ArchiveCategoryActivity.class)
                .setAction("com.cymelix.files.shortcut").putExtra("FROM_SCREEN", "Shortcut");
        ActivityController<ArchiveCategoryActivity> home = Robolectric.buildActivity(ArchiveCategoryActivity.class, shortcut).setup();
        RecyclerView categories = home.get().findViewById(R.id.rvSafeList);
        assertEquals(0, categories.getAdapter().getItemCount());
        home.get().findViewById(R.id.fabAdd).performClick();
        // The add button starts AddToArchiveActivity, and its intent is kept to match the result
        // fed back later.
        Intent addIntent = shadowOf(home.get()).getNextStartedActivity();
        AddToArchiveActivity add = Robolectric.buildActivity(AddToArchiveActivity.class, addIntent).setup().get();
        Fragment songs = add.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.cymelix.files.safe.media.AudioListFragment).findFirst().get();
        RecyclerView rows = find(songs.requireView(), RecyclerView.class);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        tapFirstRow(rows);
        add.findViewById(R.id.flSend).performClick();
        // Sending archives the ticked song and closes the picker.
        waitFor(add::isFinishing);
        assertFalse(song.exists());
        // Feeding RESULT_OK back to the category screen is what makes it reload and show the new
        // Audio category.
        shadowOf(home.get()).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertEquals(1, categories.getAdapter().getItemCount());
    }

    @Test
    public void categoryRowGoesAwayWhenItsLastArchivedFileIsRemoved() throws Exception {
        File photo = write(Environment.DIRECTORY_DCIM, "Camera/beach.jpg", new byte[]{1, 2, 3});
        // The activity is only built here, so the file is archived before onCreate and the first
        // load already lists Images.
        ActivityController<ArchiveCategoryActivity> home = Robolectric.buildActivity(ArchiveCategoryActivity.class);
        FileUtils.archiveFile(home.get(), photo.getAbsolutePath(), "Images");
        home.setup();
        RecyclerView categories = home.get().findViewById(R.id.rvSafeList);
        tapFirstRow(categories);     // opens the Images category
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        // Idling the main looper lets the list lay out its child views, which getChildCount
        // counts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, categories.getChildCount());
        File archiveRoot = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Archive/Images");
        // Deleting the only timestamp folder empties the Images category, just as the category
        // screen's "Delete" would.
        assertTrue(FileUtils.deleteRecursively(home.get(), archiveRoot.listFiles()[0]));   // its "Delete"
        // Returning RESULT_OK for the opened category triggers the reload that drops the empty
        // category row.
        shadowOf(home.get()).receiveResult(opened, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, categories.getChildCount());
    }

    @Test
    public void archivePickerArchivesAPickedDocumentThatALaterSearchHides() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "lease.pdf", "%PDF-1.4 lease".getBytes());
        media.add(doc, "application/pdf");
        AddToArchiveActivity add = Robolectric.buildActivity(AddToArchiveActivity.class).setup().get();
        add.binding.viewPager.setCurrentItem(3);     // the Documents tab
        // Idling lets the pager create the Documents page before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment docs = add.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.cymelix.files.safe.media.DocumentPickerFragment).findFirst().get();
        RecyclerView rows = find(docs.requireView(), RecyclerView.class);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        tapFirstRow(rows);
        add.binding.searchEdit.setText("invoice");
        // A search with no match hides the row without clearing the selection made before it.
        assertEquals(0, rows.getAdapter().getItemCount());
        // Sending still archives the picked document even though the search now hides it.
        add.findViewById(R.id.flSend).performClick();
        waitFor(add::isFinishing);
        assertFalse(doc.exists());
    }

    @Test
    public void archiveKeepsTheOriginalPathUnderCategoryAndTimestamp() throws Exception {
        ArchivesActivity activity = Robolectric.buildActivity(ArchivesActivity.class).get();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "Work/tax.pdf", new byte[]{1});
        FileUtils.archiveFile(activity, doc.getAbsolutePath(), "Documents");
        // The category folder holds one subfolder per archive operation, so one archived file
        // gives exactly one.
        File[] stamps = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Archive/Documents").listFiles();
        assertEquals(1, stamps.length);
        // Inside that folder the file's full original parent path is recreated, followed by
        // com_cymelix_files_archive_content and the file name, so Put back can rebuild the path.
        assertTrue(new File(stamps[0], doc.getParent() + "/com_cymelix_files_archive_content/tax.pdf").exists());
        assertFalse(doc.exists());
    }
}
