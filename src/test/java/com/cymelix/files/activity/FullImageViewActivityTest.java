/*
 * Covers the full-screen image viewer as the app reaches it. In each case the test captures the
 * intent that FileOpener.openImages, or the view-intent handler, would start, and then builds the
 * viewer from that intent, so the extras are exactly those the app produces. The threeImages
 * helper writes three PNGs into one folder and registers them in a test media store. The tests
 * then swipe, favourite, share, delete, use the overflow menu entries, and try a gallery move out
 * of the safe that fails. Each viewer's ViewPager adapter count tracks how many images are left
 * after a delete or a move.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.activities.SharePermissionActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.FileOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullImageViewActivityTest {

    private static ImageModel image(File file) {
        // The fields come from the real file: name, absolute path, a constant "0", last-modified
        // time, byte length and the parent folder's name. The absolute path is what getUri later
        // returns.
        return new ImageModel(file.getName(), file.getAbsolutePath(), "0", String.valueOf(file.lastModified()),
                String.valueOf(file.length()), file.getParentFile().getName());
    }

    /** a.png, b.png and c.png in dir and in the media store. */
    private static List<ImageModel> threeImages(File dir) throws Exception {
        // A fresh TestMediaStore is installed on every call, so each test sees only its own three
        // entries.
        TestMediaStore media = TestMediaStore.install();
        List<ImageModel> images = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            File png = MediaFiles.writePng(new File(dir, name), 40, 30);
            media.add(png, "image/png");
            images.add(image(png));
        }
        return images;
    }

    @Test
    public void imageOpensFullScreenSwipesIsFavouritedAndDeleted() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        List<ImageModel> images = threeImages(dir);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 selects the second of the three images, so the viewer must open on b.png.
        FileOpener.openImages(list, images, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), opened.getComponent().getClassName());

        FullImageViewActivity viewer = Robolectric.buildActivity(FullImageViewActivity.class, opened).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        TextView name = viewer.findViewById(R.id.name);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("b.png", name.getText().toString());

        // Changing the page updates the name label at once, with no looper idle needed.
        pager.setCurrentItem(2);
        assertEquals("c.png", name.getText().toString());
        viewer.findViewById(R.id.ivFavourite).performClick();
        // The favourite is stored under the image's uri, which here is its absolute file path.
        assertTrue(FilesDatabase.getInstance(viewer).isImageFavourite(images.get(2).getUri()));

        viewer.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The share intent is wrapped in a chooser, and the real ACTION_SEND intent travels in the
        // chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is a FileProvider content URI under the app's authority, not a plain file
        // URI.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(viewer, "com.cymelix.files.fileprovider", new File(images.get(2).getUri())), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.ivDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The dialog's layout is data-bound, so its binding is fetched from the first child of the
        // content view.
        CommonAskDialogBinding ask = DataBindingUtil.getBinding(content.getChildAt(0));
        // In this dialog the negative-button layout is the one that confirms the delete:
        // afterwards c.png is gone and only two pages remain.
        ask.negativeButtonLayout.performClick();
        // The deletion finishes through posted main-thread work, so the looper is drained before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "c.png").exists());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void overflowMenuOpensAndEachEntryActs() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        List<ImageModel> images = threeImages(dir);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileOpener.openImages(list, images, 0);
        FullImageViewActivity viewer = Robolectric.buildActivity(FullImageViewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);

        viewer.findViewById(R.id.ivOverflowMenu).performClick();
        // For an image that is not in the safe, the menu shows exactly these three entries, in
        // this order.
        assertEquals(Arrays.asList("Near by share", "Move to folder", "Add to safe"), Menus.shown());
        Menus.tap("Near by share");
        assertEquals(SharePermissionActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        viewer.findViewById(R.id.ivOverflowMenu).performClick();
        Menus.tap("Move to folder");
        // Move to folder asks for a folder name. "Kept" ends up as a folder at the storage root.
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.etFolderName)).setText("Kept");
        folder.findViewById(R.id.yesButton).performClick();
        File kept = new File(Environment.getExternalStorageDirectory(), "Kept");
        // The move runs asynchronously. Once a.png has left the camera folder, Kept holds one file
        // and the pager has two pages.
        MediaFiles.waitFor(() -> !new File(dir, "a.png").exists());
        assertEquals(1, kept.list().length);
        assertEquals(2, pager.getAdapter().getCount());

        viewer.findViewById(R.id.ivOverflowMenu).performClick();
        Menus.tap("Add to safe");
        // Add to safe takes effect before the click returns: b.png leaves its folder and one page
        // is left.
        assertFalse(new File(dir, "b.png").exists());
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void moveToGalleryThatCannotCopyKeepsTheSafeImage() throws Exception {
        // The safe holds a viewable copy under decrypt/ and a stored copy under encrypt/, each at
        // the same relative path.
        File safe = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files");
        File viewed = MediaFiles.writePng(new File(safe, "decrypt/Images/a.png"), 40, 30);
        File stored = MediaFiles.writePng(new File(safe, "encrypt/Images/a.png"), 40, 30);
        // A plain file named Pictures: the copy into the Pictures folder throws.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures directory is swapped for a plain file of the same name, so creating
        // anything inside it fails.
        pictures.delete();
        assertTrue(pictures.createNewFile());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileOpener.openImages(list, Arrays.asList(image(viewed)), 0);
        FullImageViewActivity viewer = Robolectric.buildActivity(FullImageViewActivity.class,
                shadowOf(list).getNextStartedActivity().putExtra("FromSafeList", true)).setup().get();

        viewer.findViewById(R.id.ivOverflowMenu).performClick();
        Menus.tap("Move to gallery");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the failed move. Both safe copies must
        // still exist after it.
        MediaFiles.waitFor(() -> !progress.isShowing());
        assertTrue(viewed.exists());
        assertTrue(stored.exists());
    }

    @Test
    public void viewIntentForAnImageOpensTheViewer() throws Exception {
        File png = MediaFiles.writePng(new File(Environment.getExternalStorageDirectory(), "Download/shared.png"), 20, 20);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(png));
        // The handler forwards an ACTION_VIEW for an image to the viewer and finishes itself
        // during setup.
        ImageOpenHandlerActivity handler = Robolectric.buildActivity(ImageOpenHandlerActivity.class, view).setup().get();
        assertTrue(handler.isFinishing());
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), opened.getComponent().getClassName());
        // The handler passes the image list through the default SharedPreferences key "ImageList"
        // rather than intent extras, and that list must contain the opened path.
        String list = PreferenceManager.getDefaultSharedPreferences(handler).getString("ImageList", "");
        assertTrue(list, list.contains(png.getAbsolutePath()));
    }
}
