/*
 * Picks the store polygon that best overlaps a GPS fix. Each shape's WKT is parsed into geometry
 * and the accuracy circle is approximated as a polygon. The gid with the largest intersection
 * wins, with probability equal to the overlap's share of the circle's area. Shapes that fail to
 * parse are dropped and reported through the SDK state.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import java.util.Locale
import jp.co.weltalin.android.haas.core.extension.filterNotNullValues
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvPolygonStatusType
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.geometry.SvGeometry
import jp.co.weltalin.android.haas.storevisit.predict.polygon.geometry.SvPoint
import jp.co.weltalin.android.haas.storevisit.predict.polygon.geometry.SvWktReader
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PoiShapeData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PredictResult
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

internal class PredictionRepository(
    private val state: HaasSdkSvState
) {

    companion object {
        private const val CIRCLE_POINT_NUM: Int = 8
        private const val TAG = "PredictionRepository"
    }

    fun predict(gps: GpsData, poiShapeData: List<PoiShapeData>): PredictResult? {
        // Keys by gid, so a later entry with a repeated gid replaces an earlier one. Shapes whose
        // WKT fails to parse become null and are filtered out.
        val poiPolygon = poiShapeData.associateBy({ it.gid }, {
            runCatching { SvWktReader.read(it.shape) }.getOrNull()
        }).filterNotNullValues()
        // Reports invalid WKT whenever fewer polygons remain than shapes were given.
        if (poiPolygon.size < poiShapeData.size) {
            state.changeStatus(SvPolygonStatusType.EventInvalidWKT)
        }
        return runCatching {
            val accuracyPolygon = createCirclePolygon(gps)
            // maxByOrNull returns null for an empty map, which leads to the zero result below.
            val intersectionAreaInfo = poiPolygon.mapValues { (_, polygon) ->
                polygon.intersection(accuracyPolygon)
            }.maxByOrNull { it.value.area }

            // Example: an overlap area of 0.6e-6 over a circle area of 1.0e-6 gives probability
            // 0.6. min caps the ratio at 1.0.
            if (intersectionAreaInfo != null && intersectionAreaInfo.value.area != 0.0) {
                PredictResult(
                    gid = intersectionAreaInfo.key,
                    probability = min(intersectionAreaInfo.value.area / accuracyPolygon.area, 1.0)
                )
            } else {
                PredictResult(
                    gid = "",
                    probability = 0.0
                )
            }
        }.getOrElse {
            // Any geometry error returns null, unlike the empty gid with 0.0 that means no
            // overlap.
            SdkLog.debug(TAG, "error in predict.", it)
            null
        }
    }

    // Approximates the GPS accuracy circle as a polygon in degree units
    private fun createCirclePolygon(gps: GpsData): SvGeometry {
        val center = SvPoint(x = gps.lng, y = gps.lat)
        // Accuracy in meters becomes km, then degrees of longitude using 111.32 km per degree
        // scaled by cos(latitude). At 100 m and latitude 35 this is about 0.1 / 91.19 ≈ 0.0011
        // degrees.
        val eWidthKm: Double = (gps.accuracy * 0.001) / (abs(cos(center.y * PI / 180.0)) * 111.32)
        // Degrees of latitude at 110.574 km per degree; 100 m gives about 0.0009.
        val nSizeKm: Double = (gps.accuracy * 0.001) / 110.574
        val radius = PI * 2.0

        // The range 0..8 is inclusive and gives 9 points. The last lies at 2π, matching the first,
        // so the WKT ring is closed.
        val polyPoints = (0..CIRCLE_POINT_NUM).map { i ->
            val rad = radius * (i.toDouble() / CIRCLE_POINT_NUM)
            SvPoint(
                x = center.x + (cos(rad) * eWidthKm),
                y = center.y + (sin(rad) * nSizeKm)
            )
        }
        val wktStr = polyPoints.joinToString(",") {
            "%.6f".format(Locale.US, it.x) + " " + "%.6f".format(Locale.US, it.y)
        }
        return SvWktReader.read("POLYGON((${wktStr}))")
    }
}
