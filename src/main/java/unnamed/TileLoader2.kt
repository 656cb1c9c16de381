package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.common.MapboxOptions
import java.util.ArrayList
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TileLoader2(
    val context: Context,
    config: MapConfig,
    val dataSource: ServiceClient,
    val store: TopicSubscriptionManager,
    val network: PrefHolder,
) {
    val pageCache: WeugcWidgetState
    val tileService: Lazy<LazyValue2> = lazy { LazyValue2(this) }
    val iconLoader: Lazy<NotificationIconLoader> = lazy { NotificationIconLoader(this) }
    var cachedList: List<TileSize> = emptyList<TileSize>()

    init {
        MapboxOptions.setAccessToken(config.accessToken)
        this.pageCache = WeugcWidgetState()
    }

    suspend fun loadItems(): List<TileSize> {
        val cached = cachedList
        // A failed or empty fetch leaves the cache empty, so the next call fetches again.
        if (cached.isNotEmpty()) {
            return cached
        }

        val result = dataSource.fetchRiver()
        if (result.isFailure) {
            cachedList = emptyList()
        } else {
            val value = result.getOrThrow()
            val loader = iconLoader.value
            val loaded = withContext(Dispatchers.IO) {
                loader.loadImage(value)
            }
            cachedList = loaded
        }
        return cachedList
    }

    suspend fun isVisible(request: CacheRequest, prefetch: Boolean): Boolean {
        val visible = shouldFetch(request, prefetch)
        pageCache.update(context, request)
        return visible
    }

    suspend fun allVisible(): Boolean {
        // Every request is processed before the check, because map runs fully before all.
        return tileService.value.getIds(WeugcWidgetState::class.java)
            .map { request ->
                isVisible(request, false)
            }
            .all { it }
    }

    suspend fun prefetchTiles(ids: IntArray, prefetch: Boolean) {
        for (id in ids) {
            val request = tileService.value.getItemOrNull(id)
            if (request != null) {
                isVisible(request, prefetch)
            }
        }
    }

    suspend fun shouldFetch(request: CacheRequest, prefetch: Boolean): Boolean {
        val state = ServiceStarter.startUpdate(context, request)
        val isDark = state.appearance.isDark(context)
        // With no location, the call returns before any state is stored.
        val location = store.resolveLocation(state) ?: return true
        // Duplicate sizes are removed, so each distinct size is rendered once.
        val widgetSizes = WidgetSizeUtils.getSizes(context, tileService.value.getWidgetId(request)).distinct()
        val mapped =
            widgetSizes.map { size ->
                val width = (WidgetSizeUtils.density(context) * size.width).toInt()
                val height = (WidgetSizeUtils.density(context) * size.height).toInt()
                TileSize(width, height)
            }

        // With prefetch set, the call returns early when sizes, theme and loaded count still match
        // the saved state.
        if (prefetch && state.sizes == mapped && state.isDark == isDark && state.loadedCount >= state.expectedCount) {
            return true
        }

        val place = network.lookup(location)
        if (place.name.length == 0) {
            return true
        }
        val latLng = place.latLng

        val tileCount = mapped.size
        // The divisor is at least 2, so one tile gets half the pixel budget. For example, with
        // maxPixels 1,000,000, one tile gets 500,000 and three tiles get 333,333 each.
        val divisor = if (tileCount >= 2) tileCount else 2
        val tileLimit = (BitmapLimits.maxPixels(context) / divisor).toFloat()
        val tiles: List<TileSize> = if (tileLimit <= 0f) {
            emptyList()
        } else {
            // Scale each tile down so its pixel area fits the per-tile budget.
            val clamped = ArrayList<TileSize>(mapped.size)
            for (tile in mapped) {
                val tileArea = (tile.width * tile.height).toFloat()
                val scaled = if (tileArea > tileLimit) {
                    // The same ratio scales both sides, so the area shrinks to about the limit. A
                    // 1000x1000 tile with a 500,000 limit gets a ratio of about 0.707 and becomes
                    // 707x707, which is 499,849 pixels.
                    val ratio = sqrt(tileLimit / tileArea)
                    TileSize((tile.width * ratio).toInt(), (tile.height * ratio).toInt())
                } else {
                    tile
                }
                clamped.add(scaled)
            }
            // If any tile rounds down to zero, every tile is dropped and nothing is rendered.
            if (clamped.any { it.width <= 0 || it.height <= 0 }) emptyList() else clamped
        }

        val hasTiles = if (tiles.isEmpty()) {
            false
        } else {
            withContext(Dispatchers.IO) { isHardwareAllowed(context) }
        }

        val reports = dataSource.fetchReports(latLng, state.settings.code, "f35e848e").getOrNull()
            ?: WeugcReports.EMPTY

        val rendered = if (hasTiles) {
            decodeBitmaps(request, tiles, state, latLng, reports, isDark)
        } else {
            false
        }

        // This is true when any tile was scaled down or all tiles were dropped.
        val resized = tiles != mapped
        ServiceStarter.updateState(context, request) { current ->
            current.update(location, state, mapped, reports, isDark, hasTiles, resized, rendered)
        }
        // The result depends only on whether reports were found, not on whether a bitmap was
        // rendered.
        return !reports.isEmpty()
    }

    suspend fun decodeBitmaps(
        request: CacheRequest,
        snapshots: List<TileSize>,
        baseline: WidgetRefreshState,
        latLng: LatLng,
        reports: WeugcReports,
        prefetch: Boolean,
    ): Boolean {
        val settings = baseline.settings
        val job = withContext(Dispatchers.Main) {
            MapSnapshotJob(context, reports, prefetch)
        }
        ServiceStarter.updateState(context, request) { current ->
            current.attach(job)
        }
        var rendered = false
        snapshots.forEachIndexed { index, snapshot ->
            val padding = 52f * WidgetSizeUtils.density(context)
            val bitmap: Bitmap? = withContext(Dispatchers.Main) {
                job.snapshot(snapshot.width, snapshot.height, settings, latLng, padding)
            }
            if (bitmap != null) {
                WidgetBitmapStore.save(context, tileService.value.getWidgetId(request), index, bitmap)
                rendered = true
            }
        }
        return rendered
    }
}
