/*
 * Runs a nearby share between two ShareCommonServiceNew instances in one JVM, linked over the
 * loopback address. The connect helper starts the server service, waits for its port, then starts
 * a client service aimed at 127.0.0.1. sendersScreen binds TransferCommonActivity to the sender's
 * service. The first test sends a song and a file and checks the bytes, the receiver's list, the
 * history and the stop broadcasts. The second test limits free space and checks the sender's
 * "space full" dialog and the stop that follows it. ShareConfig static fields serve as the signals
 * between the test and the services.
 */
package com.cymelix.files.share.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.activities.TransferCommonActivity;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoopbackTransfer.CompletingMediaScanner.class)
public class ShareCommonServiceNewTest {
    /**
     * Both services run in this one process, so they share the App instance and the ShareConfig
     * static fields.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so later intents such as set_data_send and stop_service can be sent
     * to the same running sender.
     */
    private ServiceController<ShareCommonServiceNew> sender;
    private ShareCommonServiceNew receiver;

    /** Queues a song and a file on the sender, which is connected to a receiver on this machine. */
    private void connect(File song, File file) throws Exception {
        // The song and file lists held on App are what the sender reads when set_data_send
        // arrives.
        app.setSongs(new ArrayList<>(Arrays.asList(new SongListModel(1, 1, "song", "a", "b", song.getPath(), 0, "audio/mpeg"))));
        app.setFiles(new ArrayList<>(Arrays.asList(new FilesListModel(file, true))));

        // SenderActivity / ShareConnectionActivity start the server side
        ShareConfig.failureCount = 0;
        // startCommand delivers the intent to onStartCommand directly; Robolectric does not start
        // services on its own.
        sender = Robolectric.buildService(ShareCommonServiceNew.class, new Intent()
                .setAction("com.cymelix.files.sharing.start_service")
                .putExtra("isServer", true).putExtra("share_act", "Sender").putExtra("conStat", 1))
                .create().startCommand(0, 1);
        // failureCount is reset to 0 just above, so a positive value means the server has written
        // the port it listens on; the receiver intent below reads that same field as its "port".
        LoopbackTransfer.waitFor("server socket", () -> ShareConfig.failureCount > 0);

        // ReceiverActivity, after reading the QR code: the sender's address is this machine
        receiver = Robolectric.buildService(ShareCommonServiceNew.class, new Intent()
                .setAction("com.cymelix.files.sharing.start_service")
                .putExtra("isServer", false).putExtra("share_act", "Receiver")
                .putExtra("cstNm", "Anna").putExtra("ntUnqId", "anna-id")
                .putExtra("myName", "Ben").putExtra("myUniqueId", "ben-id")
                .putExtra("ipAdr", "127.0.0.1").putExtra("port", ShareConfig.failureCount))
                .create().startCommand(0, 1).get();
        // The connection counts as made once ShareConfig.hotspotSsid holds the receiver's id
        // "ben-id"; until then the transfer screen has nothing to show.
        LoopbackTransfer.waitFor("connection", () -> "ben-id".equals(ShareConfig.hotspotSsid));
    }

    /** The sender's transfer screen, bound to the sender's service, as SenderActivity opens it on "connected". */
    private ActivityController<TransferCommonActivity> sendersScreen() {
        // bindService from the activity then gets the sender's real binder, so the screen follows
        // the live transfer.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ShareCommonServiceNew.class), sender.get().onBind(null));
        return Robolectric.buildActivity(TransferCommonActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup();
    }

    @Test
    public void nearbyShareSendsChosenFilesToAReceiverOnThisMachineAndRecordsTheHistory() throws Exception {
        // A device creates the manifest's providers when the app starts; Robolectric creates them on first use
        app.getContentResolver().acquireContentProviderClient("com.cymelix.files.androidx-startup");
        // The receiver checks free space before it accepts files, so enough space is set up before
        // any transfer starts.
        LoopbackTransfer.giveFreeSpace();
        File src = new File(Environment.getExternalStorageDirectory(), "Music/share");
        // The size and seed give each file fixed random bytes, so a byte-for-byte compare catches
        // truncation or mix-ups; the song spans many buffers, the text file fits in one.
        File song = LoopbackTransfer.writeRandom(src, "song.mp3", 230_000, 7);
        File file = LoopbackTransfer.writeRandom(src, "readme.txt", 1_500, 8);
        connect(song, file);
        ActivityController<TransferCommonActivity> sendingScreen = sendersScreen();
        TransferCommonActivity sending = sendingScreen.get();

        // SenderActivity on "connected": set_data_send
        sender.withIntent(new Intent().setAction("com.cymelix.files.sharing.set_data_send")).startCommand(0, 2);
        // The receiver records one entry per completed batch, so length 1 means the whole set has
        // arrived.
        LoopbackTransfer.waitFor("transfer done", () -> receiver.getSentLists().length() == 1);
        // The sender's screen ends on "Sending completed"
        TextView state = sending.findViewById(R.id.tvTransferTime);
        LoopbackTransfer.waitFor("sending completed", () -> sending.getString(R.string.sending_completed).equals(state.getText().toString()));

        // The receiver files each item under ShareConfig.storagePath in a folder for its kind:
        // "Songs" for audio, "Files" for the rest.
        File gotSong = new File(ShareConfig.storagePath, "Songs/song.mp3");
        File gotFile = new File(ShareConfig.storagePath, "Files/readme.txt");
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(gotSong.toPath()));
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(gotFile.toPath()));

        // The receiver's transfer screen lists what arrived: a header and the item of each kind
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ShareCommonServiceNew.class), receiver.onBind(null));
        ActivityController<TransferCommonActivity> receivingScreen = Robolectric.buildActivity(TransferCommonActivity.class,
                new Intent().putExtra("share_act", "Receiver")).setup();
        TransferCommonActivity screen = receivingScreen.get();
        // The binding and the adapter update are posted to the main looper, so the list is empty
        // until the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rvTransferList);
        // Two kinds each give a header plus one item: 2 × 2 = 4 rows.
        assertEquals(4, list.getAdapter().getItemCount());
        // The first header leaves room for the row under it on a 480x800 screen
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without measure and layout the RecyclerView creates no child views and
        // findViewByPosition returns null.
        list.layout(0, 0, 480, 800);
        View firstRow = list.getLayoutManager().findViewByPosition(1);
        assertTrue(firstRow != null && firstRow.getTop() < list.getHeight());
        assertFalse(firstRow.findViewById(R.id.firstProgress).isShown());   // nothing lies over the file's name
        assertFalse(firstRow.findViewById(R.id.thirdIcon).isShown());   // nor a check that nothing ticks

        // Both sides keep the transfer in the share history
        FilesDatabase db = FilesDatabase.getInstance(app);
        ArrayList<String> paths = new ArrayList<>();
        for (RecentShare share : db.getRecentShares()) {
            paths.add(share.getMediaPath());
        }
        // The list is the failure message, so a miss shows what was recorded; it must hold the
        // receiver's saved copies and the sender's source paths.
        assertTrue(paths.toString(), paths.containsAll(Arrays.asList(gotSong.getPath(), gotFile.getPath(), song.getPath(), file.getPath())));
        // The sender stores the receiver it sent to under that receiver's unique id.
        assertNotNull(db.getShareUser("ben-id"));

        // Back on the home screen, Stop in the sender's notification ends the session on both sides
        Screens.home();
        // Both screens are torn down first, so the stop runs with only the home screen in front,
        // as it would from the notification.
        sendingScreen.pause().stop().destroy();
        receivingScreen.pause().stop().destroy();
        // The sender gets the stop directly; the receiver learns of it over the connection and
        // ends its own side.
        sender.withIntent(new Intent().setAction("com.cymelix.files.sharing.stop_service")).startCommand(0, 3);
        // Waiting for the port to close keeps this session's sockets from leaking into the next
        // test.
        LoopbackTransfer.waitForPortFree(52051); // the sender's port; the receiver may have reset ShareConfig.failureCount
        // Both sides tell the home screen that the app was in front
        ArrayList<Intent> stops = new ArrayList<>();
        // The list is rebuilt on every poll because the broadcasts pile up; exactly two stops
        // means one from each side.
        LoopbackTransfer.waitFor("both sides stop", () -> {
            stops.clear();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.cymelix.files.sharing.stop_transfer".equals(sent.getAction())) stops.add(sent);
            }
            return stops.size() == 2;
        });
        for (Intent stop : stops) assertTrue(stop.getBooleanExtra("isAppInForeground", false));
    }

    @Test
    public void aReceiverWithoutFreeSpaceStopsTheSessionFromTheSendersScreen() throws Exception {
        File src = new File(Environment.getExternalStorageDirectory(), "Music/share");
        File song = LoopbackTransfer.writeRandom(src, "song.mp3", 230_000, 7);
        File file = LoopbackTransfer.writeRandom(src, "readme.txt", 1_500, 8);
        // Mounted state lets the free-space query reach the StatFs numbers registered on the next
        // line.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's StatFs uses 4096-byte blocks, so 100 available blocks give 100 × 4096 =
        // 409,600 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100, 100);   // 400 KB free
        connect(song, file);
        TransferCommonActivity sending = sendersScreen().get();

        sender.withIntent(new Intent().setAction("com.cymelix.files.sharing.set_data_send")).startCommand(0, 2);
        // The dialog appears on the sender's screen once the receiver has answered the space
        // check, so the test polls instead of checking right away.
        LoopbackTransfer.waitFor("full space", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals(sending.getString(R.string.share_space_full_sender), ((TextView) full.findViewById(R.id.tvMessage)).getText().toString());
        // Zero entries shows that the receiver turned the batch down before any file was written.
        assertEquals(0, receiver.getSentLists().length());

        // Confirming the dialog closes the sender's screen and asks for the service to stop.
        full.findViewById(R.id.yesButton).performClick();
        assertTrue(sending.isFinishing());
        Intent stop;
        // The queue holds every startService call made so far; it is read until the stop intent
        // turns up, and the loop ends on null if none was sent.
        do {
            stop = shadowOf(app).getNextStartedService();
        } while (stop != null && !"com.cymelix.files.sharing.stop_service".equals(stop.getAction()));
        assertNotNull(stop);
        // The queued intent is only recorded, so it is handed to the sender's controller by hand
        // to take effect.
        sender.withIntent(stop).startCommand(0, 3);
        LoopbackTransfer.waitForPortFree(52051); // the sender's port; the receiver may have reset ShareConfig.failureCount
    }
}
