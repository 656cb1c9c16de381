package jp.co.weltalin.android.weather.ui.kizashi

import android.content.DialogInterface
import jp.co.weltalin.android.weather.loginads.completeLogin
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.time.Duration
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.ui.kizashi.map.ShareImageCreator
import kotlinx.coroutines.launch
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineAdapter
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.MyAreaRepository
import standin.KizashiEndpoints
import unnamed.Area

/** Kizashi from the app's start: the link or the main screen's bottom bar, then its timeline, post form, my page and dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class KizashiScreensTest {
    private val server = StandIn.server

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /** Registers [area], then follows yjweather://kizashi from the launcher to kizashi. */
    private fun openByLink(area: Area): KizashiActivity {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(area) }
        return Launcher.launch("yjweather://kizashi") as KizashiActivity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun KizashiActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.kizashi_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun KizashiActivity.timeline() = screen().requireView().requireViewById<RecyclerView>(R.id.timeline)

    private fun KizashiActivity.items() = ((timeline().adapter as ConcatAdapter).adapters[0] as TimelineAdapter).snapshot().items

    /** The reports' comments, top first. */
    private fun KizashiActivity.reports(): List<String> = items().filterIsInstance<TimelineItem.Observation>().map { it.point.comment }

    /** The row of the report with [comment], scrolled into view. */
    private fun KizashiActivity.reportRow(comment: String): View {
        val index = items().indexOfFirst { it is TimelineItem.Observation && it.point.comment == comment }
        timeline().scrollToPosition(index)
        idle()
        return timeline().findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun login(activity: KizashiActivity) {
        val button = activity.screen().requireView().requireViewById<TextView>(R.id.post_button)
        waitUntil("login gate") { button.text == activity.getString(R.string.kizashi_timeline_fab_login) }
        button.performClick()
        completeLogin(activity)
        waitUntil("logged in") { button.text == activity.getString(R.string.kizashi_timeline_fab_post) && button.visibility == View.VISIBLE }
    }

    private fun <T : DialogFragment> KizashiActivity.dialog(tag: String): T {
        var found: T? = null
        waitUntil("dialog $tag") {
            @Suppress("UNCHECKED_CAST")
            found = screen().childFragmentManager.findFragmentByTag(tag) as T?
            found?.dialog?.isShowing == true
        }
        return found!!
    }

    private fun DialogFragment.press(which: Int) {
        (dialog as AlertDialog).getButton(which).performClick()
        idle()
    }

    /** The rows the logging SDK's collector received. */
    private fun logRows(): List<JSONObject> {
        CustomLogger.getInstance().flush()
        return server.requests.filter { it.path == "api/v1/clb" }.flatMap {
            val batch = JSONObject(String(GZIPInputStream(it.body.inputStream()).readBytes())).getJSONArray("rows")
            (0 until batch.length()).map { i -> batch.getJSONObject(i) }
        }
    }

    private fun posted(path: String) = server.requests.filter { it.host == "posts.example" && it.path == path }.map { JSONObject(String(it.body)) }

    @Test
    fun theLinkOpensTheAreasTimelineFromTheServer() {
        val area = Area("13101", "13101", "千代田区", "東京都", "35.69", "139.75", false, false)
        val activity = openByLink(area)
        assertTrue(activity.screen() is KizashiTimelineFragment)
        waitUntil("timeline") { activity.reports().size == 3 }
        assertEquals(listOf("Clear sky over the station", "Clouds coming in from the west", ""), activity.reports())
        assertEquals("千代田区", activity.screen().requireView().requireViewById<TextView>(R.id.area_name).text.toString())
        assertTrue(server.requests.any { it.host == "c-weather-app.example" && it.path == "kizashi/v1/reports/13101" })
        // the page's view with its modules reached the logging SDK's collector with the page's parameters
        var view: JSONObject? = null
        waitUntil("the timeline's view") {
            view = logRows().lastOrNull { it.optJSONObject("pagedata")?.optString("_sn") == "sign-timeline" && it.getJSONArray("linkdata").length() > 1 }
            view != null
        }
        val modules = view!!.getJSONArray("linkdata").let { links -> (0 until links.length()).map { links.getJSONObject(it).getString("_cl_module") } }
        assertEquals(listOf("home", "attent", "map", "timeline", "terms"), modules)
        assertEquals("13101", view!!.getJSONObject("pagedata").getString("s_area"))
        assertEquals("0", view!!.getJSONObject("pagedata").getString("login"))
    }

    /** Recreated (turned, or brought back by the system), the timeline still leads to my page. */
    @Test
    fun aRecreatedTimelineStillLeadsToMyPage() {
        val area = Area("13109", "13109", "品川区", "東京都", "35.61", "139.73", false, false)
        val intent = KizashiActivity.intent(org.robolectric.RuntimeEnvironment.getApplication(), area, "top", KizashiActivity.Target.MAP)
        val activity = Robolectric.buildActivity(KizashiActivity::class.java, intent).setup().recreate().get()
        activity.screen().requireView().requireViewById<View>(R.id.account_icon).performClick()
        idle()
        assertTrue(activity.screen() is KizashiMyPageFragment)
    }

    /** Logged out, the post button is the login gate; its login goes through the sign-in SDK and the button then posts. */
    @Test
    fun loggedOutThePostButtonLogsInFirst() {
        val activity = openByLink(Area("13102", "13102", "中央区", "東京都", "35.67", "139.77", false, false))
        login(activity)
        activity.screen().requireView().requireViewById<View>(R.id.post_button).performClick()
        idle()
        assertTrue(activity.screen() is KizashiPostFragment)
    }

    /** From the main screen's bottom bar: the weather and a comment posted show first in the area's timeline, the user's own, to delete. */
    @Test
    fun aPostedReportLeadsTheTimeline() {
        val area = Area("13103", "13103", "港区", "東京都", "35.65", "139.75", false, false)
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(area) }
        val main = Launcher.launch("") as DetailActivity
        main.requireViewById<View>(R.id.kizashi_button).performClick()
        val activity = Robolectric.buildActivity(KizashiActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login(activity)
        activity.screen().requireView().requireViewById<View>(R.id.post_button).performClick()
        idle()
        val form = activity.screen().requireView()
        form.requireViewById<View>(R.id.rainy).performClick()
        form.requireViewById<TextView>(R.id.edit_comment).text = "Rain started #雨"
        form.requireViewById<View>(R.id.post_button).performClick()
        waitUntil("back on the timeline") { activity.screen() is KizashiTimelineFragment }
        waitUntil("the post on top") { activity.reports().firstOrNull() == "Rain started #雨" }

        val request = posted("v1/reports").last()
        assertEquals("13103", request.getString("jisCityCode"))
        assertEquals("3", request.getString("choiceId"))
        assertEquals("#雨", request.getJSONArray("tags").getString(0))
        // the user's own report is marked
        assertEquals(View.VISIBLE, activity.reportRow("Rain started #雨").requireViewById<View>(R.id.my_marker).visibility)

        // and can be deleted by the user from its menu
        activity.reportRow("Rain started #雨").requireViewById<View>(R.id.content_more).performClick()
        activity.dialog<DialogFragment>("DeleteDialog").press(DialogInterface.BUTTON_POSITIVE)
        waitUntil("deleted") { activity.reports().isNotEmpty() && "Rain started #雨" !in activity.reports() }
    }

    /** With no weather chosen, or a comment over 60 characters, the form can't be sent. */
    @Test
    fun aPostWithoutWeatherOrWithTooLongACommentIsNotSent() {
        val activity = openByLink(Area("13104", "13104", "新宿区", "東京都", "35.69", "139.70", false, false))
        login(activity)
        activity.screen().requireView().requireViewById<View>(R.id.post_button).performClick()
        idle()
        val form = activity.screen().requireView()
        val send = form.requireViewById<View>(R.id.post_button)
        form.requireViewById<TextView>(R.id.edit_comment).text = "Nothing chosen"
        assertFalse(send.isEnabled)
        form.requireViewById<View>(R.id.post_button_area).performClick()
        form.requireViewById<View>(R.id.sunny).performClick()
        assertTrue(send.isEnabled)
        form.requireViewById<TextView>(R.id.edit_comment).text = "x".repeat(61)
        assertFalse(send.isEnabled)
        assertEquals(View.VISIBLE, form.requireViewById<View>(R.id.character_limit_caution).visibility)
        form.requireViewById<View>(R.id.post_button_area).performClick()
        idle()
        assertTrue(activity.screen() is KizashiPostFragment)
        assertTrue(posted("v1/reports").none { it.getString("jisCityCode") == "13104" })
    }

    /** Another user's report can be reported for a reason; the report is sent only once a reason is chosen. */
    @Test
    fun aReportOfAPostGoesToTheServerWithItsReason() {
        val activity = openByLink(Area("13105", "13105", "文京区", "東京都", "35.71", "139.75", false, false))
        login(activity)
        waitUntil("timeline") { activity.reports().size == 3 }
        // the rows offer their menu once the user is known
        waitUntil("menu") { activity.reportRow("Clouds coming in from the west").requireViewById<View>(R.id.content_delete).visibility == View.VISIBLE }
        activity.reportRow("Clouds coming in from the west").requireViewById<View>(R.id.content_delete).performClick()
        activity.dialog<DialogFragment>("ActionSelectDialog").dialog!!.requireViewById<View>(R.id.report).performClick()
        idle()
        val report = activity.dialog<DialogFragment>("REQUEST_REPORT")
        val send = (report.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(send.isEnabled)
        report.dialog!!.requireViewById<View>(R.id.reason2).performClick()
        assertTrue(send.isEnabled)
        report.press(DialogInterface.BUTTON_POSITIVE)
        waitUntil("violation sent") { KizashiEndpoints.violations.any { it.first == "r-13105-2" } }
        assertEquals(2, KizashiEndpoints.violations.last { it.first == "r-13105-2" }.second)
        // the dialog's send tap reached the logging SDK's collector, on the timeline's page, logged in
        waitUntil("the tap logged") { logRows().any { row ->
            row.optJSONObject("click")?.let { it.optString("_cl_module") == "violation" && it.optString("_cl_link") == "post" } == true &&
                row.toString().let { "\"login\":\"1\"" in it && "sign-timeline" in it } } }
    }

    /** Hiding a user hides their reports; my page says a user is hidden and shows them again on request. */
    @Test
    fun aHiddenUserIsManagedFromMyPage() {
        val activity = openByLink(Area("13106", "13106", "台東区", "東京都", "35.71", "139.78", false, false))
        login(activity)
        waitUntil("timeline") { activity.reports().size == 3 }
        // the rows offer their menu once the user is known
        waitUntil("menu") { activity.reportRow("Clear sky over the station").requireViewById<View>(R.id.content_delete).visibility == View.VISIBLE }
        activity.reportRow("Clear sky over the station").requireViewById<View>(R.id.content_delete).performClick()
        activity.dialog<DialogFragment>("ActionSelectDialog").dialog!!.requireViewById<View>(R.id.block_user).performClick()
        idle()
        activity.dialog<DialogFragment>("REQUEST_BLOCK_USER").press(DialogInterface.BUTTON_POSITIVE)
        waitUntil("hidden") { activity.reports().size == 2 }
        assertFalse(activity.reports().contains("Clear sky over the station"))

        activity.screen().requireView().requireViewById<View>(R.id.account_icon).performClick()
        idle()
        assertTrue(activity.screen() is KizashiMyPageFragment)
        assertTrue(texts(activity.screen().requireView()).contains(activity.getString(R.string.kizashi_user_management_has_block_user)))
        activity.screen().requireView().requireViewById<View>(R.id.clear_block_user).performClick()
        activity.dialog<DialogFragment>("ClearBlockUserDialog").press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(texts(activity.screen().requireView()).contains(activity.getString(R.string.kizashi_user_management_has_not_block_user)))
    }

    /** The reports of the area with a place are the map's markers and balloons; full screen, a marker's tap is logged and shows its card, and the map's image is made to share. */
    @Test
    fun theMapShowsTheAreasReportsAsMarkersAndCards() {
        val activity = openByLink(Area("13107", "13107", "墨田区", "東京都", "35.71", "139.80", false, false))
        val screen = activity.screen() as KizashiTimelineFragment
        val map = screen.binding.mapView
        fun markers() = map.mapboxMap.style?.getSourceAs<GeoJsonSource>("KIZASHI_SOURCE")?.features.orEmpty().map { it.id() }
        waitUntil("markers") { markers().size == 2 }
        assertEquals(setOf("r-13107-3", "r-13107-2"), markers().toSet())
        assertTrue(texts(map).containsAll(listOf("Clear sky over the station", "Clouds coming in from the west")))

        screen.binding.mapFullscreen.performClick()
        waitUntil("full screen") { !screen.binding.swipeRefreshLayout.isShown && markers().size == 2 }
        map.gesturesPlugin.dispatchClick(Point.fromLngLat(139.700, 35.690))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("card") { texts(screen.binding.mapSheet.pager).contains("Clouds coming in from the west") }
        // the marker's tap reached the logging SDK's collector with the map page's parameters
        val body = { CustomLogger.getInstance().flush(); server.requests.filter { it.path == "api/v1/clb" }.joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) } }
        waitUntil("tap logged") { body().split(""""p":""").any { row ->
            listOf(""""_cl_module":"zmradar"""", """"_cl_link":"poi"""", """"conttype":"kizashi"""", """"login":"0"""").all { it in row } } }

        // the share button's image: the map with the reports' time range under it, handed out by the file provider
        // (the share dialog's image view can't read it here: Robolectric on JDK 17 can't close its descriptor)
        var uri: android.net.Uri? = null
        screen.viewLifecycleOwner.lifecycleScope.launch {
            uri = ShareImageCreator(screen.binding.mapSheet, screen.mapManager).createShareImageUri(screen.viewModel.mappingData!!, "").getOrThrow()
        }
        waitUntil("share image") { uri != null }
        assertEquals("jp.co.weltalin.android.weather.type1.fileprovider", uri!!.authority)
        val image = BitmapFactory.decodeFile(File(activity.externalCacheDir, "kizashi/share").listFiles()!!.single().path)
        assertEquals(map.width, image.width)
    }

    /** The map's telemetry licence shows at the first open and from the info button; the footer opens its pages. */
    @Test
    fun theMapsInfoAndTheFooterLinks() {
        val activity = openByLink(Area("13108", "13108", "江東区", "東京都", "35.67", "139.82", false, false))
        val screen = activity.screen() as KizashiTimelineFragment
        activity.dialog<DialogFragment>("TelemetryLicenseDialog").dismiss()
        idle()
        screen.binding.infoButton.performClick()
        activity.dialog<DialogFragment>("TelemetryLicenseDialog")
        screen.binding.footerLinkTerm.performClick()
        assertEquals("https://notice.weatherapp.example/weather/android/help/kizashiTerms.html", shadowOf(activity).nextStartedActivity.dataString)
    }
}
