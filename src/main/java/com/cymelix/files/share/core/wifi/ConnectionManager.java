/*
 * Manages one Bluetooth RFCOMM link as a process-wide singleton, using a four-value state and
 * three worker threads. AcceptThread waits for incoming connections, ConnectThread opens an
 * outgoing one, and ConnectedThread reads and writes once a socket exists; listen, connect,
 * connected and stopAll cancel and replace these threads under the instance lock. Each change is
 * posted to the Handler passed to setHandler, using what codes 1 for state, 2 for bytes read, 3
 * for bytes written, 4 for connected, 5 for connect failure and 6 for lost link. With no handler
 * set, events are dropped, and connectionFailed and connectionLost also skip their state change.
 */
package com.cymelix.files.share.core.wifi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class ConnectionManager {
    
    // 0: idle, 1: listening, 2: connecting, 3: connected
    private int state;
    private static ConnectionManager instance;
    private Handler handler;
    
    private AcceptThread acceptThread;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    
    /**
     * True from the construction of an AcceptThread until its cancel runs.
     */
    private boolean accepting = false;
    
    
    /**
     * A fixed service UUID that both the listening and the connecting side must use to find each
     * other.
     */
    private static final UUID SPP_UUID = UUID.fromString("372d1b86-fae2-4eb5-ae01-44fd2997c883");
    
    /**
     * Drops the first found device whose name matches the failed one and returns to the listening
     * state. Both steps run only when a handler is set.
     */
    private void connectionFailed(String deviceName) {
        if (handler != null) {
            if (BluetoothHelper.getInstance().foundDevices != null && BluetoothHelper.getInstance().foundDevices.size() > 0) {
                for (int i = 0; i < BluetoothHelper.getInstance().foundDevices.size(); i++) {
                    BluetoothDevice device = BluetoothHelper.getInstance().foundDevices.get(i);
                    if (device.getName().equals(deviceName)) {
                        BluetoothHelper.getInstance().foundDevices.remove(i);
                        break;
                    }
                }
            }
            
            setState(1);
            
            Message msg = handler.obtainMessage(5);
            Bundle bundle = new Bundle();
            bundle.putString("toast", "Unable to connect device");
            bundle.putString("device_name", deviceName);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
    
    private void connectionLost() {
        if (handler != null) {
            setState(1);
            Message msg = handler.obtainMessage(6);
            Bundle bundle = new Bundle();
            bundle.putString("toast", "Device connection was lost");
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
    
    /**
     * Reflection tries the insecure RFCOMM factory; any exception from the lookup or call falls
     * back to the secure factory, whose own IOException reaches the caller.
     */
    private BluetoothSocket createSocket(BluetoothDevice device) throws IOException {
        try {
            // Prefer an insecure socket, fall back to the secure one
            Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
            return (BluetoothSocket) m.invoke(device, SPP_UUID);
        } catch (Exception e) {
            return device.createRfcommSocketToServiceRecord(SPP_UUID);
        }
    }
    
    
    /*
     * Singleton getter
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }
    
    /**
     * Posts what 1 with the new state in arg1 so the UI can follow each transition.
     */
    private synchronized void setState(int stateNumber) {
        state = stateNumber;
        if (handler != null) {
            handler.obtainMessage(1, stateNumber, -1).sendToTarget();
        }
    }
    
    /**
     * A pending outgoing attempt is cancelled only in state 2, and any live link is dropped; the
     * accept thread is left running, so an incoming connection can still arrive during the
     * attempt.
     */
    public synchronized void connect(BluetoothDevice device) {
        if (BluetoothHelper.getInstance().isAvailable()) {
            if (state == 2) {
                if (connectThread != null) {
                    connectThread.cancel();
                    connectThread = null;
                }
            }
            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }
            
            connectThread = new ConnectThread(device);
            connectThread.start();
            setState(2);
        }
    }
    
    /**
     * Reached from ConnectThread after a successful connect and from AcceptThread after an accept.
     * All three threads are cancelled, including the accept thread, so only one link exists at a
     * time. The device_name sent is App.deviceName, while device_address is the remote device's
     * address.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        
        if (handler != null) {
            Message msg = handler.obtainMessage(4);
            Bundle bundle = new Bundle();
            bundle.putString("device_name", App.deviceName);
            bundle.putString("device_address", device.getAddress());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        
        setState(3);
    }
    
    /*
     * Stops and releases resources being used
     */
    public void release(Context context) {
        if (BluetoothHelper.getInstance().isAvailable()) {
            stopAll();
            state = 0;
            handler = null;
            instance = null;
            BluetoothHelper.getInstance().release(context.getApplicationContext());
        }
    }
    
    /**
     * Setting a handler also resets the state to 0.
     */
    public void setHandler(Handler handler) {
        if (BluetoothHelper.getInstance().isAvailable()) {
            state = 0;
            this.handler = handler;
        }
    }
    
    public boolean isAccepting() {
        return accepting;
    }
    
    public void sendString(String string) {
        // Empty strings are skipped, and the text is encoded with the platform default charset.
        if (state == 3 && string.length() > 0) {
            byte[] bytes = string.getBytes();
            write(bytes);
        }
    }
    
    public synchronized void listen() {
        if (BluetoothHelper.getInstance().isAvailable()) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }
            
            // An accept thread that is already running is kept rather than restarted.
            if (acceptThread == null) {
                acceptThread = new AcceptThread();
                acceptThread.start();
            }
            setState(1);
        }
    }
    
    public synchronized void stopAll() {
        if (BluetoothHelper.getInstance().isAvailable()) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }
            
            if (acceptThread != null) {
                acceptThread.cancel();
                acceptThread = null;
            }
            setState(0);
        }
    }
    
    /**
     * State and thread are read under the lock, but the write runs outside it so a slow send
     * doesn't block other synchronized calls; ConnectedThread.write serializes the sends.
     */
    public void write(byte[] bytes) {
        ConnectedThread r;
        synchronized (this) {
            if (state != 3) {
                return;
            }
            r = connectedThread;
        }
        r.write(bytes);
    }
    
    
    private class ConnectedThread extends Thread {
        private BluetoothSocket socket;
        private InputStream inputStream;
        private OutputStream outputStream;
        
        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            // If opening a stream fails, that stream stays null.
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            this.inputStream = inputStream;
            this.outputStream = outputStream;
        }
        
        /**
         * Each close is in its own try so a failure on one still closes the rest.
         */
        public void cancel() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                inputStream = null;
            }
            
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                outputStream = null;
            }
            
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                socket = null;
            }
        }
        
        public synchronized void write(byte[] bytes) {
            try {
                outputStream.write(bytes);
                outputStream.flush();
                if (handler != null) {
                    // A successful write is echoed to the handler as what 3, with the same byte
                    // array as obj.
                    handler.obtainMessage(3, -1, -1, bytes).sendToTarget();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void run() {
            // One 1024-byte buffer is reused for every read and passed to the handler with the
            // count in arg1.
            byte[] buffer = new byte[1024];
            int bytesRead;
            
            while (true) {
                try {
                    bytesRead = inputStream.read(buffer);
                    if (handler != null) {
                        handler.obtainMessage(2, bytesRead, -1, buffer).sendToTarget();
                    }
                } catch (Throwable e) {
                    synchronized (ConnectionManager.this) {
                        // When stopAll or connect cancels this thread they also clear
                        // connectedThread, so the resulting read failure exits quietly; only a
                        // failure on the current link reports a lost connection.
                        if (connectedThread != this) {
                            break;
                        }
                    }
                    connectionLost();
                    break;
                }
            }
        }
    }
    
    private class ConnectThread extends Thread {
        private BluetoothSocket socket;
        private final BluetoothDevice device;
        
        public ConnectThread(BluetoothDevice device) {
            this.device = device;
            
            // Discovery is stopped before connecting because an active scan slows RFCOMM
            // connections.
            if (BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
                BluetoothHelper.getInstance().getAdapter().cancelDiscovery();
            }
            
            if (ShareUtils.isOreoOrLater()) {
                synchronized (this) {
                    BluetoothSocket tmp = null;
                    try {
                        tmp = createSocket(device);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A failed socket creation leaves socket null, which run turns into a connect
                    // failure.
                    socket = tmp;
                }
            } else {
                BluetoothSocket tmp = null;
                try {
                    tmp = createSocket(device);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = tmp;
            }
            
        }
        
        public void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
        }
        
        @Override
        public void run() {
            setName("ConnectThread");
            
            if (BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
                BluetoothHelper.getInstance().getAdapter().cancelDiscovery();
            }
            
            try {
                BluetoothSocket s = socket;
                if (s == null) {
                    throw new IOException("No socket");
                }
                // connect blocks until the link is up or fails; cancel closes the socket from
                // another thread to abort it.
                s.connect();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                } finally {
                    socket = null;
                }
                // A thread that has already been replaced or cancelled returns without reporting a
                // failure.
                synchronized (ConnectionManager.this) {
                    if (connectThread != this) {
                        return;
                    }
                }
                connectionFailed(device.getName());
                return;
            }
            
            synchronized (ConnectionManager.this) {
                // Cleared before connected so that method does not cancel this thread and close
                // the socket it is about to hand over.
                connectThread = null;
            }
            
            connected(socket, device);
        }
    }
    
    private class AcceptThread extends Thread {
        private BluetoothServerSocket serverSocket;
        
        public AcceptThread() {
            accepting = true;
            if (ShareUtils.isOreoOrLater()) {
                synchronized (this) {
                    BluetoothServerSocket tmp = null;
                    try {
                        tmp = BluetoothHelper.getInstance().getAdapter().listenUsingInsecureRfcommWithServiceRecord("HashMusicPlayer", SPP_UUID);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // If listening fails, serverSocket stays null and the first accept in run
                    // throws, which ends the thread through cancel.
                    serverSocket = tmp;
                }
            } else {
                BluetoothServerSocket tmp = null;
                try {
                    tmp = BluetoothHelper.getInstance().getAdapter().listenUsingInsecureRfcommWithServiceRecord("HashMusicPlayer", SPP_UUID);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                serverSocket = tmp;
            }
        }
        
        public void cancel() {
            accepting = false;
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                serverSocket = null;
            }
        }
        
        @Override
        public void run() {
            setName("AcceptThread");
            BluetoothSocket socket = null;
            
            // accept blocks; cancel closes the server socket so accept throws and the loop ends.
            while (state != 3) {
                try {
                    socket = serverSocket.accept();
                } catch (Throwable e) {
                    cancel();
                    break;
                }
                
                if (socket != null) {
                    synchronized (ConnectionManager.this) {
                        // Sockets accepted while idle or already connected are closed. In states 1
                        // and 2 the socket is handed to connected, which moves to state 3 and
                        // stops this loop.
                        switch (state) {
                            case 0:
                            case 3:
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                            case 2:
                                connected(socket, socket.getRemoteDevice());
                                break;
                        }
                    }
                }
            }
        }
        
    }
    
    
}
