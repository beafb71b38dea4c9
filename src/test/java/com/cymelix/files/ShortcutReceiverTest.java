package com.cymelix.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {

    /** Opens the screen's overflow menu (an androidx PopupMenu in its own window) and taps an item. */
    private static void tapMenuItem(android.app.Activity screen, int itemId) {
        screen.findViewById(R.id.ivOverflowMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ShortcutReceiverTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        String[] names = ReflectionHelpers.callInstanceMethod(windows, "getViewRootNames");
        View popup = ReflectionHelpers.callInstanceMethod(windows, "getRootView",
                ReflectionHelpers.ClassParameter.from(String.class, names[names.length - 1]));
        ListView list = Screens.find(popup, ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addToHomeScreenPinsAShortcutAndTheReceiverConfirmsIt() {
        TestMediaStore.install();
        ImageActivity photos = Robolectric.buildActivity(ImageActivity.class).setup().get();
        tapMenuItem(photos, R.id.mnuShortcut);

        ShortcutManager sm = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinned = sm.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent target = pinned.get(0).getIntent();
        assertEquals(ImageActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("com.cymelix.files.shortcut", target.getAction());
        assertEquals(photos.getString(R.string.shortcut_created), ShadowToast.getTextOfLatestToast());

        // a second request for the same title is refused
        tapMenuItem(photos, R.id.mnuShortcut);
        assertEquals(photos.getString(R.string.shortcut_is_already_there_for) + " " + photos.getString(R.string.text_image),
                ShadowToast.getTextOfLatestToast());
    }
}
