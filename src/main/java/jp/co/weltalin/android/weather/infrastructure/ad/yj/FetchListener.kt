/*
 * Adapts ad request callbacks to a p_2 continuation. Failure resolves the continuation with a
 * NoResultException carrying info.b, or an empty message, and then logs it. Success hands over
 * every loaded ad as a list.
 */
package jp.co.weltalin.android.weather.infrastructure.ad.yj

import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo
import kc.p_2

internal class FetchListener(
    val client: YJNativeAdClient,
    val fetcher: AdFetcher,
    val continuation: p_2<List<YJNativeAdData>>,
) : YJAdRequestListener {
    override fun a(info: YJAdSdkErrorInfo?) {
        // Both callbacks clear e before resolving the continuation.
        client.e = null
        val exception = AdFetcher.NoResultException(info?.b ?: "")
        continuation.onError(exception)
        fetcher.logger.logError(
            fetcher.adSpaceId,
            exception.message,
        )
    }

    override fun b() {
        client.e = null
        // with(fetcher) brings the member extension asSequence into scope. toList drains the whole
        // sequence before onSuccess is called.
        val list = with(fetcher) { client.asSequence() }.map { data ->
            data
        }.toList()
        continuation.onSuccess(list)
    }
}
