/*
 * Turns one PointData reading into a check-in POST and sends it. The request is built from the
 * device model and OS level, the floor and position options, a rounded GPS fix, pressure and Wi-Fi
 * scan entries, all placed in a CheckInApiPostParameter before the API call is awaited. A fresh
 * random UUID identifies each request and is returned only on success.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.repository

import android.os.Build
import java.util.UUID
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.checkin.data.network.CheckInApi
import jp.co.weltalin.android.haas.storevisit.checkin.data.network.CheckInApiPostParameter
import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import kotlin.math.round

internal class NetworkPointDataSource {

    companion object {
        val TAG = NetworkPointDataSource::class.java.simpleName
    }

    suspend fun addData(
        gid: String,
        floor: Int,
        position: Int,
        data: PointData, cassette: CassetteType
    ): UUID? {
        SdkLog.debug(TAG, "checkIn post")

        // Generated before sending and placed in the body as uuid, so the returned value matches
        // what the server received.
        val requestId = UUID.randomUUID()
        val model = Build.MODEL
        val sdkInt = Build.VERSION.SDK_INT
        val device = CheckInApiPostParameter.Device(model, sdkInt)
        val option = CheckInApiPostParameter.Option(floor, position)

        // A missing GPS object or a missing last location aborts the whole check-in with null
        // before anything is sent.
        val sensorGps = data.gps.let {
            // Example of the rounding below: latitude 35.68167 times 1000 is 35681.67, which
            // rounds to 35682, giving 35.682.
            val gps = it?.lastLocation ?: return null
            // coordinates are rounded to three decimal places
            CheckInApiPostParameter.Sensor.GPS(
                lat = round(gps.latitude * 1000) / 1000,
                lng = round(gps.longitude * 1000) / 1000,
                accuracy = gps.accuracy,
                altitude = gps.altitude,
            )
        }
        // Missing sensor data or a missing pressure reading sends 0.0 instead of failing.
        val press = data.sensorData?.press ?: 0.0f

        // A null scan list becomes an empty list, so the request always carries a wifi list.
        val sensorWifi =
            data.wifi?.map {
                CheckInApiPostParameter.Sensor.Wifi(
                    ssid = it.SSID, bssid = it.BSSID,
                    rssi = it.level, frequency = it.frequency
                )
            }.orEmpty()

        // createTime is taken as milliseconds and divided by 1000 to fill the timestamp field in
        // seconds.
        val sensorMeasurementInSeconds = data.createTime / 1000

        val sensor = CheckInApiPostParameter.Sensor(
            gps = sensorGps,
            pressure = press,
            wifi = sensorWifi
        )
        val parameter = CheckInApiPostParameter(
            uuid = requestId.toString(),
            gid = gid,
            device = device,
            option = option,
            timestamp = sensorMeasurementInSeconds,
            sensor = sensor,
            cassette = cassette.value
        )

        // Any throwable from starting or awaiting the call is logged and turned into null, and no
        // retry is attempted.
        try {
            CheckInApi.postAsync("dj00aiZpPWExMXFKZXFaT3o4RCZzPWNvbnN1bWVyc2VjcmV0Jng9YmY-", parameter).await()
        } catch (t: Throwable) {
            SdkLog.warn(TAG, "request failed.", t)
            return null
        }

        SdkLog.debug(TAG, "success.")
        return requestId
    }

}
