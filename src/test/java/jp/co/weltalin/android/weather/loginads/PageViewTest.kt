package jp.co.weltalin.android.weather.loginads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.TOKYO
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class PageViewTest {

    companion object {
        /** The setting points the app at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return done()
    }

    /** A page of the main screen, once its weather is shown, logs its page view; leaving the app sends it to the collector. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun mainScreenPageViewReachesTheCollector() {
        val data = MainScreenData(listOf(TOKYO), mapOf(TOKYO.code to "晴れ"))
        data.bind()
        val app = RuntimeEnvironment.getApplication()
        Launcher.createProviders()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val dispatcher = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent.setClassName(app, name)).setup()
        var next: Intent? = null
        assertTrue(waitUntil { next = next ?: shadowOf(dispatcher.get()).nextStartedActivity; next != null })
        val main = Robolectric.buildActivity(DetailActivity::class.java, next).setup()
        dispatcher.pause().stop()
        assertTrue(waitUntil { texts(main.get().window.decorView).any { it.contains("晴れ") } })
        main.pause().stop()

        fun body() = data.server.requests.filter { it.path == "api/v1/clb" }
            .joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
        assertTrue(body(), waitUntil { body().contains("\"detail\"") })
    }
}
