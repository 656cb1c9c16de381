package jp.co.weltalin.android.silop

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import jp.co.weltalin.android.weather.standin.StandInRequest
import org.json.JSONObject
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ForceStopChecker
import unnamed.ForceStopPrefs
import unnamed.ForceStopType
import unnamed.SilopLogger

/** A network measurement's result, broadcast to the receiver, is sent to the stream server unless a rule stops it. */
@RunWith(RobolectricTestRunner::class)
class LorraraReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandIn.server

    @After
    fun reset() {
        LocationSdkEndpoints.forceStopJson = null
    }

    /** Broadcasts a result as the measurement SDK does, and returns the stream posts seen within 5 s. */
    private fun broadcastResult(result: JSONObject = JSONObject().put("networkType", "WIFI").put("latency", 42)): List<StandInRequest> {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val before = streamPosts().size
        app.sendBroadcast(
            Intent().setClassName(app, LorraraReceiver::class.java.name)
                .putExtra(NetworkConnectivity.KEY_ON_NETWORK_CONNECTIVITY_LISTENER_JSON_STRING, result.toString())
        )
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (streamPosts().size > before) break
            Thread.sleep(100)
        }
        // the check against the force_stop file comes first; wait until the work has passed it
        Thread.sleep(300)
        return streamPosts().drop(before)
    }

    private fun streamPosts() = server.posted.filter { it.path == "api/v1/stream" && it.host == "dsb.example" }

    @Test
    fun resultIsSentToTheStream() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val posts = broadcastResult()

        assertEquals(1, posts.size)
        val record = JSONObject(String(posts[0].body)).getJSONArray("r").getJSONObject(0)
        assertEquals(42, record.getJSONObject("data").getJSONObject("agp_data").getInt("latency"))
    }

    @Test
    fun withoutLocationPermissionNothingIsSent() {
        assertTrue(broadcastResult().isEmpty())
    }

    /** A long number in the result (a 5G cell id) goes out as a number, not as text. */
    @Test
    fun longNumberIsSentAsNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val posts = broadcastResult(JSONObject().put("networkType", "5G").put("nrCi", 68719476735L))

        val record = JSONObject(String(posts[0].body)).getJSONArray("r").getJSONObject(0)
        assertEquals(68719476735L, record.getJSONObject("data").getJSONObject("agp_data").get("nrCi"))
    }

    /** The force_stop file stops the send of this version and app. */
    private fun stopTheSend() {
        LocationSdkEndpoints.forceStopJson = JSONObject().put("enableMinVersion", "1.0.0").put(
            "disable",
            org.json.JSONArray().put(JSONObject().put("targetVersion", "1.2.1").put("disableFeature", org.json.JSONArray().put("lorrara")).put("disableApp", org.json.JSONArray().put(app.packageName)))
        ).toString()
    }

    @Test
    fun forceStopFileStopsTheSend() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        stopTheSend()

        assertTrue(broadcastResult().isEmpty())
        assertTrue(server.requests.any { it.path == "force_stop/v1/force_stop_android.json" })
    }

    /** After the hour the check asks again with the stored Last-Modified, and the 304 keeps the stored file. */
    @Test
    fun recheckSendsTheStoredLastModified() = runBlocking {
        stopTheSend()
        val checker = ForceStopChecker(app, SilopLogger())
        assertTrue(checker.isStopped(ForceStopType.SEND))
        val prefs = ForceStopPrefs(app)
        assertNotNull(prefs.forceStopLastModifiedHeader)
        prefs.lastForceStopCheckedTime = 0L

        assertTrue(checker.isStopped(ForceStopType.SEND))
        val recheck = server.requests.last { it.path == "force_stop/v1/force_stop_android.json" }
        assertEquals(prefs.forceStopLastModifiedHeader, recheck.headers["if-modified-since"])
    }
}
