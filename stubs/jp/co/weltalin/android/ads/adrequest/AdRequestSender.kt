// Stand-in for the ad network (the Native Ad request and response of the ad SDK's core, which
// isn't rebuilt here): every ad request is answered "no ad", an HTTP 204 with no content, told to
// the request's status listener on a background thread as the network's answer would be.
package jp.co.weltalin.android.ads.adrequest

object AdRequestSender {
    /** The requests sent, oldest first. */
    val sent: MutableList<AdRequest> = java.util.concurrent.CopyOnWriteArrayList()

    fun send(request: AdRequest) {
        sent += request
        Thread { request.statusListener?.onHttpStatus(NO_AD) }.start()
    }

    private const val NO_AD = 204
}
