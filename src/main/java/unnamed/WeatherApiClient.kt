/*
 * Builds a ForecastApi once, at construction, from a service builder with a JSON converter factory
 * and the given cookie jar as its client. fetchForecast then runs ForecastCall on Dispatchers.IO
 * with the location code and this client, and returns the call's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherApiClient(
    cookieJar: PreferencesCache,
    val tokenProvider: RemoteRequester,
    val rateLimiter: MapConfig
) {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    val api: ForecastApi

    init {
        val builder = newServiceBuilder("https://api.example/service/v2/")
        builder.addConverterFactory(ConverterFactories.json)
        builder.client = cookieJar
        api = builder.build().create(ForecastApi::class.java)
    }

    // Runs the request on the IO dispatcher and hands back its result
    suspend fun fetchForecast(locationCode: String) =
        withContext(ioDispatcher, ForecastCall(locationCode, this, null, 9))
}
