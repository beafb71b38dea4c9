/*
 * Connects the device to a Wi-Fi network from an SSID, password and security type, then reports
 * the network's gateway address and whether it answered a ping to the ResultListener. On Android Q
 * or later, when ShareConfig.hotspotPassword is non-empty, run files a NetworkRequest through the
 * NetworkMonitor singleton and returns; networkCallback then binds, reads DHCP info, pings and
 * reports. Otherwise run builds a WifiConfiguration and polls once a second for up to about 40
 * seconds, calling connectWithConfig and later retries until DHCP info arrives and the gateway is
 * reachable. ShareConfig.selectedIndex carries the added network id between the first attempt and
 * later retries, and each reporting path clears most fields after calling back.
 */
package com.cymelix.files.share.core.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import com.cymelix.files.callback.ResultListener;
import com.cymelix.files.share.core.NetworkMonitor;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;

public class ClientConnectTask implements Runnable {
    private String ssid;
    private String password;
    private final int securityType;
    private ResultListener callback;
    private WeakReference<Context> contextRef;
    private WifiHelper wifiHelper;
    private WifiConfiguration wifiConfiguration;
    private final ConnectivityManager connectivityManager;

    private String ipAddress = null;
    /**
     * Set only by pingGateway; stays false until a ping succeeds.
     */
    private boolean connected = false;

    /**
     * Set together with connected by pingGateway, so a reachable gateway is what ends the polling
     * loops in run and onAvailable2.
     */
    private boolean cancelled;

    public ClientConnectTask(Context context, String ssid, String password, int securityType, ResultListener connection) {
        this.ssid = ssid;
        this.password = password;
        this.securityType = securityType;
        this.callback = connection;

        contextRef = new WeakReference<>(context);
        // The context is dereferenced right away, so the constructor needs a live context even
        // though only a weak reference is kept.
        wifiHelper = WifiHelper.getInstance(contextRef.get().getApplicationContext());
        wifiHelper.ensureWifiEnabled();

        cancelled = false;
        // The listener's onCancel is called at construction, before any connection attempt.
        connection.onCancel();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void pingGateway() {
        try {
            // isReachable waits up to 1000 ms; its result goes to both connected and cancelled, so
            // success stops the caller's loop. On IOException both flags keep their previous
            // values.
            cancelled = connected = InetAddress.getByName(ipAddress).isReachable(1000);
            String logMessage = "IPAddress=" + ipAddress + " Ping state = " + connected;
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when already on the SSID, when a saved network is enabled, or when connecting
     * by the added network id succeeds. Every other path returns false, and run calls it again on
     * the next pass.
     */
    private boolean connectWithConfig() {
        // Only connect if we're not already connected.
        if (!wifiHelper.isConnectedTo(wifiConfiguration.SSID)) {
            // On devices of one brand, the current Wi-Fi connection is left up instead of being
            // disconnected first.
            String brand = Build.BRAND;
            if (!"xiaomi".equals(brand) && wifiHelper.isActiveWifi()) {
                wifiHelper.disconnectWifi();
            }

            // Set wifi credentials
            switch (securityType) {
                // A securityType outside 0 to 4 matches no case, so no key management or
                // credentials are set on the configuration.
                case 0:
                    // Open network
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                case 1:
                    // WEP, 40 bit group cipher
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    // The pattern also matches the empty string, so an empty password gives a key
                    // of two quote characters; a password with any non-hex character leaves
                    // wepKeys[0] unset.
                    if (password != null && password.matches("[0-9A-Fa-f]*")) {
                        wifiConfiguration.wepKeys[0] = String.format("\"%s\"", password);
                    }
                    break;
                case 2:
                    // WEP, 104 bit group cipher
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    if (password != null && password.matches("[0-9A-Fa-f]*")) {
                        wifiConfiguration.wepKeys[0] = String.format("\"%s\"", password);
                    }
                    break;
                case 3:
                    // WPA with TKIP
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    // A 64-digit hex string is stored as a raw key without quotes; anything else
                    // is stored quoted as a passphrase, for example "secret12" becomes
                    // "\"secret12\"".
                    if (password != null && !password.equals("") && password.matches("[0-9A-Fa-f]{64}")) {
                        wifiConfiguration.preSharedKey = password;
                    } else {
                        wifiConfiguration.preSharedKey = '"' + password + '"';
                    }
                    break;
                case 4: {
                    // WPA2 (RSN) with CCMP
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    if (password != null && !password.equals("") && password.matches("[0-9A-Fa-f]{64}")) {
                        wifiConfiguration.preSharedKey = password;
                    } else {
                        wifiConfiguration.preSharedKey = '"' + password + '"';
                    }
                    break;
                }
            }

            // If the helper's direct connect fails and the supplicant answers, the network is
            // added, and its id is saved in ShareConfig.selectedIndex so that run's 10 to 20
            // second retry can reconnect by id.
            if (!wifiHelper.connectToWifi(wifiConfiguration)) {
                if (wifiHelper.pingSupplicant()) {
                    // Add it to the supplicant
                    ShareConfig.selectedIndex = wifiHelper.addNetwork(wifiConfiguration);
                    return wifiHelper.connectToNetworkId(ShareConfig.selectedIndex);
                } else {
                    // Disconnect to reset everything.
                    if (!"xiaomi".equals(brand) && wifiHelper.isWifiConnectedOrConnecting()) {
                        wifiHelper.disconnectWifi();
                    }
                }
            } else {
                return true;
            }

            // Reached when the supplicant did not answer; the method still returns false.
            if (!"xiaomi".equals(brand)) {
                wifiHelper.disconnectWifi();
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        // The specifier path is chosen only on Q or later with a non-empty
        // ShareConfig.hotspotPassword, whose value is parsed as the BSSID MAC address.
        if (ShareUtils.isAndroidQOrLater() && !ShareConfig.hotspotPassword.equals("")) {
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier
                    .Builder()
                    .setSsid(ssid)
                    .setBssid(MacAddress.fromString(ShareConfig.hotspotPassword));

            // A WPA2 passphrase is set only for a non-zero securityType with a non-empty password;
            // otherwise the request targets an open network.
            if (securityType > 0) {
                if (password != null && !password.isEmpty()) {
                    builder.setWpa2Passphrase(password);
                }
            }
            WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            // Removing the internet capability lets a local network without internet access
            // satisfy the request.
            requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(wifiNetworkSpecifier);
            // Before Android R the trusted capability is removed as well.
            if (!ShareUtils.isAndroidROrLater()) {
                requestBuilder.removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            }
            NetworkRequest request = requestBuilder.build();

            NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
            // The listener is set before requestNetwork so the first callback already reaches
            // networkCallback; run returns at once and the result arrives asynchronously.
            networkMonitor.setListener(networkCallback);
            connectivityManager.requestNetwork(request, networkMonitor);
        } else {
            // Record the time when the connection attempt starts.
            long startTimestamp = System.currentTimeMillis();
            wifiConfiguration = new WifiConfiguration();
            // The SSID is stored in quotes, and every later isConnectedTo check passes this quoted
            // form.
            wifiConfiguration.SSID = String.format("\"%s\"", ssid);

            // The new network is placed one above the highest saved priority; once that reaches
            // 999999, reassignPriorities supplies the value instead.
            int priority = wifiHelper.getHighestPriority() + 1;
            if (priority >= 999999) {
                priority = wifiHelper.reassignPriorities();
            }
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
            wifiConfiguration.priority = priority;

            String warning = "Priority=" + priority;
            try {
                boolean connecting = false;
                // Each pass measures the time elapsed since the start and takes one branch: turn
                // Wi-Fi on, make the first connect attempt, or wait for DHCP and retry. For
                // example, with no gateway at 12 s it reconnects by stored id, at 25 s it re-adds
                // the network, and at 41 s it exits with connected false.
                while (true) {
                    long diffTimestamp = System.currentTimeMillis() - startTimestamp;
                    if (!wifiHelper.isWifiEnabled()) {
                        // If Wi-Fi cannot be turned back on, the loop ends and the failure is
                        // reported.
                        if (!wifiHelper.ensureWifiEnabled()) {
                            break;
                        }
                    } else if (!wifiHelper.isConnectedTo(wifiConfiguration.SSID) && !connecting) {
                        // If we haven't yet attempted to connect to wifi, try adding/enabling.
                        // Otherwise, keep waiting for the connection to complete.
                        connecting = connectWithConfig();
                    } else {
                        // Wait to complete connection so we can get the dhcp info.
                        DhcpInfo dhcpInfo = wifiHelper.getDhcpInfo();
                        // A zero gateway means DHCP has not finished, so the lease is treated as
                        // not ready yet.
                        if (dhcpInfo == null || dhcpInfo.gateway == 0 || !wifiHelper.isConnectedTo(wifiConfiguration.SSID)) {
                            if (diffTimestamp > 20000L) {
                                try {
                                    // When not on the SSID, the current link is dropped (except on
                                    // the one brand) and the configuration is connected or
                                    // re-added. When already on the SSID without a gateway, it is
                                    // re-added and the loop pauses an extra 5 seconds.
                                    if (!wifiHelper.isConnectedTo(wifiConfiguration.SSID)) {

                                            String brand = Build.BRAND;
                                            if (!"xiaomi".equals(brand) && wifiHelper.isWifiConnectedOrConnecting()) {
                                                wifiHelper.disconnectWifi();
                                            }

                                            if (!wifiHelper.connectToWifi(wifiConfiguration)) {
                                                if (wifiHelper.pingSupplicant()) {
                                                    ShareConfig.selectedIndex = wifiHelper.addNetwork(wifiConfiguration);
                                                    wifiHelper.connectToNetworkId(ShareConfig.selectedIndex);
                                                }
                                        }


                                    } else {
                                        if (!wifiHelper.connectToWifi(wifiConfiguration)) {
                                            if (wifiHelper.pingSupplicant()) {
                                                ShareConfig.selectedIndex = wifiHelper.addNetwork(wifiConfiguration);
                                                wifiHelper.connectToNetworkId(ShareConfig.selectedIndex);
                                            }
                                        }

                                        Thread.sleep(5000);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else if (diffTimestamp > 10000L) {
                                // Between 10 and 20 seconds only a reconnect by the stored id is
                                // tried, and only when the supplicant answers and the id is not
                                // -1.
                                if (wifiHelper.pingSupplicant() && ShareConfig.selectedIndex != -1) {
                                    wifiHelper.connectToNetworkId(ShareConfig.selectedIndex);
                                }
                            }
                        } else {
                            // We've connected to wifi and received dhcp info, bind to the network and ping the gateway.
                            warning = "This Device Ip" + wifiHelper.getIpAddress();
                            warning = "This Device Network Id" + wifiHelper.getCurrentNetworkId();
                            // This runs on every pass that sees DHCP info, so binding repeats
                            // until the ping succeeds.
                            wifiHelper.bindToWifiNetwork();

                            // Set the IP and gateway information
                            ipAddress = WifiHelper.formatIpAddress(dhcpInfo.gateway);

                            warning = String.format("establishHotspotConnection(): DhcpInfo: " +
                                            "gateway: %s dns1: %s dns2: %s ipAddr: %s serverAddr: %s netMask: %s",
                                    ipAddress,
                                    WifiHelper.formatIpAddress(dhcpInfo.dns1),
                                    WifiHelper.formatIpAddress(dhcpInfo.dns2),
                                    WifiHelper.formatIpAddress(dhcpInfo.ipAddress),
                                    WifiHelper.formatIpAddress(dhcpInfo.serverAddress),
                                    WifiHelper.formatIpAddress(dhcpInfo.netmask)
                            );

                            // A successful ping sets cancelled, which the check below turns into
                            // the loop exit.
                            pingGateway();
                        }
                    }

                    // Stop trying to connect and fail out.
                    if ((diffTimestamp > 40000L) || cancelled) {
                        break;
                    }

                    // Give it time to connect before trying again.
                    try {
                        // A one-second gap between passes; an interrupt ends the loop and still
                        // reaches the report below.
                        Thread.sleep(1000);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                String logMessage = "onPostExecute() ipAddress = " + ipAddress + " connected = " + connected;
                // The callback is made exactly once after the loop, with a null address or false
                // flag on failure; the references are then cleared.
                callback.onResult(ipAddress, connected);
                contextRef = null;
                this.ssid = null;
                this.password = null;
                callback = null;
                wifiHelper = null;
                wifiConfiguration = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives NetworkMonitor callbacks for the request filed in run; only available and
     * unavailable events do any work.
     */
    private final NetworkMonitor.NetworkListener networkCallback = new NetworkMonitor.NetworkListener() {

        @Override
        public void onAvailable2(Network network) {
            // Record the time when the connection attempt starts.
            long startTimestamp = System.currentTimeMillis();

            try {
                // Binding happens first and the listener is detached so later callbacks are not
                // delivered here; a failure is recorded to Crashlytics and the method carries on.
                wifiHelper.bindToNetwork(network);
                NetworkMonitor.getInstance().setListener(null);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Wait to complete connection so we can get the dhcp info.
            DhcpInfo dhcpInfo = wifiHelper.getDhcpInfo();
            // The gateway is stored only when DHCP has a non-zero gateway and the device is on the
            // quoted SSID; otherwise ipAddress keeps its earlier value.
            if (dhcpInfo != null && dhcpInfo.gateway != 0 && wifiHelper.isConnectedTo(String.format("\"%s\"", ssid))) {
                String warning = "This Device Ip" + wifiHelper.getIpAddress();
                warning = "This Device Network Id" + wifiHelper.getCurrentNetworkId();
                // Set the IP and gateway information
                String ipAddress1 = WifiHelper.formatIpAddress(dhcpInfo.gateway);
                ClientConnectTask.this.ipAddress = ipAddress1;

                warning = String.format("establishHotspotConnection(): DhcpInfo: " +
                                "gateway: %s dns1: %s dns2: %s ipAddr: %s serverAddr: %s netMask: %s",
                        ipAddress1,
                        WifiHelper.formatIpAddress(dhcpInfo.dns1),
                        WifiHelper.formatIpAddress(dhcpInfo.dns2),
                        WifiHelper.formatIpAddress(dhcpInfo.ipAddress),
                        WifiHelper.formatIpAddress(dhcpInfo.serverAddress),
                        WifiHelper.formatIpAddress(dhcpInfo.netmask)
                );
            }

            // Pings the gateway repeatedly until one succeeds or 10 seconds pass; if no gateway
            // was found, it only waits out the 10 seconds.
            while (true) {
                long diffTimestamp = System.currentTimeMillis() - startTimestamp;
                if (ClientConnectTask.this.ipAddress != null) {
                    pingGateway();
                }

                // Stop trying to connect and fail out.
                if ((diffTimestamp > 10000L) || cancelled) {
                    break;
                }
            }

            try {
                String logMessage = "onPostExecute() ipAddress = " + ClientConnectTask.this.ipAddress + " connected = " + connected;
                // Reports the stored gateway and ping result, then clears the references.
                callback.onResult(ClientConnectTask.this.ipAddress, connected);
                contextRef = null;
                ssid = null;
                password = null;
                callback = null;
                wifiHelper = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLosing2(Network network, int maxMsToLive) {

        }

        @Override
        public void onLost2(Network network) {

        }

        // Called when the request cannot be met: detaches and releases the monitor, then reports
        // ipAddress and connected as they stand, which are null and false unless set earlier.
        @Override
        public void onUnavailable2() {
            try {
                NetworkMonitor.getInstance().setListener(null);
                NetworkMonitor.getInstance().release(contextRef.get());
                String logMessage = "onPostExecute() ipAddress = " + ipAddress + " connected = " + connected;
                callback.onResult(ipAddress, connected);
                contextRef = null;
                ssid = null;
                password = null;
                callback = null;
                wifiHelper = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

}
