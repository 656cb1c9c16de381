/*
 * Gets wind data in three ways: the full layer set through a Retrofit API on a fixed base URL, and
 * single tiles by zoom or by area through localCache. Each call switches to the IO dispatcher.
 * fetchWindData returns failures as a Result, but the tile calls let exceptions propagate to the
 * caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 風VALタイル取得処理
 */
class WindMapRepository(
    client: HttpClient,
    private val localCache: Invoker,
    @Suppress("unused") private val logger: Logx,
) {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val apiService: WeatherApi = createRetrofitBuilder("https://weather-map.example/v1/wind/")
        .apply {
            addConverterFactory(JsonConverter.FACTORY)
            client(client)
        }
        .build()
        .create(WeatherApi::class.java)

    /**
     * 風データを取得します.
     */
    suspend fun fetchWindData(): Result<PmapTilesResult> {
        return withContext(dispatcher) {
            // runCatching turns any thrown exception into a failed Result, cancellation included.
            runCatching { apiService.requestWind(allLayerIds) }
        }

    }

    /**
     * 指定ズームの風タイルを取得します.
     */
    suspend fun fetchWindTileByZoom(apiInfo: ApiInfo, mapCameraState: WindCameraState, pmapLayerParameter: PmapLayerParameter) =
        withContext(dispatcher) {
            localCache.getWindTileByZoom(apiInfo, mapCameraState, pmapLayerParameter)
        }

    /**
     * 指定エリアの風タイルを取得します.
     */
    suspend fun fetchWindTileByArea(apiInfo: ApiInfo, mapCameraState: WindCameraState, aggregateArea: GeoBounds) =
        withContext(dispatcher) {
            localCache.getWindTileByArea(apiInfo, mapCameraState, aggregateArea)
        }

    companion object {
        /**
         * 画面表示対象の全レイヤー名
         * 風表示時は全レイヤーを取得する
         */
        private val allLayerIds = WindCameraState.entries.joinToString(",") { it.layerId }
    }
}
