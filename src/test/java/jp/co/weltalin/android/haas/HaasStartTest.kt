package jp.co.weltalin.android.haas

import android.Manifest
import android.os.Looper
import account.AccountRepository
import android.app.Activity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import jp.co.weltalin.android.haas.usecase.SavePointUseCase
import jp.co.weltalin.android.haas.usecase.SendHaasLocationUseCase
import jp.co.weltalin.android.haas.usecase.SendPointUseCase
import jp.co.weltalin.android.haas.usecase.SetScheduleUseCase
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.SetScheduleWorker
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.HistoryTable
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.loginads.completeLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.DBExecutor as PredictionDb
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor as PointDb

/** The app's start joins the location and network-measurement SDKs: 6 s after start their jobs are scheduled. */
@RunWith(RobolectricTestRunner::class)
class HaasStartTest {

    private val app = RuntimeEnvironment.getApplication() as ReleaseApplication
    private val workManager = Launcher.createProviders().let { WorkManager.getInstance(app) }

    private fun states(info: PeriodicWorkRequestInfo) =
        workManager.getWorkInfosForUniqueWork(info.uniqueWorkName).get().map { it.state }

    private fun enqueued(info: PeriodicWorkRequestInfo) =
        workManager.getWorkInfosForUniqueWork(info.uniqueWorkName).get().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id }

    /** Lets the start's delayed work run: the 6 s wait, then what it hands to the main thread. */
    private fun awaitScheduled(info: PeriodicWorkRequestInfo, until: () -> Boolean = { states(info).isNotEmpty() }) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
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

    @Test
    fun loginChangeClearsTheStoreVisitDataAndReschedules() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        awaitScheduled(PeriodicWorkRequestInfo.SET_SCHEDULE)
        val scheduled = enqueued(PeriodicWorkRequestInfo.SET_SCHEDULE).single()
        val now = System.currentTimeMillis()
        runBlocking {
            PredictionDb.execute(app) { it.gpsDao.insertInTransaction(GpsTable(data = "d", createTime = now, measurementTime = now, sendTime = null, source = LocationSource.SvLocation, appState = AppState.FOREGROUND)) }
            PointDb.execute(app) { it.historyDao.insert(HistoryTable(uuid = "u", timelineId = null, createTime = now)) }
            assertEquals(1, (PredictionDb.execute(app) { it.gpsDao.findGpsNotPredictArea(10) } as Result.Success).data.size)
        }

        Robolectric.buildActivity(Activity::class.java).setup().get().let {
            AppGraph.get(AccountRepository::class.java).login(it)
            completeLogin(it)
        }
        awaitScheduled(PeriodicWorkRequestInfo.SET_SCHEDULE) { enqueued(PeriodicWorkRequestInfo.SET_SCHEDULE).let { it.isNotEmpty() && scheduled !in it } }

        assertEquals(1, enqueued(PeriodicWorkRequestInfo.SET_SCHEDULE).size)
        runBlocking(Dispatchers.IO) {
            assertEquals(emptyList<Any>(), (PredictionDb.execute(app) { it.gpsDao.find() } as Result.Success).data)
            assertEquals(emptyList<Any>(), (PointDb.execute(app) { it.historyDao.findAll() } as Result.Success).data)
        }
    }

    @Test
    fun theDailyScheduleStartsTheMakersAppsSchedulesAndKeepsOneOfEachPeriodicJob() {
        StandIn.server
        awaitScheduled(PeriodicWorkRequestInfo.SET_SCHEDULE)
        // the scheduled job, run on two days as WorkManager runs it
        repeat(2) { TestListenableWorkerBuilder<SetScheduleUseCase>(app).build().startWork().get() }
        val jobs = listOf(SavePointUseCase::class.java, SendPointUseCase::class.java, SendHaasLocationUseCase::class.java)
        fun counts() = jobs.map { job -> workManager.getWorkInfosByTag(job.name).get().count { !it.state.isFinished } }
        awaitScheduled(PeriodicWorkRequestInfo.SEND_POINT) { counts().all { it > 0 } }
        Thread.sleep(500)
        assertEquals(listOf(1, 1, 1), counts())
        assertEquals(1, states(PeriodicWorkRequestInfo.SEND_POINT).size)
        // and, once, the force-stop check followed by the maker's apps' schedules (SetScheduleWorker)
        val chain = workManager.getWorkInfosForUniqueWork(OnetimeWorkRequestInfo.SET_SCHEDULE.uniqueWorkName).get().filter { it.state != WorkInfo.State.CANCELLED }
        assertEquals(listOf(CheckForceStopWorker::class.java.name, SetScheduleWorker::class.java.name), chain.map { info -> info.tags.single { it.contains('.') } }.sorted())
    }
}
