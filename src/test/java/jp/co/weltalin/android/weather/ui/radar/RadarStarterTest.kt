package jp.co.weltalin.android.weather.ui.radar

import android.net.Uri
import androidx.activity.ComponentActivity
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarStarterTest {

    @Test
    fun onlyTheRadarPagesOfTheWebAreRadarLinksAndEachOpensItsModeAtItsPlace() {
        assertTrue(RadarStarter.isRadarUrl(Uri.parse("https://weather.example/weather/zoomradar/?lat=1")))
        assertFalse(RadarStarter.isRadarUrl(Uri.parse("https://weather.example/weather/zoomradar")))
        assertFalse(RadarStarter.isRadarUrl(Uri.parse("https://other.example/weather/zoomradar/")))

        // a screen that hands a web link on (the menu's service links do)
        val app = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val owner = app
        RadarStarter.startByWebUrl(app, owner, Uri.parse("https://weather.example/weather/zoomradar/rainsnow/?lat=35.1&lon=139.2&z=abc"))
        val rainSnow = shadowOf(app).nextStartedActivity
        assertEquals(RadarActivity::class.java.name, rainSnow.component!!.className)
        assertEquals(RadarMode.RAIN_SNOW.name, rainSnow.getStringExtra("EXTRA_MODE"))
        assertEquals("35.1", rainSnow.getStringExtra("EXTRA_LATITUDE"))
        assertEquals("web", rainSnow.getStringExtra("EXTRA_REFERRER"))
        // a zoom that isn't a number is left out
        assertFalse(rainSnow.hasExtra("EXTRA_ZOOM_LEVEL"))

        RadarStarter.startByWebUrl(app, owner, Uri.parse("https://weather.example/weather/zoomradar/lightning/?z=7"))
        val lightning = shadowOf(app).nextStartedActivity
        assertEquals(RadarMode.LIGHTNING.name, lightning.getStringExtra("EXTRA_MODE"))
        assertEquals(7.0, lightning.getDoubleExtra("EXTRA_ZOOM_LEVEL", 0.0), 0.0)
    }
}
