/*
 * Bundles one sampling point: an optional Wi-Fi scan, location fix and sensor reading, plus its
 * creation time.
 */
package jp.co.weltalin.android.haas.storevisit.common.model

import android.net.wifi.ScanResult
import com.google.android.gms.location.LocationResult

data class PointData(
    val wifi: List<ScanResult>?,
    val gps: LocationResult?,
    val sensorData: SerializeSensorData?,
    val createTime: Long
)
