package network

import java.net.URL
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * For code that opens its own HttpURLConnection instead of the shared OkHttpClient: the URL it
 * names, sent to the scheme, host and port of the setting [HttpClients.STAND_IN_PROPERTY] when it
 * names one (path and query stay), as [RedirectInterceptor] does.
 */
object StandInUrls {
    @JvmStatic
    @Throws(java.net.MalformedURLException::class)
    fun of(spec: String): URL {
        val target = System.getProperty(HttpClients.STAND_IN_PROPERTY)?.toHttpUrlOrNull() ?: return URL(spec)
        return spec.toHttpUrl().newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toUrl()
    }
}
