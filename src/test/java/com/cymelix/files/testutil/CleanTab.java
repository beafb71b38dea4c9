package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.ui.fragment.CleanFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The home screen's Clean tab and what its screens work on: files, installed apps, app usage. */
public final class CleanTab {
    private CleanTab() {
    }

    /** Taps the card with this id on the Clean tab and returns the intent it sends. */
    public static Intent open(int cardId) {
        HomeActivity home = Screens.home();
        // Taps the card in every CleanFragment found; with none, nothing is tapped and the intent
        // returned is null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CleanFragment) {
                f.requireView().findViewById(cardId).performClick();
            }
        }
        // Runs the posted click work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // Unchecked: the caller's T must match the class the intent names, or the cast fails where
        // the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to this position, lays it out and returns the row bound there. */
    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Applies pending adapter updates before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(position);
        // A fixed 1080 x 2000 px layout binds only the rows in that window. The scroll brings the
        // position into it; an unbound position returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Writes a file under the device storage root; path is relative to the root. */
    public static java.io.File file(String path, byte[] bytes) throws java.io.IOException {
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), path);
        // Parent folders are made as needed; an existing file is overwritten.
        f.getParentFile().mkdirs();
        java.nio.file.Files.write(f.toPath(), bytes);
        return f;
    }

    /** The text of the first TextView with this id in the view. */
    public static String text(View v, int id) {
        return String.valueOf(((android.widget.TextView) v.findViewById(id)).getText());
    }

    /**
     * 86,400,000 ms.
     */
    public static final long DAY = 24L * 60 * 60 * 1000;

    /** Installs a user app whose APK file holds apkSize bytes. */
    public static void install(String packageName, String label, int apkSize) throws java.io.IOException {
        // A real file at sourceDir gives the app an APK of exactly apkSize bytes on disk.
        java.io.File apk = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        java.nio.file.Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A plain label, so no app resources are needed to name it.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** A usage record of the given interval type, covering from..to and last used at "to". */
    public static void used(String packageName, int intervalType, long from, long to) {
        // The last-used time equals "to", so a record can be dated by its end.
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(intervalType, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(from).setLastTimeStamp(to).setLastTimeUsed(to).build());
    }
}
