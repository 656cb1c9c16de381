package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import kotlinx.coroutines.runBlocking
import repository.MyAreaRepository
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

/** The Glance radar widget: placed, set up for an area on its configuration screen, drawn with its map snapshot and the rain radar's present frame. */
@RunWith(RobolectricTestRunner::class)
class RadarWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        // Only the radar widget is placed here: Robolectric hands the launcher's explicit update to every receiver of
        // its action, as a device doesn't.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.filter { it !is RadarWidgetReceiver }.forEach(app::unregisterReceiver)
        // A launcher inflates a widget's views anew when its new RemoteViews can't be reapplied on the old ones (the
        // map image gone once the area is cleared); Robolectric's host reapplies unless told to recreate.
        shadowOf(AppWidgetManager.getInstance(app)).setAlwaysRecreateViewsDuringUpdate(true)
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

    /** The launcher places a radar widget as [id]: it asks to be set up, and is set up on its configuration screen (千代田区, then add). */
    private fun placeAndConfigure(id: Int) {
        val provider = ComponentName(app, RadarWidgetReceiver::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(id, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        await("asks to be set up", { texts(shadowOf(manager).getViewFor(id)) }) { app.getString(R.string.widget_need_reconfigure) in it }

        // the launcher opens its configuration screen: 千代田区, then add
        val activity = Robolectric.buildActivity(WidgetSetupActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        await("area rows", { texts(activity.findViewById(R.id.area_list)) }) { "千代田区" in it }
        activity.requireViewById<ViewGroup>(R.id.area_list).getChildAt(1).performClick()
        await("preview", { activity.requireViewById<TextView>(R.id.preview_area_name).text.toString() }) { it == "千代田区" }
        activity.requireViewById<View>(R.id.apply_button).performClick()
        await("setup finished", { activity.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theConfiguredRadarWidgetShowsItsAreasMapAndTheRadarsPresentFrame() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        val id = 41
        placeAndConfigure(id)

        // the radar worker draws the area's map with the server's present rain frame, and its time
        val frame = runBlocking { AppGraph.get(MapInfoRepository::class.java).fetchRadarFrameList().getOrThrow().frameAt(0)!! }
        val time = DateFormat.format("H:mm", frame.time).toString()
        val widget = await("widget shows the map at $time", { shadowOf(manager).getViewFor(id) }) { v ->
            texts(v).containsAll(listOf("千代田区", time)) && views(v).any { it is ImageView && it.drawable != null }
        }

        // a tap opens the rain radar on the widget's area through the widget dispatcher
        views(widget).first { it.hasOnClickListeners() }.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(WidgetIntentDispatcher::class.java.name, tap.component?.className)
        assertEquals("RADAR", tap.getStringExtra("EXTRA_DESTINATION"))
        assertEquals("13101", tap.getStringExtra("EXTRA_AREA_ID"))
    }

    @Test
    fun thePeriodicUpdateClearsARadarWidgetWhoseAreaIsDeleted() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        placeAndConfigure(42)
        await("widget shows its area", { texts(shadowOf(manager).getViewFor(42)) }) { "千代田区" in it }
        // the area is deleted on the area editing page; the next periodic update clears the widget
        runBlocking { AppGraph.get(MyAreaRepository::class.java).replaceAll(arrayListOf()) }
        val work = WorkManager.getInstance(app)
        val periodic = await("periodic update", { work.getWorkInfosForUniqueWork("WidgetUpdateWorker").get() }) { it.any { w -> w.state == WorkInfo.State.ENQUEUED } }.first()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setPeriodDelayMet(periodic.id)
        driver.setAllConstraintsMet(periodic.id)
        await("asks to be set up again", { texts(shadowOf(manager).getViewFor(42)) }) { app.getString(R.string.widget_need_reconfigure) in it }
    }
}
