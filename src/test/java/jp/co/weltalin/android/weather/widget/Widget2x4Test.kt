package jp.co.weltalin.android.weather.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Graph
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Radar
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.WidgetParamRepository
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

/** The 2x4 temperature graph and rain radar widgets on the home screen: set up for an area, drawn from the server's data, refreshed by the hourly work. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Widget2x4Test {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun views(v: View?): List<View> = listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The widget's view once it shows [expected]. */
    private fun awaitWidget(id: Int, expected: String): View {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            idle()
            shadowOf(manager).getViewFor(id)?.takeIf { v -> views(v).any { it is TextView && it.text.toString() == expected } }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("widget $id never showed $expected")
    }

    private fun bitmap(widget: View, viewId: Int): Bitmap = (widget.requireViewById<ImageView>(viewId).drawable as BitmapDrawable).bitmap

    private fun place(provider: Class<*>, id: Int) {
        val component = ComponentName(app, provider)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
        shadowOf(manager).bindAppWidgetId(id, component)
    }

    /** The list the page shown in [v] holds. */
    private fun list(v: View): RecyclerView = v as? RecyclerView ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i ->
        v.getChildAt(i).let { it as? RecyclerView ?: (it as? ViewGroup)?.let(::list) }
    }

    @Test
    fun theConfiguredGraphWidgetDrawsItsAreasTemperatureGraph() {
        val data = MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "晴れ"))
        data.bind()
        // the server's forecast holds the 25 hours from now, between 5 and 11 degrees
        val json = JSONObject(data.forecastJson("晴れ"))
        val result = json.getJSONObject("forecast").getJSONArray("result").getJSONObject(0)
        val first = result.getJSONArray("hour").getJSONObject(0).toString()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:00:00XXX", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }
        val now = System.currentTimeMillis()
        result.put("hour", JSONArray((0 until 25).map { JSONObject(first).put("time", format.format(now + it * 3_600_000L)).put("temp", 5 + it % 7) }))
        data.answer("13101") { StandInResponse(200, json.toString()) }

        // the launcher places the widget; it asks to be set up, and is set up on its configuration screen (white, 千代田区)
        val widget = YahooWeatherWidget2x4Graph()
        place(YahooWeatherWidget2x4Graph::class.java, 51)
        widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, YahooWeatherWidget2x4Graph::class.java)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(51)))
        awaitWidget(51, app.getString(R.string.widget_need_reconfigure))
        val activity = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 51)).setup().get()
        for (row in listOf(R.id.design_row, R.id.area_row)) {
            activity.requireViewById<View>(row).performClick()
            idle()
            list(activity.requireViewById(R.id.widget_nav_host)).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(1).performClick()
            idle(600)
        }
        activity.requireViewById<View>(R.id.done).performClick()

        // the widget shows the area and the graph: the white design's highest-temperature point (11 degrees, the 7th
        // of 25 columns) sits 2 degrees below the graph's top
        val graph = bitmap(awaitWidget(51, "千代田区"), R.id.widget_graph_img)
        assertEquals(WidgetParam(51, WidgetParam.Type.TEMPERATURE_GRAPH, WidgetParam.Design.WHITE, "13101"),
            runBlocking { AppGraph.get(WidgetParamRepository::class.java).get(51) })
        fun dimen(id: Int) = app.resources.getDimension(id)
        val margin = dimen(R.dimen.widget_hourly_forecast_margin_right)
        val column = (graph.width - 2 * margin) / 25
        val top = dimen(R.dimen.widget_hourly_forecast_offset_bottom) + dimen(R.dimen.widget_hourly_forecast_label_margin)
        val degree = (graph.height - top - dimen(R.dimen.widget_hourly_forecast_margin_left)) / (11 - 5 + 4)
        assertEquals(app.getColor(R.color.white), graph.getPixel((margin + column / 2 + 6 * column).toInt(), (top + 2 * degree).toInt()))
    }

    @Test
    fun theHourlyWorkDrawsTheRadarWidgetsMapAndATapOpensTheRadar() {
        MainScreenData(listOf(MainScreenData.TOKYO), mapOf("13101" to "雪")).bind()
        place(YahooWeatherWidget2x4Radar::class.java, 52)
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(52, WidgetParam.Type.RAIN_RADAR, WidgetParam.Design.BLACK, "13101")) }

        val worker = TestListenableWorkerBuilder.from(app, WidgetAndQuickToolWorker::class.java).setWorkerFactory(AppWorkerFactory()).build()
        // the map is drawn on the main thread: it runs while the work is awaited
        val work = worker.startWork()
        val until = System.currentTimeMillis() + 30_000
        while (!work.isDone && System.currentTimeMillis() < until) idle().also { Thread.sleep(20) }
        assertTrue(work.get() is ListenableWorker.Result.Success)
        val widget = awaitWidget(52, "千代田区")
        // the map snapshot of the widget's size, not the no-radar icon
        assertTrue(bitmap(widget, R.id.widget_radar_img).width > 200)

        widget.requireViewById<View>(R.id.widget_radar_img).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(WidgetIntentDispatcher::class.java.name, tap.component?.className)
        assertEquals("RADAR", tap.getStringExtra("EXTRA_DESTINATION"))
    }
}
