/*
 * Progress callbacks for an ad request; AdRequester calls onUrlReceived and then onStart.
 */
package jp.co.weltalin.android.ads.adrequest

import java.net.URL

interface AdRequestListener {
    fun onStart()
    fun onSuccess(response: AdResponseData)
    fun onError(code: Int, message: String)
    fun onUrlReceived(url: URL)
}
