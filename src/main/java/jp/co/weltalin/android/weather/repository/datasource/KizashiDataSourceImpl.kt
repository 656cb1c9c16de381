/*
 * Implements KizashiDataSource over HTTP with two Retrofit clients of KizashiApi that differ only
 * in base URL and share one Moshi instance and the pooled OkHttp client. Tag, module and report
 * reads go to cWeatherApi with a fixed app-identification string. Token exchange and every write
 * call go to weatherApi with a Bearer header and the caller's csrf value. Each returned Single is
 * labelled through traceSingle. Write calls first pass through mapErrorResponse, so a parseable
 * HTTP error body reaches subscribers as KizashiPostException.
 */
package jp.co.weltalin.android.weather.repository.datasource

import api.KizashiApi
import calladapter.RxCallAdapterFactory
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiEvaluationRequest
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostErrorResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostRequest
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiViolationsRequest
import jp.co.weltalin.android.weather.infrastructure.moshi.traceSingle
import jp.co.weltalin.android.weather.infrastructure.okhttp.OkHttpClientPool
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class KizashiDataSourceImpl : KizashiDataSource {

    /**
     * SimpleDateFormat holds mutable state, so it is used only through the synchronized
     * formatDate; the pattern gives 14 digits (year, month, day, 24-hour hour, minute, second)
     * with no separators, in the default time zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)
    private val moshi: Moshi = Moshi.Builder().build()
    /**
     * Built eagerly when the data source is constructed, like weatherApi below.
     */
    private val cWeatherApi = run {
        val builder = Retrofit.Builder().baseUrl("https://c-weather-app.example/")
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
        builder.addCallAdapterFactory(RxCallAdapterFactory())
        builder.client(OkHttpClientPool.instance.value)
        builder.build().create(KizashiApi::class.java)
    }
    private val weatherApi = run {
        val builder = Retrofit.Builder().baseUrl("https://weather-app.example/")
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
        builder.addCallAdapterFactory(RxCallAdapterFactory())
        builder.client(OkHttpClientPool.instance.value)
        builder.build().create(KizashiApi::class.java)
    }

    /**
     * No error mapping here, so HTTP failures reach the subscriber as raw exceptions.
     */
    override fun fetchToken(token: String): Single<String> {
        return weatherApi.token(token.toBearerToken()).traceSingle("KizashiDataSource.token", null)
    }

    override fun fetchTags(jisCode: String): Single<KizashiTagsResponse> {
        return cWeatherApi.tags("AppVersion:10.1.0; Example AppID: YOUR_APP_ID", jisCode).traceSingle(
            "KizashiDataSource.tags", jisCode
        )
    }

    override fun fetchModules(jisCode: String): Single<KizashiModuleResponse> {
        return cWeatherApi.modules("AppVersion:10.1.0; Example AppID: YOUR_APP_ID", jisCode).traceSingle(
            "KizashiDataSource.module", jisCode
        )
    }

    override fun fetchReports(
        jisCode: String,
        tags: List<String>,
        from: Long,
        to: Long,
        limit: Int
    ): Single<KizashiReportsResponse> {
        // from and to are epoch milliseconds; tagsParams is null when no non-empty tag remains.
        val tagsParams = tags.toTagsParam()
        val startDate = from.formatDate()
        val toDate = to.formatDate()
        return cWeatherApi.reportsByJisCode(
            "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
            jisCode,
            tagsParams,
            from = startDate,
            to = toDate,
            limit = limit
        ).traceSingle("KizashiDataSource.reports", jisCode)
    }

    override fun fetchRecentReports(
        tags: List<String>,
        range: KizashiRequestRange
    ): Single<KizashiReportsResponse> {
        val tagsParams = tags.toTagsParam()
        val rangeParam = range.toRangeParam()
        // The values after rangeParam are fixed (null, null, 1, 400), not taken from the caller.
        return cWeatherApi.reports(
            "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
            tagsParams,
            rangeParam,
            null,
            null,
            1,
            400
        ).traceSingle("KizashiDataSource.reports()", null)
    }

    override fun fetchFirstReports(
        jisCode: String,
        tags: List<String>,
        range: KizashiRequestRange,
        limit: Int
    ): Single<KizashiReportsResponse> {
        val tagsParams = tags.toTagsParam()
        val rangeParam = range.toRangeParam()
        // from and to are omitted, so reportsByJisCode's own defaults apply; only range and limit
        // are named.
        return cWeatherApi.reportsByJisCode(
            "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
            jisCode,
            tagsParams,
            range = rangeParam,
            limit = limit
        ).traceSingle("KizashiDataSource.reports(first)", jisCode)
    }

    override fun fetchReportsWithParams(
        jisCode: String,
        currentId: String,
        limit: Int,
        tags: List<String>,
        range: KizashiRequestRange
    ): Single<KizashiReportsResponse> {
        val tagsParams = tags.toTagsParam()
        val rangeParam = range.toRangeParam()
        // Shares the trace label and null trace value with fetchRecentReports, so traces of the
        // two calls look alike.
        return cWeatherApi.reportsWithParams(
            "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
            jisCode,
            currentId,
            limit,
            tagsParams,
            rangeParam,
            null,
            null,
            1,
            400
        ).traceSingle("KizashiDataSource.reports()", null)
    }

    override fun postKizashi(
        token: String,
        csrf: String,
        lat: Double?,
        lon: Double?,
        jisCode: String,
        value: Int,
        comment: String,
        tags: ArrayList<String>
    ): Single<KizashiPostResponse> {
        val authorization = token.toBearerToken()
        // csrf goes both into the JSON body and as a separate argument to post.
        val body = KizashiPostRequest(
            value = value,
            comment = comment,
            lat = lat,
            lon = lon,
            jis = jisCode,
            tags = tags,
            csrf = csrf
        )
        // Mapping runs before tracing, so traceSingle observes a KizashiPostException rather than
        // the raw HttpException when the body parses.
        return weatherApi.post(authorization, csrf, body).mapErrorResponse()
            .traceSingle("KizashiDataSource.post", null)
    }

    override fun deleteKizashi(
        token: String,
        csrf: String,
        id: String
    ): Single<KizashiPostResponse> {
        val authorization = token.toBearerToken()
        return weatherApi.delete(authorization, csrf, id).mapErrorResponse()
            .traceSingle("KizashiDataSource.delete", null)
    }

    override fun reportViolation(
        reason: Int,
        token: String,
        csrf: String,
        id: String,
        detail: String
    ): Single<KizashiPostResponse> {
        val authorization = token.toBearerToken()
        // Arguments are positional in the order id, reason, detail, csrf.
        val body = KizashiViolationsRequest(id, reason, detail, csrf)
        return weatherApi.violations(authorization, csrf, body).mapErrorResponse()
            .traceSingle("KizashiDataSource.violations", null)
    }

    override fun postPositiveEvaluation(
        token: String,
        csrf: String,
        id: String
    ): Single<KizashiPostResponse> {
        val authorization = token.toBearerToken()
        val body = KizashiEvaluationRequest(csrf)
        // The request body carries only csrf; the evaluation kind is the fixed "positive"
        // argument.
        return weatherApi.positiveEvaluation(
            authorization,
            csrf,
            id,
            "positive",
            body
        ).mapErrorResponse()
            .traceSingle("KizashiDataSource.positiveEvaluation", null)
    }

    // Turns an HTTP error whose body parses as KizashiPostErrorResponse into a KizashiPostException.
    private fun Single<KizashiPostResponse>.mapErrorResponse(): Single<KizashiPostResponse> {
        // A non-HTTP throwable, a missing response or error body, or an unparseable body all fall
        // through and re-emit the original throwable unchanged.
        return onErrorResumeNext { throwable ->
            if (throwable is HttpException) {
                // Reading the error body with string() consumes its stream, so it can be read only
                // once here.
                throwable.response()
                    ?.errorBody()
                    ?.string()
                    ?.let { body ->
                        runCatching {
                            // runCatching turns a parse exception into null, and fromJson may
                            // itself yield null; either way no wrapping happens.
                            moshi.adapter(KizashiPostErrorResponse::class.java).fromJson(body)
                        }.getOrNull()
                    }
                    ?.let { error ->
                        return@onErrorResumeNext Single.error<KizashiPostResponse>(
                            KizashiPostException(
                                error,
                                throwable
                            )
                        )
                    }
            }
            // Reached whenever any step of the chain above produced null.
            Single.error(throwable)
        }
    }


    /**
     * Locks on this instance, so concurrent report fetches never use dateFormat at the same time.
     */
    @Synchronized
    private fun Long.formatDate(): String {
        return dateFormat.format(Date(this))
    }

    companion object {
        /**
         * Every weatherApi call builds its authorization header with this prefix.
         */
        private fun String.toBearerToken(): String = "Bearer $this"

        /**
         * Drops empty strings, yields null if none remain, otherwise wraps each tag in double
         * quotes and joins them with commas: ["a", "", "b"] becomes "a","b" with the quotes
         * included, and [""] becomes null.
         */
        private fun List<String>.toTagsParam(): String? {
            return filter { it.isNotEmpty() }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = ",") { "\"$it\"" }
        }

        private fun KizashiRequestRange.toRangeParam(): String {
            // An exhaustive when over the enum, so a new KizashiRequestRange value without a
            // branch fails to compile.
            return when (this) {
                KizashiRequestRange.ONE_HOUR -> "1hour"
                KizashiRequestRange.THREE_HOURS -> "3hour"
                KizashiRequestRange.ONE_DAY -> "1day"
                KizashiRequestRange.ONE_WEEK -> "1week"
            }
        }
    }

}
