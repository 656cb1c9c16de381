/*
 * Groups one history row with the Wi-Fi, GPS and sensor rows tied to it. toPoint takes its uuid
 * and time from the history, uses only the first sensor and GPS rows, and keeps every Wi-Fi row.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.model

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.HistoryTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SensorTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable

data class LocalPointData(
    val history: HistoryTable,
    val wifi: List<WifiTable>,
    val gps: List<GpsTable>,
    val sensor: List<SensorTable>
)
