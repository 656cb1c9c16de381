package jp.co.weltalin.android.weather.push

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker
import java.time.Duration
import jp.co.weltalin.android.weather.data.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.CurrentAreaCacheRepository
import unnamed.Area
import unnamed.AlertTagger
import unnamed.LocationPush

/** The current-location push work: scheduled while a current-location push is on, made by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class PushWorkTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun pushWork(): List<WorkInfo.State> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("push-worker").get().map { it.state }

    @Test
    fun scheduledWhileCurrentLocationPushIsOnAndCancelledWhenOff() = runBlocking {
        val settings = AppGraph.get(AlertTagger::class.java)
        settings.saveRainState(LocationPush(enabled = true, userChanged = true))
        CurrentAreaPushWorker.scheduler.schedulePushWork(app, false)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), pushWork())

        settings.saveRainState(LocationPush(enabled = false, userChanged = true))
        CurrentAreaPushWorker.scheduler.schedulePushWork(app, false)
        assertTrue(pushWork().all { it == WorkInfo.State.CANCELLED })

        // the worker, made as WorkManager makes it, ends without a location permission
        val worker = TestListenableWorkerBuilder.from(app, CurrentAreaPushWorker::class.java).setWorkerFactory(AppWorkerFactory()).build()
        assertTrue(worker.startWork().get() is ListenableWorker.Result.Success)
    }

    @Test
    fun workerKeepsTheAreaWhereTheDeviceIs() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.681; longitude = 139.767; time = System.currentTimeMillis()
        })
        val worker = TestListenableWorkerBuilder.from(app, CurrentAreaPushWorker::class.java).setWorkerFactory(AppWorkerFactory()).build()
        // the worker asks for the location on the main looper, which runs meanwhile
        val result = worker.startWork()
        val until = System.currentTimeMillis() + 30_000
        while (!result.isDone && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(result.get() is ListenableWorker.Result.Success)
        // the pushes of the current location go to the area the stand-in's geocoder gives
        val kept = runBlocking { AppGraph.get(CurrentAreaCacheRepository::class.java).addressFlow.first { it != Area.EMPTY } }
        assertEquals("13101", kept.jisCode)
    }
}
