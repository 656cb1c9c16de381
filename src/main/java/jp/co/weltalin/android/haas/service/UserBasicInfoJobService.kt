/*
 * Runs the user basic info job. A request with any other job id, or with null params, is rejected
 * at once, and any id present is cancelled with the JobScheduler. A matching request sends the
 * user basic info unless the force-stop check for that feature says otherwise. onCreate builds the
 * HaasSdkState, which both use cases receive. Both run on the IO scope, whose SupervisorJob
 * onDestroy and onStopJob cancel. Every accepted run ends in jobFinished with no reschedule.
 */
package jp.co.weltalin.android.haas.service

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.location.domain.SendUserBasicInfoUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class UserBasicInfoJobService : JobService() {
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    private lateinit var state: HaasSdkState
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase
    private lateinit var sendUserBasicInfoUseCase: SendUserBasicInfoUseCase

    override fun onCreate() {
        super.onCreate()
        SdkLog.debug(TAG, "onCreate")
        state = HaasSdkState(
            targetService = ServiceType.UserBasicInfoJobService,
            listener = HaasJobScheduler.stateListener
        )
        checkForceStopUseCase = CheckForceStopUseCase.create(applicationContext, state)
        // This use case gets the same state object as the force-stop check.
        sendUserBasicInfoUseCase = SendUserBasicInfoUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkLog.debug(TAG, "onDestroy")
        job.cancel()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStart")

        // Any job other than the user basic info job is cancelled
        if (params == null || params.jobId != 1734930006) {
            val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // With null params there is no id to cancel, so the method only returns false.
            params?.jobId?.let { jobScheduler.cancel(it) }
            // Returning false marks the job as already done, so no jobFinished call is expected
            // for it.
            return false
        }

        checkForceStopUseCase(ioScope, FeatureType.USER_BASIC_INFO) { isForceStopped ->
            SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
            if (!isForceStopped) {
                // Unit is the use case's empty input. The lambda finishes the job when the use
                // case invokes it.
                sendUserBasicInfoUseCase(ioScope, Unit) {
                    jobFinished(params, false)
                }
            } else {
                jobFinished(params, false)
            }
        }
        // Returning true keeps the job active until one of the jobFinished calls above runs.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStopJob")
        job.cancel()
        return false
    }

    companion object {
        private const val TAG = "UserBasicInfoJobService"
    }
}
