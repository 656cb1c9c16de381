/*
 * Builds CachedBitmap views for the ad container and keeps at most two of them, one for each
 * dark-mode value, so later calls with the same value reuse the first one built.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import kotlinx.coroutines.Job

class AdViewLoader(
    private val context: Context,
    private val viewModelOwner: FragmentViewModelOwner,
    private val container: ViewGroup,
    private val mapConfig: MapConfig,
    private val weatherSupport: WeatherSupport,
) {
    private val defaultValueLazy = lazy { DefaultValueProvider<Any?>() }
    private var loadJob: Job = ActivityFinder.createJob()
    private val bitmapCache = mutableMapOf<Boolean, CachedBitmap>()
    private var currentBitmap: RadarState? = null
    private var adLoader: SessionParams? = null

    suspend fun createAdView(isDarkMode: Boolean): CachedBitmap {
        // Null when prefetch fails or its result is not a FeatureListTarget. Otherwise it is the
        // first frame.
        val layerType = (weatherSupport.prefetch().getOrNull() as FeatureListTarget?)?.getFrame(0)
        return CachedBitmap(
            context = context,
            layerType = layerType,
            cacheThresholdSeconds = ChartLocals.getDensityScale(context),
        ).also { it.setDarkMode(isDarkMode) }
    }

    suspend fun getOrCreateAdView(isDarkMode: Boolean): CachedBitmap {
        // A miss builds the view and stores it under the same flag.
        return bitmapCache[isDarkMode] ?: createAdView(isDarkMode).also {
            bitmapCache[isDarkMode] = it
        }
    }
}
