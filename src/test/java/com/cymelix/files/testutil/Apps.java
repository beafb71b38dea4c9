package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Apps installed in the package manager and their usage history, for the cleaner screens. */
public final class Apps {
    public static final long DAY = 24L * 60 * 60 * 1000;

    private Apps() {
    }

    /** Installs a user app whose APK file holds apkSize bytes. */
    public static void install(String packageName, String label, int apkSize) throws java.io.IOException {
        java.io.File apk = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        java.nio.file.Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** A usage record of the given interval type, covering from..to and last used at "to". */
    public static void used(String packageName, int intervalType, long from, long to) {
        UsageStatsManager usm = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(intervalType, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(from).setLastTimeStamp(to).setLastTimeUsed(to).build());
    }
}
