/*
 * Callback for a Bluetooth scan, covering its start, each device found and its finish.
 */
package com.cymelix.files.callback;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {
    void onDeviceFound(BluetoothDevice bluetoothDevice);
    void onScanStarted();
    void onScanFinished();
}
