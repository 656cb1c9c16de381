/*
 * Adds the typhoon vector source and its layers to a Mapbox style while the radar mode is TYPHOON,
 * and removes them otherwise. onModeChanged and onStyleLoaded update the shared state, which is
 * the active flag and the stored style, and both then call updateAllLayer. That method either
 * clears everything or adds whichever source and layers are missing. Every source and layer the
 * controller adds is recorded, so clearLayers removes exactly those.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.LayerHelper
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import oe.TimeSeries

/**
 * 台風（Typhoon）モード時のレイヤー表示を統括するクラス。
 */
internal class TyphoonModeController(
    private val styleUri: String,
) : RadarController {

    /**
     * This is non-null only when the loaded style's URI matches styleUri.
     */
    private var style: Style? = null
    private var typhoonActive: Boolean = false
    /**
     * These lists hold only the ids this controller added. A layer or source that already existed
     * in the style is not recorded, so it is never removed here.
     */
    private val sourceIds: MutableList<String> = mutableListOf()
    private val layerIds: MutableList<String> = mutableListOf()
    /**
     * This is a plain property, so assigning it redraws nothing until updateAllLayer runs.
     */
    internal var typhoonData: TimeSeries = TimeSeries.EMPTY

    override fun onModeChanged(mode: RadarMode) {
        val isTyphoon = mode == RadarMode.TYPHOON
        // Only a change into or out of TYPHOON causes any work.
        if (isTyphoon == typhoonActive) return

        typhoonActive = isTyphoon
        updateAllLayer()
    }

    override fun onStyleLoaded(style: Style?) {
        // This clears against the previously stored style before it is replaced, so old ids do not
        // carry over.
        clearLayers()

        // A null style also fails this check.
        if (style?.styleURI != styleUri) {
            this.style = null
            return
        }
        this.style = style
        updateAllLayer()
    }

    private fun addLayerIfAbsent(
        style: Style,
        sourceId: String,
        layerId: String,
        layerFactory: (sourceId: String, layerId: String) -> Layer,
    ) {
        val typhoonLayer = style.getLayer(layerId)
        // Checking first means repeated updates never add a layer twice or duplicate its id.
        if (typhoonLayer == null) {
            LayerHelper.addLayer(style, layerFactory(sourceId, layerId), "yj_weather_typhoon_anchor")
            layerIds.add(layerId)
        }
    }

    internal fun clearLayers() {
        val style = this.style
        if (style != null) {
            layerIds.forEach { layerId -> style.removeStyleLayer(layerId) }
            sourceIds.forEach { sourceId -> style.removeStyleSource(sourceId) }
        }
        // The lists are emptied even when there is no style.
        layerIds.clear()
        sourceIds.clear()
    }

    internal fun updateAllLayer() {
        if (!typhoonActive) {
            clearLayers()
            return
        }

        // With no tilesets or no style, nothing is drawn until the next mode change, style load or
        // typhoon data.
        if (typhoonData.tilesets.isEmpty()) return
        val style = this.style ?: return

        val tileSet = typhoonData.tilesets[0]
        val sourceId = "TYPHOON_SOURCE_" + tileSet.tilesetId
        val tilesetId = tileSet.tilesetId

        if (style.getSource(sourceId) == null) {
            style.addSource(vectorSource(sourceId) { url("mapbox://$tilesetId") })
            sourceIds.add(sourceId)
        }

        addLayerIfAbsent(style, sourceId, "STORM_WARNING_AREA_LAYER", this::stormWarningAreaLayer)
        addLayerIfAbsent(style, sourceId, "STRONG_WIND_AREA_LAYER", this::strongWindAreaLayer)
        addLayerIfAbsent(style, sourceId, "STORM_AREA_LAYER", this::stormAreaLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_SHADOW_LAYER", this::probabilityCircleTangentShadowLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_LAYER", this::probabilityCircleTangentLayer)
        addLayerIfAbsent(style, sourceId, "CURRENT_LINE_LAYER", this::makeCurrentLineLayer)
        addLayerIfAbsent(style, sourceId, "CURRENT_CENTER_LAYER", this::makeCurrentCenterLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_SHADOW_LAYER", this::probabilityCircleShadowLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_LAYER", this::makeProbabilityCircleLayer)
        addLayerIfAbsent(style, sourceId, "DATE_LABEL_LAYER", this::makeDateLabelLayer)
        addLayerIfAbsent(style, sourceId, "TYPHOON_LABEL_LAYER", this::typhoonLabelLayer)
    }

    override fun onDestroy() {
        clearLayers()
    }
}
