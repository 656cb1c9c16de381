package jp.co.weltalin.android.weather.loginads

import android.net.Uri
import com.sun.net.httpserver.HttpServer
import internal.ConfigHolder
import java.net.InetSocketAddress
import jp.co.weltalin.android.yssens.YSSensBeaconer
import jp.co.weltalin.android.yssens.YSSensList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.RecordingHandler

@RunWith(RobolectricTestRunner::class)
class PageBeaconTest {

    /** A screen's page view reaches the stand-in with the page id and the parameters the screen set. */
    @Test
    fun pageViewBeaconReachesTheStandIn() {
        val recorder = RecordingHandler()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/b", recorder); start() }
        try {
            ConfigHolder.getInstance().beaconUrl = "http://127.0.0.1:${server.address.port}/b"
            val beaconer = YSSensBeaconer(RuntimeEnvironment.getApplication(), "", "2080001")
            beaconer.doViewBeacon("", YSSensList<Any>(), hashMapOf("s_url" to "https://weather.example/a", "empty" to null))

            val deadline = System.currentTimeMillis() + 5000
            while (recorder.received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val beacon = Uri.parse(recorder.received.single().uri.toString())
            assertEquals("view", beacon.getQueryParameter("_ev"))
            assertEquals("2080001", beacon.getQueryParameter("s"))
            assertEquals("https://weather.example/a", beacon.getQueryParameter("s_url"))
            assertEquals("", beacon.getQueryParameter("empty"))
        } finally {
            server.stop(0)
        }
    }
}
