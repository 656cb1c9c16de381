package jp.co.weltalin.android.weather.ui.radar

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import domain.RadarSettingsRepository
import java.time.Duration
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarTutorialAndDetailTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the server answers on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openRadar(): Activity {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        return Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theFirstOpenShowsTheTutorialWhichStepsThroughItsPagesAndLeavingRainClosesItForGood() {
        val activity = openRadar()
        waitUntil { activity.findViewById<View>(R.id.tutorial_background)?.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("1/3", "時刻を選ぶ"), listOf(activity.text(R.id.tutorial_step), activity.text(R.id.tutorial_name)))
        activity.findViewById<View>(R.id.next_button)!!.performClick()
        assertEquals(listOf("2/3", "見たい地域へ"), listOf(activity.text(R.id.tutorial_step), activity.text(R.id.tutorial_name)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prev_button)!!.visibility)

        // another mode closes it, and it doesn't show again
        activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!.getChildAt(RadarMode.LIGHTNING.ordinal).performClick()
        waitUntil { activity.findViewById<View>(R.id.tutorial_background) == null }
        assertEquals(null, activity.findViewById<View>(R.id.tutorial_background))
        val settings = AppGraph.get(RadarSettingsRepository::class.java)
        waitUntil { runBlocking { settings.getStream().first().isFinishedTutorial } }
        val second = openRadar()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, second.findViewById<View>(R.id.tutorial_background))
    }

    @Test
    fun theRainSheetsPlaceOpensItsForecastOnTheMainScreenOnceConfirmed() {
        val activity = openRadar()
        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        waitUntil { sheet.findViewById<TextView>(R.id.address_label)?.text?.toString() == "千代田区付近" }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.go_detail)!!.visibility)
        sheet.findViewById<View>(R.id.address_area)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("千代田区の天気予報を見ますか？", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val area = started.getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)!!
        assertEquals(listOf("13101", "13101", "千代田区"), listOf(area.id, area.jisCode, area.displayName))
        assertTrue(area.latitude.isNotEmpty())
    }
}
