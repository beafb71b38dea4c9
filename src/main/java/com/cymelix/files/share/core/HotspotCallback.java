/*
 * Receives the results of a local-only Wi-Fi hotspot request and passes them to the share screen
 * that asked for it. On start it stores the reservation in App and its Wi-Fi configuration in
 * ShareConfig, then asks a ShareConnectionActivity or ShareActivity to start its server service.
 * If there is no configuration, or no live screen takes the hotspot, it closes the reservation. On
 * stop it clears the hotspot fields of ShareConfig and closes the stored reservation. The screen
 * is held weakly, so a pending callback does not keep it in memory.
 */
package com.cymelix.files.share.core;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cymelix.files.export.activities.ShareActivity;
import com.cymelix.files.export.activities.ExportActivity;
import com.cymelix.files.share.activities.ShareConnectionActivity;
import com.cymelix.files.share.activities.SenderActivity;
import com.cymelix.files.utility.App;

import java.lang.ref.WeakReference;

public class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback
{
    /**
     * Set to null at the end of onStopped, after which later callbacks skip all screen work.
     */
    private WeakReference<AppCompatActivity> activityRef;

    public HotspotCallback(AppCompatActivity activity)
    {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onFailed(int reason)
    {
        super.onFailed(reason);

        // Every failure reason is forwarded to the screen.
        if (activityRef != null)
        {
            // The failure is dropped when the screen is gone or finishing.
            if (activityRef.get() != null && !activityRef.get().isFinishing())
            {
                if (activityRef.get() instanceof ShareConnectionActivity) {
                    ((ShareConnectionActivity) activityRef.get()).onHotspotFailed();
                } else if (activityRef.get() instanceof ShareActivity) {
                    ((ShareActivity) activityRef.get()).onHotspotFailed();
                }
            }
        }
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation)
    {
        super.onStarted(reservation);

        // Without a screen, the else branch at the end closes the reservation so that the hotspot
        // is not left running with no owner.
        if (activityRef != null && activityRef.get() != null)
        {
            ((App) activityRef.get().getApplication()).hotspotReservation = reservation;

            WifiConfiguration config = reservation.getWifiConfiguration();
            if (config != null && activityRef.get() != null)
            {
                // Stored in shared static state where other share code reads the hotspot network
                // details.
                ShareConfig.hotspotConfig = config;

                // Before Oreo, the reservation stays stored in App and no server is started here.
                if (ShareUtils.isOreoOrLater())
                {
                    if (!activityRef.get().isFinishing())
                    {
                        if (activityRef.get() instanceof ShareConnectionActivity) {
                            ((ShareConnectionActivity) activityRef.get()).startServerService();
                            // Returning here keeps the reservation open for the server that was
                            // just started.
                            return;
                        }
                        if (activityRef.get() instanceof ShareActivity) {
                            ((ShareActivity) activityRef.get()).startServerService();
                            return;
                        }
                    }

                    // no screen takes the hotspot, so release it
                    ((App) activityRef.get().getApplication()).hotspotReservation.close();
                    ((App) activityRef.get().getApplication()).hotspotReservation = null;
                }
            }
            else
            {
                // no usable configuration, so release the hotspot
                reservation.close();
                // The reference is read again because the activity may have been collected since
                // the check above.
                AppCompatActivity activity = activityRef.get();
                if (activity != null) ((App) activity.getApplication()).hotspotReservation = null;
            }
        }
        else
        {
            reservation.close();
        }
    }

    @Override
    public void onStopped()
    {
        super.onStopped();

        if (activityRef != null)
        {
            // These shared values describe the hotspot that just stopped, so they are cleared
            // whether or not a screen remains.
            ShareConfig.failureCount = 0;
            ShareConfig.hotspotConfig = null;
            ShareConfig.qrCodeBitmap = null;

            if (activityRef.get() != null)
            {
                // Cleanup runs only when the screen's own activity field is set and that activity
                // is not finishing.
                if (activityRef.get() instanceof ShareConnectionActivity && ((ShareConnectionActivity) activityRef.get()).activity != null && !((ShareConnectionActivity) activityRef.get()).activity.isFinishing())
                {
                    try
                    {
                        // The cached QR image is dropped because it describes the stopped hotspot.
                        if (activityRef.get() instanceof SenderActivity) ((SenderActivity) activityRef.get()).qrCodeBitmap = null;

                        ((App) activityRef.get().getApplication()).hotspotReservation.close();
                        ((App) activityRef.get().getApplication()).hotspotReservation = null;
                    }
                    catch (Throwable t)
                    {
                        // If the stored reservation is already null, close throws here, and the
                        // error is printed before the method goes on.
                        t.printStackTrace();
                    }
                }
                else if (activityRef.get() instanceof ShareActivity && ((ShareActivity) activityRef.get()).activity2 != null && !((ShareActivity) activityRef.get()).activity2.isFinishing())
                {
                    try
                    {
                        if (activityRef.get() instanceof ExportActivity) ((ExportActivity) activityRef.get()).qrBitmap = null;

                        ((App) activityRef.get().getApplication()).hotspotReservation.close();
                        ((App) activityRef.get().getApplication()).hotspotReservation = null;
                    }
                    catch (Throwable t)
                    {
                        t.printStackTrace();
                    }
                }
            }

            // After this, a later onStarted only closes its reservation and a later onFailed does
            // nothing.
            activityRef = null;
        }
    }
}
