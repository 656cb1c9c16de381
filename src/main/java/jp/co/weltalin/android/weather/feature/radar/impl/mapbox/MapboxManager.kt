package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.FrameModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.LightningThunderLayerInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.LightningVectorSourceInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainLayerInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainSnowLayerInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainSnowVectorSourceInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainVectorSourceInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.SnowCoverLayerInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.SnowCoverVectorSourceInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.SnowDepthLayerInitializer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.TyphoonModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.WindModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution.OffScreenRenderer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution.WindDistributionLayer
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EarthquakeLayerManager
import unnamed.TsunamiMapOverlay
import unnamed.WeugcPinLayer
import windmap.WindTileSource

/**
 * 地図とモードごとのレイヤーコントローラーをつなぐ。
 */
internal class MapboxManager(
    val mapView: MapView,
    val styleUri: String,
    private val viewModel: RadarViewModel? = null,
    scope: CoroutineScope = MainScope(),
) {

    val map: MapboxMap get() = mapView.mapboxMap

    /** The loaded style, or null while another one loads. */
    var style: Style? = null

    /** Rain radar frames. */
    val frameController = FrameModeController(styleUri, RadarMode.RAIN, "RAIN", ::RainVectorSourceInitializer) { layerId, sourceId, frame ->
        fillLayer(layerId, sourceId, RainLayerInitializer(frame.layerName))
    }

    /** Lightning frames. */
    val timeline = FrameModeController(styleUri, RadarMode.LIGHTNING, "LIGHTNING", ::LightningVectorSourceInitializer) { layerId, sourceId, frame ->
        fillLayer(layerId, sourceId, LightningThunderLayerInitializer(frame.layerName))
    }

    /** Rain-snow frames. */
    val layerSlider = FrameModeController(styleUri, RadarMode.RAIN_SNOW, "RAIN_SNOW", ::RainSnowVectorSourceInitializer) { layerId, sourceId, frame ->
        fillLayer(layerId, sourceId, RainSnowLayerInitializer(frame.layerName))
    }

    /** The snow cover frame. */
    val snowCover = FrameModeController(styleUri, RadarMode.SNOW_COVER, "SNOW_COVER", ::SnowCoverVectorSourceInitializer) { layerId, sourceId, _ ->
        fillLayer(layerId, sourceId, SnowCoverLayerInitializer)
    }

    /** Snow-depth frames (a tileset URL as the snow cover's). */
    val playbackSlider = FrameModeController(styleUri, RadarMode.SNOW_DEPTH, "SNOW_DEPTH", ::SnowCoverVectorSourceInitializer) { layerId, sourceId, frame ->
        fillLayer(layerId, sourceId, SnowDepthLayerInitializer(frame.layerName))
    }

    /** The typhoons' areas, lines and labels. */
    val typhoonModeController = TyphoonModeController(styleUri)

    /** The wind's distribution and particles, on the wind mode's own style. */
    val windModeController = WindModeController(mapView, map)

    /** The earthquake's epicentre and intensities. */
    val earthquakeLayerManager = EarthquakeLayerManager(mapView, styleUri, scope)

    /** The tsunami warnings' coasts, the tsunami's earthquakes and observation points. */
    val tsunamiMapOverlay = TsunamiMapOverlay(mapView, styleUri)

    /** The users' weather reports as pins. */
    val weugcPinLayer = WeugcPinLayer(mapView, styleUri)

    /** Style and mode changes reach the controllers in this order. */
    val styleListeners: List<ModeController> = listOf(
        frameController, timeline, layerSlider, snowCover, playbackSlider, typhoonModeController, windModeController,
        earthquakeLayerManager, tsunamiMapOverlay, weugcPinLayer,
    )

    /** Whether a style is loading. */
    val styleLoading = MutableStateFlow(false)

    /** Gives the wind layers the wind map's grids: one distribution image maker per model, on its own thread. */
    fun setWindData(data: WindTileSource?) {
        with(windModeController.distributionLayer) {
            managers.values.forEach { it.renderingThread.quitSafely() }
            managers.clear()
            if (data != null) {
                msmCoordinates = WindDistributionLayer.coordinatesFor(data.msmModelProperties)
                gsmCoordinates = WindDistributionLayer.coordinatesFor(data.gsmModelProperties)
                WindModel.entries.forEach { model ->
                    managers[model] = WindDistributionLayer.DistributionImageManager(data.modelProperties(model)).apply {
                        renderingThread.start()
                        renderer = OffScreenRenderer(data.modelProperties(model), imageWidth, imageHeight)
                    }
                }
            }
        }
        windModeController.particleLayer.windDataSource = data
    }

    fun radarViewModel() = viewModel!!

    fun moveCamera(cameraOptions: CameraOptions) {
        map.setCamera(cameraOptions)
    }

    companion object {
        /** Shows the style's own layers that belong to [mode]. */
        fun applyStyle(style: Style, mode: RadarMode) {
            style.getLayer("overlay-black")?.visibility(if (mode == RadarMode.LIGHTNING) Visibility.VISIBLE else Visibility.NONE)
            style.getLayer("AREA_MARKER_LAYER")?.visibility(if (mode != RadarMode.TYPHOON) Visibility.VISIBLE else Visibility.NONE)
        }
    }
}
