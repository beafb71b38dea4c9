/*
 * A single shared ConnectivityManager network callback that forwards the available, losing, lost
 * and unavailable events to one optional NetworkListener through methods whose names end in 2. It
 * never registers itself. release unregisters the current instance, drops the listener and clears
 * the singleton, so the next getInstance returns a new callback.
 */
package com.cymelix.files.share.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkMonitor extends ConnectivityManager.NetworkCallback
{
    public static NetworkMonitor instance;

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    private NetworkListener listener;

    private NetworkMonitor() {
    }

    public interface NetworkListener
    {
        void onAvailable2(Network network);

        void onLosing2(Network network, int maxMsToLive);

        void onLost2(Network network);

        void onUnavailable2();
    }

    public void release(Context context)
    {
        listener = null;

        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));

        // unregisterNetworkCallback throws IllegalArgumentException if this callback was never
        // registered.
        if (connectivityManager != null) connectivityManager.unregisterNetworkCallback(instance);

        instance = null;
    }

    public void setListener(NetworkListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onAvailable(@NonNull Network network)
    {
        super.onAvailable(network);

        // With no listener set, the event is dropped, and the same holds for the other events
        // below.
        if (listener != null) listener.onAvailable2(network);
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive)
    {
        super.onLosing(network, maxMsToLive);

        // maxMsToLive is how long the system expects the network to last before it is lost.
        if (listener != null) listener.onLosing2(network, maxMsToLive);
    }

    @Override
    public void onLost(@NonNull Network network)
    {
        super.onLost(network);

        if (listener != null) listener.onLost2(network);
    }

    @Override
    public void onUnavailable()
    {
        super.onUnavailable();

        if (listener != null) listener.onUnavailable2();
    }

}
