package jp.co.weltalin.android.weather.data.radar.map.feature

import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilderCheck
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import unnamed.RainbandApi

/** The rainband feature of a radar frame's feature id (null when the rainband API has none). */
interface RainbandFeatureRepository {
    suspend fun fetchRainbandFeatureId(featureId: String): Result<String?>
}

class RainbandFeatureRepositoryImpl(client: OkHttpClient, private val appInfo: AppConfig) : RainbandFeatureRepository {
    private val api = RetrofitBuilders.newBuilder("https://weather-map.api.example/v1/")
        .also { RetrofitBuilderCheck.configure(it) }
        .client(client)
        .build()
        .create(RainbandApi::class.java)

    override suspend fun fetchRainbandFeatureId(featureId: String): Result<String?> = withContext(Dispatchers.IO) {
        runCatching { api.fetchRainband(featureId, appInfo.appId).featureId }
    }
}
