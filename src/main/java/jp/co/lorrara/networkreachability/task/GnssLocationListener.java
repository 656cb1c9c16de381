/*
 * Relays location fixes from LocationManager to the SingleLocationTask held by the
 * LocationRequester. Each non-null fix is logged and passed to its onLocationUpdate, with the
 * callback read through the requester at call time.
 */
package jp.co.lorrara.networkreachability.task;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class GnssLocationListener implements LocationListener {
    public final LocationRequester monitor;

    public GnssLocationListener(LocationRequester locationRequester) {
        this.monitor = locationRequester;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Null fixes are dropped without logging or forwarding.
        if (location == null) {
            return;
        }
        StringBuilder constructorArgs = new StringBuilder("LocationManager onLocationChanged:");
        constructorArgs.append(location.toString());
        Logger2.logMessage("h", constructorArgs.toString());
        this.monitor.callback.onLocationUpdate(location);
    }

    /**
     * Provider and status changes are ignored; only fixes are relayed.
     */
    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
