/*
 * Holds a LocationManager and two GnssLocationListener instances that relay fixes to the
 * SingleLocationTask callback, and removes both listeners on request.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.Context;
import android.location.LocationManager;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class LocationRequester {
    public final Context context;
    public final SingleLocationTask callback;
    public final LocationManager locationManager;
    /**
     * Both listeners refer back to this requester, through which they reach callback.
     */
    public final GnssLocationListener[] listeners = {new GnssLocationListener(this), new GnssLocationListener(this)};
    public static final int IDLE = 0;

    public LocationRequester(Context context, SingleLocationTask singleLocationTask) {
        this.context = context;
        this.callback = singleLocationTask;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final void stopGnssListeners() {
        // Does nothing when the system returned no LocationManager. Otherwise each listener is
        // unregistered and then its slot is cleared.
        if (this.locationManager == null) {
            return;
        }
        this.locationManager.removeUpdates(this.listeners[0]);
        this.locationManager.removeUpdates(this.listeners[1]);
        this.listeners[0] = null;
        this.listeners[1] = null;
        Logger2.logMessage("h", "stop gnssListener.");
    }
}
