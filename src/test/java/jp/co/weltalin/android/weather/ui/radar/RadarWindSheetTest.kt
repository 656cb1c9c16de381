package jp.co.weltalin.android.weather.ui.radar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphView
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
class RadarWindSheetTest {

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
    fun theWindSheetTellsTheWindAtTheMapsCenterAndFollowsTheMap() {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.WIND.ordinal).performClick()

        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        fun text(id: Int) = sheet.findViewById<TextView>(id)?.text?.toString()
        val windViewModel = ViewModelProvider(activity)[WindViewModel::class.java]
        // the server's wind at the centre at the present time, and the centre's municipality
        fun present() = windViewModel.pointWind.value?.let { it.weatherList[it.baseIndex] }
        waitUntil { text(R.id.address_text) == "千代田区" && text(R.id.wind_speed) == present()?.formattedWindSpeed }
        assertEquals("千代田区", text(R.id.address_text))
        assertEquals(present()!!.formattedWindSpeed, text(R.id.wind_speed))
        assertEquals(present()!!.scaledWindDirection, text(R.id.wind_direction))
        assertEquals(DateFormat.format("H", present()!!.time).toString(), text(R.id.time_label_hour))
        val tokyo = present()

        map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(135.52, 34.68)).build())
        waitUntil { text(R.id.address_text) == "大阪市中央区" && present() != tokyo }
        assertEquals("大阪市中央区", text(R.id.address_text))
        assertEquals(present()!!.formattedWindSpeed, text(R.id.wind_speed))
    }

    @Test
    fun theWindGraphDrawsThePlacesWindUnderTheSeekAndMarksTheTimeSelected() {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.WIND, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val windViewModel = ViewModelProvider(activity)[WindViewModel::class.java]
        val graph = activity.findViewById<WindGraphView>(R.id.wind_graph)!!
        waitUntil { windViewModel.pointWind.value != null && graph.graph == windViewModel.pointWind.value }
        val wind = windViewModel.pointWind.value!!
        // the graph and its scale draw the server's wind at the centre, with a day line at each 0:00
        assertEquals(wind, graph.graph)
        assertEquals(wind, activity.findViewById<WindGraphBackgroundView>(R.id.graph_background)!!.graphData)
        assertEquals(wind.weatherList.indices.filter { DateTimeUtils.hourOf(wind.weatherList[it].time) == 0 }, graph.gridLines)
        // above the small height the graph takes the ruler's place
        assertEquals(View.VISIBLE, graph.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.time_ruler)!!.visibility)

        activity.findViewById<ViewGroup>(R.id.touch_layout)!!.findViewById<TimeSeekScrollView>(R.id.time_seek)!!.scrollToOffset(3)
        waitUntil { graph.progressOffset == 3 }
        assertEquals(3, graph.progressOffset)
    }

    @Test
    fun theWindGraphOfAPlaceWithOneHourDrawsItsPointWithoutALine() {
        val graph = WindGraphView(RuntimeEnvironment.getApplication())
        graph.graph = PointWind(0, listOf(PointWind.WindForecast(PointWind.StatusType.FORECAST, 0L, 3f, 3f, "3", 0f, "北", "MSM")))
        graph.actionSheetOffset = 1f
        graph.layout(0, 0, 400, 200)
        graph.draw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)))
    }
}
