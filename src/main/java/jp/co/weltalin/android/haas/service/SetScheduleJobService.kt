/*
 * Runs a scheduled job that refreshes the schedule through SetScheduleUseCase, unless the
 * force-stop check for the schedule feature says otherwise. onCreate builds the HaasSdkState and
 * both use cases. onStartJob runs them on the IO scope, whose SupervisorJob is cancelled by both
 * onDestroy and onStopJob. Each path of the force-stop callback ends in jobFinished with no
 * reschedule.
 */
package jp.co.weltalin.android.haas.service

import android.app.job.JobParameters
import android.app.job.JobService
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.HaasSelector
import jp.co.weltalin.android.haas.domain.SensorSelector
import jp.co.weltalin.android.haas.domain.SetScheduleUseCase
import jp.co.weltalin.android.haas.domain.SetScheduleUseCaseParameter
import jp.co.weltalin.android.haas.domain.StoreVisitSelector
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class SetScheduleJobService : JobService() {
    /**
     * This is the parent of every coroutine started through ioScope. As a SupervisorJob, one
     * failing child does not cancel the others, and cancelling it stops all work in flight.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    private lateinit var state: HaasSdkState
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase
    internal lateinit var setScheduleUseCase: SetScheduleUseCase

    override fun onCreate() {
        super.onCreate()
        state = HaasSdkState(
            targetService = ServiceType.SetSchedule,
            listener = HaasJobScheduler.stateListener
        )
        checkForceStopUseCase = CheckForceStopUseCase.create(applicationContext, state)
        setScheduleUseCase = SetScheduleUseCase(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // The force-stop result arrives in this lambda. For example, false together with the
        // matching job id runs the schedule update, while true or any other id finishes the job at
        // once.
        checkForceStopUseCase(ioScope, FeatureType.SCHEDULE) { isForceStopped ->
            SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
            // Only the schedule job id triggers the schedule update
            if (!isForceStopped && params.jobId == 1734931000) {
                setScheduleUseCase(
                    ioScope,
                    SetScheduleUseCaseParameter(
                        storeVisitSelector = StoreVisitSelector(),
                        haasSelector = HaasSelector(),
                        sensorSelector = SensorSelector()
                    )
                ) {
                    // Passing false tells the system not to reschedule this run.
                    jobFinished(params, false)
                }
            } else {
                jobFinished(params, false)
            }
        }

        // Returning true tells the system the work goes on asynchronously, so the job stays active
        // until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false after cancelling asks the system not to retry the stopped job.
        job.cancel()
        return false
    }

    companion object {
        internal const val TAG = "SetScheduleJobService"
    }
}
