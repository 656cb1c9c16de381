/*
 * Declares the suspending HTTP calls for the disaster map layers. Each sends the app id as the
 * appid query parameter and may return null.
 */
package unnamed

interface DisasterInfoApi {
    /**
     * Both flags go out as boolean query parameters.
     */
    @Endpoint("rain")
    suspend fun fetchRain(
        @QueryParam("appid") appId: String?,
        @QueryParam("rainband") rainband: Boolean,
        @QueryParam("use_latest_observation") useLatestObservation: Boolean
    ): MapRainResponse?

    @Endpoint("snowdepth")
    suspend fun fetchSnowDepth(@QueryParam("appid") appId: String?): SnowDepthResponse?

    @Endpoint("typhoon")
    suspend fun fetchTyphoon(@QueryParam("appid") appId: String?): TyphoonResponse?

    @Endpoint("rainsnow")
    suspend fun fetchRainSnow(
        @QueryParam("appid") appId: String?,
        @QueryParam("use_latest_observation") useLatestObservation: Boolean
    ): RainSnowResponse?

    @Endpoint("thunder")
    suspend fun fetchThunder(@QueryParam("appid") appId: String?): ThunderResponse?

    @Endpoint("earthquake")
    suspend fun fetchEarthquake(@QueryParam("appid") appId: String?): EarthquakeResponse?
}
