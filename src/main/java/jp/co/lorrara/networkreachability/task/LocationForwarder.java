/*
 * Adapts the platform LocationListener interface to LegacyLocationTask. Each fix from the provider
 * it was registered for goes straight to the task's onLocationUpdate on the registering looper.
 * Provider enable, disable and status events are only logged with the provider name.
 */
package jp.co.lorrara.networkreachability.task;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class LocationForwarder implements LocationListener {
    // 位置情報の転送先
    public final LegacyLocationTask task;

    public LocationForwarder(LegacyLocationTask task) {
        this.task = task;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Nothing is filtered here, so network and GPS fixes reach the same task method,
        // interleaved in arrival order.
        task.onLocationUpdate(location);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Logger2.logMessage("q", "onProviderDisabled: " + provider);
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Logger2.logMessage("q", "onProviderEnabled: " + provider);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        Logger2.logMessage("q", "onStatusChanged: " + provider);
    }
}
