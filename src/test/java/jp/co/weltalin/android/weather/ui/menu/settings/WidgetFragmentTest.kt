package jp.co.weltalin.android.weather.ui.menu.settings

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_2
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.waitFor
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import repository.WidgetParamRepository

/** The menu's widget list (yjweather://setting?page=widget): the widgets placed, with their areas, and a widget added from the app; its experiment log is sent. */
@RunWith(RobolectricTestRunner::class)
class WidgetFragmentTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(page: WidgetFragment): List<View> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun placedWidgetsAreListedAndAWidgetIsAddedFromTheApp() {
        val area = MainScreenData.TOKYO
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(area) }
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        for (widget in listOf(YahooWeatherWidget::class.java, YahooWeatherWidget1_2::class.java)) {
            shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, widget) })
        }
        shadowOf(manager).bindAppWidgetId(31, ComponentName(app, YahooWeatherWidget::class.java))
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(31, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.WHITE, area.id)) }

        val menu = Launcher.launch("yjweather://setting?page=widget") as MenuRootActivity
        var page: WidgetFragment? = null
        var shown = emptyList<String>()
        val until = System.currentTimeMillis() + 30_000
        while (area.name !in shown && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            page = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.Widget.toString()) as WidgetFragment?
            shown = page?.view?.let { rows(page).flatMap(::texts) }.orEmpty()
        }
        // the placed widget with its area, then the five kinds to add
        assertEquals(shown.toString(), listOf(app.getString(R.string.settings_menu_widget_change_title), area.name), shown.take(2))
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(R.string.settings_menu_widget_place_title),
            app.getString(R.string.widget_name_1day), app.getString(R.string.widget_name_temperature_graph))))

        // a kind tapped: the launcher is asked to pin it, and the new widget opens its configuration screen
        rows(page!!).first { app.getString(R.string.widget_name_2days) in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val configure = started.first { it.component?.className == WidgetConfigurationActivity::class.java.name }
        val id = configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        assertEquals(ComponentName(app, YahooWeatherWidget1_2::class.java), manager.getAppWidgetInfo(id).provider)
    }

    /**
     * The page's experiment log reaches the logging SDK's collector: its view "setting-widget" with the user's mtestid
     * (empty here, so the SDK leaves it out), beside the page's own view (page type widget2).
     */
    @Test
    fun theExperimentLogIsSent() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        Launcher.launch("yjweather://setting?page=widget")
        waitFor("the page's experiment log") {
            CustomLogger.getInstance().flush()
            StandIn.server.requests.filter { it.path == "api/v1/clb" }.any { request ->
                val rows = JSONObject(String(GZIPInputStream(request.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until rows.length()).any { rows.getJSONObject(it).optJSONObject("pagedata")?.run { optString("_sn") == "setting-widget" && !has("pagetype") } == true }
            }
        }
        Launcher.started.forEach { it.close() }
        Launcher.started.clear()
    }
}
