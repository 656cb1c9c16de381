// Stand-in for the ad SDK core's client measurement (latency and errors of ad requests, reported
// to the ad network's measurement server, which isn't rebuilt): the stages are timed and the
// payload is built as JSON; MeasurementSender keeps the payloads instead of sending them.
package jp.co.weltalin.android.ads.clientmeasurement

import android.content.Context
import android.os.Build
import android.os.SystemClock
import jp.co.weltalin.android.ads.adrequest.AdResponse
import org.json.JSONObject

enum class LatencyStage { TOTAL_TIME, PRE_PROCESSING_TIME, POST_PROCESSING_TIME }

class AdResponseInfo(response: AdResponse, val adCount: Int?) {
    val url: String? = response.url
}

class ErrorMeasurement(val code: Int, val message: String)

class MeasurementTracker(val context: Context) {
    var adResponseInfo: AdResponseInfo? = null
    var errorMeasurement: ErrorMeasurement? = null
    val adUnitInfo: JSONObject = JSONObject()
    val deviceInfo: JSONObject = JSONObject().put("os", "android").put("osv", Build.VERSION.RELEASE).put("model", Build.MODEL)
    private val started = HashMap<LatencyStage, Long>()

    /** The milliseconds each stopped stage took. */
    val latencyData: JSONObject = JSONObject()

    fun start(stage: LatencyStage) {
        started[stage] = SystemClock.elapsedRealtime()
    }

    fun stop(stage: LatencyStage) {
        started.remove(stage)?.let { latencyData.put(stage.name.lowercase(), SystemClock.elapsedRealtime() - it) }
    }
}

object MeasurementJsonBuilder {
    fun buildJson(context: Context, adUnit: JSONObject, response: AdResponseInfo?, latency: JSONObject, device: JSONObject): String =
        JSONObject().put("app", context.packageName).put("ad_unit", adUnit).put("ad_count", response?.adCount)
            .put("latency", latency).put("device", device).toString()

    fun buildErrorJson(context: Context, adUnit: JSONObject, response: AdResponseInfo?, latency: JSONObject, device: JSONObject, error: ErrorMeasurement): String =
        JSONObject(buildJson(context, adUnit, response, latency, device))
            .put("error", JSONObject().put("code", error.code).put("message", error.message)).toString()
}

class MeasurementPayload(val url: String, val payload: String)

object MeasurementSender {
    val sent: MutableList<MeasurementPayload> = java.util.concurrent.CopyOnWriteArrayList()

    fun send(payload: MeasurementPayload) {
        sent += payload
    }
}

/** The error codes already reported: each is reported once a process. */
object ReportedErrors {
    val reportedErrorCodes: MutableSet<Int> = java.util.Collections.synchronizedSet(HashSet())
}
