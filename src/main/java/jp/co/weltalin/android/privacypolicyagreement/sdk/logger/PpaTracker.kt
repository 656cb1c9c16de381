package jp.co.weltalin.android.privacypolicyagreement.sdk.logger

import android.util.Log

/** The SDK's view and choice events: the modal's page view, agree, skip and info events. */
internal class PpaTracker {
    var isPvTracked = false
        private set
    var agreed: Boolean? = null
        private set

    fun setIsPvTracked(tracked: Boolean) { isPvTracked = tracked }
    fun recordAgreement(success: Boolean) { agreed = success }
    fun recordSkip() { agreed = false }
    fun track(event: String, params: Map<String, String>) { Log.i("PrivacyPolicyAgreement", "$event $params") }
}
