// Stand-in for the ad SDK core's response listener (see AdRequestSender): told the HTTP status of a
// request that brought no ads.
package jp.co.weltalin.android.ads.adrequest

interface ResponseListener {
    fun onHttpStatus(statusCode: Int)
}
