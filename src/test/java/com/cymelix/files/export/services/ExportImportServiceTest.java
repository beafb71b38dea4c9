/*
 * Robolectric tests that run the export/import transfer service over real sockets on this machine.
 * The first test starts a sender instance and a receiver instance of the service. It checks that
 * every chosen app, folder, document and song arrives byte for byte under the receiver's storage
 * path. The other two tests replace one side with a hand-written peer that exchanges JSON strings
 * and serialized objects through object streams. These check the receiver's space check and path
 * rule, and the sender's chunked file list. ShareConfig's static fields are shared by both
 * instances: the test reads one as the listening port and another as the connection signal, so the
 * start order matters.
 */
package com.cymelix.files.export.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Environment;

import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.CustomPayload;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.utility.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoopbackTransfer.CompletingMediaScanner.class)
public class ExportImportServiceTest {

    @Test
    public void exportSendsChosenAppsFilesAndMediaToAnImportOnThisMachine() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        LoopbackTransfer.giveFreeSpace();
        File src = new File(Environment.getExternalStorageDirectory(), "Download/export");
        // Four files of 4,000, 250,000, 900 and 120,000 bytes (374,900 in all) are written;
        // plan.txt sits two levels down, so the folder's inner structure must survive the
        // transfer.
        File apk = LoopbackTransfer.writeRandom(src, "base.apk", 4_000, 1);
        File doc = LoopbackTransfer.writeRandom(src, "notes.pdf", 250_000, 2);
        File folder = new File(src, "Trip");
        File inFolder = LoopbackTransfer.writeRandom(new File(folder, "day1"), "plan.txt", 900, 3);
        File song = LoopbackTransfer.writeRandom(src, "tune.mp3", 120_000, 4);
        // What ExportSelectFilesActivity's pickers leave in App before ExportActivity starts
        app.setApps(new ArrayList<>(Arrays.asList(new AppListModel("Calc", null, "1.2", "x.calc", apk))));
        app.setFiles(new ArrayList<>(Arrays.asList(new FilesListModel(folder, true))));
        app.setDocuments(new ArrayList<>(Arrays.asList(new FilesListModel(doc, true))));
        app.setSongs(new ArrayList<>(Arrays.asList(new SongListModel(1, 1, "tune", "a", "b", song.getPath(), 0, "audio/mpeg"))));

        // ExportActivity starts the server side (ShareActivity.startServerService)
        ShareConfig.failureCount = 0;
        // ShareConfig.failureCount is zeroed just before the server starts, because the test reads
        // it as the sender's listening port and waits until it becomes nonzero.
        ExportImportService sender = Robolectric.buildService(ExportImportService.class, new Intent()
                .setAction("com.cymelix.files.sharing.start_service")
                .putExtra("isServer", true).putExtra("share_act", "Sender").putExtra("conStat", 1))
                .create().startCommand(0, 1).get();
        LoopbackTransfer.waitFor("server socket", () -> ShareConfig.failureCount > 0);

        // ImportActivity: the QR code's "ntPort" and the joined network's address (this machine)
        ExportImportService receiver = Robolectric.buildService(ExportImportService.class, new Intent()
                .setAction("com.cymelix.files.sharing.start_service")
                .putExtra("isServer", false).putExtra("share_act", "Receiver")
                .putExtra("cstNm", "Old phone").putExtra("ntUnqId", "sender-id")
                .putExtra("myName", "New phone").putExtra("myUniqueId", "receiver-id")
                .putExtra("ipAdr", "127.0.0.1").putExtra("port", ShareConfig.failureCount))
                .create().startCommand(0, 1).get();
        // The test treats ShareConfig.hotspotSsid holding the receiver's id as the sign that both
        // sides are connected; sending before that would have no peer.
        LoopbackTransfer.waitFor("connection", () -> "receiver-id".equals(ShareConfig.hotspotSsid));

        // ExportImportTransferActivity starts sending once connected
        sender.prepareFileList();
        // prepareFileList sends what was placed in App; the import counts as finished once the
        // receiver holds one manifest.
        LoopbackTransfer.waitFor("import done", () -> receiver.getReceivedManifests().length() == 1);

        // Received items are grouped by kind under storagePath. The app is renamed from its label
        // and version (Calc and 1.2 give Calc_1.2.apk), the folder keeps its inner path, and the
        // song and document keep their file names.
        String root = ShareConfig.storagePath + "/";
        assertSame(apk, new File(root + "Apps/Calc_1.2.apk"));
        assertSame(inFolder, new File(root + "Files/Trip/day1/plan.txt"));
        assertSame(song, new File(root + "Songs/tune.mp3"));
        assertSame(doc, new File(root + "Documents/notes.pdf"));

        // Stop in the notification closes the connection and the listening socket
        sender.onStartCommand(new Intent().setAction("com.cymelix.files.sharing.stop_service"), 0, 3);
        LoopbackTransfer.waitForPortFree(52051); // the sender's port; the receiver may have reset ShareConfig.failureCount
    }

    @Test
    public void importAsksForSpaceAndRefusesAFilePathOutsideItsFolder() throws Exception {
        LoopbackTransfer.giveFreeSpace();
        // Port 0 lets the system pick a free port, which the receiver is then told to dial as if
        // it were a sender.
        try (ServerSocket server = new ServerSocket(0)) {
            // A sender speaking the protocol by hand, on this machine
            Robolectric.buildService(ExportImportService.class, new Intent()
                    .setAction("com.cymelix.files.sharing.start_service").putExtra("isServer", false)
                    .putExtra("myUniqueId", "receiver-id").putExtra("myName", "New phone")
                    .putExtra("ipAdr", "127.0.0.1").putExtra("port", server.getLocalPort()))
                    .create().startCommand(0, 1);
            Socket peer = server.accept();
            // The output stream is created and flushed before the input stream, because an
            // ObjectInputStream constructor blocks until it reads the other side's stream header;
            // reversing the order on both ends would deadlock.
            ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(peer.getInputStream());
            // The receiver opens with a cntd message that carries its own unique id.
            JSONObject hello = new JSONObject((String) in.readObject());
            assertEquals("cntd", hello.getString("dt"));
            assertEquals("receiver-id", hello.getString("ntUnqId"));

            // 1L << 50 is 1,125,899,906,842,624 bytes, far beyond any free space, so the receiver
            // answers sNA; a total of 3 bytes is then answered with sA.
            out.writeObject("{\"typ\":\"ttlFlS\",\"dt\":" + (1L << 50) + "}");
            assertEquals("sNA", new JSONObject((String) in.readObject()).getString("dt"));
            out.writeObject("{\"typ\":\"ttlFlS\",\"dt\":3}");
            assertEquals("sA", new JSONObject((String) in.readObject()).getString("dt"));
            // After a file count of 1, the receiver replies reTotFlC.
            out.writeObject("{\"typ\":\"ttlFlC\",\"dt\":1}");
            assertEquals("reTotFlC", new JSONObject((String) in.readObject()).getString("dt"));

            // The one file is announced with the path ../escape.txt, which resolves outside the
            // receiving folder. The receiver must close the socket instead of replying, so fail is
            // reached only if an answer arrives.
            out.writeObject("{\"typ\":\"crFl\",\"dt\":{\"pt\":\"../escape.txt\",\"tp\":\"fl\",\"nm\":\"escape.txt\",\"sz\":3}}");
            out.flush();
            try {
                fail("answered " + in.readObject());
            } catch (IOException closed) {
                // the receiver drops the connection
            }
            // The file must not have been created at the external storage root.
            assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.txt").exists());
        }
    }

    @Test
    public void exportSendsAFileListLargerThanOneChunkPieceByPiece() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/many");
        // A run of 180 n characters, prefixed by the index 0 to 199, makes each of the 200 names
        // 181 to 183 characters long, so the serialized list grows past one chunk.
        String longName = new String(new char[180]).replace('\0', 'n');
        for (int i = 0; i < 200; i++) {
            LoopbackTransfer.writeRandom(folder, i + longName, 1, i);
        }
        app.setFiles(new ArrayList<>(Arrays.asList(new FilesListModel(folder, true))));
        ShareConfig.failureCount = 0;
        ExportImportService sender = Robolectric.buildService(ExportImportService.class, new Intent()
                .setAction("com.cymelix.files.sharing.start_service").putExtra("isServer", true))
                .create().startCommand(0, 1).get();
        LoopbackTransfer.waitFor("server socket", () -> ShareConfig.failureCount > 0);

        // An import speaking the protocol by hand
        try (Socket peer = new Socket("127.0.0.1", ShareConfig.failureCount)) {
            // A 20-second read timeout turns a stalled sender into a test failure instead of a
            // hang.
            peer.setSoTimeout(20_000);
            ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(peer.getInputStream());
            // The sender speaks first with mt; the peer answers with a cntd command describing
            // itself, and cntdRpl confirms the handshake.
            assertEquals("mt", new JSONObject((String) in.readObject()).getString("dt"));
            out.writeObject(new JSONObject().put("typ", "cmd").put("dt", "cntd").put("ntUnqId", "new-id")
                    .put("cstNm", "New phone").put("conStat", 1).put("blNm", "bt").put("ntDbV", 4).put("ntApV", 12).toString());
            assertEquals("cntdRpl", new JSONObject((String) in.readObject()).getString("dt"));

            sender.prepareFileList();
            // The peer plays the receiver's side in order. The total size (ttlFlS) is accepted
            // with sA and the count of 200 follows. reTotFlC then asks for the list's byte length,
            // and reFlLstS starts the list.
            assertEquals("ttlFlS", new JSONObject((String) in.readObject()).getString("typ"));
            out.writeObject("{\"typ\":\"cmd\",\"dt\":\"sA\"}");
            assertEquals(200, new JSONObject((String) in.readObject()).getInt("dt"));
            out.writeObject("{\"typ\":\"cmd\",\"dt\":\"reTotFlC\"}");
            int size = new JSONObject((String) in.readObject()).getInt("dt");
            out.writeObject("{\"typ\":\"cmd\",\"dt\":\"reFlLstS\"}");
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            // Each CustomPayload carries getLength bytes of the UTF-8 list. The loop stops once
            // the bytes collected reach the announced size, and otherwise asks for the next piece
            // with reFlLstSP.
            while (true) {
                CustomPayload chunk = (CustomPayload) in.readObject();
                list.write(chunk.getFileBytes(), 0, chunk.getLength());
                if (list.size() >= size) {
                    break;
                }
                out.writeObject("{\"typ\":\"cmd\",\"dt\":\"reFlLstSP\"}");
            }
            // The list must really have spanned pieces at over 102,400 bytes; once joined, it
            // parses as JSON with all 200 entries under dt.fL.
            assertTrue(size > 100 * 1024);
            JSONObject fileList = new JSONObject(list.toString("UTF-8"));
            assertEquals(200, fileList.getJSONObject("dt").getJSONArray("fL").length());
        }
        // Stopping the sender must free its port, 52051, as in the first test.
        sender.onStartCommand(new Intent().setAction("com.cymelix.files.sharing.stop_service"), 0, 2);
        LoopbackTransfer.waitForPortFree(52051);
    }

    /**
     * Compares sent and received contents byte for byte; the received path is the failure message,
     * so a mismatch names the file.
     */
    private static void assertSame(File sent, File received) throws Exception {
        assertArrayEquals(received.getPath(), Files.readAllBytes(sent.toPath()), Files.readAllBytes(received.toPath()));
    }
}
