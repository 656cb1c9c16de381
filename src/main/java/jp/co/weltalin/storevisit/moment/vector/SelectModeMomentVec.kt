/*
 * Picks the point that shares the most BSSIDs seen at least twice across the moment. Ties go to
 * the first such point, and the result is null when there are no points.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Point

class SelectModeMomentVec: MomentVecAbstract() {
    override fun choosePoint(points: List<Point>): Point? {
        val allWifiBssidList = points.fold(mutableListOf<String>()) { acc, next -> acc.also { it += next.wifi.map { wifi -> wifi.bssid } } }
        val allWifiBssidSet = allWifiBssidList.distinct().map {
            it to allWifiBssidList.count { wifiBssid -> wifiBssid == it }
        }.toMap()
        val repPointBssidSet = allWifiBssidSet.filter { wifiBssidAndCount -> wifiBssidAndCount.value >= 2 }
                .map { it.key }
        return points.map { point ->
            val pointBssidSet = point.wifi.map { it.bssid }
            // Counts the distinct repeated BSSIDs in this point. With counts [1, 3, 3], the point
            // at index 1 is chosen.
            repPointBssidSet.intersect(pointBssidSet).size
        }.let { counts ->
            points.getOrNull(counts.indexOf(counts.maxOrNull()))
        }
    }
}
