package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Size
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import com.mapbox.common.MapboxOptions
import jp.co.weltalin.android.weather.core.radar.map.point.PointRadar
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.data.radar.map.point.PointRadarRepository
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarImage
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSavedState
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSnapshotCreator
import jp.co.weltalin.android.weather.feature.widget.impl.radar.areaNameKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.hasEnoughSpaceKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.hasErrorKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.imageCreatedTimeKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.jisCodeKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.limitedSizeKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarState
import jp.co.weltalin.android.weather.feature.widget.impl.radar.radarMessageKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.radarRainExistKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.sizeEntitiesKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.tilesetTimeKey
import jp.co.weltalin.android.weather.feature.widget.impl.radar.updateRadarState
import jp.co.weltalin.android.weather.feature.widget.manage.clearRadarAreas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import radarframe.RadarFrameList
import kotlin.math.sqrt

/** The radar widgets' updater: each widget's map snapshot with the rain radar's present frame, and its area's point radar, saved to its state; then the widget drawn again. */
class TileLoader(
    val context: Context,
    val mapInfoRepository: MapInfoRepository,
    val pointRadarRepository: PointRadarRepository,
    val areaRepository: AreaRepository,
) {

    init {
        // This is set during construction, before any renderer exists.
        MapboxOptions.accessToken = context.getString(R.string.wr_mapbox_access_token)
    }

    /** One snapshot creator per map style, with the radar frame it draws. */
    val snapshotCreators = mutableMapOf<MapStyle, RadarSnapshotCreator>()
    val pages = RadarWidgetState()
    private val manager by lazy { GlanceAppWidgetManager(context) }

    /** Returns the renderer for the given style and frame, creating and caching it on first use. */
    suspend fun getOrLoad(style: MapStyle, frame: RadarFrameList.RadarFrame?): RadarSnapshotCreator {
        // Renderers are cached per style, so at most two are ever created; a new frame makes a new one.
        snapshotCreators[style]?.takeIf { it.rainRadarData == frame }?.let { return it }
        val creator = RadarSnapshotCreator(context, density(context))
        creator.rainRadarData = frame
        creator.initialize(style)
        snapshotCreators[style] = creator
        return creator
    }

    /**
     * Fetch data for the supplied location's coordinates; null when they can't be parsed.
     */
    suspend fun fetchBounds(area: Area): Result<PointRadar>? {
        val latitude = area.latitude.toDoubleOrNull() ?: return null
        val longitude = area.longitude.toDoubleOrNull() ?: return null

        return pointRadarRepository.fetchPointRadar(latitude, longitude)
    }

    /**
     * Refresh a single widget's data, then redraw it.
     */
    suspend fun isTileVisible(tile: GlanceId, checkAll: Boolean): Boolean {
        val visible = computeTiles(tile, checkAll)
        pages.update(context, tile)
        return visible
    }

    /**
     * Refresh every placed widget; true only if all of them succeeded.
     */
    suspend fun checkAllTiles(): Boolean {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, RadarWidgetReceiver::class.java))
        // All widgets are refreshed before all() is checked, so one failure doesn't stop the rest.
        val results = ids.map { isTileVisible(manager.getGlanceIdBy(it), false) }
        val allVisible = results.all { it }
        // Redraw everything once, after all refreshes have finished.
        withContext(Dispatchers.Main) { pages.updateAll(context) }
        return allVisible
    }

    suspend fun prefetch(indices: IntArray, flag: Boolean) {
        indices.forEach { i ->
            runCatching { manager.getGlanceIdBy(i) }.getOrNull()?.let { tile ->
                isTileVisible(tile, flag)
            }
        }
        withContext(Dispatchers.Main) { pages.updateAll(context) }
    }

    /**
     * Render one map bitmap per size and store it for the widget; true if any was stored.
     */
    internal suspend fun renderMaps(
        appWidgetId: Int,
        sizes: List<Size>,
        area: Area,
        state: RadarSavedState,
        frame: RadarFrameList.RadarFrame?,
    ): Boolean {
        val latitude = area.latitude.toDoubleOrNull() ?: return false
        val longitude = area.longitude.toDoubleOrNull() ?: return false
        val renderer = getOrLoad(state.mapStyle(), frame)
        var stored = false
        sizes.forEachIndexed { index, size ->
            // The snapshotter draws at the screen's density, so it is given the size in dp.
            val bitmap = withContext(Dispatchers.Main) {
                renderer.createSnapshot(
                    (size.width / density(context)).toInt(), (size.height / density(context)).toInt(),
                    state.mapRange(), longitude, latitude, 0f, 0f
                )
            }
            if (bitmap != null) {
                // The size's index is used as its storage slot for this widget.
                RadarImage.saveImage(context, appWidgetId, index, bitmap)
                stored = true
            }
        }
        return stored
    }

    /**
     * Reload the widget's data and, when needed, its map bitmaps; true if every lookup succeeded.
     */
    suspend fun computeTiles(tag: GlanceId, checkAll: Boolean): Boolean {
        val state = context.loadRadarState(tag)
        // No area means nothing to refresh. This is reported as success and no state is written.
        if (state.areaId().isEmpty()) return true
        val area = areaRepository.findArea(state.areaId())?.takeIf { it.isNotEmpty }
        if (area == null) {
            // A widget whose registered area was deleted is cleared, and asks to be set up again.
            if (state.areaId() != Area.CURRENT.id) context.updateRadarState(tag, clearRadarAreas)
            return true
        }
        val appWidgetId = manager.getAppWidgetId(tag)
        // Duplicate sizes are removed before converting dp to pixels.
        val sizes = widgetSizes(appWidgetId).toSet().toList()
        val sizeEntities = sizes.joinToString(",")
        val frameResult = mapInfoRepository.fetchRadarFrameList()
        val frame = frameResult.getOrNull()?.frameAt(0)
        // On a bulk check, unchanged sizes and frame skip all fetching and count as success.
        if (checkAll && state.preferences[sizeEntitiesKey] == sizeEntities && state.tilesetTime == frame?.time) return true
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
                    // kept.
                    val factor = sqrt(budget / pixels)
                    Size((size.width * factor).toInt(), (size.height * factor).toInt())
                } else size
            }
            // One size shrinking to zero drops the whole list, so nothing is rendered.
            if (scaled.any { it.width <= 0 || it.height <= 0 }) emptyList() else scaled
        }
        val shouldRender = if (targetSizes.isEmpty()) false else RadarImage.hasEnoughSpace(context)
        val rendered = if (shouldRender) renderMaps(appWidgetId, targetSizes, area, state, frame) else false
        val timestamp = System.currentTimeMillis()
        val boundsResult = fetchBounds(area)
        context.updateRadarState(tag) {
            // Name and JIS code are rewritten only when the name differs from the saved one.
            if (state.areaName() != area.name) {
                preferences[areaNameKey] = area.name
                preferences[jisCodeKey] = area.jisCode
            }
            preferences[sizeEntitiesKey] = sizeEntities
            // An error is recorded when the radar has no present frame.
            preferences[hasErrorKey] = frame == null
            preferences[tilesetTimeKey] = frame?.time ?: 0L
            val pointRadar = boundsResult?.getOrNull()
            preferences[radarMessageKey] = pointRadar?.description.orEmpty()
            // True only if some slot has positive intensity; a null or failed result gives false.
            preferences[radarRainExistKey] = pointRadar?.dateWeatherList?.any { it.intensity > 0.0 } == true
            preferences[hasEnoughSpaceKey] = shouldRender
            // Compared by list equality, so this is true only when limiting changed the sizes.
            preferences[limitedSizeKey] = targetSizes != sizes
            // Without a saved image the previous creation time is left in place.
            if (rendered) {
                preferences[imageCreatedTimeKey] = timestamp
            }
        }
        // A null bounds result (coordinates that don't parse) is not treated as a failure.
        return frameResult.isSuccess && (boundsResult == null || boundsResult.isSuccess)
    }

    /** The widget's sizes in pixels as the launcher reports them; before it does, the default size. */
    private fun widgetSizes(appWidgetId: Int): List<Size> {
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        val density = density(context)
        @Suppress("DEPRECATION")
        val sizes = options?.getParcelableArrayList<android.util.SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES).orEmpty()
        return sizes.ifEmpty { listOf(android.util.SizeF(RadarWidgetState.DEFAULT_WIDTH, RadarWidgetState.DEFAULT_HEIGHT)) }
            .map { Size((it.width * density).toInt(), (it.height * density).toInt()) }
    }

    private fun density(context: Context) = context.resources.displayMetrics.density

    /** The pixels a widget's bitmaps may hold in all: one and a half screens, as the launcher allows. */
    private fun maxBitmapPixels(context: Context) =
        context.resources.displayMetrics.let { it.widthPixels * it.heightPixels * 1.5f }
}
