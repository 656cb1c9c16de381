/*
 * Downloads a notice document through a Retrofit NoticeApi built on the given OkHttpClient and
 * returns the text of its lastBuildDate tag. The call runs on the IO dispatcher and passes both
 * the download and the tag extraction to cacheStore under the NOTICE category.
 */
package jp.co.weltalin.android.weather.data.notice

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheStore
import okhttp3.OkHttpClient
import repository.NoticeRepository

class NoticeRepositoryImpl(
    client: OkHttpClient,
    private val cacheStore: CacheStore,
) : NoticeRepository {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val api: NoticeApi = RetrofitBuilders.newBuilder("https://notice.example/weather/android/info/").also {
        RetrofitBuilderCheck.check(it)
    }.client(client).build().create(NoticeApi::class.java)

    override suspend fun noticeLastBuildDate(): Result<String> = withContext(ioDispatcher) {
        // Both tags must be present. For "<x><lastBuildDate>Mon</lastBuildDate>", the first cut
        // keeps "<x><lastBuildDate>Mon" and the second keeps "Mon". A missing tag gives "" and so
        // throws.
        cacheStore(
            config = CacheCategory.NOTICE,
            key = "",
            block = { api.fetchNotice().string() },
            converter = { str ->
                // Extracts the text between the lastBuildDate tags; an empty result is rejected
                str.substringBefore("</lastBuildDate>", "").substringAfter("<lastBuildDate>", "").takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException()
            }
        )
    }
}
