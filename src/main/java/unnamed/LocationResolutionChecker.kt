package unnamed

import android.app.Activity
import android.content.Context

/**
 * Asks for a location settings resolution when needed and checks whether a location provider is enabled.
 */
class LocationResolutionChecker {
    val requestResolution: suspend (Activity) -> Boolean = LocationSettingsResolver::requestResolutionIfNeeded
    val isProviderEnabled: (Context) -> Boolean = LocationProviderStatus::isProviderEnabled

    /**
     * The resolution check runs first; when a resolution is requested the provider is not checked.
     * Ready needs no request and an enabled provider.
     */
    suspend fun checkLocationStatus(activity: Activity): LocationResolution {
        val requested = requestResolution(activity)
        if (requested) return LocationResolution.ResolutionRequested

        val ready = isProviderEnabled(activity)
        if (!ready) return LocationResolution.ProviderDisabled
        return LocationResolution.Ready
    }
}
