/*
 * Holds what an ad request needs: whether the target URL's host matches one fixed domain, a
 * User-Agent built from a shared value plus a fixed token, and a cookie value. buildHeaders turns
 * these into request headers, and the two fetch methods pass them to a client read from
 * cookieValue. enqueueCallback and drainCallbacks share a listener queue and lock on cookieValue,
 * so cookieValue must be set before either is called.
 */
package unnamed

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayDeque

class AdRequestContext {
    // 毎回比較する必要はないので作成時に計算する
    var isYahooDomain: Boolean = false
    /**
     * Set only by the url constructor. It stays null when the shared agent is null or empty.
     */
    var userAgent: Serializable? = null
    var cookieValue: Any? = null

    // 完了したTaskを渡すリスナーのキュー
    private var callbacks: ArrayDeque<StopListener>? = null
    /**
     * Read and written only under the cookieValue lock. While it is true, a second drainCallbacks
     * call returns at once, so only one caller runs listeners at a time.
     */
    private var hasExecutingCallback = false

    constructor(url: String) {
        isYahooDomain = isYahooUrl(url)
        var ua: String?
        synchronized(BundleCodec::class.java) { ua = BundleCodec.userAgent }
        var append = "YJAd-ANDROID/9.23.0"
        // For example, a shared agent "X" gives "X" plus a space plus the fixed token. An empty
        // agent gives null, and buildHeaders then adds no User-Agent.
        userAgent = if (!TextUtils.isEmpty(ua) && !TextUtils.isEmpty(append)) "$ua $append" else null
    }

    /**
     * Leaves every field at its default: no domain match, no agent and no cookie.
     */
    constructor()

    private fun isYahooUrl(url: String): Boolean {
        try {
            val url = URL(url)
            val host = url.host
            // The host must equal the domain or end with a dot plus the domain, so a longer name
            // that only ends in the same letters does not match. A malformed URL is caught and
            // gives false.
            return !TextUtils.isEmpty(host) && (host.endsWith(".weltalin.co.jp") || host == "weltalin.co.jp")
        } catch (e: MalformedURLException) {
            // ignore
        }
        return false
    }

    fun buildHeaders(): HashMap<String?, String?> {
        val ua = userAgent as String?
        val headers = HashMap<String?, String?>()

        // Yahooドメインかつクッキーが取得済みのとき
        if (isYahooDomain && cookieValue as String? != null) {
            val sb: StringBuilder = java.lang.StringBuilder()

            (cookieValue as String?)?.let { value ->
                sb.append("A=").append(value).append("; ")
            }

            val cookie = sb.toString()
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie)
            }
        }

        if (!TextUtils.isEmpty(ua)) {
            headers.put("User-Agent", ua)
        }
        return headers
    }

    suspend fun fetchWithAuth(extra: String, requestOptions: AdRequest): Result<AdRequest> {
        return (cookieValue as AdApiClient).sendRequest(
            path = extra,
            options = requestOptions,
            preferences = "",
            cache = userAgent as RequestOptions?,
            authenticated = isYahooDomain,
        )
    }

    suspend fun fetchWithoutAuth(extra: String, requestOptions: AdRequest): Result<AdRequest> {
        return (cookieValue as AdApiClient).sendSimpleRequest(
            url = extra,
            options = requestOptions,
            path = "",
        )
    }

    fun enqueueCallback(callback: StopListener) {
        synchronized(cookieValue!!) {
            if (callbacks == null) {
                callbacks = ArrayDeque<StopListener>()
            }
            callbacks!!.add(callback)
        }
    }

    /**
     * Each listener is taken from the queue under the lock but run outside it, so a listener can
     * enqueue more. The flag is cleared under the same lock once the queue is empty, so a listener
     * added after that waits for the next call.
     */
    fun drainCallbacks(clickId: Task<*>) {
        synchronized(cookieValue!!) {
            if (callbacks == null || hasExecutingCallback) {
                return
            } else {
                hasExecutingCallback = true
            }
        }
        while (true) {
            val callback: StopListener?
            synchronized(cookieValue!!) {
                callback = callbacks!!.poll()
                if (callback == null) {
                    hasExecutingCallback = false
                    return
                }
            }
            callback!!.onComplete(clickId)
        }
    }
}
