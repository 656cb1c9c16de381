package jp.co.weltalin.android.weather.data.geolocation

import android.location.Location
import android.os.CancellationSignal
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.Channel

/** Hands each fix of a foreground request to [api]'s flow. */
class ForegroundLocationListener(private val api: GeolocationApi) : AndroidGeolocationApi.LocationListenerAdapter() {
    override fun onLocationChanged(location: Location) {
        LocationMapper.map(location).takeIf { it.differsFrom(api.locations.replayCache.lastOrNull()) }
            ?.let { api.locations.tryEmit(it) }
    }
}

/** Sends a provider's one fix to [channel] and ends the other providers' search. */
class LocationResultListener(
    private val signal: CancellationSignal,
    private val channel: Channel<Result<GeoCoordinate>>,
) : Consumer<Location?> {
    override fun accept(value: Location?) {
        if (value == null) return
        channel.trySend(Result.success(LocationMapper.map(value)))
        signal.cancel()
    }
}
