package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.cymelix.files.R;
import com.cymelix.files.utility.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void applicationAndResourcesLoadFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals("Files", app.getString(R.string.app_name));
    }
}
