/*
 * Converts raw location, sensor and Wi-Fi scan readings into database rows keyed by a history id.
 * It also turns a stored LocalPointData into a Point, and a Point into the TrackingDataEntity
 * payload. Data moves from the readings to the table rows, then to LocalPointData, Point and
 * TrackingDataEntity. The device model and SDK level are added only at the last step.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.util

import android.location.Location
import android.net.wifi.ScanResult
import android.os.Build

import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.common.model.SerializeSensorData
import jp.co.weltalin.android.haas.storevisit.common.model.getUnixTime
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SensorTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.LocalPointData
import jp.co.weltalin.storevisit.entity.DeviceEntity
import jp.co.weltalin.storevisit.entity.GpsEntity
import jp.co.weltalin.storevisit.entity.SensorEntity
import jp.co.weltalin.storevisit.entity.TrackingDataEntity
import jp.co.weltalin.storevisit.entity.WifiEntity
import jp.co.weltalin.storevisit.moment.common.entity.Gps
import jp.co.weltalin.storevisit.moment.common.entity.Point
import jp.co.weltalin.storevisit.moment.common.entity.Wifi

/**
 * Coordinates are rounded to three decimals, so 35.6817 becomes 35681.7, rint gives 35682, and the
 * stored value is 35.682. The fix's accuracy fills both accuracy and horizontalAccuracy.
 */
fun toGpsTable(data: Location, historyId: Long, appState: AppState): GpsTable = GpsTable(
    historyId = historyId,
    lat = Math.rint(data.latitude * 1000.0) / 1000.0,
    lng = Math.rint(data.longitude * 1000.0) / 1000.0,
    accuracy = data.accuracy,
    speed = data.speed,
    altitude = data.altitude,
    bearing = data.bearing,
    horizontalAccuracy = data.accuracy,
    getTime = data.time,
    appState = appState
)

/**
 * getTime is the wall-clock time when the row is built, not a timestamp carried by the reading.
 */
fun toSensorTable(data: SerializeSensorData, historyId: Long): SensorTable =
    SensorTable(
        historyId = historyId,
        pressure = data.press,
        accelerometerX = data.accelerometer.x,
        accelerometerY = data.accelerometer.y,
        accelerometerZ = data.accelerometer.z,
        magneticX = data.magnetic.x,
        magneticY = data.magnetic.y,
        magneticZ = data.magnetic.z,
        getTime = System.currentTimeMillis()
    )

/**
 * Only the first sensor row and the first GPS row are used. Pressure falls back to 0.0 when there
 * is no sensor row, and gps becomes null when there is no GPS row. Every Wi-Fi row is mapped in
 * its stored order.
 */
@Suppress("MagicNumber")
fun LocalPointData.toPoint(): Point {
    return Point(
        uuid = history.uuid,
        time = history.createTime,
        activity = "",
        pressure = sensor.firstOrNull()?.pressure?.toDouble() ?: 0.0,
        gps = gps.firstOrNull()?.run {
            Gps(
                lat = lat,
                lon = lng,
                accuracy = accuracy.toDouble(),
                altitude = altitude.toDouble()
            )
        },
        wifi = wifi.map {
            Wifi(
                ssid = it.ssid,
                bssid = it.bssid,
                rssi = it.rssi,
                frequency = it.frequency
            )
        },
        // ble is always left empty
        ble = emptyList()
    )
}

/**
 * rssi takes the scan's level in dBm, and getTime comes from the getUnixTime extension on the scan
 * result rather than from the clock.
 */
fun toWifiTable(data: ScanResult, historyId: Long): WifiTable {
    return WifiTable(
        historyId = historyId,
        ssid = data.SSID,
        bssid = data.BSSID,
        rssi = data.level,
        frequency = data.frequency,
        getTime = data.getUnixTime()
    )
}

/**
 * time is divided by 1000 with integer truncation, so 12345 becomes 12. An activity that does not parse as an Int falls back to 4, which is always the case for
 * points made by toPoint.
 */
fun Point.toTrackingDataEntity(option: Map<String, String>): TrackingDataEntity {
    // device describes the handset this code runs on, using its model and API level, and sdkver is
    // a fixed string.
    return TrackingDataEntity(
        uuid = uuid,
        ts = time / 1000,
        device = DeviceEntity(
            name = Build.MODEL,
            version = Build.VERSION.SDK_INT
        ),
        sdkver = "2.2.0",
        option = option,
        sensor = SensorEntity(
            wifi = wifi.map {
                WifiEntity(
                    bssid = it.bssid,
                    ssid = it.ssid,
                    frequency = it.frequency,
                    rssi = it.rssi
                )
            },
            pressure = pressure,
            gps = gps?.run {
                GpsEntity(
                    lat = lat,
                    lon = lon,
                    accuracy = accuracy,
                    altitude = altitude
                )
            },
            activity = activity.toIntOrNull()
                ?: 4
        )
    )
}
