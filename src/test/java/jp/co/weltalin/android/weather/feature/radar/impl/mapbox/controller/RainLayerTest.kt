package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import android.os.Looper
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RainLayerTest {

    @Test
    fun rainFrameLayerSitsBelowItsAnchorWithTilesetFilterAndColours() {
        MapboxOptions.accessToken = "pk.test"
        val map = MapView(RuntimeEnvironment.getApplication()).mapboxMap
        var loaded: Style? = null
        map.loadStyle("mapbox://styles/sample-account/light") { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        val style = loaded!!
        style.addLayer(symbolLayer("yj_weather_rainradar_anchor", "base") {})
        style.addLayer(symbolLayer("labels", "base") {})

        style.addSource(vectorSource("RAIN_SOURCE_0", RainVectorSourceInitializer("account.rain_202612152300")))
        LayerAnchors.addLayer(style, fillLayer("RAIN_LAYER_0", "RAIN_SOURCE_0", RainLayerInitializer("rain")), "yj_weather_rainradar_anchor")
        LayerAnchors.addLayer(style, fillLayer("RAIN_LAYER_0", "RAIN_SOURCE_0", RainLayerInitializer("rain")), "yj_weather_rainradar_anchor")

        assertEquals(listOf("RAIN_LAYER_0", "yj_weather_rainradar_anchor", "labels"), style.styleLayers.map { it.id })
        assertEquals("mapbox://account.rain_202612152300", style.getSourceAs<VectorSource>("RAIN_SOURCE_0")!!.url)
        val layer = style.getLayerAs<FillLayer>("RAIN_LAYER_0")!!
        assertEquals("rain", layer.sourceLayer)
        assertEquals(listOf(true, false), listOf(14L, 15L).map { layer.filter!!.evaluate(mapOf("DN" to it)) })
        val color = layer.properties["fill-color"] as Expression
        assertEquals(listOf("#CCFFFF", "#00CCFF", "#B70014", "#000000"), listOf(1L, 3L, 14L, 0L).map { color.evaluate(mapOf("DN" to it)) })
    }
}
