package jp.co.weltalin.android.weather.ui.radar

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.maps.MapView
import java.time.Duration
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
class RadarModeSheetsTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun openRadar(mode: RadarMode): Activity {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(mode.ordinal).performClick()
        // the rain sheet gives way to the mode's sheet
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theLightningSheetSeeksTheServersFramesAndPlayMovesTheMapToTheNext() {
        val activity = openRadar(RadarMode.LIGHTNING)
        val seek = activity.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)!!
        // the stand-in's lightning frames: an hour back and an hour ahead, every 10 minutes
        waitUntil { seek.items.rows.size == 13 }
        assertEquals(-6..6, seek.offsetRange)
        waitUntil { activity.text(R.id.time_label_state) == "現在" }

        activity.findViewById<android.view.View>(R.id.sheet_play)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950))
        waitUntil { activity.text(R.id.time_label_state) == "予報" }
        assertEquals("予報", activity.text(R.id.time_label_state))
        assertEquals("予報", activity.text(R.id.status))
    }

    @Test
    fun theRainSnowSheetShowsTheServersHourlyFrames() {
        val activity = openRadar(RadarMode.RAIN_SNOW)
        val seek = activity.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)!!
        // the stand-in's rain-snow frames: the last three hours and this one
        waitUntil { seek.items.rows.size == 4 }
        assertEquals(-3..0, seek.offsetRange)
        waitUntil { activity.text(R.id.time_label_state) == "現在" }
        assertEquals("00", activity.text(R.id.time_label_minute))
    }
}
