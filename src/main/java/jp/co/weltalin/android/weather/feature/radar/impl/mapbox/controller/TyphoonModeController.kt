package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import areastyle.FillAreaLayerStyle
import areastyle.StormAreaLayerStyle
import centerstyle.CurrentCenterStyle
import circlestyle.ProbabilityCircleLineStyle
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.weather.disaster.CurrentLineStyle
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import labelstyle.DateLabelStyle
import mapstyle.RadarStyleListener
import mapstyle.TyphoonTilesetSource
import radardata.RadarState
import typhoonstyle.TangentLineStyle
import typhoonstyle.TyphoonLabelStyle

class TyphoonModeController(val styleUri: String) : RadarStyleListener {

    private var style: Style? = null
    private var typhoonMode: Boolean = false
    private val sourceIds = ArrayList<String>()
    private val layerIds = ArrayList<String>()
    private var typhoonData = RadarState.DEFAULT

    /**
     * Removal must run while this.style still holds the previous style, because it removes ids
     * from that style. The id lists are cleared even if no style was set.
     */
    override fun onStyleChanged(style: Style?) {
        // 先に既存のレイヤーとソースを消す
        removeAllLayers()

        // A style with another URI, or null, detaches the controller. Nothing is drawn until a
        // matching style arrives.
        if (style?.styleURI != styleUri) {
            this.style = null
            return
        }

        this.style = style
        updateAllLayer()
    }

    override fun onRadarModeChanged(mode: RadarMode) {
        val typhoonMode = mode == RadarMode.TYPHOON
        // Only entering or leaving typhoon mode matters. Switching between two other modes is a
        // no-op.
        if (typhoonMode == this.typhoonMode) {
            return
        }
        this.typhoonMode = typhoonMode
        updateAllLayer()
    }

    /**
     * Ids are recorded only for layers this controller adds, so a layer that already existed under
     * that id is never removed here.
     */
    fun addLayerIfAbsent(style: Style, sourceId: String, layerId: String, factory: (String, String) -> Layer) {
        if (style.getLayer(layerId) == null) {
            LayerAnchors.addLayer(style, factory(sourceId, layerId), "yj_weather_typhoon_anchor")
            layerIds.add(layerId)
        }
    }

    /**
     * Layers are removed before the sources they read from.
     */
    private fun removeAllLayers() {
        val style = this.style
        if (style != null) {
            layerIds.forEach {
                style.removeStyleLayer(it)
            }
            sourceIds.forEach {
                style.removeStyleSource(it)
            }
        }
        layerIds.clear()
        sourceIds.clear()
    }

    private fun updateAllLayer() {
        // 台風モードでなければ全て消す
        if (!typhoonMode) {
            removeAllLayers()
            return
        }
        // 台風なければ何もしない
        if (typhoonData.typhoons.isEmpty()) {
            return
        }
        val style = this.style
        // Without a matching style nothing is drawn; a later style change retries.
        if (style == null) {
            return
        }
        // Only the first typhoon is drawn. For example, tilesetId "abc" gives source id
        // "TYPHOON_SOURCE_abc".
        val typhoonId = typhoonData.typhoons.first()
        val sourceId = "TYPHOON_SOURCE_${typhoonId.tilesetId}"
        val tilesetId = typhoonId.tilesetId
        if (style.getSource(sourceId) == null) {
            style.addSource(vectorSource(sourceId, TyphoonTilesetSource(tilesetId, 1)))
            sourceIds.add(sourceId)
        }

        // Each layer goes in at the same anchor, so this call order fixes their relative stacking.
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_FILL_LAYER", this::makeProbabilityCircleFillLayer)
        addLayerIfAbsent(style, sourceId, "STORM_WARNING_AREA_LAYER", this::makeStormWarningAreaLayer)
        addLayerIfAbsent(style, sourceId, "STRONG_WIND_AREA_LAYER", this::makeStrongWindAreaLayer)
        addLayerIfAbsent(style, sourceId, "STORM_AREA_LAYER", this::makeStormAreaLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_SHADOW_LAYER", this::makeProbabilityCircleTangentShadowLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_TANGENT_LAYER", this::makeProbabilityCircleTangentLayer)
        addLayerIfAbsent(style, sourceId, "CURRENT_LINE_LAYER", this::makeCurrentLineLayer)
        addLayerIfAbsent(style, sourceId, "CURRENT_CENTER_LAYER", this::makeCurrentCenterLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_SHADOW_LAYER", this::makeProbabilityCircleShadowLayer)
        addLayerIfAbsent(style, sourceId, "PROBABILITY_CIRCLE_LINE_LAYER", this::makeProbabilityCircleLineLayer)
        addLayerIfAbsent(style, sourceId, "DATE_LABEL_LAYER", this::makeDateLabelLayer)
        addLayerIfAbsent(style, sourceId, "TYPHOON_LABEL_LAYER", this::makeTyphoonLabelLayer)
    }

    /**
     * Factories take (sourceId, layerId), while the layer builders take the two in the opposite
     * order.
     */
    internal fun makeProbabilityCircleFillLayer(sourceId: String, layerId: String): Layer {
        return fillExtrusionLayer(layerId, sourceId, FillAreaLayerStyle(12))
    }

    internal fun makeStormWarningAreaLayer(sourceId: String, layerId: String): Layer {
        return fillExtrusionLayer(layerId, sourceId, StormAreaLayerStyle(13))
    }

    internal fun makeStrongWindAreaLayer(sourceId: String, layerId: String): Layer {
        return fillLayer(layerId, sourceId, FillAreaLayerStyle(13))
    }

    internal fun makeStormAreaLayer(sourceId: String, layerId: String): Layer {
        return fillLayer(layerId, sourceId, StormAreaLayerStyle(11))
    }

    internal fun makeProbabilityCircleTangentShadowLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, TangentLineStyle(11))
    }

    internal fun makeProbabilityCircleTangentLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, TangentLineStyle(14))
    }

    internal fun makeCurrentLineLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, CurrentLineStyle(7))
    }

    internal fun makeCurrentCenterLayer(sourceId: String, layerId: String): Layer {
        return circleLayer(layerId, sourceId, CurrentCenterStyle(13))
    }

    internal fun makeProbabilityCircleShadowLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleLineStyle(6))
    }

    internal fun makeProbabilityCircleLineLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleLineStyle(10))
    }

    internal fun makeDateLabelLayer(sourceId: String, layerId: String): Layer {
        return symbolLayer(layerId, sourceId, DateLabelStyle(15))
    }

    internal fun makeTyphoonLabelLayer(sourceId: String, layerId: String): Layer {
        return symbolLayer(layerId, sourceId, TyphoonLabelStyle(13))
    }

    /**
     * Removes only the layers and sources recorded since the last clear.
     */
    override fun onDestroy() {
        removeAllLayers()
    }
}
