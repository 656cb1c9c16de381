package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import android.os.Looper
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import radarframe.RadarFrameList

@RunWith(RobolectricTestRunner::class)
class MapboxManagerFramesTest {

    private fun Style.shown() = layerObjects.filter { it.visibility == Visibility.VISIBLE }.map { it.layerId }

    @Test
    fun framesBecomeOneLayerEachTheSliderShowsOneAndTheModeKeepsItsOwn() = runBlocking {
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
        val frames = RadarFrameList(
            1_000L, 1,
            (0..2).map { RadarFrameList.RadarFrame(it * 300_000L, "account.rain_$it", "rain", null) },
        )

        MapboxManagerInitObserver1(manager)(frames)
        assertEquals(listOf("RAIN_LAYER_0", "RAIN_LAYER_1", "RAIN_LAYER_2"), style.styleLayers.map { it.id })
        assertEquals(listOf("RAIN_SOURCE_0", "RAIN_SOURCE_1", "RAIN_SOURCE_2"), style.styleSources.map { it.id })
        assertEquals(listOf("RAIN_LAYER_1"), style.shown())

        MapboxManagerInitObserver2(manager)(1)
        assertEquals(listOf("RAIN_LAYER_2"), style.shown())
        MapboxManagerInitObserver2(manager)(5)
        assertEquals(listOf("RAIN_LAYER_2"), style.shown())

        manager.styleListeners.forEach { it.onRadarModeChanged(RadarMode.RAIN_SNOW) }
        assertEquals(emptyList<String>(), style.styleLayers.map { it.id } + style.styleSources.map { it.id })
        MapboxManagerInitObserver10(manager)(frames)
        assertEquals(listOf("RAIN_SNOW_LAYER_1"), style.shown())
        MapboxManagerInitObserver1(manager)(frames.copy(startIndex = 0))
        assertEquals(listOf("RAIN_SNOW_LAYER_0", "RAIN_SNOW_LAYER_1", "RAIN_SNOW_LAYER_2"), style.styleLayers.map { it.id })
    }
}
