package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import radarframe.RadarFrameList

/**
 * 雨雲レーダーのレイヤーを管理する。フレームごとにソースとレイヤーを一つずつ持ち、表示中のフレームだけを見せる。
 * Layers exist only in RAIN mode on the style of [styleUri].
 */
class RainModeController(val styleUri: String) : ModeController {

    private var style: Style? = null
    private var rainMode = false
    private val sourceIds = ArrayList<String>()
    private val layerIds = ArrayList<String>()

    var frames: RadarFrameList = RadarFrameList.EMPTY

    /** The slider's offset from the present frame. */
    var offset = 0

    /** The index in [frames] of the frame shown. */
    var index = -1

    override fun onStyleChanged(style: Style?) {
        clear()
        this.style = style?.takeIf { it.styleURI == styleUri }
        updateFrame()
        showFrame()
    }

    override fun onRadarModeChanged(mode: RadarMode) {
        val rainMode = mode == RadarMode.RAIN
        if (rainMode == this.rainMode) return
        this.rainMode = rainMode
        clear()
        updateFrame()
        showFrame()
    }

    /** Removes the layers and sources this controller added. */
    fun clear() {
        style?.let { style ->
            layerIds.forEach { style.removeStyleLayer(it) }
            sourceIds.forEach { style.removeStyleSource(it) }
        }
        layerIds.clear()
        sourceIds.clear()
    }

    /** Adds one source and one hidden layer per frame, below the style's rain radar anchor. */
    fun updateFrame() {
        val style = style ?: return
        if (!rainMode) return
        frames.frames.forEachIndexed { i, frame ->
            val sourceId = "RAIN_SOURCE_$i"
            val layerId = "RAIN_LAYER_$i"
            if (style.getSource(sourceId) == null) {
                style.addSource(vectorSource(sourceId, RainVectorSourceInitializer(frame.tilesetId)))
                sourceIds.add(sourceId)
            }
            if (style.getLayer(layerId) == null) {
                val layer = fillLayer(layerId, sourceId, RainLayerInitializer(frame.layerName))
                layer.visibility(Visibility.NONE)
                LayerAnchors.addLayer(style, layer, "yj_weather_rainradar_anchor")
                layerIds.add(layerId)
            }
        }
    }

    /** Shows the layer of the frame at [index] and hides the others. */
    fun showFrame() {
        val style = style ?: return
        layerIds.forEachIndexed { i, layerId ->
            style.getLayer(layerId)?.visibility(if (i == index) Visibility.VISIBLE else Visibility.NONE)
        }
    }
}
