/*
 * Runs a scheduled JobScheduler job that records a point through SavePointUseCase, but only after
 * two checks pass in a fixed order. onStartJob first cancels any job that is not its own. It then
 * asks CheckForceStopUseCase whether the SV feature is stopped, then asks
 * CheckLocationOptInUseCase whether opt-in is granted, and only then saves with the current access
 * token. Each asynchronous branch ends with jobFinished(params, false), so no reschedule is
 * requested. All three use cases share one HaasSdkState built in onCreate and run in ioScope,
 * which onStopJob and onDestroy cancel.
 */
package jp.co.weltalin.android.haas.service

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.storevisit.logging.domain.SavePointUseCase
import jp.co.weltalin.android.haas.storevisit.logging.domain.SavePointUseCaseParameter
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.haas.util.getAccessToken
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SavePointJobService : JobService() {
    /**
     * Parent of ioScope: cancelling it stops every use-case coroutine at once, and as a
     * SupervisorJob a failing child does not cancel its siblings.
     */
    private val job: CompletableJob = SupervisorJob()
    internal val ioScope = CoroutineScope(Dispatchers.IO + job)
    private lateinit var state: HaasSdkState

    internal lateinit var savePointUseCase: SavePointUseCase
    private lateinit var checkLocationOptInUseCase: CheckLocationOptInUseCase
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase

    override fun onCreate() {
        super.onCreate()
        // Built in onCreate, so HaasJobScheduler.stateListener is read when the service is
        // created; the same state instance goes to all three use cases.
        state = HaasSdkState(ServiceType.SavePointJobService, HaasJobScheduler.stateListener)
        checkForceStopUseCase = CheckForceStopUseCase(applicationContext, state)
        checkLocationOptInUseCase = CheckLocationOptInUseCase(applicationContext, state)
        savePointUseCase = SavePointUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkLog.debug(TAG, "onDestroy")
        job.cancel()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStartJob")

        // Jobs that are not this service's own id (or run below N) are cancelled
        if (!hasN() || params == null || params.jobId != 1734930001) {
            val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Cancelling by the received id stops the system from running that job again; with
            // null params there is no id, so nothing is cancelled.
            params?.let { scheduler.cancel(it.jobId) }
            // False tells the system no work is pending, so this branch needs no jobFinished call.
            return false
        }

        checkForceStopUseCase(ioScope, FeatureType.SV) { isForceStopped ->
            SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
            if (isForceStopped) {
                jobFinished(params, false)
            } else {
                checkLocationOptInUseCase(ioScope, Unit) { isGranted ->
                    SdkLog.debug(TAG, "isGranted = $isGranted")
                    if (isGranted) {
                        savePointUseCase(
                            ioScope,
                            SavePointUseCaseParameter(
                                getAccessToken(this@SavePointJobService)
                            )
                        ) {
                            jobFinished(params, false)
                        }
                    } else {
                        jobFinished(params, false)
                    }
                }
            }
        }

        // True keeps the job alive until one of the callbacks above calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStopJob")
        job.cancel() // jobFinished(params, true)は呼ばない
        // False asks the system not to reschedule a job stopped mid-run.
        return false
    }

    companion object {
        private const val TAG = "SavePointJobService"
        const val EXTRA_OPTION = "option"
    }
}
