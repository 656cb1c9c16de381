/*
 * Location callback that takes the most recent fix from each result, converts it to a snapshot,
 * and hands it to the stored provider.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallbackBase {
    public final GeolocationProvider listener;

    public LocationUpdateCallback(GeolocationProvider listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        locationResult.getClass();
        Location location = locationResult.getLastLocation();
        // When the result has no last location, nothing is forwarded and the listener is not
        // called.
        if (location != null) {
            this.listener.onLocation(MessageUtils.toLocationSnapshot(location));
        }
    }
}
