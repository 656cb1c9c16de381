/*
 * An IntentService that, for each intent, waits a set time and then runs three use cases in turn
 * on an IO scope: a force-stop check, a location opt-in check and the location save. Each step is
 * started with invoke and waited on with join, so the steps never overlap, and a failed check ends
 * the handler before the next step. All three share one state object wired to the scheduler's
 * listener, and onDestroy cancels the scope's job.
 */
package jp.co.weltalin.android.haas.service

import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.location.domain.SaveLocationUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class SaveHaasLocationService : IntentService(TAG) {

    companion object {
        internal const val TAG = "SaveHaasLocationService"
        // Wait before running the checks
        internal var DELAY_TIME = 10000L
    }

    /**
     * A SupervisorJob, so one failing child does not cancel the scope's other coroutines; it is
     * cancelled in onDestroy.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    private lateinit var state: HaasSdkState
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase
    private lateinit var checkLocationOptInUseCase: CheckLocationOptInUseCase
    private lateinit var saveLocationUseCase: SaveLocationUseCase

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        SdkLog.debug(TAG, "onCreate")
        super.onCreate()

        state = HaasSdkState(ServiceType.SaveHaasLocationService, HaasJobScheduler.stateListener)
        checkForceStopUseCase = CheckForceStopUseCase(applicationContext, state)
        checkLocationOptInUseCase = CheckLocationOptInUseCase(applicationContext, state)
        saveLocationUseCase = SaveLocationUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        SdkLog.debug(TAG, "onDestroy")
        super.onDestroy()

        job.cancel()
    }

    override fun onHandleIntent(intent: Intent?) {
        // runBlocking holds the service's worker thread until every started step has joined, so
        // onHandleIntent does not return while a use case is still running.
        runBlocking {
            SdkLog.debug(TAG, "onHandleIntent")
            // When hasN() is false, the handler returns at once, with no delay and no checks.
            if (!hasN()) return@runBlocking

            delay(DELAY_TIME)

            // stopSelf only requests a stop; the block is left explicitly so later steps are
            // not reached.
            var stopped = false
            checkForceStopUseCase.invoke(ioScope, FeatureType.HAAS) {
                SdkLog.debug(TAG, "isForceStopped = $it")
                if (it) { stopped = true; stopSelf() }
            }.join()
            if (stopped) return@runBlocking

            checkLocationOptInUseCase.invoke(ioScope, Unit) {
                SdkLog.debug(TAG, "isGranted = $it")
                if (!it) { stopped = true; stopSelf() }
            }.join()
            if (stopped) return@runBlocking

            saveLocationUseCase.invoke(ioScope, Unit) {
                stopSelf()
            }.join()
        }
    }
}
