/*
 * Runs LORRARA sending as background work queued through JobIntentService. For each intent, a
 * force-stop check runs first, then a location opt-in check, and then either the send use case or
 * the stop use case, with the result stored in HaasNetworkLogging.lorraraRunningStatus. All use
 * cases launch on ioScope, and onHandleWork blocks until the nested jobs are joined. prefs must be
 * set in onCreate before any work is handled.
 */
package jp.co.weltalin.android.haas.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.HaasNetworkLogging
import jp.co.weltalin.android.haas.lorrara.domain.SendLorraraUseCase
import jp.co.weltalin.android.haas.lorrara.domain.SendLorraraUseCaseParameter
import jp.co.weltalin.android.haas.lorrara.domain.StopLorraraUseCase
import jp.co.weltalin.android.haas.lorrara.model.LorraraRunningStatus
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.data.SdkPreferences
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

/**
 * This class sends an LORRARA data.
 */
class LorraraSendJobIntentService : JobIntentService() {

    companion object {
        private const val TAG = "LorraraSendJobIntentService"

        /**
         * Schedule the intent to send the LORRARA data.
         */
        fun enqueueWork(context: Context, work: Intent) {
            // Every call passes the same fixed job ID, so all LORRARA send work goes to one job
            // for this service class.
            JobIntentService.enqueueWork(
                context,
                LorraraSendJobIntentService::class.java,
                1734932000,
                work
            )
        }
    }

    /**
     * Assigned in onCreate and read in onHandleWork to get the service key.
     */
    private lateinit var prefs: SdkPreferences

    /**
     * Parent of every use-case coroutine; as a SupervisorJob, one failing child does not cancel
     * the others.
     */
    private val job: CompletableJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    override fun onCreate() {
        super.onCreate()
        prefs = SdkPreferences(applicationContext)
    }

    override fun onDestroy() {
        SdkLog.debug(TAG, "onDestroy")
        super.onDestroy()
        // Cancels any use-case coroutines still running in ioScope once the service is torn down.
        job.cancel()
    }

    /**
     * runBlocking holds the worker thread until forceStopJob is joined, because JobIntentService
     * treats returning from this method as the end of the work.
     */
    override fun onHandleWork(intent: Intent) = runBlocking {
        SdkLog.debug(TAG, "onHandleWork")
        val state =
            HaasSdkState(ServiceType.LorraraJobIntentService, HaasJobScheduler.getStateListener())
        val forceStopJob =
            CheckForceStopUseCase(applicationContext, state).invoke(
                scope = ioScope,
                parameter = FeatureType.LORRARA
            ) {
                // A true result ends the chain here, so neither the opt-in check nor send or stop
                // runs, and the status stays unchanged.
                if (it) return@invoke
                val locationOptInJob =
                    CheckLocationOptInUseCase(applicationContext, state).invoke(
                        scope = ioScope,
                        parameter = Unit
                    ) { optIn ->
                        // The send and stop jobs run asynchronously, so wait for them to complete.
                        if (optIn) {
                            SendLorraraUseCase(applicationContext, state).invoke(
                                scope = ioScope,
                                parameter = SendLorraraUseCaseParameter(prefs.serviceKey ?: "", intent),
                                callback = {
                                    HaasNetworkLogging.lorraraRunningStatus = if (it) {
                                        LorraraRunningStatus.SENT
                                    } else {
                                        LorraraRunningStatus.SEND_FAILED
                                    }
                                }
                            ).join()
                        } else {
                            // If the location opt-in not been permitted, perform the stop processing of Lorrara.
                            StopLorraraUseCase().invoke(scope = ioScope, parameter = Unit) {
                                HaasNetworkLogging.lorraraRunningStatus = LorraraRunningStatus.STOPPED
                            }.join()
                        }
                    }
                // Waits for the opt-in branch, including its joined send or stop job, before this
                // callback returns.
                locationOptInJob.join()
            }
        forceStopJob.join()
    }
}
