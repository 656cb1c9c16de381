package jp.co.weltalin.android.weather.ui.radar

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth.SnowDepthGraphView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarSheetGraphsTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openRain(referrer: String): RadarActivity {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, referrer, null)
        return Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
    }

    @Test
    fun theRainAndSnowDepthSheetsGraphThePlacesForecastAtTheSeeksOffsets() {
        val activity = openRain("f_nav")
        val seek = activity.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)!!
        val graph = activity.findViewById<RainGraphView>(R.id.time_graph)!!
        // the stand-in point's rain 10, 20 and 30 minutes after its observation, laid on the seek's frames
        val rain = { (1..3).map { graph.timeline?.items?.getOrNull(graph.timeline.startIndex + it)?.intensity } }
        waitUntil { rain() == listOf(0.0, 1.5, 3.0) && seek.items.rows.size == graph.timeline.items.size }
        assertEquals(listOf(0.0, 1.5, 3.0), rain())
        assertEquals(seek.items.currentIndex, graph.timeline.startIndex)
        assertEquals(graph.timeline, activity.findViewById<RainGraphBackgroundView>(R.id.graph_background)!!.timeline)
        val forecast = activity.findViewById<TextView>(R.id.date_picker_text)!!
        assertEquals("10時頃から雨が降り始めます", forecast.text.toString())
        // the forecast line moves the seek to where the rain starts
        forecast.performClick()
        waitUntil { TimeSeekScrollView.progressOffsetOf(seek) == 2 }
        assertEquals(2, TimeSeekScrollView.progressOffsetOf(seek))

        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.SNOW_DEPTH.ordinal).performClick()
        val depths = activity.findViewById<SnowDepthGraphView>(R.id.snow_depth_graph)!!
        val depth = { depths.data?.let { it.items.getOrNull(it.startIndex + 2)?.depth } }
        waitUntil { depth() != null }
        // the server's snow depth at the centre two hours ahead, and its summary
        assertEquals(PointSnowDepth.Depth.Value(18), depth())
        assertEquals(depths.data.label, activity.findViewById<TextView>(R.id.forecast_text)!!.text.toString())
    }

    @Test
    fun theRainSheetOpensLargeFromANotificationAndMarksThePlaceThatIsTheDevicesLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = openRain("push")
        val graph = activity.findViewById<RainGraphView>(R.id.time_graph)!!
        // at the large height the graph draws its bars over its scale
        waitUntil { graph.motionOffset == 1f }
        assertEquals(1f, graph.motionOffset)
        assertEquals(1f, activity.findViewById<View>(R.id.graph_background)!!.alpha)

        val radarViewModel = ViewModelProvider(activity)[RadarViewModel::class.java]
        val center = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap.cameraState.center
        val icon = activity.findViewById<ImageView>(R.id.address_icon)!!
        radarViewModel.pointFlow.value = center
        waitUntil { icon.background != null }
        assertNotNull(icon.background)
        radarViewModel.pointFlow.value = Point.fromLngLat(center.longitude() + 0.01, center.latitude())
        waitUntil { icon.background == null }
        assertNull(icon.background)
    }

    @Test
    fun theForecastLinesGrowToTheirLargeSizeWhenTheSheetIsLarge() {
        val activity = openRain("push")
        val graph = activity.findViewById<RainGraphView>(R.id.time_graph)!!
        waitUntil { graph.motionOffset == 1f }
        val large = activity.resources.getDimension(R.dimen.wr_radar_forecast_text_size_large) /
            activity.resources.getDimension(R.dimen.wr_radar_forecast_text_size_middle)
        assertEquals(large, activity.findViewById<TextView>(R.id.date_picker_text)!!.scaleX, 0.001f)

        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.SNOW_DEPTH.ordinal).performClick()
        val forecast = { activity.findViewById<TextView>(R.id.forecast_text)?.scaleX }
        waitUntil { forecast() != null && forecast() != 1f }
        assertEquals(large, forecast()!!, 0.001f)
    }

    @Test
    fun theSnowDepthGraphOfAPlaceWithNoObservedDepthDrawsEmpty() {
        val graph = SnowDepthGraphView(RuntimeEnvironment.getApplication())
        graph.data = PointSnowDepth(0L, 0, "", listOf(PointSnowDepth.Item(0L, PointSnowDepth.Depth.Unknown)))
        graph.actionSheetMotionOffset = 1f
        graph.layout(0, 0, 400, 200)
        graph.draw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)))
    }
}
