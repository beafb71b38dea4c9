/*
 * Runs a foreground Android service that moves queued apps, files, songs, images, videos and
 * documents between two devices over one TCP socket carrying Java-serialized JSON strings and
 * CustomPayload byte chunks. onStartCommand picks server mode, which listens and accepts peers, or
 * client mode, which connects and announces itself. A ConnectionWorker loop on the thread pool
 * then reads each message and answers with the next protocol step, so both sides advance one
 * acknowledgment at a time. Handler timers watch for silence and idleness and lead to a teardown
 * that closes sockets, radios and finally the service.
 */
package com.cymelix.files.share.services;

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
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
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
import com.cymelix.files.share.models.ShareUsers;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common share service for client and server mode using socket connection
 */
public class ShareCommonServiceNew extends Service implements LifecycleObserver {

    /**
     * Intent actions handled in onStartCommand; the stop action is also attached to the
     * notification's cancel button by updateNotification.
     */
    private static final String ACTION_START_SERVICE = "com.cymelix.files.sharing.start_service";
    private static final String ACTION_STOP_SERVICE = "com.cymelix.files.sharing.stop_service";


    /**
     * Handler created with the service that holds only the idle timer; scheduleIdleTimeout
     * re-posts idleTimeoutTask ten minutes (600000 ms) ahead, and starting or resuming a transfer
     * removes it.
     */
    private final Handler cleanupHandler = new Handler();
    /**
     * When the idle timer fires, ends the session through scheduleAckCheck, unless resetState has
     * already cleared hostService.
     */
    private final Runnable idleTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (hostService != null) {
                scheduleAckCheck();
            }
        }
    };
    /**
     * One 3000 ms interval shared by three checks: how long without traffic before the watchdog
     * sends hs, how long the handshake timeout waits for an answer, and the delay before the
     * watchdog is rescheduled.
     */
    private final long retryDelayMillis = 3000;
    /**
     * Set from the isServer extra in onStartCommand; decides whether teardown closes the listening
     * server socket and whether closeConnectionAsync checks the hotspot or releases
     * NetworkMonitor.
     */
    public boolean isServer = false;
    /**
     * Self reference set in onCreate and cleared by resetState; the idle and handshake tasks test
     * it for null, so they do nothing after the service has been reset.
     */
    public Service hostService;
    /**
     * Bytes of the current outgoing file already written; sendNextFile resets it to 0 and
     * sendFileChunk compares it with currentFileSize to detect the end of the file.
     */
    long sentBytes = 0;
    /**
     * Loop flag of the receiver loop; clearing it from the tS, reStp or stopped-chunk paths, or on
     * a read failure, ends that loop after the current message.
     */
    private boolean receiving;
    /**
     * IO worker thread
     */
    private ConnectionWorker worker;
    private Handler mainHandler;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Number of files in the current list; prepareSendData sets it on the sender and the ttlFlC
     * message sets it on the receiver, and it is the divisor in every progress calculation.
     */
    private int totalFileCount = 0;
    private boolean inForeground;
    /**
     * Set when a stop is under way; sendFileChunk sends nothing and the receiver drops incoming
     * chunks while it is true, and the receiver loop ends with full teardown when it exits with it
     * set.
     */
    private volatile boolean stopped = false;
    private String remoteIp;
    private int remotePort;
    private String myUniqueId;
    private String myName;
    /**
     * The current peer socket. acceptLoopTask replaces it when a peer reconnects, so a receiver
     * loop compares it with its own captured copy before treating a failure as a disconnect.
     */
    private volatile Socket socket = null;
    /**
     * Key in fileListJson of the category now being sent (aL, fL, mL, iL, vL or dL); the sDn
     * handler uses it with currentIndex to find the entry just delivered.
     */
    private String currentListKey = "";
    private long totalSize = 0;
    private long totalTransferred = 0;
    /**
     * Each finished file list is appended here, on the sender in dispatchFileListType and on the
     * receiver on dTr; exposed through getSentLists and replaced by resetSendQueue.
     */
    private JSONArray sentLists = new JSONArray();
    /**
     * Position of the current file across the whole list, counted over all categories; it advances
     * once per delivered file, restarts at 0 for each new list and drives the progress numbers.
     */
    private int fileIndex = 0;
    private JSONObject currentFileInfo;
    /**
     * The list of the transfer in progress, a JSON object with one array per category. It is
     * volatile; prepareSendData may write it on one pool thread while the receiver loop reads it
     * on another.
     */
    private volatile JSONObject fileListJson;
    /**
     * Category being sent, from 0 for aL to 5 for dL; -1 means no list, and dispatchFileListType
     * treats -1 and any value above 5 as the end of the transfer.
     */
    private int listIndex = -1;
    /**
     * Streams over the current socket; both are rebuilt for every new connection, and every send
     * goes through objectOutput while holding the service's monitor.
     */
    private volatile ObjectInputStream objectInput;
    private volatile ObjectOutputStream objectOutput;
    /**
     * Last outgoing message worth repeating, either a JSON string or a CustomPayload; RESEND_FILE
     * in the worker replays it after a reconnect. sendMessage2 does not store heartbeats and a few
     * replies here.
     */
    private volatile Object lastMessage = null;
    /**
     * Track whether wifiStateReceiver and apStateReceiver are registered, so each is unregistered
     * only once, whichever path tears the connection down.
     */
    private boolean clientReceiverRegistered = false;
    private boolean apReceiverRegistered = false;
    /**
     * Listening socket of server mode; closeConnectionAsync keeps it open while the hotspot is on,
     * so acceptLoopTask can take a reconnecting peer.
     */
    private volatile ServerSocket serverSocket = null;
    /**
     * Non-reference-counted Wi-Fi lock, so the single release in resetConnection frees it however
     * often it was acquired.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Sender-side state of the file being sent: its JSON entry with fP removed, the source file,
     * its length, and the open read stream that sendFileChunk consumes one chunk at a time.
     */
    JSONObject currentFileJson;
    File currentFile;
    long currentFileSize;
    BufferedInputStream fileInput;
    /**
     * Receiver-side stream for the file being written; each new crFl announcement closes the
     * previous one before opening the next target.
     */
    private BufferedOutputStream fileOutput;
    /**
     * Registered by client mode; when Wi-Fi is switched off it hands over to onWifiDisconnected.
     * An enabled state is ignored.
     */
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    onWifiDisconnected();
                }
            }
        }
    };

    /**
     * Entries of the category now being sent; startListTransfer sets it and sendNextFile walks it
     * by currentIndex.
     */
    private JSONArray pendingFiles;
    /**
     * Time in milliseconds of the last message written or the last chunk received; the watchdog
     * sends hs only when more than retryDelayMillis has passed since then.
     */
    private volatile long lastActivityTime = 0;
    /**
     * watchdogScheduled and handshakeScheduled tell unregisterReceivers whether a callback may be
     * pending. watchdogSuppressed is set by the handshake timeout and cleared when the worker
     * makes a connection; while set, resumeWatchdog does nothing.
     */
    private boolean watchdogScheduled;
    private volatile boolean watchdogSuppressed = false;
    /**
     * Liveness check on mainHandler, first run 20 s after a connection is made. With traffic in
     * the last 3 s it reposts itself 3 s ahead; otherwise it sends hs on the pool and does not
     * repost, leaving handshakeTimeoutTask to decide 3 s later. For example, lastActivityTime
     * 10000 and now 13500 gives 13500 > 13000, so hs is sent.
     */
    private final Runnable watchdogTask = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now > lastActivityTime + retryDelayMillis) {
                executor.execute(() -> {
                    // No recent activity: send a heartbeat
                    expectingReply = false;
                    // expectingReply is cleared first; any object the receiver loop then reads
                    // sets it again, which is how handshakeTimeoutTask learns the peer answered.
                    sendCommand("cmd", "hs");
                });

            } else {
                // Still alive, reschedule
                mainHandler.removeCallbacks(watchdogTask);
                mainHandler.postDelayed(watchdogTask, retryDelayMillis);
                watchdogScheduled = true;
            }
        }
    };
    /**
     * Index into pendingFiles of the file being sent; sDn advances it together with fileIndex, and
     * sendNextFile moves to the next category once it reaches the array length.
     */
    private int currentIndex;
    /**
     * Registered by server mode after the first peer connects. When the hotspot reports disabled
     * it frees the hotspot reservation on Oreo and later and, if still registered, publishes the
     * disconnect and closes the connection. The broadcast's state is reduced modulo 10 before
     * being compared with the Wi-Fi state constants, so a value of 11 becomes 1.
     */
    private BroadcastReceiver apStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) % 10;

                if (WifiManager.WIFI_STATE_ENABLED == state) {

                } else if (WifiManager.WIFI_STATE_DISABLED == state) {

                    if (ShareUtils.isOreoOrLater() && ((App) getApplication()).hotspotReservation != null) {
                        ((App) getApplication()).hotspotReservation.close();
                        ((App) getApplication()).hotspotReservation = null;
                    }
                    if (apReceiverRegistered) {
                        // Saves the stage reached in transferProgress before transferCount becomes
                        // 4, the value resumeWatchdog and sendMessage2 treat as already
                        // disconnected.
                        ShareConfig.transferProgress = ShareConfig.transferCount;
                        broadcastAction("com.cymelix.files.sharing.socket_disconnected");
                        ShareConfig.transferCount = 4;

                        // Unregisters itself through hostService, so later hotspot broadcasts do
                        // not repeat the disconnect.
                        hostService.unregisterReceiver(apStateReceiver);
                        apReceiverRegistered = false;
                        closeConnectionAsync();
                    }
                }
            }
        }
    };
    /**
     * Becomes true once the peer has been recorded in FilesDatabase during this service's life, so
     * adding or updating the share user runs at most once.
     */
    private boolean userRegistered;
    /**
     * Guard of stopTransfer; resetConnection clears it.
     */
    private boolean stopRequested = false;
    /**
     * Sent with the stop_transfer broadcast; it becomes false when the stop came from this side's
     * notification cancel action.
     */
    private boolean isReceiveStop = true;
    /**
     * Set by every object read in the receiver loop and cleared when hs is sent;
     * handshakeTimeoutTask reads it to choose between retry and disconnect.
     */
    private boolean expectingReply = false;
    /**
     * Accepts each later connection on serverSocket after the first. A new peer replaces any open
     * socket: pending watchdog and handshake callbacks are removed, the old streams, socket and
     * source file are closed, then fresh streams are built, mt is sent, the watchdog is armed for
     * 20 s and a new receiver loop starts. The old loop's read then fails, it sees the socket
     * field no longer matches its own copy and quits without touching the new streams.
     */
    private final Runnable acceptLoopTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isServer || serverSocket.isClosed()) return;

                while (true) {
                    if (serverSocket.isClosed()) break;

                    // Blocks until a peer connects; once the server socket is closed this throws
                    // and the outer catch ends the loop.
                    Socket localSocket = serverSocket.accept();
                    localSocket.setKeepAlive(true);

                    if (socket != null && !socket.isClosed()) {
                        // Clean old socket
                        mainHandler.removeCallbacks(watchdogTask);
                        watchdogScheduled = false;
                        handshakeHandler.removeCallbacks(handshakeTimeoutTask);
                        handshakeScheduled = false;

                        try {
                            if (objectOutput != null) objectOutput.close();
                            if (objectInput != null) objectInput.close();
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
                        if (fileInput != null) {
                            try {
                                fileInput.close();
                                fileInput = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        collectGarbage();
                    }

                    // Assign new socket
                    socket = localSocket;
                    objectOutput = new ObjectOutputStream(socket.getOutputStream());
                    objectInput = openObjectInput(socket);

                    // lastMessage is set aside and restored after mt, so a later resendLastMessage
                    // replays what was pending before the reconnect.
                    Object tempLastMessage = lastMessage;
                    sendCommand("cmd", "mt");

                    mainHandler.postDelayed(watchdogTask, 20000);
                    watchdogScheduled = true;

                    // Reuses the single worker object: the mode is set before it is submitted, so
                    // the new run takes the receiver branch.
                    worker.mode = 3; // RECEIVER mode
                    executor.execute(worker);

                    lastMessage = tempLastMessage;
                    ShareConfig.transferCount = 2;

                }

            } catch (Throwable e) {
                e.printStackTrace();

            }
        }
    };

    /**
     * This switches the shareType between sender and receiver when data sharing from both sides is required
     */
    private Runnable switchActTask = new Runnable() {
        @Override
        public void run() {
            // Asks the peer to take the role opposite to this side's currentFolder: swR when this
            // side is Sender, swS otherwise.
            if (ShareConfig.currentFolder.equals("Sender")) { // This will send switchdata msg to receiver
                sendCommand("cmd", "swR");
            } else { // This will send switchdata msg to sender
                sendCommand("cmd", "swS");
            }
        }
    };

    /**
     * Send command to other side once cmd button clicked
     */
    public void sendCommandAsync(String msg) {
        // Writes to the socket on a pool thread instead of the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendCommand("cmd", msg);
            }
        });
    }

    /**
     * Stop sequence used by the idle timer and the notification's cancel action. With an open
     * socket it sends tS, which makes the peer reply reStp and tear down, and disconnects here 2 s
     * later on the main looper; with no open socket it disconnects at once.
     */
    private Runnable ackCheckTask = new Runnable() {
        @Override
        public void run() {
            if (socket != null && !socket.isClosed()) {
                if (socket != null && !socket.isClosed()) {
                    sendCommand("cmd", "tS"); // Stop full transfer. it will close service
                }
                Handler stopServiceHandler = new Handler(hostService.getMainLooper());
                stopServiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hostService != null) {
                            disconnect(); // This will disconnect socket
                        }
                    }
                }, 2000);  // 2000ms = 2 seconds delay
            } else {
                disconnect(); // This will disconnect socket
            }
        }
    };
    private boolean handshakeScheduled = false;
    /**
     * Posted 3 s after each hs is written. If anything arrived since, expectingReply is true and
     * only the watchdog is rescheduled; otherwise the peer is treated as gone: the disconnect is
     * broadcast, transferCount becomes 4, the watchdog is cancelled and the connection closed. It
     * also sets watchdogSuppressed, so resumeWatchdog stays inactive until the worker makes a new
     * connection.
     */
    private final Runnable handshakeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (hostService != null) {
                watchdogSuppressed = true;
                handshakeHandler.removeCallbacks(handshakeTimeoutTask);
                handshakeScheduled = false;
                if (expectingReply) {
                    // Retry hs later
                    mainHandler.removeCallbacks(watchdogTask);
                    mainHandler.postDelayed(watchdogTask, retryDelayMillis);
                    watchdogScheduled = true;
                } else {
                    ShareConfig.transferProgress = ShareConfig.transferCount;
                    broadcastAction("com.cymelix.files.sharing.socket_disconnected");
                    ShareConfig.transferCount = 4;

                    mainHandler.removeCallbacks(watchdogTask);
                    watchdogScheduled = false;


                    closeConnectionAsync();
                }

            }
        }
    };

    /**
     * Ask the other side whether it has queued files
     */
    public void askQueue() {
        // The peer answers askQueResY and starts sending, or askQueResN; if the peer is showing
        // ExportSelectFilesActivity it raises rec_send_ask there instead of answering.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendCommand("cmd", "askQue");
            }
        });
    }

    /**
     * reset data when sending data again after some transfer
     */
    public void resetSendQueue() {
        // Clears the sender's progress so the next prepareSendData starts a fresh list; listIndex
        // is not touched, and prepareSendData only picks a first category while it is -1.
        sentLists = new JSONArray();
        fileListJson = null;
        fileIndex = 0;
        currentIndex = 0;
        lastMessage = null;
    }

    /**
     * This updates the notification
     *
     */
    public void updateNotification(String text, Integer progress, String count, boolean isShowProgress, boolean update) {
        // Rebuilds the custom view on each call: title, count text and a 0 to 100 progress bar,
        // with the progress row hidden when isShowProgress is false. The cancel button sends
        // ACTION_STOP_SERVICE back to this service.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.layout_sharing_notiification);
        contentView.setTextViewText(R.id.tvTitle, text);
        contentView.setTextViewText(R.id.tvCount, count);
        contentView.setProgressBar(R.id.progressBar, 100, progress, false);
        if (isShowProgress) {
            contentView.setViewVisibility(R.id.rlProgress, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.rlProgress, View.GONE);
        }

        Intent stopServiceIntent = new Intent(this, ShareCommonServiceNew.class);
        stopServiceIntent.setAction(ACTION_STOP_SERVICE);


        PendingIntent pendingIntent = null;
        // On Oreo and later the stop intent is delivered through a foreground-service pending
        // intent; earlier versions use a plain service one.
        if (ShareUtils.isOreoOrLater()) {
            pendingIntent = PendingIntent.getForegroundService(this, 12, stopServiceIntent, 0);
        } else {
            pendingIntent = PendingIntent.getService(this, 12, stopServiceIntent, 0);
        }
        contentView.setOnClickPendingIntent(R.id.ibCancel, pendingIntent);
        notificationBuilder.setCustomContentView(contentView);
        notificationBuilder.setCustomBigContentView(contentView);
        Notification notification = notificationBuilder.build();
        // update re-posts notification 101; otherwise startForeground promotes the service with
        // the same id, as onCreate and the end of each list do.
        if (update) {
            notificationManager.notify(101, notification);
        } else {
            startForeground(101, notification);
        }
    }

    /**
     * Returns the list being transferred, or null between lists.
     */
    public JSONObject getFileListJson() {
        return fileListJson;
    }

    public JSONArray getSentLists() {
        return sentLists;
    }

    /**
     * Handles the socket IO; the mode selects what the next run does
     */
    class ConnectionWorker implements Runnable {

        /**
         * Mode values read by run: server accept, client connect, send start, resend and the
         * receive loop. Callers set mode before submitting the shared worker.
         */
        static final int MODE_SERVER = 1;
        static final int MODE_CLIENT = 2;
        static final int SEND_FILE = 6;
        static final int RECEIVER_MODE = 3;
        static final int RESEND_FILE = 5;

        int mode;
        /**
         * Tested only after a ConnectException in client mode; when true, it is cleared and run is
         * called once more to retry the connect.
         */
        boolean retried;

        @Override
        public void run() {

            switch (mode) {
                // Binds port 52051 with address reuse and no accept timeout, stores the bound port
                // in ShareConfig.failureCount and announces it in a server_started broadcast. It
                // waits for the first peer, builds the streams, sends mt and hands reading to a
                // new receiver run, then registers apStateReceiver and leaves further peers to
                // acceptLoopTask.
                case MODE_SERVER: {

                    try {
                        serverSocket = new ServerSocket();
                        serverSocket.setReuseAddress(true);
                        serverSocket.setSoTimeout(0);
                        serverSocket.bind(new InetSocketAddress(52051));
                        ShareConfig.failureCount = serverSocket.getLocalPort();
                        Intent intent = new Intent("com.cymelix.files.sharing.server_started");
                        intent.putExtra("port", ShareConfig.failureCount);
                        sendBroadcast(intent);
                        while (!serverSocket.isClosed()) {
                            socket = serverSocket.accept();
                            socket.setKeepAlive(true);
                            // If building the streams fails, the loop returns to accept and waits
                            // for another peer.
                            try {
                                objectOutput = new ObjectOutputStream(socket.getOutputStream());
                                objectInput = openObjectInput(socket);

                                Object temp = lastMessage;
                                sendCommand("cmd", "mt");


                                mainHandler.postDelayed(watchdogTask, 20000);
                                watchdogScheduled = true;
                                watchdogSuppressed = false;

                                // Switching the mode of the shared worker and resubmitting it
                                // starts the receiver loop on another pool thread while this run
                                // finishes the server setup.
                                mode = ConnectionWorker.RECEIVER_MODE;
                                executor.execute(worker);

                                lastMessage = temp;
                                break;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        IntentFilter apFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
                        registerReceiver(apStateReceiver, apFilter);
                        apReceiverRegistered = true;

                        ShareConfig.transferCount = 2;


                        executor.execute(acceptLoopTask);


                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    break;
                }
                // Connects to the address from the start intent, sends cntd with this device's
                // unique id, name, IP address, connection status, Bluetooth name and the numbers 4
                // and 12, then registers wifiStateReceiver, starts the receiver loop and arms the
                // watchdog for 20 s.
                case MODE_CLIENT: {
                    try {
                        socket = new Socket();

                        // connect without a timeout blocks until the peer accepts or refuses; a
                        // refusal arrives as ConnectException in the catch below.
                        socket.connect(new InetSocketAddress(remoteIp, remotePort));
                        if (socket.isConnected()) {
                            try {
                                objectOutput = new ObjectOutputStream(socket.getOutputStream());
                                objectInput = openObjectInput(socket);
                                Object temp = lastMessage;
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("typ", "cmd");
                                    jsonObject.put("dt", "cntd");
                                    jsonObject.put("ntUnqId", myUniqueId);
                                    jsonObject.put("cstNm", myName);
                                    jsonObject.put("ipAdr", WifiHelper.getInstance(hostService.getApplicationContext()).getIpAddress());
                                    jsonObject.put("conStat", ShareConfig.connectionAttempts);
                                    jsonObject.put("blNm", BluetoothHelper.getInstance().getDeviceName());
                                    jsonObject.put("ntDbV", 4);
                                    jsonObject.put("ntApV", 12);

                                    String dd = jsonObject.toString();
                                    sendMessage2(dd);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // sendMessage2 stored cntd as lastMessage; a message pending from
                                // before the connect replaces it, otherwise cntd stays as the
                                // message to replay.
                                if (temp != null) {
                                    lastMessage = temp;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        IntentFilter wifiFilter = new IntentFilter();
                        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

                        registerReceiver(wifiStateReceiver, wifiFilter);
                        clientReceiverRegistered = true;

                        mode = ConnectionWorker.RECEIVER_MODE;
                        executor.execute(worker);
                        ShareConfig.transferCount = 2;

                        mainHandler.postDelayed(watchdogTask, 20000);
                        watchdogScheduled = true;
                        watchdogSuppressed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof ConnectException) {
                            if (retried) {
                                retried = false;
                                run();
                            }
                        }
                    }

                    break;
                }
                // First step of a sender transfer after prepareSendData: cancels the idle timer,
                // records the start time and sends ttlFlS with the total byte size; the receiver
                // replies sA or sNA after checking its free space.
                case SEND_FILE: {
                    cleanupHandler.removeCallbacks(idleTimeoutTask);

                    ShareConfig.transferCount = 2;
                    startTime = System.currentTimeMillis();
                    broadcastAction("com.cymelix.files.sharing.start_send");
                    sendCommand("ttlFlS", totalSize);

                    break;
                }
                // Replays what lastMessage holds after a reconnect. A crFl announcement or a file
                // chunk restarts the current file from its first byte through sendNextFile; a
                // file-list chunk resends the whole list; any other string is written again
                // unchanged; anything else sets transferCount to 3.
                case RESEND_FILE: {

                    if (lastMessage instanceof String) { // This is for send or receive file list
                        String msg = (String) lastMessage;
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if ("crFl".equals(jsonObject.getString("typ"))) {
                                // A single file was being announced: start that file again
                                sendNextFile();
                            } else {
                                sendMessage2(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (lastMessage instanceof CustomPayload) { // This is for send or receive file list

                        switch (((CustomPayload) lastMessage).getType()) {
                            case 2: {

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("typ", "flL");
                                    jsonObject.put("dt", fileListJson);
                                    // Sends every chunk of the list again; the receiver stores
                                    // incoming bytes only while its count is below the size it was
                                    // given in flS.
                                    sendChunkedBytes(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            }
                            case 3: {
                                // This means File part already sent & File Reading Done.
                                lastMessage = null;
                                sendNextFile();
                                break;
                            }
                        }
                    } else {
                        ShareConfig.transferCount = 3;
                    }

                    break;
                }

                // Reads messages until receiving is cleared. Each is a JSON string with typ and
                // dt, or a CustomPayload of type 2 (file-list bytes) or 3 (file bytes), and each
                // is answered with the next protocol step. Both peers run this loop, so its
                // handlers cover the sender's side and the receiver's side.
                case RECEIVER_MODE: { // Receive File Bytes & Send Command
                    receiving = true;

                    resetReceiveState();


                    // The socket and stream are captured once; acceptLoopTask may swap the fields
                    // for a new peer, and the catch below compares them to tell a replaced
                    // connection from a lost one.
                    final Socket readSocket = socket;
                    final ObjectInputStream readInput = objectInput;
                    while (receiving) {
                        try {

                            Object obj = readInput.readObject();
                            // Any incoming object counts as an answer for handshakeTimeoutTask.
                            expectingReply = true;
                            if (obj instanceof String) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(obj));

                                if ("cmd".equals(jsonObject.getString("typ"))) {
                                    switch (jsonObject.getString("dt")) {

                                        // Server side: stores the client's name, connection
                                        // status, unique id, Bluetooth name and the two numbers
                                        // from cntd in ShareConfig. The unique id goes into
                                        // hotspotSsid, which later keys the share-user and
                                        // recent-share records.
                                        case "cntd": { // Sent by the client once connected
                                            ShareConfig.deviceName = jsonObject.getString("cstNm");

                                            ShareConfig.connectionAttempts = jsonObject.getInt("conStat");
                                            ShareConfig.hotspotSsid = jsonObject.getString("ntUnqId");
                                            ShareConfig.clientAddress = jsonObject.getString("blNm");
                                            ShareConfig.receiveMode = jsonObject.getInt("ntDbV");
                                            ShareConfig.sendMode = jsonObject.getInt("ntApV");
                                            Intent intent = new Intent("com.cymelix.files.sharing.connected");
                                            intent.putExtra("conStat", ShareConfig.connectionAttempts);
                                            sendBroadcast(intent);
                                            sendCommand("cmd", "cntdRpl");
                                            break;
                                        }
                                        case "cntdRpl": { // Reply to cntd
                                            broadcastAction("com.cymelix.files.sharing.connected");
                                            break;
                                        }
                                        case "hs": { // This is the heart beat
                                            sendCommand("cmd", "hsRpl");
                                            break;
                                        }
                                        case "hsRpl": { // This is the heart beat reply
                                            expectingReply = true;
                                            break;
                                        }
                                        // Sender side of the setup chain: sA leads to ttlFlC with
                                        // the file count, reTotFlC to flS with the byte length of
                                        // the serialized list, reFlLstS to the list itself in
                                        // 102400-byte chunks, and reFlLst to the first file.
                                        case "sA": { // Receiver has enough space: send the file count
                                            sendCommand("ttlFlC", totalFileCount);
                                            break;
                                        }
                                        case "sNA": { // Received full status from receiver
                                            broadcastAction("com.cymelix.files.sharing.full_space");
                                            break;
                                        }
                                        case "reTotFlC": { // Receiver got the file count: send the size of the file list
                                            JSONObject listMessage = new JSONObject();
                                            listMessage.put("typ", "flL");
                                            listMessage.put("dt", fileListJson);
                                            // The length is measured on the same UTF-8 form that
                                            // reFlLstS sends, so the receiver can size its buffer
                                            // exactly.
                                            byte[] bytes = listMessage.toString().getBytes(StandardCharsets.UTF_8);
                                            sendCommand("flS", bytes.length);
                                            break;
                                        }
                                        case "reFlLstS": { // Receiver is ready for the file list
                                            JSONObject listMessage = new JSONObject();
                                            listMessage.put("typ", "flL");
                                            listMessage.put("dt", fileListJson);
                                            sendChunkedBytes(listMessage.toString().getBytes(StandardCharsets.UTF_8));
                                            break;
                                        }
                                        case "reFlLst": { // File List Sent. Now Can Start Sending Files
                                            // Starts at the category prepareSendData left in
                                            // listIndex.
                                            dispatchFileListType();
                                            break;
                                        }
                                        // reCrFl (target opened) and reFlC (chunk written) each
                                        // let sendFileChunk send at most one more chunk, so at
                                        // most one chunk is unacknowledged at a time.
                                        case "reFlC":
                                        case "reCrFl": {
                                            sendFileChunk();
                                            break;
                                        }

                                        // Sender side after the receiver confirms a file. Records
                                        // the peer in FilesDatabase once per service life, marks
                                        // the entry iD, logs a recent share with a type code and,
                                        // for audio, image and video, the media row id of the
                                        // local source path, then advances fileIndex and
                                        // currentIndex and announces the next file.
                                        case "sDn": { // Single File Done
                                            if (!userRegistered) {
                                                ShareUsers shareUsers = FilesDatabase.getInstance(hostService).getShareUser(ShareConfig.hotspotSsid);
                                                if (shareUsers != null) {
                                                    userRegistered = true;
                                                    if (!shareUsers.getShareName().equals(ShareConfig.deviceName)) {
                                                        FilesDatabase.getInstance(hostService).updateShareUserName(ShareConfig.hotspotSsid, ShareConfig.deviceName);
                                                    } else {
                                                        FilesDatabase.getInstance(hostService).updateShareUserDate(ShareConfig.hotspotSsid);
                                                    }
                                                } else {
                                                    userRegistered = true;
                                                    FilesDatabase.getInstance(hostService).addShareUser(ShareConfig.hotspotSsid, ShareConfig.deviceName);
                                                }
                                            }


                                            fileListJson.getJSONArray(currentListKey).getJSONObject(currentIndex).put("iD", true);

                                            JSONObject object = fileListJson.getJSONArray(currentListKey).getJSONObject(currentIndex);
                                            String fileName = object.getString("nm");
                                            String type = object.getString("tp");
                                            String currentFilePath = currentFile.getAbsolutePath();
                                            long row_id = -1;
                                            // Type codes: app 1001, fl 1002, a 1003, i 1004, d
                                            // 1006, and any other tp, such as v, 1005. Only a, i
                                            // and the fallback look up a media row id; the others
                                            // keep -1.
                                            int fileType = 1002;
                                            if ("app".equals(type)) {
                                                fileType = 1001;
                                            } else if ("d".equals(type)) {
                                                fileType = 1006;
                                            } else if ("fl".equals(type)) {
                                                fileType = 1002;
                                            } else if ("a".equals(type)) {
                                                fileType = 1003;
                                                row_id = ShareUtils.getAudioIdByPath(currentFilePath, hostService);
                                            } else if ("i".equals(type)) {
                                                fileType = 1004;
                                                row_id = ShareUtils.getImageIdByPath(currentFilePath, hostService);
                                            } else {
                                                fileType = 1005;
                                                row_id = ShareUtils.getVideoIdByPath(currentFilePath, hostService);
                                            }

                                            FilesDatabase.getInstance(hostService).addRecentShare(ShareConfig.currentFolder, ShareConfig.hotspotSsid, fileName, currentFilePath, fileType, row_id);

                                            Intent intent = new Intent("com.cymelix.files.sharing.done_single_transfer");
                                            intent.putExtra("currentFile", object.toString());
                                            sendBroadcast(intent);


                                            fileIndex++;
                                            currentIndex++;
                                            sendNextFile();
                                            break;
                                        }
                                        // swS and swR only change this side's currentFolder and
                                        // tell the UI through an act_switched broadcast.
                                        case "swS": { // Switch this side's share act to Sender

                                            ShareConfig.currentFolder = "Sender";
                                            Intent intent = new Intent("com.cymelix.files.sharing.act_switched");
                                            intent.putExtra("share_act", ShareConfig.currentFolder);
                                            sendBroadcast(intent);
                                            break;
                                        }
                                        case "swR": { // Switch this side's share act to Receiver

                                            ShareConfig.transferCount = 2;
                                            ShareConfig.currentFolder = "Receiver";
                                            Intent intent = new Intent("com.cymelix.files.sharing.act_switched");
                                            intent.putExtra("share_act", ShareConfig.currentFolder);
                                            sendBroadcast(intent);

                                            break;
                                        }
                                        // Peer asked to stop: reply reStp, release receivers and
                                        // the Wi-Fi lock, and pause 1.5 s on this thread. The loop
                                        // then ends because receiving is false, and since stopped
                                        // is set, the code after the loop closes streams and
                                        // sockets and calls stopTransfer.
                                        case "tS": { // Stop Full Transfer Received. Close Service
                                            stopped = true;
                                            receiving = false;
                                            sendCommand("cmd", "reStp");
                                            resetConnection();

                                            try {
                                                Thread.sleep(1500);
                                            } catch (InterruptedException e) {

                                                e.printStackTrace();
                                            }

                                            break;
                                        }
                                        // Answer to this side's tS: ends the loop the same way,
                                        // without a reply.
                                        case "reStp": { // Stop Transfer Received

                                            receiving = false;
                                            stopped = true;
                                            resetConnection();
                                            break;
                                        }
                                        // Receiver side once the sender has finished a list: songs
                                        // are marked delivered, the list is archived in sentLists,
                                        // counters and receive state are reset, the notification
                                        // returns to the connected text and is posted again as
                                        // foreground after a 200 ms pause, then askQue asks
                                        // whether the sender has more and the idle timer restarts.
                                        case "dTr": { // Whole transfer done on the other side
                                            markSongListDelivered();
                                            sentLists.put(fileListJson);
                                            fileIndex = 0;
                                            totalTransferred = 0;
                                            resetReceiveState();
                                            fileListJson = null;
                                            doneTime = System.currentTimeMillis();
                                            updateNotification(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, true);
                                            sendBroadcast(new Intent("com.cymelix.files.sharing.done_transfer"));
                                            collectGarbage();
                                            try {
                                                Thread.sleep(200);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            updateNotification(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, false);
                                            sendCommand("cmd", "askQue");
                                            scheduleIdleTimeout();
                                            break;
                                        }
                                        // If this side shows ExportSelectFilesActivity the choice
                                        // is left to the UI through rec_send_ask; otherwise empty
                                        // queues of apps, files, songs, images and videos answer
                                        // askQueResN, and anything queued answers askQueResY and
                                        // starts sending.
                                        case "askQue": { // Other side asks whether this side has queued files

                                            ShareConfig.transferCount = 3;
                                            lastMessage = null;
                                            if (App.currentActivity instanceof ExportSelectFilesActivity) {
                                                Intent intent = new Intent("com.cymelix.files.sharing.rec_send_ask");
                                                intent.putExtra("customName", ShareConfig.deviceName);
                                                sendBroadcast(intent);
                                            } else {
                                                if (((App) getApplication()).getApps().isEmpty() && ((App) getApplication()).getFiles().isEmpty() && ((App) getApplication()).getSongs().isEmpty() && ((App) getApplication()).getImages().isEmpty() && ((App) getApplication()).getVideos().isEmpty()) {
                                                    sendCommand("cmd", "askQueResN");
                                                } else {
                                                    sendCommand("cmd", "askQueResY");
                                                    prepareSendData();
                                                }
                                            }
                                            break;
                                        }
                                        // Peer has nothing to send. If this side has queued items
                                        // it shows a toast on the main thread, takes the Sender
                                        // role if it was Receiver (telling the peer with swR and
                                        // pausing 500 ms), then builds and starts its own list.
                                        case "askQueResN": { // Other side has no queue: send this side's queue if any

                                            ShareConfig.transferCount = 3;
                                            lastMessage = null;
                                            if (((App) getApplication()).getApps().isEmpty() && ((App) getApplication()).getFiles().isEmpty() && ((App) getApplication()).getSongs().isEmpty() && ((App) getApplication()).getImages().isEmpty() && ((App) getApplication()).getVideos().isEmpty()) {
                                                break;
                                            }
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(getApplicationContext(), getString(R.string.start_sending_queue_tracks), Toast.LENGTH_LONG).show();
                                                }
                                            });
                                            if (ShareConfig.currentFolder.equals("Receiver")) { // This will send switchdata msg to receiver
                                                ShareConfig.currentFolder = "Sender";
                                                sendCommand("cmd", "swR");
                                                Intent intent = new Intent("com.cymelix.files.sharing.act_switched");
                                                intent.putExtra("share_act", ShareConfig.currentFolder);
                                                sendBroadcast(intent);
                                                try {
                                                    Thread.sleep(500);
                                                } catch (InterruptedException e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                            prepareSendData();
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                } else if ("ttlFlS".equals(jsonObject.getString("typ"))) { // Total size of the queue received
                                    cleanupHandler.removeCallbacks(idleTimeoutTask); // first remove it

                                    ShareConfig.transferCount = 2;
                                    startTime = System.currentTimeMillis();
                                    totalSize = jsonObject.getLong("dt");
                                    try {
                                        long freeStorageSize = ShareUtils.getFreeStorageSize();
                                        // Receiver side: accepts only if more than 10485760 bytes
                                        // (10 MiB) of storage would remain after the transfer. For
                                        // example, 100000000 bytes free and a 95000000-byte
                                        // transfer leave 5000000, so sNA is sent.
                                        if ((freeStorageSize - totalSize) > 10485760L) {
                                            sendCommand("cmd", "sA");
                                        } else {
                                            sendCommand("cmd", "sNA");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if ("ttlFlC".equals(jsonObject.getString("typ"))) { // Total file count received
                                    // The count becomes the divisor of the receiver's progress.
                                    totalFileCount = jsonObject.getInt("dt");
                                    sendCommand("cmd", "reTotFlC");
                                } else if ("flS".equals(jsonObject.getString("typ"))) { // Size of the file list received
                                    // Allocates a buffer of exactly the announced list size; type
                                    // 2 payloads fill it and the list is parsed once it is full.
                                    receiveFileSize = jsonObject.getInt("dt");
                                    receiveBuffer = new byte[receiveFileSize];
                                    sendCommand("cmd", "reFlLstS");
                                } else if ("crFl".equals(jsonObject.get("typ"))) { // Next file announced
                                    // A file is announced. Its target is pt when present,
                                    // otherwise a category folder plus nm, with Songs/ for any
                                    // unlisted tp, under ShareConfig.storagePath. The canonical
                                    // path must stay inside that folder: a pt such as ../x
                                    // resolves outside, throws IOException and, through the loop's
                                    // catch, ends the connection. Missing folders are created, the
                                    // previous output stream is closed and reCrFl asks for the
                                    // first chunk.
                                    currentFileInfo = jsonObject.getJSONObject("dt");

                                    receiveFileLength = currentFileInfo.getLong("sz");

                                    String path = "";
                                    if (currentFileInfo.has("pt")) {
                                        path = currentFileInfo.getString("pt");
                                    } else {
                                        if ("app".equals(currentFileInfo.getString("tp"))) {
                                            path = "Apps/" + currentFileInfo.getString("nm");
                                        } else if ("i".equals(currentFileInfo.getString("tp"))) {
                                            path = "Images/" + currentFileInfo.getString("nm");
                                        } else if ("v".equals(currentFileInfo.getString("tp"))) {
                                            path = "Videos/" + currentFileInfo.getString("nm");
                                        } else if ("fl".equals(currentFileInfo.getString("tp"))) {
                                            path = "Files/" + currentFileInfo.getString("nm");
                                        } else if ("d".equals(currentFileInfo.getString("tp"))) {
                                            path = "Documents/" + currentFileInfo.getString("nm");
                                        } else {
                                            path = "Songs/" + currentFileInfo.getString("nm");
                                        }
                                    }
                                    receiveTarget = new File(ShareConfig.storagePath + File.separator + path);
                                    String baseDir = new File(ShareConfig.storagePath + File.separator).getCanonicalPath() + File.separator;
                                    if (!receiveTarget.getCanonicalPath().startsWith(baseDir)) {
                                        throw new IOException("Invalid file path");
                                    }
                                    if (!receiveTarget.getParentFile().exists()) {
                                        receiveTarget.getParentFile().mkdirs();
                                    }
                                    // Progress at the start of a file counts only finished files:
                                    // file 3 of 8 (fileIndex 2) gives 200 / 8 = 25.
                                    int progress = (fileIndex * 100) / totalFileCount;

                                    updateNotification(String.format(getString(R.string.receiving), receiveTarget.getName()), progress, "(" + (fileIndex + 1) + "/" + totalFileCount + ")", true, true);


                                    if (fileOutput != null) {
                                        try {
                                            fileOutput.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    fileOutput = new BufferedOutputStream(new FileOutputStream(receiveTarget));
                                    receivedFileBytes = 0;


                                    sendCommand("cmd", "reCrFl");
                                }

                            } else if (obj instanceof CustomPayload) {

                                // Incoming chunks also refresh lastActivityTime, so a long receive
                                // keeps the watchdog from sending hs.
                                CustomPayload payload = (CustomPayload) obj;
                                lastActivityTime = System.currentTimeMillis();
                                switch (payload.getType()) {
                                    // Copies bytes into receiveBuffer only until it holds
                                    // receiveFileSize bytes, so extra bytes are dropped. When
                                    // full, the UTF-8 text is parsed; an flL message becomes
                                    // fileListJson, start_receive is broadcast, fileIndex restarts
                                    // and reFlLst tells the sender to begin the files.
                                    case 2: { // File List Bytes
                                        byte[] buffer = payload.getFileBytes();
                                        if (buffer.length > 0) {
                                            for (int i = 0; i < payload.getLength(); i++) {

                                                if (receivedBytes < receiveFileSize) {
                                                    receiveBuffer[receivedBytes] = buffer[i];
                                                    receivedBytes++;
                                                }
                                            }
                                        }

                                        if (receivedBytes == receiveFileSize) {

                                            String textString = new String(receiveBuffer, StandardCharsets.UTF_8);
                                            JSONObject jsonObject = new JSONObject(textString);
                                            if ("flL".equals(jsonObject.getString("typ"))) {
                                                fileListJson = jsonObject.getJSONObject("dt");
                                            }
                                            broadcastAction("com.cymelix.files.sharing.start_receive");
                                            fileIndex = 0;
                                            sendCommand("cmd", "reFlLst");

                                        }

                                        break;
                                    }
                                    // A chunk arriving while stopped ends the loop without
                                    // writing.
                                    case 3: {// write bytes to file
                                        if (stopped) {
                                            receiving = false;
                                            break;
                                        }
                                        synchronized (this) {
                                            byte[] fileChunk = payload.getFileBytes();
                                            int bytes = payload.getLength();
                                            if (bytes != -1) {
                                                fileOutput.write(fileChunk, 0, bytes);
                                                fileOutput.flush();
                                                receivedFileBytes += bytes;

                                                // Adds whole files done to the current file's share.
                                                // With 4 files, fileIndex 1 and 500 of 1000 bytes:
                                                // 100 / 4 = 25, then 25 + 500 * 25 / 1000 = 37. The
                                                // share uses integer 100 / totalFileCount, so with
                                                // more than 100 files it is 0 and progress moves
                                                // only between files.
                                                int progress = (int) ((fileIndex * 100) / totalFileCount + (receivedFileBytes * (100 / totalFileCount)) / receiveFileLength);

                                                long totalProgress = totalTransferred + receivedFileBytes;

                                                updateNotification(String.format(getString(R.string.receiving), receiveTarget.getName()), progress, "(" + (fileIndex + 1) + "/" + totalFileCount + ")", true, true);

                                                Intent intent = new Intent("com.cymelix.files.sharing.updateUi");
                                                intent.putExtra("progress", progress);
                                                intent.putExtra("totalFileSize", totalSize);
                                                intent.putExtra("totalFileSizeTransfer", totalProgress);
                                                intent.putExtra("currentSize", Long.valueOf(bytes));
                                                sendBroadcast(intent);

                                                // Completion is an exact match of bytes written
                                                // against the announced sz.
                                                if (receivedFileBytes == receiveFileLength) {
                                                    totalTransferred += receiveFileLength;

                                                    try {
                                                        fileOutput.close();
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                    }

                                                    // When complete and not stopping: records the peer
                                                    // once, works out the saved path and type code (pt
                                                    // is used only for tp other than a, i, v, app and
                                                    // d), asks the media scanner to index the file, logs
                                                    // the recent share with row id -1, confirms with sDn
                                                    // and advances fileIndex after a 100 ms pause.
                                                    if (!stopped) {
                                                        receivedFileBytes = 0;
                                                        if (!userRegistered) {
                                                            ShareUsers shareUsers = FilesDatabase.getInstance(hostService).getShareUser(ShareConfig.hotspotSsid);
                                                            if (shareUsers != null) {
                                                                userRegistered = true;
                                                                if (!shareUsers.getShareName().equals(ShareConfig.deviceName)) {
                                                                    FilesDatabase.getInstance(hostService).updateShareUserName(ShareConfig.hotspotSsid, ShareConfig.deviceName);
                                                                } else {
                                                                    FilesDatabase.getInstance(hostService).updateShareUserDate(ShareConfig.hotspotSsid);
                                                                }
                                                            } else {
                                                                userRegistered = true;
                                                                FilesDatabase.getInstance(hostService).addShareUser(ShareConfig.hotspotSsid, ShareConfig.deviceName);
                                                            }
                                                        }


                                                        String fileName = currentFileInfo.getString("nm");

                                                        String path = "";
                                                        int type = 1002;
                                                        if ("a".equals(currentFileInfo.getString("tp")) || "i".equals(currentFileInfo.getString("tp")) || "v".equals(currentFileInfo.getString("tp"))) {
                                                            if ("i".equals(currentFileInfo.getString("tp"))) {
                                                                path = "Images/" + fileName;
                                                                type = 1004;
                                                            } else if ("v".equals(currentFileInfo.getString("tp"))) {
                                                                path = "Videos/" + fileName;
                                                                type = 1005;
                                                            } else {
                                                                path = "Songs/" + fileName;
                                                                type = 1003;
                                                            }
                                                        } else if ("app".equals(currentFileInfo.getString("tp"))) {
                                                            path = "Apps/" + fileName;
                                                            type = 1001;
                                                        } else if ("d".equals(currentFileInfo.getString("tp"))) {
                                                            path = "Documents/" + fileName;
                                                            type = 1006;
                                                        } else {
                                                            path = currentFileInfo.getString("pt");
                                                        }
                                                        scanMediaFile(path);


                                                        String pathFinal = ShareConfig.storagePath + File.separator + path;
                                                        FilesDatabase.getInstance(hostService).addRecentShare(ShareConfig.currentFolder, ShareConfig.hotspotSsid, fileName, pathFinal, type, -1);

                                                        sendCommand("cmd", "sDn");
                                                        Intent intent2 = new Intent("com.cymelix.files.sharing.done_single_transfer");
                                                        intent2.putExtra("currentFile", currentFileInfo.toString());
                                                        sendBroadcast(intent2);

                                                        try {
                                                            Thread.sleep(100);
                                                        } catch (InterruptedException e) {

                                                            e.printStackTrace();
                                                        }

                                                        fileIndex++;
                                                    }
                                                } else {
                                                    // reFlC asks the sender for the next chunk.
                                                    sendCommand("cmd", "reFlC");
                                                }


                                            }

                                        }
                                        break;
                                    }
                                    default:
                                        break;

                                }
                            }

                        } catch (Exception e) {
                            // A failure on a socket other than the current one means
                            // acceptLoopTask has already installed a new peer, so this loop just
                            // exits. Otherwise reading stops and both streams are closed; a class
                            // refused by openObjectInput or malformed JSON also lands here.
                            if (socket != readSocket) {
                                e.printStackTrace();
                                break;
                            }
                            receiving = false;
                            e.printStackTrace();
                            try {
                                objectOutput.close();
                                objectInput.close();
                            } catch (Throwable e2) {

                                e2.printStackTrace();
                            }
                            break;
                        }
                    }
                    // After a stop, the connection and any listening socket are closed and
                    // stopTransfer finishes the service.
                    if (stopped) {
                        try {
                            objectOutput.close();
                            objectInput.close();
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

                        stopTransfer();
                    }
                    break;
                }
            }


        }

        /**
         * This will scan file for Gallery, Music Player
         */
        private void scanMediaFile(String path) {
            // Builds the same storagePath-relative location the file was written to and broadcasts
            // a media-scan request for it.
            File file = new File(ShareConfig.storagePath + File.separator + path);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Start the next non-empty file list, or finish the transfer when all lists are sent
     */
    private void dispatchFileListType() {
        // Tries the category at listIndex: if fileListJson has its key, it becomes currentListKey
        // and its entries start sending; if not, listIndex moves on and the method calls itself.
        // Any other listIndex, 6 after the last category or -1 when nothing was prepared,
        // finishes: the list is archived, counters reset, dTr sent, the notification returned to
        // connected and the idle timer restarted. For example, with only mL and vL and listIndex
        // 2, songs go first; then 3 misses and recursion reaches 4.
        try {
            switch (listIndex) {
                case 0: {
                    if (fileListJson.has("aL")) {
                        currentListKey = "aL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                case 1: {
                    if (fileListJson.has("fL")) {
                        currentListKey = "fL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                case 2: {
                    if (fileListJson.has("mL")) {
                        currentListKey = "mL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                case 3: {
                    if (fileListJson.has("iL")) {
                        currentListKey = "iL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                case 4: {
                    if (fileListJson.has("vL")) {
                        currentListKey = "vL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                case 5: {
                    if (fileListJson.has("dL")) {
                        currentListKey = "dL";
                        JSONArray jsonArray = fileListJson.getJSONArray(currentListKey);
                        startListTransfer(jsonArray);
                        return;
                    }
                    listIndex++;
                    break;
                }
                default: {
                    try {

                        sentLists.put(fileListJson);
                        listIndex = -1;
                        totalTransferred = 0;
                        fileIndex = 0;
                        fileListJson = null;
                        doneTime = System.currentTimeMillis();
                        sendCommand("cmd", "dTr");
                        updateNotification(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, true);

                        sendBroadcast(new Intent("com.cymelix.files.sharing.done_transfer"));
                        updateNotification(String.format(getString(R.string.connected_to), ShareConfig.deviceName), 0, "", false, false);
                        scheduleIdleTimeout();


                    } catch (Throwable e) {
                        e.printStackTrace();

                    }
                    return;
                }
            }
            dispatchFileListType();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every song of the current file list as delivered
     */
    private void markSongListDelivered() {
        // Sets iD to true on each mL entry; other categories are left unchanged, and nothing
        // happens without an mL key.
        try {
            if (fileListJson.has("mL")) {
                JSONArray songs = fileListJson.getJSONArray("mL");
                for (int i = 0; i < songs.length(); i++) {
                    fileListJson.getJSONArray("mL").getJSONObject(i).put("iD", true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes whatever is registered or pending: both receivers and the watchdog and handshake
     * callbacks. The flags make repeated calls harmless, and the null checks cover fields cleared
     * by resetState.
     */
    private void unregisterReceivers() {
        if (clientReceiverRegistered && wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
            clientReceiverRegistered = false;
        }
        if (watchdogScheduled && mainHandler != null) {
            mainHandler.removeCallbacks(watchdogTask);
            watchdogScheduled = false;
        }
        if (handshakeScheduled && handshakeHandler != null) {
            handshakeHandler.removeCallbacks(handshakeTimeoutTask);
            handshakeScheduled = false;
        }
        if (apReceiverRegistered && apStateReceiver != null) {
            unregisterReceiver(apStateReceiver);
            apReceiverRegistered = false;
        }
    }


    /**
     * Releases receivers, pending checks and the Wi-Fi lock and clears the pause flag and
     * stopRequested; sockets and streams stay open, and disconnect and the tS and reStp paths
     * close them separately.
     */
    private void resetConnection() {

        unregisterReceivers();

        if (wifiLock != null && wifiLock.isHeld())
            wifiLock.release();

        ShareConfig.transferPaused = false;

        stopRequested = false;
    }

    private Handler handshakeHandler;

    /**
     * Full local teardown: marks the session stopped, releases receivers and lock, closes the
     * streams, the socket and, in server mode, the listening socket, then runs stopTransfer, which
     * ends the service.
     */
    private void disconnect() {

        stopped = true;
        receiving = false;

        resetConnection();

        try {
            if (objectOutput != null) {
                objectOutput.close();
            }
            if (objectInput != null) {
                objectInput.close();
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

        stopTransfer();
    }

    /**
     * Called as the service finishes. Shuts the pool down, so later execute calls on it are
     * rejected, clears the shared ShareConfig connection values and nulls this service's fields,
     * including the receivers, the stop tasks and hostService, which the idle and handshake tasks
     * check before acting.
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
        stopped = false;
        isServer = false;
        socket = null;
        currentListKey = "";
        totalSize = 0;
        totalTransferred = 0;
        binder = null;
        sentLists = null;
        fileIndex = 0;
        currentFileInfo = null;
        fileListJson = null;
        listIndex = -1;
        objectInput = null;
        objectOutput = null;
        lastMessage = null;
        clientReceiverRegistered = false;
        apReceiverRegistered = false;
        serverSocket = null;
        lastActivityTime = 0;
        pendingFiles = null;
        currentIndex = 0;
        apStateReceiver = null;
        wifiStateReceiver = null;
        switchActTask = null;
        ackCheckTask = null;
        hostService = null;
        ShareConfig.transferFinished = false; // means shareAct Same
    }

    /**
     * Only requests a collection and pending finalizers; the runtime decides whether to act.
     */
    private void collectGarbage() {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }

    /**
     * Opens the object stream of a socket; only the message types of the share protocol are read
     */
    private ObjectInputStream openObjectInput(Socket s) throws IOException {
        // Lets the stream resolve only String, CustomPayload and byte[]; any other class name in
        // the incoming data throws InvalidClassException, which the receiver loop's catch handles
        // as a broken connection.
        return new ObjectInputStream(s.getInputStream()) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!String.class.getName().equals(name)
                        && !CustomPayload.class.getName().equals(name)
                        && !byte[].class.getName().equals(name)) {
                    throw new InvalidClassException(name, "Unexpected class in stream");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Closes the peer connection on the pool without stopping the service. A server keeps its
     * listening socket while the hotspot is on, so a peer can reconnect through acceptLoopTask; a
     * client releases NetworkMonitor. The idle timer restarts, so if nobody reconnects within ten
     * minutes the stop sequence runs.
     */
    private void closeConnectionAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    if (objectOutput != null) {
                        objectOutput.close();
                    }
                    if (objectInput != null) {
                        objectInput.close();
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

                    if (hostService != null && !HotspotManager.getInstance(hostService).isEnabled()) {
                        if (serverSocket != null && !serverSocket.isClosed()) {
                            try {
                                serverSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        ShareConfig.qrCodeBitmap = null;
                    }

                } else {
                    if (NetworkMonitor.instance != null) {
                        NetworkMonitor.getInstance().release(hostService);
                    }
                }
                if (fileInput != null) {
                    try {
                        fileInput.close();
                        fileInput = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                collectGarbage();
                scheduleIdleTimeout();
            }
        });
    }

    /**
     * Announces the file at currentIndex: opens the source from fP, resets sentBytes, removes fP
     * from the copy so the peer's entry carries no local path, and sends crFl. A failure here,
     * such as an unreadable file, is printed and no announcement is sent. When the category is
     * exhausted, listIndex advances and dispatchFileListType picks the next one or finishes.
     */
    private void sendNextFile() {

        if (currentIndex < pendingFiles.length()) {

            try {
                // Copying through toString leaves the list entry itself untouched when fP is
                // removed below.
                currentFileJson = new JSONObject(pendingFiles.getJSONObject(currentIndex).toString());

                currentFile = new File(currentFileJson.getString("fP"));
                currentFileSize = currentFile.length();

                int progress = (fileIndex * 100) / totalFileCount;

                updateNotification(String.format(getString(R.string.sending_data), currentFile.getName()), progress, "(" + (fileIndex + 1) + "/" + totalFileCount + ")", true, true);

                if (fileInput != null) {
                    try {
                        fileInput.close();
                        fileInput = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fileInput = new BufferedInputStream(new FileInputStream(currentFile));
                sentBytes = 0;
                currentFileJson.remove("fP");

                sendCommand("crFl", currentFileJson);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            listIndex++;
            dispatchFileListType();
        }
    }

    /**
     * Disconnect from network
     */
    private Boolean cleanupSession(Context context) {
        // Tears down network state after a stop: stops connections, disables Bluetooth, turns off
        // and releases the hotspot with its reservation if it is on, removes the saved Wi-Fi
        // network and detaches NetworkMonitor. Returns true on every path, including a null
        // context; stopTransfer runs it on a computation thread.
        if (context == null) {
            return true;
        }


        // Stop Wi-Fi / Bluetooth operations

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
        WifiHelper.getInstance(context).removeSavedNetwork();
        if (NetworkMonitor.instance != null) {
            NetworkMonitor.getInstance().setListener(null);
            NetworkMonitor.getInstance().release(hostService);
        }

        return true;
    }

    /**
     * Now finish the service
     */
    private void finishService(Boolean stat) {
        // Ignores stat; clears state, removes the foreground notification and stops the service.
        resetState();
        stopForeground(true);
        stopSelf();
    }

    /**
     * This will be called from service explicitly to stop data share
     */
    @SuppressLint("StaticFieldLeak")
    private void stopTransfer() {

        // Announces stop_transfer with the peer name, whether the app is visible and which side
        // started the stop, then runs cleanupSession off the main thread and finishService back on
        // it. hostService must still be set, since its context is read before the cleanup starts.
        if (stopRequested) return;        // already running/finished
        stopRequested = true;
        Intent intent = new Intent("com.cymelix.files.sharing.stop_transfer");
        intent.putExtra("cstNm", ShareConfig.deviceName);
        intent.putExtra("isAppInForeground", inForeground);
        intent.putExtra("isReceiveStop", isReceiveStop);
        sendBroadcast(intent);

        final Context applicationContext = hostService.getApplicationContext();


        Single.fromCallable(() -> cleanupSession(applicationContext)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(stat -> {
                    finishService(stat);

                });


    }

    /**
     * This will be called if WiFi turn off
     */
    private void onWifiDisconnected() {
        // Acts only while wifiStateReceiver is registered, so a second disabled broadcast does
        // nothing; then it records the stage, broadcasts the disconnect, sets transferCount to 4
        // and closes the connection.
        if (clientReceiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
            clientReceiverRegistered = false;
            ShareConfig.transferProgress = ShareConfig.transferCount;
            broadcastAction("com.cymelix.files.sharing.socket_disconnected");
            ShareConfig.transferCount = 4;

            closeConnectionAsync();
        }

    }

    /**
     * Sends at most one chunk of up to 102400 bytes per call, once for each reCrFl or reFlC.
     * Nothing is read while stopped or when available() reports 0. After the last byte sentBytes
     * equals currentFileSize, so the input is closed and its length added to totalTransferred; a
     * 250000-byte file goes as 102400, 102400 and 45200. Any error closes both streams, after
     * which the receiver loop's next read fails.
     */
    private void sendFileChunk() {
        if (!socket.isClosed() && fileInput != null) {
            byte[] fileData = new byte[102400];
            try {
                synchronized (this) {
                    if (!stopped) {
                        if (fileInput.available() > 0) {
                            int bytes = fileInput.read(fileData);
                            if (bytes != -1) {
                                sentBytes += bytes;

                                CustomPayload payload = new CustomPayload((byte) 3, fileData, bytes);

                                // reset after each write clears the stream's table of already
                                // written objects, so every payload is serialized in full and the
                                // table does not grow.
                                objectOutput.writeObject(payload);
                                objectOutput.flush();
                                objectOutput.reset();
                                lastMessage = payload;
                                lastActivityTime = System.currentTimeMillis();

                                // Same formula as on the receiver: 3 files, fileIndex 0 and 51200
                                // of 102400 bytes sent give 0 + 51200 * 33 / 102400 = 16.
                                int progress = (int) ((fileIndex * 100) / totalFileCount + (sentBytes * (100 / totalFileCount)) / currentFileSize);
                                long totalProgress = totalTransferred + sentBytes;

                                updateNotification(String.format(getString(R.string.sending), currentFile.getName()), progress, "(" + (fileIndex + 1) + "/" + totalFileCount + ")", true, true);

                                Intent intent = new Intent("com.cymelix.files.sharing.updateUi");
                                intent.putExtra("progress", progress);
                                intent.putExtra("totalFileSize", totalSize);
                                intent.putExtra("totalFileSizeTransfer", totalProgress);
                                intent.putExtra("currentSize", Long.valueOf(bytes));
                                sendBroadcast(intent);
                            }
                        }
                    }
                }
                if (sentBytes == currentFileSize) {
                    totalTransferred += currentFileSize;
                    fileInput.close();
                    fileInput = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                receiving = false;
                e.printStackTrace();
                try {
                    objectOutput.close();
                    objectInput.close();
                } catch (Throwable e2) {

                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Send byte in chunk
     */
    private void sendChunkedBytes(byte[] bytes) throws IOException {
        // Splits the bytes into 102400-byte chunks plus a shorter last one and writes each as a
        // type 2 CustomPayload under the service monitor. For 250000 bytes, ceil(250000 / 102400)
        // = 3 chunks of 102400, 102400 and 45200; an empty array gives no chunks. Each chunk
        // becomes lastMessage, which is how RESEND_FILE knows a list was in flight.
        int chunkSize = 102400;
        double length = bytes.length;
        int arraySize = (int) Math.ceil(length / chunkSize);
        byte[][] chunkedArray = new byte[arraySize][];
        int[] sizes = new int[arraySize];
        int index = 0;
        for (int i = 0; i < arraySize; i++) {
            int offset = i * chunkSize;
            if (offset + chunkSize > bytes.length) {
                chunkedArray[i] = new byte[bytes.length - offset];
                sizes[i] = bytes.length - offset;
                System.arraycopy(bytes, offset, chunkedArray[i], 0, bytes.length - offset);
            } else {
                chunkedArray[i] = new byte[chunkSize];
                sizes[i] = chunkSize;
                System.arraycopy(bytes, offset, chunkedArray[i], 0, chunkSize);
            }
        }

        while (index < arraySize) {

            synchronized (this) {
                byte[] data = chunkedArray[index];
                CustomPayload customPayload = new CustomPayload((byte) 2, data, sizes[index]);
                objectOutput.writeObject(customPayload);
                objectOutput.flush();
                objectOutput.reset();
                lastMessage = customPayload;
                lastActivityTime = System.currentTimeMillis();
                index++;
            }
        }
    }

    /**
     * Start file list transfer
     */
    private void startListTransfer(JSONArray jsonArray) {
        // Makes jsonArray the category being walked and announces its first entry.
        pendingFiles = jsonArray;
        currentIndex = 0;
        sendNextFile();
    }

    /**
     * Send command from Sender to receiver
     *
     * @param key  this is typ of command itself. i.e cmd, crFl
     * @param data sending content i.e reCrFl, sDn, tS
     */
    private void sendCommand(String key, Object data) {
        // Wraps any command as a JSON string of typ and dt, for example typ cmd with dt hs, or typ
        // ttlFlS with the total size as dt.
        try {
            JSONObject object = new JSONObject();
            object.put("typ", key); // i.e cmd,
            object.put("dt", data);
            sendMessage2(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This will send msg as a string
     */
    private void sendMessage2(String text) {

        // String writes hold the service monitor, as sendFileChunk and sendChunkedBytes do, so
        // messages and chunks do not interleave on the stream. A written hs arms the handshake
        // timeout; hs, hsRpl, mt, cntdRpl, askQueResN and askQueResY are not kept as lastMessage,
        // and every other string is.
        synchronized (this) {
            try {
                objectOutput.writeObject(text);
                objectOutput.flush();
                objectOutput.reset();
                lastActivityTime = System.currentTimeMillis();
                boolean isSaveLastMsg = true;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    if (jsonObject.getString("typ").equals("cmd")) {

                        if (jsonObject.getString("dt").equals("hs")) {
                            handshakeHandler.postDelayed(handshakeTimeoutTask, retryDelayMillis);
                            handshakeScheduled = true;
                            isSaveLastMsg = false;
                        } else if (jsonObject.getString("dt").equals("hsRpl") || jsonObject.getString("dt").equals("mt") || jsonObject.getString("dt").equals("cntdRpl") || jsonObject.getString("dt").equals("askQueResN") || jsonObject.getString("dt").equals("askQueResY")) {
                            isSaveLastMsg = false;
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isSaveLastMsg) {
                    lastMessage = text;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write means the connection is gone. A failed tS goes straight to
                // disconnect, which stops the service; any other cmd, unless transferCount is
                // already 4, broadcasts socket_disconnected, sets 4, drops receivers and pending
                // checks, and closes the connection while the service stays up. Failures of
                // messages whose typ is not cmd are only printed.
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    if (jsonObject.getString("typ").equals("cmd")) {
                        if (jsonObject.getString("dt").equals("tS")) {
                            disconnect();
                        } else {
                            if (ShareConfig.transferCount == 4) {

                            } else {
                                ShareConfig.transferProgress = ShareConfig.transferCount;
                                broadcastAction("com.cymelix.files.sharing.socket_disconnected");
                                ShareConfig.transferCount = 4;

                                unregisterReceivers();
                                closeConnectionAsync();
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /**
     * Send file : it extracts total file list and send
     */
    public void prepareSendData() {
        // Builds and starts a new outgoing list from the selections held by App, emptying each
        // selection so it is sent once. Each entry holds fP, tp, nm and sz, plus pt for files;
        // zero-length files are skipped and folders are expanded to their files, hidden ones
        // included only when that preference is on. Sizes are summed into totalSize and counts
        // into totalFileCount before the send worker starts.
        stopped = false;
        updateNotification(getString(R.string.start_sending), 0, "", false, true);
        totalSize = 0;
        totalTransferred = 0;

        List<AppListModel> appList = new ArrayList<>();
        if (!((App) (getApplication())).getApps().isEmpty()) {
            appList.addAll(((App) (getApplication())).getApps());
            ((App) (getApplication())).setApps(new ArrayList<>());
        }
        List<FilesListModel> fileList = new ArrayList<>();
        if (!((App) (getApplication())).getFiles().isEmpty()) {
            fileList.addAll(((App) (getApplication())).getFiles());
            ((App) (getApplication())).setFiles(new ArrayList<>());
        }
        List<SongListModel> songListModels = new ArrayList<>();
        if (!((App) (getApplication())).getSongs().isEmpty()) {
            songListModels.addAll(((App) (getApplication())).getSongs());
            ((App) (getApplication())).setSongs(new ArrayList<>());

        }
        List<ImageListModel> imageListModels = new ArrayList<>();
        if (!((App) (getApplication())).getImages().isEmpty()) {
            imageListModels.addAll(((App) (getApplication())).getImages());
            ((App) (getApplication())).setImages(new ArrayList<>());
        }
        List<VideoListModel> videoListModels = new ArrayList<>();
        if (!((App) (getApplication())).getVideos().isEmpty()) {
            videoListModels.addAll(((App) (getApplication())).getVideos());
            ((App) (getApplication())).setVideos(new ArrayList<>());
        }
        List<FilesListModel> documentListModels = new ArrayList<>();
        if (!((App) (getApplication())).getDocuments().isEmpty()) {
            documentListModels.addAll(((App) (getApplication())).getDocuments());
            ((App) (getApplication())).setDocuments(new ArrayList<>());
        }
        long totalLength = 0;


        try {

            JSONArray appsArray = new JSONArray();
            if (!appList.isEmpty()) {
                for (int i = 0; i < appList.size(); i++) {
                    File file = appList.get(i).getFile();
                    if (file.length() > 0) {
                        totalLength += file.length();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fP", file.getAbsolutePath());
                        jsonObject.put("tp", "app");
                        // Apps are named label_version.apk; a label Notes with version 2.1 gives
                        // Notes_2.1.apk.
                        jsonObject.put("nm", appList.get(i).getLabel() + "_" + appList.get(i).getVersionName() + ".apk");
                        jsonObject.put("sz", file.length());
                        appsArray.put(jsonObject);
                    }
                }
            }
            JSONArray filesArray = new JSONArray();
            if (!fileList.isEmpty()) {
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).file.isDirectory()) {
                        ArrayList<File> list = new ArrayList<>();
                        FileUtil.collectFiles(fileList.get(i).file, list, AppPreferences.getInstance(this).isShowHidden());
                        for (int j = 0; j < list.size(); j++) {
                            File file = list.get(j);
                            if (file.length() > 0) {
                                totalLength += file.length();
                                String dirName = fileList.get(i).file.getName();
                                // pt keeps the folder's own name plus the path inside it: a folder
                                // /sdcard/Docs holding /sdcard/Docs/a/b.txt gives
                                // Files/Docs/a/b.txt.
                                String pathString = dirName + file.getAbsolutePath().replace(fileList.get(i).file.getAbsolutePath(), "");

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("fP", list.get(j).getAbsolutePath());
                                jsonObject.put("tp", "fl");
                                jsonObject.put("pt", "Files/" + pathString);
                                jsonObject.put("nm", file.getName());
                                jsonObject.put("sz", file.length());
                                filesArray.put(jsonObject);
                            }
                        }
                    } else {
                        File file = fileList.get(i).file;

                        if (file.length() > 0) {
                            totalLength += file.length();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fP", file.getAbsolutePath());
                            jsonObject.put("tp", "fl");
                            jsonObject.put("pt", "Files/" + file.getName());
                            jsonObject.put("nm", file.getName());
                            jsonObject.put("sz", file.length());
                            filesArray.put(jsonObject);
                        }
                    }
                }
            }
            JSONArray songsArray = new JSONArray();
            if (!songListModels.isEmpty()) {
                for (int i = 0; i < songListModels.size(); i++) {
                    File file = new File(songListModels.get(i).data);

                    if (file.length() > 0) {
                        totalLength += file.length();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fP", file.getAbsolutePath());
                        jsonObject.put("tp", "a");
                        jsonObject.put("nm", file.getName());
                        jsonObject.put("sz", file.length());
                        songsArray.put(jsonObject);
                    }
                }
            }
            JSONArray imagesArray = new JSONArray();
            if (!imageListModels.isEmpty()) {
                for (int i = 0; i < imageListModels.size(); i++) {

                    // Image and video entries hold a value that FileUtil.getFilePath turns into a
                    // file path using hostService.
                    File file = new File(FileUtil.getFilePath(hostService, String.valueOf(imageListModels.get(i).data)));

                    if (file.length() > 0) {
                        totalLength += file.length();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fP", file.getAbsolutePath());
                        jsonObject.put("tp", "i");
                        jsonObject.put("nm", file.getName());
                        jsonObject.put("sz", file.length());
                        imagesArray.put(jsonObject);
                    }
                }
            }
            JSONArray videoArray = new JSONArray();
            if (!videoListModels.isEmpty()) {
                for (int i = 0; i < videoListModels.size(); i++) {

                    File file = new File(FileUtil.getFilePath(hostService, String.valueOf(videoListModels.get(i).data)));

                    if (file.length() > 0) {
                        totalLength += file.length();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fP", file.getAbsolutePath());
                        jsonObject.put("tp", "v");
                        jsonObject.put("nm", file.getName());
                        jsonObject.put("sz", file.length());
                        videoArray.put(jsonObject);
                    }
                }
            }
            JSONArray documentArray = new JSONArray();
            if (!documentListModels.isEmpty()) {
                for (int i = 0; i < documentListModels.size(); i++) {

                    File file = documentListModels.get(i).file;

                    if (file.length() > 0) {
                        totalLength += file.length();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fP", file.getAbsolutePath());
                        jsonObject.put("tp", "d");
                        jsonObject.put("nm", file.getName());
                        jsonObject.put("sz", file.length());
                        documentArray.put(jsonObject);
                    }
                }
            }


            // listIndex takes the first non-empty category in the order aL 0, fL 1, mL 2, iL 3, vL
            // 4, dL 5, and only while it is still -1, which the end of the previous list restores.
            // With no apps or files but some songs and videos it becomes 2.
            fileListJson = new JSONObject();
            if (appsArray.length() > 0) {
                listIndex = 0;
                fileListJson.put("aL", appsArray);
            }
            if (filesArray.length() > 0) {
                if (listIndex == -1) {
                    listIndex = 1;
                }
                fileListJson.put("fL", filesArray);
            }
            if (songsArray.length() > 0) {
                if (listIndex == -1) {
                    listIndex = 2;
                }
                fileListJson.put("mL", songsArray);
            }
            if (imagesArray.length() > 0) {
                if (listIndex == -1) {
                    listIndex = 3;
                }
                fileListJson.put("iL", imagesArray);
            }
            if (videoArray.length() > 0) {
                if (listIndex == -1) {
                    listIndex = 4;
                }
                fileListJson.put("vL", videoArray);
            }
            if (documentArray.length() > 0) {
                if (listIndex == -1) {
                    listIndex = 5;
                }
                fileListJson.put("dL", documentArray);
            }

            totalFileCount = appsArray.length() +
                    filesArray.length() +
                    songsArray.length() +
                    imagesArray.length() +
                    videoArray.length() +
                    documentArray.length();
            totalSize = totalLength;
            startSendWorker();

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }


    private ThreadPoolExecutor executor;

    /**
     * Runs the watchdog at once unless the link is marked lost (transferCount 4) or the handshake
     * timeout has suppressed it.
     */
    public void resumeWatchdog() {
        if (ShareConfig.transferCount != 4) {
            if (!watchdogSuppressed) {
                mainHandler.removeCallbacks(watchdogTask);
                mainHandler.post(watchdogTask);
                watchdogScheduled = true;
            }
        }
    }

    /**
     * Sets the mode before submitting, as every use of the shared worker does.
     */
    private void startSendWorker() {
        worker.mode = ConnectionWorker.SEND_FILE;
        executor.execute(worker);
    }

    /**
     * Stops the transfer: tells the other side, then disconnects
     */
    private void scheduleAckCheck() {
        // Runs ackCheckTask on the pool, since it writes tS to the socket.
        executor.execute(ackCheckTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the LocalBinder, or null after resetState has cleared it.
        return binder;
    }

    private LocalBinder binder = new LocalBinder();

    public void broadcastAction(String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * This is the Binder to share data between client and service thread
     */
    public class LocalBinder extends Binder {
        public ShareCommonServiceNew getService() {
            return ShareCommonServiceNew.this;
        }
    }

    /**
     * This will create notification & worker thread.
     * Wifi lock is created here
     */
    @Override
    public void onCreate() {
        // Sets up what every session needs before onStartCommand picks a mode: a fixed pool of
        // twice the core count whose idle threads end after 1 s, the single ConnectionWorker, two
        // Handlers on the creating thread, the notification channel and builder, an immediate
        // foreground notification, the Wi-Fi lock and the idle timer.
        super.onCreate();

        ShareConfig.wifiConnected = true;

        hostService = this;

        int cores = Runtime.getRuntime().availableProcessors();
        executor = new ThreadPoolExecutor(cores * 2, cores * 2,

                1L, TimeUnit.SECONDS,

                new LinkedBlockingQueue<Runnable>());

        executor.allowCoreThreadTimeOut(true);

        worker = new ConnectionWorker();
        mainHandler = new Handler();
        handshakeHandler = new Handler();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("HashMusicPlayerShareChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }


        Intent launchIntent = new Intent();
        // Using the current time as the action gives this launch intent a distinct action on each
        // service creation.
        launchIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 101,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(this, "HashMusicPlayerShareChannel")
                .setSmallIcon(R.drawable.notification_small_logo)
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.app_name))
                .setDefaults(0)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSound(null)
                .setVibrate(null).setPriority(2).setVisibility(1)
                .setShowWhen(false);

        updateNotification(getString(R.string.start_sharing), 0, "", false, false);
        // transferCount starts at 1; it is set to 2 when a connection or transfer starts, 3 on
        // queue queries or an empty resend, 4 after a disconnect is broadcast, and 0 in onDestroy.
        ShareConfig.transferCount = 1;

        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(3, "ShareCommonServiceNew");
        wifiLock.setReferenceCounted(false);
        scheduleIdleTimeout();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Releases the wifi lock and stops the idle timer
     */
    @Override
    public void onDestroy() {
        // Stops following app visibility and releases receivers, pending checks, the Wi-Fi lock
        // and the idle timer.
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        ShareConfig.transferCount = 0;
        ShareConfig.wifiConnected = false;
        resetConnection();
        cleanupHandler.removeCallbacks(idleTimeoutTask);
        collectGarbage();

    }

    /**
     * inForeground follows the whole app's visibility through ProcessLifecycleOwner and is
     * reported in the stop_transfer broadcast.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        inForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop() {
        inForeground = false;
    }

    /**
     * Dispatches on the intent action: start configures server or client mode from the extras and
     * runs the worker; stop runs the tS-then-disconnect sequence; switch_act stores the new role
     * and asks the peer to take the other; set_data_send builds and sends the queue.
     * START_NOT_STICKY means the system does not recreate the service after killing it unless
     * start intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (ACTION_START_SERVICE.equals(action)) {

            ShareConfig.currentFolder = intent.getStringExtra("share_act");
            isServer = intent.getBooleanExtra("isServer", false);
            ShareConfig.connectionAttempts = intent.getIntExtra("conStat", 0);
            if (isServer) {
                updateNotification(getString(R.string.waiting_for_receiver), 0, "", false, true);
                worker.mode = ConnectionWorker.MODE_SERVER;
            } else {
                updateNotification(getString(R.string.start_receiving), 0, "", false, true);

                remoteIp = intent.getStringExtra("ipAdr");
                ShareConfig.deviceName = intent.getStringExtra("cstNm");
                ShareConfig.hotspotSsid = intent.getStringExtra("ntUnqId");
                myName = intent.getStringExtra("myName");
                myUniqueId = intent.getStringExtra("myUniqueId");
                // Client mode falls back to 52051, the port server mode binds, when no port extra
                // is given.
                remotePort = intent.getIntExtra("port", 52051);

                worker.mode = ConnectionWorker.MODE_CLIENT;
            }
            executor.execute(worker);
        } else if (ACTION_STOP_SERVICE.equals(action)) {
            isReceiveStop = false;

            scheduleAckCheck();
        } else if ("com.cymelix.files.sharing.switch_act".equals(action)) {
            ShareConfig.currentFolder = intent.getStringExtra("share_act");
            executor.execute(switchActTask);
        } else if ("com.cymelix.files.sharing.set_data_send".equals(action)) {
            prepareSendData();
        }
        return START_NOT_STICKY;
    }

    /**
     * When the app's task is removed the session ends here directly: receivers and lock are
     * released, both sockets closed, state reset and the service stopped, without the
     * stop_transfer broadcast or the network cleanup that stopTransfer performs.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);

        resetConnection();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resetState();
        cleanupHandler.removeCallbacks(idleTimeoutTask);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Receiver-side buffers and counters: the list buffer with its filled count and the expected
     * size from flS, and the announced length and written count of the current file.
     */
    private byte[] receiveBuffer;

    private int receivedBytes;

    private long receiveFileLength;

    private long receivedFileBytes;

    private int receiveFileSize;
    /**
     * startTime is set when a transfer begins and doneTime when a list finishes.
     */
    private long startTime;
    private long doneTime;

    private volatile File receiveTarget;

    /**
     * Called at the start of each receiver loop and on dTr; it drops the reference to fileOutput
     * without closing it.
     */
    void resetReceiveState() {
        receiveFileSize = 0;
        receiveBuffer = null;
        receivedBytes = 0;

        fileOutput = null;
        receiveFileLength = 0;
        receivedFileBytes = 0;
        receiveTarget = null;
    }

    /**
     * Resend last message to another client
     */
    public void resendLastMessage() {

        // Public entry for replaying after a reconnect: with something to replay the idle timer is
        // cancelled and the worker runs RESEND_FILE; with nothing, the idle timer restarts
        // instead.
        if (lastMessage != null) {
            cleanupHandler.removeCallbacks(idleTimeoutTask); // first remove it

            worker.mode = ConnectionWorker.RESEND_FILE;
            executor.execute(worker);
        } else {
            scheduleIdleTimeout();
        }
    }

    private void scheduleIdleTimeout() {
        // Removing first keeps a single pending timer, so the ten minutes count from the latest
        // call.
        cleanupHandler.removeCallbacks(idleTimeoutTask);
        cleanupHandler.postDelayed(idleTimeoutTask, 600000L);
    }


}
