/*
 * Reverse-geocodes coordinates through one of two Retrofit clients, each built over its own OkHttp
 * client and base URL, and runs every request on the IO dispatcher. Each request first turns the
 * point into a geohash cell. It then calls the cache store with that hash as the key, a lambda
 * that calls the remote API, and a lambda that maps the response into a GeocodeResult. The
 * location, current and area-key entry points all delegate to requestForCoordinates or
 * requestForAddress, which differ only in API client and log tag.
 */
package jp.co.weltalin.android.weather.data.geocoder

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import config.AppConfig
import cache.CacheStore
import jp.co.weltalin.storevisit.mesh.entity.SvPoint
import unnamed.GeohashLocation
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import geo.GeoCoordinate
import areakey.AreaKey

private const val BASE_URL_LEGACY = "https://map.yahooapis.jp/cache/reverse/v1/"
private const val BASE_URL_RATE_LIMITED = "https://map.yahooapis.jp/cache-rl/geoapi/V1/"

class GeocoderRepositoryImpl(
    currentClient: OkHttpClient,
    mapClient: OkHttpClient,
    private val cache: CacheStore,
    private val appInfo: AppConfig,
) : GeocoderRepository {
    /**
     * Fixed to IO rather than injected, so every request in this class leaves the caller's
     * dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The builder is passed to RetrofitBuilderCheck.check before the client is attached and the
     * instance built.
     */
    private val currentApi: ReverseGeocoderApi = RetrofitBuilders.retrofitFor(BASE_URL_LEGACY).apply {
        RetrofitBuilderCheck.check(this)
        client(currentClient)
    }.build().create(ReverseGeocoderApi::class.java)
    private val mapApi: ReverseGeocoderApi = RetrofitBuilders.retrofitFor(BASE_URL_RATE_LIMITED).apply {
        RetrofitBuilderCheck.check(this)
        client(mapClient)
    }.build().create(ReverseGeocoderApi::class.java)

    // Responses are cached under the geohash of the requested coordinates.
    override suspend fun requestForCoordinates(latitude: Double, longitude: Double): Result<GeocodeResult> =
        withContext(dispatcher) {
            // The result is built from the cell's spec coordinates, not the caller's raw latitude
            // and longitude, so all points inside one cell map to the same result.
            val cell = GeohashLocation(SvPoint(latitude, longitude))
            val geohash = cell.hash
            cache(CacheCategory.REVERSE_GEOCODER, geohash, {
                currentApi.reverseGeocode(appInfo.getYahooAppIdAuthorizationToken(), geohash)
            }) { response ->
                response.toGeocodeResult(cell.spec.lat, cell.spec.lon)
            }.also { logResult(it, "GeocoderRepository.requestForCurrent") }
        }

    /**
     * Same flow and cache category as requestForCoordinates, but it goes through mapApi and its
     * separate client.
     */
    override suspend fun requestForAddress(latitude: Double, longitude: Double): Result<GeocodeResult> =
        withContext(dispatcher) {
            val cell = GeohashLocation(SvPoint(latitude, longitude))
            val geohash = cell.hash
            cache(CacheCategory.REVERSE_GEOCODER, geohash, {
                mapApi.reverseGeocode(appInfo.getYahooAppIdAuthorizationToken(), geohash)
            }) { response ->
                response.toGeocodeResult(cell.spec.lat, cell.spec.lon)
            }.also { logResult(it, "GeocoderRepository.requestForMap") }
        }

    /**
     * Delegates to the mapApi path.
     */
    override suspend fun requestForLocation(coordinate: GeoCoordinate): Result<GeocodeResult> =
        requestForAddress(coordinate.latitude, coordinate.longitude)

    /*
     * The interface's own bodies, written out here: this build's kotlinc (-Xjvm-default=all-compatibility)
     * gives a suspend interface body and its DefaultImpls copy one continuation class name, and
     * the interface's calls of it fail at run time (NoSuchMethodError).
     */
    override suspend fun requestForCurrent(coordinate: GeoCoordinate): Result<GeocodeResult> =
        requestForCoordinates(coordinate.latitude, coordinate.longitude)

    /**
     * Uses only the area key's latitude and longitude, through the currentApi path.
     */
    override suspend fun geocode(areaKey: AreaKey): Result<GeocodeResult> =
        requestForCoordinates(areaKey.latitude, areaKey.longitude)
}
