/*
 * Turns a WifiConfiguration plus a name, id, port and connection status into a QR code bitmap. The
 * work starts in the constructor: generateBitmap runs on RxJava's computation scheduler, and the
 * result is delivered on the Android main thread to the BitmapListener. Success and error both end
 * in onBitmapGenerated, an error arriving as a null bitmap. Afterwards the configuration and
 * callback references are dropped, so each task delivers one result.
 */
package com.cymelix.files.share.core.wifi;

import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import com.cymelix.files.callback.BitmapListener;
import com.cymelix.files.share.core.ShareUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeTask {

    private final String networkName;
    private final int port;
    private final String uniqueId;
    private final int connectionStatus;
    private WifiConfiguration configuration;
    private BitmapListener callback;

    /**
     * All fields are assigned before the Single is built, because generateBitmap reads them on
     * another thread; the subscription is not kept, so the work cannot be cancelled from here.
     */
    public QrCodeTask(WifiConfiguration configuration, String uniqueId,String networkName, int port, int connectionStatus, BitmapListener callback) {

        this.configuration = configuration;
        this.networkName = networkName;
        this.port = port;
        this.callback = callback;
        this.connectionStatus = connectionStatus;
        this.uniqueId = uniqueId;

        Single.fromCallable(this::generateBitmap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBitmapGenerated, throwable -> onBitmapGenerated(null));
    }


    private Bitmap createQrBitmap() {

        Bitmap bitmap = null;

        // Connection details the receiving device reads from the QR code
        JSONObject json = null;
        try {
             // With org.json, putting a null value removes the key, so a null preSharedKey leaves
             // out nwPwd.
             json = new JSONObject()
                    .put("nwName", configuration.SSID)
                    .put("nwPwd", configuration.preSharedKey)
                    .put("ntKeyMgmt", WifiHelper.getSecurityType(configuration))
                    .put("ntName", networkName)
                    .put("ntUnqId", uniqueId)
                    .put("ntPort", port)
                    .put("conStat", connectionStatus)
                    .put("ntDbV", 4)
                    .put("ntApV", 12)
                    .put("nwBid", ShareUtils.getWlanMacAddress());
        } catch (JSONException e) {
            // On a JSON failure, json and then text stay null.
            e.printStackTrace();
        }
        String text = null;
        if (null != json) {
            text = json.toString();
        }

        try {
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            // MARGIN is the quiet border around the code, counted in modules; the matrix is
            // requested at 300 by 300 pixels.
            hintMap.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300,
                    300, hintMap);

            bitmap = new BarcodeEncoder().createBitmap(matrix);

        } catch (Exception e) {

            // Any encoding or drawing exception leaves bitmap null, which generateBitmap treats as
            // a failed attempt.
            e.printStackTrace();
            String message = "QrCodeGenerate Exception = " + e.getMessage() + " Device Brand:" + Build.BRAND + " Device Model:" + Build.MODEL + " OS Version:" + Build.VERSION.SDK_INT;
        }
        return bitmap;
    }

    private Bitmap generateBitmap() {
        // A null result from the first attempt triggers one identical retry, and a second null is
        // passed on as the result.
        Bitmap bitmap = createQrBitmap();
        if (bitmap == null) {
            bitmap = createQrBitmap();
        }
        return bitmap;
    }

    private void onBitmapGenerated(Bitmap result) {
        // Runs on the main thread for both outcomes; the references are cleared afterwards so the
        // task does not keep the listener or the configuration alive.
        callback.onBitmapReady(result);

        configuration = null;
        callback = null;
    }
}
