/*
 * Process-wide static state for sharing that other classes read and write directly: the storage
 * folder, date formats, transfer mode and progress flags, the active hotspot configuration and QR
 * image, and peer names and addresses. HotspotCallback fills hotspotConfig when a hotspot starts,
 * and clears hotspotConfig, qrCodeBitmap and failureCount when it stops.
 */
package com.cymelix.files.share.core;

import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ShareConfig
{
	/**
	 * Computed once when the class loads: the external storage root followed by a
	 * com.cymelix.files folder.
	 */
	public static final String storagePath = Environment.getExternalStorageDirectory()
			 .getAbsolutePath() + File.separator + "com.cymelix.files";

	/**
	 * Locale.US keeps the month abbreviation the same whatever the device language.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

	public static final SimpleDateFormat dateTimeFormat =
			 new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

	public static int sendMode = 1;

	public static int receiveMode = 1;

	public static boolean hotspotStarted = false;

	public static boolean bluetoothStarted = false;

	public static int transferProgress = 0;

	public static int transferCount = 0;

	public static String currentFolder = "";

	public static Class serviceClass = null;

	public static boolean wifiConnected = false;

	public static WifiConfiguration hotspotConfig = null;

	public static Bitmap qrCodeBitmap = null;

	public static boolean transferPaused = false;

	public static boolean transferFinished = false;

	public static int connectionAttempts = 1;

	public static int failureCount = 0;

	public static String deviceName = "";

	public static String deviceAddress = "";

	public static String hotspotSsid = "";

	public static String hotspotPassword = "";

	public static String clientAddress = "";

	public static String pendingPath = "";

	public static int selectedIndex = -1;
}
