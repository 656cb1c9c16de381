/*
 * Wraps the Kizashi data source in a service that fetches login tokens, cached tags and module
 * summaries, and report lists, and that sends posts, deletions, positive evaluations and violation
 * reports. Tag and module reads go through one CacheConvertStrategy keyed by the JIS code, and
 * each converts the raw response into a domain object. Successful posts and deletions are recorded
 * in in-memory history stores. Those stores, together with the user and post ID sets, are passed
 * to each report mapping and paging source. The write calls route failures through
 * onErrorResumeNextResult, which turns a KizashiPostException into an error PostResult instead of
 * a failed Single.
 */
package jp.co.weltalin.android.weather.domain.service

import io.reactivex.Single
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.domain.cache.CacheCategory
import jp.co.weltalin.android.weather.domain.cache.CacheConvertStrategy
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.domain.entity.KizashiWeatherValue
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagsResponse
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSourceImpl
import jp.co.weltalin.android.weather.repository.datasource.KizashiPostException

class KizashiServiceImpl(
    private val repository: PreferenceRepository
) : KizashiService {

    /**
     * Built once from the repository's cache and converter and shared by tags() and module().
     */
    private val cacheStrategy = CacheConvertStrategy(repository.cache, repository.converter)

    /**
     * The lambda gives the store each entry's timestamp. The stores live as long as this service
     * and are shared with every mapper and paging source it creates.
     */
    private val postHistory = HistoryStore<PostHistoryEntry> { timestamp }
    private val deleteHistory = HistoryStore<DeleteHistoryEntry> { timestamp }
    /**
     * Replaced as a whole by setUserIds and setPostIds. Callers receive the set held at call time,
     * so a paging source created earlier keeps the old set after a later setter call.
     */
    private var userIds: Set<String> = setOf()
    private var postIds: Set<String> = setOf()

    override fun token(cookie: String?): Single<LoginAccount> = repository
        .kizashiDataSource
        .fetchToken(cookie)
        .map {
            // Keeps the CSRF token and user ID. Every write call below sends that token, and
            // post() also stores the user ID in its history entry.
            LoginAccount(it.csrfToken, it.userId)
        }

    override fun tags(jisCode: String): Single<Tags> {
        // On a cache miss the loader fetches tags for the JIS code. The converter flattens the
        // primary and secondary lists of every result and prefixes each tag with "#". For example,
        // results with primary [rain] and [snow] give ["#rain", "#snow"]. The memory and storage
        // flags come from KIZASHI_TAGS.
        return cacheStrategy.fetch(
            type = KizashiTagsResponse::class.java,
            returnType = Tags::class.java,
            loader = {
                repository
                    .kizashiDataSource
                    .fetchTags(jisCode)
            },
            converter = {
                Tags(
                    primary = it.result.flatMap { result ->
                        result.tags.primary.map { tag -> "#$tag" }
                    },
                    secondary = it.result.flatMap { result ->
                        result.tags.secondary.map { tag -> "#$tag" }
                    }
                )
            },
            category = CacheCategory.KIZASHI_TAGS,
            cacheName = jisCode,
            fileCacheValue = jisCode,
            memory = CacheCategory.KIZASHI_TAGS.memory,
            storage = CacheCategory.KIZASHI_TAGS.storage,
            storageFallback = CacheCategory.KIZASHI_TAGS.storageFallback,
            storeToMemory = CacheCategory.KIZASHI_TAGS.storeToMemory
        )
    }

    override fun module(jisCode: String): Single<ModuleInfo> {
        // Same cache path as tags(), but under KIZASHI_MODULE. The converter copies today's four
        // report counts and parses the from and to strings with DateParser.
        return cacheStrategy.fetch(
            type = KizashiModuleResponse::class.java,
            returnType = ModuleInfo::class.java,
            loader = {
                repository
                    .kizashiDataSource
                    .fetchModules(jisCode)
            },
            converter = {
                ModuleInfo(
                    todaySunny = it.reportsCount.sunny,
                    todayCloudy = it.reportsCount.cloudy,
                    todayRainy = it.reportsCount.rainy,
                    todaySnowy = it.reportsCount.snowy,
                    displayFrom = DateParser.instance.parse(it.from),
                    displayTo = DateParser.instance.parse(it.to),
                    isWinter = it.isWinter
                )
            },
            category = CacheCategory.KIZASHI_MODULE,
            cacheName = jisCode,
            fileCacheValue = jisCode,
            memory = CacheCategory.KIZASHI_MODULE.memory,
            storage = CacheCategory.KIZASHI_MODULE.storage,
            storageFallback = CacheCategory.KIZASHI_MODULE.storageFallback,
            storeToMemory = CacheCategory.KIZASHI_MODULE.storeToMemory
        )
    }

    /**
     * Requires the repository's data source to be a KizashiDataSourceImpl, because any other
     * implementation makes the cast throw. The tag is prefixed with "#", as in the other report
     * queries.
     */
    override fun createReportsPagingSource(jisCode: String, tag: String): PagingSource<Int, Report> {
        return KizashiReportsPagingSource(
            repository.kizashiDataSource as KizashiDataSourceImpl,
            jisCode,
            "#$tag",
            postHistory,
            deleteHistory,
            userIds,
            postIds
        )
    }

    /**
     * Sends the deletion with the account's CSRF token and maps the response to a PostResult.
     */
    override fun delete(
        cookie: String?,
        kizashiToken: LoginAccount,
        reportId: String
    ): Single<PostResult> = repository
        .kizashiDataSource
        .deleteKizashi(
            cookie,
            kizashiToken.csrfToken,
            reportId
        )
        .map {
            PostResultMapper.toPostResult(it)
        }
        .doOnSuccess {
            // Only a result marked successful records the deletion. An unsuccessful result, or a
            // failure converted by onErrorResumeNextResult, leaves deleteHistory unchanged.
            if (it.success) {
                deleteHistory.add(DeleteHistoryEntry(reportId, System.currentTimeMillis()))
            }
        }
        .onErrorResumeNextResult()

    override fun setPostIds(postIds: Set<String>) {
        this.postIds = postIds
    }

    /**
     * Unlike post and delete, this call records nothing in either history store.
     */
    override fun positiveEvaluation(
        cookie: String?,
        kizashiToken: LoginAccount,
        reportId: String
    ): Single<PostResult> = repository
        .kizashiDataSource
        .postPositiveEvaluation(
            cookie,
            kizashiToken.csrfToken,
            reportId
        )
        .map {
            PostResultMapper.toPostResult(it)
        }
        .onErrorResumeNextResult()

    /**
     * Filters recent reports by tag and range only. The mapper receives the local histories and ID
     * sets, so it can take this device's own posts and deletions into account.
     */
    override fun reportsForMap(
        tag: String,
        range: KizashiRequestRange
    ): Single<ReportsResult> = repository
        .kizashiDataSource
        .fetchRecentReports(
            TagParams.of("#$tag"),
            range
        )
        .map {
            ReportsMapper.toReportsResult(
                response = it,
                selectedTag = "#$tag",
                dateRange = range,
                postHistory = postHistory,
                deleteHistory = deleteHistory,
                userIds = userIds,
                postIds = postIds
            )
        }

    override fun setUserIds(userIds: Set<String>) {
        this.userIds = userIds
    }

    override fun post(
        cookie: String?,
        kizashiToken: LoginAccount,
        lat: Double?,
        lon: Double?,
        jisCode: String,
        value: KizashiWeatherValue,
        comment: String,
        tags: List<String>
    ): Single<PostResult> {
        val postTags = tags.map { "#$it" }
        // Trims the comment and collapses any run of two or more newlines into one blank line, so
        // "a\n\n\n\nb " becomes "a\n\nb".
        val sanitizedComment = comment.trim().replace(Regex("\n{2,}"), "\n\n")
        // Rounds to three decimals, half up, so 35.6816 becomes 35.682. A null coordinate stays
        // null and is sent as null.
        val scaledLatitude = lat?.let { BigDecimal(it).setScale(3, RoundingMode.HALF_UP).toDouble() }
        val scaledLongitude = lon?.let { BigDecimal(it).setScale(3, RoundingMode.HALF_UP).toDouble() }

        return repository
            .kizashiDataSource
            .postKizashi(
                cookie,
                kizashiToken.csrfToken,
                scaledLatitude,
                scaledLongitude,
                jisCode,
                value.id,
                sanitizedComment,
                postTags
            )
            .map {
                PostResultMapper.toPostResult(it)
            }
            .doOnSuccess {
                if (it.success) {
                    // A point is kept only when both coordinates are present. If either one is
                    // missing, the entry has no location.
                    val geoPoint = if (scaledLatitude != null && scaledLongitude != null) {
                        GeoPoint(scaledLatitude, scaledLongitude)
                    } else {
                        null
                    }
                    // The entry stores the same scaled coordinates, sanitized comment and prefixed
                    // tags that were sent, plus the post ID the server returned.
                    postHistory.add(
                        PostHistoryEntry(
                            id = it.postId,
                            userId = kizashiToken.userId,
                            value = value,
                            body = sanitizedComment,
                            tags = postTags,
                            geoPoint = geoPoint,
                            timestamp = System.currentTimeMillis()
                        )
                    )
                }
            }
            .onErrorResumeNextResult()
    }

    /**
     * Passes the numeric reason first, followed by the cookie, token, report ID and free-text
     * detail.
     */
    override fun violations(
        cookie: String?,
        kizashiToken: LoginAccount,
        reportId: String,
        reason: Int,
        detail: String
    ): Single<PostResult> = repository
        .kizashiDataSource
        .reportViolation(
            reason,
            cookie,
            kizashiToken.csrfToken,
            reportId,
            detail
        )
        .map {
            PostResultMapper.toPostResult(it)
        }
        .onErrorResumeNextResult()

    override fun reportsForMap(
        lat: Double,
        lon: Double,
        locationAccuracy: Int,
        tag: String,
        range: KizashiRequestRange
    ): Single<ReportsResult> {
        // Coordinates go out as two-decimal strings, coarser than the three decimals used by
        // post(). For example, 35.6789 becomes "35.68". Locale.JAPAN is fixed so the decimal
        // separator does not follow the device locale.
        return repository
            .kizashiDataSource
            .fetchReportsWithParams(
                String.format(Locale.JAPAN, "%.2f", lat),
                String.format(Locale.JAPAN, "%.2f", lon),
                locationAccuracy,
                TagParams.of("#$tag"),
                range
            )
            .map {
                ReportsMapper.toReportsResult(
                    response = it,
                    selectedTag = "#$tag",
                    dateRange = range,
                    postHistory = postHistory,
                    deleteHistory = deleteHistory,
                    userIds = userIds,
                    postIds = postIds
                )
            }
    }

    companion object {

        /**
         * Only a KizashiPostException is turned into a successful Single carrying an error result.
         * Any other error is passed on unchanged as Single.error.
         */
        fun Single<PostResult>.onErrorResumeNextResult() = this.onErrorResumeNext {
            // KizashiPostExceptionの場合は種別化する
            if (it is KizashiPostException) {
                val httpStatusCode = it.response.status
                val code = it.response.code

                val result = when {
                    // The HTTP status is checked before the code, so a 403 response with code
                    // 40001 gives Forbidden, not RetryAfter.
                    httpStatusCode == 403 -> {
                        when (code) {
                            40301 -> PostResult.Error.ForbiddenWithCode
                            else -> PostResult.Error.Forbidden
                        }
                    }
                    code == 40001 -> {
                        // The wait is converted from seconds to milliseconds, so 30 becomes
                        // RetryAfter(30000). Without a duration, code 40001 falls back to Unknown.
                        if (it.response.durationSeconds != null) {
                            PostResult.Error.RetryAfter(
                                TimeUnit.SECONDS.toMillis(it.response.durationSeconds.toLong())
                            )
                        } else {
                            PostResult.Error.Unknown
                        }
                    }
                    else -> PostResult.Error.Unknown
                }
                // Wraps the error in a PostResult with an empty post ID and the response's detail
                // as its title, then emits it as a success value.
                result
                    .let { error ->
                        PostResult(
                            postId = "", // 失敗時は空欄
                            message = error,
                            responseTitle = it.response.detail
                        )
                    }
                    .let { Single.just(it) }
            } else {
                Single.error(it)
            }
        }
    }
}
