package com.cymelix.files.testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

/** Helpers for tests where a sender and a receiver of the share protocol talk over 127.0.0.1. */
public final class LoopbackTransfer {

    private LoopbackTransfer() {
    }

    /** The running Bluetooth search finds a nearby device with this address and name. */
    public static void nearbyDeviceFound(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform media scanner reports every scanned path as done, as on a device. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            if (callback != null) {
                for (String path : paths) {
                    callback.onScanCompleted(path, null);
                }
            }
        }
    }

    /** Mounts the external storage with 400 MB of free space, so the receiver accepts a transfer. */
    public static void giveFreeSpace() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    public static File writeRandom(File dir, String name, int size, long seed) throws IOException {
        dir.mkdirs();
        byte[] bytes = new byte[size];
        new Random(seed).nextBytes(bytes);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Runs the main looper (broadcasts, handlers) until the condition holds or 30 s pass. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** Lets the main looper's clock run until nothing listens on the port any more. */
    public static void waitForPortFree(int port) throws Exception {
        waitFor("port " + port + " free", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try (ServerSocket socket = new ServerSocket()) {
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(port));
                return true;
            } catch (IOException inUse) {
                return false;
            }
        });
    }
}
