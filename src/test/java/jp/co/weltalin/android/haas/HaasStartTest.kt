package jp.co.weltalin.android.haas

import android.Manifest
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start joins the location and network-measurement SDKs: 6 s after start their jobs are scheduled. */
@RunWith(RobolectricTestRunner::class)
class HaasStartTest {

    private val app = RuntimeEnvironment.getApplication() as ReleaseApplication
    private val workManager = Launcher.createProviders().let { WorkManager.getInstance(app) }

    private fun states(info: PeriodicWorkRequestInfo) =
        workManager.getWorkInfosForUniqueWork(info.uniqueWorkName).get().map { it.state }

    /** Lets the start's delayed work run: the 6 s wait, then what it hands to the main thread. */
    private fun awaitScheduled(info: PeriodicWorkRequestInfo) {
        val end = System.currentTimeMillis() + 15_000
        while (states(info).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun startSchedulesTheSdksJobs() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        awaitScheduled(PeriodicWorkRequestInfo.SET_SCHEDULE)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), states(PeriodicWorkRequestInfo.SET_SCHEDULE))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states(PeriodicWorkRequestInfo.USER_BASIC_INFO))
        // the weather app leaves the last-location send off
        assertTrue(states(PeriodicWorkRequestInfo.SEND_LAST_LOCATION).all { it == WorkInfo.State.CANCELLED })
    }
}
