package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Glance WeUGC widget: placed, set up for an area on its configuration screen, showing the area's latest users' weather reports, reloaded. */
@RunWith(RobolectricTestRunner::class)
class WeugcWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        // Only the WeUGC widget is placed here: Robolectric hands the launcher's explicit update to every receiver of
        // its action, as a device doesn't.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.filter { it !is WeugcWidgetReceiver }.forEach(app::unregisterReceiver)
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
    }

    private fun views(v: View?): List<View> = listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View?) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun <T> await(what: String, get: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 30_000
        var value = get()
        while (!until(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(20); value = get()
        }
        assertTrue("$what: $value", until(value))
        return value
    }

    @Test
    fun theConfiguredWeugcWidgetShowsItsAreasLatestReportsAndReloads() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "晴れ")).bind()
        val id = 51
        val provider = ComponentName(app, WeugcWidgetReceiver::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(id, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        await("asks to be set up", { texts(shadowOf(manager).getViewFor(id)) }) { app.getString(R.string.widget_need_reconfigure) in it }

        // the launcher opens its configuration screen: 千代田区, then add
        val activity = Robolectric.buildActivity(WidgetSetupActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        await("area rows", { texts(activity.findViewById(R.id.area_text)) }) { "千代田区" in it }
        activity.requireViewById<ViewGroup>(R.id.area_text).getChildAt(1).performClick()
        activity.requireViewById<View>(R.id.complete_button).performClick()
        await("setup finished", { activity.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // the worker fetches the area's reports of the last three hours (the server's older one is left) and its map
        val widget = await("widget shows the reports", { shadowOf(manager).getViewFor(id) }) { v ->
            texts(v).any { it.startsWith("晴れ") && it.endsWith("Clear sky over the station") } &&
                texts(v).any { it.startsWith("くもり") } && views(v).any { it is ImageView && it.drawable != null }
        }
        assertTrue(texts(widget).none { it.startsWith("雨") })

        // someone reports rain; the widget's reload button fetches it
        AppGraph.get(KizashiDataSource::class.java)
            .postKizashi("token", "csrf", null, null, "13101", 3, "Rain just started", arrayListOf()).blockingGet()
        views(widget).last { it.hasOnClickListeners() && "更新" in texts(it) }.performClick()
        await("widget shows the new report", { texts(shadowOf(manager).getViewFor(id)) }) { t -> t.any { it.startsWith("雨") && it.endsWith("Rain just started") } }

        // a tap opens the kizashi map on the widget's area through the widget dispatcher
        views(shadowOf(manager).getViewFor(id)).first { it.hasOnClickListeners() && "千代田区" in texts(it) }.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(WidgetIntentDispatcher::class.java.name, tap.component?.className)
        assertEquals("WEUGC_MAP", tap.getStringExtra("EXTRA_DESTINATION"))
        assertEquals("13101", tap.getStringExtra("EXTRA_AREA_ID"))
    }
}
