package jp.co.weltalin.android.weather.ui.radar

import android.os.Looper
import android.widget.LinearLayout
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarActivityTest {

    /** Runs the main looper until [done] (the frames come from the stand-in server on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Style.ids(prefix: String) = styleLayers.map { it.id }.filter { it.startsWith(prefix) }

    private fun Style.shown() = layerObjects.filter { it.visibility == Visibility.VISIBLE }.map { it.layerId }

    @Test
    fun radarOpensOnTheRainFramesOfTheServerAndTheModeSwitchChangesTheLayers() {
        StandIn.server
        val area = Area.create("13101", "千代田区", "", "35.69", "139.75")
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), area, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap

        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        val style = map.style!!
        // one layer per frame of the server's list (an hour back, three forward, every 5 minutes), the present one shown
        assertEquals((0..48).map { "RAIN_LAYER_$it" }, style.ids("RAIN_LAYER_"))
        assertEquals(listOf("RAIN_LAYER_12"), style.shown())
        assertEquals(35.69, map.cameraState.center.latitude(), 1e-9)

        val modes = activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!
        assertTrue(modes.getChildAt(RadarMode.RAIN.ordinal).isSelected)
        modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).performClick()
        waitUntil { style.ids("RAIN_SNOW_LAYER_").isNotEmpty() }
        assertEquals(emptyList<String>(), style.ids("RAIN_LAYER_"))
        assertEquals((0..3).map { "RAIN_SNOW_LAYER_$it" }, style.ids("RAIN_SNOW_LAYER_"))
        assertEquals(listOf("RAIN_SNOW_LAYER_3"), style.shown())
        assertTrue(modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).isSelected)
    }
}
