/*
 * Prepares HTTP request headers for one response URL: the constructor decides from the URL's host
 * whether it is in the weltalin.co.jp domain and fixes the user agent, a caller may set cookie
 * afterwards, and getRequestHeaders adds Cookie only for that domain.
 */
package jp.co.weltalin.android.ads.beacon

import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL
import jp.co.weltalin.android.ads.core.UserAgent

internal class HttpHeader {
    var cookie: String? = null
    var userAgent: String? = null
    var isYahooDomain = false

    constructor(responseUrl: String?) {
        // A malformed URL gives a null host, which makes isYahooDomain false.
        val host: String? = try {
            URL(responseUrl).getHost()
        } catch (e: MalformedURLException) {
            null
        }
        // For example "ads.weltalin.co.jp" matches the suffix and "weltalin.co.jp" matches
        // exactly, but "xweltalin.co.jp" matches neither because the suffix starts with a dot.
        isYahooDomain = !TextUtils.isEmpty(host)
                && (host!!.endsWith(".weltalin.co.jp") || host == "weltalin.co.jp")
        userAgent = UserAgent.buildUserAgent("8.19.2")
    }

    /**
     * 各種設定をしたHTTPリクエストヘッダを取得します.
     * @return HTTPリクエストヘッダのMap
     */
    fun getRequestHeaders(): HashMap<String, String?> {
        val requestHeaders = HashMap<String, String?>()
        // The cookie is sent only to the matching domain, and only when one has been set.
        if (isYahooDomain && cookie != null) {
            val cookieData = StringBuilder()
            if (cookie != null) {
                // A cookie of "abc" gives the header value "A=abc; ".
                cookieData.append("A").append("=").append(cookie).append("; ")
            }
            val buildCookie = cookieData.toString()
            if (!TextUtils.isEmpty(buildCookie)) {
                requestHeaders["Cookie"] = buildCookie
            }
        }
        // A null or empty user agent adds no User-Agent header.
        if (!TextUtils.isEmpty(userAgent)) {
            requestHeaders["User-Agent"] = if (userAgent != null) userAgent else ""
        }
        return requestHeaders
    }
}
