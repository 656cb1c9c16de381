package jp.co.weltalin.android.haas

import android.location.Location
import jp.co.weltalin.android.haas.location.data.repository.LocationRepository
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** From the start, a stored location is sent, enciphered, to the stream server once the network is up, and then deleted. */
class LocationSendTest : StoreVisitDeviceTest() {

    @Test
    fun storedLocationIsSentOnceTheNetworkIsUp() {
        AndroidKeyStoreStandIn.install()
        startAsTheDevice()
        await { history().firstOrNull() } // the jobs run (the login's clearing of the SDK's data is behind)
        // a location as the save job stores it (enciphered with the key server's key)
        val repository = LocationRepository(app, HaasSdkState(ServiceType.SaveHaasLocationWorker, null))
        val location = Location("fused").apply { latitude = 35.6812; longitude = 139.7671; accuracy = 10f; time = System.currentTimeMillis() }
        runBlocking { repository.addData(listOf(location)) }

        networkUp()

        val posted = await { StandIn.server.posted.firstOrNull { it.host == "stream-api.example" } }!!
        val body = JSONObject(String(posted.body))
        assertEquals("weather", body.getJSONObject("bp").getString("service")) // the start's service key
        val sent = body.getJSONArray("r").getJSONObject(0).getJSONObject("data").getJSONArray("d").getJSONObject(0)
        assertEquals("35.6812,139.7671", LocationSdkEndpoints.decipher(sent.getString("g")))
        // what was sent is deleted
        assertEquals(emptyList<Any>(), await { runBlocking { repository.getLocalSecuredData(10) }.takeIf { it.isEmpty() } })
    }
}
