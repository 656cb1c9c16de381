/*
 * Posts a weather report built from the request. When the server accepts it, the report is stored
 * locally in two places: the in-memory cached post list and a database row linking the point id to
 * the returned id. Errors other than cancellation become a failed Result, and a recovery step may
 * turn that failure into a success. The final result passes through the logger before it is
 * returned.
 */
package unnamed

import java.util.regex.Pattern
import kotlin.coroutines.cancellation.CancellationException

/**
 * 報告を投稿し、受理された場合は投稿内容と返された ID をローカルに保存する。
 */
class WeatherReportPoster(
    private val request: Request,
    private val repository: ServiceClient,
    private val url: String,
    private val placeName: String,
) {
    suspend fun post(): Result<PostResult> {
        val authorizationHeaderValue = ServiceClient.authorizationHeaderValue
        // 連続する空行を 1 行にまとめる
        val cleaned = Pattern.compile("\n{2,}").matcher(request.comment.trim()).replaceAll("\n\n")
        val latitude = Formatting.coordinate(request.latitude.toDouble())
        val longitude = Formatting.coordinate(request.longitude.toDouble())
        var result: Result<PostResult> = try {
            val reportsRepository = repository.api
            val endpoint = Formatting.url(url)
            // An empty sub-category or extra is sent as null, and a link that fails validation is
            // dropped, so optional fields are absent rather than blank.
            val subCategory = request.subCategory.ifEmpty { null }
            val extra = request.extra.ifEmpty { null }
            val link = request.link.takeIf { Links.isValid(it) }
            val body = PostReportRequest(
                request.pointId,
                request.category,
                subCategory,
                cleaned,
                extra,
                RequestLocation(latitude, longitude),
                link,
            )
            ApiResults.toResult(reportsRepository.postReport(endpoint, body))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            try {
                // If recovery returns null, the original failure stays. If recovery throws, that
                // exception replaces the failure.
                val recovered: PostResult? = ApiResults.recover(error)
                if (recovered != null) {
                    result = Result.success(recovered)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                result = Result.failure(e)
            }
        }
        result.onSuccess { posted ->
            if (posted.accepted) {
                val reportRepository = repository.postCache
                // The cached copy keeps the raw sub-category, even if empty, unlike the request
                // body, which sends null.
                val cachedPost = CachedPost(
                    posted.id,
                    placeName,
                    request.pointId,
                    request.category,
                    request.subCategory,
                    cleaned,
                    request.localPath,
                    Snippets.excerpt(cleaned),
                    StoredLocation(latitude, longitude),
                    Timestamp.now(),
                    0,
                )
                // Locks the shared entries list so concurrent posts do not add to it at the same
                // time.
                synchronized(reportRepository.entries) {
                    reportRepository.entries.add(cachedPost)
                }
                val weugcReportUrlRepository = repository.urlRepository
                val urlDao = weugcReportUrlRepository.dao
                val reportUrl = ReportUrl(System.currentTimeMillis(), request.pointId, posted.id)
                DbCalls.runSuspending(urlDao.database, false, true, DaoBlock(urlDao, reportUrl, 23))
            }
        }
        return ResultLogger.log("WeugcRepository.post", null, result)
    }
}
