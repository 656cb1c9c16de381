package jp.co.weltalin.android.haas

import android.Manifest
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import jp.co.lorrara.networkreachability.service.NetworkTestingJobService
import jp.co.weltalin.android.weather.data.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** From the start, the scheduled network measurement runs, and its result reaches the receiver, which sends it to the stream. */
class NetworkMeasurementTest : StoreVisitDeviceTest() {

    @Test
    fun measurementResultIsSentToTheStream() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET) // INTERNET: granted at install on a device
        startAsTheDevice()
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = await { jobs.getPendingJob(889001) }!!

        // the system runs the job; the device's GPS gives a fix
        val service = Robolectric.setupService(NetworkTestingJobService::class.java)
        service.onStartJob(JobParameters(null, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null))
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        var last = System.currentTimeMillis()
        val posted = await {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6812; longitude = 139.7671; accuracy = 10f; time = System.currentTimeMillis() })
            // the device's clock goes on with real time (the fix is taken after its 3 s; the run stops itself after 60 s)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            StandIn.server.posted.firstOrNull { it.path == "api/v1/stream" && it.host == "dsb.example" }
        }!!

        // the download of the stand-in's probe file measured, with the device's fix
        val result = JSONObject(String(posted.body)).getJSONArray("r").getJSONObject(0).getJSONObject("data").getJSONObject("agp_data")
        assertEquals(200, result.getInt("responseCode"))
        assertEquals(4096, result.getInt("speedSize"))
        assertEquals(35.6812, result.getDouble("currentLatitude"), 1e-6)
    }
}
