/*
 * Keeps one scheduler per process that, when first built, cancels jobs and unique works left under
 * legacy IDs and names. External locations go straight to predictEdge. schedule checks login on a
 * background dispatcher, then on the main thread records the login state and hands the launch
 * options to three job facades in a fixed order. Facades and preferences are rebuilt on every
 * access, so this class holds no job state between calls.
 */
package jp.co.weltalin.android.haas

import android.annotation.SuppressLint
import android.app.job.JobScheduler
import android.content.Context
import android.location.Location
import androidx.work.WorkManager
import com.google.android.gms.location.LocationResult
import jp.co.weltalin.android.haas.data.SdkPreferences
import jp.co.weltalin.android.haas.domain.LastLocationJobFacade
import jp.co.weltalin.android.haas.domain.MultiAppJobFacade
import jp.co.weltalin.android.haas.domain.WithoutPermissionJobFacade
import jp.co.weltalin.android.haas.storevisit.predict.area.HaasSdkSvAreaState
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.polygon.util.HaasSdkSvPolygonState
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.isLoggedIn
import jp.co.weltalin.android.haas.util.predictEdge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HaasJobScheduler private constructor(private val context: Context) {
    /**
     * Only getInstance calls the private constructor, so this cleanup runs once per process.
     * Cancelling an ID or work name that has nothing scheduled does nothing.
     */
    init {
        val jobScheduler: JobScheduler =
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)

        jobScheduler.cancel(LEGACY_JOB_ID_SAVE_POINT)
        jobScheduler.cancel(LEGACY_JOB_ID_SAVE_HAAS_LOCATION)
        jobScheduler.cancel(LEGACY_JOB_ID_SEND_POINT)
        jobScheduler.cancel(LEGACY_JOB_ID_SEND_LOCATION)
        jobScheduler.cancel(LEGACY_JOB_ID_SENSOR_EVENT_JOB)
        jobScheduler.cancel(LEGACY_JOB_ID_USER_BASIC_INFO)
        jobScheduler.cancel(LEGACY_JOB_ID_SEND_LAST_LOCATION)
        jobScheduler.cancel(LEGACY_JOB_ID_SAVE_SV_LOCATION)
        jobScheduler.cancel(LEGACY_JOB_ID_SET_SCHEDULE)
        WorkManager.getInstance(context).cancelUniqueWork(LEGACY_WORK_NAME_SEND_LOCATION)
        WorkManager.getInstance(context).cancelUniqueWork(LEGACY_WORK_NAME_SENSOR_EVENT)
    }

    /**
     * Each read builds a new facade, as do the getters below; multiAppJob also builds a new
     * SdkPreferences on every read.
     */
    private val lastLocationJob: LastLocationJobFacade
        get() = LastLocationJobFacade(context)

    private val multiAppJob: MultiAppJobFacade
        get() = MultiAppJobFacade(context, sdkPreferences)

    private val sdkPreferences: SdkPreferences
        get() = SdkPreferences(context)

    private val withoutPermissionJob: WithoutPermissionJobFacade
        get() = WithoutPermissionJobFacade(context)

    fun addLocation(location: Location) {
        location.predictEdge(context, LocationSource.ExternLocation)
    }

    fun addLocation(result: LocationResult) {
        // A result with no last location is dropped, and earlier fixes in the same batch are
        // ignored.
        result.lastLocation?.let { addLocation(it) }
    }

    fun schedule(
        params: LaunchOptions,
        isLoginStateChanged: Boolean = false,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // The scope is never kept, so this work cannot be cancelled from here, and schedule
        // returns before any job is set up.
        CoroutineScope(ioDispatcher).launch {
            val isLoggedIn = isLoggedIn(context)
            // Login is read on ioDispatcher, then the jobs are set on the main thread. The logging
            // state is updated first, and only lastLocationJob receives isLoggedIn.
            withContext(Dispatchers.Main) {
                HaasNetworkLogging.updateLoginState(context, isLoggedIn)
                lastLocationJob.schedule(isLoggedIn, params)
                withoutPermissionJob.schedule()
                multiAppJob.schedule(params, isLoginStateChanged)
            }
        }
    }

    /**
     * These internal calls reach only the multi-app facade, run on the caller's thread and skip
     * the login check.
     */
    internal fun cancelInternal() {
        this.multiAppJob.cancelInternal()
    }

    internal fun scheduleInternal(params: LaunchOptions) {
        multiAppJob.scheduleInternal(params)
    }

    companion object {
        // Holds only the application context.
        @SuppressLint("StaticFieldLeak")
        private var instance: HaasJobScheduler? = null

        /**
         * The second read inside synchronized stops two threads from both constructing an
         * instance. Keeping the application context stops a passed Activity from being held by
         * this static field.
         */
        fun getInstance(context: Context): HaasJobScheduler =
            instance ?: synchronized(this) {
                instance
                    ?: HaasJobScheduler(context.applicationContext).also { instance = it }
            }

        internal var stateListener: HaasSdkState.HaasSdkStateListener? = null
        internal var areaLogListener: HaasSdkSvAreaState.HaasSdkSvAreaListener? = null
        internal var polygonLogListener: HaasSdkSvPolygonState.HaasSdkSvPolygonListener? = null
        private const val TAG = "HaasJobScheduler"

        /**
         * init cancels only the LEGACY_ IDs and names; this ID and WORK_NAME_SAVE_EXTERN_LOCATION
         * are left alone here.
         */
        const val JOB_ID_SEND_LORRARA = 1734932000
        const val LEGACY_JOB_ID_SAVE_POINT = 1734930001
        const val LEGACY_JOB_ID_SAVE_HAAS_LOCATION = 1734930002
        const val LEGACY_JOB_ID_SEND_POINT = 1734930003
        const val LEGACY_JOB_ID_SEND_LOCATION = 1734930004
        const val LEGACY_JOB_ID_SENSOR_EVENT_JOB = 1734930005
        const val LEGACY_JOB_ID_USER_BASIC_INFO = 1734930006
        const val LEGACY_JOB_ID_SEND_LAST_LOCATION = 1734930007
        const val LEGACY_JOB_ID_SAVE_SV_LOCATION = 1734930008
        const val LEGACY_JOB_ID_SET_SCHEDULE = 1734931000

        const val LEGACY_WORK_NAME_SEND_LOCATION = "haas-periodic-work-send-location"
        const val LEGACY_WORK_NAME_SENSOR_EVENT = "haas-periodic-work-sensor-event"

        const val WORK_NAME_SAVE_EXTERN_LOCATION = "haas-one-time-work-save-location"
    }

    /**
     * The flags are Ints that default to NG (3), and ENABLED is 1. As a data class, equals and
     * hashCode use all five properties.
     */
    data class LaunchOptions(
        var haasEnabled: Int = NG,
        var storeVisitEnabled: Int = NG,
        var lastLocationSendEnabled: Int = NG,
        var serviceKey: String = "",
        var storeVisitSendOptions: Map<String, String> = emptyMap(),
    ) {
        /**
         * Shows only storeVisitEnabled, then haasEnabled; for example, storeVisitEnabled = ENABLED
         * and haasEnabled = NG give LaunchOp(1,3). serviceKey and the send options never appear.
         */
        override fun toString() = "LaunchOp($storeVisitEnabled,$haasEnabled)"

        companion object {
            const val ENABLED = 1
            const val NG = 3
        }
    }
}
