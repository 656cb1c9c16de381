/*
 * Records battery temperature and atmospheric pressure readings as rows of a local sensor event
 * table, and removes rows once they are sent or expired. Readings are collected by building a
 * sensor model, registering its receiver on the main dispatcher, reading the returned channel on
 * the IO dispatcher under a timeout, and unregistering in a finally block. The two lateinit model
 * fields are assigned only inside the collection methods, so each unregister call relies on the
 * assignment earlier in the same call. Temperature collection also reports EventStarted and then
 * EventCompleted to the shared state.
 */
package jp.co.weltalin.android.haas.location.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.data.database.DBExecutor
import jp.co.weltalin.android.haas.location.data.database.SensorEventTable
import jp.co.weltalin.android.haas.location.data.sensor.BatteryTemperatureModelImpl
import jp.co.weltalin.android.haas.location.data.sensor.PressureModelImpl
import jp.co.weltalin.android.haas.location.model.BatteryTemperatureData
import jp.co.weltalin.android.haas.location.model.PressureData
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.location.util.HaasSensorEventStatusType
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Sensor event data source.
 *
 * @property context Context.
 */
class SensorEventDataSource(
    private val context: Context,
    private val state: HaasSdkHaasState
) {

    private lateinit var pressureEventModel: PressureModelImpl
    private lateinit var sensorEventModel: BatteryTemperatureModelImpl

    /**
     * Delete all records
     */
    suspend fun deleteAll() {
        DBExecutor.execute(context) { database ->
            database.sensorEventDao.deleteAll()
        }
    }

    /**
     * Delete the records which were sent.
     */
    suspend fun clearStatus() {
        // Runs both deletions in one executor block: rows marked SEND_COMPLETE first, then rows
        // older than the expiry cutoff, whatever their status.
        DBExecutor.execute(context) { database ->
            database.sensorEventDao.deleteByStatus(SensorEventTable.SensorEventSendStatus.SEND_COMPLETE.value)

            // Delete records which is older to the constant(SENSOR_DATA_EXPIRED).
            val expiredTime = Date().time - SENSOR_DATA_EXPIRED
            // The cutoff is the current time minus 432,000,000 ms, which is five days.
            database.sensorEventDao.deleteByTimestamp(expiredTime)
        }
    }

    /**
     * Mark the records which were sent as SEND_COMPLETE.
     *
     * @param idList a list of record's identifier.
     */
    suspend fun updateAlreadySent(idList: List<Int>) {
        DBExecutor.execute(context) { database ->
            database.sensorEventDao.updateStatus(
                SensorEventTable.SensorEventSendStatus.SEND_COMPLETE.value,
                idList
            )
        }
    }

    /**
     * Select all records.
     *
     * @return Result of All records data.
     */
    suspend fun selectAll(): List<SensorEventTable> {
        // Any result other than Result.Success, or null data, gives an empty list rather than an
        // error.
        return (DBExecutor.execute(context) { database ->
            database.sensorEventDao.getAll()
        } as? Result.Success)?.data as List<SensorEventTable>? ?: listOf()
    }

    /**
     * Add data into DB.
     *
     * @param batteryTemperature Battery temperature data.
     * @param pressure Pressure data.
     */
    suspend fun addData(
        batteryTemperature: BatteryTemperatureData? = null,
        pressure: PressureData? = null
    ) {
        // A missing package or a null version name throws inside runCatching, so the version is
        // stored as null.
        val psVersion = kotlin.runCatching {
            context.packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            ).versionName.let {
                // Keep only the part of the version name before "("
                val endIndex = it.indexOf("(")
                // For example, "21.3.4 (040)" becomes "21.3.4". A name with no "(" (index -1) or
                // one starting with "(" (index 0) is kept whole.
                if (endIndex > 0) {
                    it.substring(0, endIndex).trim()
                } else {
                    it
                }
            }
        }.getOrNull()

        // Each call inserts a single row stamped with the current time. Either reading may be
        // null, so one row can hold temperature, pressure or both.
        DBExecutor.execute(context) { database ->
            database.sensorEventDao.insertAll(
                SensorEventTable(
                    batteryTemperature = batteryTemperature?.battery_temperature,
                    pressure = pressure?.pressure,
                    timestamp = Date().time,
                    googlePlayServiceVersion = psVersion
                )
            )
        }
    }

    /**
     * Get a battery temperature sensor data with an event-driven task.
     *
     * @param callback Callback which receives the [BatteryTemperatureData].
     */
    suspend fun getBatteryTemperatureData(callback: suspend (BatteryTemperatureData) -> Unit) {
        val startTimeMillis = System.currentTimeMillis()
        try {
            // On JVM, the timeout exception is a CancellationException, so the catch below absorbs
            // it. After 60 seconds the method goes on to log and report EventCompleted instead of
            // throwing.
            withTimeout(TEMPERATURE_TIMEOUT_MSEC) {
                SdkLog.debug(TAG, "get sensor event data...")
                state.changeStatus(HaasSensorEventStatusType.EventStarted)

                sensorEventModel = BatteryTemperatureModelImpl(context)
                var channel: ReceiveChannel<BatteryTemperatureData>? = null
                // The receiver is registered on the main dispatcher. Only the channel it returns
                // is read afterwards.
                withContext(Dispatchers.Main) {
                    channel = sensorEventModel.registerReceiver()
                }
                withContext(Dispatchers.IO) {
                    channel?.let {
                        // Every reading is passed to the callback until the channel closes or the
                        // timeout cancels the loop.
                        for (event in it) {
                            callback(event)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Do nothing
        } finally {
            SdkLog.debug(TAG, "sensor check finish.")
            // Runs on normal completion, timeout and error alike, so the receiver is not left
            // registered.
            sensorEventModel.unregisterReceiver()
        }

        // The elapsed time spans registration, every callback and unregistration.
        val elapsedTime = System.currentTimeMillis() - startTimeMillis
        SdkLog.debug(TAG, "elapsed time : $elapsedTime")

        state.changeStatus(HaasSensorEventStatusType.EventCompleted)
    }

    /**
     * Get the atmospheric pressure data.
     *
     * @param callback callback for a pressure data
     */
    suspend fun getPressure(callback: suspend (PressureData) -> Unit) {
        // Only the first pressure reading is used, and at most 5 seconds are spent waiting for it.
        withTimeout(PRESSURE_TIMEOUT_MSEC) {
            try {
                pressureEventModel = PressureModelImpl(context)
                var channel: ReceiveChannel<PressureData>? = null
                withContext(Dispatchers.Main) {
                    channel = pressureEventModel.registerReceiver()
                }
                withContext(Dispatchers.IO) {
                    // A failed receive, such as from a closed channel, gives null, so the callback
                    // is skipped rather than the error propagating.
                    runCatching {
                        channel?.receive()
                    }.getOrNull()?.let { callback(it) }
                }
            } catch (e: CancellationException) {
                // Do nothing
            } finally {
                // Unregisters whether a reading arrived, the wait was cancelled or the receive
                // failed.
                pressureEventModel.unregisterReceiver()
            }
        }
    }

    companion object {
        private const val TAG = "SensorEventDataSource"

        // 60[sec]. Wait to push data.
        private val TEMPERATURE_TIMEOUT_MSEC: Long = TimeUnit.SECONDS.toMillis(60)

        // 5[sec]. Wait to push data.
        private val PRESSURE_TIMEOUT_MSEC: Long = TimeUnit.SECONDS.toMillis(5)

        // 120[hour]. Used to delete expired data in DB.
        private val SENSOR_DATA_EXPIRED = TimeUnit.DAYS.toMillis(5)
    }
}
