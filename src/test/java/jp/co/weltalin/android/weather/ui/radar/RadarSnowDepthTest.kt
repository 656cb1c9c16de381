package jp.co.weltalin.android.weather.ui.radar

import android.os.Looper
import android.widget.LinearLayout
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarSnowDepthTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Style.ids(prefix: String) = styleLayers.map { it.id }.filter { it.startsWith(prefix) }

    @Test
    fun theSnowDepthModeShowsTheServersSnowDepthFrames() {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.SNOW_DEPTH.ordinal).performClick()

        waitUntil { map.style?.ids("SNOW_DEPTH_LAYER_")?.isNotEmpty() == true }
        val style = map.style!!
        // one layer per frame of the server's list (hourly, six hours back and forward), the present one shown
        assertEquals(emptyList<String>(), style.ids("RAIN_LAYER_"))
        assertEquals((0..12).map { "SNOW_DEPTH_LAYER_$it" }, style.ids("SNOW_DEPTH_LAYER_"))
        assertEquals(listOf("SNOW_DEPTH_LAYER_6"), style.layerObjects.filter { it.visibility == Visibility.VISIBLE }.map { it.layerId })
        assertTrue(style.getSourceAs<VectorSource>("SNOW_DEPTH_SOURCE_6")!!.url!!.startsWith("mapbox://sample-account.snowdepth_"))
    }
}
