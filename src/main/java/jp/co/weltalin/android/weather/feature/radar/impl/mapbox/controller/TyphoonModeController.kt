/*
 * Adds and removes a Mapbox vector source and its typhoon layers for the first typhoon in
 * typhoonData. It does so only while the radar is in typhoon mode and the current style's URI
 * equals styleUri. The style and mode callbacks of RadarStyleListener control both conditions, and
 * each callback ends in updateAllLayers, which installs whatever is missing. Each source and layer
 * this class adds is recorded in sourceIds and layerIds. removeAllLayers then deletes exactly
 * those from the stored style when the style changes, when typhoon mode ends, or in onDestroy.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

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
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.CurrentCenterLayerBlock
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.CurrentLineLayerBlock
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.DateLabelLayerBlock
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.ProbabilityCircleFillLayerDsl
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.ProbabilityCircleLayerBlock
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.ProbabilityCircleShadowLayerConfig
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.ProbabilityCircleTangentLayerConfig
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.ProbabilityCircleTangentShadowLayerConfig
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.StormAreaLayerConfig
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.StormWarningAreaLayerDsl
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.StrongWindAreaLayerDsl
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.TyphoonLabelLayerDsl
import mapstyle.RadarStyleListener
import radardata.RadarState

/**
 * Each incoming style's URI is compared with styleUri; for any other style the controller keeps no
 * style and draws nothing.
 */
class TyphoonModeController(val styleUri: String) : RadarStyleListener {

    /**
     * The style that the tracked ids belong to; while it is null, removal only clears the id
     * lists.
     */
    private var style: Style? = null
    /**
     * Starts false, so no layers are drawn until a TYPHOON mode change arrives.
     */
    private var typhoonMode: Boolean = false
    /**
     * Holds only the ids this controller added itself; sources or layers already in the style are
     * never recorded and so are never removed here.
     */
    private val sourceIds = ArrayList<String>()
    private val layerIds = ArrayList<String>()
    /**
     * Read only inside updateAllLayers, so a new value takes effect the next time that method
     * runs, not when it is assigned.
     */
    internal var typhoonData = RadarState.DEFAULT

    /**
     * Removal runs first against the previously stored style, so its tracked ids are gone before
     * the new style is checked.
     */
    override fun onStyleChanged(style: Style?) {
        // 先に既存のレイヤーとソースを消す
        removeAllLayers()

        // A null style also fails this test, because its URI reads as null while styleUri is
        // non-null; in that case nothing is drawn until a matching style arrives.
        if (style?.styleURI != styleUri) {
            this.style = null
            return
        }

        this.style = style
        updateAllLayers()
    }

    override fun onRadarModeChanged(mode: RadarMode) {
        val typhoonMode = mode == RadarMode.TYPHOON
        // Repeating the current mode returns early; TYPHOON followed by TYPHOON adds nothing,
        // while TYPHOON followed by any other mode goes on to remove every tracked layer.
        if (typhoonMode == this.typhoonMode) {
            return
        }
        this.typhoonMode = typhoonMode
        updateAllLayers()
    }

    /**
     * Builds the layer with factory(sourceId, layerId) only when the style has no layer with that
     * id. It then inserts the layer through LayerAnchors relative to the shared anchor id and
     * records the id for later removal.
     */
    fun addLayerIfAbsent(style: Style, sourceId: String, layerId: String, factory: (String, String) -> Layer) {
        if (style.getLayer(layerId) == null) {
            LayerAnchors.addLayer(style, factory(sourceId, layerId), "yj_weather_typhoon_anchor")
            layerIds.add(layerId)
        }
    }

    /**
     * Layers are removed before the sources they draw from.
     */
    internal fun removeAllLayers() {
        val style = this.style
        if (style != null) {
            layerIds.forEach {
                style.removeStyleLayer(it)
            }
            sourceIds.forEach {
                style.removeStyleSource(it)
            }
        }
        // The lists are cleared even when there is no style, so old ids are never applied to a
        // later style.
        layerIds.clear()
        sourceIds.clear()
    }

    /**
     * Only adds missing pieces and leaves existing ones untouched, so calling it again adds
     * nothing new.
     */
    internal fun updateAllLayers() {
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
        if (style == null) {
            return
        }
        // Only the first typhoon in the list is drawn; any others are ignored.
        val typhoonId = typhoonData.typhoons.first()
        val sourceId = "TYPHOON_SOURCE_${typhoonId.tilesetId}"
        val tilesetId = typhoonId.tilesetId
        if (style.getSource(sourceId) == null) {
            style.addSource(vectorSource(sourceId) { url("mapbox://$tilesetId") })
            sourceIds.add(sourceId)
        }

        // Each call inserts against the same anchor in this fixed order, and the resulting
        // stacking depends on how LayerAnchors.addLayer places each layer. Layer ids are fixed, so
        // a layer that already exists keeps the source it was built with.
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
     * Each make function matches the (sourceId, layerId) factory shape. It passes its named
     * configuration block to the Mapbox builder of the matching layer type: fill-extrusion, fill,
     * line, circle or symbol.
     */
    internal fun makeProbabilityCircleFillLayer(sourceId: String, layerId: String): Layer {
        return fillExtrusionLayer(layerId, sourceId, ProbabilityCircleFillLayerDsl)
    }

    internal fun makeStormWarningAreaLayer(sourceId: String, layerId: String): Layer {
        return fillExtrusionLayer(layerId, sourceId, StormWarningAreaLayerDsl)
    }

    internal fun makeStrongWindAreaLayer(sourceId: String, layerId: String): Layer {
        return fillLayer(layerId, sourceId, StrongWindAreaLayerDsl)
    }

    internal fun makeStormAreaLayer(sourceId: String, layerId: String): Layer {
        return fillLayer(layerId, sourceId, StormAreaLayerConfig)
    }

    internal fun makeProbabilityCircleTangentShadowLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleTangentShadowLayerConfig)
    }

    internal fun makeProbabilityCircleTangentLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleTangentLayerConfig)
    }

    internal fun makeCurrentLineLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, CurrentLineLayerBlock)
    }

    internal fun makeCurrentCenterLayer(sourceId: String, layerId: String): Layer {
        return circleLayer(layerId, sourceId, CurrentCenterLayerBlock)
    }

    internal fun makeProbabilityCircleShadowLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleShadowLayerConfig)
    }

    internal fun makeProbabilityCircleLineLayer(sourceId: String, layerId: String): Layer {
        return lineLayer(layerId, sourceId, ProbabilityCircleLayerBlock)
    }

    internal fun makeDateLabelLayer(sourceId: String, layerId: String): Layer {
        return symbolLayer(layerId, sourceId, DateLabelLayerBlock)
    }

    internal fun makeTyphoonLabelLayer(sourceId: String, layerId: String): Layer {
        return symbolLayer(layerId, sourceId, TyphoonLabelLayerDsl)
    }

    /**
     * Deletes the tracked layers and source from the stored style and empties both id lists, while
     * the style reference itself is kept.
     */
    override fun onDestroy() {
        removeAllLayers()
    }
}
