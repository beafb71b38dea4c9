/*
 * Runs one side of a peer-to-peer file share as an Android service over a single TCP socket,
 * either as the server that listens on port 52051 or as the client that connects to a given
 * address. Both sides exchange Java-serialized objects: JSON strings whose "typ" and "dt" fields
 * carry commands, and CustomPayload frames of type 2 for the chunked manifest and type 3 for file
 * data. TransferTask is the worker whose mode field picks the job, and its mode 3 read loop
 * answers every incoming command, so a transfer moves forward one request and one reply at a time.
 * A heartbeat and a handshake timeout on the main thread watch for a silent peer, while an idle
 * timeout and the stop paths lead to stopAndNotify, which turns off the radios and stops the
 * service. The handlers, the broadcast receivers and the executor threads all read and write
 * shared state such as the ShareConfig statics, the pending manifest and the replay message
 * lastMessage.
 */
package com.cymelix.files.export.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cymelix.files.R;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.NetworkMonitor;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.CustomPayload;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;


import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Through LocalBinder a bound component reaches the public methods here (prepareFileList,
 * finishSend, triggerHeartbeat, clearTransfers and the getters); start intents and messages from
 * the peer drive everything else.
 */
public class ExportImportService
        extends Service implements LifecycleObserver {

    /**
     * Registered only on the client side, in TransferTask mode 2, and removed again by
     * onWifiDisabled or unregisterAll.
     */
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && "android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                // A missing extra defaults to 4, which never matches. Only a reported state of 1,
                // the platform's Wi-Fi disabled value, reaches onWifiDisabled.
                int state = intent.getIntExtra("wifi_state", 4);
                if (state != 3 && state == 1) {
                    onWifiDisabled();
                }
            }
        }
    };
    /**
     * Registered only on the server side, once mode 1 has accepted its first client; it reacts to
     * hotspot state changes.
     */
    private BroadcastReceiver apStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // Taking the remainder by 10 makes a raw value of 11 count as 1, the same as a raw
                // 1. Only a result of 1 leads into the teardown below.
                int state = intent.getIntExtra("wifi_state", 0) % 10;
                if (3 != state && 1 == state) {
                    // On Android O and later the hotspot reservation held by App is closed first,
                    // even when the receiver flag below is already clear.
                    if (ShareUtils.isOreoOrLater() && ((App) getApplication()).hotspotReservation != null) {
                        ((App) getApplication()).hotspotReservation.close();
                        ((App) getApplication()).hotspotReservation = null;
                    }
                    // The flag guards against unregistering a receiver that is not registered,
                    // which the platform rejects with an exception.
                    if (apReceiverRegistered) {
                        // transferProgress keeps the state value from before the drop.
                        // transferCount then becomes 4, the value that triggerHeartbeat and
                        // sendRaw treat as already disconnected.
                        ShareConfig.transferProgress = ShareConfig.transferCount;
                        sendBroadcastAction("com.cymelix.files.sharing.socket_disconnected");
                        ShareConfig.transferCount = 4;
                        appService.unregisterReceiver(apStateReceiver);
                        apReceiverRegistered = false;
                        closeConnection();
                    }
                }
            }
        }
    };
    private final long retryTimeoutMs = 3000;
    private final boolean connectionEnabled = false;
    /**
     * Set from the isServer extra in onStartCommand. It decides whether closeConnection and
     * stopTransfer also touch the listening socket, and it makes acceptLoopTask exit at once on
     * the client.
     */
    public boolean isServer = false;
    /**
     * Bytes of currentFile sent so far. sendNextFile resets it, and sendFileChunk compares it with
     * currentFileSize to find the end of the file.
     */
    long sentBytes = 0;
    private ThreadPoolExecutor executor;
    /**
     * One TransferTask instance serves every job: callers set mode and then hand it to the
     * executor. The mode is read once when run starts, so several runs of the same object can be
     * active at once, such as the mode 3 read loop and a later mode 5 replay.
     */
    private TransferTask transferTask;
    /**
     * Both handlers are created in onCreate on the main thread, so heartbeatTask and
     * handshakeTimeout run on the main looper.
     */
    private Handler mainHandler, handshakeHandler;
    private WifiManager.WifiLock wifiLock;
    /**
     * currentIndex is the position in fileList of the file being sent. totalFileCount is the file
     * count of the whole manifest on both sides and the divisor of every progress percentage.
     */
    private int totalFileCount = 0, receiveFileSize, receivedBytes, remotePort, currentIndex = 0;
    /**
     * isReceiveStop starts true and is cleared only when the stop_service action arrives, so the
     * stop_transfer broadcast reports whether the stop came through that action.
     */
    private boolean transferring, inForeground, stopBroadcastSent = false, isReceiveStop = true;
    /**
     * Both stop paths set this flag. Once it is true, sendFileChunk stops reading and the receive
     * loop drops incoming data frames. prepareFileList and resetState clear it.
     */
    private volatile boolean stopRequested = false;
    /**
     * handshakeTimeout sets this flag, and mode 1 or mode 2 clears it when it sets up a
     * connection. While it is true, triggerHeartbeat does nothing.
     */
    private volatile boolean connectionClosing = false;
    private volatile Socket socket = null;
    private String currentCategory = "", remoteAddress, uniqueId, userName;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * totalSize is the byte total of the manifest. prepareFileList sets it on the sender, and the
     * ttlFlS message sets it on the receiver. totalTransferred adds the size of each finished
     * file, so the updateUi broadcast can report overall bytes.
     */
    private long totalSize = 0, totalTransferred = 0, receiveFileLength, receiveFileProgress, transferStartTime, sendStartTime;
    private LocalBinder binder = new LocalBinder();
    /**
     * On the receiver, receiveBuffer collects the serialized manifest as its chunks arrive, and
     * receivedBytes is the fill position. receiveFileSize is the expected length announced by the
     * flS message.
     */
    private byte[] receiveBuffer;
    private BufferedOutputStream fileOutputStream;
    /**
     * Both sides append each finished manifest to receivedManifests. fileList is the category
     * array currently being sent.
     */
    private JSONArray receivedManifests = new JSONArray(), fileList;
    /**
     * The manifest of the transfer in progress. The sender builds it in prepareFileList, the
     * receiver decodes it from type 2 chunks, and both sides set it to null once dTr ends the
     * transfer.
     */
    private volatile JSONObject pendingManifest;
    /**
     * categoryIndex is -1 when no category is being sent. The values 0 to 5 select aL, fL, mL, iL,
     * vL and dL in sendNextCategory.
     */
    private int completedCount = 0, categoryIndex = -1;
    /**
     * The most recent message worth sending again; finishSend hands it to mode 5 to resume after
     * an interruption. sendRaw never stores heartbeat or handshake commands here.
     */
    private volatile Object lastMessage = null;
    private JSONObject currentFileInfo;
    private volatile ObjectOutputStream objectOut;
    private volatile ObjectInputStream objectIn;
    /**
     * timeoutPosted and handshakePosted track whether heartbeatTask and handshakeTimeout are
     * queued, so unregisterAll removes only callbacks that were posted. Every message read in mode
     * 3 sets awaitingReply, and heartbeatTask clears it just before sending a handshake.
     */
    private boolean timeoutPosted, handshakePosted, awaitingReply, wifiReceiverRegistered = false;
    private boolean apReceiverRegistered = false;
    private volatile ServerSocket serverSocket = null;
    /**
     * Every write and every data frame read updates this time. heartbeatTask sends a handshake
     * only after more than 3 seconds without activity.
     */
    private volatile long lastActivityTime = 0;
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // The socket write goes to the executor because Android rejects network calls on the
            // main thread. Example: with last activity at 10,000 ms, a run at 13,500 sends hs,
            // while a run at 12,000 only checks again 3 seconds later.
            if (currentTime > lastActivityTime + 3000) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the hs goes out. Any message the read loop receives in
                        // the next 3 seconds sets it again, and handshakeTimeout then reads it.
                        awaitingReply = false;
                        sendCommand("cmd", "hs");
                    }
                });
            } else {
                mainHandler.removeCallbacks(heartbeatTask);
                mainHandler.postDelayed(heartbeatTask, 3000);
                timeoutPosted = true;
            }
        }
    }, handshakeTimeout = new Runnable() {
        @Override
        public void run() {
            // Runs 3 seconds after sendRaw writes an hs. A peer message in that window leaves
            // awaitingReply true and restarts the heartbeat cycle; silence counts as a lost link
            // and closes the connection. After resetState nulls appService, it does nothing.
            if (appService == null) {
                return;
            }
            // From here on triggerHeartbeat does nothing, until mode 1 or mode 2 clears the flag
            // on a new connection.
            connectionClosing = true;
            handshakeHandler.removeCallbacks(handshakeTimeout);
            handshakePosted = false;
            if (awaitingReply) {
                mainHandler.removeCallbacks(heartbeatTask);
                mainHandler.postDelayed(heartbeatTask, 3000);
                timeoutPosted = true;
            } else {
                ShareConfig.transferProgress = ShareConfig.transferCount;
                sendBroadcastAction("com.cymelix.files.sharing.socket_disconnected");
                ShareConfig.transferCount = 4;
                mainHandler.removeCallbacks(heartbeatTask);
                timeoutPosted = false;
                closeConnection();
            }
        }
    };
    /**
     * Started by mode 1 after the first client. It keeps accepting on the same server socket, so a
     * receiver that connects again takes over the session. Each accepted socket gets fresh object
     * streams, an mt command, a new mode 3 read loop and a first heartbeat check after 20 seconds.
     * The loop ends when accept throws, for example once the server socket is closed.
     */
    private final Runnable acceptLoopTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Exits at once on the client side or when the server socket is already closed. A
                // null serverSocket throws here, and the catch also exits.
                if (!isServer || serverSocket.isClosed()) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            try {
                while (!serverSocket.isClosed()) {
                    Socket newSocket = serverSocket.accept();
                    newSocket.setKeepAlive(true);
                    // A new receiver replaces the connection that is still open
                    if (socket != null && !socket.isClosed()) {
                        // The timers are cancelled before the old streams close, so a pending
                        // heartbeat or handshake timeout cannot act on the replaced connection.
                        // Closing the old socket makes the readObject call of its read loop fail,
                        // and that loop ends.
                        mainHandler.removeCallbacks(heartbeatTask);
                        timeoutPosted = false;
                        handshakeHandler.removeCallbacks(handshakeTimeout);
                        handshakePosted = false;
                        try {
                            if (objectOut != null) {
                                objectOut.close();
                            }
                            if (objectIn != null) {
                                objectIn.close();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The sender's open file stream belongs to the old session. sendNextFile
                        // opens the file again when sending resumes through mode 5.
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                                fileInputStream = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runGc();
                    }
                    socket = newSocket;
                    objectOut = new ObjectOutputStream(socket.getOutputStream());
                    objectIn = new ObjectInputStream(socket.getInputStream());
                    // lastMessage is saved and restored around the mt command, so the replay
                    // target from before the reconnect survives for finishSend.
                    Object oldMsg = lastMessage;
                    sendCommand("cmd", "mt");
                    mainHandler.postDelayed(heartbeatTask, 20000);
                    timeoutPosted = true;
                    transferTask.mode = 3;
                    executor.execute(transferTask);
                    lastMessage = oldMsg;
                    ShareConfig.transferCount = 2;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created with the service on the main looper. It runs idleTimeoutTask once
     * scheduleIdleTimeout's 10-minute delay passes without being rescheduled.
     */
    private final Handler timeoutHandler = new Handler();
    private final Runnable idleTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // appService is null after resetState, so a timeout that fires after the reset does
            // nothing.
            if (appService != null) {
                runDisconnect();
            }
        }
    };
    /**
     * Runs on the executor. With a live socket it sends tS, so the peer can answer reStp and stop
     * on its side, then stops locally 2 seconds later on the main looper whether or not a reply
     * came. Without a live socket it stops at once.
     */
    private Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            if (socket == null || socket.isClosed()) {
                stopTransfer();
                return;
            }
            if (socket != null && !socket.isClosed()) {
                sendCommand("cmd", "tS");
            }
            // The delay gives the peer time to act on tS. The appService check skips the stop if
            // resetState has already run.
            new Handler(appService.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (appService != null) {
                        stopTransfer();
                    }
                }
            }, 2000);
        }
    };
    public Service appService;
    /**
     * currentFile, currentFileJson and currentFileSize describe the file being sent.
     * fileInputStream is its open stream; it is closed once all bytes are sent or when the next
     * file starts.
     */
    File currentFile;
    JSONObject currentFileJson;
    long currentFileSize;
    BufferedInputStream fileInputStream;
    /**
     * chunks holds the manifest split into frames of at most 102,400 bytes, and chunkLengths holds
     * the valid length of each. chunkIndex is the next frame to send.
     */
    private int chunkIndex = 0;
    private volatile File receiveFile;
    private byte[][] chunks;
    int[] chunkLengths;

    /**
     * Unregisters the receivers, cancels the heartbeat and handshake timers and releases the Wi-Fi
     * lock if held. It also clears stopBroadcastSent, which lets the next stopAndNotify broadcast
     * again. Sockets and streams are left open.
     */
    private void releaseResources() {
        unregisterAll();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        ShareConfig.hotspotStarted = false;
        stopBroadcastSent = false;
    }

    /**
     * Hard local stop. The flags end the read loop and data sending, resources are released, and
     * the streams and socket close (plus the listening socket on the server). stopAndNotify then
     * broadcasts and schedules the service shutdown. releaseResources has just cleared
     * stopBroadcastSent, so the broadcast goes out here even if an earlier stop had sent one.
     */
    private void stopTransfer() {
        stopRequested = true;
        transferring = false;
        releaseResources();
        try {
            if (objectOut != null) {
                objectOut.close();
            }
            if (objectIn != null) {
                objectIn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
            if (isServer) {
                if (serverSocket != null && !serverSocket.isClosed()) {
                    serverSocket.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopAndNotify();
    }

    /**
     * Puts the ShareConfig statics and this instance back to their starting values and nulls the
     * receivers, disconnectTask and appService. It runs as the service ends, from onCleanupDone
     * and onTaskRemoved. Afterwards callbacks that test appService for null do nothing, and after
     * shutdown the executor rejects any new task with an exception.
     */
    private void resetState() {
        executor.shutdown();
        ShareConfig.qrCodeBitmap = null;
        ShareConfig.deviceName = "";
        ShareConfig.deviceAddress = "";
        ShareConfig.hotspotSsid = "";
        ShareConfig.clientAddress = "";
        ShareConfig.pendingPath = "";
        ShareConfig.failureCount = 0;
        ShareConfig.hotspotPassword = "";
        totalFileCount = 0;
        stopRequested = false;
        isServer = false;
        socket = null;
        currentCategory = "";
        totalSize = 0;
        totalTransferred = 0;
        binder = null;
        receivedManifests = null;
        completedCount = 0;
        currentFileInfo = null;
        pendingManifest = null;
        categoryIndex = -1;
        objectIn = null;
        objectOut = null;
        lastMessage = null;
        wifiReceiverRegistered = false;
        apReceiverRegistered = false;
        serverSocket = null;
        lastActivityTime = 0;
        fileList = null;
        currentIndex = 0;
        apStateReceiver = null;
        wifiStateReceiver = null;
        disconnectTask = null;
        appService = null;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. The
     * separator appended to the base stops a sibling with a longer name from matching. Example:
     * base /data/share and file /data/shareX/a give "/data/share/" against "/data/shareX/a", so
     * the result is false, while /data/share/Files/a is true.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return filePath.startsWith(basePath);
    }

    /**
     * Asks the runtime to collect garbage and run finalizers after a connection's streams and
     * buffers are dropped. Both calls are only requests to the runtime.
     */
    private void runGc() {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }

    /**
     * Runs on the executor. It closes the object streams and the socket but keeps the service
     * running; scheduleIdleTimeout at the end gives the session 10 minutes before runDisconnect
     * ends it. On the client it also releases the NetworkMonitor.
     */
    private void closeConnection() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (objectOut != null) {
                        objectOut.close();
                    }
                    if (objectIn != null) {
                        objectIn.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isServer) {
                    if (appService != null) {
                        // On the server the listening socket stays open while the hotspot is on,
                        // so acceptLoopTask can take a reconnecting receiver. The socket and the
                        // QR code bitmap are dropped only once the hotspot is off.
                        if (!HotspotManager.getInstance(appService).isEnabled()) {
                            if (serverSocket != null && !serverSocket.isClosed()) {
                                try {
                                    serverSocket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            ShareConfig.qrCodeBitmap = null;
                        }
                    }
                } else {
                    if (NetworkMonitor.instance != null) {
                        NetworkMonitor.getInstance().release(appService);
                    }
                }
                // The sender's file stream is closed here too. A resumed send opens it again
                // through sendNextFile.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                        fileInputStream = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runGc();
                scheduleIdleTimeout();
            }
        });
    }

    /**
     * Starts the file at currentIndex of the current category: it opens a stream, resets sentBytes
     * and announces the file with crFl. The receiver answers reCrFl, and data blocks follow
     * through sendFileChunk. Past the end of fileList it moves on to the next category.
     */
    private void sendNextFile() {
        if (currentIndex < fileList.length()) {
            try {
                // The entry is copied through its JSON text, so removing fP below leaves the entry
                // in pendingManifest, with its local path, unchanged.
                currentFileJson = new JSONObject(fileList.getJSONObject(currentIndex).toString());
                currentFile = new File(currentFileJson.getString("fP"));
                currentFileSize = currentFile.length();
                String msg = String.format(getString(R.string.sending_data), currentFile.getName());
                // Example: 4 files with 1 done gives 1 * 100 / 4 = 25 percent before this file
                // starts.
                int progress = (completedCount * 100) / totalFileCount;
                showProgress(msg, progress, "(" + (completedCount + 1) + "/" + totalFileCount + ")", true, true);
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                        fileInputStream = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileInputStream = new BufferedInputStream(new FileInputStream(currentFile));
                sentBytes = 0;
                // The crFl message carries the entry without its local path; the receiver builds
                // its own target path from pt or tp and nm.
                currentFileJson.remove("fP");
                sendCommand("crFl", currentFileJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            categoryIndex++;
            sendNextCategory();
        }
    }

    /**
     * Sends one manifest frame as a type 2 payload and moves chunkIndex forward. The receiver asks
     * for each next frame with reFlLstSP until its buffer is full. Past the last chunk it does
     * nothing.
     */
    private void sendNextChunk() {
        if (chunkIndex < chunks.length) {
            try {
                byte[] chunk = chunks[chunkIndex];
                CustomPayload payload = new CustomPayload((byte) 2, chunk, chunkLengths[chunkIndex]);
                objectOut.writeObject(payload);
                objectOut.flush();
                // reset clears the stream's table of written objects. The next write then
                // serializes fresh data instead of a back-reference to an earlier object, and the
                // table does not grow with every frame.
                objectOut.reset();
                lastMessage = payload;
                lastActivityTime = System.currentTimeMillis();
                chunkIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on an RxJava computation thread from stopAndNotify. It stops ConnectionManager, calls
     * disable on BluetoothHelper, turns off and releases the hotspot if it is on, resets
     * WifiHelper and detaches the NetworkMonitor listener. The Boolean result is always true and
     * only marks completion for onCleanupDone.
     */
    private Boolean cleanUpAndStop(Context context) {
        if (context != null) {
            ConnectionManager.getInstance().stopAll();
            BluetoothHelper.getInstance().disable(context);
            ConnectionManager.getInstance().release(context);
            if (HotspotManager.getInstance(context).isEnabled()) {
                if (((App) context).hotspotReservation != null) {
                    ((App) context).hotspotReservation.close();
                    ((App) context).hotspotReservation = null;
                }
                HotspotManager.getInstance(context).disable();
                HotspotManager.getInstance(context).release();
            }
            WifiHelper.getInstance(context).reset();
            if (NetworkMonitor.instance != null) {
                NetworkMonitor.getInstance().setListener(null);
                NetworkMonitor.getInstance().release(appService);
            }
        }
        return true;
    }

    /**
     * Runs on the main thread after cleanUpAndStop finishes. It resets all state, removes the
     * foreground notification and stops the service.
     */
    private void onCleanupDone(Boolean done) {
        resetState();
        ExportImportService.this.stopForeground(true);
        ExportImportService.this.stopSelf();
    }

    /**
     * 10 * 60 * 1000 = 600,000 ms, so a session with no transfer activity is disconnected after 10
     * minutes. Removing the callback first keeps only one pending timeout.
     */
    private void scheduleIdleTimeout() {
        timeoutHandler.removeCallbacks(idleTimeoutTask);
        timeoutHandler.postDelayed(idleTimeoutTask, 10 * 60 * 1000);
    }

    /**
     * Sends one block of at most 102,400 bytes of the current file per call. The receiver asks for
     * each next block with reFlC, so only one block is in flight at a time. Each block updates the
     * notification and sends an updateUi broadcast with the overall byte counts.
     */
    private void sendFileChunk() {
        if (!socket.isClosed() && fileInputStream != null) {
            byte[] fileBuffer = new byte[1024 * 100];
            int bytesRead;
            try {
                synchronized (this) {
                    // Once the stream reports nothing available, nothing is sent; sentBytes
                    // reaching currentFileSize is what marks the end of the file.
                    if (!stopRequested && fileInputStream.available() > 0) {
                        bytesRead = fileInputStream.read(fileBuffer);
                        if (bytesRead != -1) {
                            sentBytes += bytesRead;
                            CustomPayload fileFrame = new CustomPayload((byte) 3, fileBuffer, bytesRead);
                            objectOut.writeObject(fileFrame);
                            objectOut.flush();
                            objectOut.reset();
                            lastMessage = fileFrame;
                            lastActivityTime = System.currentTimeMillis();
                            // Whole files done count fully, and the current file adds its share in
                            // proportion to the bytes sent. Example: 3 files, 1 done and half of
                            // the second sent gives 100 / 3 = 33, then 33 + (33 * half) / size =
                            // 33 + 16 = 49 percent.
                            long progress = (completedCount * 100) / totalFileCount;
                            progress += ((100 / totalFileCount) * sentBytes) / currentFileSize;
                            long newProgress = totalTransferred + sentBytes;
                            String filename = String.format(getString(R.string.sending), currentFile.getName());
                            showProgress(filename, (int) progress, "(" + (completedCount + 1) + "/" + totalFileCount + ")", true, true);
                            Intent intent = new Intent("com.cymelix.files.sharing.updateUi");
                            intent.putExtra("progress", (int) progress);
                            intent.putExtra("totalFileSize", totalSize);
                            intent.putExtra("totalFileSizeTransfer", newProgress);
                            intent.putExtra("currentSize", Long.valueOf(bytesRead));
                            sendBroadcast(intent);
                        }
                    }
                }
                // prepareFileList leaves zero-length files out of the manifest, so this equality
                // is reached only after the last block of a file.
                if (sentBytes == currentFileSize) {
                    totalTransferred += currentFileSize;
                    String log = "Sent File No" + (currentIndex + 1);
                    fileInputStream.close();
                    fileInputStream = null;
                }
            } catch (Throwable e) {
                // A failed read or write closes both object streams, which ends the exchange on
                // this connection.
                e.printStackTrace();
                transferring = false;
                e.printStackTrace();
                try {
                    objectOut.close();
                    objectIn.close();
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Splits the serialized manifest into frames of 102,400 bytes, with the remainder in the last
     * one, and sends the first. Example: 250,000 bytes give ceil(2.44) = 3 chunks of 102,400,
     * 102,400 and 45,200 bytes. An empty array gives no chunks, and sendNextChunk then sends
     * nothing.
     */
    private void splitPayload(byte[] payload) {
        int chunkSize = 100 * 1024;
        int chunkCount = (int) Math.ceil((double) payload.length / chunkSize);
        chunks = new byte[chunkCount][];
        chunkLengths = new int[chunkCount];
        int offset = 0;
        for (int i = 0; i < chunks.length; i++) {
            if (offset + chunkSize > payload.length) {
                chunks[i] = new byte[payload.length - offset];
                chunkLengths[i] = payload.length - offset;
                System.arraycopy(payload, offset, chunks[i], 0, payload.length - offset);
            } else {
                chunks[i] = new byte[1024 * 100];
                chunkLengths[i] = 1024 * 100;
                System.arraycopy(payload, offset, chunks[i], 0, 1024 * 100);
            }
            offset += chunkSize;
        }
        chunkIndex = 0;
        sendNextChunk();
    }

    /**
     * Makes files the active category array and starts from its first entry. sendNextFile calls
     * back into sendNextCategory once the array is used up.
     */
    private void startCategory(JSONArray files) {
        fileList = files;
        currentIndex = 0;
        sendNextFile();
    }

    /**
     * Wraps a command as a JSON object with typ t and dt data. data may be a string, a number or a
     * JSON object, and it travels as one serialized String.
     */
    private void sendCommand(String t, Object data) {
        try {
            JSONObject root = new JSONObject();
            root.put("typ", t);
            root.put("dt", data);
            sendRaw(root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the service's lock while writing, the same lock sendFileChunk takes, so two threads
     * never interleave the bytes of different objects on the stream.
     */
    private void sendRaw(String msg) {
        synchronized (this) {
            try {
                objectOut.writeObject(msg);
                objectOut.flush();
                objectOut.reset();
                lastActivityTime = System.currentTimeMillis();
                boolean isMessageToSave = true;
                try {
                    JSONObject jobject = new JSONObject(msg);
                    String typ = jobject.getString("typ");
                    if (typ.equals("cmd")) {
                        String cmd = jobject.getString("dt");
                        // An hs arms handshakeTimeout 3 seconds ahead. The hs, hsRpl, mt and
                        // cntdRpl commands are not stored as the replay target, so finishSend
                        // never sends them again.
                        if (cmd.equals("hs")) {
                            handshakeHandler.postDelayed(handshakeTimeout, 3000);
                            handshakePosted = true;
                            isMessageToSave = false;
                        } else if (cmd.equals("hsRpl") || cmd.equals("mt") || cmd.equals("cntdRpl")) {
                            isMessageToSave = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isMessageToSave) {
                    lastMessage = msg;
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    JSONObject jobject = new JSONObject(msg);
                    String typ = jobject.getString("typ");
                    if (typ.equals("cmd")) {
                        String cmd = jobject.getString("dt");
                        if (cmd.equals("tS")) {
                            stopTransfer();
                        } else if (ShareConfig.transferCount != 4) {
                            ShareConfig.transferProgress = ShareConfig.transferCount;
                            sendBroadcastAction("com.cymelix.files.sharing.socket_disconnected");
                            ShareConfig.transferCount = 4;
                            unregisterAll();
                            closeConnection();
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Begins a send prepared by prepareFileList: mode 6 announces the total size, and the rest of
     * the exchange runs from the read loop's replies.
     */
    private void startSendTask() {
        transferTask.mode = 6;
        executor.execute(transferTask);
    }

    /**
     * The disconnect runs on the executor because disconnectTask may write tS to the socket.
     */
    private void runDisconnect() {
        executor.execute(disconnectTask);
    }

    /**
     * stopBroadcastSent lets only the first call broadcast stop_transfer and start the cleanup,
     * until releaseResources clears the flag.
     */
    @SuppressLint("StaticFieldLeak")
    private void stopAndNotify() {
        if (!stopBroadcastSent) {
            stopBroadcastSent = true;
            Intent intent = new Intent("com.cymelix.files.sharing.stop_transfer");
            intent.putExtra("cstNm", ShareConfig.deviceName);
            intent.putExtra("isAppInForeground", inForeground);
            intent.putExtra("isReceiveStop", isReceiveStop);
            ExportImportService.this.sendBroadcast(intent);
            Context appContext = appService.getApplicationContext();
            // The radio cleanup runs on a computation thread, and onCleanupDone runs on the main
            // thread once it completes.
            io.reactivex.Single.fromCallable(() -> cleanUpAndStop(appContext))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(done -> onCleanupDone(done));
        }
    }

    /**
     * Handles Wi-Fi turning off on the client. The flag makes the disconnect broadcast and the
     * close happen once per registration, since the receiver is unregistered at the same time.
     */
    private void onWifiDisabled() {
        if (wifiReceiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
            wifiReceiverRegistered = false;
            ShareConfig.transferProgress = ShareConfig.transferCount;
            sendBroadcastAction("com.cymelix.files.sharing.socket_disconnected");
            ShareConfig.transferCount = 4;
            closeConnection();
        }
    }

    /**
     * Walks the categories in fixed order aL, fL, mL, iL, vL, dL; a key the manifest lacks is
     * skipped by raising categoryIndex and calling itself. Past index 5 the default branch ends
     * the transfer: it archives the manifest, resets counters, sends dTr and rearms the idle
     * timeout. Example: a manifest with only mL and dL starts at 2, then after mL goes 3, 4, 5 and
     * sends dL.
     */
    private void sendNextCategory() {
        String c = "Handler Index=" + categoryIndex;
        try {
            switch (categoryIndex) {
                case 0:
                    if (pendingManifest.has("aL")) {
                        currentCategory = "aL";
                        JSONArray aList = pendingManifest.getJSONArray("aL");
                        startCategory(aList);
                        break;
                    }
                    categoryIndex++;
                    sendNextCategory();
                    break;
                case 1:
                    if (pendingManifest.has("fL")) {
                        currentCategory = "fL";
                        JSONArray fList = pendingManifest.getJSONArray("fL");
                        startCategory(fList);
                    } else {
                        categoryIndex++;
                        sendNextCategory();
                    }
                    break;
                case 2:
                    if (pendingManifest.has("mL")) {
                        currentCategory = "mL";
                        JSONArray fList = pendingManifest.getJSONArray("mL");
                        startCategory(fList);
                    } else {
                        categoryIndex++;
                        sendNextCategory();
                    }
                    break;
                case 3:
                    if (pendingManifest.has("iL")) {
                        currentCategory = "iL";
                        JSONArray fList = pendingManifest.getJSONArray("iL");
                        startCategory(fList);
                    } else {
                        categoryIndex++;
                        sendNextCategory();
                    }
                    break;
                case 4:
                    if (pendingManifest.has("vL")) {
                        currentCategory = "vL";
                        JSONArray fList = pendingManifest.getJSONArray("vL");
                        startCategory(fList);
                    } else {
                        categoryIndex++;
                        sendNextCategory();
                    }
                    break;
                case 5:
                    if (pendingManifest.has("dL")) {
                        currentCategory = "dL";
                        JSONArray fList = pendingManifest.getJSONArray("dL");
                        startCategory(fList);
                    } else {
                        categoryIndex++;
                        sendNextCategory();
                    }
                    break;
                default:
                    try {
                        transferStartTime = System.currentTimeMillis();
                        // The finished manifest joins receivedManifests, and categoryIndex returns
                        // to -1, which prepareFileList needs to pick the first category of the
                        // next send.
                        receivedManifests.put(pendingManifest);
                        categoryIndex = -1;
                        totalTransferred = 0;
                        completedCount = 0;
                        pendingManifest = null;
                        ShareConfig.transferCount = 3;
                        sendCommand("cmd", "dTr");
                        showProgress(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, true);
                        Intent intent = new Intent("com.cymelix.files.sharing.done_transfer");
                        sendBroadcast(intent);
                        Thread.sleep(100);
                        // The second update passes notiOnly false, so it goes through
                        // startForeground with the same notification id.
                        showProgress(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, false);
                        scheduleIdleTimeout();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step runs only when its flag says the receiver is registered or the callback is posted,
     * so calling this twice is harmless.
     */
    private void unregisterAll() {
        if (wifiReceiverRegistered && wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
            wifiReceiverRegistered = false;
        }
        if (timeoutPosted && mainHandler != null) {
            mainHandler.removeCallbacks(heartbeatTask);
            timeoutPosted = false;
        }
        if (handshakePosted && handshakeHandler != null) {
            handshakeHandler.removeCallbacks(handshakeTimeout);
            handshakePosted = false;
        }
        if (apReceiverRegistered && apStateReceiver != null) {
            unregisterReceiver(apStateReceiver);
            apReceiverRegistered = false;
        }
    }

    /**
     * Public way to run a heartbeat check at once. It is ignored once the link is marked
     * disconnected (transferCount 4) or closing.
     */
    public void triggerHeartbeat() {
        if (ShareConfig.transferCount == 4 || connectionClosing) {
            return;
        }
        mainHandler.removeCallbacks(heartbeatTask);
        mainHandler.post(heartbeatTask);
        timeoutPosted = true;
    }

    /**
     * Clears the transfer history and the replay target, so a later finishSend only restarts the
     * idle timeout.
     */
    public void clearTransfers() {
        receivedManifests = new JSONArray();
        pendingManifest = null;
        completedCount = 0;
        currentIndex = 0;
        lastMessage = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sets up the executor, the handlers, the notification and the Wi-Fi lock, and enters the
     * foreground before any start command is handled. The idle timeout begins here, so a service
     * that never connects is still stopped after 10 minutes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ShareConfig.bluetoothStarted = true;
        appService = this;
        int cores = Runtime.getRuntime().availableProcessors();
        // A fixed pool of two threads per core, for example 8 threads on 4 cores, with an
        // unbounded queue. With allowCoreThreadTimeOut, idle threads exit after 1 second. The read
        // loop and the accept loop each hold a thread for as long as they run.
        executor = new ThreadPoolExecutor(cores * 2, cores * 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        transferTask = new TransferTask();
        mainHandler = new Handler();
        handshakeHandler = new Handler();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("HashMusicPlayerShareChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent notificationIntent = new Intent();
        // The action is the current time in milliseconds, so this intent does not match an earlier
        // one when PendingIntent looks for an existing entry.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 101, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(this, "HashMusicPlayerShareChannel")
                .setSmallIcon(R.drawable.notification_small_logo)
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.app_name))
                .setDefaults(0)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSound(null)
                .setVibrate(null)
                .setPriority(2)
                .setVisibility(1)
                .setShowWhen(false);
        // notiOnly is false here, so this first update calls startForeground and the service is in
        // the foreground from its creation.
        showProgress(getString(R.string.start_sharing), 0, "", false, false);
        ShareConfig.transferCount = 1;
        // With reference counting off, a single release in releaseResources frees the lock however
        // many times it was acquired.
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ShareCommonServiceNew");
        wifiLock.setReferenceCounted(false);
        scheduleIdleTimeout();
        // The process lifecycle observer keeps inForeground current, and stopAndNotify reports it
        // in the stop_transfer broadcast.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * transferCount returns to 0 and the receivers, timers and Wi-Fi lock are released. The idle
     * timeout is removed so it cannot fire after the service is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        ShareConfig.transferCount = 0;
        ShareConfig.bluetoothStarted = false;
        releaseResources();
        timeoutHandler.removeCallbacks(idleTimeoutTask);
        runGc();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        inForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop() {
        inForeground = false;
    }

    /**
     * start_service configures either side and queues mode 1 (server) or mode 2 (client).
     * stop_service, which the notification's cancel button sends, starts the graceful disconnect.
     * START_NOT_STICKY keeps the system from restarting the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("com.cymelix.files.sharing.start_service".equals(action)) {
            String sharePath = intent.getStringExtra("share_act");
            ShareConfig.currentFolder = sharePath;
            isServer = intent.getBooleanExtra("isServer", false);
            int conStat = intent.getIntExtra("conStat", 0);
            ShareConfig.connectionAttempts = conStat;
            if (isServer) {
                userName = AppPreferences.getInstance(ExportImportService.this).getShareName();
                showProgress(getString(R.string.waiting_for_receiver), 0, "", false, true);
                transferTask.mode = 1;
            } else {
                showProgress(getString(R.string.start_receiving), 0, "", false, true);
                remoteAddress = intent.getStringExtra("ipAdr");
                String deviceId = intent.getStringExtra("cstNm");
                ShareConfig.deviceName = deviceId;
                String ssid = intent.getStringExtra("ntUnqId");
                ShareConfig.hotspotSsid = ssid;
                userName = intent.getStringExtra("myName");
                uniqueId = intent.getStringExtra("myUniqueId");
                // Without a port extra the client uses 52051, the port mode 1 binds on the server.
                remotePort = intent.getIntExtra("port", 52051);
                transferTask.mode = 2;
            }
            executor.execute(transferTask);
        } else if ("com.cymelix.files.sharing.stop_service".equals(action)) {
            // The stop_transfer broadcast will report false, marking that the stop came through
            // this action.
            isReceiveStop = false;
            runDisconnect();
        }
        return START_NOT_STICKY;
    }

    /**
     * Removing the app's task ends the session at once, without sending tS to the peer.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        releaseResources();
        resetState();
        timeoutHandler.removeCallbacks(idleTimeoutTask);
        ExportImportService.this.stopForeground(true);
        ExportImportService.this.stopSelf();
    }

    public JSONObject getPendingManifest() {
        return pendingManifest;
    }

    public JSONArray getReceivedManifests() {
        return receivedManifests;
    }

    public void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Clears the receiver's manifest buffer and per-file counters. Setting fileOutputStream to
     * null does not close the stream it held.
     */
    void resetReceiveState() {
        receiveFileSize = 0;
        receiveBuffer = null;
        receivedBytes = 0;
        fileOutputStream = null;
        receiveFileLength = 0;
        receiveFileProgress = 0;
        receiveFile = null;
    }

    /**
     * Resumes after an interruption. With a stored replay target it cancels the idle timeout and
     * runs mode 5; with nothing to replay it just restarts the idle timeout.
     */
    public void finishSend() {
        if (lastMessage != null) {
            timeoutHandler.removeCallbacks(idleTimeoutTask);
            transferTask.mode = 5;
            executor.execute(transferTask);
        } else {
            scheduleIdleTimeout();
        }
    }

    /**
     * Builds pendingManifest from the selections held by App, one JSON array per category, each
     * entry with local path fP, type tp, name nm, size sz and, for files, relative path pt. It
     * totals sizes and counts, points categoryIndex at the first non-empty category and then
     * starts the send.
     */
    public void prepareFileList() {
        stopRequested = false;
        String msg = getString(R.string.start_sending);
        showProgress(msg, 0, "", false, true);
        totalSize = 0;
        totalTransferred = 0;
        ArrayList<AppListModel> appItems = new ArrayList<>();
        // Each selection list on App is copied and replaced with an empty list, so one send uses
        // up a selection.
        if (!((App) getApplication()).getApps().isEmpty()) {
            appItems.addAll(((App) getApplication()).getApps());
            ((App) getApplication()).setApps(new ArrayList<>());
        }
        ArrayList<FilesListModel> document = new ArrayList<>();
        if (!((App) getApplication()).getFiles().isEmpty()) {
            document.addAll(((App) getApplication()).getFiles());
            ((App) getApplication()).setFiles(new ArrayList<>());
        }
        ArrayList<SongListModel> songs = new ArrayList<>();
        if (!((App) getApplication()).getSongs().isEmpty()) {
            songs.addAll(((App) getApplication()).getSongs());
            ((App) getApplication()).setSongs(new ArrayList<>());
        }
        ArrayList<ImageListModel> images = new ArrayList<>();
        if (!((App) getApplication()).getImages().isEmpty()) {
            images.addAll(((App) getApplication()).getImages());
            ((App) getApplication()).setImages(new ArrayList<>());
        }
        ArrayList<VideoListModel> videos = new ArrayList<>();
        if (!((App) getApplication()).getVideos().isEmpty()) {
            videos.addAll(((App) getApplication()).getVideos());
            ((App) getApplication()).setVideos(new ArrayList<>());
        }
        ArrayList<FilesListModel> docs = new ArrayList<>();
        if (!((App) getApplication()).getDocuments().isEmpty()) {
            docs.addAll(((App) getApplication()).getDocuments());
            ((App) getApplication()).setDocuments(new ArrayList<>());
        }
        try {
            JSONArray aArray = new JSONArray();
            long size = 0;
            if (!appItems.isEmpty()) {
                for (int a = 0; a < appItems.size(); a++) {
                    File file = appItems.get(a).getFile();
                    // Zero-length files are left out in every category, which keeps the
                    // end-of-file check in sendFileChunk reachable.
                    if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "app");
                        file_json.put("nm", appItems.get(a).getLabel() + "_" + appItems.get(a).getVersionName() + ".apk");
                        file_json.put("sz", file.length());
                        aArray.put(file_json);
                    }
                }
            }
            JSONArray fArray = new JSONArray();
            if (!document.isEmpty()) {
                for (int a = 0; a < document.size(); a++) {
                    File file = document.get(a).file;
                    if (file.isDirectory()) {
                        ArrayList<File> files = new ArrayList<>();
                        // A selected folder is expanded into all its files. The last argument is
                        // the show-hidden preference, which decides whether hidden entries are
                        // collected.
                        FileUtil.collectFiles(document.get(a).file, files, AppPreferences.getInstance(this).isShowHidden());
                        for (int b = 0; b < files.size(); b++) {
                            File file1 = files.get(b);
                            if (file1.length() > 0) {
                                size += file1.length();
                                // Removing the folder's absolute path leaves the part below it,
                                // and the folder name goes in front. Example: folder /sdcard/Pics
                                // and file /sdcard/Pics/a/b.jpg give "Pics/a/b.jpg", sent as pt
                                // "Files/Pics/a/b.jpg".
                                String path = document.get(a).file.getName() + file1.getAbsolutePath().replace(document.get(a).file.getAbsolutePath(), "");
                                JSONObject file_json = new JSONObject();
                                file_json.put("fP", files.get(b).getAbsolutePath());
                                file_json.put("tp", "fl");
                                file_json.put("pt", "Files/" + path);
                                file_json.put("nm", file1.getName());
                                file_json.put("sz", file1.length());
                                fArray.put(file_json);
                            }
                        }
                    } else if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "fl");
                        file_json.put("pt", "Files/" + file.getName());
                        file_json.put("nm", file.getName());
                        file_json.put("sz", file.length());
                        fArray.put(file_json);
                    }
                }
            }
            JSONArray mArray = new JSONArray();
            if (!songs.isEmpty()) {
                for (int a = 0; a < songs.size(); a++) {
                    File file = new File(songs.get(a).data);
                    if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "a");
                        file_json.put("nm", file.getName());
                        file_json.put("sz", file.length());
                        mArray.put(file_json);
                    }
                }
            }
            JSONArray iArray = new JSONArray();
            if (!images.isEmpty()) {
                for (int a = 0; a < images.size(); a++) {
                    // Images and videos store a data value that FileUtil.getFilePath turns into a
                    // file path before the length check.
                    File file = new File(FileUtil.getFilePath(appService, String.valueOf(images.get(a).data)));
                    if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "i");
                        file_json.put("nm", file.getName());
                        file_json.put("sz", file.length());
                        iArray.put(file_json);
                    }
                }
            }
            JSONArray vArray = new JSONArray();
            if (!videos.isEmpty()) {
                for (int a = 0; a < videos.size(); a++) {
                    File file = new File(FileUtil.getFilePath(appService, String.valueOf(videos.get(a).data)));
                    if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "v");
                        file_json.put("nm", file.getName());
                        file_json.put("sz", file.length());
                        vArray.put(file_json);
                    }
                }
            }
            JSONArray dArray = new JSONArray();
            if (!docs.isEmpty()) {
                for (int a = 0; a < docs.size(); a++) {
                    File file = docs.get(a).file;
                    if (file.length() > 0) {
                        size += file.length();
                        JSONObject file_json = new JSONObject();
                        file_json.put("fP", file.getAbsolutePath());
                        file_json.put("tp", "d");
                        file_json.put("nm", file.getName());
                        file_json.put("sz", file.length());
                        dArray.put(file_json);
                    }
                }
            }
            pendingManifest = new JSONObject();
            // Only the first non-empty category sets categoryIndex, since later ones find it no
            // longer -1. Example: no apps but songs and videos give 2. This relies on
            // categoryIndex being -1 on entry.
            if (aArray.length() > 0) {
                categoryIndex = 0;
                pendingManifest.put("aL", aArray);
            }
            if (fArray.length() > 0) {
                if (categoryIndex == -1) {
                    categoryIndex = 1;
                }
                pendingManifest.put("fL", fArray);
            }
            if (mArray.length() > 0) {
                if (categoryIndex == -1) {
                    categoryIndex = 2;
                }
                pendingManifest.put("mL", mArray);
            }
            if (iArray.length() > 0) {
                if (categoryIndex == -1) {
                    categoryIndex = 3;
                }
                pendingManifest.put("iL", iArray);
            }
            if (vArray.length() > 0) {
                if (categoryIndex == -1) {
                    categoryIndex = 4;
                }
                pendingManifest.put("vL", vArray);
            }
            if (dArray.length() > 0) {
                if (categoryIndex == -1) {
                    categoryIndex = 5;
                }
                pendingManifest.put("dL", dArray);
            }
            // The file count is sent to the receiver with ttlFlC and used by both sides as the
            // progress divisor.
            totalFileCount = aArray.length() + fArray.length() + mArray.length() + iArray.length() + vArray.length() + dArray.length();
            totalSize = size;
            startSendTask();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole custom notification on each call. notiOnly true only updates notification
     * 101, while false calls startForeground with the same id. The progress bar takes 0 to 100 and
     * is hidden unless showProgressBar is set.
     */
    public void showProgress(String subtitle, Integer progress, String filecount, boolean showProgressBar,
                             boolean notiOnly) {
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.layout_sharing_notiification);
        notificationView.setTextViewText(R.id.tvTitle, subtitle);
        notificationView.setTextViewText(R.id.tvCount, filecount);
        notificationView.setProgressBar(R.id.progressBar, 100, progress, false);
        if (showProgressBar)
            notificationView.setViewVisibility(R.id.rlProgress, View.VISIBLE);
        else
            notificationView.setViewVisibility(R.id.rlProgress, View.GONE);
        Intent stopIntent = new Intent(this, ExportImportService.class);
        stopIntent.setAction("com.cymelix.files.sharing.stop_service");
        PendingIntent stopPendingIntent;
        int rc = 12;
        // On Android O and later the cancel button starts this service through
        // getForegroundService; either way the stop_service action arrives in onStartCommand.
        if (ShareUtils.isOreoOrLater()) {
            stopPendingIntent = PendingIntent.getForegroundService(this, rc, stopIntent, 0);
        } else {
            stopPendingIntent = PendingIntent.getService(this, rc, stopIntent, 0);
        }
        notificationView.setOnClickPendingIntent(R.id.ibCancel, stopPendingIntent);
        notificationBuilder.setCustomContentView(notificationView);
        notificationBuilder.setCustomBigContentView(notificationView);
        Notification notification = notificationBuilder.build();
        if (notiOnly) {
            notificationManager.notify(101, notification);
        } else {
            startForeground(101, notification);
        }
    }

    /**
     * Gives a bound component direct access to this service instance within the same process.
     */
    public class LocalBinder extends Binder {
        public ExportImportService getService() {
            return ExportImportService.this;
        }
    }

    /**
     * The mode selects the job: 1 listens as the server, 2 connects as the client, 3 reads and
     * answers messages until transferring turns false, 5 replays lastMessage, and 6 starts a send
     * by announcing the total size. Any other value does nothing.
     */
    class TransferTask implements Runnable {
        int mode;
        /**
         * A ConnectException in mode 2 leads to one more connect attempt only while this is true,
         * and it is cleared before the retry.
         */
        boolean serverRetried;

        @Override
        public void run() {
            if (mode == 1) {
                try {
                    serverSocket = new ServerSocket();
                    serverSocket.setReuseAddress(true);
                    // A timeout of 0 makes accept wait without limit.
                    serverSocket.setSoTimeout(0);
                    serverSocket.bind(new InetSocketAddress(52051));
                    // ShareConfig.failureCount holds the bound port here, and the server_started
                    // broadcast carries the same value.
                    ShareConfig.failureCount = serverSocket.getLocalPort();
                    Intent p = new Intent("com.cymelix.files.sharing.server_started");
                    p.putExtra("port", ShareConfig.failureCount);
                    sendBroadcast(p);
                    // Accepts until one client's object streams are set up. When stream setup
                    // fails with an IOException, the next client is awaited.
                    while (!serverSocket.isClosed()) {
                        socket = serverSocket.accept();
                        socket.setKeepAlive(true);
                        try {
                            // The output stream is created before the input stream because each
                            // constructor exchanges a stream header, and the input constructor
                            // blocks until the peer's header arrives. If both sides created their
                            // input first, neither would proceed.
                            objectOut = new ObjectOutputStream(socket.getOutputStream());
                            objectIn = new ObjectInputStream(socket.getInputStream());
                            Object oldMsg = lastMessage;
                            sendCommand("cmd", "mt");
                            mainHandler.postDelayed(heartbeatTask, 20000);
                            timeoutPosted = true;
                            connectionClosing = false;
                            transferTask.mode = 3;
                            executor.execute(transferTask);
                            lastMessage = oldMsg;
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The hotspot receiver is registered only after the first client, and
                    // transferCount 2 is set before acceptLoopTask takes over further connections.
                    registerReceiver(apStateReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
                    apReceiverRegistered = true;
                    ShareConfig.transferCount = 2;
                    executor.execute(acceptLoopTask);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (mode == 2) {
                try {
                    socket = new Socket();
                    socket.connect(new InetSocketAddress(remoteAddress, remotePort));
                    if (socket.isConnected()) {
                        try {
                            objectOut = new ObjectOutputStream(socket.getOutputStream());
                            objectIn = new ObjectInputStream(socket.getInputStream());
                            Object oldMsg = lastMessage;
                            try {
                                // The cntd message introduces the client with its unique id, name,
                                // IP address, connection state and Bluetooth name. The two fixed
                                // numbers are stored by the server as ShareConfig.receiveMode and
                                // sendMode.
                                JSONObject obj = new JSONObject();
                                obj.put("typ", "cmd");
                                obj.put("dt", "cntd");
                                obj.put("ntUnqId", uniqueId);
                                obj.put("cstNm", userName);

                                String ip = WifiHelper.getInstance(appService.getApplicationContext()).getIpAddress();
                                obj.put("ipAdr", ip);
                                obj.put("conStat", ShareConfig.connectionAttempts);
                                obj.put("blNm", BluetoothHelper.getInstance().getDeviceName());
                                obj.put("ntDbV", 4);
                                obj.put("ntApV", 12);

                                String req = obj.toString();
                                sendRaw(req);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // sendRaw stores the cntd message as the replay target. A replay
                            // target from before the connection is put back, and only when there
                            // was none does cntd stay stored.
                            if (oldMsg != null) {
                                lastMessage = oldMsg;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    registerReceiver(wifiStateReceiver, intentFilter);
                    wifiReceiverRegistered = true;
                    transferTask.mode = 3;
                    executor.execute(transferTask);
                    ShareConfig.transferCount = 2;
                    // The first heartbeat check comes 20 seconds after connecting, which gives the
                    // cntd and cntdRpl exchange time before the 3-second cycle starts.
                    mainHandler.postDelayed(heartbeatTask, 20000);
                    timeoutPosted = true;
                    connectionClosing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    if ((e instanceof ConnectException) && serverRetried) {
                        serverRetried = false;
                        run();
                    }
                }
            } else if (mode == 3) {
                // Reads one object at a time and answers it. The loop ends when transferring turns
                // false, through tS, reStp, a data frame after a stop, or any exception. On a
                // requested stop, it closes everything and calls stopAndNotify after the loop.
                transferring = true;
                resetReceiveState();
                String t;
                while (transferring) {
                    try {
                        // Blocks until the next object arrives. A closed stream or socket throws
                        // here, and the catch below turns that into the end of the loop.
                        Object msg = objectIn.readObject();
                        awaitingReply = true;
                        if (msg instanceof String) {
                            JSONObject jobject = new JSONObject(String.valueOf(msg));
                            String c = "First Read=" + jobject;
                            if ("cmd".equals(jobject.getString("typ"))) {
                                switch (jobject.getString("dt")) {
                                    case "hsRpl":
                                        awaitingReply = true;
                                        break;
                                    // The peer asked to stop. reStp confirms it, and the 1.5
                                    // second pause comes before the loop exits and closes the
                                    // socket.
                                    case "tS":
                                        stopRequested = true;
                                        transferring = false;
                                        sendCommand("cmd", "reStp");
                                        releaseResources();
                                        try {
                                            Thread.sleep(1500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "cntdRpl":
                                        sendBroadcastAction("com.cymelix.files.sharing.connected");
                                        break;
                                    // Server side of the introduction: it stores the client's
                                    // fields in ShareConfig, broadcasts connected with the
                                    // client's conStat and replies cntdRpl.
                                    case "cntd":
                                        ShareConfig.deviceName = jobject.getString("cstNm");
                                        ShareConfig.connectionAttempts = jobject.getInt("conStat");
                                        ShareConfig.hotspotSsid = jobject.getString("ntUnqId");
                                        ShareConfig.clientAddress = jobject.getString("blNm");
                                        int db = jobject.getInt("ntDbV");
                                        int ap = jobject.getInt("ntApV");
                                        ShareConfig.receiveMode = db;
                                        ShareConfig.sendMode = ap;
                                        Intent intent = new Intent("com.cymelix.files.sharing.connected");
                                        intent.putExtra("conStat", ShareConfig.connectionAttempts);
                                        sendBroadcast(intent);
                                        sendCommand("cmd", "cntdRpl");
                                        break;
                                    // The receiver confirmed the current file after its media
                                    // scan. The sender marks the manifest entry with iD,
                                    // broadcasts it and moves to the next file.
                                    case "sDn":
                                        pendingManifest.getJSONArray(currentCategory).getJSONObject(currentIndex).put("iD", true);
                                        JSONObject currentFile = pendingManifest.getJSONArray(currentCategory).getJSONObject(currentIndex);
                                        Intent intent3 = new Intent("com.cymelix.files.sharing.done_single_transfer");
                                        intent3.putExtra("currentFile", currentFile.toString());
                                        sendBroadcast(intent3);
                                        completedCount++;
                                        currentIndex++;
                                        sendNextFile();
                                        break;
                                    case "reCrFl":
                                        sendFileChunk();
                                        break;
                                    case "sNA":
                                        sendBroadcastAction("com.cymelix.files.sharing.full_space");
                                        break;
                                    // Receiver side of the end of a transfer: it archives the
                                    // manifest, resets counters and buffers, shows the connected
                                    // notification and asks the peer with askQue.
                                    case "dTr":
                                        ShareConfig.transferCount = 3;
                                        receivedManifests.put(pendingManifest);
                                        completedCount = 0;
                                        totalTransferred = 0;
                                        resetReceiveState();
                                        pendingManifest = null;
                                        transferStartTime = System.currentTimeMillis();
                                        showProgress(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, true);
                                        Intent intent1 = new Intent("com.cymelix.files.sharing.done_transfer");
                                        sendBroadcast(intent1);
                                        runGc();
                                        try {
                                            Thread.sleep(200);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        showProgress(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, false);
                                        sendCommand("cmd", "askQue");
                                        scheduleIdleTimeout();
                                        break;
                                    // The receiver accepted the total size, so the file count
                                    // follows.
                                    case "sA":
                                        sendCommand("ttlFlC", totalFileCount);
                                        break;
                                    // Only the byte length of the serialized manifest goes out
                                    // now. The receiver allocates a buffer of that size and asks
                                    // for the data with reFlLstS. Example: a manifest of 250,000
                                    // UTF-8 bytes is announced as 250000 and then arrives in 3
                                    // frames.
                                    case "reTotFlC":
                                        JSONObject obj1 = new JSONObject();
                                        obj1.put("typ", "flL");
                                        obj1.put("dt", pendingManifest);
                                        String json1 = obj1.toString();
                                        byte[] fileBytes = json1.getBytes(StandardCharsets.UTF_8);
                                        int len = fileBytes.length;
                                        sendCommand("flS", len);
                                        break;
                                    case "reFlC":
                                        sendFileChunk();
                                        break;
                                    case "reFlLst":
                                        sendNextCategory();
                                        break;
                                    case "reFlLstSP":
                                        sendNextChunk();
                                        break;
                                    // The manifest is serialized again here and has to produce the
                                    // same bytes as the length sent with flS, because the receiver
                                    // fills a buffer of exactly that size.
                                    case "reFlLstS":
                                        JSONObject obj = new JSONObject();
                                        obj.put("typ", "flL");
                                        obj.put("dt", pendingManifest);
                                        String json = obj.toString();
                                        byte[] infoBytes = json.getBytes(StandardCharsets.UTF_8);
                                        splitPayload(infoBytes);
                                        break;
                                    // Confirmation of the tS this side sent. The loop exits, and
                                    // the stop block after it closes the connection.
                                    case "reStp":
                                        transferring = false;
                                        stopRequested = true;
                                        releaseResources();
                                        break;
                                    case "hs":
                                        sendCommand("cmd", "hsRpl");
                                        break;
                                }
                            } else if ("ttlFlS".equals(jobject.getString("typ"))) {
                                timeoutHandler.removeCallbacks(idleTimeoutTask);
                                ShareConfig.transferCount = 2;
                                sendStartTime = System.currentTimeMillis();
                                totalSize = jobject.getLong("dt");
                                try {
                                    // Accept only if more than 10 MB stay free after the transfer
                                    if ((ShareUtils.getFreeStorageSize() - totalSize) > 10485760L) {
                                        sendCommand("cmd", "sA");
                                    } else {
                                        sendCommand("cmd", "sNA");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("ttlFlC".equals(jobject.getString("typ"))) {
                                totalFileCount = jobject.getInt("dt");
                                c = "totalFileCount=" + totalFileCount;
                                sendCommand("cmd", "reTotFlC");
                            } else if ("flS".equals(jobject.getString("typ"))) {
                                receiveFileSize = jobject.getInt("dt");
                                c = "Receive file size" + receiveFileSize;
                                receiveBuffer = new byte[receiveFileSize];
                                sendCommand("cmd", "reFlLstS");
                            } else if ("crFl".equals(jobject.get("typ"))) {
                                currentFileInfo = jobject.getJSONObject("dt");
                                c = "Receive File No = " + currentFileInfo.toString();
                                receiveFileLength = currentFileInfo.getLong("sz");
                                c = "Receive File size = " + receiveFileLength;
                                if (currentFileInfo.has("pt")) {
                                    t = currentFileInfo.getString("pt");
                                } else {
                                    if ("app".equals(currentFileInfo.getString("tp"))) {
                                        t = "Apps/" + currentFileInfo.getString("nm");
                                    } else if ("i".equals(currentFileInfo.getString("tp"))) {
                                        t = "Images/" + currentFileInfo.getString("nm");
                                    } else if ("v".equals(currentFileInfo.getString("tp"))) {
                                        t = "Videos/" + currentFileInfo.getString("nm");
                                    } else if ("fl".equals(currentFileInfo.getString("tp"))) {
                                        t = "Files/" + currentFileInfo.getString("nm");
                                    } else if ("d".equals(currentFileInfo.getString("tp"))) {
                                        t = "Documents/" + currentFileInfo.getString("nm");
                                    } else {
                                        t = "Songs/" + currentFileInfo.getString("nm");
                                    }
                                }
                                receiveFile = new File(ShareConfig.storagePath + File.separator + t);
                                // The path comes from the peer, so it must resolve inside the
                                // storage folder; "Files/../../x", for example, is refused. The
                                // IOException reaches the outer catch and ends the read loop.
                                if (!isInsideFolder(new File(ShareConfig.storagePath + File.separator), receiveFile)) {
                                    throw new IOException("File path outside of storage folder: " + t);
                                }
                                if (!receiveFile.getParentFile().exists()) {
                                    boolean b = receiveFile.getParentFile().mkdirs();
                                    c = "Dir Created Status=" + b;
                                }
                                int progress = (completedCount * 100) / totalFileCount;
                                showProgress(String.format(getString(R.string.receiving), receiveFile.getName()), progress, "(" + (completedCount + 1) + "/" + totalFileCount + ")", true, true);
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Opening a FileOutputStream replaces any existing file at this
                                // path.
                                fileOutputStream = new BufferedOutputStream(new FileOutputStream(receiveFile));
                                receiveFileProgress = 0;
                                sendCommand("cmd", "reCrFl");
                            }
                        } else if (msg instanceof CustomPayload) {
                            CustomPayload payload = (CustomPayload) msg;
                            // Every data frame counts as activity for the heartbeat.
                            t = "keep running = " + payload.getType();
                            lastActivityTime = System.currentTimeMillis();
                            if (payload.getType() == 2) {
                                byte[] chunk = payload.getFileBytes();
                                if (chunk.length > 0) {
                                    // Copying stops at receiveFileSize, so a chunk longer than the
                                    // space left cannot overrun the buffer.
                                    for (int i = 0; i < payload.getLength() && receivedBytes < receiveFileSize; i++) {
                                        receiveBuffer[receivedBytes++] = chunk[i];
                                    }
                                }
                                // Once the buffer is full, the manifest is decoded, start_receive
                                // is broadcast and reFlLst asks the sender to begin the files;
                                // until then each frame is answered with reFlLstSP.
                                if (receivedBytes == receiveFileSize) {
                                    chunk = receiveBuffer;
                                    t = new String(chunk, StandardCharsets.UTF_8);
                                    JSONObject obj = new JSONObject(t);
                                    String type = obj.getString("typ");
                                    if ("flL".equals(type)) {
                                        pendingManifest = obj.getJSONObject("dt");
                                    }
                                    sendBroadcastAction("com.cymelix.files.sharing.start_receive");
                                    completedCount = 0;
                                    sendCommand("cmd", "reFlLst");
                                } else {
                                    sendCommand("cmd", "reFlLstSP");
                                }
                            } else if (payload.getType() == 3) {
                                if (stopRequested) {
                                    transferring = false;
                                    break;
                                }
                                synchronized (this) {
                                    byte[] fileBytes = payload.getFileBytes();
                                    int len = payload.getLength();
                                    String share = "Receive File Bytes = " + len;
                                    if (len != -1) {
                                        fileOutputStream.write(fileBytes, 0, len);
                                        fileOutputStream.flush();
                                        receiveFileProgress += len;
                                        // Same formula as the sender. Example: 4 files, 2 done and
                                        // 3/4 of the third received gives 2 * 100 / 4 = 50 plus
                                        // (25 * 3/4) = 18, so 68 percent.
                                        int progress = (int) ((completedCount * 100) / totalFileCount + (((100 / totalFileCount) * receiveFileProgress) / receiveFileLength));
                                        long p = (totalTransferred + receiveFileProgress);
                                        showProgress(String.format(getString(R.string.receiving), receiveFile.getName()), progress, "(" + (completedCount + 1) + "/" + totalFileCount + ")", true, true);
                                        Intent intent = new Intent("com.cymelix.files.sharing.updateUi");
                                        intent.putExtra("progress", progress);
                                        intent.putExtra("totalFileSize", totalSize);
                                        intent.putExtra("totalFileSizeTransfer", p);
                                        intent.putExtra("currentSize", Long.valueOf(len));
                                        sendBroadcast(intent);
                                        // A file is complete when the bytes written equal the
                                        // announced size. Otherwise reFlC asks for the next block.
                                        if (receiveFileProgress == receiveFileLength) {
                                            totalTransferred += receiveFileLength;
                                            try {
                                                fileOutputStream.close();
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            if (!stopRequested) {
                                                receiveFileProgress = 0;
                                                String fn = currentFileInfo.getString("nm");
                                                // The scan path is rebuilt by the same rules used
                                                // for crFl, so the scanner gets the file just
                                                // written.
                                                if ("a".equals(currentFileInfo.getString("tp")) || "i".equals(currentFileInfo.getString("tp")) || "v".equals(currentFileInfo.getString("tp"))) {
                                                    if ("i".equals(currentFileInfo.getString("tp"))) {
                                                        t = "Images/" + fn;
                                                    } else if ("v".equals(currentFileInfo.getString("tp"))) {
                                                        t = "Videos/" + fn;
                                                    } else {
                                                        t = "Songs/" + fn;
                                                    }
                                                } else if ("app".equals(currentFileInfo.getString("tp"))) {
                                                    t = "Apps/" + fn;
                                                } else if ("d".equals(currentFileInfo.getString("tp"))) {
                                                    t = "Documents/" + fn;
                                                } else {
                                                    t = currentFileInfo.getString("pt");
                                                }
                                                currentFileInfo.put("iD", true);
                                                // sDn is sent from the scan callback, so a file is
                                                // confirmed only after the media scanner has handled
                                                // it, and the sender sends nothing more until then.
                                                MediaScannerConnection.scanFile(appService, new String[]{ShareConfig.storagePath + File.separator + t}, null, (path, uri) -> {
                                                    try {
                                                        // Send scanned
                                                        sendCommand("cmd", "sDn");
                                                        Intent intent1 = new Intent("com.cymelix.files.sharing.done_single_transfer");
                                                        intent1.putExtra("currentFile", currentFileInfo.toString());
                                                        sendBroadcast(intent1);
                                                        try {
                                                            Thread.sleep(100);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        completedCount++;
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            }
                                        } else {
                                            sendCommand("cmd", "reFlC");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        transferring = false;
                        e.printStackTrace();
                        try {
                            objectOut.close();
                            objectIn.close();
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // Only a requested stop closes the socket and ends the service. A loop that ended
                // on an error leaves that to the heartbeat, the handshake timeout or the idle
                // timeout.
                if (stopRequested) {
                    try {
                        objectOut.close();
                        objectIn.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                        if (serverSocket != null && !serverSocket.isClosed()) {
                            serverSocket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    stopAndNotify();
                }
            } else if (mode == 6) {
                // Start of a send: the idle timeout is cancelled, start_send is broadcast and the
                // total size goes out as ttlFlS.
                timeoutHandler.removeCallbacks(idleTimeoutTask);
                ShareConfig.transferCount = 2;
                sendStartTime = System.currentTimeMillis();
                sendBroadcastAction("com.cymelix.files.sharing.start_send");
                sendCommand("ttlFlS", totalSize);
            } else if (mode == 5) {
                // A stored crFl restarts the current file from its first byte through
                // sendNextFile, while any other stored string is sent again unchanged.
                if (lastMessage instanceof String) {
                    String json = (String) lastMessage;
                    try {
                        JSONObject obj = new JSONObject(json);
                        String type = obj.getString("typ");
                        if ("crFl".equals(type)) {
                            sendNextFile();
                        } else {
                            sendRaw(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (lastMessage instanceof CustomPayload) {
                    switch (((CustomPayload) lastMessage).getType()) {
                        // An interrupted manifest is split and sent again from its first chunk.
                        case 2:
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("typ", "flL");
                                obj.put("dt", pendingManifest);
                                String json = obj.toString();
                                byte[] fileBytes = json.getBytes(StandardCharsets.UTF_8);
                                splitPayload(fileBytes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // An interrupted data frame restarts the current file from the beginning,
                        // and lastMessage is cleared first.
                        case 3:
                            lastMessage = null;
                            sendNextFile();
                            break;
                    }
                } else {
                    // With nothing to replay, transferCount is set to 3.
                    ShareConfig.transferCount = 3;
                }
            }
        }
    }
}
