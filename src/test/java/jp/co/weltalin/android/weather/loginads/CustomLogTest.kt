package jp.co.weltalin.android.weather.loginads

import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogAnalytics
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.customlog.InMemoryEventBuffer
import jp.co.weltalin.android.customlog.LogEvent
import jp.co.weltalin.android.customlog.SQLiteEventBuffer
import jp.co.weltalin.android.weather.data.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomLogTest {

    companion object {
        /** The setting points the app at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    /** Started with the app, the logging SDK sends a widget's user count to the collector: tag, widget id, app data. */
    @Test
    fun widgetUserCountReachesTheCollector() {
        assertTrue(CustomLogger.getInstance().isStarted)
        CustomLogAnalytics.countWidgetUser("forecast_small", 7)

        val server = StandIn.server
        val deadline = System.currentTimeMillis() + 30000
        var body = ""
        while (System.currentTimeMillis() < deadline && !body.contains("\"__cntid\":\"7\"")) {
            body = server.requests.filter { it.path == "api/v1/clb" }
                .joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
            // the task's own flush can run before the SDK's queue thread has buffered the event, which then waits
            // for the SDK's next send (up to a minute after its last one): flush again, as the app's next log does
            CustomLogger.getInstance().flush()
            Thread.sleep(500)
        }
        assertTrue(body, body.contains("\"__cntid\":\"7\""))
        assertTrue(body.contains("\"__stype\":\"forecast_small\""))
        assertTrue(body.contains("yssensanalytics_usercount"))
        val request = server.requests.first { it.path == "api/v1/clb" }
        assertEquals("cl-android", request.param("clSdk"))
        assertEquals("application/gzip", request.headers["content-type"])
    }

    /** A memory buffer two events over its capacity drops its oldest events and keeps the rest. */
    @Test
    fun memoryBufferTrimsItsOldestEvents() {
        val buffer = InMemoryEventBuffer(5)
        repeat(7) { buffer.handleEvent(LogEvent()) }
        buffer.flush()
        assertEquals(listOf(3, 4, 5, 6, 7), buffer.events?.keys?.toList())
        buffer.stopQueue()
    }

    /** A database buffer torn down as after a failure releases its statements, without overflowing the stack. */
    @Test
    fun databaseBufferReleasesItsStatements() {
        val buffer = SQLiteEventBuffer(256)
        buffer.stopQueue()
        buffer.releaseResources()
        assertNull(buffer.insertStatement)
    }
}
