package jp.co.weltalin.android.weather.ui.detail

import android.os.Looper
import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.TOKYO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's footer appeals to open the radar: lightning, rain coming, a new typhoon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarAppealTest {

    private val data = MainScreenData(listOf(TOKYO), mapOf(TOKYO.code to "晴れ"))

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun <T : View> DetailActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun DetailActivity.footer() = view<TextView>(R.id.appeal_title).let { if (it.isShown) it.text.toString() else null }

    @Test
    fun theFooterAppealsTheRainComingThenTheTyphoonAndEachGoesOnceTheRadarWasOpened() {
        data.bind()
        val controller = Robolectric.buildActivity(DetailActivity::class.java).setup()
        val activity = controller.get()
        // the point's rain from the radar server
        waitUntil { activity.footer() == "10時頃から雨が降り始めます" }
        assertEquals("10時頃から雨が降り始めます", activity.footer())
        assertEquals(activity.getString(R.string.will_rain), activity.view<TextView>(R.id.balloon_text).text.toString())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.appeal_badge).visibility)

        // the radar opened from the bottom bar: the rain is seen for this area, the typhoon comes next
        activity.view<View>(R.id.radar_button).performClick()
        controller.pause().stop()
        controller.restart().start().resume()
        waitUntil { activity.footer() == "台風5号テストが発生中です" }
        assertEquals("台風5号テストが発生中です", activity.footer())

        // the typhoon shown, then the radar opened: the footer is back to the news
        activity.view<View>(R.id.radar_button).performClick()
        controller.pause().stop()
        controller.restart().start().resume()
        waitUntil { activity.footer() == null }
        assertEquals(null, activity.footer())
        assertEquals("週末は広く晴れる見込み", activity.view<TextView>(R.id.appeal_text).text.toString())
    }

    @Test
    fun lightningInThisHoursForecastComesBeforeTheRain() {
        val hour = 3_600_000L * (System.currentTimeMillis() / 3_600_000L)
        val time = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).format(hour)
        val forecast = data.forecastJson("晴れ").replaceFirst(
            Regex(""""time":"[^"]*","refTime":"([^"]*)","weather":\{"code":\d+"""),
            """"time":"$time","refTime":"$1","weather":{"code":34""",
        )
        val data = MainScreenData(listOf(TOKYO), emptyMap())
        data.answer(TOKYO.code) { StandInResponse(200, forecast) }
        data.bind()
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        waitUntil { activity.footer() == activity.getString(R.string.appeal_radar_lightning_message) }
        assertEquals(activity.getString(R.string.appeal_radar_lightning_message), activity.footer())
    }
}
