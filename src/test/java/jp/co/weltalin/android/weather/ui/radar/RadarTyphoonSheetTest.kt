package jp.co.weltalin.android.weather.ui.radar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mapbox.maps.MapView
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
class RadarTyphoonSheetTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun View.texts(id: Int): List<String> = (if (this.id == id) listOf((this as TextView).text.toString()) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts(id) } } ?: emptyList())

    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theTyphoonModesSheetShowsOnePagePerTyphoonOfTheServer() {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.TYPHOON.ordinal).performClick()

        // the sheet: the message for all typhoons and the time of the last one, one tab and page per typhoon
        waitUntil { activity.text(R.id.typhoon_text) == "台風5号テストが発生しています" }
        assertTrue(activity.text(R.id.typhoon_time)!!.endsWith("発表"))
        val pager = activity.findViewById<ViewPager2>(R.id.typhoon_pager)!!
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals("台風5号 テスト", activity.findViewById<TabLayout>(R.id.typhoon_tab)!!.getTabAt(0)!!.text)

        // the page binds the typhoon's values, then its positions oldest first (the sheet drawn up whole)
        activity.findViewById<View>(R.id.touch_layout)!!.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
        waitUntil { activity.text(R.id.typhoon_gaikyo) != null }
        assertEquals(
            listOf("台風5号 テスト", "大型", "強い", "965", "20", "35", "50", "台風は北へ進んでいます"),
            listOf(R.id.typhoon_name, R.id.typhoon_scale, R.id.typhoon_intensity, R.id.typhoon_center_pressure, R.id.typhoon_speed,
                R.id.typhoon_wind_speed, R.id.typhoon_inst_wind_speed, R.id.typhoon_gaikyo).map { activity.text(it) },
        )
        waitUntil { pager.texts(R.id.typhoon_location).isNotEmpty() }
        assertEquals("南大東島の南", pager.texts(R.id.typhoon_location).first())
        assertTrue(pager.texts(R.id.typhoon_forecast_title).first().endsWith("推定"))
    }
}
