package jp.co.weltalin.android.weather.ui.radar

import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mapbox.maps.CustomLayer
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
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
class RadarWindModeTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Opens the rain radar at Tokyo, then switches its mode as a tap on the switch does. */
    private fun openAndSwitchTo(mode: RadarMode): RadarActivity {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(mode.ordinal).performClick()
        return activity
    }

    @Test
    fun theWindModeShowsTheWindDistributionAndParticlesOfTheServersMesh() {
        val activity = openAndSwitchTo(RadarMode.WIND)
        val map = activity.findViewById<MapView>(R.id.map_view)!!.mapboxMap
        val particles = { map.style?.layerObjects?.firstOrNull { it.layerId == "WIND_PARTICLE_LAYER" } }
        waitUntil { particles() != null }

        // the wind style, without the rain frames; over Tokyo the MSM grid's image, drawn and shown
        val style = map.style!!
        assertEquals("mapbox://styles/sample-account/YOUR_STYLE_ID", style.styleURI)
        assertTrue(style.styleLayers.none { it.id.startsWith("RAIN_LAYER_") })
        val image = style.source("WIND_DISTRIBUTION_SOURCE") as ImageSource
        assertEquals(16, image.image!!.width)
        assertEquals(listOf(120.0, 48.0), image.coordinates!!.first())
        assertEquals(1.0, style.layer("WIND_DISTRIBUTION_LAYER")!!.properties["raster-opacity"])
        assertTrue(particles() is CustomLayer)

        // back to rain: the wind layers go with the wind style
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.RAIN.ordinal).performClick()
        waitUntil { map.style?.styleLayers?.any { it.id.startsWith("RAIN_LAYER_") } == true }
        assertTrue(map.style!!.styleLayers.none { it.id.startsWith("WIND_") })
    }

    @Test
    fun theWindModesMessageTellsAnOlderModelRunAndGoesWithTheMode() {
        val activity = openAndSwitchTo(RadarMode.WIND)
        val message = activity.findViewById<TextView>(R.id.mode_label)!!
        waitUntil { message.text.isNotEmpty() }
        // the server's model run is three hours before the wind map's present time
        val run = ViewModelProvider(activity)[WindViewModel::class.java].windData.value!!.msmModelProperties.baseTime
        assertEquals(DateFormat.format("M/d H:mm'時点の予測'", run).toString(), message.text.toString())
        assertEquals(View.VISIBLE, message.visibility)

        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.RAIN.ordinal).performClick()
        waitUntil { message.visibility == View.GONE }
        assertEquals("", message.text.toString())
    }
}
