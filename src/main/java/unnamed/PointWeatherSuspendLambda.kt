/*
 * Loads point radar or point rainfall for a LatLng through the client's cache Invoker, keyed by a
 * cache key derived from that position. Both paths build the same request shape and differ in
 * CacheKey meta, row-data class and converter variants. Each passes the Invoker result to
 * handleError and then wraps it in Failure2 with a null default.
 */
package unnamed

internal class PointWeatherSuspendLambda(
    private val label: Byte,
    private val `$this_repoCallWithCache`: LatLng,
    private val `$this_pointWeatherRepoCall`: RetrofitClient
) {
    suspend operator fun invoke(): Failure2 {
        // Label 0 selects radar; every other value selects rainfall.
        return if (label.toInt() == 0) {
            pointRadar()
        } else {
            pointRainFall()
        }
    }

    /** 雷達 */
    private suspend fun pointRadar(): Failure2 {
        val weatherKey = CollectionUtils.cacheKeyOf(`$this_repoCallWithCache`)
        // Radar has its own meta, so it never reads the rainfall entry kept under the same key.
        val value = (`$this_pointWeatherRepoCall`.cacheInvoker as Invoker).invoke(
            meta = CacheKey.POINT_RADAR,
            cacheKey = weatherKey,
            bodyKClass = Reflection2.getKClass(RadarResponse::class.java),
            rowDataKClass = Reflection2.getKClass(TyphoonObservation::class.java),
            bodyConverter = RemoteConfigFetch(
                `$this_pointWeatherRepoCall`, weatherKey, null, 0
            ),
            rowDataConverter = WeatherSuspendLambda(2, null, 4)
        )
        // handleError gets the raw Invoker result before parsing; the same value is still parsed
        // and returned afterwards.
        `$this_pointWeatherRepoCall`.handleError(value)
        return Failure2(
            parseResultOrDefaultEmpty(
                tag = "MapPointRepository.pointRadar",
                defaultValue = null,
                value = value
            )
        )
    }

    /** 雨量 */
    private suspend fun pointRainFall(): Failure2 {
        val weatherKey = CollectionUtils.cacheKeyOf(`$this_repoCallWithCache`)
        // Rainfall reuses RadarResponse as its body class but uses RemoteConfigFetch variant 1 and
        // WeatherSuspendLambda variant 5.
        val value = (`$this_pointWeatherRepoCall`.cacheInvoker as Invoker).invoke(
            meta = CacheKey.POINT_RAINFALL,
            cacheKey = weatherKey,
            bodyKClass = Reflection2.getKClass(RadarResponse::class.java),
            rowDataKClass = Reflection2.getKClass(PointRainFall::class.java),
            bodyConverter = RemoteConfigFetch(
                `$this_pointWeatherRepoCall`, weatherKey, null, 1
            ),
            rowDataConverter = WeatherSuspendLambda(2, null, 5)
        )
        `$this_pointWeatherRepoCall`.handleError(value)
        return Failure2(
            parseResultOrDefaultEmpty(
                tag = "MapPointRepository.pointRainFall",
                defaultValue = null,
                value = value
            )
        )
    }
}
