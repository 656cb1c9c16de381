/*
 * Serves post data as suspend functions: each one builds a handler object, passes it this client
 * along with its arguments, and runs it on the IO dispatcher through withContext, returning the
 * handler's Result. The two API interfaces are built once in init from the same HTTP client and
 * GsonFactory.factory. The two CachedToken caches share one two-minute lifetime.
 */
package unnamed

import java.io.File

import jp.co.weltalin.android.weather.data.database.radar.weugc.post.WeugcPostTimeDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ServiceClient(
    httpClient: HttpClient,
    private val apiConfig: Invoker,
    private val authProvider: MapConfig,
    database: WeugcPostTimeDatabase,
    private val postTimeMapper: PostTimeMapper
) {

    companion object {
        /**
         * Kept in the companion, so every ServiceClient instance and both caches use the same
         * two-minute span.
         */
        private val cacheDuration = 2.toDuration(DurationUnit.MINUTES)
    }

    private val postTimeDao: PostTimeDao = PostTimeDao(database)
    /**
     * Every fetch method switches to this dispatcher, so the handlers' blocking work runs off the
     * caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val weugcApi: ReportApi
    private val weugcCdnApi: WeugcCdnApi
    /**
     * Each cache is given its own CacheLoader, so post-time entries and summary entries are held
     * apart.
     */
    private val postTimeCache = CachedToken(CacheLoader(), cacheDuration)
    private val summaryCache = CachedToken(CacheLoader(), cacheDuration)

    /**
     * The two builder chains differ only in how they start and in their base address; both reuse
     * the injected httpClient.
     */
    init {
        weugcApi = StringBuilders.createSupport("https://posts.example/")
            .addFactory(GsonFactory.factory)
            .primary(httpClient)
            .buildRetrofit()
            .create(ReportApi::class.java)

        weugcCdnApi = WeatherSupport()
            .setBaseUrl("https://cdn.posts.example/")
            .addFactory(GsonFactory.factory)
            .primary(httpClient)
            .buildRetrofit()
            .create(WeugcCdnApi::class.java)
    }

    suspend fun fetchPosts(url: String, urlEncoderName: String): Result<List<PostData>> {
        val handler = PostsRequest(this, url, urlEncoderName)
        return withContext(dispatcher, handler)
    }

    /**
     * UriFetcher is also built in fetchPost with only a post id; the constructor used there yields
     * a Result of PostData instead of FeatureNews.
     */
    suspend fun fetchPostsPage(url: String, urlEncoderName: String, path: Priority2): Result<FeatureNews> {
        val handler = UriFetcher(this, url, urlEncoderName, path)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchLatestPosts(
        postId: String,
        lastElement: String,
        encodedLatLongCode: Request
    ): Result<List<PostData>> {
        val handler = WeatherReportPoster(
            encodedLatLongCode,
            this,
            postId,
            lastElement
        )
        return withContext(dispatcher, handler)
    }

    suspend fun downloadPostFile(name: String, dest: File): Result<File> {
        val handler = SuspendTaskLambda(this, name, dest)
        return withContext(dispatcher, handler)
    }

    /**
     * fetchPostsByLocation takes the same parameters but runs ReportsTimelineCoroutine instead, so
     * the two are not interchangeable.
     */
    suspend fun fetchPostsByPosition(
        lat: LatLng,
        time: Int,
        urlEncoderName: String
    ): Result<List<PostData>> {
        val handler = ReportFetchCoroutine(lat, this, time, urlEncoderName)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchPost(postId: String): Result<PostData> {
        val handler = UriFetcher(this, postId)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchPostsByLocation(
        lat: LatLng,
        time: Int,
        urlEncoderName: String
    ): Result<List<PostData>> {
        val handler = ReportsTimelineCoroutine(lat, this, time, urlEncoderName)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchTimeline(auth: String): Result<RedTimelineHistory> {
        val handler = CoroutineTask3(this, auth)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchSummary(auth: String): Result<RedSummary> {
        val handler = TaskContinuation(this, auth)
        return withContext(dispatcher, handler)
    }

    suspend fun fetchAllPosts(): Result<List<PostData>> {
        val handler = AllRequest(this)
        return withContext(dispatcher, handler)
    }

    /**
     * Unlike fetchLatestPosts, the lat-long code here is an Int, and a URL encoder name is also
     * passed.
     */
    suspend fun fetchPostsWithCode(
        postId: String,
        lastElement: String,
        encodedLatLongCode: Int,
        urlEncoderName: String
    ): Result<List<PostData>> {
        // Named arguments here keep the two String parameters from being swapped.
        val handler = ForegroundCoroutine(
            encodedLatLongCode = encodedLatLongCode,
            dataSource = this,
            postId = postId,
            lastElement = lastElement,
            urlEncoderName = urlEncoderName
        )
        return withContext(dispatcher, handler)
    }
}
