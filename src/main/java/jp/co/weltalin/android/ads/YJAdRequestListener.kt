package jp.co.weltalin.android.ads

import jp.co.weltalin.android.ads.data.YJAdSdkErrorInfo

/**
 * The result of a Native Ad request ([YJNativeAdClient.startAdRequest]), told on the main thread:
 * the ads were loaded (read them through the client's adIterator), or the request failed.
 */
interface YJAdRequestListener {
    fun onSuccess()

    fun onError(info: YJAdSdkErrorInfo?)
}
