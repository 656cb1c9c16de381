package jp.co.weltalin.android.weather.push

import android.app.Application
import android.content.Context
import domain.PushSubscriptionStateRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pushrepository.PushSubscriptionRepository

/** The subscription's store takes over the token and topics an older version kept in its settings files (an app that starts nothing, so the store is first read here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSubscriptionStoreTest {

    @Test
    fun theOldTokenIsReplacedOnTheServerAndTheOldTopicsKept() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppGraph.application = app
        StandIn.server
        app.getSharedPreferences("jp.co.weltalin.android.weather.type1_main", Context.MODE_PRIVATE).edit()
            .putString("PUSH_TOKEN_STRING", "old-token").commit()
        app.getSharedPreferences("jp.co.weltalin.android.weather.type1_b", Context.MODE_PRIVATE).edit()
            .putString("SUBSCRIBED_TOPIC_ID_STRING", "weather2_0800_13101_0").commit()
        PushSubscriptionEndpoints.subscriptions["old-token"] = listOf("weather2_0800_13101_0")

        val result = AppGraph.get(PushSubscriptionRepository::class.java).registerTokenIfNeed("new-token")

        assertEquals(result.toString(), listOf("weather2_0800_13101_0"), PushSubscriptionEndpoints.subscriptions["new-token"])
        val state = AppGraph.get(PushSubscriptionStateRepository::class.java).observeSubscriptionState().first()
        assertEquals("new-token", state.registeredToken)
        assertEquals("weather2_0800_13101_0", state.registeredTopicId)
    }
}
