/*
 * Sends analytics events through CustomLogger, tagging each with a service key. Before sending, it
 * waits for the logger to start by checking up to five times, one second apart, and returns false
 * if the logger never starts. The store-visit path adds kind, timestamp, SDK version and source
 * type before sending.
 */
package jp.co.weltalin.android.haas.core.logger

import android.content.Context
import java.util.HashMap
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.customlog.CustomLogSender
import jp.co.weltalin.android.customlog.CustomLogger
import kotlinx.coroutines.delay

internal class LoggerEvent(private val context: Context) {

    companion object {
        private const val TAG = "LoggerEvent"
        private const val KEY_KIND = "log_kind"
        private const val KEY_SDK_VERSION = "sdk_ver" // SDKバージョン情報
        private const val KEY_SERVICE = "service"
        private const val KEY_SOURCE_TYPE = "src_type"
        private const val KEY_MEASUREMENT_AT = "meas_ts" // 測位日時
        private const val KEY_EVENT_NAME_SV = "action_storevisit"
        /**
         * Five checks with four one-second pauses between them cap the wait at about four seconds.
         */
        private const val WAIT_COUNT = 5
        private val WAIT_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }

    internal suspend fun doLogEvent(eventName: String, serviceKey: ServiceKey, params: HashMap<String, String>): Boolean {
        val sender = getSender() ?: return false
        // Writes into the caller's own map, so the map passed in comes back changed.
        params[KEY_SERVICE] = serviceKey.value
        sender.logEvent(eventName, params)
        return true
    }

    // CustomLoggerの開始を待ち、開始済みならSenderを返す
    private suspend fun getSender(): CustomLogSender? {
        for (i in 0 until WAIT_COUNT) {
            if (CustomLogger.getInstance().isStarted()) {
                return CustomLogSender(context.applicationContext)
            } else if (i < WAIT_COUNT - 1) {
                delay(WAIT_INTERVAL)
            } else {
                break
            }
        }
        return null
    }

    @Suppress("UNUSED")
    suspend fun doLogEventHAAS(eventName: String, params: HashMap<String, String>): Boolean {
        return doLogEvent(eventName, ServiceKey.HAAS, params)
    }

    @Suppress("UNUSED")
    suspend fun doLogEventSV(
        @LogKind kind: String,
        measurementAt: Long,
        @SourceType srcType: String,
        params: HashMap<String, String>
    ): Boolean {
        // These fields go into the caller's map before doLogEvent also adds the service key.
        params[KEY_KIND] = kind
        params[KEY_MEASUREMENT_AT] = measurementAt.toString()
        params[KEY_SDK_VERSION] = "2.2.0"
        params[KEY_SOURCE_TYPE] = srcType
        return doLogEvent(KEY_EVENT_NAME_SV, ServiceKey.SV, params)
    }
}
