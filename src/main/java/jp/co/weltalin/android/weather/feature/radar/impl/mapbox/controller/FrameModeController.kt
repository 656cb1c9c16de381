package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSource
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import radarframe.RadarFrameList

/**
 * 時系列のフレームを持つモード（雨雲・雷・雨雪）のレイヤーを管理する。フレームごとにソースとレイヤーを一つずつ持ち、
 * 表示中のフレームだけを見せる。Layers exist only in [mode] on the style of [styleUri].
 */
class FrameModeController(
    val styleUri: String,
    private val mode: RadarMode,
    private val idPrefix: String,
    private val sourceInitializer: (tilesetId: String) -> (VectorSource.Builder) -> Unit,
    private val layerFactory: (layerId: String, sourceId: String, frame: RadarFrameList.RadarFrame) -> Layer,
) : ModeController {

    private var style: Style? = null
    private var active = false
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
        val active = mode == this.mode
        if (active == this.active) return
        this.active = active
        clear()
        updateFrame()
        showFrame()
    }

    /** Takes a new frame list, keeping the slider's offset (as the frame observers do). */
    fun submit(frames: RadarFrameList) {
        if (this.frames == frames) return
        clear()
        this.frames = frames
        val index = frames.startIndex + offset
        if (index in frames.frames.indices) {
            this.index = index
            updateFrame()
            showFrame()
        } else {
            this.index = -1
        }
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

    /** Adds one vector source and one hidden layer per frame, below the style's radar anchor. */
    fun updateFrame() {
        val style = style ?: return
        if (!active) return
        frames.frames.forEachIndexed { i, frame ->
            val sourceId = "${idPrefix}_SOURCE_$i"
            val layerId = "${idPrefix}_LAYER_$i"
            if (style.getSource(sourceId) == null) {
                style.addSource(vectorSource(sourceId, sourceInitializer(frame.tilesetId)))
                sourceIds.add(sourceId)
            }
            if (style.getLayer(layerId) == null) {
                val layer = layerFactory(layerId, sourceId, frame)
                layer.visibility(Visibility.NONE)
                LayerAnchors.addLayer(style, layer, "yj_weather_rainradar_anchor")
                layerIds.add(layerId)
            }
        }
    }

    /** Adds the frames' layers and shows the one at [index] (as the snow-depth slider's observers ask). */
    fun showPlayback() {
        updateFrame()
        showFrame()
    }

    /** Shows the layer of the frame at [index] and hides the others. */
    fun showFrame() {
        val style = style ?: return
        layerIds.forEachIndexed { i, layerId ->
            style.getLayer(layerId)?.visibility(if (i == index) Visibility.VISIBLE else Visibility.NONE)
        }
    }
}
