package jp.co.weltalin.android.weather.data.news

import cache.CacheStore
import com.squareup.moshi.Moshi
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import json.JsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

/** The news of an area (the main screen's timeline), by JIS code, newest first as the server lists them. */
class NewsRepository(client: OkHttpClient, private val cacheStore: CacheStore) {

    private val api: NewsApi = RetrofitBuilders.newBuilder("https://forecast-api.example/Weather/V1/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(JsonAdapterFactory).build()))
        .client(client)
        .build()
        .create(NewsApi::class.java)

    suspend fun getNews(jisCode: String): Result<List<GetNewsResponse.Result>> = withContext(Dispatchers.IO) {
        cacheStore(
            config = CacheCategory.GET_NEWS,
            key = jisCode,
            block = { api.getNews("AppVersion:10.1.0; Example AppID: YOUR_APP_ID", jisCode, "json") },
            converter = { it.resultSet.result },
        )
    }
}
