package jp.co.weltalin.android.haas

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.haas.location.data.repository.LocationRepository
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.usecase.SaveHaasLocationUseCase
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start, the location save job keeps the host's location enciphered, and it is sent to the stream server once
 * the network is up, then deleted. Without location permission the save step ends at once and keeps nothing.
 */
@Config(shadows = [HostFusedLocation::class])
class LocationSendTest : StoreVisitDeviceTest() {

    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** The periodic save job as WorkManager runs it: it enqueues its chain (force-stop and opt-in checks, then the save step). */
    private fun runSaveJob() = TestListenableWorkerBuilder<SaveHaasLocationUseCase>(app).build().startWork().get()

    @Test
    fun hostLocationIsSavedThenSent() {
        AndroidKeyStoreStandIn.install()
        startAsTheDevice()
        await { history().firstOrNull() } // the jobs run (the login's clearing of the SDK's data is behind)
        val repository = LocationRepository(app, HaasSdkState(ServiceType.SaveHaasLocationWorker, null))
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6812; longitude = 139.7671; accuracy = 10f; time = System.currentTimeMillis() }

        shadowOf(app).denyPermissions(*location)
        runSaveJob()
        val chain = await {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(OnetimeWorkRequestInfo.SAVE_HAAS_LOCATION.uniqueWorkName).get()
                .takeIf { it.size == 3 && it.all { work -> work.state == WorkInfo.State.SUCCEEDED } }
        }
        assertNotNull(chain) // the save step did not wait for a location
        gps.simulateLocation(fix)
        assertEquals(emptyList<Any>(), runBlocking { repository.getLocalSecuredData(10) })

        shadowOf(app).grantPermissions(*location)
        runSaveJob()
        assertNotNull(await { gps.simulateLocation(fix); runBlocking { repository.getLocalSecuredData(10) }.firstOrNull() })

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
