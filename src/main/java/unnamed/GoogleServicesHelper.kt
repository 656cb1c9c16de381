/*
 * Chooses a location backend once, at construction: GeolocationProvider when Google Play services
 * report SUCCESS, otherwise AndroidGeolocation. Each suspend call then forwards to that backend on
 * BackgroundDispatcher, so callers do not block their own thread.
 */
package unnamed

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.withContext

class GoogleServicesHelper(context: Context) {

    val dispatcher = BackgroundDispatcher.INSTANCE
    val availability: LocationProvider = if (GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    ) {
        GeolocationProvider(context)
    } else {
        AndroidGeolocation(context, 1.toByte())
    }

    suspend fun initialize() = withContext(dispatcher) {
        availability.getLocationClient()
    }

    suspend fun fetchAccount() = withContext(dispatcher) {
        availability.getAccount()
    }

    suspend fun fetchDeviceInfo() = withContext(dispatcher) {
        availability.getAndroidDeviceInfo()
    }
}
