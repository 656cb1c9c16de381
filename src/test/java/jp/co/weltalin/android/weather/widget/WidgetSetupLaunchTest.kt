package jp.co.weltalin.android.weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import java.time.Duration

/** A widget's configuration screen as the launcher opens it: through the launch dispatcher, and scheduling the widgets' refresh. */
@RunWith(RobolectricTestRunner::class)
class WidgetSetupLaunchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher places a 1x1 forecast widget as [id] and opens its configuration screen. */
    private fun placeAndOpen(id: Int): WidgetConfigurationActivity {
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, provider)
        return Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
    }

    @Test
    fun onADeviceNeverSetUpTheTutorialComesFirst() {
        val activity = placeAndOpen(7)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(TutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aWidgetSetUpSchedulesTheHourlyRefreshOnce() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        val activity = placeAndOpen(7)
        ViewModelProvider(activity)[WidgetConfigurationViewModel::class.java].widgetConfiguration!!.design = WidgetParam.Design.FLAT_BLACK
        activity.requireViewById<View>(R.id.done).performClick()
        val work = WorkManager.getInstance(app)
        var scheduled = emptyList<WorkInfo>()
        val until = System.currentTimeMillis() + 30_000
        while (scheduled.none { it.state == WorkInfo.State.ENQUEUED } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            scheduled = work.getWorkInfosForUniqueWork("widget-worker").get()
        }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled.map { it.state })
        assertTrue(activity.isFinishing)
    }

    /** The configuration screen turns (is made again) after a design is chosen: the choice stays. */
    @Test
    fun aDesignChosenStaysWhenTheScreenIsMadeAgain() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        val provider = ComponentName(app, YahooWeatherWidget::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, provider)
        val screen = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup()
        ViewModelProvider(screen.get())[WidgetConfigurationViewModel::class.java].widgetConfiguration!!.design = WidgetParam.Design.FLAT_BLACK
        screen.recreate()
        assertEquals(WidgetParam.Design.FLAT_BLACK, ViewModelProvider(screen.get())[WidgetConfigurationViewModel::class.java].widgetConfiguration?.design)
    }

    /** A design tapped twice: its page closes, once, back to the configuration page. */
    @Test
    fun aDesignTappedTwiceGoesBackOnlyToTheConfigurationPage() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        val activity = placeAndOpen(7)
        activity.requireViewById<View>(R.id.design_row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .getChildAt(1).apply { performClick(); performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // the configuration page is still the one shown: its design row opens the design page again
        activity.requireViewById<View>(R.id.design_row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById(R.id.recycler_view))
    }

    /** Up pressed as soon as a design is chosen: the design page's own close doesn't close the configuration page too. */
    @Test
    fun upRightAfterADesignIsChosenLeavesTheConfigurationPage() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(MainScreenData.TOKYO) }
        val activity = placeAndOpen(7)
        activity.requireViewById<View>(R.id.design_row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(1).performClick()
        activity.onSupportNavigateUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // the configuration page is still the one shown: its design row opens the design page again
        activity.requireViewById<View>(R.id.design_row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById(R.id.recycler_view))
    }

    /** Each Glance widget's provider names a configure activity that the manifest resolves for the launcher's configure intent. */
    @Test
    fun theGlanceWidgetsConfigureActivityResolves() {
        for (receiver in listOf(ForecastWidgetReceiver::class.java, GraphWidgetReceiver::class.java, LiveWidgetReceiver::class.java,
                RadarWidgetReceiver::class.java, WeugcWidgetReceiver::class.java)) {
            val info = app.packageManager.getReceiverInfo(ComponentName(app, receiver), PackageManager.GET_META_DATA)
            val xml = app.resources.getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
            while (xml.name != "appwidget-provider") xml.next()
            val configure = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
            val found = app.packageManager.resolveActivity(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(ComponentName(app, configure)), 0)
            assertNotNull(receiver.simpleName, found)
            assertEquals(WidgetSetupActivity::class.java.name, found!!.activityInfo.name)
            assertTrue(found.activityInfo.exported)
        }
    }
}
