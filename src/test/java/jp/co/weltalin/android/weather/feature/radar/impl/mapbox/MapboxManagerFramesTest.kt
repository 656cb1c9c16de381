package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import android.os.Looper
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class MapboxManagerFramesTest {

    private fun Style.shown() = layerObjects.filter { it.visibility == Visibility.VISIBLE }.map { it.layerId }

    @Test
    fun serverFramesBecomeOneLayerEachTheSliderShowsOneAndEachModeKeepsItsOwn() = runBlocking {
        StandIn.server
        val repository = AppGraph.get(MapInfoRepository::class.java)
        MapboxOptions.accessToken = "pk.test"
        val manager = MapboxManager(MapView(RuntimeEnvironment.getApplication()), "mapbox://styles/sample-account/light")
        var loaded: Style? = null
        manager.map.loadStyle(manager.styleUri) { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        val style = loaded!!
        manager.styleListeners.forEach {
            it.onStyleChanged(style)
            it.onRadarModeChanged(RadarMode.RAIN)
        }

        // an hour back and three hours forward (the app asks add3h), every 5 minutes
        val rain = repository.fetchRadarFrameList().getOrThrow()
        MapboxManagerInitObserver1(manager)(rain)
        assertEquals((0..48).map { "RAIN_LAYER_$it" }, style.styleLayers.map { it.id })
        assertEquals(listOf("RAIN_LAYER_12"), style.shown())
        assertEquals("mapbox://${rain.frames[12].tilesetId}", style.getSourceAs<VectorSource>("RAIN_SOURCE_12")!!.url)

        MapboxManagerInitObserver2(manager)(1)
        assertEquals(listOf("RAIN_LAYER_13"), style.shown())
        MapboxManagerInitObserver2(manager)(37)
        assertEquals(listOf("RAIN_LAYER_13"), style.shown())

        manager.styleListeners.forEach { it.onRadarModeChanged(RadarMode.RAIN_SNOW) }
        assertEquals(emptyList<String>(), style.styleLayers.map { it.id } + style.styleSources.map { it.id })
        MapboxManagerInitObserver10(manager)(repository.getRadarLayerFrames().getOrThrow())
        assertEquals((0..3).map { "RAIN_SNOW_LAYER_$it" }, style.styleLayers.map { it.id })
        assertEquals(listOf("RAIN_SNOW_LAYER_3"), style.shown())
        MapboxManagerInitObserver1(manager)(rain.copy(startIndex = 0))
        assertEquals((0..3).map { "RAIN_SNOW_LAYER_$it" }, style.styleLayers.map { it.id })
    }

    @Test
    fun aNewRainListWithoutTheSlidersFrameShowsNoFrameWhenTheStyleIsRebuilt() = runBlocking {
        StandIn.server
        MapboxOptions.accessToken = "pk.test"
        val manager = MapboxManager(MapView(RuntimeEnvironment.getApplication()), "mapbox://styles/sample-account/light")
        var loaded: Style? = null
        manager.map.loadStyle(manager.styleUri) { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        val style = loaded!!
        manager.styleListeners.forEach { it.onStyleChanged(style); it.onRadarModeChanged(RadarMode.RAIN) }
        val rain = AppGraph.get(MapInfoRepository::class.java).fetchRadarFrameList().getOrThrow()
        MapboxManagerInitObserver1(manager)(rain)
        MapboxManagerInitObserver2(manager)(1)
        assertEquals(listOf("RAIN_LAYER_13"), style.shown())

        // the slider's frame is past the new list's end: no frame, also once the style is rebuilt
        MapboxManagerInitObserver1(manager)(rain.copy(startIndex = rain.frames.lastIndex))
        manager.styleListeners.forEach { it.onStyleChanged(style) }
        assertEquals(emptyList<String>(), style.shown())
    }
}
