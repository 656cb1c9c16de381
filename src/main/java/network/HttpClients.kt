package network

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The app's one OkHttpClient, handed to every repository: 10 s connect and read timeouts. The
 * setting [STAND_IN_PROPERTY] (a system property; unset, so off, in the app) names a base URL such
 * as http://127.0.0.1:8080/: every request then goes there instead of to the host the code names,
 * which travels in the header [ORIGINAL_HOST_HEADER].
 */
object HttpClients {
    const val STAND_IN_PROPERTY = "weather.standin.url"
    const val ORIGINAL_HOST_HEADER = "X-Stand-In-Host"

    @JvmStatic
    fun create(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
        return builder.addInterceptor(RedirectInterceptor()).build()
    }
}

/** Sends each request to the scheme, host and port that the setting names, if it names one; path and query stay. */
class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(HttpClients.STAND_IN_PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(
            request.newBuilder().url(url).header(HttpClients.ORIGINAL_HOST_HEADER, request.url.host).build()
        )
    }
}
