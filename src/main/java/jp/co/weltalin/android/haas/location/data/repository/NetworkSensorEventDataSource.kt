/*
 * Turns stored sensor rows into one upload payload, posts it and reports the outcome as a boolean.
 * Each row becomes a data set entry tagged with the app's package name and a cookie value. Both
 * are read once when the source is created, so every entry in a batch shares them. Request
 * exceptions and non-2xx statuses both give false rather than reaching the caller.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.data.database.SensorEventTable
import jp.co.weltalin.android.haas.location.data.network.SensorEventStorageApi
import jp.co.weltalin.android.haas.location.model.DataLakeDataSet
import jp.co.weltalin.android.haas.location.model.SensorData
import jp.co.weltalin.android.haas.location.model.SensorDataStorageSendData
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState

internal class NetworkSensorEventDataSource(context: Context, val state: HaasSdkHaasState) {
  private val packageName = context.packageName
  private val customLoggerEICookie = CustomLogEICookieManager(context).getEICookie()

  private fun createJson(data: List<SensorEventTable>): SensorDataStorageSendData {
    // Timestamps are divided by 1000 before sending, so a stored 5000 is sent as 5. An empty list
    // still produces a payload with an empty data set.
    val dataSet = data.map { item ->
      DataLakeDataSet(
        sensor = SensorData(
          batteryTemperature = item.batteryTemperature,
          pressure = item.pressure,
          datetime = item.timestamp / 1000,
          eiCookie = customLoggerEICookie,
          playServices = item.playServiceVer,
          packageName = packageName
        ),
      )
    }
    return SensorDataStorageSendData(dataSet = dataSet, token = TOKEN)
  }

  suspend fun addData(data: List<SensorEventTable>): Boolean {
    val json = createJson(data)
    // Any exception from building or awaiting the request is logged and turned into false instead
    // of propagating.
    val response = runCatching {
      SensorEventStorageApi.send(json = json).await()
    }.getOrElse {
      SdkLog.warn(TAG, "request failed.", it)
      return false
    }
    SdkLog.debug(TAG, "response body : ${response.body()}")

    val raw = response.raw()
    SdkLog.debug(TAG, "Response raw : $raw")
    // isSuccessful is true only for status codes 200 through 299.
    return raw.isSuccessful
  }

  companion object {
    private const val TOKEN = "YOUR_DATA_STORAGE_TOKEN"
    private const val TAG = "NetworkSensorEventDataSource"
  }
}
