/*
 * Persists the SDK's settings in the private "haas-sdk" SharedPreferences, with each property
 * delegated to a typed preference wrapper keyed by a constant from the companion object. Launch
 * options and location-permission values can only be written together through saveLaunchOptions,
 * which also stamps the scheduling time. Opt-in state is kept as an enum name alongside its update
 * time and retry counters, and setOptInEnabled and resetOptIn keep those in step. The force-stop
 * API response is stored as JSON text and converted through a lazily built Moshi adapter on each
 * read and write.
 */
package jp.co.weltalin.android.haas.data

import android.content.Context
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.core.data.BasePreferences
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SystemWrapper
import jp.co.weltalin.android.haas.model.OptInState

internal class SdkPreferences(context: Context) : BasePreferences() {

    override val preference = context.getSharedPreferences("haas-sdk", Context.MODE_PRIVATE)

    var haasJobVersion by StringPrefs(preference, HAAS_JOB_VERSION, null)

    /**
     * Raw opt-in enum name; the delegate is also given TIMEOUT_OPT_IN and defaults to EXPIRED's
     * name. Read it through isOptInEnabled and write it through setOptInEnabled so that the update
     * time moves with it.
     */
    private var _isOptInEnabled: String? by TimedStringPrefs(
        preference,
        OPT_IN_ENABLED,
        OptInState.EXPIRED.name,
        TIMEOUT_OPT_IN,
    )

    var updateTimeOfOptInEnabled: Long by LongPrefs(preference, OPT_IN_ENABLED_UPDATE_TIME, 0)

    var optInLatestRetryTimes: Int by IntPrefs(preference, OPT_IN_LATEST_RETRY_TIMES, 0)

    var optInLatestRetryInterval: Long by LongPrefs(preference, OPT_IN_LATEST_RETRY_INTERVAL, 10)

    private var _forceStopJson: String? by StringPrefs(preference, FORCE_STOP_JSON, null)

    var lastForceStopCheckedTime: Long by LongPrefs(preference, LAST_FORCE_STOP_CHECKED_TIME, 0)

    var forceStopLastModifiedHeader: String? by StringPrefs(
        preference,
        FORCE_STOP_LAST_MODIFIED_HEADER,
        null,
    )

    /**
     * Decoded view of the stored JSON text. Each read parses the text again, and runCatching
     * swallows any exception from the adapter, so the getter yields null instead of throwing.
     */
    var forceStopJson: ForceStopApiResponse?
        get() {
            return runCatching {
                val adapter: JsonAdapter<ForceStopApiResponse> = FORCE_STOP_JSON_ADAPTER
                adapter.fromJson(_forceStopJson ?: "")
            }.getOrNull()
        }
        set(value) {
            // The setter replaces the raw string with the adapter's serialization of whatever
            // value is given.
            _forceStopJson = FORCE_STOP_JSON_ADAPTER.toJson(value)
        }

    /**
     * The properties from here to serviceKey have private setters, so they change only through
     * saveLaunchOptions.
     */
    var isHaasEnabled: Int by IntPrefs(preference, HAAS_ENABLED, LaunchOptions.NG)
        private set

    var isStoreVisitEnabled: Int by IntPrefs(preference, SV_ENABLED, LaunchOptions.NG)
        private set

    var storeVisitSendOption: Map<String, String> by StringMapPrefs(preference, SV_SEND_OPTION, mapOf())
        private set

    var accessFineLocation: Int by IntPrefs(preference, ACCESS_FINE_LOCATION, -1)
        private set

    var accessCoarseLocation: Int by IntPrefs(preference, ACCESS_COARSE_LOCATION, -1)
        private set

    var accessBackgroundLocation: Int by IntPrefs(preference, ACCESS_BACKGROUND_LOCATION, -1)
        private set

    var lastScheduledTime: Long by LongPrefs(preference, LAST_SCHEDULED_TIME, 0)
        private set

    var serviceKey by StringPrefs(preference, SERVICE_KEY, null)
        private set

    fun saveLaunchOptions(
        params: HaasJobScheduler.LaunchOptions,
        accessFineLocation: Int,
        accessCoarseLocation: Int,
        accessBackgroundLocation: Int,
    ) {
        isHaasEnabled = params.haasEnabled
        isStoreVisitEnabled = params.storeVisitEnabled
        storeVisitSendOption = params.storeVisitSendOptions
        serviceKey = params.serviceKey
        this.accessFineLocation = accessFineLocation
        this.accessCoarseLocation = accessCoarseLocation
        this.accessBackgroundLocation = accessBackgroundLocation
        // Stamps when these options were saved.
        lastScheduledTime = SystemWrapper.currentTimeMillis()
    }

    fun isOptInEnabled(): OptInState {
        // A null stored name falls back to EXPIRED; any other stored name is mapped back to the
        // enum with valueOf.
        return _isOptInEnabled?.let { OptInState.valueOf(it) } ?: OptInState.EXPIRED
    }

    fun resetOptIn() {
        setOptInEnabled(OptInState.EXPIRED)
        // These removals run after setOptInEnabled, so the update time that call just wrote is
        // cleared along with the retry counters, and only the EXPIRED name stays written.
        preference.edit()
            .remove(OPT_IN_ENABLED_UPDATE_TIME)
            .remove(OPT_IN_LATEST_RETRY_TIMES)
            .remove(OPT_IN_LATEST_RETRY_INTERVAL)
            .apply()
    }

    fun setOptInEnabled(value: OptInState) {
        // Storing the enum's name is what lets isOptInEnabled restore it with valueOf.
        _isOptInEnabled = value.name
        updateTimeOfOptInEnabled = SystemWrapper.currentTimeMillis()
    }

    companion object {
        /**
         * Built on first use, so the first read or write of forceStopJson creates the adapter from
         * OBJECT_MAPPER.
         */
        private val FORCE_STOP_JSON_ADAPTER by lazy {
            OBJECT_MAPPER.adapter(ForceStopApiResponse::class.java)
        }
        /**
         * 24 hours in milliseconds: 24 × 3,600,000 = 86,400,000. It is internal, so the whole
         * module shares the same opt-in timeout.
         */
        internal val TIMEOUT_OPT_IN: Long = TimeUnit.HOURS.toMillis(24)
        private const val HAAS_ENABLED = "haas_enabled"
        private const val SV_ENABLED = "sv_enabled"
        private const val SV_SEND_OPTION = "sv_send_option"
        private const val ACCESS_FINE_LOCATION = "access_fine_location"
        private const val ACCESS_COARSE_LOCATION = "access_coarse_location"
        private const val ACCESS_BACKGROUND_LOCATION = "access_background_location"
        private const val OPT_IN_ENABLED = "opt_in_enabled"
        private const val OPT_IN_ENABLED_UPDATE_TIME = "opt_in_enabled_update_time"
        private const val OPT_IN_LATEST_RETRY_TIMES = "opt_in_latest_retry_times"
        private const val OPT_IN_LATEST_RETRY_INTERVAL = "opt_in_latest_retry_interval"
        private const val FORCE_STOP_JSON = "force_stop_json"
        private const val LAST_FORCE_STOP_CHECKED_TIME = "last_force_stop_checked_time"
        private const val FORCE_STOP_LAST_MODIFIED_HEADER = "force_stop_last_modified_header"
        private const val LAST_SCHEDULED_TIME = "last_scheduled_time"
        private const val SERVICE_KEY = "service_key"
        private const val HAAS_JOB_VERSION = "haas_job_version"
    }
}
