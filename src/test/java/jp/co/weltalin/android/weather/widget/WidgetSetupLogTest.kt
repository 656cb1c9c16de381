package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A forecast widget's setup: the page's log and the widget's user count reach the logging SDK's collector;
 * set up again, the page offers to apply; back ends the setup cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetSetupLogTest {

    companion object {
        /** The setting points the app (and its logging SDK) at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> await(what: String, get: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 30_000
        var value = get()
        while (!until(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(20); value = get()
        }
        assertTrue("$what: $value", until(value))
        return value
    }

    private fun setup(id: Int) = Robolectric.buildActivity(WidgetSetupActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()

    @Test
    fun setupLogsThePageAndTheWidgetAndIsOfferedAgainToApply() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<RadarWidgetReceiver>().forEach(app::unregisterReceiver)
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "晴れ"))
        data.bind()
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, ForecastWidgetReceiver::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(41, provider)
        // four cells across, two high
        manager.updateAppWidgetOptions(41, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })

        // placed by the launcher, the page offers to add the widget
        val first = setup(41)
        val add = await("apply button", { first.findViewById<Button>(R.id.apply_button)?.text?.toString() }) { it != null }
        assertEquals(app.getString(R.string.wr_widget_configuration_add), add)
        await("area rows", { first.findViewById<ViewGroup>(R.id.area_list)?.let(::texts).orEmpty() }) { "千代田区" in it }
        first.requireViewById<ViewGroup>(R.id.area_list).getChildAt(1).performClick()
        await("preview", { first.requireViewById<TextView>(R.id.preview).text.toString() }) { it == "千代田区" }
        first.requireViewById<View>(R.id.apply_button).performClick()
        await("setup finished", { first.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)

        // the widget's user count under its tag (kind, black, opaque, 4 cells), the page's view and its mode
        val body = await("collector", {
            CustomLogger.getInstance().flush()
            data.server.requests.filter { it.path == "api/v1/clb" }.joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
        }) { "\"__cntid\":\"41\"" in it && "setting-widget" in it && "\"s_mode\":\"forecast\"" in it }
        assertTrue(body, "\"__stype\":\"forecast-b-100-4-" in body)

        // set up, the widget shows data: opened again, the page offers to apply; back ends it cancelled
        val again = setup(41)
        await("apply button", { again.findViewById<Button>(R.id.apply_button)?.text?.toString() }) { it == app.getString(R.string.wr_widget_configuration_apply) }
        again.onBackPressedDispatcher.onBackPressed()
        await("setup left", { again.isFinishing }) { it }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
    }

    /** Turned while the widget's state is still being read, the setup still shows its page. */
    @Test
    fun turnedBeforeItsPageIsAddedTheSetupShowsIt() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "晴れ")).bind()
        val provider = ComponentName(app, ForecastWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(42, provider)
        val turned = Robolectric.buildActivity(WidgetSetupActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)).create().recreate().start().resume().get()
        await("apply button", { turned.findViewById<Button>(R.id.apply_button) }) { it != null }
    }
}
