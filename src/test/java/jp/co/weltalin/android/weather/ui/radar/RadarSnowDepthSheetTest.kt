package jp.co.weltalin.android.weather.ui.radar

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarSnowDepthSheetTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSnowDepthSheetSeeksTheServersFramesAndTheMapShowsTheFrameSelected() {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.SNOW_DEPTH.ordinal).performClick()
        val seek = activity.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)!!
        val state = { activity.findViewById<TextView>(R.id.time_label_state)!!.text.toString() }
        // the stand-in's snow-depth frames: hourly, six hours back and six ahead
        waitUntil { seek.items.rows.size == 13 && state() == "現在" }
        assertEquals(-6..6, seek.offsetRange)

        seek.scrollToOffset(2, false)
        val shown = { map.style!!.layerObjects.filter { it.visibility == Visibility.VISIBLE && it.layerId.startsWith("SNOW_DEPTH_LAYER_") }.map { it.layerId } }
        waitUntil { shown() == listOf("SNOW_DEPTH_LAYER_8") }
        assertEquals(listOf("SNOW_DEPTH_LAYER_8"), shown())
        assertEquals("予報", state())
        // the seek tells the map centre's snow depth from the server at that hour
        waitUntil { seek.contentDescription?.contains("18センチ") == true }
        assertEquals(true, seek.contentDescription?.contains("積雪深 18センチ"))
    }
}
