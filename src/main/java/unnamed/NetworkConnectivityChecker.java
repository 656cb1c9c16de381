/*
 * Reports whether the active network offers internet access by asking ConnectivityManager for that
 * network's capabilities.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkConnectivityChecker implements StateCheck {
    public final ConnectivityManager connectivityManager;

    public NetworkConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isEnabled() {
        ConnectivityManager manager = this.connectivityManager;
       Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET; when no capabilities come back, the
        // check reports false.
        return capabilities == null ? false : capabilities.hasCapability(12);
    }
}
