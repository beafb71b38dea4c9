/*
 * Checks that Robolectric runs the app's own App class as the application and that its resources
 * load, with app_name reading "Files".
 */
package com.cymelix.files.utility;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.cymelix.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationAndResourcesLoadFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals("Files", app.getString(R.string.app_name));
    }
}
