/*
 * Reads a battery temperature and then a pressure value through SensorEventRepository, storing
 * each one and reporting progress on the shared HaasSdkHaasState. The pressure request is made
 * only from inside the battery callback, so the two reads always run in that order.
 */
package jp.co.weltalin.android.haas.location.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.data.repository.SensorEventRepository
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.location.util.HaasSensorEventSaveStatusType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The same state object goes to the repository and is used here for status changes.
 */
internal class SaveSensorEventUseCase(context: Context, private val state: HaasSdkHaasState) :
    UseCase<Unit, Unit>() {
    companion object {
        private const val TAG = "SaveSensorEventUseCase"
    }

    private val repository = SensorEventRepository(context, state)

    override suspend fun execute(parameter: Unit) {
        SdkLog.debug(TAG, "get sensor event execute...")
        state.changeStatus(HaasSensorEventSaveStatusType.EventStarted)
        // Battery temperature comes first, and its callback runs the rest of the chain on the IO
        // dispatcher.
        repository.getBatteryTemperature { batteryTemperature ->
            withContext(Dispatchers.IO) {
                SdkLog.debug(TAG, "sensor bt event got")
                repository.addData(batteryTemperature) // add
                state.changeStatus(HaasSensorEventSaveStatusType.EventSavedBattery)
                // Pressure is requested only after the battery value has been stored and its
                // status set.
                repository.getPressure { pressure ->
                    SdkLog.debug(TAG, "sensor pr event got")
                    repository.addData(pressure) // add
                    state.changeStatus(HaasSensorEventSaveStatusType.EventSavedPressure)
                    SdkLog.debug(TAG, "finished.")
                }
            }
        }
        // This is set once getBatteryTemperature returns, and nothing here waits for the pressure
        // callback.
        state.changeStatus(HaasSensorEventSaveStatusType.EventFinished)
    }
}
