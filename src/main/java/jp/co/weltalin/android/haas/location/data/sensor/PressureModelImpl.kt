/*
 * Streams barometric pressure readings from the device's first pressure sensor through a channel.
 * registerReceiver creates and stores a new channel and starts listening at normal delay.
 * onSensorChanged then forwards the first value of each pressure event, and unregisterReceiver
 * stops listening and closes the channel so the consumer's loop ends. On a device with no pressure
 * sensor, the returned channel never receives values and ends only when unregisterReceiver closes
 * it.
 */
package jp.co.weltalin.android.haas.location.data.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.model.PressureData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import java.util.concurrent.CancellationException

internal class PressureModelImpl(context: Context) : PressureModel, SensorEventListener {
  private var scope: CoroutineScope? = null
  private var channel: Channel<PressureData>? = null
  private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  /**
   * The sensor list is read once at construction, and only its first entry is ever registered or
   * unregistered.
   */
  private val sensorList = sensorManager.getSensorList(Sensor.TYPE_PRESSURE)

  override fun setScope(scope: CoroutineScope) {
    this.scope = scope
  }

  override fun onSensorChanged(event: SensorEvent) {
    SdkLog.debug(TAG, "onSensorChanged pr ${event.values}")
    when (event.sensor.type) {
      Sensor.TYPE_PRESSURE -> {
        // An empty values array has no reading to send, so it is skipped.
        if (event.values.isEmpty()) {
          return
        }

        // values[0] is atmospheric pressure in hectopascals. Because the channel is unbuffered,
        // the reading is dropped unless a consumer is already suspended in receive.
        channel?.trySend(PressureData(event.values[0]))?.onFailure {
          when (it) {
            is ClosedSendChannelException -> SdkLog.debug(TAG, "closed send channel.")
            is CancellationException -> SdkLog.debug(TAG, "cancellation.")
            else -> SdkLog.warn(TAG, "sensor error.", it)
          }
        }
      }
    }
  }

  /**
   * Accuracy changes carry no reading and are ignored.
   */
  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

  override suspend fun registerReceiver(): ReceiveChannel<PressureData> {
    SdkLog.debug(TAG, "registerReceiver")
    val c = Channel<PressureData>()
    channel = c
    if (sensorList.isNotEmpty()) {
      sensorManager.registerListener(this, sensorList[0], SensorManager.SENSOR_DELAY_NORMAL)
    }
    return c
  }

  override fun unregisterReceiver() {
    SdkLog.debug(TAG, "unregisterReceiver")
    if (sensorList.isNotEmpty()) {
      sensorManager.unregisterListener(this, sensorList[0])
    }
    channel?.close()
  }

  companion object {
    private const val TAG = "PressureModelImpl"
  }
}
