/*
 * Builds a representative point from a copy of a moment's last point. The copy's Wi‑Fi list
 * becomes one averaged entry per BSSID, and its GPS becomes the most accurate fix.
 */
package jp.co.weltalin.storevisit.moment.vector

import jp.co.weltalin.storevisit.moment.common.entity.Gps
import jp.co.weltalin.storevisit.moment.common.entity.Point
import jp.co.weltalin.storevisit.moment.common.entity.Wifi

class AverageMomentVec: MomentVecAbstract() {
    override fun choosePoint(points: List<Point>) =
            points.lastOrNull()?.copy()?.apply {
                // Each entry keeps the SSID and frequency of that BSSID's first scan. Its RSSI is
                // the mean truncated toward zero, so -60 and -63 give -61.
                wifi = points.fold(mutableListOf<Wifi>()) { acc, next -> acc.also { it += next.wifi } }.groupBy { it.bssid }.entries
                        .fold(mutableListOf<Wifi>()) { acc, (_, wifiList) ->
                            acc += Wifi(
                                    wifiList.first().ssid,
                                    wifiList.first().bssid,
                                    wifiList.map { it.rssi }.average().toInt(),
                                    wifiList.first().frequency
                            )
                            acc
                        }

                // Points without GPS are skipped, and the result is null if no point has a fix.
                gps = points.fold(mutableListOf<Gps>()) { acc, next ->
                    acc.apply {
                        next.gps?.let { gps -> add(gps) }
                    }
                }.minByOrNull { it.accuracy }
            }
}
