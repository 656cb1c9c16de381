/*
 * Runs a scheduled JobScheduler job that calls SendSensorEventUseCase and then
 * SaveSensorEventUseCase, unless the sensor-data feature is force-stopped. onStartJob cancels any
 * job that does not carry its own id. Otherwise it chains CheckForceStopUseCase, send and save
 * through callbacks in ioScope, so each step starts only after the previous one reports back.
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
import jp.co.weltalin.android.haas.location.domain.SaveSensorEventUseCase
import jp.co.weltalin.android.haas.location.domain.SendSensorEventUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class SaveSensorEventJobService : JobService() {
    private val job: CompletableJob = SupervisorJob()
    val ioScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Created when the instance is constructed rather than in onCreate, so
     * HaasJobScheduler.stateListener is read at that point; the same state is shared by all three
     * use cases.
     */
    private var state = HaasSdkState(
        ServiceType.SaveSensorEventJobService,
        HaasJobScheduler.stateListener
    )

    lateinit var saveSensorEventUseCase: SaveSensorEventUseCase
    private lateinit var sendSensorEventUseCase: SendSensorEventUseCase
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase

    override fun onCreate() {
        super.onCreate()
        SdkLog.debug(TAG, "onCreate")
        checkForceStopUseCase = CheckForceStopUseCase(applicationContext, state)
        saveSensorEventUseCase = SaveSensorEventUseCase(applicationContext, state)
        sendSensorEventUseCase = SendSensorEventUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkLog.debug(TAG, "onDestroy")
        job.cancel()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStart")

        // Jobs that are not this service's own id (or run below N) are cancelled
        if (!hasN() || params == null || params.jobId != 1734930005) {
            val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Cancelling by the received id keeps the system from running that job again; null
            // params leave nothing to cancel.
            params?.let { scheduler.cancel(it.jobId) }
            return false
        }

        checkForceStopUseCase(ioScope, FeatureType.SENSOR_DATA_RETRIEVE) { isForceStopped ->
            SdkLog.debug(TAG, "isForceStopped = $isForceStopped")

            if (isForceStopped) {
                jobFinished(params, false)
            } else {
                // Save starts only inside the send callback, so the two never overlap, and
                // jobFinished runs only after save reports back.
                sendSensorEventUseCase(ioScope, Unit) {
                    saveSensorEventUseCase(ioScope, Unit) {
                        jobFinished(params, false)
                    }
                }
            }
        }

        // True keeps the job running until the callback chain reaches jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStopJob")
        // Cancelling the scope stops the running chain before its callbacks fire, so jobFinished
        // is not called; returning false asks for no reschedule.
        job.cancel()
        return false
    }

    companion object {
        private const val TAG = "SaveSensorEventJobService"
    }
}
