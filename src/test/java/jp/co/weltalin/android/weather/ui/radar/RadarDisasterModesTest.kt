package jp.co.weltalin.android.weather.ui.radar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.TOKYO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.MyAreaRepository
import unnamed.Area
import unnamed.NotificationCategory

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarDisasterModesTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun MapboxMap.layer(id: String): Layer? = style?.getLayer(id)

    private fun MapboxMap.features(sourceId: String) = style?.getSourceAs<GeoJsonSource>(sourceId)?.features.orEmpty()

    private fun Layer.eval(property: String, vararg feature: Pair<String, Any?>) = (properties[property] as Expression).evaluate(feature.toMap())

    private fun open(intent: Intent): Pair<RadarActivity, MapboxMap> {
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        return activity to activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
    }

    @Test
    fun theEarthquakeRowOpensItsEarthquakeAndTheReportsModeShowsTheAreasReports() {
        // the main screen's row of the intensity 4 of an hour ago
        MainScreenData(listOf(TOKYO), mapOf(TOKYO.code to "晴れ")).bind()
        val detail = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val pager = detail.findViewById<ViewPager2>(R.id.area_pager)!!
        val row = {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                ?.let(::views)?.firstOrNull { it is TextView && it.text.startsWith("地震") }
        }
        waitUntil { row() != null }
        row()!!.performClick()
        val (activity, map) = open(shadowOf(detail).nextStartedActivity)

        // its epicentre and its intensities: areas (3-digit codes), cities and observation points, each with its level's icon
        waitUntil { map.features("QUAKE_SOURCE_EPICENTER").isNotEmpty() && map.layer("QUAKE_LAYER_OBSERVATION_INTENSITY") != null }
        assertEquals(Point.fromLngLat(140.1, 35.7), map.features("QUAKE_SOURCE_EPICENTER").single().geometry())
        val areas = map.layer("QUAKE_LAYER_AREA_INTENSITY")!!
        assertEquals(true, areas.eval("filter", "code" to "341"))
        assertEquals(false, areas.eval("filter", "code" to "1220300"))
        assertEquals("QUAKE_ICON_AREA_INTENSITY_4", areas.eval("icon-image", "code" to "341"))
        assertEquals("QUAKE_ICON_AREA_INTENSITY_3", areas.eval("icon-image", "code" to "350"))
        assertEquals(true, map.layer("QUAKE_LAYER_CITY_INTENSITY")!!.eval("filter", "code" to "1310100"))
        assertEquals("QUAKE_ICON_POINT_INTENSITY_4", map.layer("QUAKE_LAYER_OBSERVATION_INTENSITY")!!.eval("icon-image", "code" to "1220321"))
        // the camera on it, its message, no legend
        waitUntil { map.cameraState.center == Point.fromLngLat(140.1, 35.7) }
        assertEquals(Point.fromLngLat(140.1, 35.7), map.cameraState.center)
        assertEquals(true, activity.findViewById<TextView>(R.id.mode_label)!!.text.endsWith("千葉県北西部 最大震度4"))
        assertNull(activity.findViewById<ImageView>(R.id.legend_image)!!.drawable)

        // the switch's reports mode: the area's reports with a place, each pin the icon of its weather
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.WEUGC.ordinal).performClick()
        waitUntil { map.features("WEUGC_SOURCE").isNotEmpty() }
        assertEquals(null, map.layer("QUAKE_LAYER_EPICENTER"))
        val pins = map.features("WEUGC_SOURCE").associate { it.id() to it.getStringProperty("ICON_ID") }
        assertEquals(pins.toString(), listOf("POI_WITH_COMMENT_1", "POI_WITH_COMMENT_2", null), listOf("r-13101-3", "r-13101-2", "r-13101-1").map { pins[it] })
        assertEquals(true, map.style!!.hasStyleImage("POI_WITH_COMMENT_1"))
        assertEquals("WEUGC_LAYER", map.layer("WEUGC_LAYER")!!.layerId)
    }

    @Test
    fun aTsunamiNotificationOpensTheTsunamiWarningsOfTheAnswer() {
        val server = MainScreenData(emptyList(), emptyMap()).server
        server.handle("Weather/V1/getTsunami") {
            StandInResponse(
                200,
                """{"ResultSet":{"Result":[{"RefTime":"2026-12-16T08:05:00+09:00","MaxLevel":"51","Image":[],
                  "Earthquake":[{"EarthquakeTime":"2026-12-16T08:00:00+09:00","EventCode":"e1","Epicenter":{"Name":"三陸沖","Coordinates":{"Lat":"38.0","Lon":"143.0"}}}],
                  "Level":[{"Value":"51","Area":[{"Code":"210","Name":"岩手県"}]},{"Value":"62","Area":[{"Code":"200","Name":"青森県太平洋沿岸"},{"Code":"220","Name":"宮城県"}]}],
                  "Observation":{"Point":[{"Code":"21001","Name":"宮古"}]}}]}}""",
            )
        }
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        val context = RuntimeEnvironment.getApplication()
        val tap = runBlocking { NotificationIntentDispatcher.getTsunamiRadarIntent(context, NotificationCategory.TSUNAMI, Area.TOKYO_STATION.id) }!!
        val dispatcher: Activity = Robolectric.buildActivity(NotificationIntentDispatcher::class.java, tap).create().start().resume().get()
        var radar: Intent? = null
        waitUntil {
            generateSequence { shadowOf(dispatcher).nextStartedActivity }.forEach { if (it.component?.className == RadarActivity::class.java.name) radar = it }
            radar != null
        }
        assertEquals("TSUNAMI", radar!!.getStringExtra("EXTRA_MODE"))
        val (_, map) = open(radar!!)

        // the coasts of each level in its colour, the tsunami's earthquake and its observation points
        waitUntil { map.layer("TSUNAMI_LAYER_FORECAST_LINE") != null && map.features("TSUNAMI_SOURCE_EPICENTER").isNotEmpty() }
        val coasts = map.layer("TSUNAMI_LAYER_FORECAST_LINE")!!
        assertEquals(listOf(true, true, false), listOf("210", "220", "999").map { coasts.eval("filter", "code" to it) })
        assertEquals(listOf("#ED2026", "#E7C100"), listOf("210", "220").map { coasts.eval("line-color", "code" to it) })
        assertEquals("e1", map.features("TSUNAMI_SOURCE_EPICENTER").single().getStringProperty("id"))
        assertEquals(true, map.layer("TSUNAMI_LAYER_OBSERVATION_POINT")!!.eval("filter", "code" to "21001"))
    }
}
