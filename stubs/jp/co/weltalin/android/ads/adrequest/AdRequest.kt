// Stand-in for the ad SDK core's Native Ad request (see AdRequestSender): what the client asks for.
package jp.co.weltalin.android.ads.adrequest

import android.content.Context

class AdRequest(
    val context: Context,
    val adUnitId: String?,
    val contentUrl: String?,
    val params: Map<String?, String?>,
    val adCount: Int,
    val successListener: Any?,
    val errorListener: Any?,
    val statusListener: ResponseListener?,
)
