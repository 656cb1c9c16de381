package jp.co.weltalin.android.weather.ui.radar

import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.getAttribution
import domain.RadarSettingsRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.cache.forgetCachedAnswers
import jp.co.weltalin.android.weather.standin.StandInResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarDialogsTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /** Runs the main looper until [done], for up to 30 s of real time. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private val opened = mutableListOf<ActivityController<RadarActivity>>()

    private fun openRadar(): RadarActivity {
        StandIn.server
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        return Robolectric.buildActivity(RadarActivity::class.java, intent).setup().also { opened += it }.get()
    }

    @After
    fun closeScreens() = opened.forEach { it.close() }

    /** The rows the logging SDK's collector (the stand-in) received. */
    private fun logged(): List<JSONObject> = StandIn.server.requests.filter { it.path == "api/v1/clb" }.flatMap {
        val batch = JSONObject(String(GZIPInputStream(it.body.inputStream()).readBytes())).getJSONArray("rows")
        (0 until batch.length()).map { i -> batch.getJSONObject(i) }
    }

    /** The radar page's view whose links are in the module [module], once the collector has it: its page data and links. */
    private fun radarView(module: String): Pair<JSONObject, String> {
        val view = { logged().lastOrNull { row -> row.optJSONObject("pagedata")?.optString("pagetype") == "zmradar" &&
            row.optJSONArray("linkdata")?.toString()?.contains(""""_cl_module":"$module"""") == true } }
        waitUntil { CustomLogger.getInstance().flush(); view() != null }
        return view()!!.let { it.getJSONObject("pagedata") to it.getJSONArray("linkdata").toString() }
    }

    private fun String.links(name: String) = Regex(""""_cl_link":"$name"""").findAll(this).count()

    private fun RadarActivity.dialog(tag: String): AlertDialog {
        waitUntil { supportFragmentManager.findFragmentByTag(tag) != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog() as AlertDialog
    }

    @Test
    fun theRadarsFirstOpenShowsTheTelemetryLicenseWhoseSettingTurnsTheMapsTelemetryOffAndTheNextOpenGoesOnWithoutIt() {
        val activity = openRadar()
        activity.dialog("TelemetryLicenseDialog").findViewById<View>(R.id.setting_button)!!.performClick()
        val optOut = activity.dialog("TelemetryOptOutDialog")
        assertEquals(activity.getString(R.string.wr_opt_out_button_positive_enabled), optOut.findViewById<TextView>(R.id.opt_in_button)!!.text)
        optOut.findViewById<View>(R.id.opt_out_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // both dialogs' views reached the logging SDK's collector with the radar page's parameters and their links
        val (page, license) = radarView("license")
        assertEquals("detail", page.getString("conttype"))
        assertEquals(license, listOf(1, 1, 1), listOf("close", "policy", "setting").map { license.links(it) })
        val optOutLinks = radarView("optout").second
        assertEquals(optOutLinks, 3, optOutLinks.links("btn"))

        val telemetry = activity.findViewById<MapView>(R.id.map_view)!!.getAttribution().mapAttributionDelegate.telemetry()
        assertFalse(telemetry.getUserTelemetryRequestState())
        assertEquals(activity.getString(R.string.wr_opt_in_out_toast), ShadowToast.getTextOfLatestToast())

        // heard once: the next open goes on without the license
        val settings = AppGraph.get(RadarSettingsRepository::class.java)
        waitUntil { runBlocking { settings.getStream().first().isFinishedTelemetry } }
        val again = openRadar()
        waitUntil { again.delegate.viewModel.telemetryEvents.tryReceive().isSuccess }
        assertNull(again.supportFragmentManager.findFragmentByTag("TelemetryLicenseDialog"))
    }

    @Test
    fun theMapsInfoButtonOpensTheMapboxInfoDialogWithTheRadarsTimeAndARowOpensItsPage() {
        val activity = openRadar()
        val viewModel = activity.delegate.viewModel
        waitUntil { viewModel.rainFrames.value != null }
        activity.findViewById<View>(R.id.map_info_layout)!!.performClick()
        val dialog = activity.dialog("MapboxInfoDialog")

        val present = viewModel.rainFrames.value!!.frameAt(0)!!.time
        assertEquals(DateFormat.format(activity.getString(R.string.wr_mapbox_attr_message_format), present).toString(), dialog.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        assertEquals(4, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.mapbox.com/about/maps/", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MapboxInfoDialog") == null)
        // its view with its four links, and the row's tap, reached the logging SDK's collector
        val links = radarView("mbinfo").second
        assertEquals(links, listOf(1, 1, 1, 1), listOf("mapbox", "telemetry", "guideline", "explain").map { links.links(it) })
        val tap = { logged().mapNotNull { it.optJSONObject("click") }.any { it.optString("_cl_module") == "mbinfo" && it.optString("_cl_link") == "mapbox" } }
        waitUntil { CustomLogger.getInstance().flush(); tap() }
        assertTrue(tap())
    }

    @Test
    fun theMapboxInfoDialogsGuidelineRowOpensTheGuidelinePage() {
        val activity = openRadar()
        activity.findViewById<View>(R.id.map_info_layout)!!.performClick()
        activity.dialog("MapboxInfoDialog").listView.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://map.vendor.example/promo/map_guideline.html", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theRainModeShowsTheRainbandMessageWhileTheRadarReportsOneUntilItIsClosed() {
        // the rain radar's observation reports a rainband
        StandIn.server.handle("v1/info/rain") {
            val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(System.currentTimeMillis() / 300_000 * 300_000)
            StandInResponse(200, """{"observation":"$now","dataList":[{"time":"$now","tileset":"sample-account.rain_0","layer":"rain"}],"rainband":{"observation":"$now","present":true}}""")
        }
        forgetCachedAnswers()
        val activity = openRadar()
        val message = { activity.findViewById<View>(R.id.rainband_text)?.isShown == true }
        waitUntil(message)
        assertTrue(message())

        // another mode hides it; back in rain it shows again, until closed
        val modes = activity.findViewById<LinearLayout>(R.id.mode_switch_container)!!
        modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(message())
        modes.getChildAt(RadarMode.RAIN.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(message())
        activity.findViewById<View>(R.id.rainband_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(message())
    }
}
