package jp.co.weltalin.android.weather.loginads

import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.yssens.YSSensBeaconer
import jp.co.weltalin.android.yssens.YSSensList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PageBeaconTest {

    /** A screen's page view reaches the stand-in with the page id and the parameters the screen set. */
    @Test
    fun pageViewBeaconReachesTheStandIn() {
        val server = StandIn.server
        val beaconer = YSSensBeaconer(RuntimeEnvironment.getApplication(), "", "2080001")
        beaconer.doViewBeacon("", YSSensList<Any>(), hashMapOf("s_url" to "https://weather.example/a", "empty" to null))

        val deadline = System.currentTimeMillis() + 30000
        while (server.requests.none { it.path == "b" } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val beacon = server.requests.single { it.path == "b" }
        assertEquals("view", beacon.param("_ev"))
        assertEquals("2080001", beacon.param("s"))
        assertEquals("https://weather.example/a", beacon.param("s_url"))
        assertEquals("", beacon.param("empty"))
    }
}
