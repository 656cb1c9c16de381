package jp.co.lorrara.networkreachability

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import jp.co.lorrara.networkreachability.service.NetworkTestingJobService
import jp.co.lorrara.networkreachability.service.NetworkTestingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkMeasurementScheduleTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val jobScheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    private fun startBackgroundNetworkLogging() {
        NetworkConnectivity.initializeSdk(
            app,
            NetworkConnectivity.Configuration(NetworkConnectivity.LoggingType.Network, NetworkConnectivity.GroundType.Background)
        )
        NetworkConnectivity.logPeriodic()
    }

    @Test
    fun backgroundNetworkLoggingSchedulesTheNetworkJobOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        startBackgroundNetworkLogging()

        val jobs = jobScheduler.allPendingJobs
        assertEquals(listOf(889001), jobs.map { it.id })
        assertEquals(NetworkTestingJobService::class.java.name, jobs[0].service.className)
        assertEquals("ACTION_NOTIFICATION_ALARM_NETWORK", jobs[0].extras.getString("ACTION_KEY"))
        // 30 minutes by default, one minute earlier for the network job
        assertEquals(29 * 60_000L, jobs[0].intervalMillis)
    }

    @Test
    fun withoutBackgroundLocationNothingIsScheduled() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        startBackgroundNetworkLogging()

        assertTrue(jobScheduler.allPendingJobs.isEmpty())
    }

    @Test
    fun alarmWithoutBackgroundLocationStopsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val service = Robolectric.buildService(NetworkTestingService::class.java, Intent("ACTION_NOTIFICATION_ALARM_NETWORK"))
            .create().startCommand(0, 1).get()

        // else the service stays with running set and ignores every later alarm
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
