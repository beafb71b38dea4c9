/*
 * Orders saved Wi-Fi configurations by delegating every comparison to WifiHelper.comparePriority,
 * and the private constructor limits use to the shared INSTANCE.
 */
package com.cymelix.files.share.core.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

public final class WifiConfigComparator implements Comparator<WifiConfiguration>
{
    public static final WifiConfigComparator INSTANCE = new WifiConfigComparator();

    private WifiConfigComparator() {}

    @Override
    public int compare(WifiConfiguration storedNetwork1, WifiConfiguration storedNetwork2) {
        return WifiHelper.comparePriority(storedNetwork1, storedNetwork2);
    }
}
