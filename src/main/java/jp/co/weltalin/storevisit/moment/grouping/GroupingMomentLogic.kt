/*
 * Splits a time-ordered list of points into moments, which are runs of consecutive points whose
 * Wi‑Fi scans stay similar. Scans are first reduced to universally administered BSSIDs, and
 * calcSim scores each neighbouring pair. A single pass over those scores then grows, closes or
 * drops the current run.
 */
package jp.co.weltalin.storevisit.moment.grouping

import jp.co.weltalin.storevisit.moment.common.entity.Moment
import jp.co.weltalin.storevisit.moment.common.entity.Point
import jp.co.weltalin.storevisit.moment.common.entity.Wifi
import jp.co.weltalin.storevisit.moment.common.entity.WifiSetObject
import jp.co.weltalin.storevisit.moment.common.function.divOrZero
import jp.co.weltalin.storevisit.moment.common.function.filterGlobalAddress
import jp.co.weltalin.storevisit.moment.common.function.intersect
import jp.co.weltalin.storevisit.moment.common.function.tweakRssi

class GroupingMomentLogic: Grouping {
    override fun generateMoment(measurement: List<Point>): List<Moment> {

        val hasNonVehicleActivity = measurement.any {
            it.activity != ActivityType.IN_VEHICLE.activity && it.activity != ActivityType.ON_BICYCLE.activity
        }
        // Nothing is grouped when every point is in a vehicle or on a bicycle, and a single point
        // gives no pairs and so no moments.
        if (!hasNonVehicleActivity || measurement.isEmpty()) {
            return emptyList()
        }
        val normWifiMeasurement = measurement
                .map { it.copy(wifi = it.wifi.filterGlobalAddress()) }
        // Similarity between each point and the next one
        val pairHeads = normWifiMeasurement.filterIndexed { index, _ -> index + 1 != normWifiMeasurement.size }
        val simList = List(pairHeads.size) { i ->
            calcSim(normWifiMeasurement[i].wifi, normWifiMeasurement[i + 1].wifi)
        }
        // The run holds the original points, not the filtered copies, so moments keep their full
        // Wi‑Fi lists.
        var cumulativePoints = mutableListOf(measurement.first())
        // For example, take scores 0.5, 0.5, 0.1, 0.6 over five points. p0–p2 close as a moment at
        // the 0.1 drop because 3 > lenThreshold, and p3–p4 become the final moment because the
        // tail needs only two points.
        return simList.mapIndexed { i, sim ->
            var moment: Moment? = if (simThreshold <= sim) {
                cumulativePoints.add(measurement[i + 1])
                null
            } else if (lenThreshold < cumulativePoints.size) {
                val closedMoment = Moment(cumulativePoints)
                cumulativePoints = mutableListOf(measurement[i + 1])
                closedMoment
            } else {
                cumulativePoints = mutableListOf(measurement[i + 1])
                null
            }
            if (i == simList.lastIndex && 2 <= cumulativePoints.size) {
                moment = Moment(cumulativePoints)
            }
            moment
        }.filterNotNull()
    }

    enum class ActivityType(val activity: String) {
        WALKING("WALKING"),
        RUNNING("RUNNING"),
        IN_VEHICLE("IN_VEHICLE"),
        ON_BICYCLE("ON_BICYCLE"),
        STILL("STILL"),
        ON_FOOT("ON_FOOT"),
        UNKNOWN("UNKNOWN")
    }

    internal fun calcSim(wifiListA: List<Wifi>, wifiListB: List<Wifi>): Double {
        val wifiSetA = wifiListA.map { wifi -> WifiSetObject(wifi.bssid, tweakRssi(wifi.rssi)) }
        val wifiSetB = wifiListB.map { wifi -> WifiSetObject(wifi.bssid, tweakRssi(wifi.rssi)) }
        val wifiListIntersectList: Set<WifiSetObject> = wifiSetA
                .intersect(wifiSetB, withInRssi)
        // The score is twice the matched count over the combined size. Two matches with sizes 3
        // and 5 give 0.5, which reaches simThreshold.
        return divOrZero(wifiListIntersectList.size * 2, wifiSetA.size + wifiSetB.size)
    }

    companion object {
        const val lenThreshold = 2
        private const val simThreshold = 0.38
        private const val withInRssi = 11.0
    }
}
