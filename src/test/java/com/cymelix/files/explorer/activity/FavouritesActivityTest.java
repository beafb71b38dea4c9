/*
 * Drives the favourites screen and its search screen under Robolectric. Each test seeds a fresh
 * favourites database and a test media store with small picture files, then acts through the
 * selection bar's popup menu. A long-click on a row opens the action mode, and clicking the bar's
 * list button shows the popup. Afterwards each test checks both the files on disk and the
 * database's favourite records.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    @Test
    public void selectionPopupSelectsAllAndDeletesThem() throws Exception {
        // Clearing the static singleton makes getInstance build a new database object, so
        // favourites held by an earlier test's instance cannot show up in this list.
        ReflectionHelpers.setStaticField(FilesDatabase.class, "instance", null);
        TestMediaStore media = TestMediaStore.install();
        File sun = write(Environment.DIRECTORY_PICTURES, "sun.jpg", new byte[]{1});
        File moon = write(Environment.DIRECTORY_PICTURES, "moon.jpg", new byte[]{2});
        media.add(sun, "image/jpeg");
        media.add(moon, "image/jpeg");
        FilesDatabase db = FilesDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.addImageFavourite(sun.getAbsolutePath()));
        assertTrue(db.addImageFavourite(moon.getAbsolutePath()));
        // the extra SafeCategoryAdapter2 passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavouritesActivity.class).putExtra("type", "Images");
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        RecyclerView rows = favourites.findViewById(R.id.rvFavouriteList);
        // Long-clicking the first row opens the action mode; every popup step below goes through
        // that action mode's menu.
        CleanTab.row(rows, 0).itemView.performLongClick();

        favourites.actionMode.getMenu().findItem(R.id.mnuList).getActionView().performClick();
        Menus.tap("Select all");
        // Select all must count both favourites, not just the row that was long-clicked.
        assertEquals(2, favourites.selectedCount);
        // The list button is clicked again so that a new popup is shown for Delete.
        favourites.actionMode.getMenu().findItem(R.id.mnuList).getActionView().performClick();
        Menus.tap("Delete");
        // The delete is awaited by polling, because the checks below on disk and database only
        // hold once the list has emptied.
        waitFor(() -> favourites.allFiles.isEmpty());
        assertEquals(0, favourites.allFiles.size());
        assertFalse(sun.exists() || moon.exists());
        assertFalse(db.isImageFavourite(sun.getAbsolutePath()) || db.isImageFavourite(moon.getAbsolutePath()));
        // the closed bar leaves nothing selected
        assertEquals(0, favourites.selectedCount);
    }

    @Test
    public void searchScreenPopupPutsTheSelectionInTheSafe() throws Exception {
        ReflectionHelpers.setStaticField(FilesDatabase.class, "instance", null);
        TestMediaStore media = TestMediaStore.install();
        File sun = write(Environment.DIRECTORY_PICTURES, "sun.jpg", new byte[]{1});
        media.add(sun, "image/jpeg");
        FilesDatabase db = FilesDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.addImageFavourite(sun.getAbsolutePath()));
        SearchFavouriteActivity search = Robolectric.buildActivity(SearchFavouriteActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.rvSearchResult);
        // The search screen fills its adapter later, so the test waits for exactly the one stored
        // favourite before long-clicking it.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        CleanTab.row(rows, 0).itemView.performLongClick();

        search.actionMode.getMenu().findItem(R.id.mnuList).getActionView().performClick();
        Menus.tap("Add to safe");
        // Moving to the safe must remove both the original picture and its favourite record.
        assertFalse(sun.exists());
        assertFalse(db.isImageFavourite(sun.getAbsolutePath()));
    }
}
