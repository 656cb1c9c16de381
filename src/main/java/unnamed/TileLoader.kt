package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.mapbox.common.MapboxOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.sqrt

class TileLoader(
    val context: Context,
    config: MapConfig,
    val repository: WeatherApiClient,
    val terrainSource: RetrofitClient,
    val taskRunner: WeatherSupport,
    val settings: TopicSubscriptionManager
) {

    init {
        // This is set during construction, before any renderer exists.
        MapboxOptions.accessToken = config.accessToken
    }

    val tileCache = mutableMapOf<Boolean, CachedBitmap>()
    val pages = RadarWidgetState()
    val registry = lazy { WeatherDataSource(::fetchBounds) }

    /** Returns the renderer for the given mode, creating and caching it on first use. */
    suspend fun getOrLoad(forceReload: Boolean): CachedBitmap {
        // Renderers are cached per boolean key, so at most two are ever created.
        tileCache[forceReload]?.let { return it }
        val layers = taskRunner.prefetch().getOrNull() as RainLayerSet?
        val frame = layers?.getFrame(0)
        val bitmap = withContext(Dispatchers.Main) { CachedBitmap(this@TileLoader, frame, forceReload) }
        tileCache[forceReload] = bitmap
        return bitmap
    }

    /**
     * Fetch data for the supplied location's coordinates; null when they can't be parsed.
     */
    suspend fun fetchBounds(area: Area): Result<Any?>? {
        val latitude = area.latitude.toDoubleOrNull() ?: return null
        val longitude = area.longitude.toDoubleOrNull() ?: return null

        val point = LatLng(latitude, longitude)
        return terrainSource.fetchPoint(point)
    }

    /**
     * Refresh a single widget's data, then redraw it.
     */
    suspend fun isTileVisible(tile: CacheRequest, checkAll: Boolean): Boolean {
        val visible = computeTiles(tile, checkAll)
        pages.update(context, tile)
        return visible
    }

    /**
     * Refresh every placed widget; true only if all of them succeeded.
     */
    suspend fun checkAllTiles(): Boolean {
        // All widgets are refreshed before all() is checked, so one failure doesn't stop the rest.
        val results = registry.value.idsFor(RadarWidgetState::class.java).map { isTileVisible(it, false) }
        val allVisible = results.all { it }
        // Redraw everything once, after all refreshes have finished.
        withContext(Dispatchers.Main) { pages.updateAll(context) }
        return allVisible
    }

    suspend fun prefetch(indices: IntArray, flag: Boolean) {
        indices.forEach { i ->
            registry.value.requestForId(i)?.let { tile ->
                isTileVisible(tile, flag)
            }
        }
        withContext(Dispatchers.Main) { pages.updateAll(context) }
    }

    /**
     * Render one map bitmap per size and store it for the widget; true if any was stored.
     */
    suspend fun renderMaps(
        request: CacheRequest,
        sizes: List<PixelSize>,
        area: Area,
        state: StoredWidgetState,
        dark: Boolean
    ): Boolean {
        val latitude = area.latitude.toDoubleOrNull() ?: return false
        val longitude = area.longitude.toDoubleOrNull() ?: return false
        val camera = state.camera
        val renderer = getOrLoad(dark)
        var stored = false
        sizes.forEachIndexed { index, size ->
            val width = size.width
            val height = size.height
            // Pixels are divided by density to get dp for the size-class checks.
            val isSmall = isSmallSize(DpSize(Dp(width / density(context)), Dp(height / density(context))))
            val isMedium = isMediumSize(DpSize(Dp(width / density(context)), Dp(height / density(context))))
            // Extra space in pixels reserved at the top and bottom, depending on the size class
            val topPadding = if (!isSmall && isMedium) density(context) * 160f else 0f
            val bottomPadding = if (isSmall) 104f * density(context) else if (isMedium) 0f else 52f * density(context)
            val point = LatLng(latitude, longitude)
            val bitmap: Bitmap? = withContext(Dispatchers.Main) {
                renderer.render(width, height, camera, point, topPadding, bottomPadding)
            }
            if (bitmap != null) {
                // The size's index is used as its storage slot for this widget.
                WidgetImageStore.save(context, registry.value.widgetIdOf(request), index, bitmap)
                stored = true
            }
        }
        return stored
    }

    /**
     * Reload the widget's data and, when needed, its map bitmaps; true if every lookup succeeded.
     */
    suspend fun computeTiles(tag: CacheRequest, checkAll: Boolean): Boolean {
        val state = loadWidgetState(context, tag)
        val dark = state.theme.isDark(context)
        // No area means nothing to refresh. This is reported as success and no state is written.
        val area = settings.awaitTask(state) ?: return true
        // Duplicate sizes are removed before converting dp to pixels.
        val sizes = widgetSizes(context, registry.value.widgetIdOf(tag)).toSet().toList().map { size ->
            PixelSize(
                (density(context) * size.width.value).toInt(),
                (density(context) * size.height.value).toInt()
            )
        }
        // On a bulk check, unchanged sizes and theme skip all fetching and count as success.
        if (checkAll && state.sizes == sizes && state.isDark == dark) return true
        // At least 2, so even a single size gets no more than half the maximum.
        val count = sizes.size.coerceAtLeast(2)
        val pixelDensity = density(context)
        // Pixel budget for each bitmap; larger sizes are scaled down to fit it
        val budget = maxBitmapPixels(context) / count - 136f * pixelDensity * 96f * pixelDensity
        val targetSizes = if (budget <= 0f) emptyList() else {
            val scaled = sizes.map { size ->
                val pixels = (size.width * size.height).toFloat()
                if (pixels > budget) {
                    // The square root scales both sides by the same factor, so the aspect ratio is
                    // kept. Example: 3000×2000 (6,000,000 px) against 4,947,776 gives factor ≈
                    // 0.908, so 2724×1816.
                    val factor = sqrt(budget / pixels)
                    PixelSize((size.width * factor).toInt(), (size.height * factor).toInt())
                } else size
            }
            // One size shrinking to zero drops the whole list, so nothing is rendered.
            if (scaled.any { it.width <= 0 || it.height <= 0 }) emptyList() else scaled
        }
        val shouldRender = if (targetSizes.isEmpty()) false else withContext(Dispatchers.IO) { canRenderMaps(context) }
        val rendered = if (shouldRender) renderMaps(tag, targetSizes, area, state, dark) else false
        val timestamp = System.currentTimeMillis()
        val dataResult = repository.fetch(area.id)
        val refreshResult = taskRunner.refresh()
        val boundsResult = fetchBounds(area)
        updateWidgetState(context, tag) { prefs ->
            prefs.write(
                area, state, sizes, this@TileLoader, dark, dataResult, refreshResult, boundsResult,
                shouldRender, targetSizes, rendered, timestamp
            )
        }
        // A null bounds result (coordinates that don't parse) is not treated as a failure.
        return dataResult.isSuccess && refreshResult.isSuccess && (boundsResult == null || boundsResult.isSuccess)
    }
}
