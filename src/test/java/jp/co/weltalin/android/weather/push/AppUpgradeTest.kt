package jp.co.weltalin.android.weather.push

import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import domain.PushSubscriptionStateRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.initializer.AppInstallStatusChecker
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import n8.AppInstallStatusRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** The start's install check: the versions are kept, and a new version sends the device's topics to the subscription server again. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    private fun waitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @Test
    fun anUpgradeRenewsTheSubscription() {
        StandIn.server
        val app = RuntimeEnvironment.getApplication()
        val store = AppGraph.get(AppInstallStatusRepository::class.java)
        val token = FirebaseMessaging.getInstance().token.result
        // the start's check (a fresh install): this version kept as the first and the last, its subscription done
        waitUntil { runBlocking { store.readPreferences().appVersionCode != 0 && !AppGraph.get(PushSubscriptionStateRepository::class.java).observeSubscriptionState().first().registeredToken.isNullOrEmpty() } }
        runBlocking { store.awaitCompletion() }
        val first = runBlocking { store.readPreferences() }
        assertEquals(10010000, first.appVersionCodeAtFirstInstall)
        assertEquals(10010000, first.appVersionCode)

        // an area registered under an older version, then the new version starts
        runBlocking {
            AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION)
            store.setAppVersionCode(10000000)
        }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)
        NotificationChannelInfo.createNotificationChannel(app)
        runBlocking { AppGraph.get(AppInstallStatusChecker::class.java).check() }

        waitUntil { "weather2_0800_13101_0" in PushSubscriptionEndpoints.subscriptions[token].orEmpty() }
        val topics = PushSubscriptionEndpoints.subscriptions[token].orEmpty()
        assertTrue(topics.toString(), topics.containsAll(listOf("weather2_0800_13101_0", "weather2_2000_13101_0", "info3_13101")))
        assertEquals(10010000, runBlocking { store.readPreferences() }.appVersionCode)
    }
}
