package jp.co.weltalin.android.weather.push

import android.app.NotificationChannel
import android.app.NotificationManager
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NotificationChannelMigrator

/** The app's start leaves exactly this version's notification channels. */
@RunWith(RobolectricTestRunner::class)
class ChannelMigrationTest {

    @Test
    fun startCreatesTheChannelsAndDropsOldOnes() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        val expected = NotificationChannelInfo.entries.map { it.id }.toSet()
        val until = System.currentTimeMillis() + 30_000
        while (manager.notificationChannels.size < expected.size && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(expected, manager.notificationChannels.map { it.id }.toSet())
        // a channel of an older version goes at the next start's clean-up
        manager.createNotificationChannel(NotificationChannel("weather_push", "old", NotificationManager.IMPORTANCE_HIGH))
        AppGraph.get(NotificationChannelMigrator::class.java).runCleanup()
        assertEquals(expected, manager.notificationChannels.map { it.id }.toSet())
    }
}
