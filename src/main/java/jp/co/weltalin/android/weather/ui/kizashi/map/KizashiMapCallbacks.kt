package jp.co.weltalin.android.weather.ui.kizashi.map

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorCallback
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import jp.co.weltalin.android.weather.log.logger.EventLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import logging.ErrorLogger

/** The part of the map where reports count as seen (degrees); [Empty] counts them all. */
data class VisibleBounds(val north: Double, val west: Double, val south: Double, val east: Double) {
    companion object {
        val Empty = VisibleBounds(0.0, 0.0, 0.0, 0.0)
    }
}

/** Once the style is loaded: the weather markers' images, the reports' source, then the theme's layer. */
class MapLoadCallback(private val manager: KizashiMapManager) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        if (manager.isReleased) return
        manager.mapStyle = style
        val icons = mapOf(
            WeugcChoiceId.SUNNY to jp.co.weltalin.android.weather.type1.R.drawable.ic_kizashi_10,
            WeugcChoiceId.CLOUDY to jp.co.weltalin.android.weather.type1.R.drawable.ic_kizashi_31,
            WeugcChoiceId.RAINY to jp.co.weltalin.android.weather.type1.R.drawable.ic_kizashi_51,
            WeugcChoiceId.SNOWY to jp.co.weltalin.android.weather.type1.R.drawable.ic_kizashi_53,
        )
        icons.forEach { (choice, resId) ->
            style.addImage(choice.name, manager.imageRenderer.createPoiImage(resId, false))
            style.addImage("KIND_TAG_" + choice.name, manager.imageRenderer.createPoiCommentImage(resId, false))
        }
        style.addSource(geoJsonSource("KIZASHI_SOURCE"))
        manager.applyMapState(manager.markerTheme)
    }
}

/** A style that can't be loaded leaves the map without markers; the failure is logged. */
class MapLoadErrorListener(private val manager: KizashiMapManager) : MapLoadingErrorCallback {
    override fun run(error: MapLoadingError) {
        if (error.type == MapLoadingErrorType.STYLE) manager.mapStyle = null
        ErrorLogger.e("kizashi map: ${error.type} ${error.message}")
    }
}

/** The markers' layer: each report's image, the selected one on top, all shown however they overlap. */
class KizashiLayerStyler(private val manager: KizashiMapManager) : (SymbolLayerDsl) -> Unit {
    override fun invoke(layer: SymbolLayerDsl) {
        layer.iconImage(Expression.get("PROPERTY"))
        layer.symbolSortKey(Expression.get("INDEX"))
        layer.iconAllowOverlap(true)
        layer.iconIgnorePlacement(true)
    }
}

/** A tap on a report's marker selects it (its card, the camera on it); [poiLogger] records the tap. */
class KizashiMapClickListener(
    private val manager: KizashiMapManager,
    private val poiLogger: EventLogger.PoiLogger,
) : OnMapClickListener {
    override fun onMapClick(point: Point): Boolean {
        val pixel = manager.mapboxMap.pixelForCoordinate(point)
        manager.mapboxMap.queryRenderedFeatures(RenderedQueryGeometry(pixel), RenderedQueryOptions(listOf("KIZASHI_LAYER"), null)) { result ->
            val feature = result.value?.firstOrNull()?.queriedFeature?.feature ?: return@queryRenderedFeatures
            val id = feature.id() ?: return@queryRenderedFeatures
            poiLogger.logClick(id)
            manager.flyToReport(id, feature.geometry() as Point)
        }
        return true
    }
}

/** Takes the map's picture for sharing, then shows the area marker again. */
class ShareImageRunnable(
    private val manager: KizashiMapManager,
    private val continuation: CancellableContinuation<Result<Bitmap>>,
) : Runnable {
    override fun run() {
        val bitmap = runCatching { manager.mapView.snapshot() }
        manager.mapStyle?.let { LayerAnchors.setVisibility(it, "AREA_MARKER_LAYER", true) }
        continuation.resume(bitmap)
    }
}

/** Once the cards are laid out, puts the pager on the selected report again. */
class WindEntryReleaser(private val cards: MapCardManager) : Runnable {
    override fun run() {
        val index = cards.cardAdapter.currentList.indexOfFirst { it.report.id == cards.selectedTag }
        if (index >= 0) cards.pager.setCurrentItem(index, false)
    }
}
