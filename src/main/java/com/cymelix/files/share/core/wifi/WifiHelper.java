/*
 * Wraps WifiManager and ConnectivityManager in one lazily created instance for joining saved Wi-Fi
 * networks, binding the process to a network and restoring the earlier Wi-Fi state. It shares
 * state with App through two static fields. updateConnectionState records whether Wi-Fi was on at
 * the start (selectedIndex 1 or 0, with -1 meaning not yet recorded) and which Wi-Fi network was
 * connected then. removeSavedNetwork later uses them either to re-enable Wi-Fi and reconnect or to
 * switch Wi-Fi off. reconnectToNetwork and removeSavedNetwork can call reset, which clears the
 * shared instance and this object's managers, so callers should fetch the instance again through
 * getInstance rather than keep a reference.
 */
package com.cymelix.files.share.core.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.utility.App;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WifiHelper {

    /**
     * Built from the first context passed to getInstance and kept until reset().
     */
    private static WifiHelper instance;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    private WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Sorts in place by ascending priority, using subtraction as the comparison.
     */
    private static void sortByPriority(List<WifiConfiguration> configurations) {
        Collections.sort(configurations, (first, second) -> first.priority - second.priority);
    }

    static int comparePriority(WifiConfiguration first, WifiConfiguration second) {
        return first.priority - second.priority;
    }

    public static String formatIpAddress(int ip) {
        return String.format(Locale.US, "%d.%d.%d.%d",
                (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));
    }

    public static int getSecurityType(WifiConfiguration config) {
        // BitSet.toString lists the set bits in braces, so only a single set bit parses: {1} gives
        // 1, while {} or {1, 2} fail to parse and leave -1, which connectToWifi treats as no
        // match.
        String wifiGroup = config.allowedKeyManagement.toString();
        int securityType = -1;
        try {
            securityType = Integer.valueOf(wifiGroup.substring(1, wifiGroup.length() - 1));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return securityType;
    }

    public static WifiHelper getInstance(Context context) {
        if (instance == null)
            instance = new WifiHelper(context);
        return instance;
    }

    /**
     * Posted with a delay from removeSavedNetwork; it turns Wi-Fi on and rejoins only when a
     * network was recorded earlier.
     */
    private void enableWifiAndReconnect() {
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);

            if (null != App.connectedWifiInfo) {
                reconnectToNetwork();
            }
        }
    }

    public boolean updateConnectionState() {
        // 1 means Wi-Fi is on; it is written to App.selectedIndex only while that field is still
        // -1, so the first call after the field is cleared wins.
        int wifiState = isWifiEnabled() ? 1 : 0;
        if (App.selectedIndex == -1) {
            App.selectedIndex = wifiState;
        }

        // A network is recorded only when Wi-Fi is on, the active network is connected Wi-Fi, and
        // none has been recorded yet.
        if (wifiState != 0 && isActiveWifi()) {
            if (null == App.connectedWifiInfo)
                App.connectedWifiInfo = getWifiInfo();
        }
        return wifiState != 0;
    }

    /**
     * Keeps the current order but renumbers priorities from 0 to n-1, e.g. priorities 5, 2 and 9
     * become 1, 0 and 2. Returns the number of networks, or 0 when none are saved.
     */
    public int reassignPriorities() {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        int count = 0;
        if (configurations != null && !configurations.isEmpty()) {
            count = configurations.size();

            sortByPriority(configurations);

            for (int i = 0; i < count; i++) {
                WifiConfiguration config = configurations.get(i);
                config.priority = i;
                wifiManager.updateNetwork(config);
            }
            // Persists the new priorities after all updateNetwork calls.
            wifiManager.saveConfiguration();
        }
        return count;
    }


    /**
     * enableNetwork with true disables the other networks so the recorded one is chosen, and
     * reconnect then starts the join. The finally block always clears the recorded App state and
     * resets this helper, even when these calls throw.
     */
    private void reconnectToNetwork() {
        try {
            wifiManager.enableNetwork(App.connectedWifiInfo.getNetworkId(), true);
            wifiManager.reconnect();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            App.selectedIndex = -1;
            App.connectedWifiInfo = null;
            reset();
        }
    }

    /**
     * Passing null removes the process binding; below Lollipop nothing is done.
     */
    public void unbindProcessFromNetwork() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public int addNetwork(WifiConfiguration conf) {
        // addNetwork returns -1 on failure. The current connection is dropped afterwards whatever
        // the id is, and the new network is not enabled here.
        int networkId = wifiManager.addNetwork(conf);

        String message = "Net Id=" + networkId;
        wifiManager.disconnect();
        return networkId;
    }

    /**
     * A null network is passed on as well, which clears the binding; the bind result is not acted
     * on and any Throwable is swallowed.
     */
    public void bindToNetwork(Network network) {
        if (null != network) {
            String message = "bind wifi network=" + network.toString();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                final boolean boundResult = connectivityManager.bindProcessToNetwork(network);
                String message = " Bound Result = " + boundResult;
            } else {

                final boolean boundResult = ConnectivityManager.setProcessDefaultNetwork(network);
                String message = " Bound Result = " + boundResult;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void bindToWifiNetwork() {
        // Binds to the first connected Wi-Fi network found; when none is found, or below Lollipop,
        // the binding is left unchanged.
        Network network = findConnectedWifiNetwork();
        if (null != network) {
            String message = "bind wifi network=" + network.toString();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    final boolean boundResult = connectivityManager.bindProcessToNetwork(network);
                    String message2 = " Bound Result = " + boundResult;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    final boolean boundResult = ConnectivityManager.setProcessDefaultNetwork(network);
                    String message3 = " Bound Result = " + boundResult;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean pingSupplicant() {
        return wifiManager.pingSupplicant();
    }

    /**
     * Only rejoins a network that is already saved; it never adds one and returns false when no
     * saved match exists.
     */
    public boolean connectToWifi(WifiConfiguration configuration) {

        String SSID = configuration.SSID;
        String key = configuration.preSharedKey;
        int type = getSecurityType(configuration);
        String message = "connectToWiFi() called with: " + "securityType = [" + type + "], ssid = [" + SSID + "], key = [" + key + "]";
        String message2 = "Current Ssid " + SSID;
        List<WifiConfiguration> savedNetworks = wifiManager.getConfiguredNetworks();
        WifiConfiguration existingWifiConf = null;
        // Tracks only the priorities seen before the loop stops, so networks listed after the
        // first SSID match are not counted.
        int maxPriority = 0;
        if (savedNetworks != null) {
            for (WifiConfiguration config : savedNetworks) {
                if (config.priority > maxPriority) {
                    maxPriority = config.priority;
                }

                // Only the first saved network with the same SSID and key management is considered
                if (config.SSID.equals(SSID) && type >= 0 && config.allowedKeyManagement.get(type)) {
                    String message6 = "Saved preshared key is " + config.preSharedKey;
                    // Type 0 (no key management) matches on SSID alone, while types 1 to 4 also
                    // need the stored key to equal the given one; either way the break below ends
                    // the search at this entry.
                    switch (type) {
                        case 0:

                            existingWifiConf = config;
                            break;
                        case 1:
                        case 2:

                            if (config.preSharedKey != null && config.preSharedKey.equals(key)) {
                                existingWifiConf = config;
                            }
                            break;
                        case 3:
                        case 4:

                            if (config.preSharedKey != null && config.preSharedKey.equals(key)) {
                                existingWifiConf = config;
                            }
                            break;
                    }
                    break;
                }
            }
        }


        boolean connectionResult = false;
        if (existingWifiConf != null) {


            // The match is ranked above every priority counted, e.g. 7 when the highest seen is 6;
            // the method returns the result of enableNetwork, not of reconnect.
            existingWifiConf.priority = maxPriority + 1;
            connectionResult = wifiManager.enableNetwork(existingWifiConf.networkId, true);
            wifiManager.reconnect();

            String message3 = "Connection exists in past, enabling and connecting priority = " + maxPriority;
        }
        return connectionResult;
    }

    /**
     * Only disconnectWifi and enableWifiAndReconnect check for the null WifiManager this leaves;
     * the other methods expect it to be set.
     */
    public void reset() {
        instance = null;
        wifiManager = null;
        connectivityManager = null;
    }

    public void disconnectWifi() {
        // The current network is disabled only when disconnect succeeded.
        if (wifiManager != null && wifiManager.disconnect()) {
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        }
    }

    public void removeSavedNetwork() {
        // ShareConfig.selectedIndex is used as a network id here, with -1 meaning there is nothing
        // to remove.
        int net = ShareConfig.selectedIndex;
        if (net != -1) {
            wifiManager.removeNetwork(net);
        }

        try {
            // 1 means Wi-Fi was on when the state was recorded: if it is now off, it is turned
            // back on after 1000 ms on the main thread, otherwise the binding is dropped and the
            // recorded network is rejoined. Any other value, including -1, switches Wi-Fi off and
            // clears the state.
            if (App.selectedIndex == 1) {
                if (!isWifiEnabled()) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::enableWifiAndReconnect, 1000);
                } else {
                    unbindProcessFromNetwork();
                    wifiManager.disconnect();
                    // With no recorded network, App.selectedIndex stays 1 and this helper is not
                    // reset.
                    if (null != App.connectedWifiInfo) {
                        reconnectToNetwork();
                    }
                }
            } else {
                if (wifiManager.isWifiEnabled()) {
                    unbindProcessFromNetwork();
                    wifiManager.disconnect();
                    wifiManager.setWifiEnabled(false);
                }
                App.selectedIndex = -1;
                reset();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public boolean connectToNetworkId(int netId) {
        // The result of enableNetwork is ignored; only reconnect's result is returned.
        wifiManager.enableNetwork(netId, true);
        return wifiManager.reconnect();
    }

    public boolean ensureWifiEnabled() {
        // Returns true at once when Wi-Fi is already on, otherwise whether the enable request was
        // accepted.
        if (wifiManager.isWifiEnabled()) return true;
        return wifiManager.setWifiEnabled(true);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    public int getCurrentNetworkId() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // 0 when no connection info is available.
        return info != null ? info.getNetworkId() : 0;
    }

    public int getHighestPriority() {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // Starts at 0, so 0 is returned when nothing is saved or when every priority is 0 or
        // lower.
        int max = 0;
        if (configurations != null && !configurations.isEmpty()) {
            for (WifiConfiguration config : configurations) {
                if (config.priority > max) {
                    max = config.priority;
                }
            }
        }
        return max;
    }

    public Network findConnectedWifiNetwork() {
        Network result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Returns the first Wi-Fi network that is both available and connected; null below
            // Lollipop or when none matches.
            Network[] networks = connectivityManager.getAllNetworks();
            if (null != networks) {
                for (Network network : networks) {
                    NetworkInfo netInfo = connectivityManager.getNetworkInfo(network);
                    if (null != netInfo
                            && netInfo.getType() == ConnectivityManager.TYPE_WIFI
                            && netInfo.isAvailable() && netInfo.isConnected()) {
                        result = network;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public String getIpAddress() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // With no connection info the address is 0, giving 0.0.0.0.
        int ip = info != null ? info.getIpAddress() : 0;
        return WifiHelper.formatIpAddress(ip);
    }

    public boolean isActiveWifi() {

        // Checks only the default active network, so a connected Wi-Fi network that is not the
        // default gives false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI) && info.isConnected();
    }

    public boolean isWifiConnectedOrConnecting() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (null != networks) {
                for (Network network : networks) {
                    NetworkInfo netInfo = connectivityManager.getNetworkInfo(network);
                    if (null != netInfo
                            && netInfo.getType() == ConnectivityManager.TYPE_WIFI
                            && netInfo.isAvailable()
                            && netInfo.isConnectedOrConnecting()) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            // Before Lollipop a network also has to be in State.CONNECTED, so on this branch one
            // that is only connecting is not counted.
            NetworkInfo[] allNetworks = connectivityManager.getAllNetworkInfo();
            if (null != allNetworks) {
                for (NetworkInfo info : allNetworks) {
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            && info.getType() == ConnectivityManager.TYPE_WIFI
                            && info.isAvailable() && info.isConnectedOrConnecting()) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public boolean isConnectedTo(String SSID) {
        boolean connected = false;
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            String SSID2 = info.getSSID();
            // Compared exactly with WifiInfo.getSSID(), so the argument must be in the same form,
            // including any surrounding quotes.
            if (SSID.equals(SSID2)) connected = true;
        }
        return connected;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
