package jp.co.weltalin.android.weather.ui.tutorial

import android.os.Looper
import android.view.View
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
}
