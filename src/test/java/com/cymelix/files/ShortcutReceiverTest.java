/*
 * Opens the image screen and picks the shortcut item from its overflow menu. It then checks that
 * exactly one shortcut is pinned, that its intent targets the image screen with the shortcut
 * action, and that a confirmation toast appears. A second request for the same shortcut must be
 * refused with a toast that names the image title.
 */
package com.cymelix.files;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {

    @Test
    public void addToHomeScreenPinsAShortcutAndTheReceiverConfirmsIt() {
        // Installed before the activity is built, so the screen starts up with that media store in
        // place.
        TestMediaStore.install();
        ImageActivity photos = Robolectric.buildActivity(ImageActivity.class).setup().get();
        photos.findViewById(R.id.ivOverflowMenu).performClick();
        Menus.tap(R.id.mnuShortcut);

        ShortcutManager sm = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinned = sm.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent target = pinned.get(0).getIntent();
        assertEquals(ImageActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("com.cymelix.files.shortcut", target.getAction());
        assertEquals(photos.getString(R.string.shortcut_created), ShadowToast.getTextOfLatestToast());

        // a second request for the same title is refused
        photos.findViewById(R.id.ivOverflowMenu).performClick();
        Menus.tap(R.id.mnuShortcut);
        // The refusal message is the string and the image title joined by a single space.
        assertEquals(photos.getString(R.string.shortcut_is_already_there_for) + " " + photos.getString(R.string.text_image),
                ShadowToast.getTextOfLatestToast());
    }
}
