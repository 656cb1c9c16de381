/*
 * Creates native ad clients for one ad space and reads their loaded ads as a lazy sequence.
 * FetchListener uses the fetcher's logger and adSpaceId, and the asSequence extension. The
 * companion passes the Yid access token to a client.
 */
package jp.co.weltalin.android.weather.infrastructure.ad.yj

import android.app.Application
import android.content.Context
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog
import jp.co.weltalin.android.weather.log.logger.AdLogger
import jp.co.weltalin.android.weather.util.Yid

internal class AdFetcher(
    context: Application,
    val adSpaceId: String,
    val defaultType: String,
) {
    /**
     * Overriding fillInStackTrace skips capturing frames, so creating one is cheap and
     * getStackTrace is always empty.
     */
    class NoResultException(message: String = "") : Exception(message) {
        override fun fillInStackTrace(): Throwable = this
        override fun getStackTrace(): Array<StackTraceElement> = emptyArray()
    }

    companion object {
        /**
         * Passes null to f when the user is not logged in or the token has expired. Otherwise it
         * passes m's result, which may itself be null.
         */
        fun applyAccessToken(client: YJNativeAdClient) {
            if (Yid.isLoggedIn().not()) {
                client.f(null)
                return
            }
            val isExpires = Yid.loginManager().isAccessTokenExpired(Yid.appContext())
            val accessToken = if (!isExpires) {
                Yid.loginManager().m(Yid.appContext())
            } else null

            if (accessToken != null) {
                client.f(accessToken)
            } else {
                client.f(null)
            }
        }
    }

    val context: Context = context
    val logger = AdLogger(context)

    fun createClient(type: String?): YJNativeAdClient {
        val client = YJNativeAdClient(context, adSpaceId).apply {
            // A null type falls back to defaultType, and an empty result leaves "type" unset.
            val adType = type ?: defaultType
            if (adType.isNotEmpty()) {
                c("type", adType)
            }
        }
        client.d = false
        YJAdSdkLog.debug("Set Debug : false")
        return client
    }

    // Yields the loaded ads of the client one by one
    fun YJNativeAdClient.asSequence(): Sequence<YJNativeAdData> = sequence {
        // A null h ends the loop at once and gives an empty sequence. Each b() runs only when the
        // consumer asks for the next item.
        while (h?.hasNext() == true) {
            yield(b())
        }
    }
}
