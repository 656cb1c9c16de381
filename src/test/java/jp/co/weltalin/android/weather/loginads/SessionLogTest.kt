package jp.co.weltalin.android.weather.loginads

import android.app.Activity
import android.content.Intent
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionLogTest {

    companion object {
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    /** The launcher's screen makes the app's session active; once it is stopped, the session's dwell reaches the collector. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun leavingTheAppSendsTheSessionDwell() {
        val app = RuntimeEnvironment.getApplication()
        Launcher.createProviders()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent.setClassName(app, name)).setup().pause().stop()

        val deadline = System.currentTimeMillis() + 30000
        var body = ""
        while (System.currentTimeMillis() < deadline && !body.contains("yssensanalytics_dwell")) {
            body = StandIn.server.requests.filter { it.path == "api/v1/clb" }
                .joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
            Thread.sleep(50)
        }
        assertTrue(body, body.contains("yssensanalytics_dwell"))
    }
}
