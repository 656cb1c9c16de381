package jp.co.weltalin.android.weather.push

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import domain.PushSubscriptionStateRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.PushService
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** Push messages, as the messaging library hands them to PushService, become the app's notifications. */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun registerArea() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
    }

    private fun receive(type: String, title: String, vararg extra: Pair<String, String>) {
        val service = Robolectric.setupService(PushService::class.java)
        val data = mapOf("type" to type, "alert" to """{"title":"$title","body":"$title の本文"}""") + extra
        service.onMessageReceived(RemoteMessage.Builder("weather@push").setData(data).build())
    }

    /** The notification whose text is [title]'s body (an earthquake's has no title). */
    private fun awaitNotification(title: String): Notification? {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            manager.allNotifications.firstOrNull { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == "$title の本文" }?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return null
    }

    /** Runs the main looper, where the messaging library hands out the device's token, until [done] or [until]. */
    private fun idleUntil(until: Long, done: () -> Boolean) {
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun eachCategoryFamilyBecomesItsNotification() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val types = listOf("w", "r", "difference", "warn_issue", "typhoon_approach", "tsunami", "earthquake", "i", "video_news", "kafun", "heatstroke")
        for (type in types) receive(type, "通知 $type", "url" to "https://weather.example/news")
        for (type in types) {
            val n = awaitNotification("通知 $type") ?: error("no notification for type $type")
            if (type != "earthquake") assertEquals("通知 $type", n.extras.getString(NotificationCompat.EXTRA_TITLE))
            assertTrue("type $type has a channel", !n.channelId.isNullOrEmpty())
            assertEquals(NotificationIntentDispatcher::class.java.name, shadowOf(n.contentIntent).savedIntent.component?.className)
        }
    }

    @Test
    fun noNotificationWithoutPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("w", "許可なし")
        assertEquals(null, awaitNotification("許可なし"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("w", "許可あり")
        assertTrue(awaitNotification("許可あり") != null)
    }

    @Test
    fun forecastTapOpensMainScreenOfTheArea() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("w", "天気")
        val n = awaitNotification("天気")
        val tap = shadowOf(n!!.contentIntent).savedIntent
        val dispatcher: Activity = Robolectric.buildActivity(NotificationIntentDispatcher::class.java, tap).create().start().resume().get()
        var started: Intent? = null
        val until = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(dispatcher).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(DetailActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun newTokenReachesSubscriptionServer() {
        val service = Robolectric.setupService(PushService::class.java)
        val until = System.currentTimeMillis() + 30_000
        val store = AppGraph.get(PushSubscriptionStateRepository::class.java)
        // the start's subscription keeps the device's token first; each new token then replaces the one before on the server
        idleUntil(until) { !runBlocking { store.observeSubscriptionState().first().registeredToken }.isNullOrEmpty() }
        service.onNewToken("token-1")
        idleUntil(until) { runBlocking { store.observeSubscriptionState().first().registeredToken } == "token-1" }
        service.onNewToken("token-2")
        idleUntil(until) { "token-2" in PushSubscriptionEndpoints.subscriptions }
        assertTrue(PushSubscriptionEndpoints.subscriptions.keys.toString(), "token-2" in PushSubscriptionEndpoints.subscriptions)
    }
}
