package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Steps shared by the screen tests: start from home, find views, put files on the device storage. */
public final class Screens {
    private Screens() {
    }

    /**
     * Searches depth-first, checking a view before its children. It returns v itself if it
     * matches, the first match found otherwise, or null.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The selection bar's button inflated from this layout, with the screen laid out at phone size;
     * fails unless it is in the window, has a size and shows its icon.
     */
    public static View barButton(Activity screen, String layout) {
        // Pending layout and binding work runs first, so the bar's views exist before they are
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        // Without an exact measure and layout pass every view stays 0×0 and the size check below
        // always fails. 480×800 stands in for a phone.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Data binding tags a bound layout's root view "layout/<name>_0", which finds the button's
        // root without knowing its id.
        View button = decor.findViewWithTag("layout/" + layout + "_0");
        ImageView icon = button == null ? null : find(button, ImageView.class);
        if (icon == null || icon.getDrawable() == null || !button.isShown() || button.getWidth() == 0 || button.getHeight() == 0)
            throw new AssertionError(layout + " is not a visible button in the bar");
        return button;
    }

    /** Starts the home screen as the launcher does. */
    public static HomeActivity home() {
        // setup() takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Lays a list out at phone size and taps its first row, as the user does. */
    public static void tapFirstRow(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // This throws if the list has no rows after layout.
        rows.getChildAt(0).performClick();
    }

    /** Opens a drawer item of the home screen the way the user does and returns what it starts. */
    public static Intent openFromDrawer(int itemId) {
        HomeActivity home = home();
        DrawerLayout drawer = find(home.getWindow().getDecorView(), DrawerLayout.class);
        // Passing false skips the animation, so the drawer opens and closes at once, with no
        // looper time needed.
        drawer.openDrawer(GravityCompat.START, false);
        home.findViewById(itemId).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Lays out the emulated storage as on a device: one primary volume that is the external storage
     * root and holds the public folders (Pictures, Documents...). Robolectric keeps these apart.
     * See also {@link DeviceStorageShadow}.
     */
    public static File deviceStorage() {
        File root = Environment.getExternalStorageDirectory();
        // The folder name marks storage that is already set up, so calling this twice keeps the
        // same root and its files.
        if (!root.getName().equals("emulated0")) {
            root = RuntimeEnvironment.getTempDirectory().createIfNotExists("emulated0").toFile();
            ShadowEnvironment.setExternalStorageDirectory(root.toPath());
            // The public folders are pointed at the same root, so Pictures and the rest sit inside
            // the storage root.
            ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        }
        return root;
    }

    /** Writes a file into a public folder of the emulated device storage. */
    public static File write(String publicDir, String name, byte[] bytes) throws Exception {
        deviceStorage();
        File f = new File(Environment.getExternalStoragePublicDirectory(publicDir), name);
        // The name may hold subfolders, so every missing parent is created.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f;
    }
}
