package jp.co.weltalin.android.weather.ui.menu.settings

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.core.content.IntentCompat
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.clickText
import jp.co.weltalin.android.weather.ui.menu.listRow
import jp.co.weltalin.android.weather.ui.menu.openMenuFromMainScreen
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import jp.co.weltalin.android.weather.ui.widget.WidgetParamBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import repository.WidgetParamRepository
import unnamed.Area

/** The widget page, from the main screen's menu: a placed widget is listed by its area and opens its configuration. */
@RunWith(RobolectricTestRunner::class)
class WidgetFragmentTest {

    @Test
    fun placedWidgetIsListedAndOpensItsConfiguration() {
        StandIn.server
        val app = RuntimeEnvironment.getApplication()
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)) }
        // A 1-day widget placed and set up for 千代田区
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        manager.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        manager.bindAppWidgetId(7, provider)
        runBlocking { AppGraph.get(WidgetParamRepository::class.java).save(WidgetParam(7, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.WHITE, "13101")) }

        val menu = openMenuFromMainScreen()
        clickText(menu, menu.getString(R.string.menu_title_settings))
        val fragments = menu.supportFragmentManager
        listRow({ fragments.findFragmentByTag(MenuNavKey.Settings.toString())?.view }, menu.getString(R.string.settings_menu_widget_title)).performClick()
        listRow({ fragments.findFragmentByTag(MenuNavKey.Widget.toString())?.view }, "千代田区", R.id.list, R.id.area).performClick()

        val opened = shadowOf(menu).nextStartedActivity
        assertEquals(WidgetConfigurationActivity::class.java.name, opened.component?.className)
        assertEquals(WidgetParamBuilder(7, WidgetParam.Type.FORECAST_1DAY, WidgetParam.Design.WHITE, "13101"),
            IntentCompat.getParcelableExtra(opened, "EXTRA_WIDGET_PARAM_BUILDER", WidgetParamBuilder::class.java))
        assertTrue(menu.isFinishing)
    }
}
