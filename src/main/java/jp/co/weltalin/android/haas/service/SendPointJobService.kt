/*
 * Runs a scheduled job that checks force-stop status and location opt-in, then sends a point
 * through SendPointUseCase. onCreate builds one HaasSdkState shared by the three use cases, and
 * onStartJob then chains them in order: the force-stop check, then the opt-in check, then option
 * parsing and the send. Work runs on ioScope, and onStopJob and onDestroy cancel that scope's job.
 * Any other job ID, or a device where hasN() is false, gets its schedule cancelled instead.
 */
package jp.co.weltalin.android.haas.service

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.storevisit.logging.domain.SendPointUseCase
import jp.co.weltalin.android.haas.storevisit.logging.domain.SendPointUseCaseParameter
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class SendPointJobService : JobService() {
    // onCreate で初期化するため lateinit
    private lateinit var state: HaasSdkState

    private lateinit var sendPointUseCase: SendPointUseCase

    private lateinit var checkForceStopUseCase: CheckForceStopUseCase

    private lateinit var checkLocationOptInUseCase: CheckLocationOptInUseCase

    /**
     * With a SupervisorJob, one failing child does not cancel its siblings. Cancelling this job
     * stops everything launched on ioScope.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Falls back to "{}" when params, extras or the "option" key is missing, and to an empty map
     * when parsing yields null. The SDK version is written last, so it overrides any sdk_version
     * in the JSON. For example, {"a":"1"} becomes a=1 plus sdk_version=1.10.4.
     */
    private fun parseOptions(params: JobParameters?): MutableMap<String, String> {
        val options = params?.extras?.getString("option") ?: "{}"
        val map = MAP_JSON_ADAPTER.fromJson(options)?.toMutableMap()
        val writableMap = map ?: mutableMapOf()
        writableMap["sdk_version"] = "1.10.4"
        return writableMap
    }

    /**
     * Runs before onStartJob, so the lateinit fields are set before the job uses them.
     */
    override fun onCreate() {
        super.onCreate()
        state = HaasSdkState(ServiceType.SendPointJobService, HaasJobScheduler.stateListener)
        checkForceStopUseCase = CheckForceStopUseCase(applicationContext, state)
        checkLocationOptInUseCase = CheckLocationOptInUseCase(applicationContext, state)
        sendPointUseCase = SendPointUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkLog.debug(TAG, "onDestroy")
        job.cancel()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStartJob")
        // Only this job ID is processed, and only when hasN() holds.
        if (hasN() && params != null && params.jobId == 1734930003) {
            checkForceStopUseCase(
                ioScope,
                FeatureType.SV
            ) { isForceStopped ->
                SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
                if (!isForceStopped) {
                    checkLocationOptInUseCase(ioScope, Unit) { isGranted ->
                        SdkLog.debug(TAG, "isGranted = $isGranted")
                        if (!isGranted) {
                            // Passing false to jobFinished asks for no reschedule, just as every
                            // other finishing branch does.
                            jobFinished(params, false)
                        } else {
                            val options = withContext(Dispatchers.IO) {
                                parseOptions(params)
                            }
                            sendPointUseCase(
                                ioScope,
                                SendPointUseCaseParameter(options),
                                {
                                    jobFinished(params, false)
                                }
                            )
                        }
                    }
                } else {
                    jobFinished(params, false)
                }
            }
            // Returning true tells JobScheduler the work continues asynchronously until
            // jobFinished is called.
            return true
        }

        // 本来なら来ないパスだが、念のためscheduleを削除しておく
        val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        params?.let {
            jobScheduler.cancel(
                it.jobId
            )
        }
        // Returning false marks the job as already finished.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        SdkLog.debug(TAG, "onStopJob")
        // Cancelling here can stop the callbacks before they reach jobFinished. The false return
        // then asks the system not to reschedule.
        job.cancel()
        return false
    }

    companion object {
        private val TAG = SendPointJobService::class.java.simpleName

        /**
         * Gives Moshi the type Map<String, String>, so the adapter decodes a flat JSON object of
         * string values.
         */
        private val objectType: ParameterizedType = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        )

        /**
         * The adapter is built lazily on the first parse and then reused.
         */
        private val MAP_JSON_ADAPTER: JsonAdapter<Map<String, String>> by lazy {
            OBJECT_MAPPER.adapter(objectType)
        }
    }
}
