/*
 * Collects the result for NetworkUtils.getSatelliteNetwork by writing into the shared one-slot
 * array and releasing the latch that method waits on.
 */
package jp.co.lorrara.networkreachability.utils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.util.concurrent.CountDownLatch;

public final class SatelliteNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final ConnectivityManager manager;
    public final Network[] networks;
    public final CountDownLatch latch;

    public SatelliteNetworkCallback(
        ConnectivityManager manager,
        Network[] networks,
        CountDownLatch latch
    ) {
        this.manager = manager;
        this.networks = networks;
        this.latch = latch;
    }

    @Override
    public void onAvailable(final Network network) {
        NetworkCapabilities caps = manager.getNetworkCapabilities(network);
        if (caps == null) {
            return;
        }

        // Non-satellite networks, and every network before API 35, are ignored, so the waiter
        // keeps blocking until timeout unless a satellite network appears.
        boolean isSatellite = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            && caps.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE);

        if (isSatellite) {
            Logger2.logMessage("c", "Satellite network is available");
            networks[0] = network;
            // A later satellite network overwrites the slot; extra countDown calls on a released
            // latch have no effect.
            latch.countDown();
        }
    }

    @Override
    public void onUnavailable() {
        Logger2.logMessage("c", "Satellite network unavailable");
        // Releases the waiter early with the slot still null.
        latch.countDown();
    }
}
