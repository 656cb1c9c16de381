/*
 * Builds and sends native ad requests and reports how they went. startAdRequest starts the total
 * and pre-processing latency timers. It then checks the INTERNET permission and whether the first
 * running process counts as foreground, and only then hands an AdRequest to AdRequestSender. A
 * failure at any of these steps goes to notifyError. HTTP status callbacks come back through
 * HttpStatusListener, which both notifies the listener and calls sendMeasurement. sendMeasurement
 * stops the timers, builds a payload from the shared MeasurementTracker and sends it on a
 * background task. contentUrl, accessToken and requestParams are read when startAdRequest builds
 * the request, so they must be set before it is called.
 */
package jp.co.weltalin.android.ads

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import java.util.concurrent.RejectedExecutionException
import jp.co.weltalin.android.ads.adrequest.AdRequest
import jp.co.weltalin.android.ads.adrequest.AdRequestSender
import jp.co.weltalin.android.ads.adrequest.AdResponse
import jp.co.weltalin.android.ads.adrequest.ResponseListener
import jp.co.weltalin.android.ads.clientmeasurement.AdResponseInfo
import jp.co.weltalin.android.ads.clientmeasurement.ErrorMeasurement
import jp.co.weltalin.android.ads.clientmeasurement.LatencyStage
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementJsonBuilder
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementPayload
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementSender
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementTracker
import jp.co.weltalin.android.ads.clientmeasurement.ReportedErrors
import jp.co.weltalin.android.ads.core.Logger
import jp.co.weltalin.android.ads.core.TaskExecutor
import jp.co.weltalin.android.ads.data.YJAdErrorCode
import jp.co.weltalin.android.ads.data.YJAdSdkErrorInfo
import jp.co.weltalin.android.ads.data.YJNativeAdData
import kotlinx.coroutines.delay

/**
 * Clients for Native Ad requests.
 *
 * This includes setting up the parameters of the Native Ad request, sending it and receiving the response. <br/>
 *
 */

class YJNativeAdClient
/**
 * Creates a client that will send Native Ad requests on behalf of the App.
 *
 * @param context Context of the application making the request
 * @param adUnitId Ad Unit ID used to request the Ad
 *
 */
constructor(private val context: Context, private val adUnitId: String?) {
    var listener: YJAdRequestListener? = null
        set(listener) {
            field = listener
        }

    // Extra name/value pairs passed to each AdRequest. Because this is a HashMap, adding a name a
    // second time replaces its earlier value.
    private val requestParams = HashMap<String?, String?>()
    private val adCount = -1
    var ads: ArrayList<YJNativeAdData>? = null
    var adIterator: Iterator<YJNativeAdData>? = null
    var contentUrl: String? = null

    var customParam: String? = null

    /** The user's access token, sent with the request; null when logged out. */
    var accessToken: String? = null

    /** The A cookie of the last ad response, sent with the ad's beacons. */
    var aCookie: String? = null

    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // Holds the latency timers, error info and response info that startAdRequest fills and
    // sendMeasurement reads. There is one tracker per client, so overlapping requests on the same
    // client share its timers.
    private val measurementTracker: MeasurementTracker = MeasurementTracker(this.context)

    // Turns an HTTP status from the request into a listener error plus a measurement report, with
    // both carrying the same code and message.
    class HttpStatusListener(val client: YJNativeAdClient) : ResponseListener {
        override fun onHttpStatus(statusCode: Int) {
            val errorCode: YJAdErrorCode
            var errorDetail: String? = null
            // Only 200, 401 and 500 have their own error codes. Any other status gets
            // UNEXPECTED_HTTP_STATUS and the status is appended to the message: 404 yields the
            // UNEXPECTED_HTTP_STATUS message followed by "404: ".
            when (statusCode) {
                200 -> errorCode = YJAdErrorCode.AD_REQUEST_ERROR
                401 -> errorCode = YJAdErrorCode.ACCESSTOKEN_AUTHENTICATION_ERROR
                500 -> errorCode = YJAdErrorCode.AD_SERVER_ERROR
                else -> {
                    errorCode = YJAdErrorCode.UNEXPECTED_HTTP_STATUS
                    errorDetail = "$statusCode: "
                }
            }
            val code = errorCode.code
            val message = errorCode.message + (errorDetail ?: "")

            client.notifyError(YJAdSdkErrorInfo(code, message))

            client.sendMeasurement(null, code, message)
        }
    }

    /**
     * Sends a Native Ad request to the Ad Network. Errors are reported to the listener.
     *
     */
    fun startAdRequest() {

        // Locking on the client keeps two concurrent calls from interleaving their timer starts
        // and request setup.
        synchronized(this) {
            Logger.debug("[ START AD REQUEST ]")
            this.measurementTracker.start(LatencyStage.TOTAL_TIME)
            this.measurementTracker.start(LatencyStage.PRE_PROCESSING_TIME)

            // Without INTERNET permission no request is built, and the error goes only to the
            // listener, not to measurement.
            if (this.context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED
            ) {
                val errorCode = YJAdErrorCode.MISSING_PERMISSION_INTERNET
                Logger.error(errorCode.message)

                this.notifyError(YJAdSdkErrorInfo(errorCode.code, errorCode.message))
            } else {
                // Captures the current adUnitId, contentUrl, requestParams, adCount and
                // accessToken, and gives the request a new HttpStatusListener bound to this
                // client.
                val request = AdRequest(context, this.adUnitId, this.contentUrl, this.requestParams, this.adCount, this.accessToken, null, HttpStatusListener(this))
                val activityManager = this.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appProcess = activityManager.getRunningAppProcesses()?.firstOrNull()

                // A lower importance value means more foreground. Anything up to
                // IMPORTANCE_FOREGROUND_SERVICE is sent, and a missing process entry is treated as
                // foreground, so the request is still sent.
                if (appProcess == null || appProcess.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
                    AdRequestSender.send(request)
                } else {
                    val errorCode = YJAdErrorCode.NOT_IN_FOREGROUND
                    Logger.error(errorCode.message)

                    this.notifyError(YJAdSdkErrorInfo(errorCode.code, errorCode.message))
                }
            }
        }
    }

    // Waits briefly, then sends the request only if the screen is not locked
    private suspend fun delayedAdRequest(request: AdRequest) {
        delay(50)

        if (keyguardManager.isKeyguardLocked()) {
            val errorCode = YJAdErrorCode.NOT_IN_FOREGROUND
            Logger.error(errorCode.message)

            notifyError(YJAdSdkErrorInfo(errorCode.code, errorCode.message))
        } else {
            AdRequestSender.send(request)
        }
    }

    /**
     * Sets a parameter for the Native Ad request.
     *
     */
    fun addRequestParam(name: String?, value: String) {
        this.requestParams.put(name, value)
    }

    /**
     * Notifies the client listener of the error during an Ad Request.
     *
     */
    fun notifyError(info: YJAdSdkErrorInfo?) {
        // The listener is read once, so the error still reaches the listener that was set when the
        // error occurred even if the property changes before the posted task runs. With no
        // listener set, the error is dropped.
        val listener = this.listener
        if (listener != null) {
            // Posting to the main looper means onError always runs on the UI thread, whatever
            // thread reported the error.
            Handler(Looper.getMainLooper()).post(Runnable { listener.onError(info) })
        }
    }

    fun sendMeasurement(response: AdResponse?, errorCode: Int?, errMsg: String?) {
        //init adResponseInfo
        if (response != null) {
            // The ad count comes from ads, so it is null when no ads have been stored.
            this.measurementTracker.adResponseInfo = AdResponseInfo(response, ads?.size)
        }

        //init errorMeasurement
        if (errorCode != null && errMsg != null) {
            this.measurementTracker.errorMeasurement = ErrorMeasurement(errorCode, errMsg)
        }

        if (this.ads != null) {
            val ad = ads!!.firstOrNull { it.isLogTarget }
        }

        // Stops the timers opened in startAdRequest before their values are read below.
        this.measurementTracker.stop(LatencyStage.POST_PROCESSING_TIME)
        this.measurementTracker.stop(LatencyStage.TOTAL_TIME)

        val errorMeasurement = this.measurementTracker.errorMeasurement
        val adResponseInfo = this.measurementTracker.adResponseInfo
        var url = adResponseInfo?.url
        val deviceInfo = this.measurementTracker.deviceInfo
        val latencyData = this.measurementTracker.latencyData
        val context = this.measurementTracker.context

        // Each error code is reported only once
        val payload = if (errorMeasurement != null && !ReportedErrors.reportedErrorCodes.contains(errorMeasurement.code)) {
            // Once a code is added here, later calls with the same code skip this branch and fall
            // through to the normal URL check. For example, a second 401 with no response has a
            // null url and returns without sending.
            ReportedErrors.reportedErrorCodes.add(errorMeasurement.code)
            url = "https://measurement.example/api/v1/stream"

            MeasurementJsonBuilder.buildErrorJson(context, this.measurementTracker.adUnitInfo, adResponseInfo, latencyData, deviceInfo, errorMeasurement)
        } else if (url == null || url.isBlank()) {
            return
        } else {
            MeasurementJsonBuilder.buildJson(context, this.measurementTracker.adUnitInfo, adResponseInfo, latencyData, deviceInfo)
        }

        val measurementPayload = MeasurementPayload(url, payload)

        val measurementSDKTask = Runnable { MeasurementSender.send(measurementPayload) }

        // The payload is always sent off the calling thread. If the shared executor is unavailable
        // or rejects the task, a new thread is started instead.
        if (TaskExecutor.isAvailable()) {
            try {
                TaskExecutor.execute(measurementSDKTask)
            } catch (e: RejectedExecutionException) {
                Thread(measurementSDKTask).start()
            }
        } else {
            Thread(measurementSDKTask).start()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
