/*
 * Gives the sensor upload workflow one entry point over a local store and a network sender, both
 * built from the same context and state. Posting goes to the network source. Storing readings,
 * reading them back, marking rows as sent, clearing data and streaming stored values all go to the
 * local source.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.location.data.database.SensorEventTable
import jp.co.weltalin.android.haas.location.model.BatteryTemperatureData
import jp.co.weltalin.android.haas.location.model.PressureData
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState

internal class SensorEventRepository(context: Context, state: HaasSdkHaasState) {
  private val localDataSource = SensorEventDataSource(context, state)
  private val networkDataSource = NetworkSensorEventDataSource(context, state)

  suspend fun getAllData() = localDataSource.selectAll()
  suspend fun deleteAll() = localDataSource.deleteAll()
  /**
   * The id list is forwarded unchanged to the local source's sent-marking update.
   */
  suspend fun completed(idList: List<Int>) = localDataSource.updateAlreadySent(idList = idList)
  /**
   * Yields true only when the upload got a 2xx response, and false when it threw or got any other
   * status.
   */
  suspend fun postData(data: List<SensorEventTable>) = networkDataSource.addData(data = data)
  suspend fun addData(batteryTemperature: BatteryTemperatureData) =
    localDataSource.addData(batteryTemperature = batteryTemperature)

  suspend fun addData(pressure: PressureData) = localDataSource.addData(pressure = pressure)
  suspend fun getBatteryTemperature(callback: suspend (BatteryTemperatureData) -> Unit) =
    localDataSource.getBatteryTemperatureData(callback = callback)

  suspend fun getPressure(callback: suspend (PressureData) -> Unit) =
    localDataSource.getPressure(callback = callback)

  suspend fun cleanOldData() = localDataSource.clearStatus()
}
