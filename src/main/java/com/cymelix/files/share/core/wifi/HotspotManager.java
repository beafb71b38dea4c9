/*
 * Controls the device's Wi-Fi hotspot through one shared instance whose concrete type is chosen by
 * API level: Android O and later get LocalOnlyHotspotManager, older releases get
 * LegacyHotspotManager. Both read the hotspot state through the same reflective isWifiApEnabled
 * call, routed through invokeMethod, which turns a caught reflection failure into null that
 * callers map to false or to no configuration. The legacy variant switches client Wi-Fi off, saves
 * the existing AP configuration once and starts the AP with a new one, and disable writes the
 * saved one back. release clears the shared instance, so the next getInstance call builds a fresh
 * one and runs the API check again.
 */
package com.cymelix.files.share.core.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class HotspotManager {

    /**
     * Held until release() clears it; while it is set, the context passed to later getInstance
     * calls is not used.
     */
    private static HotspotManager instance;
    /**
     * Package-visible, and left null below Android M because the constructor only fills it from M
     * on.
     */
    ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private HotspotManager(Context context) {
        // The application context is used, so the manager does not depend on the lifetime of the
        // component passed in.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        }
    }

    /**
     * Picks the subclass only on the first call after start or after release, e.g. a
     * LocalOnlyHotspotManager on API 26 and a LegacyHotspotManager on API 25.
     */
    public static HotspotManager getInstance(Context context) {
        if (instance == null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                instance = new LocalOnlyHotspotManager(context);
            } else {
                instance = new LegacyHotspotManager(context);
            }
        }
        return instance;
    }

    /**
     * Returns the invoked method's result, or null when the call throws one of the caught
     * reflection exceptions; every caller reads null as failure.
     */
    private static Object invokeMethod(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            String message = "exception in invoking methods: " + method.getName() + "(): " + e.getMessage();
        }
        return null;
    }

    public abstract boolean isEnabled();

    public abstract boolean disable();

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public abstract boolean enable(String ssid, String preSharedKey);

    public abstract WifiConfiguration getConfiguration();

    /**
     * After this call, getWifiManager on this object returns null and the next getInstance creates
     * a new object.
     */
    public void release() {
        wifiManager = null;
        connectivityManager = null;
        instance = null;
    }

    public static class LocalOnlyHotspotManager extends HotspotManager {

        /**
         * Public field; within this class it is only read, closed and cleared, never given a
         * non-null value.
         */
        public WifiManager.LocalOnlyHotspotReservation reservation;

        private LocalOnlyHotspotManager(Context context) {
            super(context);
        }

        @Override
        public boolean enable(String ssid, String preSharedKey) {
            // Starts no hotspot and returns isLegacyActive(), which returns false.
            return isLegacyActive();
        }

        public boolean isLegacyActive() {
            return false;
        }

        @Override
        public boolean disable() {
            // Closing and nulling make repeated calls harmless, and true is returned whether or
            // not a reservation was held.
            if (reservation != null) {
                reservation.close();
                reservation = null;
            }
            return true;
        }

        @Override
        public boolean isEnabled() {
            // Uses the reflective legacy check even on this path, so a failed reflective call
            // reads as not enabled.
            return LegacyHotspotManager.isApEnabled(getWifiManager());
        }

        @Override
        public WifiConfiguration getConfiguration() {
            // Null while no reservation is held, including after disable.
            if (reservation == null)
                return null;
            return reservation.getWifiConfiguration();
        }
    }

    public static class LegacyHotspotManager extends HotspotManager {
        /**
         * Filled once by the static block below. A field stays null when WifiManager declares no
         * method of that name, and for an overloaded name the last method returned by
         * getDeclaredMethods wins.
         */
        private static Method setWifiApEnabledMethod;
        private static Method setWifiApConfigurationMethod;
        private static Method getWifiApConfigurationMethod;
        private static Method isWifiApEnabledMethod;
        private static Method getWifiApStateMethod;
        /**
         * AP configuration found before the first enable; a non-null value means a restore is
         * still pending.
         */
        private WifiConfiguration savedConfiguration;

        static {
            // The soft AP methods are hidden API, so they are looked up by name
            for (Method method : WifiManager.class.getDeclaredMethods()) {
                switch (method.getName()) {
                    case "setWifiApConfiguration":
                        setWifiApConfigurationMethod = method;
                        break;
                    case "setWifiApEnabled":
                        setWifiApEnabledMethod = method;
                        break;
                    case "getWifiApState":
                        getWifiApStateMethod = method;
                        break;
                    case "isWifiApEnabled":
                        isWifiApEnabledMethod = method;
                        break;
                    case "getWifiApConfiguration":
                        getWifiApConfigurationMethod = method;
                        break;
                    default:
                        break;
                }
            }
        }

        private LegacyHotspotManager(Context context) {
            super(context);
        }

        /**
         * Static so both subclasses can use it; a null from invokeMethod counts as disabled,
         * otherwise the returned Boolean is unboxed.
         */
        public static boolean isApEnabled(WifiManager manager) {
            Object result = invokeMethod(isWifiApEnabledMethod, manager);
            if (result == null) {
                return false;
            }
            return (Boolean) result;
        }

        private boolean setApConfiguration(WifiConfiguration configuration) {
            Object result = invokeMethod(setWifiApConfigurationMethod, getWifiManager(), configuration);
            if (result == null) {
                return false;
            }
            return (Boolean) result;
        }

        private boolean setApEnabled(WifiConfiguration configuration, boolean enabled) {
            Object result = invokeMethod(setWifiApEnabledMethod, getWifiManager(), configuration, enabled);
            if (result == null) {
                return false;
            }
            return (Boolean) result;
        }

        @Override
        public boolean disable() {
            // restoreConfiguration runs first and clears savedConfiguration, so the following call
            // always passes a null configuration with enabled set to false.
            restoreConfiguration();
            return setApEnabled(savedConfiguration, false);
        }

        @Override
        public boolean enable(String ssid, String preSharedKey) {
            // The result of switching client Wi-Fi off is not checked.
            getWifiManager().setWifiEnabled(false);
            // Remember the user's own AP configuration so it can be restored later
            if (savedConfiguration == null) {
                savedConfiguration = getConfiguration();
            }
            WifiConfiguration configuration = new WifiConfiguration();
            // A fixed prefix is added to the SSID, e.g. "abc" becomes "CymelixMP_abc".
            configuration.SSID = "CymelixMP_" + ssid;
            // A null key or one shorter than 8 characters gives an open network. For example, a
            // 7-character key is dropped and KeyMgmt.NONE is set, while an 8-character key gives
            // WPA_PSK.
            if (preSharedKey != null && preSharedKey.length() >= 8) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                configuration.preSharedKey = preSharedKey;
            } else {
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            return setApEnabled(configuration, true);
        }

        @Override
        public WifiConfiguration getConfiguration() {
            // Null when the reflective call fails.
            return (WifiConfiguration) invokeMethod(getWifiApConfigurationMethod, getWifiManager());
        }

        @Override
        public boolean isEnabled() {
            return isApEnabled(getWifiManager());
        }

        /**
         * The result of setApConfiguration is ignored, so true only means that a saved
         * configuration existed and has now been cleared.
         */
        public boolean restoreConfiguration() {
            WifiConfiguration configuration = savedConfiguration;
            if (configuration == null) {
                return false;
            }
            setApConfiguration(configuration);
            savedConfiguration = null;
            return true;
        }
    }
}
