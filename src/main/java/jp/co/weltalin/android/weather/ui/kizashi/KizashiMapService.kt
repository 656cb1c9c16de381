package jp.co.weltalin.android.weather.ui.kizashi

import datetime.DateParser
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import kizashi.KizashiReport
import kizashi.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.rx2.await
import model.MappingData

/** The kizashi map's reports: those of the area [jisCode] that have a place, from the reports server. */
class KizashiMapService(private val dataSource: KizashiDataSource, private val jisCode: String) {

    /** The area's reports of [range], of the hashtag [tag] (empty: all). */
    suspend fun fetchMapping(tag: String, range: KizashiRequestRange): Result<MappingData> = runCatching {
        val tags = if (tag.isEmpty()) emptyList() else listOf("#" + tag.removePrefix("#"))
        dataSource.fetchFirstReports(jisCode, tags, range, LIMIT).await().toMappingData()
    }

    /** Likewise, only those within [radius] km of ([latitude], [longitude]). */
    suspend fun fetchMappingAround(latitude: Double, longitude: Double, radius: Int, tag: String, range: KizashiRequestRange): Result<MappingData> =
        fetchMapping(tag, range).map { data ->
            data.copy(reports = data.reports.filter { distanceKm(latitude, longitude, it.location) <= radius })
        }

    private fun KizashiReportsResponse.toMappingData() = MappingData(
        DateParser.parse(from),
        DateParser.parse(to),
        result.mapNotNull { report ->
            val lat = report.latLon.lat ?: return@mapNotNull null
            val lon = report.latLon.lon ?: return@mapNotNull null
            KizashiReport(
                report.id, report.user.id, WeugcChoiceId.fromId(report.value.id.toString()), report.comment.orEmpty(),
                LatLng(lat, lon), DateParser.parse(report.created), report.tags.firstOrNull().orEmpty(), report.positiveCount,
            )
        },
    )

    private companion object {
        const val LIMIT = 100

        /** Great-circle distance on a sphere of the Earth's mean radius. */
        fun distanceKm(latitude: Double, longitude: Double, to: LatLng): Double {
            val dLat = Math.toRadians(to.lat - latitude)
            val dLng = Math.toRadians(to.lng - longitude)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(to.lat)) * sin(dLng / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }
    }
}
