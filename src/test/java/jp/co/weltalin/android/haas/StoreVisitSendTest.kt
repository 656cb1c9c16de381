package jp.co.weltalin.android.haas

import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.data.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** From the start, a saved point is sent once the network is up, and its log reaches the collector. */
class StoreVisitSendTest : StoreVisitDeviceTest() {

    @Test
    fun savedPointIsSentOnceTheNetworkIsUp() {
        startAsTheDevice()
        val point = await { history().firstOrNull() }!!
        assertEquals(null, point.sendTime) // the send step waits for the network

        networkUp()

        // enciphered and handed to the logging SDK (a point that fails the encipher's check stays unsent)
        assertTrue(await { history().single { it.uuid == point.uuid }.sendTime } != null)

        // the SDK batches its logs (sent 20 s after its last send, or when idle for 60 s); the app's session end flushes them: the upload reaches the stand-in collector
        assertTrue(CustomLogger.getInstance().flush())
        val upload = await {
            StandIn.server.requests.filter { it.path == "api/v1/clb" }
                .map { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
                .firstOrNull { it.contains("action_storevisit") }
        }
        assertTrue(upload, upload!!.contains("\"svdata0\"") && upload.contains("\"service\":\"storevisit\""))
    }
}
