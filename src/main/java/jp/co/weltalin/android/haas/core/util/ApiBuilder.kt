/*
 * Builds Retrofit clients that share one setup: an OkHttp client that logs each request and passes
 * it through the redirect interceptor, plus Moshi JSON conversion and coroutine calls that return
 * Deferred. Callers may add their own OkHttp settings through the optional block.
 */
package jp.co.weltalin.android.haas.core.util

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import network.RedirectInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiBuilder private constructor() {
    companion object {
        fun build(baseUrl: String, customBlock: ((OkHttpClient.Builder) -> Unit)? = null): Retrofit {
            val clientBuilder = OkHttpClient.Builder().apply {
                addInterceptor(NetworkLoggingInterceptor())
                // The stand-in setting sends the SDK's requests to the local stand-in server too.
                addInterceptor(RedirectInterceptor())
                // The caller's block runs after the two fixed interceptors are added, so any
                // interceptors it adds come after them in the chain.
                customBlock?.invoke(this)
            }
            val client = clientBuilder.build()
            return Retrofit.Builder().apply {
                // Retrofit rejects a base URL whose path lacks a trailing slash, so a base ending
                // in "force_stop" becomes "force_stop/" and relative paths resolve beneath it.
                val processedBaseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                baseUrl(processedBaseUrl)
                addConverterFactory(MoshiConverterFactory.create(OBJECT_MAPPER))
                addCallAdapterFactory(CoroutineCallAdapterFactory())
                client(client)
            }.build()
        }
    }
}
