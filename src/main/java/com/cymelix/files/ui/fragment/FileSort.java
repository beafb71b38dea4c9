package com.cymelix.files.ui.fragment;

import com.cymelix.files.explorer.model.UnUsedAppModel;

import java.util.ArrayList;

/**
 * Holds the apps found unused by the last scan, so UninstallAppActivity can show them at once
 * instead of scanning usage stats again.
 */
public class FileSort {
    /**
     * Static, so it lasts only as long as the process; null until a scan sets it.
     */
    public static ArrayList<UnUsedAppModel> unusedAppList;
}
