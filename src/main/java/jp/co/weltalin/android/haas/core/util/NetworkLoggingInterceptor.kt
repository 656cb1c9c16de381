/*
 * Logs each HTTP call made through the client at debug level: the method and URL before sending,
 * then the response status code. The response is returned unchanged.
 */
package jp.co.weltalin.android.haas.core.util

import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkLoggingInterceptor : Interceptor {
    companion object {
        private const val TAG = "NetworkLoggingInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        SdkLog.debug(TAG, "${request.method} ${request.url}")

        val response = chain.proceed(request)
        SdkLog.debug(TAG, "${response.code}")
        return response
    }
}
