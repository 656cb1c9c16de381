/*
 * Pairs an AreaLog with its category and area codes, and derives each display string from the log
 * every time it is read.
 */
package jp.co.weltalin.android.haas.debug.viewmodel

import android.text.format.DateFormat
import jp.co.weltalin.android.haas.storevisit.predict.area.model.AreaLog

data class AreaLogViewData(
    val type: LogType,
    val geoHash: String?,
    val japanMesh: String?,
    internal val areaLog: AreaLog
) {
    val accuracy: String get() = areaLog.accuracy.toString()
    val latLng: String get() = "${areaLog.lat},${areaLog.lng}"
    /**
     * 24-hour clock, to the minute.
     */
    val time: String get() = DateFormat.format("yyyy/MM/dd HH:mm", areaLog.time).toString()
}
