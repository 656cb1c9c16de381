package jp.co.weltalin.android.weather.ui.tutorial

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.Button
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.menu.waitFor
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.MyAreaRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class TutorialActivityTest {

    companion object {
        /** The setting points the app (and its logging SDK) at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    @Test
    fun theFirstRunOpensTheTutorialOnItsEntrancePage() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TutorialActivity.startTutorial(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        val page = activity.supportFragmentManager.findFragmentById(R.id.tutorial_container)
        assertEquals(TutorialEntranceFragment::class.java, page?.javaClass)
        assertEquals(View.VISIBLE, page!!.requireView().findViewById<View>(R.id.button_next)!!.visibility)

        // the page's view (logged out, its next link) reached the logging SDK's collector
        var view: JSONObject? = null
        repeat(300) {
            if (view != null) return@repeat
            CustomLogger.getInstance().flush(); Thread.sleep(100)
            view = StandIn.server.requests.filter { it.path == "api/v1/clb" }.flatMap {
                val rows = JSONObject(String(GZIPInputStream(it.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until rows.length()).map { i -> rows.getJSONObject(i) }
            }.firstOrNull { it.optJSONObject("pagedata")?.optString("_sn") == "entrance" }
        }
        assertEquals("0", view!!.getJSONObject("pagedata").getString("login"))
        val links = view!!.getJSONArray("linkdata").getJSONObject(0)
        assertEquals("tutorial" to "next", links.getString("_cl_module") to links.getJSONArray("links").getJSONObject(0).getString("_cl_link"))
    }

    /** With an area registered, "start now" on the take-over page ends the tutorial: its finish event reaches the logging SDK's collector. */
    @Test
    fun startingFromTheTakeOverPageLogsTheTutorialsFinish() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        val activity = controller.get()
        val button = { id: Int -> activity.supportFragmentManager.findFragmentById(R.id.tutorial_container)?.view?.findViewById<Button>(id) }
        waitFor("the entrance") { button(R.id.button_next)?.isEnabled == true }
        button(R.id.button_next)!!.performClick()
        waitFor("the set-up page's next") { button(R.id.location_execute) != null && button(R.id.button_next)?.isEnabled == true }
        button(R.id.button_next)!!.performClick()
        // past the login offer, to "start now"
        waitFor("the take-over page") { button(R.id.button_first)?.text?.isNotEmpty() == true }
        if (button(R.id.button_second)!!.text == activity.getString(R.string.tutorial_button_login_later)) button(R.id.button_second)!!.performClick()
        waitFor("start now") { button(R.id.button_first)!!.text == activity.getString(R.string.tutorial_button_start_now) }
        button(R.id.button_first)!!.performClick()

        waitFor("the tutorial's finish") {
            CustomLogger.getInstance().flush()
            StandIn.server.requests.filter { it.path == "api/v1/clb" }.any { request ->
                val rows = JSONObject(String(GZIPInputStream(request.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until rows.length()).mapNotNull { rows.getJSONObject(it).optJSONObject("click") }
                    .any { it.optString("_cl_module") == "tutorial" && it.optString("_cl_link") == "finish" }
            }
        }
        controller.close()
    }
}
