/*
 * Serves reports for one area code to the Paging library. Each load fetches from the data source,
 * turns every server result into a KizashiReport, and drops entries that were deleted locally,
 * come from blocked users, or are blocked posts. A null key marks the first load, which asks for
 * the default range starting at item 1. Later keys carry the time window the server returned and
 * the start index to continue from.
 */
package jp.co.weltalin.android.weather.domain.service

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import datetime.DateParser
import io.reactivex.Single
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.domain.entity.KizashiWeatherValue
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSourceImpl
import kotlin.math.max
import model.DeletedReport
import model.GeoPoint
import model.KizashiReport

class KizashiReportsPagingSource(
    dataSource: KizashiDataSourceImpl,
    private val jisCode: String,
    private val userId: String,
    private val postHistory: HistoryStore<KizashiReport>,
    private val deleteHistory: HistoryStore<DeletedReport>,
    private val blockUserIds: Set<String>,
    private val blockPostIds: Set<String>
): RxPagingSource<KizashiReportsPagingSource.RequestKey, KizashiReport>() {

    private val dataSource: KizashiDataSource = dataSource

    /**
     * start is the 1-based position of the page's first item, and from/to is the window sent to
     * fetchReports. A non-null error fails the load without fetching.
     */
    data class RequestKey(val start: Int, val from: Long, val to: Long, val error: Throwable?)

    /**
     * Returning null makes a refresh load with a null key, so it starts over as a first request.
     */
    override fun getRefreshKey(state: PagingState<RequestKey, KizashiReport>): RequestKey? = null

    override fun loadSingle(params: LoadParams<RequestKey>): Single<LoadResult<RequestKey, KizashiReport>> {
        val now = System.currentTimeMillis()
        val firstRequest = params.key == null
        // On the first request, from and to are unused because fetchFirstReports gets defaultRange
        // instead.
        val key = params.key ?: RequestKey(1, now, now, null)
        key.error?.let { return Single.just(LoadResult.Error(it)) }
        val observable = when(firstRequest) {
            true -> dataSource.fetchFirstReports(jisCode, listOf(userId), defaultRange, key.start)
            false -> dataSource.fetchReports(jisCode, listOf(userId), key.from, key.to, key.start)
        }
        val mapped = observable
            .f(b7.a_2.c)
            .map<LoadResult<RequestKey, KizashiReport>> {
                val page = key.start
                val from = DateParser.parse(it.from)
                val to = DateParser.parse(it.to)
                // The previous page steps back a fixed 30 items, clamped at 1: start 45 gives 15,
                // and start 20 gives 1. Page 1 has no previous page.
                val prevKey = if (page == 1) null else RequestKey(max(1, page - 30), from, to, null)
                // The next start advances by the number of items actually returned: start 1 with
                // 30 elements gives 31. The server's last flag ends paging.
                val nextKey = if (it.last) null else RequestKey(page + it.numberOfElements, from, to, null)
                val currentTime = System.currentTimeMillis()
                val post = postHistory.getRecent(currentTime)
                // Local history is read at load time. The post history is used only on the first
                // page, while the delete set applies to every page.
                val delete = deleteHistory.getRecent(currentTime).map { it.id }.toSet()
                val results = it.results.map { reportResult ->
                    KizashiReport(
                        id = reportResult.resultId,
                        userId = reportResult.user.id,
                        value = KizashiWeatherValue.fromCode(reportResult.value.code),
                        comment = reportResult.comment ?: "",
                        tags = reportResult.tags,
                        geoPoint = if (reportResult.coordinate.lat != null && reportResult.coordinate.lon != null) {
                            GeoPoint(reportResult.coordinate.lat, reportResult.coordinate.lon)
                        } else null,
                        time = DateParser.parse(reportResult.created),
                        accuracy = reportResult.positiveCount
                    )
                }
                // On the first page, locally posted reports the server has not returned yet are merged in.
                val filtered = if (firstRequest && post.isNotEmpty()) {
                    val pending = post
                        .filter { userId.isEmpty() || userId in it.tags }
                        .filter { report -> results.none { it.id == report.id } }
                    (pending + results).sortedBy { report -> report.time }
                } else results
                LoadResult.Page(
                    data = filtered.filter { it.id !in delete && it.userId !in blockUserIds && it.id !in blockPostIds },
                    prevKey = prevKey, nextKey = nextKey
                )
            }
        return io.reactivex.internal.operators.single.j_2(mapped, GeolocationApi(firstRequest))
    }

    companion object {
        private val defaultRange = KizashiRequestRange.ONE_WEEK
    }
}
