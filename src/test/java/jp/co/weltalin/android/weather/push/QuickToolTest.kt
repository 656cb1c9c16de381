package jp.co.weltalin.android.weather.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import forecastdomain.ForecastRepository
import java.time.Duration
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import repository.MyAreaRepository
import repository.QuickToolSettingRepository
import unnamed.Area

/** The quick tool: an ongoing notification with the forecast of each area it is on for, refreshed with the forecast. */
@RunWith(RobolectricTestRunner::class)
class QuickToolTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The texts the notification of [tag] shows, once they hold [expected]. */
    private fun awaitTexts(tag: String, expected: String): List<String> {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        var texts = emptyList<String>()
        val until = System.currentTimeMillis() + 30_000
        while (expected !in texts && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = manager.getNotification(tag, 3)?.let { texts(it) }.orEmpty()
            Thread.sleep(20)
        }
        return texts
    }

    private fun texts(n: Notification): List<String> {
        val root = n.contentView.apply(app, FrameLayout(app))
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return out
    }

    @Test
    fun showsTheAreaForecastAndFollowsItsUpdates() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val area = Area.TOKYO_STATION
        runBlocking {
            AppGraph.get(MyAreaRepository::class.java).put(area)
            AppGraph.get(QuickToolSettingRepository::class.java).addAreaId(area.id)
        }
        QuickTool.updateAll(app)
        val texts = awaitTexts(area.id, "12")
        assertTrue(texts.toString(), area.displayName in texts && "12" in texts)
        // its icon is the icon table's for the day's code (100)
        val icon = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(area.id, 3)!!.contentView
            .apply(app, FrameLayout(app)).requireViewById<ImageView>(R.id.weather_icon)
        assertTrue(app.resources.getResourceEntryName(ReflectionHelpers.getField(icon, "mResource")).matches(Regex("wr_ic_weather_100(_alt)?")))
        // the main screen's forecast refresh updates it
        val forecast = runBlocking { AppGraph.get(ForecastRepository::class.java).forecast(area.jisCode).getOrThrow() }
        val warmer = forecast.copy(day = listOf(forecast.day[0].copy(tempMax = forecastdomain.Forecast.Temperature(30))))
        QuickTool.updateOnForecastUpdate(app, area.id, area.displayName, warmer)
        assertTrue("30" in awaitTexts(area.id, "30"))
    }

    @Test
    fun theHourlyWorkShowsTheForecastWhereTheDeviceIs() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.681; longitude = 139.767; time = System.currentTimeMillis()
        })
        runBlocking { AppGraph.get(QuickToolSettingRepository::class.java).addAreaId("current") }

        // the hourly work, made as WorkManager makes it; it asks for the location on the main looper
        val result = TestListenableWorkerBuilder.from(app, WidgetAndQuickToolWorker::class.java).setWorkerFactory(AppWorkerFactory()).build().startWork()
        val until = System.currentTimeMillis() + 30_000
        while (!result.isDone && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(result.get() is ListenableWorker.Result.Success)
        val texts = awaitTexts("current", "12")
        assertTrue(texts.toString(), "現在地（千代田区）" in texts && "12" in texts)
    }
}
