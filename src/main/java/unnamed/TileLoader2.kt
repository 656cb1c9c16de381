/*
 * Refreshes each weather-reports widget: for the widget's saved area it fetches the latest user
 * reports, renders map snapshots for each of the widget's sizes, and writes both into the widget's
 * stored state. shouldFetch does this work for one widget and records the sizes and theme it used,
 * so a later prefetch call can skip a widget whose sizes, theme and reports are unchanged.
 * isVisible wraps shouldFetch with an update of pageCache for that widget. allVisible and
 * prefetchTiles run isVisible over many widget ids in turn. The map token is set in the
 * constructor, before any snapshot is drawn.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.util.SizeF
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.mapbox.common.MapboxOptions
import java.util.ArrayList
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapRange
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarImage
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSnapshotCreator
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcReport
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.encodeReports
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.loadWeugcState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.updateWeugcState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcAreaNameKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcFetchedTimeKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcImageCreatedTimeKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcIsDarkKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcLoadingKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcReportsKey
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.weugcSizeEntitiesKey
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/** The WeUGC widgets' updater: each widget's area's latest users' weather reports and its map snapshot, saved to its state; then the widget drawn again. */
class TileLoader2(
    val context: Context,
    val dataSource: KizashiDataSource,
    val store: AreaRepository,
) {
    /**
     * Made in init after the token is set; isVisible calls its update after each widget's state
     * write.
     */
    val pageCache: WeugcWidgetState
    private val manager by lazy { GlanceAppWidgetManager(context) }

    init {
        // Set in init so that any RadarSnapshotCreator made later in decodeBitmaps finds the token
        // already in place.
        MapboxOptions.accessToken = context.getString(R.string.wr_mapbox_access_token)
        this.pageCache = WeugcWidgetState()
    }

    /**
     * Runs shouldFetch to completion first, so pageCache.update comes after that state write; the
     * result is shouldFetch's, unchanged.
     */
    suspend fun isVisible(request: GlanceId, prefetch: Boolean): Boolean {
        val visible = shouldFetch(request, prefetch)
        pageCache.update(context, request)
        return visible
    }

    /**
     * Each widget of WeugcWidgetReceiver is processed in order with prefetch off. map finishes
     * them all before all checks, so one false does not stop the rest; with no widgets the answer
     * is true.
     */
    suspend fun allVisible(): Boolean {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WeugcWidgetReceiver::class.java))
        return ids
            .map { id ->
                isVisible(manager.getGlanceIdBy(id), false)
            }
            .all { it }
    }

    /**
     * An id whose Glance id lookup throws is skipped and the other ids still run; the results of
     * isVisible are dropped.
     */
    suspend fun prefetchTiles(ids: IntArray, prefetch: Boolean) {
        for (id in ids) {
            val request = runCatching { manager.getGlanceIdBy(id) }.getOrNull()
            if (request != null) {
                isVisible(request, prefetch)
            }
        }
    }

    /**
     * Returns true on each early exit, and otherwise whether any reports came back.
     */
    suspend fun shouldFetch(request: GlanceId, prefetch: Boolean): Boolean {
        val state = context.loadWeugcState(request)
        val isDark = state.theme().isDark(context)
        // With no area, the call returns before any state is stored.
        if (state.areaId().isEmpty()) return true
        val appWidgetId = manager.getAppWidgetId(request)
        // Duplicate sizes are dropped. The joined string, e.g. "600x300,900x450" from Size's WxH
        // form, is both the key compared on prefetch and the value saved.
        val mapped = widgetSizes(appWidgetId).distinct()
        val sizeEntities = mapped.joinToString(",")

        // With prefetch set, the call returns early when sizes and theme still match the saved
        // state and it holds reports.
        if (prefetch && state.preferences[weugcSizeEntitiesKey] == sizeEntities && state.preferences[weugcIsDarkKey] == isDark &&
            state.reports.isNotEmpty()) {
            return true
        }

        // An unknown area id falls back to Area.EMPTY; an empty name ends the call before any
        // fetch or state write.
        val place = store.findArea(state.areaId()) ?: Area.EMPTY
        if (place.name.length == 0) {
            return true
        }
        val latitude = place.latitude.toDoubleOrNull()
        val longitude = place.longitude.toDoubleOrNull()

        val tileCount = mapped.size
        // The budget is split over at least two tiles. Example: a 1080x2400 screen allows
        // 3,888,000 pixels. With three sizes each tile gets 1,296,000, so a 1200x1200 tile
        // (1,440,000) is scaled by sqrt(0.9)≈0.949 to 1138x1138.
        val divisor = if (tileCount >= 2) tileCount else 2
        val tileLimit = (maxBitmapPixels() / divisor)
        val tiles: List<Size> = if (tileLimit <= 0f) {
            emptyList()
        } else {
            // Scale each tile down so its pixel area fits the per-tile budget.
            val clamped = ArrayList<Size>(mapped.size)
            for (tile in mapped) {
                val tileArea = (tile.width * tile.height).toFloat()
                val scaled = if (tileArea > tileLimit) {
                    val ratio = sqrt(tileLimit / tileArea)
                    Size((tile.width * ratio).toInt(), (tile.height * ratio).toInt())
                } else {
                    tile
                }
                clamped.add(scaled)
            }
            // A size that truncates to zero width or height drops every tile, and no map is drawn.
            if (clamped.any { it.width <= 0 || it.height <= 0 }) emptyList() else clamped
        }

        // Missing coordinates, or a false answer from RadarImage.hasEnoughSpace, skip rendering.
        // The !! below holds because this is true only when both coordinates parsed.
        val hasTiles = if (tiles.isEmpty() || latitude == null || longitude == null) {
            false
        } else {
            RadarImage.hasEnoughSpace(context)
        }

        // The area's reports of the last three hours, newest first; a failure reads as none.
        val reports = runCatching {
            dataSource.fetchFirstReports(place.jisCode, emptyList(), KizashiRequestRange.THREE_HOURS, REPORT_COUNT).await()
        }.getOrNull()?.result?.map { WeugcReport(it.value.id, it.comment, it.created) } ?: emptyList()

        val rendered = if (hasTiles) {
            decodeBitmaps(appWidgetId, tiles, latitude!!, longitude!!, isDark)
        } else {
            false
        }

        val timestamp = System.currentTimeMillis()
        // All keys are written in one update. Loading is cleared even when nothing was drawn. The
        // image time is replaced only when at least one bitmap was saved, so an older image keeps
        // its time.
        context.updateWeugcState(request) {
            this[weugcAreaNameKey] = place.name
            this[weugcSizeEntitiesKey] = sizeEntities
            this[weugcIsDarkKey] = isDark
            this[weugcReportsKey] = encodeReports(reports)
            this[weugcFetchedTimeKey] = timestamp
            this[weugcLoadingKey] = false
            if (rendered) this[weugcImageCreatedTimeKey] = timestamp
        }
        return !reports.isEmpty()
    }

    /**
     * The last flag picks the dark map style when true; shouldFetch passes the theme's darkness.
     * Each size is drawn on the main thread and saved under its index, which follows the order of
     * the saved size list. A null bitmap is skipped, and the result is true if any one was saved.
     */
    suspend fun decodeBitmaps(
        appWidgetId: Int,
        snapshots: List<Size>,
        latitude: Double,
        longitude: Double,
        prefetch: Boolean,
    ): Boolean {
        val job = withContext(Dispatchers.Main) {
            RadarSnapshotCreator(context, density())
        }
        job.initialize(if (prefetch) MapStyle.DARK else MapStyle.LIGHT)
        var rendered = false
        snapshots.forEachIndexed { index, snapshot ->
            val padding = 52f
            // The snapshotter draws at the screen's density, so it is given the size in dp.
            val bitmap: Bitmap? = withContext(Dispatchers.Main) {
                // Example: a 1138 px width at density 2.625 becomes 433 dp, truncated.
                job.createSnapshot(
                    (snapshot.width / density()).toInt(), (snapshot.height / density()).toInt(),
                    MapRange.MIDDLE, longitude, latitude, 0f, padding
                )
            }
            if (bitmap != null) {
                RadarImage.saveImage(context, appWidgetId, index, bitmap)
                rendered = true
            }
        }
        return rendered
    }

    /** The widget's sizes in pixels as the launcher reports them; before it does, the default size. */
    private fun widgetSizes(appWidgetId: Int): List<Size> {
        // OPTION_APPWIDGET_SIZES holds sizes in dp. Each is multiplied by density and truncated,
        // so 200x100 dp at density 3 gives 600x300 px.
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        @Suppress("DEPRECATION")
        val sizes = options?.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES).orEmpty()
        return sizes.ifEmpty { listOf(SizeF(RadarWidgetState.DEFAULT_WIDTH, RadarWidgetState.DEFAULT_HEIGHT)) }
            .map { Size((it.width * density()).toInt(), (it.height * density()).toInt()) }
    }

    private fun density() = context.resources.displayMetrics.density

    /** The pixels a widget's bitmaps may hold in all: one and a half screens, as the launcher allows. */
    private fun maxBitmapPixels() = context.resources.displayMetrics.let { it.widthPixels * it.heightPixels * 1.5f }

    companion object {
        /** How many of the latest reports a widget shows. */
        const val REPORT_COUNT = 5
    }
}
