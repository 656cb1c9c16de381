/*
 * Lazily builds one shared OkHttpClient from a swappable builder factory with 10-second timeouts.
 */
package jp.co.weltalin.android.weather.infrastructure.okhttp

import android.annotation.SuppressLint
import jp.co.weltalin.android.weather.app.AppGraph
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object OkHttpClientPool {
    /**
     * Reassign before instance.value is first read; the built client is cached, so later changes
     * are ignored.
     */
    var builderFactory: () -> OkHttpClient.Builder = { AppGraph.get(OkHttpClient::class.java).newBuilder() }

    val instance = lazy {
        builderFactory().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
        }.build()
    }
}
