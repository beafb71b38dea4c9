package com.cymelix.files.appDetails.model;

import android.content.pm.ApplicationInfo;

/**
 * Details of one installed app, filled by AppInfoRepository for the app details screen.
 */
public class ApplicationDetailsEntity {
    /**
     * Every field starts at null or zero and has no checks, so the details screen must handle any
     * field left unset.
     */
    public String id;
    public String name;
    public String dataDir;
    public String nativeLibraryDir;
    public String versionName;
    public int versionCode;
    public String installerPackage;
    public long firstInstallTime;
    public long lastUpdateTime;
    public String apkFile;
    public int targetSdkVersion;
    public int minSdkVersion;
    public ApplicationInfo appInfo;
    public String[] signatures;
}
