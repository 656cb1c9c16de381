/*
 * Wraps the OM SDK Controller to start, resume, pause and finish viewability measurement for one
 * YJNativeAdData, keeping the session, the ad view and the friendly obstructions on that data
 * object. startMeasurementWithObstructions either resumes an existing session or registers a new
 * one and, 500 ms later, sends a video or static impression. finishMeasurement ends the session
 * and clears it, so the next start registers again. Every public method is synchronized on this
 * object, but the delayed impression runs outside that lock.
 */
package jp.co.weltalin.android.ads

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import jp.co.weltalin.android.ads.core.Logger
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.ads.sharedlib.omsdk.Controller
import jp.co.weltalin.android.ads.sharedlib.omsdk.VerificationScript
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction

object YJOmsdk {
    /**
     * Milliseconds between registering a new session and sending its first impression in
     * startMeasurementWithObstructions.
     */
    const val postDelayMillis: Long = 500L
    const val defaultFlag = 0

    @JvmStatic
    @Synchronized
    fun finishMeasurement(nativeAdData: YJNativeAdData?) {
        when (nativeAdData) {
            null -> {
                return;
            }
        }
        // The view and obstructions are cleared before any check, so they are dropped even when
        // the script or session check fails. A pending delayed video impression then finds no view
        // and is skipped.
        nativeAdData.adView = null
        nativeAdData.updateFriendlyObstructions(null)
        if (!checkVerificationScript(nativeAdData, "finishing a measurement")) return
        if (!checkSession(nativeAdData, "finishing a measurement")) return
        // omsdkSession is nulled only on success. After a failed finish the session stays
        // attached, and a later start takes the resume path.
        if(Controller.finishAdSession(nativeAdData.omsdkSession!!)) {
            Logger.debug("FinishMeasurement success,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
            nativeAdData.omsdkSession = null
            return; }
        // The ad unit id is masked to its first 10 characters, so a 14-character id
        // "ABCDEFGHIJKLMN" prints as "ABCDEFGHIJ****". A null id prints as "null".
        Logger.error("FinishMeasurement failed,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
    }

    @JvmStatic
    @Synchronized
    fun checkVerificationScript(
        nativeAdData: YJNativeAdData,
        context: String?
    ): Boolean {
        // TextUtils.isEmpty is true for both null and "", so a missing OM SDK script also returns
        // false, and no log is written.
        when(TextUtils.isEmpty(nativeAdData.omsdkJs)) {
            true -> {
                return false
            }
            else -> {}
        }
        return true
    }

    @JvmStatic
    @Synchronized
    fun checkSession(
        nativeAdData: YJNativeAdData,
        context: String?
    ): Boolean {
        when(nativeAdData.omsdkSession == null) {
            true -> {
                // The context string names the caller's operation, such as "pausing a
                // measurement", so the error log shows which step lacked a session.
                Logger.error("Fail to execute $context due to the null OM SDK Session,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
                return false
            }
            else -> {}
        }
        return true
    }

    @JvmStatic
    @Synchronized
    fun pauseMeasurement(
        nativeAdData: YJNativeAdData?,
        context: Context?
    ) {
        when {
            // Both arguments must be non-null, and then both the script and the session checks
            // must pass before Controller is called.
            nativeAdData == null || context == null -> {
                return;
            }
        }
        if (!checkVerificationScript(nativeAdData, "pausing a measurement")) return
        if (!checkSession(nativeAdData, "pausing a measurement")) return
        if(Controller.pauseMeasurement(nativeAdData.omsdkSession!!, context)) {
            Logger.debug("PauseMeasurement success,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
            return; }
        Logger.error("PauseMeasurement failed,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
    }

    @JvmStatic
    @Synchronized
    fun startMeasurement(
        nativeAdData: YJNativeAdData?,
        adView: View?
    ) {
        // This passes no obstructions and discards the Boolean result, so Java callers of this
        // overload cannot see a failure.
        startMeasurementWithObstructions(nativeAdData, adView)
    }

    @JvmStatic
    @Synchronized
    fun startMeasurementWithObstructions(
        nativeAdData: YJNativeAdData?,
        adView: View?,
        vararg friendlyObstructions: YJFriendlyObstruction
    ): Boolean {
        when {
            nativeAdData == null || adView == null -> {
                return false
            }
        }
        // A non-empty VAST string selects the video path. Null or "" means a static ad.
        val isVideo = !TextUtils.isEmpty(nativeAdData.vast)

        when(isVideo) {
            true -> {
                Logger.debug("StartMeasurement with video content,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
            }
            else -> {
                Logger.debug("StartMeasurement with static ad content,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
            }
        }
        when(nativeAdData.omsdkSession != null) {
            true -> {
                // Only video ads store the view and obstructions on the data, for the delayed
                // width read and for finishMeasurement. Static ads leave nativeAdData.adView
                // unchanged.
                if(isVideo) {
                    nativeAdData.adView = adView
                    // Spreading into arrayOf builds a new array, so the stored obstructions do not
                    // share the caller's vararg array.
                    nativeAdData.updateFriendlyObstructions(arrayOf(*friendlyObstructions))
                }
                when(Controller.resumeMeasurement(nativeAdData.omsdkSession!!, adView, *friendlyObstructions)) {
                    true -> {
                        Logger.debug("ResumeMeasurement success,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
                        return true }
                    else -> {}
                }
                Logger.error("ResumeMeasurement failed,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
                return false
            }
            else -> {
                if (!checkVerificationScript(nativeAdData, "starting a measurement")) return false
                // A valid omsdkJs is not enough. At least one verification script must also be
                // present before a session is registered.
                if (nativeAdData.verificationScripts.isEmpty()) {
                    Logger.error("Fail to startMeasurement due to null or empty VerificationScript,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
                    return false
                }
                when(isVideo) {
                    true -> {
                        nativeAdData.adView = adView
                        nativeAdData.updateFriendlyObstructions(arrayOf(*friendlyObstructions))
                    }
                    else -> {}
                }
                // The unchecked cast throws ClassCastException if verificationScripts is a List
                // that is not an ArrayList. omsdkJs is non-null here because
                // checkVerificationScript returned true.
                nativeAdData.omsdkSession = Controller.registerView(adView, isVideo, @Suppress("UNCHECKED_CAST") (nativeAdData.verificationScripts as ArrayList<VerificationScript>), nativeAdData.omsdkJs!!, *friendlyObstructions)
                when (nativeAdData.omsdkSession) {
                    null -> {
                        Logger.error("OM SDK registerView failed,Ad UnitId:${nativeAdData.adUnitId?.withIndex()?.joinToString(""){if(it.index<10) it.value.toString() else "*"}},Ad Title:${nativeAdData.title}.")
                        return false
                    }
                }
                // Handler() binds to the calling thread's Looper, so this method must run on a
                // thread with a Looper. The lambda reads omsdkSession when it fires, 500 ms later,
                // not when it is posted.
                Handler().postDelayed({
                    when(isVideo) {
                        true -> {
                            // If finishMeasurement ran during the delay, adView is null and no
                            // video impression is sent. Otherwise the view's current pixel width
                            // goes to Controller.
                            nativeAdData.adView?.let {
                                when(Controller.startVideoImpression(nativeAdData.omsdkSession, it.width)) {
                                    true -> { Logger.debug("StartVideoImpression success,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.") }
                                    else -> {}
                                }
                            }
                        }
                        else -> {
                            // The static path logs success without checking any result from
                            // Controller.
                            Controller.startStandardImpression(nativeAdData.omsdkSession)
                            Logger.debug("StartStaticImpression success,Ad UnitId:${nativeAdData.adUnitId},Ad Title:${nativeAdData.title}.")
                        }
                    }
                }, postDelayMillis)
                // True means the session was registered, not that the impression was sent, because
                // the impression is still pending on the Handler.
                return true
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun sendVideoClickEvent(nativeAdData: YJNativeAdData) {
        // Unlike the other operations, this checks only the session and not the verification
        // script. With no session it just logs and returns.
        when(checkSession(nativeAdData, "sending video click event")) {
            true -> { Controller.sendVideoInteractionClick(nativeAdData.omsdkSession!!);
                return; }
            else -> {} }
    }
}
