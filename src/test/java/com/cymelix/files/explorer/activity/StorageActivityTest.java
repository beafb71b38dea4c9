/*
 * Checks that the storage browser's list drops a pending delete target when a delete is cancelled
 * or card access is refused, so that a later rename works on the newly selected row. Rows are
 * selected directly through the adapter's selection flags. The test then calls the list's delete
 * and rename entry points and reads the name that the rename dialog offers.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SelectionState;
import com.cymelix.files.sort2.FileListFragment;
import com.cymelix.files.testutil.CleanTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older storage browser; no screen starts it, so the list's delete and rename are called as its action mode does. */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    /** Selects only the row at this position. */
    private static void select(FileListFragment list, int position) {
        // Every flag is cleared first, so only the row at position stays selected even after an
        // earlier call selected another one.
        for (SelectionState.FileListItem item : list.getAdapter().getList()) item.setSelectableSelected(false);
        list.getAdapter().getList().get(position).setSelectableSelected(true);
    }

    private static String renameOffers(FileListFragment list, int position) {
        select(list, position);
        list.startRename();
        // Returns the text prefilled in the latest dialog's name field; for b.txt the test expects
        // "b", the name without its extension.
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).getText().toString();
    }

    @Test
    public void aDeleteCancelledOrRefusedCardAccessLeavesNothingForTheNextRename() throws Exception {
        CleanTab.file("a.txt", new byte[]{1});
        CleanTab.file("b.txt", new byte[]{2});
        StorageActivity act = Robolectric.buildActivity(StorageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("internal", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FileListFragment list = act.fileListFragment;
        select(list, 0);                // a.txt
        list.startDelete();
        // Cancel is clicked in the delete dialog, and idling the main looper lets any posted work
        // finish before the rename is tried.
        ShadowDialog.getLatestDialog().findViewById(R.id.llCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", renameOffers(list, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        SelectionState.externalStorage = true;     // on the SD card, which asks for access first
        select(list, 0);
        list.startDelete();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        // A cancelled result stands for refused card access; afterwards the rename of the second
        // row must still offer its own name, "b".
        list.onActivityResult(444, Activity.RESULT_CANCELED, null);
        // The static flag is cleared again so the card path does not carry over into other tests.
        SelectionState.externalStorage = false;
        assertEquals("b", renameOffers(list, 1));
    }
}
