package jp.co.weltalin.android.weather.repository.datasource

import io.reactivex.Single
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagsResponse

/** Kizashi's server: tags, modules and reports of an area, and the logged-in user's token and writes. */
interface KizashiDataSource {
    fun fetchToken(token: String): Single<String>
    fun fetchTags(jisCode: String): Single<KizashiTagsResponse>
    fun fetchModules(jisCode: String): Single<KizashiModuleResponse>
    fun fetchReports(jisCode: String, tags: List<String>, from: Long, to: Long, limit: Int): Single<KizashiReportsResponse>
    fun fetchRecentReports(tags: List<String>, range: KizashiRequestRange): Single<KizashiReportsResponse>
    fun fetchFirstReports(jisCode: String, tags: List<String>, range: KizashiRequestRange, limit: Int): Single<KizashiReportsResponse>
    fun fetchReportsWithParams(jisCode: String, currentId: String, limit: Int, tags: List<String>, range: KizashiRequestRange): Single<KizashiReportsResponse>
    fun postKizashi(token: String, csrf: String, lat: Double?, lon: Double?, jisCode: String, value: Int, comment: String, tags: ArrayList<String>): Single<KizashiPostResponse>
    fun deleteKizashi(token: String, csrf: String, id: String): Single<KizashiPostResponse>
    fun reportViolation(reason: Int, token: String, csrf: String, id: String, detail: String): Single<KizashiPostResponse>
    fun postPositiveEvaluation(token: String, csrf: String, id: String): Single<KizashiPostResponse>
}
