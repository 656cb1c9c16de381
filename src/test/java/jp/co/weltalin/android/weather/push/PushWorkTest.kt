package jp.co.weltalin.android.weather.push

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.AppWorkerFactory
import jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
