package jp.co.weltalin.android.weather.infrastructure.okhttp

import Wa.b_2
import android.annotation.SuppressLint
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object OkHttpClientPool {
    var builderFactory: () -> OkHttpClient.Builder = { OkHttpClient.Builder() }

    /**
     * Built on first access only, so assign builderFactory before that; later assignments have no
     * effect.
     */
    val instance by lazy {
        builderFactory().apply {
            a(10, TimeUnit.SECONDS)
            c(10, TimeUnit.SECONDS)
            A = b_2.b(10, TimeUnit.SECONDS)
        }.build()
    }
}
