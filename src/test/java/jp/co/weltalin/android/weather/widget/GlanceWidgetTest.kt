package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.data.cache.forgetCachedAnswers
import kotlinx.coroutines.runBlocking
import repository.MyAreaRepository
import unnamed.WidgetUpdateStateRepository
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.standin.StandInResponse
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
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The Glance forecast widget on the home screen: placed, set up for an area on its configuration screen, drawn with its forecast by the periodic update and again on the app's return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class GlanceWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)
    private val work get() = WorkManager.getInstance(app)

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        // No radar widget is placed here: Robolectric hands the launcher's explicit update to every receiver of its
        // action, as a device doesn't.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver>().forEach(app::unregisterReceiver)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> await(what: String, get: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 30_000
        var value = get()
        while (!until(value) && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20); value = get()
        }
        assertTrue("$what: $value", until(value))
        return value
    }

    private fun widgetTexts(id: Int, expected: String) = await("widget $id shows $expected", { texts(shadowOf(manager).getViewFor(id)) }) { expected in it }

    /** The weather icons [v] shows, by the names of their drawables. */
    private fun weatherIcons(v: View?): List<String> = when (v) {
        is ImageView -> listOfNotNull(ReflectionHelpers.getField<Int>(v, "mResource").takeIf { it != 0 }
            ?.let(app.resources::getResourceEntryName)?.takeIf { it.startsWith("wr_ic_weather_") })
        is ViewGroup -> (0 until v.childCount).flatMap { weatherIcons(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for forecast widget [id] to show the icon table's icons of the days' [codes]. */
    private fun widgetIcons(id: Int, vararg codes: Int) = await("widget $id shows the icons of ${codes.toList()}", { weatherIcons(shadowOf(manager).getViewFor(id)) }) { it == codes.map { c -> "wr_ic_weather_$c" } }

    /** The stand-in's forecast whose first day has weather [code] (its second keeps 300). */
    private fun MainScreenData.forecastWithCode(code: Int) = StandInResponse(200, forecastJson("晴れ").replace("\"code\":100", "\"code\":$code"))

    private fun awaitWork(get: () -> List<WorkInfo>) = await("work", get) { it.any { w -> w.state == WorkInfo.State.ENQUEUED } }.first { it.state == WorkInfo.State.ENQUEUED }

    /** The launcher places a widget of [receiver] (the forecast one unless told) as [id]: it asks to be set up, and is set up on its configuration screen (千代田区, then add). */
    private fun placeAndConfigure(id: Int, receiver: Class<*> = ForecastWidgetReceiver::class.java, choose: (Activity) -> Unit = {}) {
        val provider = ComponentName(app, receiver)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).bindAppWidgetId(id, provider)
        // the launcher's update goes to that provider alone (Robolectric would hand it to every receiver of the action)
        val receiver = receiver.getDeclaredConstructor().newInstance() as BroadcastReceiver
        ReflectionHelpers.callInstanceMethod<Any>(receiver, "setPendingResult", ReflectionHelpers.ClassParameter.from(
            BroadcastReceiver.PendingResult::class.java, ReflectionHelpers.callStaticMethod<BroadcastReceiver.PendingResult>(ShadowBroadcastPendingResult::class.java, "create",
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0), ReflectionHelpers.ClassParameter.from(String::class.java, null),
                ReflectionHelpers.ClassParameter.from(android.os.Bundle::class.java, null), ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false))))
        receiver.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        widgetTexts(id, app.getString(R.string.widget_need_reconfigure))

        val activity = Robolectric.buildActivity(WidgetSetupActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        // the current location first, then the registered areas
        val areas = await("area rows", { activity.findViewById<ViewGroup>(R.id.area_list)?.let(::texts).orEmpty() }) { "千代田区" in it }
        assertEquals(listOf(app.getString(R.string.wr_widget_current_area), "千代田区"), areas.filter { it != app.getString(R.string.wr_widget_current_area_message) })
        activity.requireViewById<ViewGroup>(R.id.area_list).getChildAt(1).performClick()
        await("preview", { activity.requireViewById<TextView>(R.id.preview).text.toString() }) { it == "千代田区" }
        choose(activity)
        activity.requireViewById<View>(R.id.apply_button).performClick()
        await("setup finished", { activity.isFinishing }) { it }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The forecast the app fetched keeps 5 minutes: by the next update it has expired. */
    private fun expireCachedForecast() = forgetCachedAnswers()

    @Test
    fun thePeriodicUpdateDrawsThePlacedWidgetsAreaForecastAndRefreshesIt() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        data.bind()
        placeAndConfigure(31)

        // set up, it shows its area's forecast: each day's weather icon (the icon table's for codes 100 and 300), high, low and chance of rain
        widgetIcons(31, 100, 300)
        val shown = widgetTexts(31, "80")
        assertTrue(shown.toString(), "千代田区" in shown && listOf("12", "2", "10", "9", "5").all { it in shown } && "雪" !in shown)

        // the update every 30 minutes is scheduled; its next run shows the server's new forecast
        val periodic = awaitWork { work.getWorkInfosForUniqueWork("WidgetUpdateWorker").get() }
        assertEquals(30 * 60 * 1000L, periodic.periodicityInfo?.repeatIntervalMillis)
        data.answer("13101") { data.forecastWithCode(200) }
        expireCachedForecast()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setPeriodDelayMet(periodic.id)
        driver.setAllConstraintsMet(periodic.id)
        widgetIcons(31, 200, 300)

        // a tap goes through the widget dispatcher to the widget's area
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(shadowOf(manager).getViewFor(31))!!.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(WidgetIntentDispatcher::class.java.name, tap.component?.className)
        assertEquals("13101", tap.getStringExtra("EXTRA_AREA_ID"))
    }

    @Test
    fun theReturnToTheForegroundUpdatesTheWidgets() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        data.bind()
        placeAndConfigure(32)
        widgetIcons(32, 100, 300)
        data.answer("13101") { data.forecastWithCode(200) }
        expireCachedForecast()
        // no update made or asked for yet (the update state's file outlives a test in this JVM)
        runBlocking { AppGraph.get(WidgetUpdateStateRepository::class.java).run { setDataVersion(0); setLastUpdateTime(0) } }
        // the app goes to the background and comes back, as its process lifecycle reports it (Robolectric's activities
        // don't drive it): 3 s later one update is asked for, run once the network is up
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.RESUMED
        val once = awaitWork { work.getWorkInfosByTag("WidgetUpdateWorker-OneTime").get() }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(once.id)
        widgetIcons(32, 200, 300)
        assertTrue("千代田区" in widgetTexts(32, "12"))
    }

    @Test
    fun aWidgetWhoseAreaIsDeletedAsksToBeSetUpAgain() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        placeAndConfigure(33)
        widgetIcons(33, 100, 300)
        // the area is deleted on the area editing page; the next update clears the widget
        runBlocking { AppGraph.get(MyAreaRepository::class.java).replaceAll(arrayListOf()) }
        val periodic = awaitWork { work.getWorkInfosForUniqueWork("WidgetUpdateWorker").get() }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setPeriodDelayMet(periodic.id)
        driver.setAllConstraintsMet(periodic.id)
        widgetTexts(33, app.getString(R.string.widget_need_reconfigure))
    }

    /** The forecast of 千代田区 (registered) hour by hour and 3 hours by 3 hours, from the 3-hour boundary (Japan time) at or before now, which it returns: the graph's slots start there; each hour くもり. */
    private fun hourlyForecast(data: MainScreenData): Long {
        data.bind()
        val hour = 60 * 60 * 1000L
        val basis = (System.currentTimeMillis() + 9 * hour) / (3 * hour) * (3 * hour) - 9 * hour
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }
        fun entry(time: Long, temp: Int) = """{"time":"${iso.format(time)}","refTime":"${iso.format(basis)}","weather":{"code":200,"telop":"くもり"},"precip":{"value":"0"},"probPrecip":10,"windDirection":{"code":1,"name":"北"},"windSpeed":{"value":3},"temp":$temp,"humidity":50,"snowFall":0}"""
        val hourly = (0..24).joinToString(",") { entry(basis + it * hour, 10 + it) }
        val hourly3 = (0 until 9).joinToString(",") { entry(basis + it * 3 * hour, 10 + 3 * it) }
        data.answer("13101") { StandInResponse(200, data.forecastJson("雪").replace(Regex("\"hour\":\\[.*?\\],\\s*\"hour3\":\\[.*?\\],", RegexOption.DOT_MATCHES_ALL), "\"hour\":[$hourly],\"hour3\":[$hourly3],")) }
        return basis
    }

    @Test
    fun theGraphWidgetShowsItsAreasObservedAndForecastTemperaturesAndThePeriodicUpdateRefreshesThem() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪"))
        val basis = hourlyForecast(data)
        val hour = 60 * 60 * 1000L
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }
        // the area's station observed [observed] °C each of the last 24 hours
        var observed = "4.5"
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).apply { timeZone = iso.timeZone }
        val time = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).apply { timeZone = iso.timeZone }
        data.server.handle("Weather/V1/amedas/13101") { r ->
            StandInResponse(200, """{"hourly":{"13101":[${(1..24).joinToString(",") { """{"date":"${day.format(basis - it * hour)}","time":"${time.format(basis - it * hour)}","temperature":"$observed"}""" }}]}}""").takeIf { r.param("mode") == "n,h" }
        }
        placeAndConfigure(34, GraphWidgetReceiver::class.java)

        // set up, it shows its area, each 3-hour slot's weather and temperature, and the temperatures observed before
        val shown = widgetTexts(34, "4.5")
        assertTrue(shown.toString(), listOf("千代田区", "くもり", "13", "16").all { it in shown })

        // the update every 30 minutes fetches them again
        observed = "6.5"
        forgetCachedAnswers()
        val periodic = awaitWork { work.getWorkInfosForUniqueWork("WidgetUpdateWorker").get() }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setPeriodDelayMet(periodic.id)
        driver.setAllConstraintsMet(periodic.id)
        widgetTexts(34, "6.5")
    }

    @Test
    fun theLiveWidgetShowsItsAreasWeatherNowAndTheObservationItsUserChose() {
        hourlyForecast(MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")))
        placeAndConfigure(35, LiveWidgetReceiver::class.java) { it.requireViewById<View>(R.id.main_item_humidity).performClick() }
        // the station's humidity (its nearby station's: its own gives none), not its temperature
        val shown = widgetTexts(35, "48.0%")
        assertTrue(shown.toString(), listOf("千代田区", "くもり").all { it in shown } && shown.none { "℃" in it })
    }
}
