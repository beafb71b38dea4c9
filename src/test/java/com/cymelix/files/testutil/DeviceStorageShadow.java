package com.cymelix.files.testutil;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * The app-specific external folder as a device names it: <storage root>/Android/data/<package>/files.
 * Robolectric leaves out the trailing "files" and puts it under the public folder, so code that
 * finds a volume's root from this folder (the recycle bin, the archive) finds none. Use with
 * {@code @Config(shadows = DeviceStorageShadow.class)} and {@link Screens#deviceStorage()}.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class DeviceStorageShadow extends ShadowContextImpl {
    @Implementation
    @Override
    protected File getExternalFilesDir(String type) {
        // Built from the storage root on each call, so it follows the root Environment reports.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
        // A type adds a subfolder, e.g. files/Music.
        if (type != null) dir = new File(dir, type);
        // Made on every call so callers always get an existing folder; an existing one is left as
        // it is.
        dir.mkdirs();
        return dir;
    }
}
