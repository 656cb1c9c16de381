/*
 * Fetches one kind of map layer chosen by label and wraps it in Failure2 via
 * parseResultOrDefaultEmpty with a null default and a branch-specific tag. The earthquake,
 * rain-snow and snow-depth branches call DisasterInfoApi directly with the MapConfig code and turn
 * non-cancellation exceptions into ResultFailure. The rain and typhoon branches go through the
 * cache Invoker with a body converter and a row-data converter.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class MapInfoSuspendLambda(
    private val label: Byte,
    private val `$this_repoCallWithCache`: WeatherSupport
) {
    suspend operator fun invoke(): Failure2 {
        // Label 0 is earthquake, 1 rain-snow, 2 rain and 3 snow depth; any other value, including
        // negative bytes, falls to typhoon.
        return when (label.toInt()) {
            0 -> {
                earthquake()
            }
            1 -> {
                rainSnow()
            }
            2 -> {
                mapRain()
            }
            3 -> {
                snowDepth()
            }
            else -> {
                // Typhoon differs from rain in CacheKey meta, StatusCheckCoroutine variant (1 vs
                // 0) and RenderFrameFilter variant (20 vs 19); neither cached branch catches
                // exceptions itself, unlike the uncached ones.
                mapTyphoon()
            }
        }
    }



    /** 地震資訊（無 cache） */
    private suspend fun earthquake() = Failure2(
        parseResultOrDefaultEmpty(
            tag = "MapInfoRepository.earthquake",
            defaultValue = null,
            value = try {
                // The casts assume infoApi and mapConfig hold these types; a mismatch throws
                // ClassCastException, which the generic catch below turns into ResultFailure.
                val response = (`$this_repoCallWithCache`.infoApi as DisasterInfoApi)
                    .getEarthquake((`$this_repoCallWithCache`.mapConfig as MapConfig).code)
                EarthquakeLayerSet(EarthquakeInfo.fromRaw(response.data))
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch so that it is not recorded as
                // a failure value.
                throw e
            } catch (e: Exception) {
                // Any other exception becomes a ResultFailure value, so parseResultOrDefaultEmpty
                // receives it instead of the exception propagating.
                ResultFailure(e)
            }
        )
    )

    /** 雨雪資訊（無 cache） */
    private suspend fun rainSnow() = Failure2(
        parseResultOrDefaultEmpty(
            tag = "MapInfoRepository.rainSnow",
            defaultValue = null,
            value = try {
                (`$this_repoCallWithCache`.infoApi as DisasterInfoApi)
                    .getRainSnow((`$this_repoCallWithCache`.mapConfig as MapConfig).code, true)
                    .buildScheduleWindow()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultFailure(e)
            }
        )
    )

    /** 颱風資訊（有 cache） */
    private suspend fun mapTyphoon() = Failure2(
        parseResultOrDefaultEmpty(
            tag = "MapInfoRepository.typhoonWithCache",
            defaultValue = null,
            value = (`$this_repoCallWithCache`.cacheInvoker as Invoker).invoke(
                meta = CacheKey.MAP_INFO_TYPHOON,
                cacheKey = "",
                bodyKClass = Reflection2.getKClass(TyphoonResponse::class.java),
                rowDataKClass = Reflection2.getKClass(TyphoonState::class.java),
                bodyConverter = StatusCheckCoroutine(
                    `$this_repoCallWithCache`, null, 1
                ),
                rowDataConverter = RenderFrameFilter(2, null, 20)
            )
        )
    )

    /** 雨量資訊（有 cache） */
    private suspend fun mapRain() = Failure2(
        parseResultOrDefaultEmpty(
            tag = "MapInfoRepository.rainWithCache",
            defaultValue = null,
            value = (`$this_repoCallWithCache`.cacheInvoker as Invoker).invoke(
                meta = CacheKey.MAP_INFO_RAIN,
                cacheKey = "",
                bodyKClass = Reflection2.getKClass(MapRainResponse::class.java),
                rowDataKClass = Reflection2.getKClass(RainLayerSet::class.java),
                bodyConverter = StatusCheckCoroutine(
                    `$this_repoCallWithCache`, null, 0
                ),
                rowDataConverter = RenderFrameFilter(2, null, 19)
            )
        )
    )

    /** 積雪資訊（無 cache） */
    private suspend fun snowDepth() = Failure2(
        parseResultOrDefaultEmpty(
            tag = "MapInfoRepository.snowDepth",
            defaultValue = null,
            value = try {
                (`$this_repoCallWithCache`.infoApi as DisasterInfoApi)
                    .getSnowDepth((`$this_repoCallWithCache`.mapConfig as MapConfig).code)
                    .toSnowDepthLayer()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // As with earthquake, a failing snow-depth request or toSnowDepthLayer conversion
                // yields ResultFailure here.
                ResultFailure(e)
            }
        )
    )
}
