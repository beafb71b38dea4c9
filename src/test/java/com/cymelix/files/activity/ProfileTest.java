/*
 * Tests the profile name and picture flow in the home screen's drawer. The helpers open the name
 * dialog, pick a picture source from the second dialog that the camera badge opens, type a name
 * and press Done. The crop helper drives CropActivity to its OK result. Results are passed between
 * activities by hand with receiveResult, in the order the app expects: picker or search, then
 * crop, then Done. A later Screens.home() call stands in for a restart and must show the saved
 * name and avatar file.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.Constants;

import fm.last.stub.AlbumSearchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Dialog openProfileDialog(HomeActivity home) {
        home.findViewById(R.id.ivEditName).performClick();
        // The last dialog shown is the name dialog opened by the edit icon.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the name dialog, taps the picture badge and the given source; returns the dialog. */
    private static Dialog pickPictureFrom(HomeActivity home, int sourceId) {
        LoopbackTransfer.giveFreeSpace();
        Dialog dialog = openProfileDialog(home);
        dialog.findViewById(R.id.ivCamera).performClick();
        // The badge opens a second, source-picking dialog. The name dialog from the first call is
        // still the one returned, so later steps type into it.
        ShadowDialog.getLatestDialog().findViewById(sourceId).performClick();
        return dialog;
    }

    private static void pressDone(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.btnDone).performClick();
    }

    /** Crops the image as the user does: Done on the crop screen, then returns its result intent. */
    private static Intent crop(Intent cropIntent) throws Exception {
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // Two seconds of looper time let the crop screen finish its delayed setup before Done is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        crop.findViewById(R.id.tvDone).performClick();
        // Cropping finishes asynchronously, so the test waits for the activity to finish before
        // reading its result.
        MediaFiles.waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    @Test
    public void nameAndGalleryPictureShowInTheDrawerHeaderAfterARestart() throws Exception {
        File photo = MediaFiles.writePng(new File(Screens.deviceStorage(), "DCIM/me.png"), 64, 48);
        // Write permission is granted before the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Screens.home();
        Dialog dialog = pickPictureFrom(home, R.id.rlGallery);
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // The gallery picker's answer is simulated as a file URI. Home reacts by starting the crop
        // screen with that file's path in "imagePath".
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(photo.getAbsolutePath(), cropIntent.getStringExtra("imagePath"));
        shadowOf(home).receiveResult(cropIntent, Activity.RESULT_OK, crop(cropIntent));
        // The name is padded with spaces. The restarted home screen must show it trimmed.
        pressDone(dialog, "  Ada  ");

        HomeActivity again = Screens.home();
        assertEquals("Ada", ((TextView) again.findViewById(R.id.tvUserName)).getText().toString());
        // The avatar is saved as useImageFile.png under Constants.userPath.
        assertTrue(new File(Constants.userPath, "useImageFile.png").isFile());
    }

    @Test
    public void blankNameIsRefusedAndCancelKeepsTheSavedName() {
        HomeActivity home = Screens.home();
        Dialog dialog = openProfileDialog(home);
        // A name of only spaces is refused with an error on the name field, and the dialog stays
        // open, so the same dialog is used again.
        pressDone(dialog, "   ");
        assertEquals(home.getString(R.string.please_enter_name), ((EditText) dialog.findViewById(R.id.etName)).getError().toString());
        pressDone(dialog, "Bo");
        dialog = openProfileDialog(home);
        ((EditText) dialog.findViewById(R.id.etName)).setText("Cy");
        // Cancel drops the typed "Cy", so the name saved just before stays.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals("Bo", ((TextView) Screens.home().findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void albumArtFoundForATypedNameIsCroppedIntoTheAvatar() throws Exception {
        // A local stub server answers the album-art search.
        AlbumSearchServer.start();
        File avatar = new File(Constants.userPath, "useImageFile.png");
        // The old avatar is removed first, so the final isFile check proves this flow wrote it.
        avatar.delete();
        HomeActivity home = Screens.home();
        Dialog dialog = pickPictureFrom(home, R.id.rlGoogle);
        Intent searchIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchAlbumArtActivity search = Robolectric.buildActivity(SearchAlbumArtActivity.class, searchIntent).setup().get();
        EditText input = search.findViewById(R.id.searchInput);

        // an empty name is not searched
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Pressing Enter with an empty field only shows a toast and starts no search.
        assertEquals(search.getString(R.string.Enter_text_to_search_image), ShadowToast.getTextOfLatestToast());

        input.setText("Abbey Road");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        MediaFiles.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(2, grid.getAdapter().getItemCount()); // one cover and the footer row
        // Clicking item 0 directly picks the first cover. The cover is downloaded and then the
        // crop screen is started for result.
        search.onItemClick(null, 0);
        MediaFiles.waitFor(() -> shadowOf(search).peekNextStartedActivityForResult() != null);
        Intent cropIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        // The crop intent is flagged as coming from the search.
        assertTrue(cropIntent.getBooleanExtra("isFromSearch", false));
        shadowOf(search).receiveResult(cropIntent, Activity.RESULT_OK, crop(cropIntent));
        assertTrue(search.isFinishing());
        // The search screen's own result is handed to home as the result of the search intent it
        // started.
        shadowOf(home).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        pressDone(dialog, "Ada");
        assertTrue(avatar.isFile());
        assertTrue(!new File(cropIntent.getStringExtra("imagePath")).exists()); // the download is removed
    }

    @Test
    public void albumArtSearchGoesBackFromItsBackIcon() throws Exception {
        HomeActivity home = Screens.home();
        pickPictureFrom(home, R.id.rlGoogle);
        Intent searchIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchAlbumArtActivity search = Robolectric.buildActivity(SearchAlbumArtActivity.class, searchIntent).setup().get();
        // The back icon alone must finish the search screen.
        search.findViewById(R.id.ivBack).performClick();
        assertTrue(search.isFinishing());
    }
}
