package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.BootCompletedReceiver
import jp.co.weltalin.android.weather.app.TimeChangedReceiver
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.app.background.BackgroundProcess
import jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_2
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_4
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import repository.WidgetParamRepository
import unnamed.Area
import java.time.Duration

/** The 1x1 forecast widget on the home screen: set up through its configuration screen, showing its area's forecast, refreshed with the main screen's. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The weather icons [v] shows, by the names of the drawables they were set to. */
    private fun weatherIcons(v: View?): List<String> = when (v) {
        is ImageView -> listOfNotNull(ReflectionHelpers.getField<Int>(v, "mResource").takeIf { it != 0 }
            ?.let(app.resources::getResourceEntryName)?.takeIf { it.startsWith("wr_ic_weather_") })
        is ViewGroup -> (0 until v.childCount).flatMap { weatherIcons(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list the page shown in [v] holds. */
    private fun list(v: View): RecyclerView = v as? RecyclerView ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i ->
        v.getChildAt(i).let { it as? RecyclerView ?: (it as? ViewGroup)?.let(::list) }
    }

    /** The texts the widget shows, once they hold [expected]. */
    private fun awaitWidgetTexts(id: Int, expected: String): List<String> {
        val until = System.currentTimeMillis() + 30_000
        var shown = emptyList<String>()
        while (expected !in shown && System.currentTimeMillis() < until) {
            idle()
            shown = texts(shadowOf(manager).getViewFor(id))
            Thread.sleep(20)
        }
        return shown
    }

    /** The launcher places a widget of [widget]'s kind as [id]; it asks to be set up, and is set up on its configuration screen (its second design, then 千代田区, then done). */
    private fun placeAndConfigure(widget: AppWidgetProvider, id: Int): Activity {
        val provider = ComponentName(app, widget::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(id, provider)
        widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        assertTrue(app.getString(R.string.widget_need_reconfigure) in awaitWidgetTexts(id, app.getString(R.string.widget_need_reconfigure)))

        // then opens its configuration screen: a design, then an area, then done
        val activity = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        activity.requireViewById<View>(R.id.design_row).performClick()
        idle()
        list(activity.requireViewById(R.id.widget_nav_host)).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(1).performClick()
        idle(600)
        activity.requireViewById<View>(R.id.area_row).performClick()
        idle()
        list(activity.requireViewById(R.id.widget_nav_host)).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(1).performClick()
        idle(600)
        assertEquals("千代田区", activity.requireViewById<TextView>(R.id.area_name).text.toString())
        activity.requireViewById<View>(R.id.done).performClick()
        return activity
    }

    @Test
    fun placedWidgetIsSetUpForAnAreaAndShowsItsForecast() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        data.bind()
        // the launcher places the widget: before it is set up, it asks for its settings
        val id = 7
        val activity = placeAndConfigure(YahooWeatherWidget(), id)

        val shown = awaitWidgetTexts(id, "千代田区")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(WidgetParam(id, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.FLAT_BLACK, "13101"),
            runBlocking { AppGraph.get(WidgetParamRepository::class.java).get(id) })
        assertTrue(shown.toString(), "千代田区" in shown && shown.none { it == "---" })

        // a tap goes through the widget dispatcher, which opens the main screen on the widget's area
        shadowOf(manager).getViewFor(id).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(WidgetIntentDispatcher::class.java.name, tap.component?.className)
        val dispatcher = Robolectric.buildActivity(WidgetIntentDispatcher::class.java, tap).setup().get()
        val until = System.currentTimeMillis() + 30_000
        var opened: Intent? = null
        while (opened == null && System.currentTimeMillis() < until) idle().also { opened = shadowOf(app).nextStartedActivity; Thread.sleep(20) }
        assertTrue(dispatcher.isFinishing)
        assertEquals(DetailActivity::class.java.name, opened?.component?.className)
        assertEquals("13101", IntentCompat.getParcelableExtra(opened!!, DetailActivity.EXTRA_REQUEST_AREA, Area::class.java)?.id)
    }

    @Test
    fun theTwoAndFourDayWidgetsAreSetUpAndShowEachDay() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        for ((widget, days) in listOf(YahooWeatherWidget1_2() to 2, YahooWeatherWidget1_4() to 4)) {
            val id = 20 + days
            placeAndConfigure(widget, id)
            val shown = awaitWidgetTexts(id, "千代田区")
            // the area, then date, weekday, high, low and chance of rain for each day: the stand-in's two days, "---" after them
            assertEquals(shown.toString(), 1 + 5 * days, shown.size)
            assertTrue(shown.toString(), shown[0] == "千代田区" && shown.take(11).none { it == "---" } && shown.drop(11).all { it == "---" })
            // each day's icon is the icon table's for its code (100, 300), the days without data code 999's
            val icons = weatherIcons(shadowOf(manager).getViewFor(id))
            assertTrue(icons.toString(), icons.size == days && icons[0].startsWith("wr_ic_weather_100") && icons[1].startsWith("wr_ic_weather_300") && icons.drop(2).all { it.startsWith("wr_ic_weather_999") })
            shadowOf(manager).getViewFor(id).performClick()
            assertEquals(WidgetIntentDispatcher::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun theMainScreenForecastRefreshesTheWidgetsOfItsArea() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        data.bind()
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(8, provider)
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(8, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.WHITE, "13101")) }

        Launcher.launch("")
        val shown = awaitWidgetTexts(8, "千代田区")
        assertTrue(shown.toString(), "千代田区" in shown && shown.none { it == "---" })
    }

    @Test
    fun afterABootTheWidgetsAreRedrawnAndTheHourlyWorkRefreshesThem() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        data.bind()
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        val repository = AppGraph.get(WidgetParamRepository::class.java)
        shadowOf(manager).bindAppWidgetId(9, provider)
        runBlocking { repository.save(WidgetParam(9, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.BLACK, "13101")) }

        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue("千代田区" in awaitWidgetTexts(9, "千代田区"))
        val until = System.currentTimeMillis() + 30_000
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget-worker").get().map { it.state }
        // WorkManager outlives each test's app here: an earlier test's finished work can still be listed
        while (work() != listOf(WorkInfo.State.ENQUEUED) && System.currentTimeMillis() < until) idle().also { Thread.sleep(20) }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())

        // the hourly work, made as WorkManager makes it, draws a widget set up since
        shadowOf(manager).bindAppWidgetId(10, provider)
        runBlocking { repository.save(WidgetParam(10, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.WHITE, "13101")) }
        val worker = TestListenableWorkerBuilder.from(app, WidgetAndQuickToolWorker::class.java).setWorkerFactory(AppWorkerFactory()).build()
        assertTrue(worker.startWork().get() is ListenableWorker.Result.Success)
        assertTrue("千代田区" in awaitWidgetTexts(10, "千代田区"))
    }

    @Test
    fun theBackgroundScheduleKeepsTheHourlyWidgetWorkAndNoPushWorkWhenLoggedOut() {
        // an earlier test's work, still listed (see above), is no answer: only this schedule's may be enqueued
        WorkManager.getInstance(app).cancelUniqueWork("widget-worker").result.get()
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(12, WidgetParam.Type.FORECAST_2DAYS, WidgetParam.Design.BLACK, "13101")) }
        BackgroundProcess.ensureSchedule(app, false)
        val until = System.currentTimeMillis() + 30_000
        fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state }
        while (work("widget-worker") != listOf(WorkInfo.State.ENQUEUED) && System.currentTimeMillis() < until) idle().also { Thread.sleep(20) }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work("widget-worker"))
        // the rain-cloud kind's current-location push needs a logged-in user
        assertTrue(work("push-worker").none { it == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun aClockChangeRedrawsTheWidgets() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(11, provider)
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(11, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.BLACK, "13101")) }

        TimeChangedReceiver().onReceive(app, Intent(Intent.ACTION_TIME_CHANGED))
        assertTrue("千代田区" in awaitWidgetTexts(11, "千代田区"))
    }
}
