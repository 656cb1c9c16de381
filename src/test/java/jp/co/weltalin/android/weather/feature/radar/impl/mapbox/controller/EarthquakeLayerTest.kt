package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import android.os.Looper
import com.google.gson.JsonObject
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Feature
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DailyWeatherDetail
import unnamed.EarthquakeLayerManager
import unnamed.EarthquakeLayerSet
import unnamed.SeverityLevel

@RunWith(RobolectricTestRunner::class)
class EarthquakeLayerTest {

    private fun points(vararg codes: String) = codes.map {
        Feature.fromGeometry(null, JsonObject().apply { addProperty("code", it); addProperty("intensity", SeverityLevel.INTENSITY_3.name) })
    }

    private fun Style.zooms(id: String) = getLayer(id)?.let { it.properties["minzoom"] to it.properties["maxzoom"] }

    @Test
    fun theIntensityLayersHandOffByZoomAndTheEstimateNeedsItsTilesetAndAnEarthquakeNoNewerThanTheObservation() {
        MapboxOptions.accessToken = "pk.test"
        val uri = "mapbox://styles/sample-account/light"
        val manager = EarthquakeLayerManager(MapView(RuntimeEnvironment.getApplication()), uri, MainScope())
        manager.mapView.mapboxMap.loadStyle(uri) { manager.onStyleChanged(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val style = manager.style!!
        manager.onRadarModeChanged(RadarMode.QUAKE)
        val detail = DailyWeatherDetail.EMPTY.copy(issuedAt = 1_000L, areaPoints = points("341"))

        // areas alone stay to zoom 16
        manager.forecastData = detail
        manager.updateLayers()
        assertEquals(1.0 to 16.0, style.zooms("QUAKE_LAYER_AREA_INTENSITY"))
        // with cities, areas give way at 7; with observation points too, cities at 8
        manager.forecastData = detail.copy(cityPoints = points("1310100"), observationPoints = points("1310121"))
        manager.updateLayers()
        assertEquals(listOf(1.0 to 7.0, 7.0 to 8.0, 8.0 to 16.0), listOf("AREA", "CITY", "OBSERVATION").map { style.zooms("QUAKE_LAYER_${it}_INTENSITY") })
        // observation points without cities are not drawn
        manager.forecastData = detail.copy(observationPoints = points("1310121"))
        manager.updateLayers()
        assertEquals(null, style.zooms("QUAKE_LAYER_OBSERVATION_INTENSITY"))

        // the estimate: only with its region and version, and only for an earthquake no newer than the observation
        val estimated = detail.copy(region = "JP13", version = "2")
        manager.forecastData = estimated
        manager.updateLayers()
        assertEquals(null, manager.estimateLayerId)
        manager.cutoff = EarthquakeLayerSet(1_000L)
        manager.updateLayers()
        assertEquals("QUAKE_LAYER_ESTIMATE_exampleco.v2_earthquake_13_2", manager.estimateLayerId)
        manager.forecastData = estimated.copy(region = "")
        manager.updateLayers()
        assertEquals(listOf(null, null), listOf(manager.estimateLayerId, style.getLayer("QUAKE_LAYER_ESTIMATE_exampleco.v2_earthquake_13_2")))

        // leaving the mode takes everything away
        manager.onRadarModeChanged(RadarMode.RAIN)
        assertEquals(emptyList<String>(), style.styleLayers.map { it.id } + style.styleSources.map { it.id })
    }
}
