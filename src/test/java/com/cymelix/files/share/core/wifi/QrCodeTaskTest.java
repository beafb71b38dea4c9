/*
 * Checks that QrCodeTask draws a QR code whose decoded JSON carries the hotspot's network settings
 * and the sender's identity. The task gets its inputs through the constructor and hands the
 * finished bitmap to a callback. The test polls until that callback has fired, reads the pixels
 * back with ZXing and compares each key the scanning side needs.
 */
package com.cymelix.files.share.core.wifi;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;

import com.cymelix.files.testutil.LoopbackTransfer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTaskTest {

    @Test
    public void senderQrCodeHoldsWhatTheReceiverReadsToConnect() throws Exception {
        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.SSID = "DIRECT-Anna";
        hotspot.preSharedKey = "pass1234";
        hotspot.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        // A one-slot array lets the lambda below store the bitmap, since a lambda cannot assign a
        // local variable.
        Bitmap[] made = new Bitmap[1];
        // Nothing else is called on the task: building it is enough for the bitmap to arrive
        // through the callback.
        new QrCodeTask(hotspot, "anna-id", "Anna", 52051, 1, bitmap -> made[0] = bitmap);
        LoopbackTransfer.waitFor("QR code", () -> made[0] != null);

        int w = made[0].getWidth(), h = made[0].getHeight();
        int[] pixels = new int[w * h];
        made[0].getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing decodes the ARGB pixels copied out of the bitmap, so the check covers what a
        // camera would read and not the string passed to the encoder.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();

        // The keys ReceiverActivity / ImportActivity read from the scanned code
        JSONObject code = new JSONObject(text);
        assertEquals("DIRECT-Anna", code.getString("nwName"));
        assertEquals("pass1234", code.getString("nwPwd"));
        assertEquals(WifiConfiguration.KeyMgmt.WPA_PSK, code.getInt("ntKeyMgmt"));
        assertEquals("Anna", code.getString("ntName"));
        assertEquals("anna-id", code.getString("ntUnqId"));
        assertEquals(52051, code.getInt("ntPort"));
        assertEquals(4, code.getInt("ntDbV"));
        assertEquals(12, code.getInt("ntApV"));
        // The value is not compared; getString throws if "nwBid" is absent, so this line only
        // requires the key to exist.
        code.getString("nwBid");
    }
}
