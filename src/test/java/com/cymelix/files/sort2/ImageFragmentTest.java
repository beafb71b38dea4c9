/*
 * Checks ImageActivity's album tabs and its sort groups over four PNGs spread across two DCIM
 * folders. The setup writes the images one day apart, makes big.png 3 MiB and only then registers
 * them. The tests check that an album name in the intent opens that album's tab, and that name and
 * size sorting add letter and size-range headers.
 */
package com.cymelix.files.sort2;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {
    private File dcim;

    @Before
    public void putImages() throws Exception {
        MyFiles.freshPreferences();
        TestMediaStore media = TestMediaStore.install();
        dcim = MyFiles.publicDir(Environment.DIRECTORY_DCIM);
        // Three images in Camera and one in Screenshots give one album with three images and one
        // with a single image.
        String[] names = {"Camera/apple.png", "Camera/Avocado.png", "Camera/big.png", "Screenshots/shot.png"};
        for (int i = 0; i < names.length; i++) {
            File f = MediaFiles.writePng(new File(dcim, names[i]), 4, 3);
            // Days 10 to 13 give each image its own date, so date order puts a header above every
            // image.
            f.setLastModified(at(2023, 11, 10 + i, 9));
        }
        // setLength pads the file with zeros up to 3 MiB, moving big.png into the "1 - 10 MB"
        // range while it still decodes as a 4×3 image.
        try (RandomAccessFile big = new RandomAccessFile(new File(dcim, "Camera/big.png"), "rw")) {
            big.setLength(3 * 1024 * 1024);
        }
        // The images are registered after the resize, so the store sees big.png's final size.
        for (String name : names) media.add(new File(dcim, name), "image/png");
    }

    @After
    public void freshPreferences() throws Exception {
        MyFiles.freshPreferences();
    }

    @Test
    public void anAlbumOpensOnItsOwnTabShowingOnlyItsImages() throws Exception {
        // The extra is written in lower case, yet the Camera tab is chosen, so the album name is
        // matched without regard to case.
        Intent album = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("name", "camera");
        ImageActivity act = Robolectric.buildActivity(ImageActivity.class, album).setup().get();
        // Six rows are three Camera images, each under its own date header.
        MediaFiles.waitFor(() -> act.enabled != null && rows(page(act)).size() == 6);

        assertEquals("Camera", act.lockerDirs.tabLayout.getTabAt(act.lockerDirs.viewPager.getCurrentItem()).getText());
        assertEquals(3, rows(page(act)).stream().filter(r -> !r.startsWith("#")).count());
    }

    @Test
    public void sortingByNameOrSizeGroupsUnderLettersOrSizeRanges() throws Exception {
        ImageActivity act = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // Eight rows are all four images, each under its own date header.
        MediaFiles.waitFor(() -> act.enabled != null && rows(act.enabled.fragments.get(0)).size() == 8);

        // descending stays chosen; the first letter is grouped regardless of case
        MyFiles.sortBy(act, "SF_SORT_IMAGE", R.id.rlName);
        // The sort reloads the page in the background, so the test waits until the "# S" header
        // comes first.
        MediaFiles.waitFor(() -> rows(act.enabled.fragments.get(0)).indexOf("# S") == 0);
        assertEquals(Arrays.asList("# S", "shot.png", "# B", "big.png", "# A", "Avocado.png", "apple.png"),
                rows(act.enabled.fragments.get(0)));

        MyFiles.sortBy(act, "SF_SORT_IMAGE", R.id.rlSize);
        MediaFiles.waitFor(() -> rows(act.enabled.fragments.get(0)).indexOf("# 1 - 10 MB") == 0);
        // Only the first three rows are compared; the small images under "Less than 1 MB" follow.
        assertEquals(Arrays.asList("# 1 - 10 MB", "big.png", "# Less than 1 MB"), rows(act.enabled.fragments.get(0)).subList(0, 3));
    }

    /**
     * The page is taken from the pager's current item, which is the tab the activity opened on.
     */
    private static ImageFragment page(ImageActivity act) {
        return (ImageFragment) act.enabled.getRegisteredFragment(act.lockerDirs.viewPager.getCurrentItem());
    }
}
